package app.ui;

import app.cards.BaseTableLayout;

/**
 * Runs the callback. Mode 1 requires a non-null callback; every other mode skips a null one.
 */
public final class RunnableDispatcher implements Runnable {

    public final int mode;
    public final Runnable callback;

    public RunnableDispatcher(int kind, Runnable task) {

        mode = kind;
        callback = task;
    }

    @Override
    public final void run() {
        int action = mode;
        Runnable runnable = callback;
        switch (action) {
            case 0: {
                if (runnable != null) {
                    runnable.run();
                }
                return;
            }

            case 1:
                runnable.run();
                return;

            case 2: {
                if (runnable != null) {
                    runnable.run();
                }
                return;
            }

            case 3:
                if (runnable != null) {
                    runnable.run();
                }
                return;

            case 4:
                if (runnable != null) {
                    runnable.run();
                }
                return;

            case 5:
                if (runnable != null) {
                    runnable.run();
                }
                return;

            default:
                if (runnable != null) {
                    runnable.run();
                }
                return;
        }
    }
}
