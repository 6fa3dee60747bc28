// Stand-in for Oracle ADF's runtime (not Oracle's code): a view object instance. It runs its
// definition's query with the named binds (:Name) bound as parameters, typed by their Variable,
// and holds the rows read, one of them current.
package oracle.jbo.server;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

import org.w3c.dom.Element;

public class ViewObjectImpl implements ViewObject {
    private static final Pattern NAMED_BIND = Pattern.compile("(?<!:):([A-Za-z_]\\w*)");

    final ApplicationModuleImpl applicationModule;
    final List<AttributeDefImpl> attributes = new ArrayList<>();
    private final String rowClassName;
    private final EntityDefImpl entityDef;
    private final String query;
    private final Map<String, Class<?>> variables = new HashMap<>();
    private final Map<String, Object> params = new HashMap<>();
    private final List<Row> rows = new ArrayList<>();
    private Row currentRow;

    ViewObjectImpl(String defName, ApplicationModuleImpl applicationModule) {
        Element def = DefinitionFile.readDefinition(defName);
        this.applicationModule = applicationModule;
        rowClassName = def.getAttribute("RowClass").isEmpty() ? ViewRowImpl.class.getName() : def.getAttribute("RowClass");
        List<Element> usages = DefinitionFile.children(def, "EntityUsage");
        entityDef = usages.isEmpty() ? null : EntityDefImpl.findDefObject(usages.get(0).getAttribute("Entity"));
        query = DefinitionFile.children(def, "SQLQuery").get(0).getTextContent();
        for (Element variable : DefinitionFile.children(def, "Variable")) {
            variables.put(variable.getAttribute("Name"), DefinitionFile.type(variable.getAttribute("Type")));
        }
        for (Element attr : DefinitionFile.children(def, "ViewAttribute", "ViewAccessor")) {
            attributes.add(new AttributeDefImpl(attr, attributes.size(), entityDef));
        }
    }

    public void setNamedWhereClauseParam(String name, Object value) {
        if (!variables.containsKey(name)) {
            throw new JboException("No bind variable " + name);
        }
        params.put(name, value);
    }

    public void executeQuery() {
        List<String> names = new ArrayList<>();
        StringBuilder sql = new StringBuilder();
        Matcher bind = NAMED_BIND.matcher(query);
        while (bind.find()) {
            names.add(bind.group(1));
            bind.appendReplacement(sql, "?");
        }
        bind.appendTail(sql);
        DBTransaction transaction = applicationModule.getDBTransaction();
        rows.clear();
        try (PreparedStatement st = transaction.createPreparedStatement(sql.toString(), 0)) {
            for (int i = 0; i < names.size(); i++) {
                DBTransaction.bind(st, i + 1, params.get(names.get(i)), variables.get(names.get(i)));
            }
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    ViewRowImpl row = newRow(entityDef == null ? null : entityDef.fetch(transaction, rs));
                    for (AttributeDefImpl attr : attributes) {
                        if (entityDef == null && !attr.columnName.isEmpty()) {
                            row.values[attr.index] = attr.read(rs);
                        }
                    }
                    rows.add(row);
                }
            }
        } catch (SQLException e) {
            throw new JboException(e);
        }
        currentRow = rows.isEmpty() ? null : rows.get(0);
    }

    public Row[] getAllRowsInRange() {
        return rows.toArray(new Row[0]);
    }

    public int getRowCount() {
        return rows.size();
    }

    public Row getCurrentRow() {
        return currentRow;
    }

    public boolean setCurrentRow(Row row) {
        currentRow = row;
        return true;
    }

    /** A new row over a new entity, whose create has run. */
    public Row createRow() {
        // A view object with no entity usage fails here on the null definition, whereas ADF's
        // createRow also makes rows for a view object with no entity.
        EntityImpl entity = entityDef.createInstance(applicationModule.getDBTransaction());
        entity.create(null);
        return newRow(entity);
    }

    /** Inserts the row first in the row set and makes it current, as the page's create does. */
    public void insertRow(Row row) {
        // Puts the row at the front whatever the current row is; ADF's insertRow puts it just
        // before the current row.
        rows.add(0, row);
        currentRow = row;
    }

    public Row[] findByKey(Key key, int maxNumOfRows) {
        // Looks only in the rows already fetched, and a negative maxNumOfRows makes limit throw;
        // ADF's findByKey also queries the database for rows not yet fetched and takes -1 as all
        // rows.
        return rows.stream().filter(r -> key.equals(r.getKey())).limit(maxNumOfRows).toArray(Row[]::new);
    }

    AttributeDefImpl findAttributeDef(String name) {
        return AttributeDefImpl.find(attributes, name);
    }

    void removeRow(Row row) {
        rows.remove(row);
        if (currentRow == row) {
            currentRow = null;
        }
    }

    private ViewRowImpl newRow(EntityImpl entity) {
        ViewRowImpl row = (ViewRowImpl)DefinitionFile.newInstance(rowClassName);
        row.viewObject = this;
        row.entity = entity;
        row.values = new Object[attributes.size()];
        return row;
    }
}
