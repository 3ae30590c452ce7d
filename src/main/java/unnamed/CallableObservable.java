/*
 * Wraps a Callable as an RxJava Observable that emits the Callable's single result and then
 * completes, or signals whatever the Callable throws. call() runs the same Callable directly with
 * a null check, so the value can also be pulled synchronously without subscribing. Each
 * subscription runs the Callable again.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.observers.DeferredScalarDisposable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

public final class CallableObservable<T> extends Observable<T> implements Callable<T> {

   public final Callable<? extends T> callable;

   public CallableObservable(Callable<? extends T> callable) {
      this.callable = callable;
   }

   @Override
   public T call() throws Exception {
      T result = this.callable.call();
      ObjectHelper.requireNonNull(result, "The callable returned a null value");
      return result;
   }

   @Override
   public void subscribeActual(Observer<? super T> observer) {
      DeferredScalarDisposable deferredScalarDisposable = new DeferredScalarDisposable<>(observer);
      observer.onSubscribe(deferredScalarDisposable);
      // If the observer disposed inside onSubscribe, the Callable is never run.
      if (deferredScalarDisposable.isDisposed()) {
         return;
      }
      T value;

      try {
         value = this.callable.call();
         ObjectHelper.requireNonNull(value, "Callable returned null");
      } catch (Throwable t) {
         Exceptions.throwIfFatal(t);
         // After disposal the observer can no longer take the error, so it goes to the global
         // RxJava handler rather than being dropped.
         if (!deferredScalarDisposable.isDisposed()) {
            observer.onError(t);
         } else {
            RxJavaPlugins.onError(t);
         }
         return;
      }

      deferredScalarDisposable.complete(value);
   }
}
