/*
 * Styles TextView text: one method wraps every occurrence of a string in decoded markup around the
 * shared highlightTag and renders it as HTML, and the other paints the text with a vertical
 * two-color gradient.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.Html;
import android.text.TextPaint;
import android.widget.TextView;

public class TextStyler {

    /**
     * Public and mutable, so a change here affects every later highlightText call.
     */
    public static String highlightTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void highlightText(String text, String content, TextView textview) {
        String replaceText = StringDecoder.decode(new byte[]{}, new byte[]{}) + highlightTag
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + text
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        // String.replace matches literally, not as a regex, and replaces every occurrence; any
        // markup already in content is parsed by fromHtml as well.
        String replaceAll = content.replace(text, replaceText);
        textview.setText(android.text.Html.fromHtml(replaceAll));
    }

    /**
     * set a color gradient
     */
    public static void applyGradientText(TextView textView, String color1, String color2) {
        TextPaint paint = textView.getPaint();
        float width = paint.getTextSize();
        // The gradient runs from y 0 to y equal to the text size, clamped beyond that, e.g. at
        // text size 48 the first 48 pixels blend color1 into color2 and anything lower stays
        // color2; parseColor throws IllegalArgumentException for an unknown color string.
        Shader shader = new LinearGradient(0, 0, 0, width, Color.parseColor(color1), Color.parseColor(color2), Shader.TileMode.CLAMP);
        paint.setShader(shader);
        textView.invalidate();
    }

}
