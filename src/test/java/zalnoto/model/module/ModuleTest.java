package zalnoto.model.module;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adf.share.ADFContext;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.client.Configuration;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** Each test: a fresh schema from db/app.sql, pageFlowScope as the task flow fills it, a root module. */
abstract class ModuleTest {
    ZalnoToAMImpl am;

    @BeforeEach
    void freshSchemaAndModule() throws Exception {
        Map<String, Object> scope = ADFContext.getCurrent().getPageFlowScope();
        // The scope belongs to the thread and outlives a test, so values that one test changed or
        // removed must not reach the next.
        scope.clear();
        scope.put("GLBL_APP_CLD_ID", "C1");
        scope.put("GLBL_APP_SERV_LOC", "7");
        scope.put("GLBL_HO_ORG_ID", "HO1");
        scope.put("GLBL_APP_USR_ORG", "O1");
        scope.put("GLBL_APP_USR", "42");
        // The module comes first, because execute runs on its connection.
        am = (ZalnoToAMImpl)Configuration.createRootApplicationModule("zalnoto.model.module.ZalnoToAM", "ZalnoToAMLocal");
        // Rebuilding the schema gives every test empty tables, and generated ids start again at
        // "1".
        execute("DROP SCHEMA IF EXISTS APP CASCADE;" + Files.readString(Path.of("db/app.sql")));
    }

    /** Runs SQL with those values as parameters, and commits. */
    void execute(String sql, Object... values) throws Exception {
        try (PreparedStatement st = am.getDBTransaction().createPreparedStatement(sql, 0)) {
            for (int i = 0; i < values.length; i++) {
                st.setObject(i + 1, values[i]);
            }
            st.execute();
        }
        // This commit also saves any rows still pending in the module's transaction.
        am.getTransaction().commit();
    }

    @AfterEach
    void release() {
        Configuration.releaseRootApplicationModule(am, true);
    }

    /** A new warehouse row of AppWhOrgVO1, named as the page names it. */
    Row newWarehouse(String name) {
        ViewObject warehouses = am.getAppWhOrgVO1();
        Row row = warehouses.createRow();
        warehouses.insertRow(row);
        // The row is inserted before it is named, in the same order as the page.
        row.setAttribute("WhNm", name);
        return row;
    }

    /** The rows of a query, each a map of lower-case column names to values. */
    List<Map<String, Object>> select(String sql) throws Exception {
        List<Map<String, Object>> rows = new ArrayList<>();
        try (PreparedStatement st = am.getDBTransaction().createPreparedStatement(sql, 0);
             ResultSet rs = st.executeQuery()) {
            ResultSetMetaData meta = rs.getMetaData();
            while (rs.next()) {
                Map<String, Object> row = new HashMap<>();
                for (int i = 1; i <= meta.getColumnCount(); i++) {
                    // Keys are the labels as the database reports them; the tests read them lower
                    // case, as in "cld_id".
                    row.put(meta.getColumnLabel(i), rs.getObject(i));
                }
                rows.add(row);
            }
        }
        return rows;
    }
}
