// Stand-in for Oracle ADF's runtime (not Oracle's code): the module's transaction.
package oracle.jbo;

public interface Transaction {
    void commit();

    void rollback();
}
