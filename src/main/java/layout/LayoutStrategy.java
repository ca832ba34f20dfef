package layout;

import cards.bridge.Card;
import cards.bridge.Seat;
import geometry.CardBounds;
import geometry.CardSize;

import java.util.List;

/**
 * Places a hand's cards inside the hand's area. North and south hands run left to right, east and
 * west hands top to bottom with the cards turned sideways. Cards overlap by at most overlap card
 * widths; when one row would overlap more than that and rowSpacing allows, the hand takes two
 * rows. A selected card sits spacing card heights further toward the table's centre.
 */
public final class LayoutStrategy {
    public final Seat seat;
    public final CardSize area;
    public final float aspectRatio;
    public final float spacing;
    public final float overlap;
    public final float rowSpacing;

    public LayoutStrategy(Seat seat, CardSize area, float aspectRatio, float spacing, float overlap, float rowSpacing) {
        this.seat = seat;
        this.area = area;
        this.aspectRatio = aspectRatio;
        this.spacing = spacing;
        this.overlap = overlap;
        this.rowSpacing = rowSpacing;
    }

    public CardLayout layoutCards(List<Card> cards) {
        boolean sideways = seat == Seat.EAST || seat == Seat.WEST;
        // length runs along the hand, depth across it
        int length = sideways ? area.height : area.width;
        int depth = sideways ? area.width : area.height;
        int n = cards.size();
        int rows = 1;
        int cardDepth = (int) (depth / (1 + spacing));
        int cardLength = (int) (cardDepth * aspectRatio);
        if (rowSpacing > 0.01f && n > 1 && step(length, cardLength, n) < cardLength * (1 - overlap / 2)) {
            rows = 2;
            cardDepth = (int) (depth / (1 + rowSpacing + spacing));
            cardLength = (int) (cardDepth * aspectRatio);
        }
        if (cardLength > length) {
            cardLength = length;
            cardDepth = (int) (cardLength / aspectRatio);
        }
        int perRow = (n + rows - 1) / rows;
        float step = step(length, cardLength, perRow);
        CardBounds[] slots = new CardBounds[n];
        CardBounds[] selected = new CardBounds[n];
        int lift = (int) (cardDepth * spacing);
        for (int i = 0; i < n; i++) {
            int row = i / Math.max(perRow, 1);
            int inRow = Math.min(perRow, n - row * perRow);
            int start = (int) ((length - (cardLength + step * (inRow - 1))) / 2);
            int along = start + (int) (step * (i - row * perRow));
            int across = (int) (row * cardDepth * rowSpacing) + lift;
            slots[i] = place(sideways, along, across, cardLength, cardDepth, 0);
            selected[i] = place(sideways, along, across, cardLength, cardDepth, lift);
        }
        CardSize size = sideways ? new CardSize(cardDepth, cardLength) : new CardSize(cardLength, cardDepth);
        return new CardLayout(cards, slots, selected, size);
    }

    private float step(int length, int cardLength, int count) {
        if (count <= 1) {
            return 0;
        }
        return Math.min(cardLength * overlap, (length - cardLength) / (float) (count - 1));
    }

    private CardBounds place(boolean sideways, int along, int across, int cardLength, int cardDepth, int lift) {
        // a selected card moves toward the centre: up for south, down for north, inward for east/west
        int shift = seat == Seat.SOUTH || seat == Seat.EAST ? -lift : lift;
        if (seat == Seat.NORTH || seat == Seat.WEST) {
            across -= (int) (cardDepth * spacing);
        }
        if (sideways) {
            return new CardBounds(across + shift, along, across + shift + cardDepth, along + cardLength);
        }
        return new CardBounds(along, across + shift, along + cardLength, across + shift + cardDepth);
    }
}
