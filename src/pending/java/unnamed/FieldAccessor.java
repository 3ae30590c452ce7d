/*
 * Adapts a reflected field reference to ValueAccessor; get and set are both forwarded to
 * ReflectUtil, so nothing is held here.
 */
package unnamed;

public final class FieldAccessor<T> implements ValueAccessor<T> {

    public final ReflectUtil.FieldRef<T> fieldRef;

    public FieldAccessor(ReflectUtil.FieldRef<T> fieldRef) {
        this.fieldRef = fieldRef;
    }

    public static <T> FieldAccessor<T> of(ReflectUtil.FieldRef<T> fieldRef) {
        return new FieldAccessor<>(fieldRef);
    }

    @Override
    public T get() {
        return ReflectUtil.getValue(fieldRef);
    }

    @Override
    public T set(Object newValue) {
        ReflectUtil.setValue(fieldRef, newValue);
        // Returns null after writing, rather than the previous value.
        return null;
    }

}
