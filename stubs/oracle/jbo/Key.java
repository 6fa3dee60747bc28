// Stand-in for Oracle ADF's runtime (not Oracle's code): a row key, equal when its values are.
package oracle.jbo;

import java.util.Arrays;

public class Key {
    private final Object[] values;

    public Key(Object[] values) {
        this.values = values.clone();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Key && Arrays.equals(values, ((Key)other).values);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values);
    }
}
