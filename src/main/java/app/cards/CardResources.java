package app.cards;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.google.common.collect.ImmutableMap;
import com.briteren.android.pitch.PitchApplication;
import com.briteren.android.pitch.R;

import app.ui.CardColor;
import app.ui.CardDisplayStyle;
import cards.bridge.Card;
import helper.BidViewHelper;
import render.CardTextRenderer;

// access playing card resources (images)
public final class CardResources {

    // map cards (and other symbols) and images
    public static final ImmutableMap cardTypes;
    /**
     * The four decks below have CardImage keys and drawable resource id values, as the lookup at
     * the end of getCardDrawable shows. Each CardDisplayStyle except LARGE_FONT reads one of them,
     * and LARGE_FONT draws its faces instead.
     */
    public static final ImmutableMap defaultDeck;
    public static final ImmutableMap largeGraphicDeck;
    public static final ImmutableMap classicDeck;
    public static final ImmutableMap fourColorDeck;

    // singleton instance
    public static CardResources instance;

    static {

        // Each entry lists a Card first and its CardImage second. All 52 cards appear, plus arrow,
        // cardBack and transparent, but no jokers.
        ImmutableMap.Builder cardTypesBuilder = ImmutableMap.builderWithExpectedSize(4);
        cardTypesBuilder.put(Card.twoOfClubs, CardImage.twoOfClubs);
        cardTypesBuilder.put(Card.threeOfClubs, CardImage.threeOfClubs);
        cardTypesBuilder.put(Card.fourOfClubs, CardImage.fourOfClubs);
        cardTypesBuilder.put(Card.fiveOfClubs, CardImage.fiveOfClubs);
        cardTypesBuilder.put(Card.sixOfClubs, CardImage.sixOfClubs);
        cardTypesBuilder.put(Card.sevenOfClubs, CardImage.sevenOfClubs);
        cardTypesBuilder.put(Card.eightOfClubs, CardImage.eightOfClubs);
        cardTypesBuilder.put(Card.nineOfClubs, CardImage.nineOfClubs);
        cardTypesBuilder.put(Card.tenOfClubs, CardImage.tenOfClubs);
        cardTypesBuilder.put(Card.jackOfClubs, CardImage.jackOfClubs);
        cardTypesBuilder.put(Card.queenOfClubs, CardImage.queenOfClubs);
        cardTypesBuilder.put(Card.kingOfClubs, CardImage.kingOfClubs);
        cardTypesBuilder.put(Card.aceOfClubs, CardImage.aceOfClubs);
        cardTypesBuilder.put(Card.twoOfDiamonds, CardImage.twoOfDiamonds);
        cardTypesBuilder.put(Card.threeOfDiamonds, CardImage.threeOfDiamonds);
        cardTypesBuilder.put(Card.fourOfDiamonds, CardImage.fourOfDiamonds);
        cardTypesBuilder.put(Card.fiveOfDiamonds, CardImage.fiveOfDiamonds);
        cardTypesBuilder.put(Card.sixOfDiamonds, CardImage.sixOfDiamonds);
        cardTypesBuilder.put(Card.sevenOfDiamonds, CardImage.sevenOfDiamonds);
        cardTypesBuilder.put(Card.eightOfDiamonds, CardImage.eightOfDiamonds);
        cardTypesBuilder.put(Card.nineOfDiamonds, CardImage.nineOfDiamonds);
        cardTypesBuilder.put(Card.tenOfDiamonds, CardImage.tenOfDiamonds);
        cardTypesBuilder.put(Card.jackOfDiamonds, CardImage.jackOfDiamonds);
        cardTypesBuilder.put(Card.queenOfDiamonds, CardImage.queenOfDiamonds);
        cardTypesBuilder.put(Card.kingOfDiamonds, CardImage.kingOfDiamonds);
        cardTypesBuilder.put(Card.aceOfDiamonds, CardImage.aceOfDiamonds);
        cardTypesBuilder.put(Card.twoOfHearts, CardImage.twoOfHearts);
        cardTypesBuilder.put(Card.threeOfHearts, CardImage.threeOfHearts);
        cardTypesBuilder.put(Card.fourOfHearts, CardImage.fourOfHearts);
        cardTypesBuilder.put(Card.fiveOfHearts, CardImage.fiveOfHearts);
        cardTypesBuilder.put(Card.sixOfHearts, CardImage.sixOfHearts);
        cardTypesBuilder.put(Card.sevenOfHearts, CardImage.sevenOfHearts);
        cardTypesBuilder.put(Card.eightOfHearts, CardImage.eightOfHearts);
        cardTypesBuilder.put(Card.nineOfHearts, CardImage.nineOfHearts);
        cardTypesBuilder.put(Card.tenOfHearts, CardImage.tenOfHearts);
        cardTypesBuilder.put(Card.jackOfHearts, CardImage.jackOfHearts);
        cardTypesBuilder.put(Card.queenOfHearts, CardImage.queenOfHearts);
        cardTypesBuilder.put(Card.kingOfHearts, CardImage.kingOfHearts);
        cardTypesBuilder.put(Card.aceOfHearts, CardImage.aceOfHearts);
        cardTypesBuilder.put(Card.twoOfSpades, CardImage.twoOfSpades);
        cardTypesBuilder.put(Card.threeOfSpades, CardImage.threeOfSpades);
        cardTypesBuilder.put(Card.fourOfSpades, CardImage.fourOfSpades);
        cardTypesBuilder.put(Card.fiveOfSpades, CardImage.fiveOfSpades);
        cardTypesBuilder.put(Card.sixOfSpades, CardImage.sixOfSpades);
        cardTypesBuilder.put(Card.sevenOfSpades, CardImage.sevenOfSpades);
        cardTypesBuilder.put(Card.eightOfSpades, CardImage.eightOfSpades);
        cardTypesBuilder.put(Card.nineOfSpades, CardImage.nineOfSpades);
        cardTypesBuilder.put(Card.tenOfSpades, CardImage.tenOfSpades);
        cardTypesBuilder.put(Card.jackOfSpades, CardImage.jackOfSpades);
        cardTypesBuilder.put(Card.queenOfSpades, CardImage.queenOfSpades);
        cardTypesBuilder.put(Card.kingOfSpades, CardImage.kingOfSpades);
        cardTypesBuilder.put(Card.aceOfSpades, CardImage.aceOfSpades);
        // These three symbols have no entry in any of the four decks. getCardDrawable handles them
        // before it looks up a deck, so they must keep their own cases there.
        cardTypesBuilder.put(Card.arrow, CardImage.arrow);
        cardTypesBuilder.put(Card.cardBack, CardImage.cardBack);
        cardTypesBuilder.put(Card.transparent, CardImage.transparent);
        // The maps are built once, when the class loads. If this cast fails, class initialization
        // fails and CardResources cannot be used at all.
        cardTypes = cardTypesBuilder.buildOrThrow();

        ImmutableMap.Builder builder;
        builder = ImmutableMap.builderWithExpectedSize(4);
        // Each call lists drawable id, builder, image, drawable id, image. Within each suit's
        // block of 13 ids the ace takes the first number and two to king take the next twelve. For
        // example, clubs are c0 (ace) and c1 to c12, diamonds c13 and c14 to c25, hearts c26 and
        // c27 to c38, spades c39 and c40 to c51. The large-graphic, classic and four-color decks
        // number their drawables the same way, so a new deck must follow this layout.
        BidViewHelper.putPair(R.drawable.c1, builder, CardImage.twoOfClubs, R.drawable.c2, CardImage.threeOfClubs);
        BidViewHelper.putPair(R.drawable.c3, builder, CardImage.fourOfClubs, R.drawable.c4, CardImage.fiveOfClubs);
        BidViewHelper.putPair(R.drawable.c5, builder, CardImage.sixOfClubs, R.drawable.c6, CardImage.sevenOfClubs);
        BidViewHelper.putPair(R.drawable.c7, builder, CardImage.eightOfClubs, R.drawable.c8, CardImage.nineOfClubs);
        BidViewHelper.putPair(R.drawable.c9, builder, CardImage.tenOfClubs, R.drawable.c10, CardImage.jackOfClubs);
        BidViewHelper.putPair(R.drawable.c11, builder, CardImage.queenOfClubs, R.drawable.c12, CardImage.kingOfClubs);
        // Pairs cross suit boundaries here because a suit has 13 cards. The ace of clubs (c0) is
        // grouped with the two of diamonds (c14).
        BidViewHelper.putPair(R.drawable.c0, builder, CardImage.aceOfClubs, R.drawable.c14, CardImage.twoOfDiamonds);
        BidViewHelper.putPair(R.drawable.c15, builder, CardImage.threeOfDiamonds, R.drawable.c16, CardImage.fourOfDiamonds);
        BidViewHelper.putPair(R.drawable.c17, builder, CardImage.fiveOfDiamonds, R.drawable.c18, CardImage.sixOfDiamonds);
        BidViewHelper.putPair(R.drawable.c19, builder, CardImage.sevenOfDiamonds, R.drawable.c20, CardImage.eightOfDiamonds);
        BidViewHelper.putPair(R.drawable.c21, builder, CardImage.nineOfDiamonds, R.drawable.c22, CardImage.tenOfDiamonds);
        BidViewHelper.putPair(R.drawable.c23, builder, CardImage.jackOfDiamonds, R.drawable.c24, CardImage.queenOfDiamonds);
        BidViewHelper.putPair(R.drawable.c25, builder, CardImage.kingOfDiamonds, R.drawable.c13, CardImage.aceOfDiamonds);
        BidViewHelper.putPair(R.drawable.c27, builder, CardImage.twoOfHearts, R.drawable.c28, CardImage.threeOfHearts);
        BidViewHelper.putPair(R.drawable.c29, builder, CardImage.fourOfHearts, R.drawable.c30, CardImage.fiveOfHearts);
        BidViewHelper.putPair(R.drawable.c31, builder, CardImage.sixOfHearts, R.drawable.c32, CardImage.sevenOfHearts);
        BidViewHelper.putPair(R.drawable.c33, builder, CardImage.eightOfHearts, R.drawable.c34, CardImage.nineOfHearts);
        BidViewHelper.putPair(R.drawable.c35, builder, CardImage.tenOfHearts, R.drawable.c36, CardImage.jackOfHearts);
        BidViewHelper.putPair(R.drawable.c37, builder, CardImage.queenOfHearts, R.drawable.c38, CardImage.kingOfHearts);
        BidViewHelper.putPair(R.drawable.c26, builder, CardImage.aceOfHearts, R.drawable.c40, CardImage.twoOfSpades);
        BidViewHelper.putPair(R.drawable.c41, builder, CardImage.threeOfSpades, R.drawable.c42, CardImage.fourOfSpades);
        BidViewHelper.putPair(R.drawable.c43, builder, CardImage.fiveOfSpades, R.drawable.c44, CardImage.sixOfSpades);
        BidViewHelper.putPair(R.drawable.c45, builder, CardImage.sevenOfSpades, R.drawable.c46, CardImage.eightOfSpades);
        BidViewHelper.putPair(R.drawable.c47, builder, CardImage.nineOfSpades, R.drawable.c48, CardImage.tenOfSpades);
        BidViewHelper.putPair(R.drawable.c49, builder, CardImage.jackOfSpades, R.drawable.c50, CardImage.queenOfSpades);
        BidViewHelper.putPair(R.drawable.c51, builder, CardImage.kingOfSpades, R.drawable.c39, CardImage.aceOfSpades);
        // The jokers are added singly, image first and id second, using the two ids after the 52
        // cards: c53 for red and c52 for black.
        builder.put(CardImage.redJoker, R.drawable.c53);
        builder.put(CardImage.blackJoker, R.drawable.c52);
        defaultDeck = builder.buildOrThrow();

        builder = ImmutableMap.builderWithExpectedSize(4);
        BidViewHelper.putPair(R.drawable.ca1, builder, CardImage.twoOfClubs, R.drawable.ca2, CardImage.threeOfClubs);
        BidViewHelper.putPair(R.drawable.ca3, builder, CardImage.fourOfClubs, R.drawable.ca4, CardImage.fiveOfClubs);
        BidViewHelper.putPair(R.drawable.ca5, builder, CardImage.sixOfClubs, R.drawable.ca6, CardImage.sevenOfClubs);
        BidViewHelper.putPair(R.drawable.ca7, builder, CardImage.eightOfClubs, R.drawable.ca8, CardImage.nineOfClubs);
        BidViewHelper.putPair(R.drawable.ca9, builder, CardImage.tenOfClubs, R.drawable.ca10, CardImage.jackOfClubs);
        BidViewHelper.putPair(R.drawable.ca11, builder, CardImage.queenOfClubs, R.drawable.ca12, CardImage.kingOfClubs);
        BidViewHelper.putPair(R.drawable.ca0, builder, CardImage.aceOfClubs, R.drawable.ca14, CardImage.twoOfDiamonds);
        BidViewHelper.putPair(R.drawable.ca15, builder, CardImage.threeOfDiamonds, R.drawable.ca16, CardImage.fourOfDiamonds);
        BidViewHelper.putPair(R.drawable.ca17, builder, CardImage.fiveOfDiamonds, R.drawable.ca18, CardImage.sixOfDiamonds);
        BidViewHelper.putPair(R.drawable.ca19, builder, CardImage.sevenOfDiamonds, R.drawable.ca20, CardImage.eightOfDiamonds);
        BidViewHelper.putPair(R.drawable.ca21, builder, CardImage.nineOfDiamonds, R.drawable.ca22, CardImage.tenOfDiamonds);
        BidViewHelper.putPair(R.drawable.ca23, builder, CardImage.jackOfDiamonds, R.drawable.ca24, CardImage.queenOfDiamonds);
        BidViewHelper.putPair(R.drawable.ca25, builder, CardImage.kingOfDiamonds, R.drawable.ca13, CardImage.aceOfDiamonds);
        BidViewHelper.putPair(R.drawable.ca27, builder, CardImage.twoOfHearts, R.drawable.ca28, CardImage.threeOfHearts);
        BidViewHelper.putPair(R.drawable.ca29, builder, CardImage.fourOfHearts, R.drawable.ca30, CardImage.fiveOfHearts);
        BidViewHelper.putPair(R.drawable.ca31, builder, CardImage.sixOfHearts, R.drawable.ca32, CardImage.sevenOfHearts);
        BidViewHelper.putPair(R.drawable.ca33, builder, CardImage.eightOfHearts, R.drawable.ca34, CardImage.nineOfHearts);
        BidViewHelper.putPair(R.drawable.ca35, builder, CardImage.tenOfHearts, R.drawable.ca36, CardImage.jackOfHearts);
        BidViewHelper.putPair(R.drawable.ca37, builder, CardImage.queenOfHearts, R.drawable.ca38, CardImage.kingOfHearts);
        BidViewHelper.putPair(R.drawable.ca26, builder, CardImage.aceOfHearts, R.drawable.ca40, CardImage.twoOfSpades);
        BidViewHelper.putPair(R.drawable.ca41, builder, CardImage.threeOfSpades, R.drawable.ca42, CardImage.fourOfSpades);
        BidViewHelper.putPair(R.drawable.ca43, builder, CardImage.fiveOfSpades, R.drawable.ca44, CardImage.sixOfSpades);
        BidViewHelper.putPair(R.drawable.ca45, builder, CardImage.sevenOfSpades, R.drawable.ca46, CardImage.eightOfSpades);
        BidViewHelper.putPair(R.drawable.ca47, builder, CardImage.nineOfSpades, R.drawable.ca48, CardImage.tenOfSpades);
        BidViewHelper.putPair(R.drawable.ca49, builder, CardImage.jackOfSpades, R.drawable.ca50, CardImage.queenOfSpades);
        BidViewHelper.putPair(R.drawable.ca51, builder, CardImage.kingOfSpades, R.drawable.ca39, CardImage.aceOfSpades);
        builder.put(CardImage.redJoker, R.drawable.ca53);
        builder.put(CardImage.blackJoker, R.drawable.ca52);
        largeGraphicDeck = builder.buildOrThrow();

        builder = ImmutableMap.builderWithExpectedSize(4);
        BidViewHelper.putPair(R.drawable.cc1, builder, CardImage.twoOfClubs, R.drawable.cc2, CardImage.threeOfClubs);
        BidViewHelper.putPair(R.drawable.cc3, builder, CardImage.fourOfClubs, R.drawable.cc4, CardImage.fiveOfClubs);
        BidViewHelper.putPair(R.drawable.cc5, builder, CardImage.sixOfClubs, R.drawable.cc6, CardImage.sevenOfClubs);
        BidViewHelper.putPair(R.drawable.cc7, builder, CardImage.eightOfClubs, R.drawable.cc8, CardImage.nineOfClubs);
        BidViewHelper.putPair(R.drawable.cc9, builder, CardImage.tenOfClubs, R.drawable.cc10, CardImage.jackOfClubs);
        BidViewHelper.putPair(R.drawable.cc11, builder, CardImage.queenOfClubs, R.drawable.cc12, CardImage.kingOfClubs);
        BidViewHelper.putPair(R.drawable.cc0, builder, CardImage.aceOfClubs, R.drawable.cc14, CardImage.twoOfDiamonds);
        BidViewHelper.putPair(R.drawable.cc15, builder, CardImage.threeOfDiamonds, R.drawable.cc16, CardImage.fourOfDiamonds);
        BidViewHelper.putPair(R.drawable.cc17, builder, CardImage.fiveOfDiamonds, R.drawable.cc18, CardImage.sixOfDiamonds);
        BidViewHelper.putPair(R.drawable.cc19, builder, CardImage.sevenOfDiamonds, R.drawable.cc20, CardImage.eightOfDiamonds);
        BidViewHelper.putPair(R.drawable.cc21, builder, CardImage.nineOfDiamonds, R.drawable.cc22, CardImage.tenOfDiamonds);
        BidViewHelper.putPair(R.drawable.cc23, builder, CardImage.jackOfDiamonds, R.drawable.cc24, CardImage.queenOfDiamonds);
        BidViewHelper.putPair(R.drawable.cc25, builder, CardImage.kingOfDiamonds, R.drawable.cc13, CardImage.aceOfDiamonds);
        BidViewHelper.putPair(R.drawable.cc27, builder, CardImage.twoOfHearts, R.drawable.cc28, CardImage.threeOfHearts);
        BidViewHelper.putPair(R.drawable.cc29, builder, CardImage.fourOfHearts, R.drawable.cc30, CardImage.fiveOfHearts);
        BidViewHelper.putPair(R.drawable.cc31, builder, CardImage.sixOfHearts, R.drawable.cc32, CardImage.sevenOfHearts);
        BidViewHelper.putPair(R.drawable.cc33, builder, CardImage.eightOfHearts, R.drawable.cc34, CardImage.nineOfHearts);
        BidViewHelper.putPair(R.drawable.cc35, builder, CardImage.tenOfHearts, R.drawable.cc36, CardImage.jackOfHearts);
        BidViewHelper.putPair(R.drawable.cc37, builder, CardImage.queenOfHearts, R.drawable.cc38, CardImage.kingOfHearts);
        BidViewHelper.putPair(R.drawable.cc26, builder, CardImage.aceOfHearts, R.drawable.cc40, CardImage.twoOfSpades);
        BidViewHelper.putPair(R.drawable.cc41, builder, CardImage.threeOfSpades, R.drawable.cc42, CardImage.fourOfSpades);
        BidViewHelper.putPair(R.drawable.cc43, builder, CardImage.fiveOfSpades, R.drawable.cc44, CardImage.sixOfSpades);
        BidViewHelper.putPair(R.drawable.cc45, builder, CardImage.sevenOfSpades, R.drawable.cc46, CardImage.eightOfSpades);
        BidViewHelper.putPair(R.drawable.cc47, builder, CardImage.nineOfSpades, R.drawable.cc48, CardImage.tenOfSpades);
        BidViewHelper.putPair(R.drawable.cc49, builder, CardImage.jackOfSpades, R.drawable.cc50, CardImage.queenOfSpades);
        BidViewHelper.putPair(R.drawable.cc51, builder, CardImage.kingOfSpades, R.drawable.cc39, CardImage.aceOfSpades);
        // The classic deck reuses the default deck's joker drawables (c53, c52) rather than cc
        // ones.
        builder.put(CardImage.redJoker, R.drawable.c53);
        builder.put(CardImage.blackJoker, R.drawable.c52);
        classicDeck = builder.buildOrThrow();

        builder = ImmutableMap.builderWithExpectedSize(4);
        BidViewHelper.putPair(R.drawable.ccfc1, builder, CardImage.twoOfClubs, R.drawable.ccfc2, CardImage.threeOfClubs);
        BidViewHelper.putPair(R.drawable.ccfc3, builder, CardImage.fourOfClubs, R.drawable.ccfc4, CardImage.fiveOfClubs);
        BidViewHelper.putPair(R.drawable.ccfc5, builder, CardImage.sixOfClubs, R.drawable.ccfc6, CardImage.sevenOfClubs);
        BidViewHelper.putPair(R.drawable.ccfc7, builder, CardImage.eightOfClubs, R.drawable.ccfc8, CardImage.nineOfClubs);
        BidViewHelper.putPair(R.drawable.ccfc9, builder, CardImage.tenOfClubs, R.drawable.ccfc10, CardImage.jackOfClubs);
        BidViewHelper.putPair(R.drawable.ccfc11, builder, CardImage.queenOfClubs, R.drawable.ccfc12, CardImage.kingOfClubs);
        BidViewHelper.putPair(R.drawable.ccfc0, builder, CardImage.aceOfClubs, R.drawable.ccfc14, CardImage.twoOfDiamonds);
        BidViewHelper.putPair(R.drawable.ccfc15, builder, CardImage.threeOfDiamonds, R.drawable.ccfc16, CardImage.fourOfDiamonds);
        BidViewHelper.putPair(R.drawable.ccfc17, builder, CardImage.fiveOfDiamonds, R.drawable.ccfc18, CardImage.sixOfDiamonds);
        BidViewHelper.putPair(R.drawable.ccfc19, builder, CardImage.sevenOfDiamonds, R.drawable.ccfc20, CardImage.eightOfDiamonds);
        BidViewHelper.putPair(R.drawable.ccfc21, builder, CardImage.nineOfDiamonds, R.drawable.ccfc22, CardImage.tenOfDiamonds);
        BidViewHelper.putPair(R.drawable.ccfc23, builder, CardImage.jackOfDiamonds, R.drawable.ccfc24, CardImage.queenOfDiamonds);
        BidViewHelper.putPair(R.drawable.ccfc25, builder, CardImage.kingOfDiamonds, R.drawable.ccfc13, CardImage.aceOfDiamonds);
        BidViewHelper.putPair(R.drawable.ccfc27, builder, CardImage.twoOfHearts, R.drawable.ccfc28, CardImage.threeOfHearts);
        BidViewHelper.putPair(R.drawable.ccfc29, builder, CardImage.fourOfHearts, R.drawable.ccfc30, CardImage.fiveOfHearts);
        BidViewHelper.putPair(R.drawable.ccfc31, builder, CardImage.sixOfHearts, R.drawable.ccfc32, CardImage.sevenOfHearts);
        BidViewHelper.putPair(R.drawable.ccfc33, builder, CardImage.eightOfHearts, R.drawable.ccfc34, CardImage.nineOfHearts);
        BidViewHelper.putPair(R.drawable.ccfc35, builder, CardImage.tenOfHearts, R.drawable.ccfc36, CardImage.jackOfHearts);
        BidViewHelper.putPair(R.drawable.ccfc37, builder, CardImage.queenOfHearts, R.drawable.ccfc38, CardImage.kingOfHearts);
        BidViewHelper.putPair(R.drawable.ccfc26, builder, CardImage.aceOfHearts, R.drawable.ccfc40, CardImage.twoOfSpades);
        BidViewHelper.putPair(R.drawable.ccfc41, builder, CardImage.threeOfSpades, R.drawable.ccfc42, CardImage.fourOfSpades);
        BidViewHelper.putPair(R.drawable.ccfc43, builder, CardImage.fiveOfSpades, R.drawable.ccfc44, CardImage.sixOfSpades);
        BidViewHelper.putPair(R.drawable.ccfc45, builder, CardImage.sevenOfSpades, R.drawable.ccfc46, CardImage.eightOfSpades);
        BidViewHelper.putPair(R.drawable.ccfc47, builder, CardImage.nineOfSpades, R.drawable.ccfc48, CardImage.tenOfSpades);
        BidViewHelper.putPair(R.drawable.ccfc49, builder, CardImage.jackOfSpades, R.drawable.ccfc50, CardImage.queenOfSpades);
        BidViewHelper.putPair(R.drawable.ccfc51, builder, CardImage.kingOfSpades, R.drawable.ccfc39, CardImage.aceOfSpades);
        // The four-color deck also takes its jokers from the default set.
        builder.put(CardImage.redJoker, R.drawable.c53);
        builder.put(CardImage.blackJoker, R.drawable.c52);
        fourColorDeck = builder.buildOrThrow();
    }

    /**
     * Static initializers run in textual order, so this field is assigned after the decks are
     * built. Nothing above uses it. It is one shared object whose fields each LARGE_FONT call
     * overwrites.
     */
    public static final CardTextRenderer renderer = new CardTextRenderer();

    // singleton
    public static CardResources getInstance() {
        // The instance is created on the first call. Later calls return whatever the public field
        // then holds.
        if (instance == null) {
            instance = new CardResources();
        }
        return instance;
    }

    /**
     * Returns the drawable for one card image. cardBack depends only on cardColor, arrow on the
     * context's theme, and transparent on neither. Every other image is looked up in the deck for
     * the style. winWidth and winHeight are read only for LARGE_FONT.
     */
    public static Drawable getCardDrawable(Context context, CardDisplayStyle style, CardColor cardColor, CardImage cardImage, int winWidth, int winHeight) {

        // A null cardImage or style makes its enum switch throw NullPointerException.
        switch (cardImage) {
            case cardBack: {
                int resourceId;
                switch (cardColor) {
                    case RED: resourceId = R.drawable.back_red; break;
                    case GREEN: resourceId = R.drawable.back_green; break;
                    case PURPLE: resourceId = R.drawable.back_purple; break;
                    case BROWN: resourceId = R.drawable.back_brown; break;
                    case TEAL: resourceId = R.drawable.back_teal; break;
                    case GRAY: resourceId = R.drawable.back_gray; break;
                    // Any color not listed here, including one added to CardColor later, gets c54.
                    default: resourceId = R.drawable.c54; break;
                }
                return context.getResources().getDrawable(resourceId);
            }
            case arrow: {
                // The arrow comes from the current theme's arrowDrawable attribute, so it can
                // differ between themes.
                TypedArray ta = context.obtainStyledAttributes(
                        new int[] {R.attr.arrowDrawable});
                Drawable drawable = ta.getDrawable(0);
                // The drawable is read before recycle(), because a recycled TypedArray must not be
                // used again.
                ta.recycle();
                return drawable;
            }
            case transparent: return context.getResources().getDrawable(R.drawable.transparent);
            default: break;
        }

        int resourceId;
        ImmutableMap deck;
        switch (style) {
            case LARGE_GRAPHIC: deck = largeGraphicDeck; break;
            case CLASSIC: deck = classicDeck; break;
            case FOUR_COLOR: deck = fourColorDeck; break;
            // The face bitmap is always portrait. For example, a 300x200 window gives a 200x300
            // bitmap. Each call allocates a new bitmap, and ARGB_8888 keeps the area outside the
            // rounded corners transparent.
            case LARGE_FONT: {
                // draw the card face at runtime instead of using a bitmap resource
                Bitmap bitmap = Bitmap.createBitmap(Math.min(winWidth, winHeight), Math.max(winWidth, winHeight),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);

                // The renderer is shared static state. text, width and height are set per call, so
                // two LARGE_FONT calls must not overlap.
                renderer.text = cardImage.toString();
                renderer.width = canvas.getWidth();
                renderer.height = canvas.getHeight();
                Paint paint = (Paint) renderer.paint;
                // The reset is needed because the previous call left this paint with STROKE style,
                // a stroke width and a half-transparent color. Without it, the white fill below
                // would be drawn as an outline.
                paint.reset();
                paint.setColor(Color.TRANSPARENT);
                canvas.drawRect(new RectF(0.0F, 0.0F, renderer.width, renderer.height), paint);
                RectF rectf = new RectF();
                rectf.set(0.0F, 0.0F, renderer.width, renderer.height);
                paint = (Paint) renderer.paint;
                // As an ARGB int, -1 is 0xFFFFFFFF, opaque white. The paint is still in FILL
                // style, so this fills the card body.
                paint.setColor(-1);
                // Corner radius and border both scale with width. For example, a width of 200
                // gives a radius of 12 px and a stroke of 3 px.
                float arc = renderer.width * 0.06F;
                canvas.drawRoundRect(rectf, arc, arc, paint);
                float strokeWidth = renderer.width * 0.015F;
                paint = (Paint) renderer.paint;
                paint.setStyle(android.graphics.Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                paint = (Paint) renderer.paint;
                // As an ARGB int, Integer.MIN_VALUE is 0x80000000: black at alpha 128. The border
                // is drawn over the white fill.
                paint.setColor(Integer.MIN_VALUE);
                canvas.drawRoundRect(rectf, arc, arc, paint);

                // The four suit symbols are drawn in a 2x2 grid at size 0.28: clubs and diamonds
                // in the top row (y 0.555), hearts and spades in the bottom row (y 0.835). Colors
                // come from the application context through PitchApplication.instance, not from
                // the context passed in, so that instance must already be set.
                if (renderer.getText().equals("J")) {
                    Context appContext = PitchApplication.instance.getApplicationContext();
                    int redColor = appContext.getResources().getColor(R.color.card_red_color);
                    int blackColor = appContext.getResources().getColor(R.color.card_black_color);
                    // 0.5550000071525574F and 0.8350000381469727F are the same float values as
                    // 0.555F and 0.835F.
                    renderer.drawColoredSymbol(canvas, CardTextRenderer.toSymbol("C"), 0.36F, 0.5550000071525574F, 0.28F, blackColor);
                    renderer.drawColoredSymbol(canvas, CardTextRenderer.toSymbol("D"), 0.605F, 0.5550000071525574F, 0.28F, redColor);
                    renderer.drawColoredSymbol(canvas, CardTextRenderer.toSymbol("H"), 0.36F, 0.8350000381469727F, 0.28F, redColor);
                    renderer.drawColoredSymbol(canvas, CardTextRenderer.toSymbol("S"), 0.62F, 0.8350000381469727F, 0.28F, blackColor);
                } else {
                    String symbol = CardTextRenderer.toSymbol(renderer.getText());
                    // The symbol size follows the renderer's text size rather than the bitmap
                    // size.
                    float symbolSize = 0.44F * renderer.getTextSize();
                    // per-suit adjustment of the symbol position
                    byte suitIndex = -1;
                    // A one-character String's hashCode is that character's code, for example
                    // "C".hashCode() = 67. The equals check keeps a longer text with the same hash
                    // out of the suit cases.
                    switch (renderer.getText().hashCode()) {
                        case 67: // 'C'
                            if(renderer.getText().equals("C")) {
                                suitIndex = 0;
                            }
                            else {
                                suitIndex = -1;
                            }
                        break;
                        case 68: // 'D'
                            if(renderer.getText().equals("D")) {
                                suitIndex = 1;
                            }
                            else {
                                suitIndex = -1;
                            }
                        break;

                        case 72: // 'H'
                            if(renderer.getText().equals("H")) {
                                suitIndex = 2;
                            }
                            else {
                                suitIndex = -1;
                            }
                        break;

                        case 83: // 'S'
                            if(renderer.getText().equals("S")) {
                                // Spades map to 4. The x switch treats 4 as its default, and the y
                                // switch gives 4 the same 0.7 as its default, so spades get no
                                // adjustment.
                                suitIndex = 4;
                            }
                            else {
                                suitIndex = -1;
                            }
                        break;

                        default:
                            suitIndex = -1;
                        break;
                    }
                    float xFraction;
                    switch(suitIndex)
                    {
                    default:
                        xFraction = 1.0F;
                        break;

                    case 3: // '\003'
                        xFraction = 1.0F;
                        break;

                    case 0: // '\0'
                        xFraction = 1.02F;
                        break;

                    case 1: // '\001'
                        xFraction = 0.95F;
                        break;

                    case 2: // '\002'
                        xFraction = 1.06F;
                        break;
                    }
                    // Resulting x fractions are clubs 1.02 * 0.45 = 0.459, diamonds 0.4275, hearts
                    // 0.477, and 0.45 for spades and any other text.
                    xFraction *= 0.45F;
                    float yFraction;
                    // This recomputes the same index as the first switch, for the vertical offset.
                    suitIndex = -1;
                    switch (renderer.getText().hashCode()) {
                        case 67: // 'C'
                            if(renderer.getText().equals("C"))
                                suitIndex = 0;
                            else
                                suitIndex = -1;
                        break;

                        case 68: // 'D'
                            if(renderer.getText().equals("D"))
                                suitIndex = 1;
                            else
                                suitIndex = -1;
                        break;

                        case 72: // 'H'
                            if(renderer.getText().equals("H"))
                                suitIndex = 2;
                            else
                                suitIndex = -1;
                        break;

                        case 83: // 'S'
                            if(renderer.getText().equals("S"))
                                suitIndex = 4;
                            else
                                suitIndex = -1;
                        break;

                        default:
                            suitIndex = -1;
                        break;
                    }
                    // Resulting y fractions are clubs 0.693, diamonds 0.665, and 0.7 for
                    // everything else.
                    switch(suitIndex)
                    {
                    default:
                        yFraction = 0.7F;
                        break;

                    case 0: // '\0'
                        yFraction = 0.7F * 0.99F;
                        break;

                    case 1: // '\001'
                        yFraction = 0.7F * 0.95F;
                        break;

                    case 2: // '\002'
                        yFraction = 0.7F;
                        break;

                    case 3: // '\003'
                        yFraction = 0.7F;
                        break;

                    case 4: // '\004'
                        yFraction = 0.7F;
                        break;
                    }
                    renderer.drawSymbol(canvas, symbol, xFraction, yFraction, symbolSize);
                }
                renderer.drawFrame(canvas);
                // The canvas is turned half a turn about the card's center and the frame is drawn
                // again, so it appears in both orientations. This happens after the center symbol
                // is drawn, so that symbol is drawn only once. The canvas is discarded afterwards,
                // so it is not restored.
                canvas.rotate(-180F, (float) renderer.width / 2.0F, (float) renderer.height / 2.0F);
                renderer.drawFrame(canvas);
                // Passing the context's resources lets the BitmapDrawable use that context's
                // display density.
                return new BitmapDrawable(context.getResources(), bitmap);
            }
            default: deck = defaultDeck; break;
        }
        // Every image that reaches this line must have an entry in the chosen deck. arrow,
        // cardBack and transparent never reach it because they return earlier.
        resourceId = (int)deck.get(cardImage);

        Drawable drawable = context.getResources().getDrawable(resourceId);

        return drawable;
    }
}
