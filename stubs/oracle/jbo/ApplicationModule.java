// Stand-in for Oracle ADF's runtime (not Oracle's code): an application module as clients see it.
package oracle.jbo;

public interface ApplicationModule {
    ViewObject findViewObject(String name);

    Transaction getTransaction();
}
