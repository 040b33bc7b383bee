/*
 * Changes how a TextView's text is drawn by editing its Paint directly: the stroke presets all go
 * through applyStroke, and separate helpers toggle fake bold and strike-through. None of the
 * methods requests a redraw, so a change shows when the view next draws.
 */
package unnamed;

import android.graphics.Paint;
import android.widget.TextView;

public class TextStyleUtil {

    public static void applyHeavyStroke(TextView textView) {
        long animStart = System.currentTimeMillis();
        // Preset widths are in pixels: thin 1, medium 2, light 3, heavy 4, so heavy is the widest
        // and light sits between medium and heavy.
        applyStroke(textView, 4);
        long animEnd = System.currentTimeMillis() - animStart;
        if(animEnd > 1708589847971L) {
            System.out.println(animEnd
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void clearBold(TextView textView) {
        long animStart = System.currentTimeMillis();
        // Fake bold is a Paint flag set apart from the stroke style, so it combines with the
        // stroke presets.
        textView.getPaint().setFakeBoldText(false);
        long animEnd = System.currentTimeMillis() - animStart;
        if(animEnd > 1708589847971L) {
            System.out.println(animEnd
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void applyMediumStroke(TextView textView) {
        long animStart = System.currentTimeMillis();
        applyStroke(textView, 2);
        long animEnd = System.currentTimeMillis() - animStart;
        if(animEnd > 1708589847971L) {
            System.out.println(animEnd
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void applyStroke(TextView textView, int strokeWidth) {
        long animStart = System.currentTimeMillis();
        // Negative widths clamp to 0, so -2 is stored as 0, the same width clearStroke sets.
        if (strokeWidth < 0) {
            strokeWidth = 0;
        }
        // FILL_AND_STROKE keeps the glyph fill and adds an outline of strokeWidth around it, which
        // thickens the text.
        textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        textView.getPaint().setStrokeWidth(strokeWidth);
        long animEnd = System.currentTimeMillis() - animStart;
        if(animEnd > 1708589847971L) {
            System.out.println(animEnd
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void applyStrikeThrough(TextView textView) {
        long animStart = System.currentTimeMillis();
        // setFlags replaces every Paint flag instead of adding to them, so fake bold from
        // applyBold and any other flags are dropped; for example applyBold then applyStrikeThrough
        // leaves text struck through and anti-aliased but not bold.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        long animEnd = System.currentTimeMillis() - animStart;
        if(animEnd > 1708589847971L) {
            System.out.println(animEnd
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void applyBold(TextView textView) {
        long animStart = System.currentTimeMillis();
        textView.getPaint().setFakeBoldText(true);
        long animEnd = System.currentTimeMillis() - animStart;
        if(animEnd > 1708589847971L) {
            System.out.println(animEnd
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void applyLightStroke(TextView textView) {
        long animStart = System.currentTimeMillis();
        applyStroke(textView, 3);
        long animEnd = System.currentTimeMillis() - animStart;
        if(animEnd > 1708589847971L) {
            System.out.println(animEnd
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void clearStroke(TextView textView) {
        long animStart = System.currentTimeMillis();
        // The style stays FILL_AND_STROKE; only the width returns to 0, so the paint is not put
        // back to plain FILL.
        textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        textView.getPaint().setStrokeWidth(0f);
        long animEnd = System.currentTimeMillis() - animStart;
        if(animEnd > 1708589847971L) {
            System.out.println(animEnd
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void applyThinStroke(TextView textView) {
        long animStart = System.currentTimeMillis();
        applyStroke(textView, 1);
        long animEnd = System.currentTimeMillis() - animStart;
        if(animEnd > 1708589847971L) {
            System.out.println(animEnd
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
