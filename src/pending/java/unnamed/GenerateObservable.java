/*
 * Observable source that creates a per-subscriber state, then repeatedly calls a generator with
 * that state and an emitter until the subscriber disposes or the generator signals a terminal
 * event, and finally passes the last state to a disposer. subscribeActual builds a
 * GeneratorEmitter, hands it to the observer as its Disposable, and runs the generation loop
 * synchronously on the subscribing thread.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class GenerateObservable<T,S>
extends Observable<T> {
    public GenerateObservable(Callable<S> stateSupplier,
                              BiFunction<S, Emitter<T>, S> generator, Consumer<? super S> disposer) {
        this.stateSupplier = stateSupplier;
        this.generator = generator;
        this.disposer = disposer;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        S state;
        try {
            // A failing supplier ends the subscription before any emitter exists: fatal errors are
            // rethrown, others reach the observer through EmptyDisposable.error, and no disposer
            // runs.
            state = this.stateSupplier.call();
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            EmptyDisposable.error(ex, observer);
            return;
        }
        GeneratorEmitter<T,S> emitter = new GeneratorEmitter<>(
                observer, this.generator, this.disposer, state);
        // onSubscribe comes before run so the observer already holds the emitter and can dispose
        // it during the loop.
        observer.onSubscribe(emitter);

        emitter.run();
    }

    public final Callable<S> stateSupplier;
    public final BiFunction<S, Emitter<T>, S> generator;
    public final Consumer<? super S> disposer;
    /**
     * The state of the generation holding the user callback and the generator state.
     *
     * @param <T> the value type
     */
    public static final class GeneratorEmitter<T,S>
    implements Emitter<T>, Disposable {
        public final Observer<? super T> downstream;
        public final BiFunction<S, ? super Emitter<T>, S> generator;
        public final Consumer<? super S> disposer;

        public S state;

        /**
         * Volatile so a dispose call from another thread is seen by the looping run method.
         */
        public volatile boolean disposed;

        public boolean terminated;

        public GeneratorEmitter(Observer<? super T> actual,
                         BiFunction<S, ? super Emitter<T>, S> generator, Consumer<? super S> disposeState,
                         S initialState) {
            this.downstream = actual;
            this.generator = generator;
            this.disposer = disposeState;
            this.state = initialState;
        }

        public final void disposeState(S s) {
            try {
                this.disposer.accept(s);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                RxJavaPlugins.onError(ex);
            }
        }

        public void emitError(Throwable error) {
            // A second terminal signal cannot reach downstream, so it goes to the global
            // RxJavaPlugins error handler instead.
            if (this.terminated) {
                RxJavaPlugins.onError(error);
            } else {
                if (error == null) {
                    error = new NullPointerException(
                            "onError called with null. Null values are generally not allowed in 2.x operators and sources.");
                }
                this.terminated = true;
                this.downstream.onError(error);
            }
        }

        public void run() {
            S s = this.state;
            if (this.disposed) {
                this.state = null;
                disposeState(s);
                return;
            }
            BiFunction<S, ? super Emitter<T>, S> f = this.generator;

            // Each pass feeds the previous state into the generator and keeps the returned one;
            // for example, a generator that calls onComplete on its third call ends the loop right
            // after that call, and the state it returned is given to the disposer.
            while (true) {
                if (this.disposed) {
                    this.state = null;
                    disposeState(s);
                    return;
                }

                try {
                    s = f.apply(s, this);
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    // On a generator failure, the state that was passed in, the last good one, is
                    // the one disposed, and the error reaches downstream unless a terminal signal
                    // was already sent.
                    this.state = null;
                    this.disposed = true;
                    emitError(ex);
                    disposeState(s);
                    return;
                }

                if (this.terminated) {
                    this.disposed = true;
                    this.state = null;
                    disposeState(s);
                    return;
                }
            }
        }
        @Override
        public void onNext(T t) {
            if (!this.terminated) {
                this.downstream.onNext(t);
            }
        }
        @Override
        public void onError(Throwable t) {
            emitError(t);
        }
        @Override
        public void onComplete() {
            if (!this.terminated) {
                this.terminated = true;
                this.downstream.onComplete();
            }
        }
        @Override
        public void dispose() {
            this.disposed = true;
        }
        @Override
        public boolean isDisposed() {
            return this.disposed;
        }
    }
}
