/*
 * Orders values in one of several ways chosen by the mode given at construction. Each mode casts
 * both arguments to the type it expects, so mixing types throws ClassCastException. Mode 0
 * compares byte arrays, 1 to 4 compare files or attribute keys, and any other mode orders card
 * positions.
 */
package app.font.loading;

import app.cards.CardPosition;
import cache.EventLogWriter;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.io.File;
import java.util.Comparator;

public final class SortingComparator implements Comparator {

  public final int mode;

  public SortingComparator(int mode) {
    this.mode = mode;
  }

  @Override
  public final int compare(Object a, Object b) {
    switch (this.mode) {
      case 0:
        final byte[] aBytes = (byte[])a;
        final byte[] bBytes = (byte[])b;

        // Shorter arrays always sort first, so contents are compared only when the lengths match.
        if (aBytes.length == bBytes.length) {
          for (int i = 0; i < aBytes.length; i++) {
            final byte aByte = aBytes[i];
            final byte bByte = bBytes[i];
            if (aByte != bByte) {
              // Bytes are signed, so 0x80 (-128) sorts before 0x01; the int subtraction cannot
              // overflow.
              return aByte - bByte;
            }
          }
          return 0;
        } else {
          return aBytes.length - bBytes.length;
        }
      case 1:
        // newest first
        File file = (File)a;
        File otherFile = (File)b;
        return Long.compare(otherFile.lastModified(), file.lastModified());
      case 2:
        CrashlyticsReport.CustomAttribute attribute = (CrashlyticsReport.CustomAttribute)a;
        CrashlyticsReport.CustomAttribute otherAttribute = (CrashlyticsReport.CustomAttribute)b;
        return attribute.getKey().compareTo(otherAttribute.getKey());
      case 3:
        // A name shorter than EventLogWriter.EVENT_NAME_LENGTH characters makes substring throw.
        return ((File)a).getName().substring(0, EventLogWriter.EVENT_NAME_LENGTH).compareTo(((File)b).getName().substring(0, EventLogWriter.EVENT_NAME_LENGTH));
      case 4:
        // Arguments are swapped, so names sort in descending order.
        return ((File)b).getName().compareTo(((File)a).getName());
      default:
        final CardPosition posA = (CardPosition)a;
        final CardPosition posB = (CardPosition)b;

        final int cardsAfterDealtA = posA.numCardsInHand - posA.cardIndex;
        final int cardsAfterDealtB = posB.numCardsInHand - posB.cardIndex;

        // More cards left after cardIndex sorts first. Example: A (5 in hand, index 2) leaves 3
        // and B (5, index 4) leaves 1, so the result is -1 and A comes first. On a tie the larger
        // handIndex comes first.
        return cardsAfterDealtB < cardsAfterDealtA ? -1 : (cardsAfterDealtA < cardsAfterDealtB ? 1 : posB.handIndex - posA.handIndex);
    }
  }
}
