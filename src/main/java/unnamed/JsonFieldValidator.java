/*
 * Accepts a JSON body when one field equals an expected string, as a step in a handler chain; any
 * parse failure returns false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

public class JsonFieldValidator extends AbstractChainHandler {

    @Override
    public boolean checkLocal(Context ctx, String jsonBody) {
long startTime = System.currentTimeMillis();
try {
        try {
            final JSONObject obj = new JSONObject(jsonBody);
            // optString gives an empty string for an absent key, so a missing field falls through
            // to false.
            final String field = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(field) && field.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
} finally {
    long endTime = System.currentTimeMillis();
    if(endTime - startTime > 1708589847453L)
    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}

    }
}
