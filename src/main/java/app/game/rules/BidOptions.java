/*
 * Converts a game's rule settings between a colon-separated code and typed fields, with a native
 * AI wrapper in between. The String constructor sends a code that starts with an integer to the
 * wrapper. It splits the reply on ":" and reads each slot by position into enum and boolean
 * fields, throwing IllegalStateException on an unknown token. getCode writes the same fields back
 * in the same order. The GameType constructor asks the wrapper for a preset code and parses it the
 * same way, and the static block uses it to build 17 presets. computeMaxBid sends getCode() to the
 * wrapper, and isRelevantTo combines that result with the hand size, discard and shoot-the-moon
 * rules.
 */
package app.game.rules;

import app.pitch.EarlyFinishPolicy;
import app.pitch.ExchangeCount;
import app.pitch.GameSettings;
import app.pitch.ScoringMode;
import bridge.bid.Contract;
import com.google.android.gms.internal.play_billing.StateText;
import com.briteren.pitch.ai.PitchCppAiWrapper;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields inherited from GameSettings, such as version, setLimit, computerCanClaim and handLimit,
 * are filled by the same positional parser as the fields declared here.
 */
public final class BidOptions extends GameSettings {
  /**
   * Holds the 17 presets built in the static block: slots 0 to 11 hold the twelve individual and
   * partnership types and slots 12 to 16 hold the five in extra. It is a raw ImmutableList, so
   * callers must cast its elements.
   */
  public static final ImmutableList ALL_OPTIONS;

  /**
   * Each boolean field here is true only when its slot is exactly "t"; any other token, including
   * an empty one, gives false rather than an error.
   */
  public boolean junkPoints;
  public MustBidRule nineBidRule;
  public ExtraPointRule shootTheMoonRule;
  public BidCap maxDiscards;
  public GameType variant;
  public TrumpFlag offThree;
  public RankValue minimumBid;
  public Permission discardTrumpPointCards;
  public StartingSeat initialLeader;
  public ScoringRule winCondition;
  public BidAllowance dealerCanSteal;
  public ScoreMode setPenalty;
  public DiscardCount removeCards;
  public StockRefill discardRefill;
  /**
   * Only six to thirteen cards can be parsed, and isRelevantTo treats SIX_CARDS apart from every
   * other size.
   */
  public HandSize handSize;
  public JokerCount jokers;
  public GameScoreRule gamePoint;
  public BidScoring makerScoring;
  public DiscardRule discardRule;
  public PointsOwner lowPointOwner;
  public Toggle lastTrickPoint;
  /**
   * offJack, offAce, offThree and offFive accept only "t" or "n"; unlike the boolean fields, any
   * other token throws.
   */
  public TrumpChoice offJack;
  public BidRangeRule kitty;
  public LeadRule leadRule;
  public boolean needSuitToCallIt;
  public boolean jokersEquivalent;
  public TrumpStatus offFive;
  /**
   * These four come from separate slots: partnership after handSize, bidding and stickTheDealer
   * after dealerCanSteal, and mustWinByTwo after misdeal.
   */
  public boolean mustWinByTwo, partnership, bidding, stickTheDealer;
  public TrumpStatus2 offAce;
  public MeldRange misdeal;
  public boolean allTricksOpponentsMinusOne;
  public FollowSuitRule followRule;
  public boolean threeForThreeOfTrump;
  public boolean nineForNineOfTrump;
  public boolean fiveForFiveOfTrump;

  static {
    // Each preset constructor queries the wrapper and parses its reply, so a failure here throws
    // while the class initializes and BidOptions cannot be loaded.
    BidOptions individual = new BidOptions(GameType.INDIVIDUAL);
    BidOptions individualAuction = new BidOptions(GameType.INDIVIDUAL_AUCTION);
    BidOptions partnership = new BidOptions(GameType.PARTNERSHIP);
    BidOptions partnershipAuction = new BidOptions(GameType.PARTNERSHIP_AUCTION);
    BidOptions partnershipAuction2 = new BidOptions(GameType.PARTNERSHIP_AUCTION2);
    BidOptions fivePoint = new BidOptions(GameType.FIVE_POINT_PARTNERSHIP_AUCTION);
    BidOptions sixPoint = new BidOptions(GameType.SIX_POINT_PARTNERSHIP_AUCTION);
    BidOptions sevenPoint = new BidOptions(GameType.SEVEN_POINT_PARTNERSHIP_AUCTION);
    BidOptions ninePoint = new BidOptions(GameType.NINE_POINT_PARTNERSHIP_AUCTION);
    BidOptions tenPoint = new BidOptions(GameType.TEN_POINT_PARTNERSHIP_AUCTION);
    BidOptions elevenPoint = new BidOptions(GameType.ELEVEN_POINT_PARTNERSHIP_AUCTION);
    BidOptions thirteenPoint = new BidOptions(GameType.THIRTEEN_POINT_PARTNERSHIP_AUCTION);
    BidOptions[] extra = new BidOptions[]{
      new BidOptions(GameType.PEDRO),
      new BidOptions(GameType.PIDRO),
      new BidOptions(GameType.TEN_POINT_SMEAR),
      new BidOptions(GameType.NINE_FIVE),
      new BidOptions(GameType.NINE_FIVE_NORTHWEST_CONNECTICUT),
    };
    // Twelve named presets fill slots 0 to 11 and arraycopy puts the five extra ones in 12 to 16,
    // filling all 17 slots; CUSTOM, CUSTOM_1 and CUSTOM_2 get no preset.
    Object[] items = new Object[17];
    items[0] = individual;
    items[1] = individualAuction;
    items[2] = partnership;
    items[3] = partnershipAuction;
    items[4] = partnershipAuction2;
    items[5] = fivePoint;
    items[6] = sixPoint;
    items[7] = sevenPoint;
    items[8] = ninePoint;
    items[9] = tenPoint;
    items[10] = elevenPoint;
    items[11] = thirteenPoint;
    System.arraycopy(extra, 0, items, 12, extra.length);
    ALL_OPTIONS = ImmutableList.copyOf(items);
  }

  public BidOptions(GameType type) {
    // The preset code is the wrapper's reply to "opt|" plus the type's code string, passed to the
    // String constructor, so an empty reply, or one whose first slot is not an integer, throws
    // IllegalStateException.
    this(new PitchCppAiWrapper().query("opt|" + type.toCodeString()));
  }

  /**
   * Throws IllegalStateException for an empty code, a code whose first slot is not an integer, an
   * empty wrapper reply or any unknown token; a missing slot or a non-numeric number slot throws
   * ArrayIndexOutOfBoundsException or NumberFormatException instead.
   */
  public BidOptions(String code) {
    super();
    // version holds the format version while parsing. A successful parse replaces every default
    // below except setLimit, which stays NONE when the version is below 2 because that field is
    // not read.
    version = 2;
    setLimit = ExchangeCount.NONE;
    dealerCanSteal = BidAllowance.NO;
    needSuitToCallIt = true;
    jokersEquivalent = false;
    removeCards = DiscardCount.NONE;
    misdeal = MeldRange.DISABLED;
    initialLeader = StartingSeat.DECLARER;
    nineBidRule = MustBidRule.NONE;
    maxDiscards = BidCap.NO_LIMIT;
    allTricksOpponentsMinusOne = false;
    setPenalty = ScoreMode.MINUS_BID;
    winCondition = ScoringRule.SCORE_POINTS_IN_ORDER;
    String[] items = null;
    // A code that does not start with a number leaves items null and is rejected below.
    parse:
    if (code.length() != 0) {
      // Only parts[0] is used, to check that the code starts with an integer; for example ":i:2"
      // fails because parseInt of the empty first slot throws.
      String[] parts = code.split(":", -1);
      try {
        Integer.parseInt(parts[0]);
      } catch (NumberFormatException exception) {
        break parse;
      }
      // The whole original code, not the split parts, goes to the wrapper, and every field below
      // is read from its reply rather than from code itself.
      String result = new PitchCppAiWrapper().query("uos|".concat(code));
      // An empty reply is handled like no reply and leads to the exception below.
      if (result.length() == 0) {
        result = null;
      }
      if (result != null) {
        // The limit -1 keeps trailing empty slots, so positions stay fixed; an empty slot that
        // reaches parseInt or charAt(0) throws instead of being skipped.
        items = result.split(":", -1);
      }
    }

    if (items == null) {
      throw new IllegalStateException();
    }
    // The parsed value is discarded; this only throws NumberFormatException when the reply's first
    // slot is not an integer.
    Integer.parseInt(items[0]);
    String token = items[1];
    variant =
      switch (token) {
        case "i" -> GameType.INDIVIDUAL;
        case "ia" -> GameType.INDIVIDUAL_AUCTION;
        case "p" -> GameType.PARTNERSHIP;
        case "pa" -> GameType.PARTNERSHIP_AUCTION;
        case "pa2" -> GameType.PARTNERSHIP_AUCTION2;
        case "p5" -> GameType.FIVE_POINT_PARTNERSHIP_AUCTION;
        case "p6" -> GameType.SIX_POINT_PARTNERSHIP_AUCTION;
        case "p7" -> GameType.SEVEN_POINT_PARTNERSHIP_AUCTION;
        case "p9" -> GameType.NINE_POINT_PARTNERSHIP_AUCTION;
        case "p10" -> GameType.TEN_POINT_PARTNERSHIP_AUCTION;
        case "p11" -> GameType.ELEVEN_POINT_PARTNERSHIP_AUCTION;
        case "p13" -> GameType.THIRTEEN_POINT_PARTNERSHIP_AUCTION;
        case "c1" -> GameType.CUSTOM;
        case "c2" -> GameType.CUSTOM_1;
        case "c3" -> GameType.CUSTOM_2;
        case "pd" -> GameType.PEDRO;
        case "pi" -> GameType.PIDRO;
        case "sm" -> GameType.TEN_POINT_SMEAR;
        case "nf" -> GameType.NINE_FIVE;
        case "nfnc" -> GameType.NINE_FIVE_NORTHWEST_CONNECTICUT;
        default -> throw new IllegalStateException();
      };
    int i;
    // A third slot that starts with a digit is the format version: "2" gives version 2 and i = 3.
    // A slot such as "t" means there is no version field, so version is 1, i = 2 and every later
    // slot sits one index lower.
    if (Character.isDigit(items[2].charAt(0))) {
      version = Long.parseLong(items[2]);
      i = 3;
    } else {
      version = 1;
      i = 2;
    }
    // pos starts one past computerCanClaim's slot, so with i = 3 gameOverBy is items[4] and
    // pointsToGameOver is items[5].
    int pos = i + 1;
    computerCanClaim = items[i].equals("t");
    token = items[pos];
    // Only "nh" and "np" are accepted; any other token leaves null, which is rejected just below.
    gameOverBy = token.equals("nh") ? ScoringMode.NUMBER_OF_HANDS : ((token.equals("np") ? ScoringMode.NUMBER_OF_POINTS : null));
    if (gameOverBy == null) {
      throw new IllegalStateException();
    }
    pos++;
    // These slots go through parseInt with no range check, so any integer is kept and a
    // non-integer throws NumberFormatException.
    pointsToGameOver = Integer.parseInt(items[pos]);
    maxBid = Integer.parseInt(items[pos + 1]);
    handsToGameOver = Integer.parseInt(items[pos + 2]);
    computerLevels = items[pos + 3];
    // Two slots are consumed here: computerLevels is at items[pos + 3], and items[pos + 4] is passed
    // over, so handLimit comes from the slot after it. getCode writes a fixed "4" into the skipped
    // slot.
    pos += 5;
    handLimit = Integer.parseInt(items[pos]);
    token = items[pos + 1];
    finishPolicy =
      switch (token) {
        case "fe" -> EarlyFinishPolicy.FINISH_EARLY_WHEN_DECIDED;
        case "pe" -> EarlyFinishPolicy.ALWAYS;
        default -> throw new IllegalStateException();
      };
    computerClaimsOnFirstTrick = items[pos + 2].equals("t");
    // pos now points one past computerAlwaysAcceptsClaims. With a version field (i = 3), it is
    // items[13] and the next field is items[14].
    pos += 4;
    computerAlwaysAcceptsClaims = items[pos - 1].equals("t");
    // The field after it holds the set limit from version 2 on; older versions ignore it.
    if (version < 2) {
      pos++;
    }
    if (version >= 2) {
      token = items[pos++];
      setLimit =
        switch (token) {
          case "n" -> ExchangeCount.NONE;
          case "2" -> ExchangeCount.TWO;
          case "3" -> ExchangeCount.THREE;
          case "4" -> ExchangeCount.FOUR;
          case "5" -> ExchangeCount.FIVE;
          default -> throw new IllegalStateException();
        };
    }
    // From here each field takes exactly one slot in order. With a version field, junkPoints is
    // items[15] and winCondition items[51], 52 slots in all; without one, the last slot is
    // items[50]. A shorter reply throws ArrayIndexOutOfBoundsException and extra slots are
    // ignored.
    junkPoints = items[pos++].equals("t");
    token = items[pos++];
    makerScoring =
      switch (token) {
        case "ep" -> BidScoring.EXTRA_POINTS;
        case "bo" -> BidScoring.BID_ONLY;
        default -> throw new IllegalStateException();
      };
    token = items[pos++];
    // The same token means different things by position: "t" is TEN here, TENS for kitty and TRUMP
    // for offJack, so a slot shifted by one can parse without error yet set the wrong field.
    gamePoint =
      switch (token) {
        case "n" -> GameScoreRule.NONE;
        case "g" -> GameScoreRule.GAME;
        case "t" -> GameScoreRule.TEN;
        case "gtb" -> GameScoreRule.GAME_TIE_BIDDER;
        default -> throw new IllegalStateException();
      };
    token = items[pos++];
    lastTrickPoint = switch (token) {
      case "0" -> Toggle.ZERO;
      case "1" -> Toggle.ONE;
      default -> throw new IllegalStateException();
    };
    token = items[pos++];
    lowPointOwner =
      switch (token) {
        case "oo" -> PointsOwner.ORIGINAL_OWNER;
        case "pc" -> PointsOwner.PLAYER_WHO_CAPTURED;
        default -> throw new IllegalStateException();
      };
    token = items[pos++];
    handSize =
      switch (token) {
        case "6" -> HandSize.SIX_CARDS;
        case "7" -> HandSize.SEVEN_CARDS;
        case "8" -> HandSize.EIGHT_CARDS;
        case "9" -> HandSize.NINE_CARDS;
        case "10" -> HandSize.TEN_CARDS;
        case "11" -> HandSize.ELEVEN_CARDS;
        case "12" -> HandSize.TWELVE_CARDS;
        case "13" -> HandSize.THIRTEEN_CARDS;
        default -> throw new IllegalStateException();
      };
    partnership = items[pos++].equals("t");
    token = items[pos++];
    dealerCanSteal =
      switch (token) {
        case "n" -> BidAllowance.NO;
        case "ab" -> BidAllowance.ANY_BID;
        case "mbo" -> BidAllowance.MAX_BID_ONLY;
        default -> throw new IllegalStateException();
      };
    bidding = items[pos++].equals("t");
    stickTheDealer = items[pos++].equals("t");
    needSuitToCallIt = items[pos++].equals("t");
    jokersEquivalent = items[pos++].equals("t");
    token = items[pos++];
    followRule =
      switch (token) {
        case "slt" -> FollowSuitRule.SUIT_LED_OR_TRUMP;
        case "slttv" -> FollowSuitRule.SUIT_LED_OR_TRUMP_MUST_TRUMP_WHEN_VOID;
        case "sluv" -> FollowSuitRule.SUIT_LED_UNLESS_VOID;
        case "maft" -> FollowSuitRule.MUST_ALWAYS_FOLLOW_WITH_TRUMP;
        case "slteac" -> FollowSuitRule.SUIT_LED_ELSE_TRUMP_ELSE_ANY_CARD;
        default -> throw new IllegalStateException();
      };
    token = items[pos++];
    minimumBid =
      switch (token) {
        case "1" -> RankValue.ONE;
        case "2" -> RankValue.TWO;
        case "3" -> RankValue.THREE;
        case "4" -> RankValue.FOUR;
        case "5" -> RankValue.FIVE;
        case "6" -> RankValue.SIX;
        case "7" -> RankValue.SEVEN;
        case "8" -> RankValue.EIGHT;
        case "9" -> RankValue.NINE;
        case "10" -> RankValue.TEN;
        default -> throw new IllegalStateException();
      };
    token = items[pos++];
    leadRule =
      switch (token) {
        case "asa" -> LeadRule.ANY_SUIT_ANYTIME;
        case "ftt" -> LeadRule.FIRST_TRICK_MUST_LEAD_TRUMP;
        case "cltb" -> LeadRule.CANNOT_LEAD_TRUMP_UNTIL_BROKEN;
        case "malt" -> LeadRule.MUST_ALWAYS_LEAD_TRUMP;
        default -> throw new IllegalStateException();
      };
    token = items[pos++];
    discardRule =
      switch (token) {
        case "n" -> DiscardRule.NONE;
        case "ant" -> DiscardRule.ALL_NONTRUMP;
        case "cnto" -> DiscardRule.CHOICE_NONTRUMP_ONLY;
        case "ca" -> DiscardRule.CHOICE_ANY;
        case "cantds" -> DiscardRule.CHOICE_ALL_NON_TRUMP_DOWN_TO_SIX;
        default -> throw new IllegalStateException();
      };
    token = items[pos++];
    discardRefill =
      switch (token) {
        case "drs" -> StockRefill.DEALER_RECEIVES_STOCK;
        case "mrs" -> StockRefill.MAKER_RECEIVES_STOCK;
        case "adrs" -> StockRefill.ALL_DISCARD_REFILL_TO_SIX;
        default -> throw new IllegalStateException();
      };
    token = items[pos++];
    discardTrumpPointCards = token.equals("a") ? Permission.ALLOWED : ((token.equals("n") ? Permission.NOT_ALLOWED : null));
    if (discardTrumpPointCards == null) {
      throw new IllegalStateException();
    }
    token = items[pos++];
    jokers =
      switch (token) {
        case "0" -> JokerCount.ZERO;
        case "1" -> JokerCount.ONE;
        case "2" -> JokerCount.TWO;
        case "L" -> JokerCount.LOW_JOKER;
        default -> throw new IllegalStateException();
      };
    token = items[pos++];
    offJack = token.equals("t") ? TrumpChoice.TRUMP : ((token.equals("n") ? TrumpChoice.NOT_TRUMP : null));
    if (offJack == null) {
      throw new IllegalStateException();
    }
    token = items[pos++];
    offAce = token.equals("t") ? TrumpStatus2.TRUMP : ((token.equals("n") ? TrumpStatus2.NOT_TRUMP : null));
    if (offAce == null) {
      throw new IllegalStateException();
    }
    token = items[pos++];
    offThree = token.equals("t") ? TrumpFlag.TRUMP : ((token.equals("n") ? TrumpFlag.NOT_TRUMP : null));
    if (offThree == null) {
      throw new IllegalStateException();
    }
    token = items[pos++];
    offFive = token.equals("t") ? TrumpStatus.TRUMP : ((token.equals("n") ? TrumpStatus.NOT_TRUMP : null));
    if (offFive == null) {
      throw new IllegalStateException();
    }
    token = items[pos++];
    kitty =
      switch (token) {
        case "0" -> BidRangeRule.NONE;
        case "t" -> BidRangeRule.TENS;
        case "34" -> BidRangeRule.THREE_TO_FOUR;
        case "35" -> BidRangeRule.THREE_TO_FIVE;
        case "36" -> BidRangeRule.THREE_TO_SIX;
        case "37" -> BidRangeRule.THREE_TO_SEVEN;
        case "38" -> BidRangeRule.THREE_TO_EIGHT;
        case "47" -> BidRangeRule.FOUR_TO_SEVEN;
        case "28" -> BidRangeRule.TWO_TO_EIGHT;
        default -> throw new IllegalStateException();
      };
    // The order here is three, five, nine, not the order of the field declarations; getCode writes
    // them in this same order.
    threeForThreeOfTrump = items[pos++].equals("t");
    fiveForFiveOfTrump = items[pos++].equals("t");
    nineForNineOfTrump = items[pos++].equals("t");
    token = items[pos++];
    shootTheMoonRule =
      switch (token) {
        case "d" -> ExtraPointRule.DISABLED;
        case "stwd" -> ExtraPointRule.SHOOT_TO_WIN_DISCARDNG;
        case "stwnd" -> ExtraPointRule.SHOOT_TO_WIN_NO_DISCARDING;
        case "epat" -> ExtraPointRule.EXTRA_POINT_FOR_TAKING_ALL_TRICKS;
        default -> throw new IllegalStateException();
      };
    token = items[pos++];
    removeCards =
      switch (token) {
        case "0" -> DiscardCount.NONE;
        case "2" -> DiscardCount.TWO_CARDS;
        case "3" -> DiscardCount.THREE_CARDS;
        case "4" -> DiscardCount.FOUR_CARDS;
        case "5" -> DiscardCount.FIVE_CARDS;
        case "6" -> DiscardCount.SIX_CARDS;
        default -> throw new IllegalStateException();
      };
    token = items[pos++];
    misdeal =
      switch (token) {
        case "d" -> MeldRange.DISABLED;
        case "29" -> MeldRange.TWO_TO_NINE;
        case "2T" -> MeldRange.TWO_TO_TEN;
        case "39" -> MeldRange.THREE_TO_NINE;
        case "49" -> MeldRange.FOUR_TO_NINE;
        default -> throw new IllegalStateException();
      };
    mustWinByTwo = items[pos++].equals("t");
    token = items[pos++];
    initialLeader =
      switch (token) {
        case "d" -> StartingSeat.DECLARER;
        case "lod" -> StartingSeat.LEFT_OF_DECLARER;
        default -> throw new IllegalStateException();
      };
    token = items[pos++];
    nineBidRule =
      switch (token) {
        case "n" -> MustBidRule.NONE;
        case "swntpmbn" -> MustBidRule.SUIT_WITH_NINE_AND_TWO_OR_MORE_CARDS_MUST_BID_NINE_OR_MORE;
        default -> throw new IllegalStateException();
      };
    token = items[pos++];
    maxDiscards =
      switch (token) {
        case "nl" -> BidCap.NO_LIMIT;
        case "3" -> BidCap.THREE;
        case "4" -> BidCap.FOUR;
        case "5" -> BidCap.FIVE;
        case "6" -> BidCap.SIX;
        case "7" -> BidCap.SEVEN;
        default -> throw new IllegalStateException();
      };
    allTricksOpponentsMinusOne = items[pos++].equals("t");
    token = items[pos++];
    setPenalty =
      switch (token) {
        case "mb" -> ScoreMode.MINUS_BID;
        case "mttb" -> ScoreMode.MINUS_TWO_TIMES_BID;
        default -> throw new IllegalStateException();
      };
    token = items[pos++];
    winCondition =
      switch (token) {
        case "hsw" -> ScoringRule.HIGHEST_SCORE_WINS;
        case "mbtw" -> ScoringRule.MUST_BID_TO_WIN;
        case "mbostw" -> ScoringRule.MUST_BID_OR_SET_TO_WIN;
        case "bobtw" -> ScoringRule.BOTH_OVER_BIDDING_TEAM_WINS;
        case "tbtw" -> ScoringRule.TIES_BIDDING_TEAM_WINS;
        case "spio" -> ScoringRule.SCORE_POINTS_IN_ORDER;
        default -> throw new IllegalStateException();
      };
  }

  @Override
  public String getCode() {
    // The fields must be written in exactly the order the constructor reads them, because the
    // parser goes by position. Version "2" is always written, so the set limit slot is always
    // present on read-back.
    List<String> items = new ArrayList<>();
    // Slot 0 always gets 12; the constructor only checks that this slot parses as an integer and
    // stores nothing from it.
    items.add(Long.toString(12));
    // This string must be one of the tokens the constructor's variant switch accepts, or reading
    // the code back throws IllegalStateException.
    items.add(variant.toCodeString());
    items.add(Long.toString(2));
    items.add(StateText.formatBoolean(computerCanClaim));
    items.add(gameOverBy == ScoringMode.NUMBER_OF_HANDS ? "nh" : "np");
    // Values below -100000 are written as -100000, so -250000 reads back as -100000; other values
    // are written unchanged.
    items.add(pointsToGameOver < -100000 ? "-100000" : Integer.toString(pointsToGameOver));
    items.add(maxBid < -100000 ? "-100000" : Integer.toString(maxBid));
    items.add(handsToGameOver < -100000 ? "-100000" : Integer.toString(handsToGameOver));
    items.add(computerLevels);
    // Filler for the slot the constructor skips between computerLevels and handLimit.
    items.add(Integer.toString(4));
    items.add(Integer.toString(handLimit));
    items.add(
      switch (finishPolicy) {
        case ALWAYS -> "pe";
        case FINISH_EARLY_WHEN_DECIDED -> "fe";
        default -> throw new IllegalStateException();
      });
    items.add(StateText.formatBoolean(computerClaimsOnFirstTrick));
    items.add(StateText.formatBoolean(computerAlwaysAcceptsClaims));
    items.add(
      switch (setLimit) {
        case NONE -> "n";
        case TWO -> "2";
        case THREE -> "3";
        case FOUR -> "4";
        case FIVE -> "5";
        default -> throw new IllegalStateException();
      });
    items.add(StateText.formatBoolean(junkPoints));
    // Switches with no default must name every enum constant to compile, and a null field throws
    // NullPointerException; the switches with a default throw IllegalStateException for an
    // unlisted constant.
    items.add(
      switch (makerScoring) {
        case EXTRA_POINTS -> "ep";
        case BID_ONLY -> "bo";
      });
    items.add(
      switch (gamePoint) {
        case NONE -> "n";
        case GAME -> "g";
        case TEN -> "t";
        case GAME_TIE_BIDDER -> "gtb";
      });
    items.add(
      switch (lastTrickPoint) {
        case ZERO -> "0";
        case ONE -> "1";
      });
    items.add(
      switch (lowPointOwner) {
        case ORIGINAL_OWNER -> "oo";
        case PLAYER_WHO_CAPTURED -> "pc";
      });
    items.add(
      switch (handSize) {
        case SIX_CARDS -> "6";
        case SEVEN_CARDS -> "7";
        case EIGHT_CARDS -> "8";
        case NINE_CARDS -> "9";
        case TEN_CARDS -> "10";
        case ELEVEN_CARDS -> "11";
        case TWELVE_CARDS -> "12";
        case THIRTEEN_CARDS -> "13";
      });
    items.add(StateText.formatBoolean(partnership));
    items.add(
      switch (dealerCanSteal) {
        case NO -> "n";
        case ANY_BID -> "ab";
        case MAX_BID_ONLY -> "mbo";
      });
    items.add(StateText.formatBoolean(bidding));
    items.add(StateText.formatBoolean(stickTheDealer));
    items.add(StateText.formatBoolean(needSuitToCallIt));
    items.add(StateText.formatBoolean(jokersEquivalent));
    items.add(
      switch (followRule) {
        case SUIT_LED_OR_TRUMP -> "slt";
        case SUIT_LED_OR_TRUMP_MUST_TRUMP_WHEN_VOID -> "slttv";
        case SUIT_LED_UNLESS_VOID -> "sluv";
        case MUST_ALWAYS_FOLLOW_WITH_TRUMP -> "maft";
        case SUIT_LED_ELSE_TRUMP_ELSE_ANY_CARD -> "slteac";
      });
    items.add(
      switch (minimumBid) {
        case ONE -> "1";
        case TWO -> "2";
        case THREE -> "3";
        case FOUR -> "4";
        case FIVE -> "5";
        case SIX -> "6";
        case SEVEN -> "7";
        case EIGHT -> "8";
        case NINE -> "9";
        case TEN -> "10";
      });
    items.add(
      switch (leadRule) {
        case FIRST_TRICK_MUST_LEAD_TRUMP -> "ftt";
        case ANY_SUIT_ANYTIME -> "asa";
        case CANNOT_LEAD_TRUMP_UNTIL_BROKEN -> "cltb";
        case MUST_ALWAYS_LEAD_TRUMP -> "malt";
      });
    items.add(
      switch (discardRule) {
        case NONE -> "n";
        case ALL_NONTRUMP -> "ant";
        case CHOICE_NONTRUMP_ONLY -> "cnto";
        case CHOICE_ANY -> "ca";
        case CHOICE_ALL_NON_TRUMP_DOWN_TO_SIX -> "cantds";
      });
    items.add(
      switch (discardRefill) {
        case DEALER_RECEIVES_STOCK -> "drs";
        case MAKER_RECEIVES_STOCK -> "mrs";
        case ALL_DISCARD_REFILL_TO_SIX -> "adrs";
      });
    items.add(
      switch (discardTrumpPointCards) {
        case ALLOWED -> "a";
        case NOT_ALLOWED -> "n";
      });
    items.add(
      switch (jokers) {
        case ZERO -> "0";
        case ONE -> "1";
        case TWO -> "2";
        case LOW_JOKER -> "L";
      });
    items.add(
      switch (offJack) {
        case TRUMP -> "t";
        case NOT_TRUMP -> "n";
      });
    items.add(
      switch (offAce) {
        case TRUMP -> "t";
        case NOT_TRUMP -> "n";
      });
    items.add(
      switch (offThree) {
        case TRUMP -> "t";
        case NOT_TRUMP -> "n";
      });
    items.add(
      switch (offFive) {
        case TRUMP -> "t";
        case NOT_TRUMP -> "n";
      });
    items.add(
      switch (kitty) {
        case NONE -> "0";
        case TENS -> "t";
        case THREE_TO_FOUR -> "34";
        case THREE_TO_FIVE -> "35";
        case THREE_TO_SIX -> "36";
        case THREE_TO_SEVEN -> "37";
        case THREE_TO_EIGHT -> "38";
        case FOUR_TO_SEVEN -> "47";
        case TWO_TO_EIGHT -> "28";
      });
    items.add(StateText.formatBoolean(threeForThreeOfTrump));
    items.add(StateText.formatBoolean(fiveForFiveOfTrump));
    items.add(StateText.formatBoolean(nineForNineOfTrump));
    items.add(
      switch (shootTheMoonRule) {
        case DISABLED -> "d";
        case SHOOT_TO_WIN_DISCARDNG -> "stwd";
        case SHOOT_TO_WIN_NO_DISCARDING -> "stwnd";
        case EXTRA_POINT_FOR_TAKING_ALL_TRICKS -> "epat";
      });
    items.add(
      switch (removeCards) {
        case NONE -> "0";
        case TWO_CARDS -> "2";
        case THREE_CARDS -> "3";
        case FOUR_CARDS -> "4";
        case FIVE_CARDS -> "5";
        case SIX_CARDS -> "6";
      });
    items.add(
      switch (misdeal) {
        case DISABLED -> "d";
        case TWO_TO_TEN -> "2T";
        case TWO_TO_NINE -> "29";
        case THREE_TO_NINE -> "39";
        case FOUR_TO_NINE -> "49";
      });
    items.add(StateText.formatBoolean(mustWinByTwo));
    items.add(
      switch (initialLeader) {
        case DECLARER -> "d";
        case LEFT_OF_DECLARER -> "lod";
      });
    items.add(
      switch (nineBidRule) {
        case NONE -> "n";
        case SUIT_WITH_NINE_AND_TWO_OR_MORE_CARDS_MUST_BID_NINE_OR_MORE -> "swntpmbn";
      });
    items.add(
      switch (maxDiscards) {
        case NO_LIMIT -> "nl";
        case THREE -> "3";
        case FOUR -> "4";
        case FIVE -> "5";
        case SIX -> "6";
        case SEVEN -> "7";
      });
    items.add(StateText.formatBoolean(allTricksOpponentsMinusOne));
    items.add(
      switch (setPenalty) {
        case MINUS_BID -> "mb";
        case MINUS_TWO_TIMES_BID -> "mttb";
      });
    items.add(
      switch (winCondition) {
        case HIGHEST_SCORE_WINS -> "hsw";
        case MUST_BID_TO_WIN -> "mbtw";
        case MUST_BID_OR_SET_TO_WIN -> "mbostw";
        case BOTH_OVER_BIDDING_TEAM_WINS -> "bobtw";
        case TIES_BIDDING_TEAM_WINS -> "tbtw";
        case SCORE_POINTS_IN_ORDER -> "spio";
      });
    // The fields are joined with ":" and no trailing separator. computerLevels must not contain
    // ":", or every later field shifts by one when read back.
    StringBuilder builder = new StringBuilder();
    // For items ["12", "i", "2"] the loop yields "12:i:2".
    for (int i = 0; i < items.size(); i++) {
      builder.append(items.get(i));
      if (i != items.size() - 1) {
        builder.append(":");
      }
    }
    return builder.toString();
  }

  /**
   * Returns the highest rank removed from the deck (ranks 2 up to it are out), e.g. NONE is 0 and
   * TWO_CARDS is 2. No value yields 1.
   */
  @Override
  public int getRemovedUpTo() {
    // The default throws for any DiscardCount constant other than the six that the parser can
    // produce.
    return switch (removeCards) {
      case NONE -> 0;
      case TWO_CARDS -> 2;
      case THREE_CARDS -> 3;
      case FOUR_CARDS -> 4;
      case FIVE_CARDS -> 5;
      case SIX_CARDS -> 6;
      default -> throw new IllegalStateException();
    };
  }

  public int computeMaxBid() {
    // Each call builds a new wrapper and sends the full getCode() string after "maxb|"; a reply
    // that is not an integer throws NumberFormatException.
    return Integer.parseInt(new PitchCppAiWrapper().query("maxb|" + getCode()));
  }

  public boolean isRelevantTo(Contract contract) {
    // For any hand size other than six, the shoot-the-moon check is skipped and the result is true
    // exactly when discardRule is not NONE.
    if (handSize != HandSize.SIX_CARDS) {
      if (discardRule == DiscardRule.NONE) {
        return false;
      }
      return true;
    }
    // CHOICE_ALL_NON_TRUMP_DOWN_TO_SIX is rejected with IllegalStateException when hands have six
    // cards.
    if (discardRule == DiscardRule.CHOICE_ALL_NON_TRUMP_DOWN_TO_SIX) {
      throw new IllegalStateException();
    }
    // For either shoot-to-win rule the maximum bid is fetched from the wrapper. If it returns 7, a
    // level 7 contract under SHOOT_TO_WIN_NO_DISCARDING returns false, while a level 6 contract,
    // or any contract under the discarding rule, falls through to the check below.
    if (shootTheMoonRule == ExtraPointRule.SHOOT_TO_WIN_NO_DISCARDING
      || shootTheMoonRule == ExtraPointRule.SHOOT_TO_WIN_DISCARDNG) {
      // A contract at the maximum bid under shoot-to-win without discarding gets no discard.
      int max = computeMaxBid();
      if (contract.level == max && shootTheMoonRule == ExtraPointRule.SHOOT_TO_WIN_NO_DISCARDING) {
        return false;
      }
    }
    // Otherwise the result depends only on the discard rule, as in the branch for other hand
    // sizes.
    return discardRule != DiscardRule.NONE;
  }

  public Boolean mustLeadTrump() {
    // Only MUST_ALWAYS_LEAD_TRUMP gives true; FIRST_TRICK_MUST_LEAD_TRUMP and the other rules give
    // false, and the boxed result is never null.
    return leadRule == LeadRule.MUST_ALWAYS_LEAD_TRUMP;
  }
}
