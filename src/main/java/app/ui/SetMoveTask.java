/*
 * Moves a value from the owner's selected set to its deselected set and calls update, but only
 * when the value is currently selected.
 */
package app.ui;

import selection.Selection;

import java.util.Set;

public final class SetMoveTask implements Runnable {
    public final long value;
    public final Selection owner;

    public SetMoveTask(Selection owner, long value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        // The long is boxed to a Long, so it matches only Long elements.
        if (((Set) owner.selected).contains(value)) {
            ((Set) owner.selected).remove(value);
            ((Set) owner.deselected).add(value);
            owner.update();
        }
    }
}
