// Stand-in for Google Play services Tasks (play-services-tasks).
package com.google.android.gms.tasks;

public final class Tasks {
    public static <TResult> Task<TResult> forException(Exception e) {
        return new Task<>(null, e);
    }
}
