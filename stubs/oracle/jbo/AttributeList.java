// Stand-in for Oracle ADF's runtime (not Oracle's code): the initial values handed to an entity's
// create; the stand-in hands none.
package oracle.jbo;

public interface AttributeList {
}
