// Stand-in for part of the tappx SDK (not served by any registry here).
// Runs the request tasks on a worker thread.
package com.tappx.ads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestExecutor {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void execute(RequestTask task) {
        executor.execute(task);
    }

    public void deliver(NetworkRequest request) {
    }
}
