package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public class PreferenceCache {

    private static final String keySeparator = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static PreferenceCache instance;
    private Context appContext;

    private HashMap<String, AlarmScheduler> prefsCache = new HashMap<>();

    private PreferenceCache(Context context) {
        Context cxt = context.getApplicationContext();
        appContext = cxt == null ? context : cxt;
    }

    public static PreferenceCache getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            instance = new PreferenceCache(context);
        }
        PreferenceCache result = instance;
        long time = System.currentTimeMillis() - startTime;
        if (time > 1708589847489L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public AlarmScheduler getPrefs(String key) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(key)) {
            AlarmScheduler prts;
            long time = System.currentTimeMillis() - startTime;
            if (time > 1708589847489L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            prts = null;
            return prts;
        }
        AlarmScheduler prts;
        try {
            synchronized (prefsCache) {
                prts = prefsCache.get(key);
                if (prts == null) {
                    prts = new AlarmScheduler(appContext, appContext.getPackageName()
                            + keySeparator + key);
                    prefsCache.put(key, prts);
                }
            }
        } catch (Throwable e) {
            long time = System.currentTimeMillis() - startTime;
            if (time > 1708589847489L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        }
        long time1 = System.currentTimeMillis() - startTime;
        if (time1 > 1708589847489L) {
            System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return prts;
    }
}
