package flags;

import cards.bridge.Card;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * The points each side won in a hand: "highCard:lowCard:flags0:flags1[:flags2:flags3]", each
 * flags part the ScoreFlag names joined by ','. An empty card part means none.
 */
public final class FollowRuleTable implements Serializable {
  public final Card highCard;
  public final Card lowCard;
  public final List flagsByIndex = new ArrayList();

  public FollowRuleTable(String text) {
    String[] parts = text.split(":", -1);
    highCard = parts[0].isEmpty() ? null : Card.get(parts[0]);
    lowCard = parts[1].isEmpty() ? null : Card.get(parts[1]);
    for (int i = 2; i < parts.length; i++) {
      EnumSet<ScoreFlag> flags = EnumSet.noneOf(ScoreFlag.class);
      for (String name : parts[i].split(",")) {
        if (!name.isEmpty()) {
          flags.add(ScoreFlag.valueOf(name));
        }
      }
      flagsByIndex.add(flags);
    }
  }
}
