package zalnoto.model.module;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jbo.server.ViewObjectImpl;

import zalnoto.model.module.common.ZalnoToAM;
import zalnoto.model.views.AppWhOrgVORowImpl;

/**
 * The application module of the warehouse set-up: its view object instances and client methods.
 */
public class ZalnoToAMImpl extends ApplicationModuleImpl implements ZalnoToAM {
    public ZalnoToAMImpl() {
    }

    /** The warehouses of the context: view object instance AppWhOrgVO1. */
    public ViewObjectImpl getAppWhOrgVO1() {
        return (ViewObjectImpl)findViewObject("AppWhOrgVO1");
    }

    /** The address lookup of AddressTrans: view object instance lovAddsTune. */
    public ViewObjectImpl getlovAddsTune() {
        return (ViewObjectImpl)findViewObject("lovAddsTune");
    }

    /** Lists the warehouses of a cloud, head-office org, org and service location. */
    public void executeCriteriaForWhOrg(String cld, String hoOrg, String org, Integer sloc) {
        ViewObjectImpl warehouses = getAppWhOrgVO1();
        warehouses.setNamedWhereClauseParam("BindCldId", cld);
        warehouses.setNamedWhereClauseParam("BindHoOrgId", hoOrg);
        warehouses.setNamedWhereClauseParam("BindOrgId", org);
        warehouses.setNamedWhereClauseParam("BindSlocId", sloc);
        warehouses.executeQuery();
    }

    /** Lists the warehouses with the binds as set; BindWhNm holds the name text searched for. */
    public void searchWarehouse() {
        getAppWhOrgVO1().executeQuery();
    }

    /** Clears the name searched for and lists the context's warehouses again. */
    public void resetWarehouse() {
        // A null name makes the query list every warehouse of the context again.
        getAppWhOrgVO1().setNamedWhereClauseParam("BindWhNm", null);
        getAppWhOrgVO1().executeQuery();
    }

    public Key getCurrentRowKey() {
        Row row = getAppWhOrgVO1().getCurrentRow();
        // Null when the view object has no current row.
        return row == null ? null : row.getKey();
    }

    public void setCurrentRow(Key key) {
        // At most one row is looked for; an unknown key leaves the current row as it was.
        Row[] rows = getAppWhOrgVO1().findByKey(key, 1);
        if (rows.length > 0) {
            getAppWhOrgVO1().setCurrentRow(rows[0]);
        }
    }

    /**
     * Y when another saved warehouse of the current row's cloud, service location, head-office org
     * and org has that name (stored in upper case), else N.
     */
    public String CheckDuplicateName(String whNm) {
        // Needs a current row and a non-null name. The query reads the table, so only rows posted
        // to the database count, and WH_ID <> ? leaves out the current row itself.
        AppWhOrgVORowImpl row = (AppWhOrgVORowImpl)getAppWhOrgVO1().getCurrentRow();
        String sql = "SELECT COUNT(*) FROM APP.APP$WH$ORG WHERE CLD_ID = ? AND SLOC_ID = ? AND HO_ORG_ID = ? "
                     + "AND ORG_ID = ? AND WH_NM = ? AND WH_ID <> ?";
        try (PreparedStatement st = getDBTransaction().createPreparedStatement(sql, 0)) {
            st.setString(1, row.getCldId());
            // Typed as INTEGER so that a null service location is bound as SQL NULL.
            st.setObject(2, row.getSlocId(), Types.INTEGER);
            st.setString(3, row.getHoOrgId());
            st.setString(4, row.getOrgId());
            // Names are stored upper case, so "mAIN" matches a saved "MAIN".
            st.setString(5, whNm.toUpperCase());
            st.setString(6, row.getWhId());
            try (ResultSet rs = st.executeQuery()) {
                // COUNT(*) always yields exactly one row, so the result of next() needs no check.
                rs.next();
                return rs.getInt(1) > 0 ? "Y" : "N";
            }
        } catch (SQLException e) {
            throw new JboException(e);
        }
    }

    /** Y when the current warehouse has an address, else N. */
    public String ChkAdds() {
        // Needs a current row of this view object.
        return ((AppWhOrgVORowImpl)getAppWhOrgVO1().getCurrentRow()).getAddsId() != null ? "Y" : "N";
    }
}
