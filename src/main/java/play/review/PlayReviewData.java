package play.review;

import android.os.Parcel;
import android.os.Parcelable;

import app.game.rules.BidOptions;
import app.pitch.HandEnd;
import bridge.bid.Contract;
import cards.bridge.CardList;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable data used to start a play review
 */
public final class PlayReviewData implements Parcelable
{
  public int        playerIndex;

  /** The rules for the hand */
  public BidOptions rules;

  /** The index of the dealer */
  public int        dealerIndex;

  /** The contract for the hand */
  public Contract   contract;

  /** The hands and kitty as dealt */
  public HandEnd    dealtHands;

  public CardList   handState;

  /** The hands and kitty after the discard */
  public HandEnd    playHands;

  /** The play log of the hand */
  public List       trickHistory;

  /** True if the hand ended with a claim by {@link #playerIndex} */
  public boolean    handOverClaim;

  public List       hands;

  @Override
  public int describeContents()
  {
    return 0;
  }

  /**
   * Values are written in a fixed order that the reader must follow exactly: rules by name, most
   * objects as their string form, the claim flag as 1 or 0.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeString(rules.getCode());
    dest.writeInt(dealerIndex);
    dest.writeString(dealtHands.toString());
    dest.writeString(handState == null ? null : handState.toString());
    dest.writeString(playHands.toString());
    List history = trickHistory;
    // Square brackets are stripped and ", " becomes ",", so a list printing as "[a, b]" is written
    // as "a,b". Any bracket inside an entry's own text is removed too.
    dest.writeString(history.toString().replaceAll("[]\\[]", "").replaceAll(", ", ","));
    dest.writeInt(handOverClaim? 1: 0);
    dest.writeInt(playerIndex);
    dest.writeString(contract.toString());
    // Copied into an ArrayList so that a Serializable list is written whatever List type the field
    // holds.
    dest.writeSerializable(new ArrayList<>(hands));
  }

  public static final Creator<PlayReviewData> CREATOR = new com.google.android.material.datepicker.PlayReviewDataCreator(7);
}
