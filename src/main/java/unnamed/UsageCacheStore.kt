/*
 * Persists app-wide values in named MMKV stores obtained from MmkvManager, with every key name
 * resolved through StringDecoder once, when the object is first used. Simple getter/setter pairs
 * map one key each in the preferences store. Launch counters, JSON-serialized usage records (via
 * fastjson), date markers, a history list and an expiry deadline live in the usage store, and
 * per-item progress values live in a separate value store. Each accessor fetches its store again
 * on every call, and most skip the write or fall back to null, zero, an empty list or the current
 * time when no store is returned.
 */
package unnamed

import android.text.TextUtils
import android.text.format.DateUtils
import com.alibaba.fastjson.JSON
import com.syvetor.basis.utils.date.DateStyle
import java.util.Date
import java.util.Objects

object UsageCacheStore {

    /**
     * Store holding the identity strings, the enabled flag and the device fingerprint; each key
     * below is read and written only through that store.
     */
    private val prefsStoreName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val cachedTokenKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val cachedUserIdKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val cachedDeviceIdKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val cachedMarkerKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val cachedVersionKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val cachedSecretKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val cachedLabelKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val cachedRegionKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val cachedSessionKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val cachedChannelKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val cachedAliasKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val cachedCodeKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val enabledFlagKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val deviceFingerprintKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    // ---- Stats 存储相关 ----

    private val usageStoreName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Keys in the usage store; launchCountKey holds an Int counter, and installTimeKey holds a
     * Long epoch-millisecond time.
     */
    private val launchCountKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val installTimeKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val usageJsonKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    // ---- 每日启动跟踪相关 ----
    private val dailyJsonKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private val lastDateKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val historyListKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    // ---- 数值存储相关 ----
    private val valueStoreName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Prepended to the caller's key in incrementCountFor and getCountFor, so each distinct key
     * gets its own Long counter in the usage store.
     */
    private val countKeyPrefix = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Holds an absolute epoch-millisecond deadline, written by saveExpiryTime and read by
     * getNextResetTime.
     */
    private val expiryTimeKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    // ---- MMKV 获取/存储 ----
    fun getCachedDeviceId(): String? {
        // Returns null both when the store cannot be obtained and when the key was never written.
        return MmkvManager.getInstance().getMmkv(prefsStoreName)?.decodeString(cachedDeviceIdKey, null)
    }

    /**
     * Does nothing if the store cannot be obtained; the same holds for the other string setters in
     * this group.
     */
    fun setCachedDeviceId(value: String) {
        MmkvManager.getInstance().getMmkv(prefsStoreName)?.encode(cachedDeviceIdKey, value)
    }

    fun getCachedToken(): String? {
        return MmkvManager.getInstance().getMmkv(prefsStoreName)?.decodeString(cachedTokenKey, null)
    }

    fun setCachedToken(value: String) {
        MmkvManager.getInstance().getMmkv(prefsStoreName)?.encode(cachedTokenKey, value)
    }

    fun getCachedVersion(): String? {
        return MmkvManager.getInstance().getMmkv(prefsStoreName)?.decodeString(cachedVersionKey, null)
    }

    fun setCachedVersion(value: String) {
        MmkvManager.getInstance().getMmkv(prefsStoreName)?.encode(cachedVersionKey, value)
    }

    fun getCachedLabel(): String? {
        return MmkvManager.getInstance().getMmkv(prefsStoreName)?.decodeString(cachedLabelKey, null)
    }

    fun setCachedLabel(value: String) {
        MmkvManager.getInstance().getMmkv(prefsStoreName)?.encode(cachedLabelKey, value)
    }

    fun getCachedSecret(): String? {
        return MmkvManager.getInstance().getMmkv(prefsStoreName)?.decodeString(cachedSecretKey, null)
    }

    fun setCachedSecret(value: String) {
        MmkvManager.getInstance().getMmkv(prefsStoreName)?.encode(cachedSecretKey, value)
    }

    fun getCachedRegion(): String? {
        return MmkvManager.getInstance().getMmkv(prefsStoreName)?.decodeString(cachedRegionKey, null)
    }

    fun setCachedRegion(value: String) {
        MmkvManager.getInstance().getMmkv(prefsStoreName)?.encode(cachedRegionKey, value)
    }

    fun getCachedChannel(): String? {
        return MmkvManager.getInstance().getMmkv(prefsStoreName)
            ?.decodeString(cachedChannelKey, null)
    }

    fun setCachedChannel(value: String) {
        MmkvManager.getInstance().getMmkv(prefsStoreName)?.encode(cachedChannelKey, value)
    }

    fun getCachedAlias(): String? {
        return MmkvManager.getInstance().getMmkv(prefsStoreName)
            ?.decodeString(cachedAliasKey, null)
    }

    fun setCachedAlias(value: String) {
        MmkvManager.getInstance().getMmkv(prefsStoreName)?.encode(cachedAliasKey, value)
    }

    fun getCachedMarker(): String? {
        return MmkvManager.getInstance().getMmkv(prefsStoreName)
            ?.decodeString(cachedMarkerKey, null)
    }

    fun setCachedMarker(value: String) {
        MmkvManager.getInstance().getMmkv(prefsStoreName)?.encode(cachedMarkerKey, value)
    }

    fun getCachedSession(): String? {
        return MmkvManager.getInstance().getMmkv(prefsStoreName)?.decodeString(cachedSessionKey, null)
    }

    fun setCachedSession(value: String) {
        MmkvManager.getInstance().getMmkv(prefsStoreName)?.encode(cachedSessionKey, value)
    }

    fun getCachedCode(): String? {
        return MmkvManager.getInstance().getMmkv(prefsStoreName)
            ?.decodeString(cachedCodeKey, null)
    }

    fun setCachedCode(value: String) {
        MmkvManager.getInstance().getMmkv(prefsStoreName)?.encode(cachedCodeKey, value)
    }

    fun getCachedUserId(): String? {
        return MmkvManager.getInstance().getMmkv(prefsStoreName)
            ?.decodeString(cachedUserIdKey, null)
    }

    fun setCachedUserId(value: String) {
        MmkvManager.getInstance().getMmkv(prefsStoreName)?.encode(cachedUserIdKey, value)
    }

    fun setFlagEnabled(enabled: Boolean) {
        MmkvManager.getInstance().getMmkv(prefsStoreName)?.encode(enabledFlagKey, enabled)
    }

    val enabledFlag: Boolean?
        get() {
            // Defaults to true when never set, but the property is null when the store cannot be
            // obtained, so callers must decide how to treat null.
            return MmkvManager.getInstance().getMmkv(prefsStoreName)?.decodeBool(enabledFlagKey, true)
        }

    fun isDeviceChanged(): Boolean {
        val mmkv = MmkvManager.getInstance().getMmkv(prefsStoreName) ?: return true
        val current = DeviceInfoCollector.getDeviceIdentifier(AppHelper.getApplication())
        // Compares case-sensitively against the identifier saved by saveDeviceId. Before that has
        // run, the stored value defaults to an empty string, so any non-empty current identifier
        // counts as a change; a missing store also reports a change.
        return !mmkv.decodeString(deviceFingerprintKey, "").equals(current, ignoreCase = false)
    }

    fun saveDeviceId(){
        // Records the current identifier as the baseline for isDeviceChanged; until it runs,
        // isDeviceChanged keeps reporting a change.
        MmkvManager.getInstance().getMmkv(prefsStoreName)?.encode(deviceFingerprintKey, DeviceInfoCollector.getDeviceIdentifier(AppHelper.getApplication()))
    }
    // ---- Stats 获取/存储 实现 ----

    /**
     * 启动次数+1
     */
    fun incrementLaunchCount() {
        val store = MmkvManager.getInstance().getMmkv(usageStoreName) ?: return
        // An unset counter reads as 0, so the first call stores 1.
        val cur = store.decodeInt(launchCountKey, 0)
        store.encode(launchCountKey, cur + 1)
    }

    /**
     * 获取启动次数
     */
    fun getLaunchCount(): Int {
        val store = MmkvManager.getInstance().getMmkv(usageStoreName) ?: return 0
        return store.decodeInt(launchCountKey, 0)
    }

    /**
     * 记录启动时间
     */
    fun setLastUsedTime(time: Long) {
        // Writes the same key that getInstallTime reads, so getInstallTime returns whatever time
        // was last passed here.
        MmkvManager.getInstance().getMmkv(usageStoreName)?.encode(installTimeKey, time)
    }

    /**
     * 获取上次启动时间
     */
    fun getInstallTime(): Long {
        val store = MmkvManager.getInstance().getMmkv(usageStoreName)
        // When the key was never written or the store is missing, the current time is returned, so
        // an elapsed time computed from it comes out near zero.
        return store?.decodeLong(installTimeKey, System.currentTimeMillis())
            ?: System.currentTimeMillis()
    }

    /**
     * 重置计数器
     */
    fun resetCounter() {
        val store = MmkvManager.getInstance().getMmkv(usageStoreName)
        // Clears only the launch count; the JSON records and other keys are left as they are.
        store.encode(launchCountKey, 0)
    }

    /**
     * 保存启动记录
     */
    private fun saveUsage(stats: UsageRecord) {
        val store = MmkvManager.getInstance().getMmkv(usageStoreName) ?: return
        // Serializes the whole record and replaces any earlier JSON under this key.
        store.encode(usageJsonKey, JSON.toJSONString(stats))
    }

    /**
     * 获取启动记录
     */
    fun loadUsage(): UsageRecord? {
        val store = MmkvManager.getInstance().getMmkv(usageStoreName) ?: return null
        // An empty or unparsable value yields null, which recordUsage treats as a fresh record.
        try {
            val json = store.decodeString(usageJsonKey, "")
            if (!TextUtils.isEmpty(json)) {
                return JSON.parseObject(json, UsageRecord::class.java)
            }
        } catch (_: Exception) {
        }
        return null
    }


    /**
     * 加载每日统计数据
     */
    private fun loadDailyStats(): UsageStats? {
        val store = MmkvManager.getInstance().getMmkv(usageStoreName) ?: return null
        try {
            val json = store.decodeString(dailyJsonKey, "")
            if (!TextUtils.isEmpty(json)) {
                return JSON.parseObject(json, UsageStats::class.java);
            }
        } catch (_: Exception) {
        }
        return null
    }

    /**
     * 保存每日统计数据
     */
    private fun saveDailyStats(stats: UsageStats) {
        val store = MmkvManager.getInstance().getMmkv(usageStoreName) ?: return
        store.encode(dailyJsonKey, JSON.toJSONString(stats))
    }

    /**
     * 记录每日使用
     */
    fun recordDailyUsage() {
        // Example: stored lastTime earlier today with dailyCount 3 and totalCount 10 gives 4 and
        // 11; a lastTime from yesterday gives 1 and 11.
        var stats = loadDailyStats()
        if (stats == null) stats = UsageStats()
        val today = stats.dailyCount
        val total = stats.totalCount

        if (DateUtils.isToday(stats.lastTime)) {
            stats.dailyCount = (today + 1)
        } else {
            stats.dailyCount = (1)
        }
        stats.totalCount = (total + 1)
        // lastTime is overwritten only after the isToday check, so the check still sees the
        // previous use.
        stats.lastTime = System.currentTimeMillis()

        saveDailyStats(stats)
    }

    /**
     * Applies the same day-rollover counting as recordDailyUsage, but to the UsageRecord under
     * usageJsonKey; the two sets of counters are updated independently.
     */
    fun recordUsage() {
        var stats = loadUsage()
        if (stats == null) stats = UsageRecord()
        val today = stats.dailyCount
        val total = stats.totalCount

        if (DateUtils.isToday(stats.lastTime)) {
            // 今天的
            stats.dailyCount = (today + 1)
        } else {
            stats.dailyCount = (1)
        }
        stats.totalCount = (total + 1)
        stats.lastTime = (System.currentTimeMillis())
        saveUsage(stats)
    }

    fun incrementCountFor(key: String) {
        val store = MmkvManager.getInstance().getMmkv(usageStoreName) ?: return
        // Reads through getCountFor, so an unset key starts at 0 and the first call stores 1.
        val cur = getCountFor(key)
        store.encode(countKeyPrefix + key, cur + 1)
    }

    fun getCountFor(key: String): Long {
        val store = MmkvManager.getInstance().getMmkv(usageStoreName) ?: return 0
        return store.decodeLong(countKeyPrefix + key, 0L)
    }

    /**
     * 获取今日启动次数
     */
    fun getDailyCount(): Int {
        // Returns the stored dailyCount without checking lastTime, so after midnight it still
        // shows the previous day's count until recordDailyUsage runs again.
        return loadDailyStats()?.dailyCount ?: 0
    }

    fun getLastDate(): String? {
        return MmkvManager.getInstance().getMmkv(usageStoreName)?.decodeString(lastDateKey, null)
    }

    fun saveLastDate() {
        val store = MmkvManager.getInstance().getMmkv(usageStoreName) ?: return
        // The formatted string is what isToday compares against, so both must use the same
        // DateStyle.
        val dateStr =
            DateFormatter.format(Date(), DateStyle.YYYY_MM_DD)

        store.encode(lastDateKey, dateStr)
    }

    fun isToday(): Boolean {
        val last = getLastDate()
        val now =
            DateFormatter.format(Date(), DateStyle.YYYY_MM_DD)
        // Plain string equality; if saveLastDate never ran, last is null and the result is false.
        return Objects.equals(now, last)
    }

    /***
     * 获取存储的value
     */
    fun getValueFor(script: DramaItem?): Long {
        // Looks up the entry saveValueFor wrote under the item's dramaId and returns the stored
        // number only when its episode part matches the item's currentEpisode. A null item or
        // drama, a missing entry, a different episode or a non-numeric number part all yield 0.
        var value = 0L
        val store =
            MmkvManager.getInstance().getMmkv(valueStoreName) ?: return value
        if (script != null) {
            val drama = script.gzdpDrama
            if (drama != null) {
                val saved = store.decodeString(drama.dramaId.toString(), "")
                if (!TextUtils.isEmpty(saved) && saved != null) {
                    val parts = saved.split(*emptyArray<String>(), ignoreCase = true, limit = 0)
                    if (parts[0] == drama.currentEpisode.toString()) {
                        try {
                            value = parts[1].toLong()
                        } catch (_: Exception) {
                        }
                    }
                }
            }
        }
        return value
    }

    /***
     * 保存value
     */
    fun saveValueFor(script: DramaItem?, value: Long) {
        val store =
            MmkvManager.getInstance().getMmkv(valueStoreName) ?: return
        if (script != null) {
            val drama = script.gzdpDrama
            if (drama != null) {
                // Stores "<currentEpisode>,<value>" keyed by dramaId, for example episode 5 with
                // value 1200 becomes "5,1200". The key is the dramaId alone, so saving for a new
                // episode replaces the earlier episode's entry, and getValueFor then returns 0 for
                // the old episode.
                store.encode(drama.dramaId.toString(), drama.currentEpisode.toString() + "," + value)
            }
        }
    }

    /**
     * 获取历史标志列表
     */
    fun loadHistoryList(): List<String> {
        // A missing store, an empty value or unparsable JSON all yield an empty list.
        val store = MmkvManager.getInstance().getMmkv(usageStoreName)
        if (store != null) {
            val json = store.decodeString(historyListKey, "")
            if (!TextUtils.isEmpty(json)) {
                try {
                    return JSON.parseArray(json, String::class.java)
                } catch (e: Exception) {
                }
            }
        }
        return emptyList()
    }

    /**
     * 保存历史标志列表
     */
    fun saveHistoryList(list: List<String>) {
        val store = MmkvManager.getInstance().getMmkv(usageStoreName)
        // Replaces the whole stored list; callers must load, modify and save to append.
        store?.encode(historyListKey, JSON.toJSONString(list))
    }

    /**
     * 保存过期时间
     */
    fun saveExpiryTime(time: Long) {
        val store = MmkvManager.getInstance().getMmkv(usageStoreName)
        store?.encode(expiryTimeKey, time)
    }

    /**
     * 获取下次过期时间
     */
    fun getNextResetTime(): Long {
        val store = MmkvManager.getInstance().getMmkv(usageStoreName)
        // When no deadline was stored, a new one is scheduled 60 * 60 * 1000 = 3,600,000 ms ahead
        // and that time is returned. It is computed separately from the stored value, so the two
        // can differ by a few milliseconds.
        var time = store?.decodeLong(expiryTimeKey, 0L) ?: 0L
        if (time == 0L) {
            resetExpiry()
            time = System.currentTimeMillis() + 60 * 60 * 1000
        }
        return time
    }

    fun resetExpiry() {
        // Moves the deadline to one hour from now, whether or not the previous one has passed.
        saveExpiryTime(System.currentTimeMillis() + 60 * 60 * 1000)
    }
}
