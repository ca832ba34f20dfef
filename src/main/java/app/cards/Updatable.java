package app.cards;

/**
 * Interface supported by various classes so they can be updated.
 */
public interface Updatable {

    /**
     * Updates the state of the implementing class.
     */
    void update();
}
