// Stand-in for Oracle ADF's runtime (not Oracle's code): the base of a module's remote client
// proxy.
package oracle.jbo.client.remote;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.Transaction;
import oracle.jbo.ViewObject;

public class ApplicationModuleImpl implements ApplicationModule {
    public Object riInvokeExportedMethod(Object caller, String methodName, String[] typeNames, Object[] args) {
        throw new JboException("The remote client proxy is bound to no module");
    }

    public ViewObject findViewObject(String name) {
        throw new JboException("The remote client proxy is bound to no module");
    }

    public Transaction getTransaction() {
        throw new JboException("The remote client proxy is bound to no module");
    }
}
