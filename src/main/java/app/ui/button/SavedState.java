/*
 * Saved view state that adds a checked flag to the parent state. It writes the parent state
 * followed by an int, 1 for checked and 0 otherwise, and reads them back in the same order.
 */
package app.ui.button;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class SavedState extends AbsSavedState {
    /**
     * As a ClassLoaderCreator it serves both parcel forms; the form without a loader passes null.
     */
    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.ClassLoaderCreator<SavedState>() {
        @Override
        public SavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
            return new SavedState(parcel, classLoader);
        }

        @Override
        public SavedState createFromParcel(Parcel parcel) {
            return new SavedState(parcel, null);
        }

        @Override
        public SavedState[] newArray(int size) {
            return new SavedState[size];
        }
    };
    public boolean checked;

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        if (classLoader == null) {
            SavedState.class.getClassLoader();
        }
        // Any stored value other than 1 reads as unchecked.
        this.checked = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(getSuperState(), flags);
        parcel.writeInt(this.checked ? 1 : 0);
    }

    /**
     * Used when saving: wraps the parent state, with checked starting false until set.
     */
    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
