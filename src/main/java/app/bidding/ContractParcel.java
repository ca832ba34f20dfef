package app.bidding;

import android.os.Parcel;
import android.os.Parcelable;

import bridge.bid.Contract;

/**
 * Carries a possibly null Contract as one string. Null travels as an empty string.
 */
public final class ContractParcel implements Parcelable {
    public final Contract contract;

    /**
     * Constructor.
     *
     * @param contract the contract, may be null.
     */
    public ContractParcel(final Contract contract) {
        this.contract = contract;
    }

    public ContractParcel(Parcel in) {
        final String str = in.readString();
        // An empty string comes back as null. Anything else goes to the Contract string
        // constructor, so toString output must parse back the same way.
        contract = (str.equals("") ? null : new Contract(str));
    }

    public static final Parcelable.Creator<ContractParcel> CREATOR = new Parcelable.Creator<ContractParcel>() {
        @Override
        public ContractParcel createFromParcel(Parcel in) {
            return new ContractParcel(in);
        }

        @Override
        public ContractParcel[] newArray(int size) {
            return new ContractParcel[size];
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
        out.writeString(contract == null ? "" : contract.toString());
    }
}
