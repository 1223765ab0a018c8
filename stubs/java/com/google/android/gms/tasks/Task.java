/*
 * Stand-in for Play services Tasks (outside code that can't be had): the result of an operation.
 * The in-process document store finishes its work synchronously, so every Task here is created
 * already complete, holding either a result or an exception. Listeners are still called later, on
 * the main thread, as with the real one.
 */
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {

    private final TResult result;
    private final Exception exception;

    /**
     * Creates a completed task: successful with the given result when exception is null,
     * otherwise failed with that exception.
     */
    public Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    /**
     * Returns the result of a successful task; throws a RuntimeException wrapping the failure
     * otherwise.
     */
    public TResult getResult() {
        // A failed task throws a plain RuntimeException here, unlike Play services, which throws
        // RuntimeExecutionException.
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }

    public Task<TResult> addOnSuccessListener(final OnSuccessListener<? super TResult> listener) {
        if (exception == null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
        }
        return this;
    }

    public Task<TResult> addOnFailureListener(final OnFailureListener listener) {
        if (exception != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onFailure(exception));
        }
        return this;
    }
}
