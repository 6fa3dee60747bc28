// Stand-in for Oracle ADF's runtime (not Oracle's code): an entity definition, read once from the
// class path: its table, row class and attributes.
package oracle.jbo.server;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.w3c.dom.Element;

public class EntityDefImpl {
    private static final Map<String, EntityDefImpl> DEFINITIONS = new ConcurrentHashMap<>();

    final String tableName;
    final String rowClassName;
    final List<AttributeDefImpl> attributes = new ArrayList<>();

    private EntityDefImpl(Element def) {
        tableName = def.getAttribute("DBObjectName");
        rowClassName = def.getAttribute("RowClass");
        for (Element attr : DefinitionFile.children(def, "Attribute")) {
            attributes.add(new AttributeDefImpl(attr, attributes.size(), null));
        }
    }

    public static EntityDefImpl findDefObject(String name) {
        return DEFINITIONS.computeIfAbsent(name, n -> new EntityDefImpl(DefinitionFile.readDefinition(n)));
    }

    AttributeDefImpl findAttributeDef(String name) {
        return AttributeDefImpl.find(attributes, name);
    }

    /** A new instance of the row class in that transaction, before its create runs. */
    EntityImpl createInstance(DBTransaction transaction) {
        EntityImpl entity = (EntityImpl)DefinitionFile.newInstance(rowClassName);
        entity.definition = this;
        entity.transaction = transaction;
        entity.values = new Object[attributes.size()];
        return entity;
    }

    /** The entity of the current result row: the transaction's instance of that key, if it has one. */
    EntityImpl fetch(DBTransaction transaction, ResultSet rs) throws SQLException {
        EntityImpl entity = createInstance(transaction);
        for (AttributeDefImpl attr : attributes) {
            entity.values[attr.index] = attr.read(rs);
        }
        entity.state = EntityImpl.UNMODIFIED;
        return transaction.share(entity);
    }
}
