/*
 * Holds RecordData objects in memory under string keys and shares one lazily created instance;
 * callers store with putEntry and read back with getEntry, and the entries live only as long as
 * that instance.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;

public class ObjectCache {

    /**
     * volatile makes a fully constructed instance visible to threads that read it outside the lock
     * in the first check.
     */
    private volatile static ObjectCache instance;

    /**
     * Gson's LinkedTreeMap keeps entries in insertion order when iterated.
     */
    private LinkedTreeMap<String, RecordData> cache = new LinkedTreeMap<>();

    /**
     * Singleton pattern with double-checked locking
     */
    public static ObjectCache getInstance() {
        long startTime = System.currentTimeMillis();


        ObjectCache result = instance;
        // The first check skips locking once an instance exists; the second check inside the lock
        // stops two threads that both saw null from creating two caches.
        if (result == null) {
            try {
                synchronized (ObjectCache.class) {
                    result = instance;
                    if (result == null) {
                        result = new ObjectCache();
                        instance = result;
                    }
                }
            } catch (RuntimeException | Error e) {
                long endTime = System.currentTimeMillis();
                long cost = endTime - startTime;
                if (cost > 1708589847402L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }


        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1708589847402L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


        return result;
    }

    /**
     * Retrieve cached object by key
     */
    public RecordData getEntry(String key) {
        long startTime = System.currentTimeMillis();


        // A null or empty key returns null without touching the map, the same result as a key that
        // was never stored.
        if (TextUtils.isEmpty(key)) {

            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1708589847402L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }


        RecordData result = cache.get(key);


        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1708589847402L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


        return result;
    }

    /**
     * Store object in cache with key
     */
    public void putEntry(String key, RecordData object) {
        long startTime = System.currentTimeMillis();

        // putEntry has no empty-key check, and putting under an existing key replaces the earlier
        // object.
        cache.put(key, object);

        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1708589847402L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
