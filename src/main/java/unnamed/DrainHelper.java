/*
 * Provides the queue drain loop for observers. drainLoop polls a single-producer single-consumer
 * queue and passes each value to an ObservableQueueDrain, which also supplies the done flag, the
 * error, the cancellation state and the work-in-progress counter. checkTerminated decides after
 * each poll whether the sequence ends, clearing the queue and disposing the resource as needed.
 * createQueue picks the queue type from the sign of the capacity hint.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.internal.fuseable.SimplePlainQueue;
import io.reactivex.internal.fuseable.SimpleQueue;
import io.reactivex.internal.queue.SpscArrayQueue;
import io.reactivex.internal.queue.SpscLinkedArrayQueue;
import io.reactivex.internal.util.ObservableQueueDrain;

public final class DrainHelper {

    public static <T, U> boolean checkTerminated(boolean d, boolean empty,
                                          Observer<?> observer, boolean delayError, SimpleQueue<?> q,
                                          Disposable3 disposable, ObservableQueueDrain<T, U> qd) {
        // Cancellation wins over every other case: the queue is cleared and the resource disposed
        // without signalling the observer.
        if (qd.cancelled()) {
            q.clear();
            disposable.dispose();
            return true;
        }

        if (d) {
            // With delayError, an error is held back until the queue is empty, so buffered values
            // are delivered first.
            if (delayError) {
                if (empty) {
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    Throwable err = qd.error();
                    if (err != null) {
                        observer.onError(err);
                    } else {
                        observer.onComplete();
                    }
                    return true;
                }
            } else {
                // Without delayError, a stored error is delivered at once and any queued values
                // are discarded.
                Throwable err = qd.error();
                if (err != null) {
                    q.clear();
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    observer.onError(err);
                    return true;
                } else
                if (empty) {
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    observer.onComplete();
                    return true;
                }
            }
        }

        return false;
    }

    public static <T> SimpleQueue<T> createQueue(int capacityHint) {
        // A negative hint selects an unbounded linked queue sized by its magnitude. For example,
        // -16 gives linked chunks of 16, while 16 gives a fixed array queue of capacity 16.
        if (capacityHint < 0) {
            return new SpscLinkedArrayQueue<>(-capacityHint);
        }
        return new SpscArrayQueue<>(capacityHint);
    }

    public static <T, U> void drainLoop(SimplePlainQueue<T> q, Observer<? super U> observer, boolean delayError,
                                        Disposable3 disposable, ObservableQueueDrain<T, U> qd) {
        int missed = 1;

        for (; ; ) {
            if (checkTerminated(qd.done(), q.isEmpty(), observer, delayError, q, disposable, qd)) {
                return;
            }

            for (; ; ) {

                // done is read before polling, so if it was true and the poll then finds nothing,
                // no later value can have been missed.
                boolean d = qd.done();
                T v = q.poll();
                boolean empty = v == null;

                if (checkTerminated(d, empty, observer, delayError, q, disposable, qd)) {
                    return;
                }

                if (empty) {
                    break;
                }

                qd.accept(observer, v);
            }

            // leave subtracts the work already handled. A non-zero result means more signals
            // arrived during this pass, so the outer loop runs again.
            missed = qd.leave(-missed);
            if (missed == 0) {
                break;
            }
        }
    }

}
