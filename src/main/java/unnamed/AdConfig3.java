/*
 * Parses ad fields from a string map. The constructor copies the entries whose keys match three
 * decoded constants into channel, extras and source. It then splits extras on a decoded separator
 * and fills title, desc, imageUrl and clickUrl from the segments that start with decoded prefixes.
 * Each prefix is stripped, and when showLog is true the value is also trimmed with cleanValue.
 * Fields are only set during construction.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

public class AdConfig3 {
    // 渠道
    private String channel;
    // 扩展字段
    private String extras;
    // 来源
    private String source;
    // 标题
    private String title;
    // 描述
    private String desc;

    /**
     * 图片地址
     */
    private String imageUrl;

    /**
     * 点击地址
     */
    private String clickUrl;


    /**
     * Returns the value untouched when showLog is false or the value is null or empty. Otherwise
     * it removes the first match of a leading decoded marker, which replaceFirst treats as a
     * regex. Then, if the value ends with a decoded marker, it cuts exactly one trailing
     * character, whatever that marker's length.
     */
    private String cleanValue(String value, boolean showLog) {
        if (!showLog || TextUtils.isEmpty(value)) {
            return value;
        }
        if (value.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            value = value.replaceFirst(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        }
        if (value.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }


    /**
     * Assumes value starts with prefix, which the constructor checks first; it drops
     * prefix.length() characters, so a 3-character prefix on "abcXYZ" leaves "XYZ".
     */
    private String removePrefix(String prefix, String value) {
        return value.substring(prefix.length(), value.length());
    }

    /**
     * 点击地址
     */

    public String getClickUrl() {
        return clickUrl;
    }

    /**
     * 图片地址
     */

    public String getImageUrl() {
        return imageUrl;
    }


    public String getChannel() {
        return channel;
    }

    public String getExtras() {
        return extras;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String toString() {
        // title, desc and clickUrl are not part of this text.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + imageUrl +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + channel +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + source +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + extras
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public AdConfig3(Map<String, String> map, boolean showLog) {
        // A null map leaves every field null.
        if (map == null) {
            return;
        }
        // Keys are compared with TextUtils.equals; unmatched keys are ignored, and a field whose
        // key is absent stays null.
        for (String key : map.keySet()) {
            if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                channel = map.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                extras = map.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                source = map.get(key);
            }
        }

        // Parsing runs after the loop so extras is settled; a null extras gives an empty array,
        // leaving the four parsed fields null.
        String[] extrasEntity = extras == null ? new String[0] : extras.split(StringDecoder.decode(new byte[]{11}, new byte[]{}));
        // Branches are tried in order, so the first matching prefix wins for a segment, and a
        // later segment with the same prefix overwrites an earlier value.
        for (String entity : extrasEntity) {
            if (entity.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                title = cleanValue(removePrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), entity), showLog);
            } else if (entity.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                desc = cleanValue(removePrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), entity), showLog);
            } else if (entity.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                imageUrl = cleanValue(removePrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), entity), showLog);
            } else if (entity.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                clickUrl = cleanValue(removePrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), entity), showLog);
            }
        }
    }
}
