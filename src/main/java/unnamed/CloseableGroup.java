/*
 * A Disposable that collects child disposables and disposes them all once. add stores children
 * under a lock, and re-checks the volatile closed flag there. After dispose, any newly added child
 * is disposed at once instead of being stored. dispose detaches the list under the lock and then
 * disposes the children outside it.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import rx.exceptions.Exceptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public final class CloseableGroup implements Disposable {

    public final ReentrantLock lock = new ReentrantLock();
    public LinkedList<Disposable> children;
    public volatile boolean closed;

    /**
     * Disposes every child even if some throw; the collected errors are raised together by
     * throwIfAny after the loop, and nothing is raised when errors stays null.
     */
    public static void closeAll(Collection<Disposable> disposables) {
        if (disposables == null) {
            return;
        }

        List<Throwable> errors = null;

        for (Disposable child : disposables) {
            try {
                child.dispose();
            } catch (Throwable error) {
                if (errors == null) {
                    errors = new ArrayList<>();
                }
                errors.add(error);
            }
        }

        Exceptions.throwIfAny(errors);
    }

    public void add(Disposable disposable) {
        if (disposable.isDisposed()) {
            return;
        }
        // The unlocked check skips the lock once closed; the locked re-check handles a dispose
        // racing in between.
        if (!closed) {
            lock.lock();
            try {
                if (!closed) {
                    LinkedList<Disposable> children = this.children;
                    if (children == null) {
                        children = new LinkedList<>();
                        this.children = children;
                    }
                    children.add(disposable);
                    return;
                }
            } finally {
                lock.unlock();
            }
        }
        // Already closed: dispose the newcomer right away
        disposable.dispose();
    }

    @Override
    public boolean isDisposed() {
        return closed;
    }

    @Override
    public void dispose() {
        if (!closed) {
            List<Disposable> toClose;
            lock.lock();
            try {
                if (closed) {
                    return;
                }
                // Setting closed and taking the list while holding the lock means a concurrent add
                // either makes it into toClose or sees closed and disposes its own child.
                closed = true;
                toClose = children;
                children = null;
            } finally {
                lock.unlock();
            }
            // Runs outside the lock so child dispose calls cannot block add or re-enter under it.
            closeAll(toClose);
        }
    }
}
