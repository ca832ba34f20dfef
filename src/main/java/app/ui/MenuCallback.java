package app.ui;

/**
 * Menu action callback, with or without an action string.
 */
public interface MenuCallback {
    void setUpSpinner(MainActivityBase activity);
    
    void selectValue(MainActivityBase activity, String action);
}
