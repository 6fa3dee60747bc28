// Stand-in for Oracle ADF's runtime (not Oracle's code): the unchecked framework exception.
package oracle.jbo;

public class JboException extends RuntimeException {
    public JboException(String message) {
        super(message);
    }

    public JboException(Throwable cause) {
        super(cause);
    }
}
