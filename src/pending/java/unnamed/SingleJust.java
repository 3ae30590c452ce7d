/*
 * Delivers one stored value: w passes p03.a() to onSubscribe and then calls onSuccess with the
 * value, and call returns the value directly.
 */
package unnamed;

public final class SingleJust<T> extends sz2<T> implements e23<T> {

    public final T value;

    public SingleJust(T value) {
        this.value = value;
    }

    @Override
    public void w(uz2<? super T> observer) {
        observer.onSubscribe(p03.a());
        observer.onSuccess(value);
    }

    @Override
    public T call() {
        return value;
    }
}
