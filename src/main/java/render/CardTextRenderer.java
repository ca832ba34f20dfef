package render;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.briteren.android.pitch.PitchApplication;
import com.briteren.android.pitch.R;

/**
 * Draws a LARGE_FONT card face as text: the rank and suit in the corner and a big suit symbol.
 * text is the card image's code, rank then suit ("TC"); jokers end in "J".
 */
public final class CardTextRenderer {
    public String text;
    public int width;
    public int height;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** The suit letter, or "J" for a joker. */
    public String getText() {
        return text.substring(text.length() - 1);
    }

    public float getTextSize() {
        return width;
    }

    public static String toSymbol(String suit) {
        switch (suit) {
            case "C": return "\u2663";
            case "D": return "\u2666";
            case "H": return "\u2665";
            case "S": return "\u2660";
            default: return "\u2605";
        }
    }

    private int suitColor() {
        String suit = getText();
        int id = suit.equals("D") || suit.equals("H") ? R.color.card_red_color : R.color.card_black_color;
        return PitchApplication.instance.getApplicationContext().getResources().getColor(id);
    }

    public void drawSymbol(Canvas canvas, String symbol, float xFraction, float yFraction, float size) {
        drawColoredSymbol(canvas, symbol, xFraction, yFraction, size / width, suitColor());
    }

    public void drawColoredSymbol(Canvas canvas, String symbol, float xFraction, float yFraction, float sizeFraction, int color) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setTextSize(sizeFraction * width);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(symbol, xFraction * width, yFraction * height, paint);
    }

    /** The rank and suit in the top left corner. */
    public void drawFrame(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(suitColor());
        paint.setTextSize(width * 0.3f);
        paint.setTextAlign(Paint.Align.LEFT);
        String rank = text.length() > 1 ? text.substring(0, text.length() - 1) : "";
        canvas.drawText(rank.equals("T") ? "10" : rank, width * 0.08f, width * 0.32f, paint);
        canvas.drawText(toSymbol(getText()), width * 0.08f, width * 0.62f, paint);
    }
}
