// Stand-in for the menu an appcompat action mode hands its callback, under the name
// app.widget.ActionModeCallbackWrapper uses.
package menu;

import android.view.Menu;

public interface MenuModel extends Menu {
}
