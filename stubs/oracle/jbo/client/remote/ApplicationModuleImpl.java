// Stand-in for Oracle ADF's runtime (not Oracle's code): the base of a module's remote client
// proxy. Each call reaches the module that the proxy is bound to.
package oracle.jbo.client.remote;

import java.lang.reflect.InvocationTargetException;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.Transaction;
import oracle.jbo.ViewObject;

public class ApplicationModuleImpl implements ApplicationModule {
    private ApplicationModule module;

    /** Binds the proxy to the module that its calls reach. */
    public void bindTo(ApplicationModule module) {
        this.module = module;
    }

    /**
     * Calls the module's method of exactly that name and those parameter types (null arrays: no
     * arguments) and returns its result.
     */
    public Object riInvokeExportedMethod(Object caller, String methodName, String[] typeNames, Object[] args) {
        try {
            Class<?>[] types = new Class<?>[typeNames == null ? 0 : typeNames.length];
            for (int i = 0; i < types.length; i++) {
                types[i] = Class.forName(typeNames[i]);
            }
            return module.getClass().getMethod(methodName, types).invoke(module, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException)e.getCause() : new JboException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new JboException(e);
        }
    }

    public ViewObject findViewObject(String name) {
        return module.findViewObject(name);
    }

    public Transaction getTransaction() {
        return module.getTransaction();
    }
}
