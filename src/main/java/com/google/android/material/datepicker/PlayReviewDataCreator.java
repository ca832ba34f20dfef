/*
 * Parcelable creator chosen by a kind number. Only kind 7 is handled: it rebuilds a PlayReviewData
 * field by field from text forms and ints. Any other kind throws from both methods.
 */
package com.google.android.material.datepicker;

import android.os.Parcel;
import android.os.Parcelable;

import app.game.rules.BidOptions;
import app.pitch.HandEnd;
import bridge.bid.Contract;
import cards.bridge.CardList;
import cards.bridge.Trick2;
import play.review.PlayReviewData;

import java.util.List;

/**
 * Parcel creator; kind 7 reads a {@link PlayReviewData} in the order writeToParcel wrote it.
 */
public final class PlayReviewDataCreator implements Parcelable.Creator {
  public final int kind;

  public PlayReviewDataCreator(int kind) {
    this.kind = kind;
  }

  @Override
  public Object createFromParcel(Parcel in) {
    switch (kind) {
      case 7: {
        PlayReviewData data = new PlayReviewData();
        // Reads must follow the writer's order exactly, because Parcel values carry no names; one
        // shifted read would parse the wrong text into every later field.
        data.rules = new BidOptions(in.readString());
        data.dealerIndex = in.readInt();
        data.dealtHands = new HandEnd(in.readString());
        String handState = in.readString();
        // The hand state is the only field read here that may be absent: a null string leaves it
        // null, while the other texts are parsed directly.
        data.handState = handState == null ? null : new CardList(handState);
        data.playHands = new HandEnd(in.readString());
        data.trickHistory = Trick2.parseTricks(in.readString());
        // The flag travels as an int, and only 1 reads as true.
        data.handOverClaim = in.readInt() == 1;
        data.playerIndex = in.readInt();
        data.contract = new Contract(in.readString());
        // The hands list comes back through Java serialization and is cast unchecked.
        data.hands = (List) in.readSerializable();
        return data;
      }
      default:
        throw new IllegalStateException("kind " + kind);
    }
  }

  @Override
  public Object[] newArray(int size) {
    switch (kind) {
      case 7:
        return new PlayReviewData[size];
      default:
        throw new IllegalStateException("kind " + kind);
    }
  }
}
