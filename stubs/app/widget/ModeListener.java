// Stand-in for appcompat's AppCompatCallback (told when an action mode ends), under the name
// app.widget.ActionModeCallbackWrapper uses.
package app.widget;

public interface ModeListener {
    void onActionModeFinished();
}
