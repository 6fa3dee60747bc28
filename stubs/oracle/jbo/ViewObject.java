// Stand-in for Oracle ADF's runtime (not Oracle's code): a view object as clients see it.
package oracle.jbo;

public interface ViewObject extends RowSet {
    Row createRow();

    void insertRow(Row row);

    boolean setCurrentRow(Row row);

    Row[] findByKey(Key key, int maxNumOfRows);

    void setNamedWhereClauseParam(String name, Object value);
}
