package app.bidding;

import android.os.Parcel;
import android.os.Parcelable;

import app.game.rules.GameState;

/**
 * Carries the round score through Java serialization, not field-by-field writes.
 */
public final class RoundScoreParcel implements Parcelable {
    public final GameState roundScore;

    /**
     * Constructor.
     *
     * @param roundScore the round score.
     */
    public RoundScoreParcel(final GameState roundScore) {
        this.roundScore = roundScore;
    }

    public RoundScoreParcel(Parcel in) {
        // The read mirrors writeToParcel. Changing GameState's serialized form can stop previously
        // written parcels from being restored.
        this.roundScore = (GameState) in.readSerializable();
    }

    public static final Parcelable.Creator<RoundScoreParcel> CREATOR = new Parcelable.Creator<RoundScoreParcel>() {
        @Override
        public RoundScoreParcel createFromParcel(Parcel in) {
            return new RoundScoreParcel(in);
        }

        @Override
        public RoundScoreParcel[] newArray(int size) {
            return new RoundScoreParcel[size];
        }
    };

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation. For example, if the object will include a file descriptor in the
     * output of {@link #writeToParcel(Parcel, int)}, the return value of this method must include the
     * {@link Parcelable#CONTENTS_FILE_DESCRIPTOR} bit.
     *
     * @return a bitmask indicating the set of special object types marshaled by the Parcelable.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param out   The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or {@link Parcelable#PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeSerializable(roundScore);
    }
}
