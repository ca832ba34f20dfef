/*
 * Stores the bidding game's rules in SharedPreferences and turns them back into a BidOptions
 * object. loadRules reads each key, falling back to defaultRules or to the inherited owner values,
 * and applyGame writes the same keys back from a rules object. getInstance builds the single
 * shared instance lazily; on that first call it rewrites keys left in older layouts before
 * anything reads them. The static defaultCardMap is the base table that computeTransparentCards
 * copies and overrides, and the result is published in the static transparentCards.
 */
package app.bidding;

import android.content.SharedPreferences;

import com.google.common.collect.ImmutableMap;

import app.game.rules.BidAllowance;
import app.game.rules.BidCap;
import app.game.rules.BidOptions;
import app.game.rules.BidScoring;
import app.game.rules.DiscardCount;
import app.game.rules.DiscardRule;
import app.game.rules.ExtraPointRule;
import app.game.rules.FollowSuitRule;
import app.game.rules.GameScoreRule;
import app.game.rules.GameType;
import app.game.rules.HandSize;
import app.game.rules.JokerCount;
import app.game.rules.LeadRule;
import app.game.rules.BidRangeRule;
import app.game.rules.MeldRange;
import app.game.rules.MustBidRule;
import app.game.rules.Permission;
import app.game.rules.PointsOwner;
import app.game.rules.RankValue;
import app.game.rules.ScoreMode;
import app.game.rules.ScoringRule;
import app.game.rules.StartingSeat;
import app.game.rules.StockRefill;
import app.game.rules.Toggle;
import app.game.rules.TrumpChoice;
import app.game.rules.TrumpFlag;
import app.game.rules.TrumpStatus;
import app.game.rules.TrumpStatus2;
import app.pitch.EarlyFinishPolicy;
import app.pitch.ExchangeCount;
import app.pitch.ScoringMode;
import app.cards.CardImage;
import bridge.bid.Contract;
import cards.bridge.Card;
import cards.bridge.CardCollection;
import cards.bridge.CardList;
import cards.bridge.Suit;
import cards.bridge.Trick;
import cards.bridge.Trick2;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Reads and writes the bidding game's rules in SharedPreferences and converts between stored keys
 * and BidOptions fields. Each key names the field it fills, such as "kittyType" for kitty or
 * "pointsToGameOver" for pointsToGameOver. Keep the key strings unchanged, and identical in
 * loadRules and applyGame, or saved settings stop being read back.
 */
public final class GameSettings extends app.ui.GameSettings {


  /**
   * Fallback for every game-rule key that loadRules, getGameVariation and getDealerCanStealType
   * read. applyGame also stores its leadRule and followRule whenever the trump-only rule is on.
   */
  public static final BidOptions defaultRules
      = new BidOptions(GameType.PARTNERSHIP_AUCTION);

  /**
   * Returned by getHandOverShowCardsType when the handOverShowCardsType key has never been
   * written.
   */
  public static final PileState defaultHandOverShowCardsType
      = PileState.DEALT;

  /**
   * Filled only by getInstance. Once it is non-null, later getInstance calls return it directly
   * and never run the migrations again.
   */
  public static GameSettings instance;

  /**
   * Creates the instance from defaultRules, runs both one-time key migrations against its prefs,
   * and only then caches it. Code that reads settings through getInstance therefore always sees
   * the migrated keys.
   */
  public static GameSettings getInstance() {
    if (instance == null) {
      GameSettings settings = new GameSettings(defaultRules);
      SharedPreferences prefs = settings.prefs;
      // Migrate the old boolean setting to the dealer-can-steal type
      if (prefs.contains("dealerCanStealBid")) {
        // The key is known to exist here, so the false fallback is never the answer.
        boolean canSteal = prefs.getBoolean("dealerCanStealBid", false);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("dealerCanStealBid");
        // A stored true becomes the ANY_BID name and a stored false becomes NO.
        // getDealerCanStealType later parses these names with BidAllowance.valueOf.
        if (canSteal) {
          editor.putString("dealerCanStealType", BidAllowance.ANY_BID.toString());
        } else {
          editor.putString("dealerCanStealType", BidAllowance.NO.toString());
        }
        // apply updates the in-memory preferences at once and writes to disk later, so reads in
        // the same session already see the migrated key.
        editor.apply();
      }

      // Migrate the old win settings to the single game-over type
      if (prefs.contains("mustBidToWin")
          && prefs.contains("scorePointsOrderType")
          && prefs.contains("tieBreakerType")) {
        boolean mustBidToWin = prefs.getBoolean("mustBidToWin", false);
        OrderingMode scorePointsOrder = settings.readEnumPreference("scorePointsOrderType", OrderingMode.ORDERED, OrderingMode::valueOf);
        BonusRule tieBreakerType = settings.readEnumPreference("tieBreakerType", BonusRule.NONE, BonusRule::valueOf);
        ScoringRule scoringRule = null;
        // Combined mapping: ORDERED gives SCORE_POINTS_IN_ORDER whatever the other two values are.
        // DISABLED with mustBidToWin true gives MUST_BID_TO_WIN under either tie-breaker. DISABLED
        // with mustBidToWin false gives TIES_BIDDING_TEAM_WINS for BIDDER_WINS and
        // HIGHEST_SCORE_WINS for NONE.
        switch (tieBreakerType) {
          case BIDDER_WINS:
            switch (scorePointsOrder) {
              case DISABLED:
                scoringRule = ScoringRule.TIES_BIDDING_TEAM_WINS;
                if (mustBidToWin) {
                  scoringRule = ScoringRule.MUST_BID_TO_WIN;
                }
                break;
              case ORDERED:
                scoringRule = ScoringRule.SCORE_POINTS_IN_ORDER;
            }
            break;
          case NONE:
            switch (scorePointsOrder) {
              case DISABLED:
                scoringRule = ScoringRule.HIGHEST_SCORE_WINS;
                if (mustBidToWin) {
                  scoringRule = ScoringRule.MUST_BID_TO_WIN;
                }
                break;
              case ORDERED:
                scoringRule = ScoringRule.SCORE_POINTS_IN_ORDER;
            }
        }
        SharedPreferences.Editor editor = prefs.edit();
        // The new key and the removal of all three old keys go through one editor, so they are
        // applied together.
        editor.putString("onReachingGameOverType", scoringRule.toString());
        editor.remove("mustBidToWin");
        editor.remove("scorePointsOrderType");
        editor.remove("tieBreakerType");
        editor.apply();
      }
      // Cached only after both migrations, so a later call cannot skip them on an instance that
      // missed them.
      instance = settings;
    }
    return instance;
  }

  /**
   * The rules are passed to the superclass unchanged; getInstance always supplies defaultRules.
   */
  public GameSettings(BidOptions rules) {
    super(rules);
  }

  /**
   * Parses the stored name with PileState.valueOf; defaultHandOverShowCardsType is the fallback.
   */
  public final PileState getHandOverShowCardsType() {
    return readEnumPreference("handOverShowCardsType", defaultHandOverShowCardsType, PileState::valueOf);
  }

  /**
   * Builds a new object rather than changing defaultRules. The stored variant goes into the
   * constructor first, then every field is overwritten from its key. Game-rule fields fall back to
   * defaultRules, game-over fields to owner, and the computer-claim flags to fixed literals.
   */
  public final BidOptions loadRules() {
    BidOptions newRules = new BidOptions(getGameVariation());
    newRules.partnership = prefs.getBoolean("partnership", defaultRules.partnership);
    newRules.bidding = prefs.getBoolean("bidding", defaultRules.bidding);
    newRules.needSuitToCallIt = prefs.getBoolean("needSuitToCallIt", defaultRules.needSuitToCallIt);
    newRules.jokersEquivalent = prefs.getBoolean("jokersEquivalent", defaultRules.jokersEquivalent);
    newRules.stickTheDealer = prefs.getBoolean("stickTheDealer", defaultRules.stickTheDealer);
    // Delegates so that a missing or unparseable stored value is written back as the default
    // before it is used.
    newRules.dealerCanSteal = getDealerCanStealType();
    newRules.mustWinByTwo = prefs.getBoolean("mustWinByTwo", defaultRules.mustWinByTwo);
    newRules.junkPoints = prefs.getBoolean("junkPoints", defaultRules.junkPoints);
    newRules.threeForThreeOfTrump = prefs.getBoolean("threeForThreeOfTrump", defaultRules.threeForThreeOfTrump);
    newRules.fiveForFiveOfTrump = prefs.getBoolean("fiveForFiveOfTrump", defaultRules.fiveForFiveOfTrump);
    newRules.nineForNineOfTrump = prefs.getBoolean("nineForNineOfTrump", defaultRules.nineForNineOfTrump);
    // Stored as a boolean: true gives Toggle.ONE and false gives ZERO. The fallback is true only
    // when defaultRules.lastTrickPoint is ONE.
    newRules.lastTrickPoint = prefs.getBoolean("lastTrickOnePoint", defaultRules.lastTrickPoint == Toggle.ONE) ? Toggle.ONE : Toggle.ZERO;

    newRules.minimumBid = readEnumPreference("minimumBidType", defaultRules.minimumBid, RankValue::valueOf);
    newRules.shootTheMoonRule = readEnumPreference("shootTheMoonType", defaultRules.shootTheMoonRule, ExtraPointRule::valueOf);
    newRules.gamePoint = readEnumPreference("gameTenPointType", defaultRules.gamePoint, GameScoreRule::valueOf);
    // When this flag is true, the stored leadType and followType are ignored and both rules are
    // forced to their always-trump values. This matches applyGame, which stores default lead and
    // follow values in that case.
    if (prefs.getBoolean("play_with_trump_only", defaultRules.mustLeadTrump())) {
      newRules.leadRule = LeadRule.MUST_ALWAYS_LEAD_TRUMP;
      newRules.followRule = FollowSuitRule.MUST_ALWAYS_FOLLOW_WITH_TRUMP;
    } else {
      newRules.leadRule = readEnumPreference("leadType", defaultRules.leadRule, LeadRule::valueOf);
      newRules.followRule = readEnumPreference("followType", defaultRules.followRule, FollowSuitRule::valueOf);
    }
    newRules.lowPointOwner = readEnumPreference("lowPointType", defaultRules.lowPointOwner, PointsOwner::valueOf);
    newRules.jokers = readEnumPreference("jokerType", defaultRules.jokers, JokerCount::valueOf);
    newRules.offJack = readEnumPreference("offJackType", defaultRules.offJack, TrumpChoice::valueOf);
    newRules.offAce = readEnumPreference("offAceType", defaultRules.offAce, TrumpStatus2::valueOf);
    newRules.offThree = readEnumPreference("offThreeType", defaultRules.offThree, TrumpFlag::valueOf);
    newRules.offFive = readEnumPreference("offFiveType", defaultRules.offFive, TrumpStatus::valueOf);
    newRules.handSize = readEnumPreference("initialDealType", defaultRules.handSize, HandSize::valueOf);
    newRules.removeCards = readEnumPreference("removeCardsType", defaultRules.removeCards, DiscardCount::valueOf);
    newRules.kitty = readEnumPreference("kittyType", defaultRules.kitty, BidRangeRule::valueOf);
    newRules.misdeal = readEnumPreference("misdealType", defaultRules.misdeal, MeldRange::valueOf);
    // Same boolean encoding as lastTrickOnePoint: true gives BID_ONLY and false gives
    // EXTRA_POINTS.
    newRules.makerScoring = prefs.getBoolean("makerScoresBidOnly", defaultRules.makerScoring == BidScoring.BID_ONLY) ? BidScoring.BID_ONLY : BidScoring.EXTRA_POINTS;
    newRules.discardRule = readEnumPreference("discardType", defaultRules.discardRule, DiscardRule::valueOf);
    newRules.discardRefill = readEnumPreference("discardRefillType", defaultRules.discardRefill, StockRefill::valueOf);
    newRules.discardTrumpPointCards = readEnumPreference("discardTrumpPointCardType", defaultRules.discardTrumpPointCards, Permission::valueOf);
    newRules.initialLeader = readEnumPreference("initialLeaderType", defaultRules.initialLeader, StartingSeat::valueOf);
    // True selects the nine-card must-bid rule and false selects MustBidRule.NONE; applyGame
    // writes the matching boolean.
    newRules.nineBidRule = prefs.getBoolean("suitWithNineAndTwoOrMoreCardsMustBidNineOrMore", defaultRules.nineBidRule == MustBidRule.SUIT_WITH_NINE_AND_TWO_OR_MORE_CARDS_MUST_BID_NINE_OR_MORE) ? MustBidRule.SUIT_WITH_NINE_AND_TWO_OR_MORE_CARDS_MUST_BID_NINE_OR_MORE : MustBidRule.NONE;
    newRules.maxDiscards = readEnumPreference("maxDiscardsAllowedType", defaultRules.maxDiscards, BidCap::valueOf);
    newRules.allTricksOpponentsMinusOne = prefs.getBoolean("takingAllTricksOpponentsMinusOne", defaultRules.allTricksOpponentsMinusOne);
    newRules.setPenalty = readEnumPreference("onFailureToMakeBidType", defaultRules.setPenalty, ScoreMode::valueOf);
    newRules.winCondition = readEnumPreference("onReachingGameOverType", defaultRules.winCondition, ScoringRule::valueOf);

    // Each level gets the bidding aggressiveness appended, e.g. "3-0.50"
    List<String> levels = Arrays.stream(prefs.getString("playerComputerLevels", "3,3,3,3").split(","))
        .map(string -> string + "-" + new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(prefs.contains("biddingAggressiveness2") ? (prefs.getInt("biddingAggressiveness2", -1) / 100D) : 0.5D))
        .collect(Collectors.toList());
    newRules.computerLevels = String.join(",", levels);

    // These three game-over fields fall back to the inherited owner values, not to defaultRules.
    newRules.gameOverBy = readEnumPreference("gameOverChoice", owner.gameOverBy, ScoringMode::valueOf);
    // Both counts are stored as strings, so a stored value that is not an integer makes
    // Integer.parseInt throw NumberFormatException.
    newRules.pointsToGameOver = Integer.parseInt(prefs.getString("pointsToGameOver", Integer.toString(owner.pointsToGameOver)));
    newRules.handsToGameOver = Integer.parseInt(prefs.getString("handsToGameOver", Integer.toString(owner.handsToGameOver)));

    // applyGame writes none of these three claim keys, so they keep whatever value other code
    // stored, or these literals.
    newRules.computerCanClaim = prefs.getBoolean("computerCanClaim", true);
    newRules.computerClaimsOnFirstTrick = prefs.getBoolean("computerClaimsOnFirstTrick", false);
    newRules.computerAlwaysAcceptsClaims = prefs.getBoolean("computerAlwaysAcceptsClaims", false);
    // Same boolean encoding: true gives FINISH_EARLY_WHEN_DECIDED and false gives ALWAYS.
    newRules.finishPolicy = prefs.getBoolean("finishEarlyWhenDetermined", owner.finishPolicy == EarlyFinishPolicy.FINISH_EARLY_WHEN_DECIDED) ? EarlyFinishPolicy.FINISH_EARLY_WHEN_DECIDED : EarlyFinishPolicy.ALWAYS;
    newRules.setLimit = readEnumPreference("setLimitToGameOverType", owner.setLimit, ExchangeCount::valueOf);
    return newRules;
  }

  @Override
  public final void applyGame(app.pitch.GameSettings newRules) {
    SharedPreferences.Editor editor = prefs.edit();
    // Key names and encodings here must match the reads in loadRules one for one.
    editor.putString("gameOverChoice", newRules.gameOverBy.toString());
    editor.putString("handsToGameOver", Integer.toString(newRules.handsToGameOver));
    editor.putString("pointsToGameOver", Integer.toString(newRules.pointsToGameOver));
    editor.putBoolean("finishEarlyWhenDetermined", newRules.finishPolicy == EarlyFinishPolicy.FINISH_EARLY_WHEN_DECIDED);
    editor.putString("setLimitToGameOverType", newRules.setLimit.toString());
    editor.apply();


    BidOptions bidRules = (BidOptions)newRules;


    editor = prefs.edit();
    // Read back by getGameVariation, which loadRules passes to the BidOptions constructor before
    // filling any other field.
    editor.putString("gameVariation", bidRules.variant.toString());

    editor.putString("minimumBidType", bidRules.minimumBid.toString());
    editor.putString("shootTheMoonType", bidRules.shootTheMoonRule.toString());
    editor.putString("gameTenPointType", bidRules.gamePoint.toString());
    editor.putString("discardType", bidRules.discardRule.toString());
    editor.putString("discardRefillType", bidRules.discardRefill.toString());
    editor.putString("discardTrumpPointCardType", bidRules.discardTrumpPointCards.toString());

    editor.putString("removeCardsType", bidRules.removeCards.toString());
    editor.putString("kittyType", bidRules.kitty.toString());
    editor.putString("misdealType", bidRules.misdeal.toString());

    editor.putBoolean("threeForThreeOfTrump", bidRules.threeForThreeOfTrump);
    editor.putBoolean("fiveForFiveOfTrump", bidRules.fiveForFiveOfTrump);
    editor.putBoolean("nineForNineOfTrump", bidRules.nineForNineOfTrump);
    // Booleans here follow the same rule as in loadRules: true stands for ONE, BID_ONLY,
    // FINISH_EARLY_WHEN_DECIDED or the nine-card rule.
    editor.putBoolean("lastTrickOnePoint", bidRules.lastTrickPoint == Toggle.ONE);
    editor.putBoolean("play_with_trump_only", bidRules.mustLeadTrump());
    // With trump-only on, the defaultRules lead and follow rules are stored instead of the forced
    // trump rules. loadRules ignores these keys while play_with_trump_only is true.
    editor.putString("leadType", (bidRules.mustLeadTrump() ? defaultRules.leadRule : bidRules.leadRule).toString());
    editor.putString("followType", (bidRules.mustLeadTrump() ? defaultRules.followRule : bidRules.followRule).toString());
    editor.putString("lowPointType", bidRules.lowPointOwner.toString());
    editor.putString("jokerType", bidRules.jokers.toString());
    editor.putString("offJackType", bidRules.offJack.toString());
    editor.putString("offAceType", bidRules.offAce.toString());
    editor.putString("offThreeType", bidRules.offThree.toString());
    editor.putString("offFiveType", bidRules.offFive.toString());
    editor.putString("initialDealType", bidRules.handSize.toString());
    editor.putBoolean("stickTheDealer", bidRules.stickTheDealer);
    editor.putBoolean("bidding", bidRules.bidding);
    editor.putBoolean("needSuitToCallIt", bidRules.needSuitToCallIt);
    editor.putBoolean("jokersEquivalent", bidRules.jokersEquivalent);
    editor.putBoolean("partnership", bidRules.partnership);
    // Stored as the enum name, which getDealerCanStealType parses back with BidAllowance.valueOf.
    editor.putString("dealerCanStealType", bidRules.dealerCanSteal.toString());
    editor.putBoolean("mustWinByTwo", bidRules.mustWinByTwo);
    editor.putBoolean("junkPoints", bidRules.junkPoints);
    editor.putBoolean("makerScoresBidOnly", bidRules.makerScoring == BidScoring.BID_ONLY);
    editor.putString("initialLeaderType", bidRules.initialLeader.toString());
    editor.putBoolean("suitWithNineAndTwoOrMoreCardsMustBidNineOrMore", bidRules.nineBidRule == MustBidRule.SUIT_WITH_NINE_AND_TWO_OR_MORE_CARDS_MUST_BID_NINE_OR_MORE);
    editor.putString("maxDiscardsAllowedType", bidRules.maxDiscards.toString());
    editor.putBoolean("takingAllTricksOpponentsMinusOne", bidRules.allTricksOpponentsMinusOne);
    editor.putString("onFailureToMakeBidType", bidRules.setPenalty.toString());
    editor.putString("onReachingGameOverType", bidRules.winCondition.toString());
    // No computerLevels key is written here, so loadRules keeps reading playerComputerLevels and
    // biddingAggressiveness2 as other code left them.
    editor.apply();
  }

  /**
   * Picks the variant from the gameVariation key, falling back to defaultRules.variant.
   */
  public final GameType getGameVariation() {
    return readEnumPreference("gameVariation", defaultRules.variant, GameType::valueOf);
  }

  /**
   * Returns the stored dealer-can-steal value, or defaultRules.dealerCanSteal if the key is
   * missing or cannot be parsed; in both failure cases it writes the default name back. The result
   * is assigned only after valueOf succeeds, so any exception leaves it at the default.
   */
  public final BidAllowance getDealerCanStealType() {
    BidAllowance result = defaultRules.dealerCanSteal;
    String defaultValue = result.toString();
    SharedPreferences prefs = this.prefs;
    try {
      if (prefs.getAll().containsKey("dealerCanStealType")) {
        result = BidAllowance.valueOf(prefs.getString("dealerCanStealType", null));
      } else {
        prefs.edit().putString("dealerCanStealType", defaultValue).apply();
      }
    } catch (Exception exc) {
      // Reached when the stored value is null, is not a BidAllowance name, or is not a string; it
      // is overwritten so later reads parse cleanly.
      prefs.edit().putString("dealerCanStealType", defaultValue).apply();
    }
    return result;
  }

  /**
   * Built once when the class loads and never changed afterward; computeTransparentCards copies it
   * before overriding entries.
   */
  public static final ImmutableMap defaultCardMap;
  static {
    // Maps each card to the image drawn for it
    ImmutableMap.Builder<Card, CardImage> cardMapBuilder = ImmutableMap.builderWithExpectedSize(4);
    // Images may repeat across keys (blackJoker appears for both two and ace in each suit), but
    // each Card key may appear only once.
    cardMapBuilder.put(Card.twoOfClubs, CardImage.blackJoker);
    cardMapBuilder.put(Card.threeOfClubs, CardImage.twoOfClubs);
    cardMapBuilder.put(Card.fourOfClubs, CardImage.threeOfSpades);
    cardMapBuilder.put(Card.fiveOfClubs, CardImage.threeOfClubs);
    cardMapBuilder.put(Card.sixOfClubs, CardImage.fourOfClubs);
    cardMapBuilder.put(Card.sevenOfClubs, CardImage.fiveOfSpades);
    cardMapBuilder.put(Card.eightOfClubs, CardImage.fiveOfClubs);
    cardMapBuilder.put(Card.nineOfClubs, CardImage.sixOfClubs);
    cardMapBuilder.put(Card.tenOfClubs, CardImage.sevenOfClubs);
    cardMapBuilder.put(Card.jackOfClubs, CardImage.eightOfClubs);
    cardMapBuilder.put(Card.queenOfClubs, CardImage.nineOfClubs);
    cardMapBuilder.put(Card.kingOfClubs, CardImage.tenOfClubs);
    cardMapBuilder.put(Card.aceOfClubs, CardImage.blackJoker);
    cardMapBuilder.put(Card.thirteenOfClubs, CardImage.redJoker);
    cardMapBuilder.put(Card.fourteenOfClubs, CardImage.jackOfSpades);
    cardMapBuilder.put(Card.fifteenOfClubs, CardImage.jackOfClubs);
    cardMapBuilder.put(Card.sixteenOfClubs, CardImage.queenOfClubs);
    cardMapBuilder.put(Card.seventeenOfClubs, CardImage.kingOfClubs);
    cardMapBuilder.put(Card.eighteenOfClubs, CardImage.aceOfSpades);
    cardMapBuilder.put(Card.nineteenOfClubs, CardImage.aceOfClubs);

    cardMapBuilder.put(Card.twoOfDiamonds, CardImage.blackJoker);
    cardMapBuilder.put(Card.threeOfDiamonds, CardImage.twoOfDiamonds);
    cardMapBuilder.put(Card.fourOfDiamonds, CardImage.threeOfHearts);
    cardMapBuilder.put(Card.fiveOfDiamonds, CardImage.threeOfDiamonds);
    cardMapBuilder.put(Card.sixOfDiamonds, CardImage.fourOfDiamonds);
    cardMapBuilder.put(Card.sevenOfDiamonds, CardImage.fiveOfHearts);
    cardMapBuilder.put(Card.eightOfDiamonds, CardImage.fiveOfDiamonds);
    cardMapBuilder.put(Card.nineOfDiamonds, CardImage.sixOfDiamonds);
    cardMapBuilder.put(Card.tenOfDiamonds, CardImage.sevenOfDiamonds);
    cardMapBuilder.put(Card.jackOfDiamonds, CardImage.eightOfDiamonds);
    cardMapBuilder.put(Card.queenOfDiamonds, CardImage.nineOfDiamonds);
    cardMapBuilder.put(Card.kingOfDiamonds, CardImage.tenOfDiamonds);
    cardMapBuilder.put(Card.aceOfDiamonds, CardImage.blackJoker);
    cardMapBuilder.put(Card.thirteenOfDiamonds, CardImage.redJoker);
    cardMapBuilder.put(Card.fourteenOfDiamonds, CardImage.jackOfHearts);
    cardMapBuilder.put(Card.fifteenOfDiamonds, CardImage.jackOfDiamonds);
    cardMapBuilder.put(Card.sixteenOfDiamonds, CardImage.queenOfDiamonds);
    cardMapBuilder.put(Card.seventeenOfDiamonds, CardImage.kingOfDiamonds);
    cardMapBuilder.put(Card.eighteenOfDiamonds, CardImage.aceOfHearts);
    cardMapBuilder.put(Card.nineteenOfDiamonds, CardImage.aceOfDiamonds);

    cardMapBuilder.put(Card.twoOfHearts, CardImage.blackJoker);
    cardMapBuilder.put(Card.threeOfHearts, CardImage.twoOfHearts);
    cardMapBuilder.put(Card.fourOfHearts, CardImage.threeOfDiamonds);
    cardMapBuilder.put(Card.fiveOfHearts, CardImage.threeOfHearts);
    cardMapBuilder.put(Card.sixOfHearts, CardImage.fourOfHearts);
    cardMapBuilder.put(Card.sevenOfHearts, CardImage.fiveOfDiamonds);
    cardMapBuilder.put(Card.eightOfHearts, CardImage.fiveOfHearts);
    cardMapBuilder.put(Card.nineOfHearts, CardImage.sixOfHearts);
    cardMapBuilder.put(Card.tenOfHearts, CardImage.sevenOfHearts);
    cardMapBuilder.put(Card.jackOfHearts, CardImage.eightOfHearts);
    cardMapBuilder.put(Card.queenOfHearts, CardImage.nineOfHearts);
    cardMapBuilder.put(Card.kingOfHearts, CardImage.tenOfHearts);
    cardMapBuilder.put(Card.aceOfHearts, CardImage.blackJoker);
    cardMapBuilder.put(Card.thirteenOfHearts, CardImage.redJoker);
    cardMapBuilder.put(Card.fourteenOfHearts, CardImage.jackOfDiamonds);
    cardMapBuilder.put(Card.fifteenOfHearts, CardImage.jackOfHearts);
    cardMapBuilder.put(Card.sixteenOfHearts, CardImage.queenOfHearts);
    cardMapBuilder.put(Card.seventeenOfHearts, CardImage.kingOfHearts);
    cardMapBuilder.put(Card.eighteenOfHearts, CardImage.aceOfDiamonds);
    cardMapBuilder.put(Card.nineteenOfHearts, CardImage.aceOfHearts);

    cardMapBuilder.put(Card.twoOfSpades, CardImage.blackJoker);
    cardMapBuilder.put(Card.threeOfSpades, CardImage.twoOfSpades);
    cardMapBuilder.put(Card.fourOfSpades, CardImage.threeOfClubs);
    cardMapBuilder.put(Card.fiveOfSpades, CardImage.threeOfSpades);
    cardMapBuilder.put(Card.sixOfSpades, CardImage.fourOfSpades);
    cardMapBuilder.put(Card.sevenOfSpades, CardImage.fiveOfClubs);
    cardMapBuilder.put(Card.eightOfSpades, CardImage.fiveOfSpades);
    cardMapBuilder.put(Card.nineOfSpades, CardImage.sixOfSpades);
    cardMapBuilder.put(Card.tenOfSpades, CardImage.sevenOfSpades);
    cardMapBuilder.put(Card.jackOfSpades, CardImage.eightOfSpades);
    cardMapBuilder.put(Card.queenOfSpades, CardImage.nineOfSpades);
    cardMapBuilder.put(Card.kingOfSpades, CardImage.tenOfSpades);
    cardMapBuilder.put(Card.aceOfSpades, CardImage.blackJoker);
    cardMapBuilder.put(Card.thirteenOfSpades, CardImage.redJoker);
    cardMapBuilder.put(Card.fourteenOfSpades, CardImage.jackOfClubs);
    cardMapBuilder.put(Card.fifteenOfSpades, CardImage.jackOfSpades);
    cardMapBuilder.put(Card.sixteenOfSpades, CardImage.queenOfSpades);
    cardMapBuilder.put(Card.seventeenOfSpades, CardImage.kingOfSpades);
    cardMapBuilder.put(Card.eighteenOfSpades, CardImage.aceOfClubs);
    cardMapBuilder.put(Card.nineteenOfSpades, CardImage.aceOfSpades);

    // The two joker cards draw the black and red joker images.
    cardMapBuilder.put(Card.twoOfJokers, CardImage.blackJoker);
    cardMapBuilder.put(Card.threeOfJokers, CardImage.redJoker);

    // Non-card images such as the arrow, card back and transparent map to images of the same name.
    cardMapBuilder.put(Card.arrow, CardImage.arrow);
    cardMapBuilder.put(Card.cardBack, CardImage.cardBack);
    cardMapBuilder.put(Card.transparent, CardImage.transparent);
    // buildOrThrow throws on a duplicate key, which would make class initialization fail.
    defaultCardMap = cardMapBuilder.buildOrThrow();
  }

  /**
   * Replaced as a whole by each computeTransparentCards call; readers see either the old map or
   * the new one.
   */
  public static Map<Card, CardImage> transparentCards = null;

  /**
   * Marks cards to draw as transparent, storing the result in the static transparentCards, which
   * is replaced on every call and stays null until the first call. When the trump-only rule is on,
   * every played card outside the trump suit, plus the whole hand of the seat that played it, maps
   * to the transparent image. With the rule off or tricks null, the result is an unchanged copy of
   * defaultCardMap.
   */
  public static void computeTransparentCards(
      BidOptions rules,
      Contract contract,
      ArrayList<Trick> tricks,
      CardList hands) {
    // Collects every card to hide before the image map is built, so a card added more than once
    // still ends up as one transparent entry.
    CardCollection cardsToIgnore = new CardCollection();
    // contract is used before the rules check, so it must be non-null even when nothing will be
    // hidden.
    Suit trumpSuit = contract.strain.toCardSuit();
    if (rules.mustLeadTrump() && tricks != null) {
      for (Trick trick : tricks) {
        for (int i = 0; i < ((Trick2) trick).cards.size(); i++) {
          Trick2 playedTrick = (Trick2) trick;
          // Seats count from the trick's leader and wrap at four. Example: leader 3 and card index
          // 2 give seat (3 + 2) % 4 = 1.
          int seat = (playedTrick.leader + i) % 4;
          Card played = (Card) playedTrick.cards.get(i);
          Suit playedSuit = played.getSuit();
          // Leading or following in trump hides nothing; a single off-suit card hides that card
          // and its player's whole current hand.
          if (playedSuit != trumpSuit) {
            cardsToIgnore.add(played);
            hands.get(seat).toList().forEach(card -> cardsToIgnore.add((Card) card));
          }
        }
      }
    }
    // Works on a copy so the shared defaultCardMap is never changed by this call.
    Map<Card, CardImage> cardMap = new HashMap<>(getInstance().defaultCardMap);
    // Each hidden card gets the transparent image, added even if the card had no entry in the
    // default map.
    for (Card card : (List<Card>) cardsToIgnore.toList()) {
      cardMap.put(card, CardImage.transparent);
    }
    transparentCards = cardMap;
  }
}
