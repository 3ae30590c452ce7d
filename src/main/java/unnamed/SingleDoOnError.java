/*
 * Wraps a SingleSource so a Consumer sees any error before the subscriber does, while subscription
 * and success signals pass straight through. Each subscription builds a DoOnErrorObserver around
 * the downstream observer and subscribes it to the source. onError runs the action first, then
 * forwards either the original error or a CompositeException of both errors.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;

public final class SingleDoOnError<T> extends Single<T>
{
  public final Consumer<? super Throwable> onErrorAction;
  public final SingleSource<T> source;

  public SingleDoOnError(SingleSource<T> paramSingleSource, Consumer<? super Throwable> paramConsumer)
  {
    this.source = paramSingleSource;
    this.onErrorAction = paramConsumer;
  }

  public void subscribeActual(SingleObserver<? super T> paramSingleObserver)
  {
    // A fresh observer per subscriber means subscriptions share no state, and the source is
    // subscribed again each time.
    this.source.subscribe(new DoOnErrorObserver(paramSingleObserver));
  }

  public final class DoOnErrorObserver
    implements SingleObserver<T>
  {
    public final SingleObserver<? super T> downstream;

    public DoOnErrorObserver(SingleObserver<? super T> paramSingleObserver)
    {
      this.downstream = paramSingleObserver;
    }

    public void onError(Throwable paramThrowable)
    {
      try
      {
        SingleDoOnError.this.onErrorAction.accept(paramThrowable);
      }
      catch (Throwable localThrowable1)
      {
        // A failing action is thrown past this observer if Exceptions.throwIfFatal throws it.
        // Otherwise it is combined with the original error in a CompositeException.
        Exceptions.throwIfFatal(localThrowable1);
        paramThrowable = new CompositeException(paramThrowable, localThrowable1);
      }
      this.downstream.onError(paramThrowable);
    }

    public void onSubscribe(Disposable paramDisposable)
    {
      // The source's Disposable is handed down unchanged, so disposing downstream acts on the
      // source directly.
      this.downstream.onSubscribe(paramDisposable);
    }

    public void onSuccess(T paramT)
    {
      this.downstream.onSuccess(paramT);
    }
  }
}
