/*
 * Forwards a LiveData Boolean to the activity's applyAdChoice, treating a null value as false.
 */
package app.ui;

public final class LiveDataObserver implements androidx.lifecycle.Observer {

    public final PitchBaseActivity activity;

    public LiveDataObserver(PitchBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        Boolean enabled = (Boolean) value;
        boolean choice = enabled != null && enabled;
        activity.applyAdChoice(choice);
    }
}
