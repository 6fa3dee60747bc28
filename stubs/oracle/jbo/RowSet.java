// Stand-in for Oracle ADF's runtime (not Oracle's code): the rows of a query, one of them current.
package oracle.jbo;

public interface RowSet {
    void executeQuery();

    Row[] getAllRowsInRange();

    int getRowCount();

    Row getCurrentRow();
}
