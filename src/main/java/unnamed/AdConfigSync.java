/*
 * Keeps a counter and a loading flag in memory, restored from an MMKV store when the single
 * instance is built and written back on change. fetchFromServer sends a one-field JSON request
 * through StatsReporter only while the flag is false. On success the flag stays true and is
 * persisted through setLoading. On error it is cleared in memory only.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdConfigSync {

    private static final String COUNTER_KEY = StringDecoder.decode(new byte[]{},new byte[]{});
    private static final String FLAG_KEY = StringDecoder.decode(new byte[]{},new byte[]{});

    private final AtomicLong counter = new AtomicLong(0L);
    private final AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Private, so the only instance comes from SingletonHolder; a stored value that is absent
     * falls back to 0 and false.
     */
    private AdConfigSync(){
        MMKV mmkv = MmkvProvider.getMmkv(StringDecoder.decode(new byte[]{},new byte[]{}));
        counter.set(mmkv.decodeLong(StringDecoder.decode(new byte[]{},new byte[]{}), 0));
        loading.set(mmkv.decodeBool(StringDecoder.decode(new byte[]{},new byte[]{}), false));
    }

    // Lazily created singleton instance
    public static class SingletonHolder{
        private static final AdConfigSync INSTANCE = new AdConfigSync();

        private SingletonHolder(){}

        public static AdConfigSync getInstance(){
            return INSTANCE;
        }
    }

    public static AdConfigSync getInstance(){
        return SingletonHolder.getInstance();
    }

    public long getCounter(){
        Logger2.logDebug(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + counter);
        return counter.get();
    }

    public boolean isLoading(){
        return loading.get();
    }

    public void fetchFromServer() {
        if(!getInstance().isLoading()){
            final JSONObject param;
            // Set before sending, so a second call while the request is pending returns without
            // sending again.
            loading.set(true);
            param = new JSONObject();
            try {
                param.put(StringDecoder.decode(new byte[]{},new byte[]{}), true);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

            StatsReporter.getInstance().sendWithCallback(param, response -> {
                getInstance().setLoading(true);
            }, error -> onRequestError(error));
        }
    }

    /**
     * The in-memory value is set first, then persisted, so a later constructor run can read it.
     */
    public void setLoading(boolean isLoading){
        loading.set(isLoading);
        MmkvProvider.getMmkv(StringDecoder.decode(new byte[]{},new byte[]{})).encode(FLAG_KEY, isLoading);
        Logger2.logDebug(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public void incrementCounter(){
        // incrementAndGet returns the new value, so storing it keeps memory and store equal; for
        // example, 4 becomes 5 and 5 is saved.
        long count = counter.incrementAndGet();
        MmkvProvider.getMmkv(StringDecoder.decode(new byte[]{},new byte[]{})).encode(COUNTER_KEY, count);
        Logger2.logDebug(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + count);
    }

    /**
     * Only memory is reset; the stored flag keeps its last written value, which lets
     * fetchFromServer retry in this process.
     */
    private void onRequestError(VolleyError error){
        loading.set(false);
    }
}
