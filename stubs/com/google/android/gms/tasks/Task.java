package com.google.android.gms.tasks;

/**
 * Stand-in for Google Play services' Task (Play services are not served): a task that is already
 * complete with its result, so a success listener runs at once with it.
 */
public class Task<TResult> {
    private final TResult result;

    public Task(TResult result) {
        this.result = result;
    }

    public TResult getResult() {
        return result;
    }

    public boolean isSuccessful() {
        return true;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        listener.onSuccess(result);
        return this;
    }
}
