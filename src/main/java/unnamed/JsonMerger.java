/*
 * Fills gaps in a destination JSONObject from a source object, reporting any failure through the
 * analytics SDK log instead of throwing it to the caller.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SALog;
import com.sensorsdata.analytics.android.sdk.util.TimeUtils;

import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

public class JsonMerger {

  /** Copies keys of source that dest lacks; Date values are formatted except for one key. */
  public static void copyMissingKeys(final JSONObject source, JSONObject dest) {
    try {
      Iterator<String> keys = source.keys();
      while (keys.hasNext()) {
        String key = keys.next();
        // Keys already in dest win, so its values are never replaced: if dest holds key a, a
        // differing source value for a is skipped.
        if (dest.has(key)) continue;
        Object value = source.get(key);
        // The Date becomes a string formatted with the China locale; the one excluded key keeps
        // the raw Date object.
        if (value instanceof Date
            && !StringDecoder.decode(new byte[] {}, new byte[] {}).equals(key)) {
          dest.put(key, TimeUtils.formatDate((Date) value, Locale.CHINA));
        } else {
          dest.put(key, value);
        }
      }
    } catch (Exception e) {
      SALog.printStackTrace(e);
    }
  }
}
