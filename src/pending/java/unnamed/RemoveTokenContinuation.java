/*
 * A task continuation that, once the task finishes, passes its token and the task to the
 * deduplicator's b method. It then returns the same task, so the chain continues with it
 * unchanged.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.RequestDeduplicator;

public final class RemoveTokenContinuation implements Continuation {

    public final RequestDeduplicator deduplicator;

    public final String token;

    public RemoveTokenContinuation(RequestDeduplicator deduplicator, String token) {
        this.deduplicator = deduplicator;
        this.token = token;
    }

    @Override
    public final Object then(Task task) {
        RequestDeduplicator requests = deduplicator;
        String key = token;
        requests.b(key, task);
        return task;
    }
}
