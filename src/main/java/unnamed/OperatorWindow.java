/*
 * Splits a stream of items into a stream of windows, each a PublishSubject that gets up to count
 * consecutive items, with a new one opened every skip items. call picks the subscriber for each
 * child. Both subscribers send terminal events to every open window before the child. Both request
 * all upstream items at once. They unsubscribe from upstream only after the child has unsubscribed
 * and no window is still being filled.
 */
package unnamed;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.subjects.PublishSubject;
import rx.subscriptions.Subscriptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class OperatorWindow<T> implements Observable.Operator<Observable<T>, T>
{

	public final int count;
	public final int skip;

	public OperatorWindow(int _count, int _skip)
	{
		count = _count;
		skip = _skip;
	}

	@Override
	public Subscriber<? super T> call(Subscriber<? super Observable<T>> child)
	{
		// With skip equal to count, each item belongs to exactly one window, so a single current
		// subject is enough. Any other pair needs the list-based subscriber, such as count 3 skip
		// 2 (windows overlap) or count 2 skip 3 (items between windows are dropped).
		if (skip == count)
		{
			return new ExactWindowSubscriber(child);
		}
		return new OverlappingWindowSubscriber(child);
	}

	public final class ExactWindowSubscriber extends Subscriber<T>
	{
		public final Subscriber<? super Observable<T>> child;

		public PublishSubject<T> window;
		public int count2;

		/**
		 * True while no window is being filled. It is set false as a window opens and back to true
		 * once that window completes, so the child's unsubscribe callback cuts upstream only
		 * between windows.
		 */
		public volatile boolean windowOpen = true;

		public final Subscription p2 = this;

		public ExactWindowSubscriber(Subscriber<? super Observable<T>> _child)
		{
			child = _child;
			// If the child unsubscribes mid-window, upstream is kept so the current window still
			// gets its count items. onNext then unsubscribes once that window completes.
			child.add(Subscriptions.create(new Action0()
			{
				@Override
				public void call()
				{
					if(windowOpen)
						p2.unsubscribe();
				}
			}));
		}

		@Override
		public void onCompleted()
		{
			PublishSubject<T> w = window;
			if (w != null)
			{
				w.onCompleted();
			}
			child.onCompleted();

		}

		@Override
		public void onError(Throwable e)
		{
			PublishSubject<T> w = window;
			if (w != null)
			{
				w.onError(e);
			}
			child.onError(e);
		}

		@Override
		public void onNext(T t)
		{
			if (window ==null)
			{
				windowOpen = false;
				window = PublishSubject.create();

				child.onNext(window);
			}

			window.onNext(t);

			count2++;
			// With count 3, the third, sixth and ninth items complete the current window, and the
			// next item opens a fresh one. count must be positive, or the modulo throws.
			if (count2 % count == 0)
			{
				window.onCompleted();
				window =null;
				windowOpen=true;
				if (child.isUnsubscribed())
				{
					p2.unsubscribe();
				}
			}
		}

		@Override
		public void onStart()
		{
			// Asks for every upstream item at once, because windows are fed regardless of how fast
			// the child consumes them.
			request(Long.MAX_VALUE);
		}

	}

	public final class OverlappingWindowSubscriber extends Subscriber<T>
	{
		public final Subscriber<? super Observable<T>> child;

		public final List<WindowEntry<T>> openWindows;

		public int count2;

		public final Subscription p3 = this;

		public OverlappingWindowSubscriber(Subscriber<? super Observable<T>> _child)
		{
			openWindows = new LinkedList<WindowEntry<T>>();
			child = _child;
			child.add(Subscriptions.create(new Action0()
			{
				@Override
				public void call()
				{
					if (openWindows == null || openWindows.size() == 0)
					{
						p3.unsubscribe();
					}
				}
			}));
		}

		@Override
		public void onCompleted()
		{
			List<WindowEntry<T>> list = new ArrayList<WindowEntry<T>>(openWindows);

			// The list is copied and cleared first, so any onNext that reaches this subscriber
			// while windows are being completed sees no open windows.
			openWindows.clear();
			for (WindowEntry<T> we : list)
			{
				we.subject.onCompleted();
			}

			child.onCompleted();
		}

		@Override
		public void onError(Throwable e)
		{
			List<WindowEntry<T>> list = new ArrayList<WindowEntry<T>>(openWindows);

			openWindows.clear();
			for (WindowEntry<T> we : list)
			{
				we.subject.onError(e);
			}

			child.onError(e);
		}

		@Override
		public void onNext(T t)
		{
			// every skip-th item opens a new window
			if ((count2++ % skip) == 0 && !child.isUnsubscribed())
			{

				WindowEntry<T> entry = createWindow();
				openWindows.add(entry);

				child.onNext(entry.window);
			}

			Iterator<WindowEntry<T>> it = openWindows.iterator();
			while (it.hasNext())
			{
				final WindowEntry<T> we = it.next();
				we.subject.onNext(t);
				int c = ++we.emitted;
				if (c == count)
				{
					it.remove();
					we.subject.onCompleted();
				}
			}
			// Finishes an unsubscribe that the child's callback deferred because windows were
			// still open.
			if (openWindows.size() == 0 && child.isUnsubscribed())
			{
				p3.unsubscribe();
			}
		}

		@Override
		public void onStart()
		{
			request(Long.MAX_VALUE);
		}

		public WindowEntry<T> createWindow()
		{
			PublishSubject<T> s = PublishSubject.create();
			return new WindowEntry<T>(s, s);
		}
	}

	/**
	 * subject and window are the same PublishSubject, typed once as the Observer that gets items
	 * and once as the Observable given to the child. emitted counts the items delivered so far.
	 */
	public static final class WindowEntry<T>
	{
		public final Observer<T> subject;
		public final Observable<T> window;
		public int emitted;

		public WindowEntry(Observer<T> _subject, Observable<T> _window)
		{
			subject = _subject;
			window = _window;
		}
	}
}
