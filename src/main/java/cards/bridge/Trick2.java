/*
 * Records one trick: who led, the lead suit, the cards played so far, the play direction and the
 * seat that took it. Cards come in through the constructors or addCard, and each of these clears
 * takenBy, so takenBy has to be set after the cards are in. getTakenBy, equals and hashCode throw
 * on a full trick that still lacks a taker. toString and the string constructor share one
 * colon-separated layout, and parseTricks reads a bracketed, comma-separated list of such strings.
 */
package cards.bridge;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.common.collect.ImmutableBiMap;

/**
 * A trick of up to four cards. Its string form is
 * "leadSuit:leader:cards[:takenBy[:reversed[:winner[:isLast]]]]", and toString writes the same
 * layout that the string constructor reads.
 */
public final class Trick2 implements Trick, Serializable
{
	public static final int CARDS_PER_TRICK = 4;

	/**
	 * Keeps cards in play order; each add path throws once the list holds more than
	 * CARDS_PER_TRICK cards.
	 */
	public final ArrayList /* <Card> */ cards = new ArrayList();

	public Integer takenBy;

	public final Suit leadSuit;

	public final boolean reversed;

	public final int leader;

	public boolean isLast = false;

	public int winner = -1;  // == -1 if not set

	/**
	 * Maps one-letter codes to card suits for parsing, and codeByCardSuit is its inverse for
	 * writing.
	 */
	public static final ImmutableBiMap cardSuitByCode;
	public static final ImmutableBiMap codeByCardSuit;

	static
	{
		cardSuitByCode = ImmutableBiMap.of(
				"S", Suit.SPADES,
				"H", Suit.HEARTS,
				"D", Suit.DIAMONDS,
				"C", Suit.CLUBS,
				"J", Suit.JOKERS
		);
		codeByCardSuit = cardSuitByCode.inverse();
	}

	public Trick2(final String inputStr)
	{
		super();

		if (!inputStr.equals(""))
		{
			// String.split drops trailing empty segments, so a string that ends in blank optional
			// fields parses as if those fields were absent.
			final String[] segs = inputStr.split(":");

			final String leadSuitStr = segs[0];
			// An empty segment gives a null lead suit. A code such as "S" is looked up first;
			// otherwise the segment must be a Suit constant name, or valueOf throws.
			leadSuit = (leadSuitStr.equals("") == false)
				? (cardSuitByCode.get(leadSuitStr) != null)
					? ((Suit) cardSuitByCode.get(leadSuitStr))
					: Enum.valueOf(Suit.class, leadSuitStr)
				: null;

			// A string with no colon has no second segment and throws here.
			leader = Integer.parseInt(segs[1]);

			if (segs.length > 2)
			{
				cards.addAll(Card.cardListFromString(segs[2]));
				// Taking on cards always clears takenBy, so it must be supplied after them.
				takenBy = null;

				if (cards.size() > Trick2.CARDS_PER_TRICK)
				{
					throw new RuntimeException("Too many cards on trick");
				}
			}

			if (segs.length > 3)
			{
				final String takenByStr = segs[3];
				takenBy = (takenByStr.isEmpty() == false) ? Integer.parseInt(takenByStr) : null;

				if (segs.length > 4)
				{
					final String reversedStr = segs[4];
					// Only "1" means reversed, so the empty field that toString writes for false
					// parses back as false.
					reversed = reversedStr.equals("1");

					if (segs.length > 5)
					{
						final String winnerStr = segs[5];
						// An empty field maps back to the -1 "not set" value.
						winner = (winnerStr.isEmpty() == false) ? Integer.parseInt(winnerStr) : -1;

						if (segs.length > 6)
						{
							final String isLastStr = segs[6];
							isLast = isLastStr.equals("1");
						}
					}
				}
				else
				{
					reversed = false;
				}
			}
			else
			{
				reversed = false;

				// Without a takenBy segment, a string holding all four cards is rejected.
				if (cards.size() == Trick2.CARDS_PER_TRICK)
				{
					// A full trick must carry its takenBy value.
					if (takenBy == null)
					{
						throw new IllegalStateException();
					}
				}
			}
		}
		else
		{
			throw new IllegalStateException();
		}
	}

	public Trick2(final int leader, final BidSuit leadSuit, final boolean reversed)
	{
		this(leader, leadSuit, reversed, false, Collections.emptyList());
	}

	public Trick2(final int leader, final BidSuit leadSuit, final boolean reversed, final boolean isLast, final List /* <Card> */ cards)
	{
		super();

		this.leader = leader;
		// NOTRUMP has no card suit, so a trick built with it gets a null lead suit.
		this.leadSuit = leadSuit.toCardSuit();
		this.reversed = reversed;
		this.isLast = isLast;

		this.cards.addAll(cards);
		takenBy = null;

		if (this.cards.size() > CARDS_PER_TRICK)
		{
			throw new RuntimeException("Too many cards on trick");
		}
	}

	/**
	 * Strips every square bracket, splits on commas and trims each piece, so a list's toString
	 * such as "[S:0:, H:1:]" parses back. toString never writes commas, because it removes them
	 * from the card list. An empty input gives an empty list.
	 */
	public static ArrayList /* <Trick> */ parseTricks(final String inputStr)
	{
		final ArrayList /* <Trick> */ tricks;

		if (inputStr.equals("") == false)
		{
			final String[] segs = inputStr.replaceAll("[\\[\\]]", "").split(",");
			tricks = new ArrayList();

			for (final String seg : segs)
			{
				tricks.add(new Trick2(seg.trim()));
			}
		}
		else
		{
			tricks = new ArrayList();
		}

		return tricks;
	}

	/**
	 * Because takenBy is cleared here, a taker that was set before the fourth card is lost.
	 */
	public boolean addCard(final Card card)
	{
		final boolean returnBoolean = cards.add(card);
		takenBy = null;

		if (cards.size() > Trick2.CARDS_PER_TRICK)
		{
			throw new RuntimeException("Too many cards on trick");
		}

		return returnBoolean;
	}

	/**
	 * Compares only leader, cards, lead suit and takenBy; reversed, winner and isLast are ignored,
	 * in the same way as in hashCode.
	 */
	@Override
	public boolean equals(final Object o)
	{
		final boolean returnBool;

		if (this == o)
		{
			returnBool = true;
		}
		else
		{
			if ((o != null) && (Trick2.class == o.getClass()))
			{
				final Trick2 other = (Trick2) o;

				if (leader == other.leader)
				{
					if (cards.equals(other.cards))
					{
						if (leadSuit == other.leadSuit)
						{
							// getTakenBy throws on a full trick with no takenBy, so equals and
							// hashCode do too.
							returnBool = (getTakenBy() != null) ? getTakenBy().equals(other.getTakenBy())
								: (other.getTakenBy() == null);
						}
						else
						{
							returnBool = false;
						}
					}
					else
					{
						returnBool = false;
					}
				}
				else
				{
					returnBool = false;
				}
			}
			else
			{
				returnBool = false;
			}
		}

		return returnBool;
	}

	/**
	 * Null is allowed only while the trick holds fewer than four cards.
	 */
	public Integer getTakenBy()
	{
		if (takenBy == null)
		{
			if (cards.size() == CARDS_PER_TRICK)
			{
				throw new IllegalStateException();
			}
		}

		return takenBy;
	}

	@Override
	public int hashCode()
	{
		int result = cards.hashCode();

		result = 31 * result + leader;
		result = 31 * result + ((leadSuit != null) ? leadSuit.hashCode() : 0);
		result = 31 * result + ((getTakenBy() != null) ? getTakenBy().hashCode() : 0);
		return result;
	}

	/**
	 * The seat currently winning, or null when none is set.
	 */
	public Integer getWinner()
	{
		return (winner >= 0) ? winner : null;
	}

	public int nextPlayer()
	{
		// Steps forward from the leader by the number of cards played, or backward when reversed.
		// For example, leader 0 with one card played gives 1, or 3 when reversed.
		return (reversed == false) ? ((leader + cards.size()) % CARDS_PER_TRICK) : ((leader - cards.size()
			+ CARDS_PER_TRICK) % CARDS_PER_TRICK);
	}

	@Override
	public String toString()
	{
		String returnStr = "";

		final String leadSuitStr = (leadSuit == null) ? "" : (String) codeByCardSuit.get(leadSuit);

		final String cardsStr = cards.toString().replaceAll("[],\\[]", "");
		returnStr += leadSuitStr + ":" + leader + ":" + cardsStr;

		final boolean isWinnerSet = winner >= 0;
		final boolean isLastSet = isLast;

		final boolean reversed = this.reversed;

		// The optional trailing fields are only written when any of them is set.
		final boolean printExtras = (reversed || isWinnerSet || isLastSet);

		// takenBy is only written for a full trick. An empty placeholder is kept whenever later
		// fields follow, so their positions still match the parser.
		if (this.cards.size() == Trick2.CARDS_PER_TRICK)
		{
			if (takenBy != null)
			{
				returnStr += ":" + takenBy.toString();
			}
			else if (printExtras)
			{
				returnStr += ":";
			}
		}
		else
		{
			if (printExtras)
			{
				returnStr += ":";
			}
		}

		// Trace: a full trick taken by 1, with winner 3 and not reversed, ends in ":1::3". The
		// empty field keeps reversed false when the string is parsed again.
		if (printExtras)
		{
			returnStr = returnStr + ":" + (reversed ? "1" : "");

			if (isWinnerSet || isLastSet)
			{
				final int winner = this.winner;
				// When only isLast is set, the winner field is written empty and parses back as
				// -1.
				returnStr += ":" + ((winner == -1) ? "" : winner);
			}

			if (isLastSet == true)
			{
				returnStr = returnStr + ":" + ((isLastSet) ? "1" : "");
			}
		}

		return returnStr;
	}
}
