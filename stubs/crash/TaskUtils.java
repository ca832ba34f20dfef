// Stand-in for Crashlytics' task utilities, as named in the merged app.input.DispatchingCallback.
package crash;

public class TaskUtils {
    public static java.util.concurrent.ExecutorService EXECUTOR;
}
