/*
 * Picks three values out of a string map by matching each key against three decoded constants and
 * exposes them through getters. A null map or an unmatched key leaves the corresponding field
 * null. Later duplicate matches overwrite earlier ones in map iteration order.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

/**
 * 解析出来配置信息的类
 */
public class KeyValueConfig {

    /**
     * 第一个信息的内容
     */
    private String firstValue;
    /**
     * 第二个信息的内容
     */
    private String secondValue;
    /**
     * 第三个信息的内容
     */
    private String thirdValue;

    public KeyValueConfig(Map<String, String> map) {
        if (map == null) {
            return;
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // TextUtils.equals accepts null keys; the else-if order means a key is stored in at
            // most one field.
            if (TextUtils.equals(entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                firstValue = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                secondValue = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                thirdValue = entry.getValue();
            }
        }
    }

    public String getSecondValue() {
        return secondValue;
    }


    public String getFirstValue() {
        return firstValue;
    }


    public String getThirdValue() {
        return thirdValue;
    }

    @Override
    public String toString() {
        // Fields are printed in the order first, third, second, each between decoded separators;
        // null fields print as "null".
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + firstValue
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + thirdValue
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondValue
                + StringDecoder.decode(new byte[]{}, new byte[]{});

    }
}
