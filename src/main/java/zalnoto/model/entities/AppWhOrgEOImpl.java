package zalnoto.model.entities;

import java.math.BigInteger;
import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.el.ELContext;
import javax.el.ValueExpression;

import oracle.adf.share.ADFContext;
import oracle.jbo.AttributeList;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.domain.Timestamp;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.TransactionEvent;

/**
 * Entity object for a warehouse-to-organisation row, keyed on CldId, SlocId, OrgId, WhId and
 * HoOrgId. On create it fills context values from pageFlowScope and gets WhId from a database
 * function.
 */
public class AppWhOrgEOImpl extends EntityImpl {
    
    public enum AttributesEnum{
        CldId {
            public Object get(AppWhOrgEOImpl obj) {return obj.getCldId();}
            public void put(AppWhOrgEOImpl obj, Object value) {obj.setCldId((String)value);}
               }
        ,SlocId {
            public Object get(AppWhOrgEOImpl obj) {return obj.getSlocId();}
            public void put(AppWhOrgEOImpl obj, Object value) {obj.setSlocId((Integer)value);}
               }
        ,OrgId {
            public Object get(AppWhOrgEOImpl obj) {return obj.getOrgId();}
            public void put(AppWhOrgEOImpl obj, Object value) {obj.setOrgId((String)value);}
               }
        ,WhId {
            public Object get(AppWhOrgEOImpl obj) {return obj.getWhId();}
            public void put(AppWhOrgEOImpl obj, Object value) {obj.setWhId((String)value);}
               }
        ,UsrIdCreate {
            public Object get(AppWhOrgEOImpl obj) {return obj.getUsrIdCreate();}
            public void put(AppWhOrgEOImpl obj, Object value) {obj.setUsrIdCreate((Integer)value);}
               }
        ,UsrIdCreateDt {
            public Object get(AppWhOrgEOImpl obj) {return obj.getUsrIdCreateDt();}
            public void put(AppWhOrgEOImpl obj, Object value) {obj.setUsrIdCreateDt((Timestamp)value);}
               }
        ,UsrIdMod {
            public Object get(AppWhOrgEOImpl obj) {return obj.getUsrIdMod();}
            public void put(AppWhOrgEOImpl obj, Object value) {obj.setUsrIdMod((Integer)value);}
               }
        ,UsrIdModDt {
            public Object get(AppWhOrgEOImpl obj) {return obj.getUsrIdModDt();}
            public void put(AppWhOrgEOImpl obj, Object value) {obj.setUsrIdModDt((Timestamp)value);}
               }
        ,WhNm {
            public Object get(AppWhOrgEOImpl obj) {return obj.getWhNm();}
            public void put(AppWhOrgEOImpl obj, Object value) {obj.setWhNm((String)value);}
               }
        ,WhOnrshpType {
            public Object get(AppWhOrgEOImpl obj) {return obj.getWhOnrshpType();}
            public void put(AppWhOrgEOImpl obj, Object value) {obj.setWhOnrshpType((Integer)value);}
               }
        ,WhStrgType {
            public Object get(AppWhOrgEOImpl obj) {return obj.getWhStrgType();}
            public void put(AppWhOrgEOImpl obj, Object value) {obj.setWhStrgType((Integer)value);}
               }
        ,AddsId {
            public Object get(AppWhOrgEOImpl obj) {return obj.getAddsId();}
            public void put(AppWhOrgEOImpl obj, Object value) {obj.setAddsId((String)value);}
               }
        ,WhDesc {
            public Object get(AppWhOrgEOImpl obj) {return obj.getWhDesc();}
            public void put(AppWhOrgEOImpl obj, Object value) {obj.setWhDesc((String)value);}
               }
        ,Actv {
            public Object get(AppWhOrgEOImpl obj) {return obj.getActv();}
            public void put(AppWhOrgEOImpl obj, Object value) {obj.setActv((String)value);}
               }
        ,InactvResn {
            public Object get(AppWhOrgEOImpl obj) {return obj.getInactvResn();}
            public void put(AppWhOrgEOImpl obj, Object value) {obj.setInactvResn((String)value);}
               }
        ,InactvDt {
            public Object get(AppWhOrgEOImpl obj) {return obj.getInactvDt();}
            public void put(AppWhOrgEOImpl obj, Object value) {obj.setInactvDt((Timestamp)value);}
               }
        ,WhEntId {
            public Object get(AppWhOrgEOImpl obj) {return obj.getWhEntId();}
            public void put(AppWhOrgEOImpl obj, Object value) {obj.setWhEntId((BigInteger)value);}
               }
        ,HoOrgId {
            public Object get(AppWhOrgEOImpl obj) {return obj.getHoOrgId();}
            public void put(AppWhOrgEOImpl obj, Object value) {obj.setHoOrgId((String)value);}
               }
        ;
        /**
         * Holds the result of values() so it is copied only once. Later calls reuse the same
         * array.
         */
        private static AttributesEnum[] vals = null;
        private static int firstIndex = 0;

        public abstract Object get(AppWhOrgEOImpl object);
        public abstract void put(AppWhOrgEOImpl object, Object value);

        public int index() {
            // The index is firstIndex plus the declaration position. Reordering the constants
            // changes every index below.
            return AttributesEnum.firstIndex() + ordinal();
        }

        public static int firstIndex() {
            return firstIndex;
        }

        public static int count() {
            // One past the last valid index. With 18 constants and firstIndex 0, this returns 18.
            return AttributesEnum.firstIndex() + AttributesEnum.staticValues().length;
        }

        public static AttributesEnum[] staticValues() {
            if (vals == null) {
                vals = AttributesEnum.values();
            }
            return vals;
        }
    }
/**
 * These constants take their values from the enum order above. They must stay aligned with the
 * attribute order in the entity definition.
 */
public static final int CLDID = AttributesEnum.CldId.index();
public static final int SLOCID = AttributesEnum.SlocId.index();
public static final int ORGID = AttributesEnum.OrgId.index();
public static final int WHID = AttributesEnum.WhId.index();
public static final int USRIDCREATE = AttributesEnum.UsrIdCreate.index();
public static final int USRIDCREATEDT = AttributesEnum.UsrIdCreateDt.index();
public static final int USRIDMOD = AttributesEnum.UsrIdMod.index();
public static final int USRIDMODDT = AttributesEnum.UsrIdModDt.index();
public static final int WHNM = AttributesEnum.WhNm.index();
public static final int WHONRSHPTYPE = AttributesEnum.WhOnrshpType.index();
public static final int WHSTRGTYPE = AttributesEnum.WhStrgType.index();
public static final int ADDSID = AttributesEnum.AddsId.index();
public static final int WHDESC = AttributesEnum.WhDesc.index();
public static final int ACTV = AttributesEnum.Actv.index();
public static final int INACTVRESN = AttributesEnum.InactvResn.index();
public static final int INACTVDT = AttributesEnum.InactvDt.index();
public static final int WHENTID = AttributesEnum.WhEntId.index();
public static final int HOORGID = AttributesEnum.HoOrgId.index();

    /**This is the default constructor (do not remove)
     */
    public AppWhOrgEOImpl() {
    }
    final Lock lock = new ReentrantLock();

    /**Gets the attribute value for CldId, using the alias name CldId
     */
    public String getCldId() {
        // The value is returned as stored; a null attribute returns null.
        return (String)getAttributeInternal(CLDID);
    }

    /**Sets <code>value</code> as attribute value for CldId
     */
    public void setCldId(String value) {
        setAttributeInternal(CLDID, value);
    }

    /**Gets the attribute value for SlocId, using the alias name SlocId
     */
    public Integer getSlocId() {
        return (Integer)getAttributeInternal(SLOCID);
    }

    /**Sets <code>value</code> as attribute value for SlocId
     */
    public void setSlocId(Integer value) {
        setAttributeInternal(SLOCID, value);
    }

    /**Gets the attribute value for OrgId, using the alias name OrgId
     */
    public String getOrgId() {
        return (String)getAttributeInternal(ORGID);
    }

    /**Sets <code>value</code> as attribute value for OrgId
     */
    public void setOrgId(String value) {
        setAttributeInternal(ORGID, value);
    }

    /**Gets the attribute value for WhId, using the alias name WhId
     */
    public String getWhId() {
        return (String)getAttributeInternal(WHID);
    }

    /**Sets <code>value</code> as attribute value for WhId
     */
    public void setWhId(String value) {
        setAttributeInternal(WHID, value);
    }

    /**Gets the attribute value for UsrIdCreate, using the alias name UsrIdCreate
     */
    public Integer getUsrIdCreate() {
        return (Integer)getAttributeInternal(USRIDCREATE);
    }

    /**Sets <code>value</code> as attribute value for UsrIdCreate
     */
    public void setUsrIdCreate(Integer value) {
        setAttributeInternal(USRIDCREATE, value);
    }

    /**Gets the attribute value for UsrIdCreateDt, using the alias name UsrIdCreateDt
     */
    public Timestamp getUsrIdCreateDt() {
        return (Timestamp)getAttributeInternal(USRIDCREATEDT);
    }

    /**Sets <code>value</code> as attribute value for UsrIdCreateDt
     */
    public void setUsrIdCreateDt(Timestamp value) {
        setAttributeInternal(USRIDCREATEDT, value);
    }

    /**Gets the attribute value for UsrIdMod, using the alias name UsrIdMod
     */
    public Integer getUsrIdMod() {
        return (Integer)getAttributeInternal(USRIDMOD);
    }

    /**Sets <code>value</code> as attribute value for UsrIdMod
     */
    public void setUsrIdMod(Integer value) {
        setAttributeInternal(USRIDMOD, value);
    }

    /**Gets the attribute value for UsrIdModDt, using the alias name UsrIdModDt
     */
    public Timestamp getUsrIdModDt() {
        return (Timestamp)getAttributeInternal(USRIDMODDT);
    }

    /**Sets <code>value</code> as attribute value for UsrIdModDt
     */
    public void setUsrIdModDt(Timestamp value) {
        setAttributeInternal(USRIDMODDT, value);
    }

    /**Gets the attribute value for WhNm, using the alias name WhNm
     */
    public String getWhNm() {
        return (String)getAttributeInternal(WHNM);
    }

    /**Sets <code>value</code> as attribute value for WhNm, stored in upper case
     */
    public void setWhNm(String value) {
        // Warehouse names are stored in upper case, so "Main" is stored as "MAIN". A null value is
        // stored as null without conversion.
        if (value != null)
        setAttributeInternal(WHNM, value.toUpperCase());
    else
        setAttributeInternal(WHNM, value);
    }

    /**Gets the attribute value for WhOnrshpType, using the alias name WhOnrshpType
     */
    public Integer getWhOnrshpType() {
        return (Integer)getAttributeInternal(WHONRSHPTYPE);
    }

    /**Sets <code>value</code> as attribute value for WhOnrshpType
     */
    public void setWhOnrshpType(Integer value) {
        setAttributeInternal(WHONRSHPTYPE, value);
    }

    /**Gets the attribute value for WhStrgType, using the alias name WhStrgType
     */
    public Integer getWhStrgType() {
        return (Integer)getAttributeInternal(WHSTRGTYPE);
    }

    /**Sets <code>value</code> as attribute value for WhStrgType
     */
    public void setWhStrgType(Integer value) {
        setAttributeInternal(WHSTRGTYPE, value);
    }

    /**Gets the attribute value for AddsId, using the alias name AddsId
     */
    public String getAddsId() {
        return (String)getAttributeInternal(ADDSID);
    }

    /**Sets <code>value</code> as attribute value for AddsId
     */
    public void setAddsId(String value) {
        setAttributeInternal(ADDSID, value);
    }

    /**Gets the attribute value for WhDesc, using the alias name WhDesc
     */
    public String getWhDesc() {
        return (String)getAttributeInternal(WHDESC);
    }

    /**Sets <code>value</code> as attribute value for WhDesc
     */
    public void setWhDesc(String value) {
        setAttributeInternal(WHDESC, value);
    }

    /**Gets the attribute value for Actv, using the alias name Actv
     */
    public String getActv() {
        return (String)getAttributeInternal(ACTV);
    }

    /**Sets <code>value</code> as attribute value for Actv
     */
    public void setActv(String value) {
        setAttributeInternal(ACTV, value);
    }

    /**Gets the attribute value for InactvResn, using the alias name InactvResn
     */
    public String getInactvResn() {
        return (String)getAttributeInternal(INACTVRESN);
    }

    /**Sets <code>value</code> as attribute value for InactvResn
     */
    public void setInactvResn(String value) {
        setAttributeInternal(INACTVRESN, value);
    }

    /**Gets the attribute value for InactvDt, using the alias name InactvDt
     */
    public Timestamp getInactvDt() {
        return (Timestamp)getAttributeInternal(INACTVDT);
    }

    /**Sets <code>value</code> as attribute value for InactvDt
     */
    public void setInactvDt(Timestamp value) {
        setAttributeInternal(INACTVDT, value);
    }

    /**Gets the attribute value for WhEntId, using the alias name WhEntId
     */
    public BigInteger getWhEntId() {
        return (BigInteger)getAttributeInternal(WHENTID);
    }

    /**Sets <code>value</code> as attribute value for WhEntId
     */
    public void setWhEntId(BigInteger value) {
        setAttributeInternal(WHENTID, value);
    }

    /**Gets the attribute value for HoOrgId, using the alias name HoOrgId
     */
    public String getHoOrgId() {
        return (String)getAttributeInternal(HOORGID);
    }

    /**Sets <code>value</code> as attribute value for HoOrgId
     */
    public void setHoOrgId(String value) {
        setAttributeInternal(HOORGID, value);
    }

    /**@param index index of the attribute
     * @param attrDef reference to the AttributeDefImpl object
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Only indexes inside this entity's range are sent to the enum accessors; any other index
        // goes to the superclass.
        if (index >= AttributesEnum.firstIndex() &&
            index < AttributesEnum.count()) {
            // The position in the array is the index minus firstIndex. With firstIndex 0, index 17
            // selects HoOrgId, the eighteenth constant.
            return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
        }
        return super.getAttrInvokeAccessor(index, attrDef);
    }

    /**@param index index of the attribute
     * @param value value to set the attribute to
     * @param attrDef reference to the AttributeDefImpl object
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        if (index >= AttributesEnum.firstIndex() &&
            index < AttributesEnum.count()) {
            // The return stops the superclass from setting the same attribute a second time.
            AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
            return;
        }
        super.setAttrInvokeAccessor(index, value, attrDef);
    }

    /**Creates a Key object based on given key constituents
     */
    public static Key createPrimaryKey(String cldId, Integer slocId,
                                       String orgId, String whId,
                                       String hoOrgId) {
        // The key values must stay in this order, the same order as the primary key: CldId,
        // SlocId, OrgId, WhId, HoOrgId.
        return new Key(new Object[] { cldId, slocId, orgId, whId, hoOrgId });
    }

    /** @return the definition object for this instance class.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        // The name must match the entity definition exactly, or no definition is found.
        return EntityDefImpl.findDefObject("zalnoto.model.entities.AppWhOrgEO");
    }
    
    /**
     * Evaluates an EL expression against the current ADF context and returns its String form, not
     * the raw object, or null when the expression's value is not set.
     */
    public Object resolvEl(String data){
        ADFContext adfCtx = ADFContext.getCurrent();
        ELContext elContext = adfCtx.getELContext();
        ValueExpression valueExp = adfCtx.getExpressionFactory().createValueExpression(elContext, data, Object.class);
        Object value = valueExp.getValue(elContext);
        return value == null ? null : value.toString();
    }
    @Override
    protected void create(AttributeList attributeList) {
           
            if(resolvEl("#{pageFlowScope.GLBL_APP_SERV_LOC}")!=null){
                // Integer.parseInt throws NumberFormatException if the service location is not
                // numeric text.
                setSlocId(Integer.parseInt(resolvEl("#{pageFlowScope.GLBL_APP_SERV_LOC}").toString()));    
            }
           
            if(resolvEl("#{pageFlowScope.GLBL_APP_CLD_ID}")!=null){
                System.out.println("cld id-- "+resolvEl("#{pageFlowScope.GLBL_APP_CLD_ID}"));
                setCldId(resolvEl("#{pageFlowScope.GLBL_APP_CLD_ID}").toString());
            }
            if(resolvEl("#{pageFlowScope.GLBL_HO_ORG_ID}")!=null){
            System.out.println("ho org id-- "+resolvEl("#{pageFlowScope.GLBL_HO_ORG_ID}"));    
                setHoOrgId(resolvEl("#{pageFlowScope.GLBL_HO_ORG_ID}").toString());
                }
            if(resolvEl("#{pageFlowScope. GLBL_APP_USR_ORG}")!=null){
                setOrgId(resolvEl("#{pageFlowScope. GLBL_APP_USR_ORG}").toString());

            }
            if(resolvEl("#{pageFlowScope.GLBL_APP_USR}")!=null){
               
                // The user id must be numeric text; otherwise parseInt throws and creation stops.
                setUsrIdCreate(Integer.parseInt(resolvEl("#{pageFlowScope.GLBL_APP_USR}").toString()));
            }
            // The create time comes from the application server clock, not from the database.
            setUsrIdCreateDt(new Timestamp(System.currentTimeMillis()));
            // Every new row starts out active with the value "Y".
            setActv("Y");
        
            // These four values are the context arguments for the id function, in the order it
            // receives them: sloc, cloud, head office org, org. The last argument passed is the
            // table token "APP$WH$ORG".
            String ho= (String)resolvEl("#{pageFlowScope.GLBL_HO_ORG_ID}");
            String org=(String)resolvEl("#{pageFlowScope. GLBL_APP_USR_ORG}");
            String cldId= (String)resolvEl("#{pageFlowScope.GLBL_APP_CLD_ID}");
            // Integer.parseInt throws NumberFormatException when the resolved text is not a plain
            // decimal integer, for example "12a". The row is then never created.
            Integer slocId=Integer.parseInt(resolvEl("#{pageFlowScope.GLBL_APP_SERV_LOC}").toString());
        
        // Generate the warehouse id in the database
        String whid = (String)callStoredFunction(Types.VARCHAR, "APP.FN_APP_GEN_ID (?,?,?,?,?)" ,new Object[]{slocId,cldId,ho,org,"APP$WH$ORG"});
        System.out.println("Wh id is-->"+whid);
        setWhId(whid);
        // WhId and the context attributes are all assigned before the framework's own create logic
        // runs on this row.
        super.create(attributeList);
    }
    protected Object callStoredFunction(int sqlReturnType, String stmt,Object[] bindVars) {
            CallableStatement st = null;
            try {
              // The function call is wrapped in an anonymous PL/SQL block, so placeholder 1 is
              // always the return value. Caller binds therefore start at position 2: the five
              // values passed from create() land on placeholders 2 to 6, in array order.
              st = getDBTransaction().createCallableStatement("begin ? := " + stmt + ";end;", 0);
              st.registerOutParameter(1, sqlReturnType);
              // A null bindVars array binds nothing, so only the return placeholder is set.
              if (bindVars != null) {
                for (int z = 0; z < bindVars.length; z++)
                  st.setObject(z + 2, bindVars[z]);
              }
              st.executeUpdate();
              // The Java type returned follows the driver's mapping for sqlReturnType. create()
              // passes Types.VARCHAR and casts the result to String.
              return st.getObject(1);
            } catch (SQLException e) {
              // SQLException is checked, so it is rethrown as the unchecked JboException that the
              // framework reports to the caller.
              throw new JboException(e);
            } finally {
              // A failure while closing is ignored, so it cannot replace the returned value or the
              // exception already being thrown.
              if (st != null) {
                try {
                  // Close statement
                  st.close();
                } catch (SQLException e) {
                }
              }
            }

        }


    public void remove() {
        super.remove();
    }
    public void lock(){
        
        }
    protected void doDML(int operation, TransactionEvent e)  {
                
                    // Only updates get the modifier user and time; inserts keep the creator stamp
                    // set in create().
                    if(operation==DML_UPDATE && resolvEl("#{pageFlowScope.GLBL_APP_USR}")!=null){
                        setUsrIdMod(Integer.parseInt(resolvEl("#{pageFlowScope.GLBL_APP_USR}").toString()));
                        setUsrIdModDt(new Timestamp(System.currentTimeMillis()));
                    
                    }
                    // The modifier values are set before the superclass writes the row, so they go
                    // out in the same UPDATE statement.
                    super.doDML(operation, e);
              
        }

    
    }
