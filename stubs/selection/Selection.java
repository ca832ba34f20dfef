// Stand-in for the selection holder that app.ui.SetMoveTask (a library copy; which library is not
// known) moves values within: the selected and the deselected values, and a hook run after a
// change.
package selection;

import java.util.HashSet;
import java.util.Set;

public abstract class Selection {
    public final Set<Long> selected = new HashSet<>();
    public final Set<Long> deselected = new HashSet<>();

    /** Runs after a value has moved between the sets. */
    public abstract void update();
}
