// Stand-in for Oracle ADF's runtime (not Oracle's code): the server side of an application
// module: its view object instances, from its definition, and its transaction.
package oracle.jbo.server;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

import oracle.jbo.ApplicationModule;
import oracle.jbo.Transaction;
import oracle.jbo.ViewObject;

import org.w3c.dom.Element;

public class ApplicationModuleImpl implements ApplicationModule {
    private final Map<String, ViewObjectImpl> viewObjects = new HashMap<>();
    private DBTransaction transaction;

    /** Creates the definition's ComponentClass, with its view object instances, over the connection. */
    public static ApplicationModuleImpl createFromDefinition(Element def, Connection connection) {
        ApplicationModuleImpl module = (ApplicationModuleImpl)DefinitionFile.newInstance(def.getAttribute("ComponentClass"));
        module.transaction = new DBTransaction(connection);
        for (Element usage : DefinitionFile.children(def, "ViewUsage")) {
            module.viewObjects.put(usage.getAttribute("Name"), new ViewObjectImpl(usage.getAttribute("ViewObjectName"), module));
        }
        return module;
    }

    public ViewObject findViewObject(String name) {
        return viewObjects.get(name);
    }

    public DBTransaction getDBTransaction() {
        return transaction;
    }

    public Transaction getTransaction() {
        return transaction;
    }
}
