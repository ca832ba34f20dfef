package app.ui.button;

import android.os.Parcel;
import android.os.Parcelable;

import support.StateCreator;

public final class SavedState extends savedstate.ParcelableState {
    /**
     * The creator is built with 5, a number whose meaning stays inside StateCreator.
     */
    public static final Parcelable.Creator<SavedState> CREATOR = new StateCreator(5);
    public boolean checked;

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        if (classLoader == null) {
            SavedState.class.getClassLoader();
        }
        // Reads after the super state, in the same order writeToParcel writes: super state first,
        // then checked as 1 or 0.
        this.checked = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.superState, flags);
        parcel.writeInt(this.checked ? 1 : 0);
    }

    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
