// Stand-in for Oracle ADF's runtime (not Oracle's code): a row of a view object. An entity
// attribute is read from its entity and written through the entity's setter; a transient
// attribute lives in the row; a view accessor gives its view object, executed.
package oracle.jbo.server;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.Row;

public class ViewRowImpl implements Row {
    ViewObjectImpl viewObject;
    EntityImpl entity;
    Object[] values;

    protected Object getAttributeInternal(int index) {
        AttributeDefImpl attr = viewObject.attributes.get(index);
        if (attr.accessorDefName != null) {
            ViewObjectImpl accessor = new ViewObjectImpl(attr.accessorDefName, viewObject.applicationModule);
            accessor.executeQuery();
            return accessor;
        }
        return attr.entityIndex >= 0 ? entity.getAttributeInternal(attr.entityIndex) : values[index];
    }

    protected void setAttributeInternal(int index, Object value) {
        AttributeDefImpl attr = viewObject.attributes.get(index);
        if (attr.entityIndex >= 0) {
            entity.setAttribute(attr.entityIndex, value);
        } else {
            values[index] = value;
        }
    }

    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        return getAttributeInternal(index);
    }

    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        setAttributeInternal(index, value);
    }

    public Object getAttribute(String name) {
        AttributeDefImpl attr = viewObject.findAttributeDef(name);
        try {
            return getAttrInvokeAccessor(attr.index, attr);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new JboException(e);
        }
    }

    public void setAttribute(String name, Object value) {
        AttributeDefImpl attr = viewObject.findAttributeDef(name);
        try {
            setAttrInvokeAccessor(attr.index, value, attr);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new JboException(e);
        }
    }

    public EntityImpl getEntity(int index) {
        // Ignores the index and gives the one entity; ADF gives the entity of that entity usage,
        // so index 1 and up differ when a view has several.
        return entity;
    }

    public ApplicationModule getApplicationModule() {
        return viewObject.applicationModule;
    }

    public Key getKey() {
        return entity.getKey();
    }

    public void remove() {
        entity.remove();
        viewObject.removeRow(this);
    }
}
