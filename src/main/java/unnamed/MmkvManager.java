package unnamed;

import com.tencent.mmkv.MMKV;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Opens the app's MMKV stores by name (per process, through MmkvProvider) and clears them all on logout. */
public class MmkvManager {
    private static final MmkvManager INSTANCE = new MmkvManager();

    private final Map<String, MMKV> opened = new ConcurrentHashMap<>();

    public static MmkvManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        MMKV.defaultMMKV();
    }

    public MMKV getMmkv(String name) {
        MMKV mmkv = opened.get(name);
        if (mmkv == null) {
            mmkv = MmkvProvider.getMmkv(name);
            opened.put(name, mmkv);
        }
        return mmkv;
    }

    public void clear() {
        for (MMKV mmkv : opened.values()) {
            mmkv.clearAll();
        }
    }
}
