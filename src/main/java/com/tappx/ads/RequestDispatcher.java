/*
 * Accepts network requests whose URL begins with "http", wraps each one in a task that the
 * executor runs, and routes each finished request through the retry policy before the executor
 * delivers it. The constructor attaches the retry policy to this dispatcher, so the policy can
 * call back into onRetry.
 */
package com.tappx.ads;

import android.content.Context;

import unnamed.NetworkRequestTask;
import unnamed.RetryPolicy;

// Request queue that only accepts http URLs and hands requests over to the executor,
// delegating retries to the retry policy.
public final class RequestDispatcher implements RequestQueue {

    private final RequestExecutor delivery;
    private final RetryPolicy retryPolicy;

    public RequestDispatcher(Context context) {
        this(RequestExecutors.create(context),new RetryPolicy());
    }

    /**
     * The policy is attached only after both fields are assigned, so any callback it makes into
     * this dispatcher sees a usable executor and policy.
     */
    public RequestDispatcher(RequestExecutor delivery, RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        this.delivery = delivery;
        retryPolicy.attach(this);
    }

    @Override
    public void enqueue(NetworkRequest<?> request) {

        //Check if request is an HTTP request
        if(!isHttpUrl(request.getUrl())) {
            final NetworkResponse.ErrorListener listener = request.getErrorListener();
            // A rejected request with no error listener is dropped without any report.
            if(listener != null) {
                NetworkError error = new NetworkError(NetworkError.Reason.PARSE_ERROR);
                listener.onErrorResponse(error);
            }
            return;
        }

        RequestTask requestRunnable = new NetworkRequestTask<>(request);

        requestRunnable.setRequest(request);

        delivery.execute(requestRunnable);
    }

    @Override
    public void onRequestFinished(NetworkRequest request) {
        // When the policy claims the request, for example to retry it, delivery is skipped.
        if(retryPolicy.intercept(request)) {
            return;
        }
        delivery.deliver(request);
    }

    private boolean isHttpUrl(String url) {
        return url != null && url.startsWith("http");
    }

    @Override
    public void onRetry(NetworkRequest<?> request, int priority) {
        retryPolicy.schedule(request,priority);
    }
}
