/*
 * Stand-in for Play services Tasks (outside code that can't be had): the callback a Task calls,
 * on the main thread, with its exception when it failed.
 */
package com.google.android.gms.tasks;

public interface OnFailureListener {

    void onFailure(Exception e);
}
