// Stand-in for appcompat's ActionMode.Callback, under the name app.widget.ActionModeCallbackWrapper
// uses.
package mode;

import android.view.MenuItem;

import menu.MenuModel;

public interface ModeCallback {
    boolean onModeCreated(Mode mode, MenuModel menu);

    boolean onModePrepared(Mode mode, MenuModel menu);

    boolean onItemClicked(Mode mode, MenuItem item);

    void onModeDestroyed(Mode mode);
}
