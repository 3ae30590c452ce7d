/*
 * Immutable string tagged with an integer type; toString returns the bare string.
 */
package unnamed;

import org.apache.http.util.Args;

public final class TypedValue  {

    public final String value;
    public final int type;

    public TypedValue(final String value, final int type) {
        // Args throws IllegalArgumentException for a null value or for a type of zero or less.
        this.value = Args.notNull(value, "Value");
        this.type = Args.positive(type, "Type");
    }

    public int getType() {
        return this.type;
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        return this.value;
    }

}
