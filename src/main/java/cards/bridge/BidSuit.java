/*
 * Bid strains ordered by index, with lookups between short codes, strain values and the card Suit
 * type, all built once in the static block. The index drives the comparison methods, from clubs
 * lowest to jokers highest, and also toString, which reads the code array at that index. NOTRUMP
 * has no card suit, so toCardSuit yields null for it, while fromSuit maps a null suit back to
 * NOTRUMP.
 */
package cards.bridge;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Map;

public enum BidSuit
{
	CLUBS(0),
	DIAMONDS(1),
	HEARTS(2),
	SPADES(3),
	NOTRUMP(4),
	JOKERS(5);

	public static final List<BidSuit> SUITS_WITH_NOTRUMP;

	private static Map<BidSuit, Suit> suitToCardSuitMap;
	private static Map<Suit, BidSuit> cardSuitToSuitMap;
	private static Map<String, BidSuit> stringToSuitMap;
	private static String[] codes;
	private final int index;

	static
	{
		// Holds the four suits plus NOTRUMP and leaves out JOKERS.
		SUITS_WITH_NOTRUMP = ImmutableList.of(CLUBS, DIAMONDS, HEARTS, SPADES, NOTRUMP);

		final ImmutableMap.Builder<String, BidSuit> mapBuilder = ImmutableMap.builderWithExpectedSize(4);
		mapBuilder.put("C", CLUBS);
		mapBuilder.put("H", HEARTS);
		mapBuilder.put("D", DIAMONDS);
		mapBuilder.put("S", SPADES);
		mapBuilder.put("NT", NOTRUMP);
		mapBuilder.put("J", JOKERS);
		// buildOrThrow fails on a repeated key, so each code may appear only once.
		stringToSuitMap = mapBuilder.buildOrThrow();
		// Ordered by index, because toString reads codes[index].
		codes = new String[] { "C", "D", "H", "S", "NT", "J" };

		// NOTRUMP is not a key here, so toCardSuit returns null for it.
		suitToCardSuitMap = ImmutableMap.of(
			CLUBS, Suit.CLUBS,
			HEARTS, Suit.HEARTS,
			DIAMONDS, Suit.DIAMONDS,
			SPADES, Suit.SPADES,
			JOKERS, Suit.JOKERS
		);

		cardSuitToSuitMap = ImmutableMap.of(
			Suit.CLUBS, CLUBS,
			Suit.HEARTS, HEARTS,
			Suit.DIAMONDS, DIAMONDS,
			Suit.SPADES, SPADES,
			Suit.JOKERS, JOKERS
		);
	}

	BidSuit(final int i)
	{
		index = i;
	}

	public static BidSuit fromIndex(final int index)
	{
		// Works because each index equals the constant's declaration position; an index outside 0
		// to 5 throws ArrayIndexOutOfBoundsException.
		return values()[index];
	}

	public static BidSuit fromString(final String code)
	{
		// The match is exact and case-sensitive, so an unknown code such as "nt" returns null.
		return stringToSuitMap.get(code);
	}

	public static BidSuit fromSuit(final Suit suit)
	{
		// A null suit stands for no trump and maps to NOTRUMP.
		return (suit != null) ? (cardSuitToSuitMap.get(suit)) : (NOTRUMP);
	}

	public int getIndex()
	{
		return index;
	}

	/**
	 * Order comes from the index: HEARTS (2) is greater than DIAMONDS (1) and less than NOTRUMP
	 * (4).
	 */
	public boolean isGreaterThan(final BidSuit other)
	{
		return getIndex() > other.getIndex();
	}

	public boolean isGreaterThanOrEqualTo(final BidSuit other)
	{
		return getIndex() >= other.getIndex();
	}

	public boolean isLessThan(final BidSuit other)
	{
		return getIndex() < other.getIndex();
	}

	public boolean isLessThanOrEqualTo(final BidSuit other)
	{
		return getIndex() <= other.getIndex();
	}

	public boolean isMajor()
	{
		return this.equals(SPADES) || this.equals(HEARTS);
	}

	public boolean isMinor()
	{
		return this.equals(CLUBS) || this.equals(DIAMONDS);
	}

	public boolean isNotrump()
	{
		return this.equals(NOTRUMP);
	}

	public boolean isSuit()
	{
		return this.equals(SPADES) || this.equals(HEARTS) || this.equals(CLUBS) || this.equals(DIAMONDS);
	}

	public boolean isTrump(final Card card)
	{
		// For NOTRUMP, toCardSuit is null, so a card matches only if its own suit is null.
		return card.getSuit() == toCardSuit();
	}

	public Suit toCardSuit()
	{
		return suitToCardSuitMap.get(this);
	}

	@Override
	public String toString()
	{
		return codes[index];
	}
}
