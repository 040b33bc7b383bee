/*
 * Overrides BaseAppProvider's event reporting with a body that ignores the context, event name and
 * JSON payload and runs only the elapsed-time print block.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class EventLogger2 extends BaseAppProvider {

    @Override
    public void reportEvent(Context context, String event, JSONObject jsonObject) {
        long st = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1708589847704L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
