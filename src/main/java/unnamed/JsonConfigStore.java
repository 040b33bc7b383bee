/*
 * Keeps one JSON object as a string in a LocalStore2 built from the application context. loadJson
 * reads and parses it, and saveJson serializes and writes it, both under the same key expression.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonConfigStore {
    /**
     * Built once in the constructor, so each JsonConfigStore instance holds its own LocalStore2.
     */
    private final LocalStore2 storage;

    public JsonConfigStore() {
        this.storage = new LocalStore2(AppContextHolder2.getContext(), StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    /**
     * There are three outcomes: an empty JSONObject when nothing is stored (TextUtils.isEmpty
     * treats null and "" alike), the parsed object, or null when the stored text fails to parse.
     * Callers must check for null.
     */
    public JSONObject loadJson() {
        long time = System.currentTimeMillis();
        String jsonString = storage.loadString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject json;
        if (TextUtils.isEmpty(jsonString)) {
            json = new JSONObject();
        } else {
            try {
                json = new JSONObject(jsonString);
            } catch (JSONException e) {
                e.printStackTrace();
                json = null;
            }
        }

        long time2 = System.currentTimeMillis() - time; //函数内最后执行的打印时间
        if(time2 > 1708589847551L){
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return json;

    }

    /**
     * newConfig must not be null, since toString is called on it. The stored value is replaced as
     * a whole, not merged with what was there.
     */
    public void saveJson(JSONObject newConfig) {
        long time = System.currentTimeMillis();

        storage.saveString(StringDecoder.decode(new byte[]{}, new byte[]{}), newConfig.toString());

        long time2 = System.currentTimeMillis() - time; //函数内最后执行的打印时间
        if(time2 > 1708589847551L){
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
