package actions;

/**
 * Receives the events posted on an EventBus.
 */
public interface EventConsumer {
    void accept(Object event);
}
