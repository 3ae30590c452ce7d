package unnamed;

import io.reactivex.disposables.Disposable;

/**
 * Receives one outcome, success or error, after onSubscribe hands over the Disposable.
 */
public interface SingleObserver<T> {

    /**
     * Provides the SingleObserver with the handle of the connection with the Single.
     * @param d the Disposable instance for the connection
     */
    void onSubscribe(Disposable d);

    /**
     * Notifies the SingleObserver with a single item.
     */
    void onSuccess(T value);

    /**
     * Notifies the SingleObserver of an error.
     * @param e the exception encountered
     */
    void onError(Throwable e);

}
