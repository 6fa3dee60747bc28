// Stand-in for Oracle ADF's runtime (not Oracle's code): one attribute of an entity or a view
// object: its name, column, Java type, key flag and index; for a view attribute, the entity
// attribute under it or the view object of a view accessor.
package oracle.jbo.server;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import oracle.jbo.JboException;
import oracle.jbo.domain.Timestamp;

import org.w3c.dom.Element;

public class AttributeDefImpl {
    final String name;
    final String columnName;
    final Class<?> javaType;
    final boolean primaryKey;
    final int index;
    /** The index of the entity attribute that a view attribute shows, else -1. */
    final int entityIndex;
    /** The view object definition that a view accessor gives, else null. */
    final String accessorDefName;

    AttributeDefImpl(Element def, int index, EntityDefImpl entityDef) {
        String entityAttrName = def.getAttribute("EntityAttrName");
        AttributeDefImpl base = entityAttrName.isEmpty() ? null : entityDef.findAttributeDef(entityAttrName);
        this.name = def.getAttribute("Name");
        this.index = index;
        this.entityIndex = base == null ? -1 : base.index;
        this.columnName = base != null ? base.columnName : def.getAttribute("ColumnName");
        this.javaType = base != null ? base.javaType : DefinitionFile.type(def.getAttribute("Type"));
        this.primaryKey = "true".equals(def.getAttribute("PrimaryKey"));
        this.accessorDefName = "ViewAccessor".equals(def.getTagName()) ? def.getAttribute("ViewObjectName") : null;
    }

    static AttributeDefImpl find(List<AttributeDefImpl> attributes, String name) {
        return attributes.stream().filter(a -> a.name.equals(name)).findFirst()
            .orElseThrow(() -> new JboException("No attribute " + name));
    }

    /** This attribute's column of the current result row, in the attribute's Java type. */
    Object read(ResultSet rs) throws SQLException {
        Object value = rs.getObject(columnName);
        if (value instanceof java.sql.Timestamp && javaType == Timestamp.class) {
            return new Timestamp(((java.sql.Timestamp)value).getTime());
        }
        if (value instanceof BigDecimal && javaType == BigInteger.class) {
            return ((BigDecimal)value).toBigInteger();
        }
        return value;
    }
}
