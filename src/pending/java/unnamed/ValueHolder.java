/*
 * Declares a holder that accepts a ValueInput through setValue, returning a ValueHolder, and
 * exposes a ValueData through getValue.
 */
package unnamed;

public interface ValueHolder extends ValueBase {
    ValueHolder setValue(ValueInput value);
    ValueData getValue();
}
