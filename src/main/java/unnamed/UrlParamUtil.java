/*
 * Merges query parameters into a URL string. For each entry, appendParams checks whether the URL
 * already carries a non-empty value for that key. Keys that do are rewritten in place through a
 * regex replace in replaceParam. Keys that don't are collected and appended in one pass with
 * Uri.Builder.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class UrlParamUtil {
    /**
     * URL链接参数替换
     */
    private static String replaceParam(String url, String key, String value) {
        long millis = System.currentTimeMillis();
        // A null or empty url or key returns url unchanged. Otherwise key becomes part of a
        // regular expression and value part of the replacement text, both under String.replaceAll
        // rules.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(key)) {
            url = url.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}), key + StringDecoder.decode(new byte[]{}, new byte[]{}) + value);
        }
        long cost = System.currentTimeMillis() - millis;
        if (cost > 1708589847465L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return url;
    }
    
    /**
     * 追加参数，已存在的参数则替换其值
     */
    public static String appendParams(String url, Map<String, String> params) {
        long millis = System.currentTimeMillis();
        Uri uri = Uri.parse(url);
        Map<String, String> hasNotExists = new HashMap<>();
        for (Map.Entry<String, String> item : params.entrySet()) {
            String key = item.getKey();
            String k = uri.getQueryParameter(key);
            // An empty value counts as absent, so the key is appended rather than replaced: "a?x="
            // with {x:"1"} becomes "a?x=&x=1".
            if (TextUtils.isEmpty(k)) {
                hasNotExists.put(key, item.getValue());
            } else {
                url = replaceParam(url, key, item.getValue());
            }
        }
        
        if (hasNotExists.size() > 0) {
            // The URL is parsed again because replaceParam may have changed the string. HashMap
            // iteration order decides the order of the appended parameters.
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> item : hasNotExists.entrySet()) {
                builder.appendQueryParameter(item.getKey(), item.getValue());
            }
            url = builder.toString();
        }
        
        long cost = System.currentTimeMillis() - millis;
        if (cost > 1708589847465L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return url;
    }
}
