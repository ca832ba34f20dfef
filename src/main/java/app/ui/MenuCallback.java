package app.ui;

/**
 * Menu action callback, with or without an action string.
 */
public interface MenuCallback {
    void onMenuAction(MainActivityBase activity);
    
    void onMenuAction(MainActivityBase activity, String action);
}
