package app.bidding;

import android.content.SharedPreferences;

import com.google.android.gms.internal.ads.rq1;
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
import app.game.rules.PitchMove;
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


  public static final BidOptions defaultRules
      = new BidOptions(GameType.PARTNERSHIP_AUCTION);

  public static final PileState defaultHandOverShowCardsType
      = PileState.DEALT;

  public static GameSettings instance;

  /**
   * Creates the shared instance on first call and migrates old preference keys before publishing
   * it, so later reads only see the new keys. Each migration removes the keys it tests for, so it
   * runs at most once per stored profile.
   */
  public static GameSettings getInstance() {
    if (instance == null) {
      GameSettings thisInstance = new GameSettings(defaultRules);
      SharedPreferences prefs = thisInstance.prefs;
      // Migrate the old boolean setting to the dealer-can-steal type
      if (prefs.contains("dealerCanStealBid")) {
        boolean canSteal = prefs.getBoolean("dealerCanStealBid", false);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("dealerCanStealBid");
        // A stored true becomes ANY_BID and false becomes NO.
        if (canSteal) {
          editor.putString("dealerCanStealType", BidAllowance.ANY_BID.toString());
        } else {
          editor.putString("dealerCanStealType", BidAllowance.NO.toString());
        }
        editor.apply();
      }

      // Migrate the old win settings to the single game-over type
      if (prefs.contains("mustBidToWin")
          && prefs.contains("scorePointsOrderType")
          && prefs.contains("tieBreakerType")) {
        boolean usePlayWinCounter = prefs.getBoolean("mustBidToWin", false);
        OrderingMode rankSortType = thisInstance.readEnumPreference("scorePointsOrderType", OrderingMode.ORDERED, OrderingMode::valueOf);
        BonusRule tieBreakerType = thisInstance.readEnumPreference("tieBreakerType", BonusRule.NONE, BonusRule::valueOf);
        ScoringRule scoringRule = null;
        // The resulting win condition depends on the tie-breaker and the score order. ORDERED
        // gives SCORE_POINTS_IN_ORDER regardless of tie-breaker. DISABLED with mustBidToWin gives
        // MUST_BID_TO_WIN. Otherwise BIDDER_WINS gives TIES_BIDDING_TEAM_WINS and NONE gives
        // HIGHEST_SCORE_WINS.
        switch (tieBreakerType) {
          case BIDDER_WINS:
            switch (rankSortType) {
              case DISABLED:
                scoringRule = ScoringRule.TIES_BIDDING_TEAM_WINS;
                if (usePlayWinCounter) {
                  scoringRule = ScoringRule.MUST_BID_TO_WIN;
                }
                break;
              case ORDERED:
                scoringRule = ScoringRule.SCORE_POINTS_IN_ORDER;
            }
            break;
          case NONE:
            switch (rankSortType) {
              case DISABLED:
                scoringRule = ScoringRule.HIGHEST_SCORE_WINS;
                if (usePlayWinCounter) {
                  scoringRule = ScoringRule.MUST_BID_TO_WIN;
                }
                break;
              case ORDERED:
                scoringRule = ScoringRule.SCORE_POINTS_IN_ORDER;
            }
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("onReachingGameOverType", scoringRule.toString());
        editor.remove("mustBidToWin");
        editor.remove("scorePointsOrderType");
        editor.remove("tieBreakerType");
        editor.apply();
      }
      instance = thisInstance;
    }
    return instance;
  }

  public GameSettings(BidOptions rules) {
    super(rules);
  }

  /**
   * Falls back to DEALT when no value is stored.
   */
  public final PileState getHandOverShowCardsType() {
    return readEnumPreference("handOverShowCardsType", defaultHandOverShowCardsType, PileState::valueOf);
  }

  /**
   * Builds a fresh BidOptions from stored values. Any key not present takes its value from
   * defaultRules, or from the owner settings for the fields read further down.
   */
  public final BidOptions loadRules() {
    BidOptions newRules = new BidOptions(getGameVariation());
    newRules.partnership = prefs.getBoolean("partnership", defaultRules.partnership);
    newRules.bidding = prefs.getBoolean("bidding", defaultRules.bidding);
    newRules.needSuitToCallIt = prefs.getBoolean("needSuitToCallIt", defaultRules.needSuitToCallIt);
    newRules.jokersEquivalent = prefs.getBoolean("jokersEquivalent", defaultRules.jokersEquivalent);
    newRules.stickTheDealer = prefs.getBoolean("stickTheDealer", defaultRules.stickTheDealer);
    newRules.dealerCanSteal = getDealerCanStealType();
    newRules.mustWinByTwo = prefs.getBoolean("mustWinByTwo", defaultRules.mustWinByTwo);
    newRules.junkPoints = prefs.getBoolean("junkPoints", defaultRules.junkPoints);
    newRules.threeForThreeOfTrump = prefs.getBoolean("threeForThreeOfTrump", defaultRules.threeForThreeOfTrump);
    newRules.fiveForFiveOfTrump = prefs.getBoolean("fiveForFiveOfTrump", defaultRules.fiveForFiveOfTrump);
    newRules.nineForNineOfTrump = prefs.getBoolean("nineForNineOfTrump", defaultRules.nineForNineOfTrump);
    // Only Toggle.ONE survives the round trip; any other stored Toggle value is saved as false and
    // comes back as ZERO.
    newRules.lastTrickPoint = prefs.getBoolean("lastTrickOnePoint", defaultRules.lastTrickPoint == Toggle.ONE) ? Toggle.ONE : Toggle.ZERO;

    newRules.minimumBid = readEnumPreference("minimumBidType", defaultRules.minimumBid, RankValue::valueOf);
    newRules.shootTheMoonRule = readEnumPreference("shootTheMoonType", defaultRules.shootTheMoonRule, ExtraPointRule::valueOf);
    newRules.gamePoint = readEnumPreference("gameTenPointType", defaultRules.gamePoint, GameScoreRule::valueOf);
    // The trump-only flag overrides leadType and followType, whatever those keys hold.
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
    // Stored as a boolean, so only BID_ONLY or EXTRA_POINTS can come back.
    newRules.makerScoring = prefs.getBoolean("makerScoresBidOnly", defaultRules.makerScoring == BidScoring.BID_ONLY) ? BidScoring.BID_ONLY : BidScoring.EXTRA_POINTS;
    newRules.discardRule = readEnumPreference("discardType", defaultRules.discardRule, DiscardRule::valueOf);
    newRules.discardRefill = readEnumPreference("discardRefillType", defaultRules.discardRefill, StockRefill::valueOf);
    newRules.discardTrumpPointCards = readEnumPreference("discardTrumpPointCardType", defaultRules.discardTrumpPointCards, Permission::valueOf);
    newRules.initialLeader = readEnumPreference("initialLeaderType", defaultRules.initialLeader, StartingSeat::valueOf);
    // Also boolean-backed, so only this rule or NONE can come back.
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

    // Defaults for the game-over fields come from the owner settings, not from defaultRules.
    app.pitch.GameSettings super_ = this.owner;
    newRules.gameOverBy = readEnumPreference("gameOverChoice", super_.gameOverBy, ScoringMode::valueOf);
    // These values are saved as strings, so the stored text must be a decimal integer for parseInt
    // to accept it.
    newRules.pointsToGameOver = Integer.parseInt(prefs.getString("pointsToGameOver", Integer.toString(super_.pointsToGameOver)));
    newRules.handsToGameOver = Integer.parseInt(prefs.getString("handsToGameOver", Integer.toString(super_.handsToGameOver)));

    // These three defaults are literals, not taken from defaultRules or the owner.
    newRules.computerCanClaim = prefs.getBoolean("computerCanClaim", true);
    newRules.computerClaimsOnFirstTrick = prefs.getBoolean("computerClaimsOnFirstTrick", false);
    newRules.computerAlwaysAcceptsClaims = prefs.getBoolean("computerAlwaysAcceptsClaims", false);
    newRules.finishPolicy = prefs.getBoolean("finishEarlyWhenDetermined", super_.finishPolicy == EarlyFinishPolicy.FINISH_EARLY_WHEN_DECIDED) ? EarlyFinishPolicy.FINISH_EARLY_WHEN_DECIDED : EarlyFinishPolicy.ALWAYS;
    newRules.setLimit = readEnumPreference("setLimitToGameOverType", super_.setLimit, ExchangeCount::valueOf);
    return newRules;
  }

  /**
   * Persists a rule set in two batches. The base game-over fields are applied first, then the
   * BidOptions fields. The argument must be a BidOptions, because the cast comes after the first
   * batch has already been applied.
   */
  @Override
  public final void applyGame(app.pitch.GameSettings newRules) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString("gameOverChoice", newRules.gameOverBy.toString());
    editor.putString("handsToGameOver", Integer.toString(newRules.handsToGameOver));
    editor.putString("pointsToGameOver", Integer.toString(newRules.pointsToGameOver));
    editor.putBoolean("finishEarlyWhenDetermined", newRules.finishPolicy == EarlyFinishPolicy.FINISH_EARLY_WHEN_DECIDED);
    editor.putString("setLimitToGameOverType", newRules.setLimit.toString());
    editor.apply();


    BidOptions newRules2 = (BidOptions)newRules;


    editor = prefs.edit();
    editor.putString("gameVariation", newRules2.variant.toString());

    editor.putString("minimumBidType", newRules2.minimumBid.toString());
    editor.putString("shootTheMoonType", newRules2.shootTheMoonRule.toString());
    editor.putString("gameTenPointType", newRules2.gamePoint.toString());
    editor.putString("discardType", newRules2.discardRule.toString());
    editor.putString("discardRefillType", newRules2.discardRefill.toString());
    editor.putString("discardTrumpPointCardType", newRules2.discardTrumpPointCards.toString());

    editor.putString("removeCardsType", newRules2.removeCards.toString());
    editor.putString("kittyType", newRules2.kitty.toString());
    editor.putString("misdealType", newRules2.misdeal.toString());

    editor.putBoolean("threeForThreeOfTrump", newRules2.threeForThreeOfTrump);
    editor.putBoolean("fiveForFiveOfTrump", newRules2.fiveForFiveOfTrump);
    editor.putBoolean("nineForNineOfTrump", newRules2.nineForNineOfTrump);
    editor.putBoolean("lastTrickOnePoint", newRules2.lastTrickPoint == Toggle.ONE);
    editor.putBoolean("play_with_trump_only", newRules2.mustLeadTrump());
    BidOptions defaultRules = GameSettings.defaultRules;
    // When trump-only is on, the default lead and follow rules are stored. Turning trump-only off
    // later therefore restores the defaults rather than the forced trump rules.
    editor.putString("leadType", (newRules2.mustLeadTrump() ? defaultRules.leadRule : newRules2.leadRule).toString());
    editor.putString("followType", (newRules2.mustLeadTrump() ? defaultRules.followRule : newRules2.followRule).toString());
    editor.putString("lowPointType", newRules2.lowPointOwner.toString());
    editor.putString("jokerType", newRules2.jokers.toString());
    editor.putString("offJackType", newRules2.offJack.toString());
    editor.putString("offAceType", newRules2.offAce.toString());
    editor.putString("offThreeType", newRules2.offThree.toString());
    editor.putString("offFiveType", newRules2.offFive.toString());
    editor.putString("initialDealType", newRules2.handSize.toString());
    editor.putBoolean("stickTheDealer", newRules2.stickTheDealer);
    editor.putBoolean("bidding", newRules2.bidding);
    editor.putBoolean("needSuitToCallIt", newRules2.needSuitToCallIt);
    editor.putBoolean("jokersEquivalent", newRules2.jokersEquivalent);
    editor.putBoolean("partnership", newRules2.partnership);
    editor.putString("dealerCanStealType", newRules2.dealerCanSteal.toString());
    editor.putBoolean("mustWinByTwo", newRules2.mustWinByTwo);
    editor.putBoolean("junkPoints", newRules2.junkPoints);
    editor.putBoolean("makerScoresBidOnly", newRules2.makerScoring == BidScoring.BID_ONLY);
    editor.putString("initialLeaderType", newRules2.initialLeader.toString());
    editor.putBoolean("suitWithNineAndTwoOrMoreCardsMustBidNineOrMore", newRules2.nineBidRule == MustBidRule.SUIT_WITH_NINE_AND_TWO_OR_MORE_CARDS_MUST_BID_NINE_OR_MORE);
    editor.putString("maxDiscardsAllowedType", newRules2.maxDiscards.toString());
    editor.putBoolean("takingAllTricksOpponentsMinusOne", newRules2.allTricksOpponentsMinusOne);
    editor.putString("onFailureToMakeBidType", newRules2.setPenalty.toString());
    editor.putString("onReachingGameOverType", newRules2.winCondition.toString());
    editor.apply();
  }

  public final GameType getGameVariation() {
    return readEnumPreference("gameVariation", defaultRules.variant, GameType::valueOf);
  }

  /**
   * Returns the stored dealer-steal setting and makes sure the key ends up holding a valid value.
   * If the key is absent, the default is written. If the stored text is null or not a BidAllowance
   * name, valueOf throws before result changes, so the default is both rewritten and returned.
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
      prefs.edit().putString("dealerCanStealType", defaultValue).apply();
    }
    return result;
  }

  public static final ImmutableMap jokerMap;
  static {
    // Maps each card to the image drawn for it
    rq1 jokerMapBuilder = new rq1(4);
    jokerMapBuilder.n(Card.twoOfClubs, CardImage.blackJoker);
    jokerMapBuilder.n(Card.threeOfClubs, CardImage.twoOfClubs);
    jokerMapBuilder.n(Card.fourOfClubs, CardImage.threeOfSpades);
    jokerMapBuilder.n(Card.fiveOfClubs, CardImage.threeOfClubs);
    jokerMapBuilder.n(Card.sixOfClubs, CardImage.fourOfClubs);
    jokerMapBuilder.n(Card.sevenOfClubs, CardImage.fiveOfSpades);
    jokerMapBuilder.n(Card.eightOfClubs, CardImage.fiveOfClubs);
    jokerMapBuilder.n(Card.nineOfClubs, CardImage.sixOfClubs);
    jokerMapBuilder.n(Card.tenOfClubs, CardImage.sevenOfClubs);
    jokerMapBuilder.n(Card.jackOfClubs, CardImage.eightOfClubs);
    jokerMapBuilder.n(Card.queenOfClubs, CardImage.nineOfClubs);
    jokerMapBuilder.n(Card.kingOfClubs, CardImage.tenOfClubs);
    jokerMapBuilder.n(Card.aceOfClubs, CardImage.blackJoker);
    jokerMapBuilder.n(Card.thirteenOfClubs, CardImage.redJoker);
    jokerMapBuilder.n(Card.fourteenOfClubs, CardImage.jackOfSpades);
    jokerMapBuilder.n(Card.fifteenOfClubs, CardImage.jackOfClubs);
    jokerMapBuilder.n(Card.sixteenOfClubs, CardImage.queenOfClubs);
    jokerMapBuilder.n(Card.seventeenOfClubs, CardImage.kingOfClubs);
    jokerMapBuilder.n(Card.eighteenOfClubs, CardImage.aceOfSpades);
    jokerMapBuilder.n(Card.nineteenOfClubs, CardImage.aceOfClubs);

    jokerMapBuilder.n(Card.twoOfDiamonds, CardImage.blackJoker);
    jokerMapBuilder.n(Card.threeOfDiamonds, CardImage.twoOfDiamonds);
    jokerMapBuilder.n(Card.fourOfDiamonds, CardImage.threeOfHearts);
    jokerMapBuilder.n(Card.fiveOfDiamonds, CardImage.threeOfDiamonds);
    jokerMapBuilder.n(Card.sixOfDiamonds, CardImage.fourOfDiamonds);
    jokerMapBuilder.n(Card.sevenOfDiamonds, CardImage.fiveOfHearts);
    jokerMapBuilder.n(Card.eightOfDiamonds, CardImage.fiveOfDiamonds);
    jokerMapBuilder.n(Card.nineOfDiamonds, CardImage.sixOfDiamonds);
    jokerMapBuilder.n(Card.tenOfDiamonds, CardImage.sevenOfDiamonds);
    jokerMapBuilder.n(Card.jackOfDiamonds, CardImage.eightOfDiamonds);
    jokerMapBuilder.n(Card.queenOfDiamonds, CardImage.nineOfDiamonds);
    jokerMapBuilder.n(Card.kingOfDiamonds, CardImage.tenOfDiamonds);
    jokerMapBuilder.n(Card.aceOfDiamonds, CardImage.blackJoker);
    jokerMapBuilder.n(Card.thirteenOfDiamonds, CardImage.redJoker);
    jokerMapBuilder.n(Card.fourteenOfDiamonds, CardImage.jackOfHearts);
    jokerMapBuilder.n(Card.fifteenOfDiamonds, CardImage.jackOfDiamonds);
    jokerMapBuilder.n(Card.sixteenOfDiamonds, CardImage.queenOfDiamonds);
    jokerMapBuilder.n(Card.seventeenOfDiamonds, CardImage.kingOfDiamonds);
    jokerMapBuilder.n(Card.eighteenOfDiamonds, CardImage.aceOfHearts);
    jokerMapBuilder.n(Card.nineteenOfDiamonds, CardImage.aceOfDiamonds);

    jokerMapBuilder.n(Card.twoOfHearts, CardImage.blackJoker);
    jokerMapBuilder.n(Card.threeOfHearts, CardImage.twoOfHearts);
    jokerMapBuilder.n(Card.fourOfHearts, CardImage.threeOfDiamonds);
    jokerMapBuilder.n(Card.fiveOfHearts, CardImage.threeOfHearts);
    jokerMapBuilder.n(Card.sixOfHearts, CardImage.fourOfHearts);
    jokerMapBuilder.n(Card.sevenOfHearts, CardImage.fiveOfDiamonds);
    jokerMapBuilder.n(Card.eightOfHearts, CardImage.fiveOfHearts);
    jokerMapBuilder.n(Card.nineOfHearts, CardImage.sixOfHearts);
    jokerMapBuilder.n(Card.tenOfHearts, CardImage.sevenOfHearts);
    jokerMapBuilder.n(Card.jackOfHearts, CardImage.eightOfHearts);
    jokerMapBuilder.n(Card.queenOfHearts, CardImage.nineOfHearts);
    jokerMapBuilder.n(Card.kingOfHearts, CardImage.tenOfHearts);
    jokerMapBuilder.n(Card.aceOfHearts, CardImage.blackJoker);
    jokerMapBuilder.n(Card.thirteenOfHearts, CardImage.redJoker);
    jokerMapBuilder.n(Card.fourteenOfHearts, CardImage.jackOfDiamonds);
    jokerMapBuilder.n(Card.fifteenOfHearts, CardImage.jackOfHearts);
    jokerMapBuilder.n(Card.sixteenOfHearts, CardImage.queenOfHearts);
    jokerMapBuilder.n(Card.seventeenOfHearts, CardImage.kingOfHearts);
    jokerMapBuilder.n(Card.eighteenOfHearts, CardImage.aceOfDiamonds);
    jokerMapBuilder.n(Card.nineteenOfHearts, CardImage.aceOfHearts);

    jokerMapBuilder.n(Card.twoOfSpades, CardImage.blackJoker);
    jokerMapBuilder.n(Card.threeOfSpades, CardImage.twoOfSpades);
    jokerMapBuilder.n(Card.fourOfSpades, CardImage.threeOfClubs);
    jokerMapBuilder.n(Card.fiveOfSpades, CardImage.threeOfSpades);
    jokerMapBuilder.n(Card.sixOfSpades, CardImage.fourOfSpades);
    jokerMapBuilder.n(Card.sevenOfSpades, CardImage.fiveOfClubs);
    jokerMapBuilder.n(Card.eightOfSpades, CardImage.fiveOfSpades);
    jokerMapBuilder.n(Card.nineOfSpades, CardImage.sixOfSpades);
    jokerMapBuilder.n(Card.tenOfSpades, CardImage.sevenOfSpades);
    jokerMapBuilder.n(Card.jackOfSpades, CardImage.eightOfSpades);
    jokerMapBuilder.n(Card.queenOfSpades, CardImage.nineOfSpades);
    jokerMapBuilder.n(Card.kingOfSpades, CardImage.tenOfSpades);
    jokerMapBuilder.n(Card.aceOfSpades, CardImage.blackJoker);
    jokerMapBuilder.n(Card.thirteenOfSpades, CardImage.redJoker);
    jokerMapBuilder.n(Card.fourteenOfSpades, CardImage.jackOfClubs);
    jokerMapBuilder.n(Card.fifteenOfSpades, CardImage.jackOfSpades);
    jokerMapBuilder.n(Card.sixteenOfSpades, CardImage.queenOfSpades);
    jokerMapBuilder.n(Card.seventeenOfSpades, CardImage.kingOfSpades);
    jokerMapBuilder.n(Card.eighteenOfSpades, CardImage.aceOfClubs);
    jokerMapBuilder.n(Card.nineteenOfSpades, CardImage.aceOfSpades);

    jokerMapBuilder.n(Card.twoOfJokers, CardImage.blackJoker);
    jokerMapBuilder.n(Card.threeOfJokers, CardImage.redJoker);

    // These entries map to the image of the same name, so lookups for them and for the transparent
    // image resolve through the same map.
    jokerMapBuilder.n(Card.arrow, CardImage.arrow);
    jokerMapBuilder.n(Card.cardBack, CardImage.cardBack);
    jokerMapBuilder.n(Card.transparent, CardImage.transparent);
    jokerMap = jokerMapBuilder.buildOrThrow();
  }

  public static Map<Card, CardImage> transparentCards = null;

  /**
   * Marks cards to draw as transparent, storing the result in the static transparentCards, which
   * is replaced on every call and stays null until the first call. When the trump-only rule is on,
   * every played card outside the trump suit, plus the whole hand of the seat that played it, maps
   * to the transparent image. With the rule off or tricks null, the result is an unchanged copy of
   * jokerMap.
   */
  public static void computeTransparentCards(
      BidOptions rules,
      Contract contract,
      ArrayList<Trick> tricks,
      CardList hands) {
    int noSeat = PitchMove.NO_SEAT;
    CardCollection cardsToIgnore = new CardCollection();
    Suit trumpSuit = contract.strain.toCardSuit();
    if (rules.mustLeadTrump() && tricks != null) {
      for (Trick trick : tricks) {
        // Every trick must be a Trick2 for these casts to succeed.
        for (int i = 0; i < ((Trick2) trick).cards.size(); i++) {
          Trick2 playedTrick = (Trick2) trick;
          // Seats are counted clockwise from the leader over four seats: leader 3 with card index
          // 2 gives seat 1.
          int seat = (playedTrick.leader + i) % 4;
          Card other = (Card) playedTrick.cards.get(i);
          Suit otherSuit = other.getSuit();
          if (otherSuit != trumpSuit) {
            cardsToIgnore.add(other);
            hands.get(seat).toList().forEach(card -> cardsToIgnore.add((Card) card));
          }
        }
      }
    }
    // Works on a copy so the shared jokerMap is never changed by this call.
    Map<Card, CardImage> cardMap = new HashMap<>(getInstance().jokerMap);
    for (Card card : (List<Card>) cardsToIgnore.toList()) {
      cardMap.put(card, CardImage.transparent);
    }
    transparentCards = cardMap;
  }
}
