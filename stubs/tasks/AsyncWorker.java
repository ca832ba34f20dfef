// Stand-in for androidx.loader's ModernAsyncTask (package-private there), as named in the merged
// tasks.ThreadTask: the flags its worker sets, the job it runs and the result it posts.
package tasks;

import java.util.concurrent.atomic.AtomicBoolean;

public class AsyncWorker {
    /** The background work. */
    public interface Job {
        Object execute();
    }

    public final AtomicBoolean started = new AtomicBoolean();
    public final AtomicBoolean failed = new AtomicBoolean();
    public final Job job;
    public Object result;

    public AsyncWorker(Job job) {
        this.job = job;
    }

    public void finish(Object result) {
        this.result = result;
    }
}
