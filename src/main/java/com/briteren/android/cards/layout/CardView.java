/*
 * Draws one card face into the view, turned a quarter turn when direction is odd. The drawable is
 * built lazily in onDraw from the deck settings and the card's image, at the size of the face.
 * setCard and setDirection drop the drawable so the next draw rebuilds it. setState maps the dim
 * states to the view's alpha, and the selection flags are only stored.
 */
package com.briteren.android.cards.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import app.bidding.GameSettings;
import app.cards.CardImage;
import app.cards.CardResources;
import app.cards.CardState;
import cards.bridge.Card;

import java.util.Map;

/**
 * One card on the table, drawn in its deck's image and turned sideways for east and west; dim
 * states draw it faded.
 */
public class CardView extends View {
    public Card card = Card.transparent;
    /**
     * Odd values draw the card sideways; the default 2 draws it upright.
     */
    public int direction = 2;
    public CardState state = CardState.NORMAL;
    public boolean selected;
    public boolean touchEnabled;
    /**
     * Cached image for the current card and direction; null means onDraw rebuilds it.
     */
    public Drawable drawable;

    public CardView(Context context) {
        super(context);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
        drawable = null;
        invalidate();
    }

    public void bindCard(Card card, int direction) {
        this.direction = direction;
        setCard(card);
    }

    public void setDirection(int direction) {
        this.direction = direction;
        // Changing direction can swap the face's width and height, so the cached drawable no
        // longer fits.
        drawable = null;
        invalidate();
    }

    public CardState getState() {
        return state;
    }

    public void setState(CardState state) {
        this.state = state;
        switch (state) {
            case DIM:
            case DIM_ANIMATE:
                setAlpha(0.5f);
                break;
            case EXTRA_DIM:
                setAlpha(0.3f);
                break;
            default:
                setAlpha(1f);
                break;
        }
    }

    public void setCardSelectable(boolean selectable) {
        touchEnabled = selectable;
        if (!selectable) {
            // Making the card unselectable also clears any selection it had.
            selected = false;
        }
    }

    public void setCardSelected(boolean selected) {
        this.selected = selected;
    }

    /** The image drawn for a card: the table symbols have their own, the rest come from the rules' map. */
    public static CardImage imageOf(Card card) {
        if (card == Card.arrow || card == Card.cardBack || card == Card.transparent) {
            return (CardImage) CardResources.cardTypes.get(card);
        }
        // transparentCards, when set, takes the place of defaultCardMap for every ordinary card.
        Map map = GameSettings.transparentCards != null ? GameSettings.transparentCards : GameSettings.defaultCardMap;
        return (CardImage) map.get(card);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Before layout the size is zero; returning here keeps a zero-sized drawable from being
        // built and cached.
        if (w == 0 || h == 0) {
            return;
        }
        boolean sideways = direction % 2 == 1;
        // Sideways swaps the sides so the face keeps a card's shape: a 100x70 view gives a 70x100
        // face.
        int faceWidth = sideways ? h : w;
        int faceHeight = sideways ? w : h;
        if (drawable == null) {
            GameSettings settings = GameSettings.getInstance();
            drawable = CardResources.getCardDrawable(getContext(), settings.getDeckFront(), settings.getDeckBack(),
                    imageOf(card), faceWidth, faceHeight);
        }
        // If no drawable could be built, nothing is drawn and the next draw tries again.
        if (drawable == null) {
            return;
        }
        canvas.save();
        if (sideways) {
            canvas.rotate(90, w / 2f, h / 2f);
            // Centres the face on the rotation point: with w=100, h=70 and a 70x100 face, the
            // shift is (15, -15), putting the face's centre at (50, 35).
            canvas.translate((w - faceWidth) / 2f, (h - faceHeight) / 2f);
        }
        drawable.setBounds(0, 0, faceWidth, faceHeight);
        drawable.draw(canvas);
        // Undoes the rotation and shift so they do not carry over to later drawing on this canvas.
        canvas.restore();
    }
}
