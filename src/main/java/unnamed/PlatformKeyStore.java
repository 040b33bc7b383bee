/*
 * Process-wide singleton holding per-platform content keys (app key, secure key, partner, app id),
 * loaded from MMKV as JSON when the instance is built. Each getter looks up an entry by
 * concatenating platform and layout type, then falls back to the caller's default. update swaps
 * the in-memory map and writes it back under the same MMKV key, so a later process reloads it.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.content.base.model.ContentPlatform;
import com.talratra.guang.content.base.model.ContentPlatformKey;
import com.talratra.guang.content.base.model.ContentPlatformType;

import java.util.Map;

/** 缓存并持久化各内容平台的 appKey 等配置 */
public final class PlatformKeyStore {
    private final MMKV storage = MmkvProvider.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * Field initializers run in declaration order, so storage is ready before this read; the
     * parsed map may be null, which each getter checks before lookup.
     */
    private Map<String, ContentPlatformKey> keys = JSON.parseObject(storage.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), new TypeToken<Map<String, ContentPlatformKey>>() {
    }.getType());
    private static volatile PlatformKeyStore instance;

    private PlatformKeyStore() {
    }

    public static PlatformKeyStore getInstance() {
        // Double-checked locking: the volatile field lets this unlocked check see a fully built
        // instance, and the second check inside the lock stops two threads from both constructing
        // one.
        if (instance == null) {
            synchronized (PlatformKeyStore.class) {
                if (instance == null) {
                    instance = new PlatformKeyStore();
                }
            }
        }
        return instance;
    }

    public String getAppKey(@ContentPlatform String platform, @ContentPlatformType String layoutType, String def) {
        // The lookup key is plain concatenation with no separator, e.g. platform "a" with type
        // "bc" gives "abc", the same key as "ab" with "c".
        ContentPlatformKey appKey = keys == null ? null : keys.get(platform + layoutType);
        // TextUtils.isEmpty treats null and "" alike, so an entry whose app key is blank is
        // handled as missing and def is returned.
        if (appKey != null && !TextUtils.isEmpty(appKey.appKey)) {
            return appKey.appKey;
        }
        return def;
    }

    public String getAppSecureKey(@ContentPlatform String platform, @ContentPlatformType String layoutType, String def) {
        ContentPlatformKey appKey = keys == null ? null : keys.get(platform + layoutType);
        if (appKey != null && !TextUtils.isEmpty(appKey.appSecureKey)) {
            return appKey.appSecureKey;
        }
        return def;
    }

    public String getAppPartner(@ContentPlatform String platform, @ContentPlatformType String layoutType, String def) {
        ContentPlatformKey appKey = keys == null ? null : keys.get(platform + layoutType);
        if (appKey != null && !TextUtils.isEmpty(appKey.appPartner)) {
            return appKey.appPartner;
        }
        return def;
    }

    public String getAppId(@ContentPlatform String platform, @ContentPlatformType String layoutType, String def) {
        ContentPlatformKey appKey = keys == null ? null : keys.get(platform + layoutType);
        if (appKey != null && !TextUtils.isEmpty(appKey.appId)) {
            return appKey.appId;
        }
        return def;
    }

    /**
     * The given map reference is stored directly, not copied, so later changes by the caller show
     * up in lookups until the next update.
     */
    public void update(Map<String, ContentPlatformKey> keyMap) {
        this.keys = keyMap;
        storage.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), JSON.toJSONString(keyMap));
    }
}
