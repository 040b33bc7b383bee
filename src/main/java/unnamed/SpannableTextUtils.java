/*
 * Builds styled and formatted text for display. Span helpers put size, color or strikethrough on
 * parts of a string. Number formatters round to two decimals or shorten large counts. A line
 * breaker strips markup and inserts newlines so text fits a TextView's width. setWrappedText
 * measures the output of stripMarkup, and both rounding formatters hand their result to
 * formatTrimmedDouble.
 */
package unnamed;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Pattern;

public class SpannableTextUtils {

    /**
     * Applies one absolute pixel size to the whole text. Text of length 0 or 1 comes back with no
     * span.
     */
    public static SpannableStringBuilder createSizedText(CharSequence text, int sizePx) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(SpannableString.valueOf(text));
        if (builder.length() > 1) {
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(sizePx);
            builder.setSpan(sizeSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Splits the sizes at first.length(); for example, "12" and "px" get [0,2) at sizePx1 and
     * [2,4) at sizePx2. A combined length of 1 or less gets no spans.
     */
    public static SpannableStringBuilder createTwoSizedText(CharSequence first, int sizePx1, CharSequence second, int sizePx2) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(SpannableString.valueOf(first)).append(SpannableString.valueOf(second));
        if (builder.length() > 1) {
            AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(sizePx1);
            AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(sizePx2);
            builder.setSpan(span1, 0, first.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(span2, first.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public static boolean matchesPattern(String text) {
        // The pattern is compiled on every call, and matches() requires the whole text to match
        // rather than a substring.
        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return pattern.matcher(text).matches();
    }

    public static void setWrappedText(TextView textView, String text, int maxWidth) {
        // Wrapping is computed on the stripped text, but the early-return paths below set the
        // original text unchanged.
        String cleaned = stripMarkup(text);
        Paint paint = textView.getPaint();

        // A width of 0 means "measure it": the raw text is set and measured with no constraint,
        // and the measured width minus horizontal padding becomes the limit.
        if (maxWidth == 0) {
            textView.setText(text);
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            textView.measure(widthSpec, widthSpec);
            maxWidth = textView.getMeasuredWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        }

        float availableWidth = (float) maxWidth;
        // A limit of 0 or less, such as when padding exceeds the measured width, skips wrapping.
        if ((int) availableWidth <= 0) {
            textView.setText(text);
            return;
        }

        // Removing carriage returns makes "\r\n" split like "\n", so each block is one source
        // line. String.split drops trailing empty strings.
        String[] blocks = cleaned.replaceAll("\r", "").split("\n");
        StringBuilder result = new StringBuilder();

        for (String block : blocks) {
            // Blocks that fit are kept whole; longer blocks are filled one character at a time.
            if (paint.measureText(block) <= availableWidth) {
                result.append(block);
            } else {
                String line = block;
                float lineWidth = 0.0f;
                for (int i = 0; i != line.length(); i++) {
                    char ch = line.charAt(i);
                    lineWidth += paint.measureText(String.valueOf(ch));
                    // The second test keeps a character that alone is wider than the limit, so i--
                    // cannot loop forever. With a limit of 10 and 6-pixel characters, the second
                    // one makes 12, so a newline is added, the width resets, and that character is
                    // retried at 6.
                    if (lineWidth <= availableWidth || lineWidth == paint.measureText(String.valueOf(ch))) {
                        result.append(ch);
                    } else {
                        result.append("\n");
                        lineWidth = 0.0f;
                        i--;  // re-process this character on the new line
                    }
                }
            }
            result.append("\n");
        }

        // Removes the newline added after the last block unless the cleaned text itself ends with
        // one.
        if (!cleaned.endsWith("\n")) {
            result.deleteCharAt(result.length() - 1);
        }

        textView.setText(result.toString());
    }

    public static CharSequence formatTwoDecimals(double value) {
        // new BigDecimal(double) uses the exact binary value, so 2.675, stored just below itself,
        // rounds HALF_UP to 2.67, not 2.68.
        BigDecimal decimal = new BigDecimal(value);
        decimal = decimal.setScale(2, RoundingMode.HALF_UP);
        return formatTrimmedDouble(decimal.doubleValue());
    }

    public static String formatTrimmedDouble(double value) {
        // When the text form ends with the suffix from StringDecoder, the int cast is shown
        // instead; the cast drops the fraction toward zero.
        String str = String.valueOf(value);
        if (str.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            str = String.valueOf((int) value);
        }
        return str;
    }

    public static String formatTenThousands(String countStr) {
        String result = "";
        try {
            int count = Integer.parseInt(countStr);
            // Counts of 10000 or more are divided by 10000.0 before formatting, so 25000 is
            // formatted from 2.5; smaller counts are returned as given. Unparsable or null input
            // is caught and gives "".
            if (count >= 10000) {
                result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), count / 10000.0);
            } else {
                result = countStr;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static CharSequence concatStrikethrough(CharSequence prefix, CharSequence suffix) {
        CharSequence combined = "" + prefix + suffix;
        if (combined.length() > 1) {
            SpannableString spannable = new SpannableString(combined);
            // Only the suffix is struck through; "$10" plus "20" strikes [3,5). Combined text of
            // length 0 or 1 is returned plain.
            spannable.setSpan(new StrikethroughSpan(), prefix.length(), combined.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            combined = spannable;
        }
        return combined;
    }

    /**
     * splitIndex must lie within 0..text.length(), or setSpan throws IndexOutOfBoundsException.
     * "Total: 5" split at 7 gives color1 on "Total: " and color2 on "5".
     */
    public static SpannableStringBuilder createTwoColorText(CharSequence text, int splitIndex, int color1, int color2) {
        SpannableStringBuilder builder = SpannableStringBuilder.valueOf(text);
        if (text.length() > 1) {
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(color1);
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(color2);
            builder.setSpan(colorSpan1, 0, splitIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(colorSpan2, splitIndex, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public static String formatLargeCount(String countStr) {
        String result = "";
        try {
            int count = Integer.parseInt(countStr);
            // Tiers are checked from the largest down: 1500000 is formatted from 1.5 with the
            // million format, 25000 from 2.5 with the other, and 9999 is returned as given.
            if (count >= 1000000) {
                result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), count / 1000000.0);
            } else if (count >= 10000) {
                result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), count / 10000.0);
            } else {
                result = countStr;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String stripMarkup(String text) {
        // The four replacements run in order, so each sees the previous one's output. Matches of
        // the last pattern are then deleted and the result trimmed.
        String cleaned = text
                .replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return pattern.matcher(cleaned).replaceAll("").trim();
    }

    public static void setWrappedTextDefault(TextView textView, String text) {
        // Passing 0 makes setWrappedText take the width from measuring the view.
        setWrappedText(textView, text, 0);
    }

    public static CharSequence formatNonNegative(double value) {
        // Clamping happens before BigDecimal is built, so negatives become 0, and so does NaN,
        // because NaN > 0.0 is false.
        double clamped = value > 0.0 ? value : 0.0;
        BigDecimal decimal = new BigDecimal(clamped);
        decimal = decimal.setScale(2, RoundingMode.HALF_UP);
        return formatTrimmedDouble(decimal.doubleValue());
    }
}
