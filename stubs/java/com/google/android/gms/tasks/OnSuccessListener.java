/*
 * Stand-in for Play services Tasks (outside code that can't be had): the callback a Task calls,
 * on the main thread, with its result when it succeeded.
 */
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {

    void onSuccess(TResult result);
}
