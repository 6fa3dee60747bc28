// Stand-in for Oracle ADF's runtime (not Oracle's code): an entity row. It holds its values by
// index, tells its transaction when it is new, changed or removed, and writes itself in doDML.
package oracle.jbo.server;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import oracle.jbo.AttributeList;
import oracle.jbo.JboException;
import oracle.jbo.Key;

public class EntityImpl {
    public static final int DML_INSERT = 1;
    public static final int DML_UPDATE = 2;
    public static final int DML_DELETE = 3;
    /** States besides the DML_ operation that a post of the entity owes. */
    static final int CREATING = -1;
    static final int UNMODIFIED = 0;
    static final int DEAD = -2;

    EntityDefImpl definition;
    DBTransaction transaction;
    Object[] values;
    int state = CREATING;

    protected Object getAttributeInternal(int index) {
        return values[index];
    }

    /**
     * Stores the value and marks an unchanged entity as updated without running any validation,
     * unlike ADF, whose setAttributeInternal also runs the attribute's validators.
     */
    protected void setAttributeInternal(int index, Object value) {
        values[index] = value;
        if (state == UNMODIFIED) {
            state = DML_UPDATE;
            transaction.post(this);
        }
    }

    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        return getAttributeInternal(index);
    }

    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        setAttributeInternal(index, value);
    }

    /** Sets a value through the entity's own setter. */
    void setAttribute(int index, Object value) {
        try {
            setAttrInvokeAccessor(index, value, definition.attributes.get(index));
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new JboException(e);
        }
    }

    /**
     * Only marks the entity new and registers it, so every attribute stays null until set; ADF's
     * create also fills in the definition's default attribute values.
     */
    protected void create(AttributeList attributeList) {
        state = DML_INSERT;
        transaction.post(this);
        transaction.share(this);
    }

    public void remove() {
        if (state == DML_INSERT) {
            state = DEAD;
            transaction.forget(this);
        } else {
            state = DML_DELETE;
            transaction.post(this);
        }
    }

    public Key getKey() {
        return new Key(definition.attributes.stream().filter(a -> a.primaryKey).map(a -> values[a.index]).toArray());
    }

    public DBTransaction getDBTransaction() {
        return transaction;
    }

    /** Writes the entity with an INSERT, UPDATE or DELETE, its values bound as parameters. */
    protected void doDML(int operation, TransactionEvent e) {
        List<AttributeDefImpl> all = definition.attributes;
        List<AttributeDefImpl> keys = all.stream().filter(a -> a.primaryKey).collect(Collectors.toList());
        String where = " WHERE " + columns(keys, " = ?", " AND ");
        List<AttributeDefImpl> binds = new ArrayList<>(operation == DML_DELETE ? keys : all);
        String sql;
        if (operation == DML_INSERT) {
            sql = "INSERT INTO " + definition.tableName + " (" + columns(all, "", ", ") + ") VALUES ("
                + all.stream().map(a -> "?").collect(Collectors.joining(", ")) + ")";
        } else if (operation == DML_UPDATE) {
            sql = "UPDATE " + definition.tableName + " SET " + columns(all, " = ?", ", ") + where;
            binds.addAll(keys);
        } else {
            sql = "DELETE FROM " + definition.tableName + where;
        }
        try (PreparedStatement st = transaction.createPreparedStatement(sql, 0)) {
            for (int i = 0; i < binds.size(); i++) {
                DBTransaction.bind(st, i + 1, values[binds.get(i).index], binds.get(i).javaType);
            }
            st.executeUpdate();
        } catch (SQLException ex) {
            throw new JboException(ex);
        }
    }

    private static String columns(List<AttributeDefImpl> attrs, String suffix, String separator) {
        return attrs.stream().map(a -> a.columnName + suffix).collect(Collectors.joining(separator));
    }
}
