package app.ui;

/**
 * Binds a main-menu spinner: sets it up once, then selects a stored value.
 */
public interface MenuCallback {
    void setUpSpinner(MainActivityBase activity);
    
    void selectValue(MainActivityBase activity, String value);
}
