/*
 * Wraps a callback with a mode number and runs it when run is called. Every mode runs the same
 * callback; all of them except mode 1 skip a null callback.
 */
package app.ui;

import app.cards.BaseTableLayout;

public final class RunnableDispatcher implements Runnable {

    public final int mode;
    public final Runnable callback;

    public RunnableDispatcher(int kind, Runnable task) {

        mode = kind;
        callback = task;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                if (callback != null) {
                    callback.run();
                }
                return;
            }

            case 1:
                // Mode 1 has no null check, so a null callback throws a NullPointerException here.
                callback.run();
                return;

            case 2: {
                if (callback != null) {
                    callback.run();
                }
                return;
            }

            case 3:
                if (callback != null) {
                    callback.run();
                }
                return;

            case 4:
                if (callback != null) {
                    callback.run();
                }
                return;

            case 5:
                if (callback != null) {
                    callback.run();
                }
                return;

            default:
                if (callback != null) {
                    callback.run();
                }
                return;
        }
    }
}
