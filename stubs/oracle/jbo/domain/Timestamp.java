// Stand-in for Oracle ADF's runtime (not Oracle's code): the date-time domain type.
package oracle.jbo.domain;

public class Timestamp extends java.sql.Timestamp {
    public Timestamp(long time) {
        super(time);
    }
}
