// Stand-in for Oracle ADF's runtime (not Oracle's code): creates a root application module from
// its definition and a config of the bc4j.xcfg in the package's common folder. For a config that
// is not LOCAL it hands back the definition's client proxy, bound to the module.
package oracle.jbo.client;

import java.sql.DriverManager;
import java.sql.SQLException;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jbo.server.DBTransaction;
import oracle.jbo.server.DefinitionFile;

import org.w3c.dom.Element;

public class Configuration {
    public static ApplicationModule createRootApplicationModule(String amDefName, String configName) {
        String common = amDefName.substring(0, amDefName.lastIndexOf('.')).replace('.', '/') + "/common/bc4j.xcfg";
        Element config = DefinitionFile.children(DefinitionFile.read(common), "AppModuleConfig").stream()
            .filter(c -> c.getAttribute("Name").equals(configName)).findFirst()
            .orElseThrow(() -> new JboException("No config " + configName));
        Element def = DefinitionFile.readDefinition(amDefName);
        ApplicationModuleImpl module;
        try {
            module = ApplicationModuleImpl.createFromDefinition(def,
                DriverManager.getConnection(config.getAttribute("JDBCURL"), config.getAttribute("JDBCUser"),
                                            config.getAttribute("JDBCPassword")));
        } catch (SQLException e) {
            throw new JboException(e);
        }
        if ("LOCAL".equals(config.getAttribute("DeployPlatform"))) {
            return module;
        }
        oracle.jbo.client.remote.ApplicationModuleImpl proxy =
            (oracle.jbo.client.remote.ApplicationModuleImpl)DefinitionFile.newInstance(def.getAttribute("ClientProxyName"));
        proxy.bindTo(module);
        return proxy;
    }

    /** Closes the module's connection; what it has not committed is lost. */
    public static void releaseRootApplicationModule(ApplicationModule am, boolean remove) {
        ((DBTransaction)am.getTransaction()).close();
    }
}
