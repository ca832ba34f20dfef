// Stand-in for Google Play services Tasks (play-services-tasks): the continuation of a task.
package com.google.android.gms.tasks;

public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
