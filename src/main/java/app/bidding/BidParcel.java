package app.bidding;

import android.os.Parcel;
import android.os.Parcelable;

import bridge.bid.Bid;

/**
 * Carries a possibly null Bid as a single string. Null is written as an empty string.
 */
final public class BidParcel implements Parcelable {
  public final Bid bid;

  /**
   * Constructor.
   *
   * @param bid the bid, may be null.
   */
  public BidParcel(final Bid bid) {
    this.bid = bid;
  }

  public BidParcel(Parcel in) {
    final String str = in.readString();
    // An empty string is read back as null; any other string is parsed with Bid.fromString, so
    // toString output must round-trip through it.
    this.bid = (str.equals("") ? null : Bid.fromString(str));
  }

  public static final Creator<BidParcel> CREATOR = new Parcelable.Creator<BidParcel>() {
        @Override
        public BidParcel createFromParcel(Parcel in) {
            return new BidParcel(in);
        }

        @Override
        public BidParcel[] newArray(int size) {
            return new BidParcel[size];
        }
    };

  /**
   * Describe the kinds of special objects contained in this Parcelable
   * instance's marshaled representation. For example, if the object will
   * include a file descriptor in the output of {@link #writeToParcel(Parcel,
   * int)}, the return value of this method must include the
   * {@link #CONTENTS_FILE_DESCRIPTOR} bit.
   *
   * @return a bitmask indicating the set of special object types marshaled
   * by this Parcelable object instance.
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
   *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
   */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(bid == null ? "" : bid.toString());
  }
}
