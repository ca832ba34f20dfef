// Stand-in for appcompat's ActionMode (androidx.appcompat.view), under the name
// app.widget.ActionModeCallbackWrapper uses.
package mode;

public interface Mode {
    /** Ends the action mode. */
    void finish();
}
