// Stand-in for appcompat's SupportActionModeWrapper.CallbackWrapper (an action-mode callback), under
// the name app.widget.ActionModeCallbackWrapper uses.
package callbacks;

import mode.ModeCallback;

public interface StandardModeCallback extends ModeCallback {
}
