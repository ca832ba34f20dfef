/*
 * Runs a callback for a table layout, chosen by mode: 0 resets the trick and then always runs it,
 * while any other mode runs it only while the host's trackedSet still holds it.
 */
package app.cards;

import java.util.HashSet;

public final class GuardedRunnable implements Runnable {
    public final int mode;
    public final BaseTableLayout host;
    public final Runnable callback;

    public GuardedRunnable(BaseTableLayout host, Runnable callback, int mode) {
        this.mode = mode;
        this.host = host;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                host.resetTrick();
                callback.run();
                return;
            }

            default: {
                // Runs the callback only while it is still pending, then clears it
                HashSet<Runnable> pending = host.trackedSet;
                if (pending.contains(callback)) {
                    callback.run();
                    // Removing it after the run makes the callback one-shot: a later run of this
                    // task finds it gone and skips it.
                    pending.remove(callback);
                }
                return;
            }
        }
    }
}
