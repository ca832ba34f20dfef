// Stand-in for androidx.core's RequestExecutor.DefaultThreadFactory (the font loader's threads),
// under the name app.font.loading.FontLoader uses.
package app.font.loading;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

public class DefaultThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(() -> {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            runnable.run();
        }, "fonts-androidx");
    }
}
