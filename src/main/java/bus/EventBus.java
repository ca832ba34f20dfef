package bus;

import android.os.Handler;
import android.os.Looper;

import actions.EventConsumer;
import events.GameEvent;

import java.util.ArrayList;

/**
 * Hands each posted event to every subscriber, in order, on the main thread.
 */
public final class EventBus {
    public final ArrayList<EventConsumer> subscribers = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public void post(GameEvent event) {
        handler.post(() -> {
            for (EventConsumer subscriber : new ArrayList<>(subscribers)) {
                subscriber.accept(event);
            }
        });
    }
}
