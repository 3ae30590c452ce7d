package com.google.android.gms.tasks;

/** Stand-in for Google Play services' OnSuccessListener (Play services are not served). */
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
