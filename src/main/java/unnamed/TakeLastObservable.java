/*
 * Re-emits only the final count items of an Observable, and only once it completes. The observer
 * is itself an ArrayDeque: onNext appends each item after dropping the oldest when the deque
 * already holds count items, and onComplete drains it in arrival order. The observer is also
 * handed downstream as the Disposable, so disposing sets cancelled and disposes the upstream.
 */
package unnamed;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.ArrayDeque;

public final class TakeLastObservable<T> extends AbstractObservableWithUpstream<T, T>
{
  public final int count;

  public TakeLastObservable(ObservableSource<T> paramObservableSource, int paramInt)
  {
    super(paramObservableSource);
    this.count = paramInt;
  }

  public void subscribeActual(Observer<? super T> paramObserver)
  {
    this.source.subscribe(new TakeLastObserver(paramObserver, this.count));
  }

  public static final class TakeLastObserver<T> extends ArrayDeque<T>
    implements Observer<T>, Disposable
  {
    public final int count;
    public final Observer<? super T> downstream;
    public volatile boolean cancelled;
    public Disposable upstream;

    public TakeLastObserver(Observer<? super T> paramObserver, int paramInt)
    {
      this.downstream = paramObserver;
      this.count = paramInt;
    }

    public void dispose()
    {
      if (!this.cancelled)
      {
        this.cancelled = true;
        this.upstream.dispose();
      }
    }

    public boolean isDisposed()
    {
      return this.cancelled;
    }

    public void onComplete()
    {
      Observer localObserver = this.downstream;
      while (true)
      {
        // Checked before every item, so a dispose during draining stops emission and also
        // suppresses onComplete.
        if (this.cancelled)
          return;
        Object localObject = poll();
        if (localObject == null)
          break;
        localObserver.onNext(localObject);
      }
      if (!this.cancelled)
        localObserver.onComplete();
    }

    public void onError(Throwable paramThrowable)
    {
      // Buffered items are not emitted when the source fails.
      this.downstream.onError(paramThrowable);
    }

    public void onNext(T paramT)
    {
      // Example with count 2: after a and b the deque is [a, b]; c finds the size equal to count,
      // so a is polled and the deque becomes [b, c].
      if (this.count == size())
        poll();
      offer(paramT);
    }

    public void onSubscribe(Disposable paramDisposable)
    {
      // validate accepts the Disposable only when no upstream has been set yet.
      if (DisposableHelper.validate(this.upstream, paramDisposable))
      {
        this.upstream = paramDisposable;
        this.downstream.onSubscribe(this);
      }
    }
  }
}
