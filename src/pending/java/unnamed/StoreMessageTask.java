/*
 * A Callable that, when run, passes its message to the storage client's d method and returns that
 * same message as its result.
 */
package unnamed;

import com.google.firebase.inappmessaging.internal.ProtoStorageClient;
import com.google.protobuf.AbstractMessageLite;

import java.util.concurrent.Callable;

public final class StoreMessageTask implements Callable {
    public final ProtoStorageClient storage;
    public final AbstractMessageLite message;

    public StoreMessageTask(ProtoStorageClient storage, AbstractMessageLite message) {
        this.storage = storage;
        this.message = message;
    }

    @Override
    public final Object call() {
        ProtoStorageClient client = storage;
        AbstractMessageLite msg = message;
        client.d(msg);
        return msg;
    }
}
