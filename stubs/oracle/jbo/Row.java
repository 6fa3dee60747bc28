// Stand-in for Oracle ADF's runtime (not Oracle's code): a row as clients see it.
package oracle.jbo;

public interface Row {
    Object getAttribute(String name);

    void setAttribute(String name, Object value);

    Key getKey();

    void remove();
}
