// Stand-in for Oracle ADF's runtime (not Oracle's code): the event that a post hands to doDML.
package oracle.jbo.server;

public class TransactionEvent {
}
