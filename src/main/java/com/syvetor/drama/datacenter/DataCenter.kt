/*
 * Keeps one shared copy of the user's drama index and answers most queries from it. Getters go
 * through requestIndex, which waits for the app config and an index no older than the given age,
 * then read the fields that parseIndex filled. A cacheTime of CACHE_TIME reuses a recent index and
 * 0 forces a refetch. The catalog comes from the drama service facet and is kept after its first
 * load, while the watch history lives in memory and is refreshed from each index. Award, ticket
 * and log calls post straight to DramaNetModel and parse the reply when it returns.
 */
package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.Utils
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.model.DramaNetModel
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AdConfigResponse
import unnamed.AppConfigManager
import unnamed.AwardResult
import unnamed.DecimalMath
import unnamed.DetailResponse
import unnamed.DramaItem
import unnamed.DramaScript
import unnamed.DramaSummary
import unnamed.EpisodeItem
import unnamed.EventRecord
import unnamed.RedPocketAward
import unnamed.StringDecoder
import unnamed.ThreadUtils2
import unnamed.TubeDetail
import unnamed.UserData
import unnamed.UserInfo2
import unnamed.UserInfo3

/**
 * The drama data hub: the user's drama index (balance, withdraw tiers, member state, configs, statistics) from the
 * backend, the drama catalog from the drama SDK, and the local watch state. Callers get their answers through
 * callbacks on the main thread; a request that fails leaves its callback uncalled, or answers its error callback.
 */
class DataCenter {

    /** Answer of [isLotteryAndLevelWithdrawVersion] for Java-style callers. */
    interface WithdrawStyleCallback {
        fun onResult(b: Boolean)
    }

    /** One heat type of the home list: which dramas it shows first and which it leaves out. */
    class DramaType(
        val typeId: Int,
        val typeName: String?,
        val dramaIds: List<String>,
        val filterIds: List<String>,
    )

    /** The heat types of the current index. */
    class Session(val dramaTypes: List<DramaType>)

    /** The popup settings the index carries. */
    class PopupConfig {
        /**
         * fastjson fills these from the index's popup object; the defaults stand when a field is
         * missing.
         */
        var toastText: String? = null
        var countdown: Double = 0.0
        var popupCount: Int = 0
    }

    // Index request in flight, and the callers waiting for it.
    val cachedFlag = AtomicBoolean(false)
    /**
     * Copy-on-write, so a caller can be added from one thread while another thread iterates the
     * list.
     */
    val callbacks: MutableList<((Boolean) -> Unit)?> = CopyOnWriteArrayList()
    /**
     * isCacheValid compares this with SystemClock.elapsedRealtime, so it must be set from that
     * same clock.
     */
    var syncTime: Long = 0
    /**
     * Rebuilt on each successful parse and null until the first index.
     */
    var currentSession: Session? = null
    var currentPage = 1
    var limit = 20

    /**
     * Null until the first successful parse; isLoaded and every index-backed answer depend on it.
     */
    private var dramaIndex: UserInfo2? = null
    /**
     * The raw data object, kept so that indexValue can read a value by key without a typed field.
     */
    private var indexJson: JSONObject? = null
    private var adConfigResponse: AdConfigResponse.Data? = null
    private var popupConfig: PopupConfig? = null
    /**
     * An override from setAdConfig; while it is null, the index's fastAdConfig is answered
     * instead.
     */
    private var adConfig: UserInfo2.AdConfig? = null
    /**
     * Set only in loadCatalog and never cleared here, so the first loaded list is served from then
     * on.
     */
    private var catalog: List<DramaItem>? = null
    /**
     * The watch history, most recent first: setSelectedDrama puts a drama at the front, and
     * recordView appends new records at the end.
     */
    private val history: MutableList<DramaItem> = CopyOnWriteArrayList()
    private var selectedDrama: DramaItem? = null
    private var dramaPlayData: TubeDetail? = null
    private var withdrawTimes = 0
    private var withdrawIndex = 0
    private val playProgressListeners: MutableList<(Double) -> Unit> = CopyOnWriteArrayList()

    /**
     * True once any index has parsed, however old it is.
     */
    val isLoaded: Boolean
        get() = dramaIndex != null

    /**
     * JvmName keeps this getter from clashing on the JVM with the explicit getDramaIndexByCache
     * below; withdrawLevel and userType use the same pattern.
     */
    val dramaIndexByCache: UserInfo2?
        @JvmName("dramaIndexByCacheValue") get() = dramaIndex

    fun getDramaIndexByCache(): UserInfo2? = dramaIndex

    fun cachedUserInfo(): UserInfo2? = dramaIndex

    val withdrawLevel: Int
        /**
         * Zero until an index is cached.
         */
        @JvmName("withdrawLevelValue") get() = dramaIndex?.withdrawGuide ?: 0

    fun getWithdrawLevel(): Int = withdrawLevel

    val userType: Int
        @JvmName("userTypeValue") get() = dramaIndex?.userGroupPlus ?: 0

    fun getUserType(): Int = userType

    // ---- the index ----

    /** Hands [callback] true once an index younger than [cacheTime] ms is at hand (after the app config). */
    private fun requestIndex(cacheTime: Long, callback: (Boolean) -> Unit) {
        // All fetching and caching of the index happens behind the config manager's callback,
        // which receives this instance together with the wanted age.
        AppConfigManager.getInstance().getConfig(RequestIndexNeedConfigCallback(cacheTime, this, callback))
    }

    private fun withIndex(cacheTime: Long = CACHE_TIME, block: (UserInfo2) -> Unit) {
        // The block ignores the success flag: it runs whenever some index is cached, which after a
        // failed refresh is the older index. With no index cached, the caller gets no answer.
        requestIndex(cacheTime) { dramaIndex?.let(block) }
    }

    private fun parseIndex(response: JSONObject): Boolean {
        // A reply without the data object leaves every cached field as it was and reports failure.
        val data = response.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: return false
        // fastjson maps the data object onto UserInfo2; a null result also keeps the previous
        // index.
        val index = JSON.parseObject(data.toString(), UserInfo2::class.java) ?: return false
        dramaIndex = index
        indexJson = data
        // Sub-configs missing from a new index become null here rather than keeping their earlier
        // values.
        adConfigResponse = data.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            ?.let { JSON.parseObject(it.toString(), AdConfigResponse.Data::class.java) }
        popupConfig = data.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            ?.let { JSON.parseObject(it.toString(), PopupConfig::class.java) }
        // Heat types are ordered by ord and each type's pinned ids by idx. For example, types with
        // ord 2 and 1 become [ord 1, ord 2]. Missing lists become empty lists.
        currentSession = Session(index.configInfo?.dramaTypeConfigs?.sortedBy { it.ord }?.map { type ->
            DramaType(
                type.type,
                type.typeName,
                type.specialIdxConfigs?.sortedBy { it.idx }?.mapNotNull { it.id } ?: emptyList(),
                type.excludeIds ?: emptyList(),
            )
        } ?: emptyList())
        // Records are visited newest first, compared as text, with null times treated as empty
        // text so they come last. Held entries are updated in place, and new entries join behind
        // the existing history in that order.
        index.viewDramaDetails?.sortedByDescending { it.lastViewTime ?: "" }?.forEach { record -> recordView(record) }
        return true
    }

    private fun recordView(record: UserInfo2.DramaViewRecord) {
        // Matches on the id's text form, so a record for a drama already in the history only
        // overwrites that entry's watch fields.
        val known = history.firstOrNull { it.gzdpDrama?.dramaId?.toString() == record.id }
        val item = known ?: DramaItem().apply {
            // An id that is not a number gives drama id 0.
            gzdpDrama = DramaScript().apply { dramaId = record.id?.toLongOrNull() ?: 0L }
            heatNum = gzdpDrama.dramaId
        }
        item.lastViewNo = record.lastViewNo
        item.lastViewTime = record.lastViewTime
        item.unlockEpisodes = record.unLockEpisodes
        item.finishedEpisodes = record.finishEpisodes
        // A new record goes to the end of the history, behind everything already held.
        if (known == null) history += item
    }

    // ---- the drama catalog (drama SDK) ----

    private fun loadCatalog(callback: (List<DramaItem>) -> Unit) {
        val cached = catalog
        // Once the catalog is loaded, it is answered without another SDK call.
        if (cached != null) {
            ThreadUtils2.runOnMainThreadNow { callback(cached) }
            return
        }
        // Nothing marks a load in progress, so each call made before the first reply asks the SDK,
        // and the last reply to arrive is the one kept.
        ComponentManager.getInstance().getDramaService().loadDramaList(Utils.getApp()) { scripts ->
            val items = scripts.map { toItem(it) }
            catalog = items
            ThreadUtils2.runOnMainThreadNow { callback(items) }
        }
    }

    private fun toItem(script: DramaScript): DramaItem = DramaItem().apply {
        gzdpDrama = script
        heatNum = script.dramaId
    }

    private fun loadByIds(ids: List<String>, callback: (List<DramaItem>) -> Unit) {
        // Ids that are not numbers are dropped; if none are left, the SDK is not called and an
        // empty list comes back.
        val longIds = ids.mapNotNull { it.toLongOrNull() }
        if (longIds.isEmpty()) {
            ThreadUtils2.runOnMainThreadNow { callback(emptyList()) }
            return
        }
        ComponentManager.getInstance().getDramaService().loadContentsByIds(Utils.getApp(), longIds) { scripts ->
            val byId = scripts.associateBy { it.dramaId }
            // The result follows the requested order and skips ids the SDK did not return. For
            // example, ids [5, 9, 7] with replies for 7 and 5 give [5, 7].
            val items = longIds.mapNotNull { byId[it] }.map { toItem(it) }
            ThreadUtils2.runOnMainThreadNow { callback(items) }
        }
    }

    /** A copy of the catalog entry [id] (its drama id, or the name the drama is kept under) with the watch state. */
    fun buildDramaInfo(id: String, list: List<DramaItem?>): DramaItem? {
        // Matches either the numeric id or the title, taking the first hit in list order.
        val found = list.firstOrNull { isDrama(it, id) } ?: return null
        val drama = DramaItem.copyOf(found)
        history.firstOrNull { it.gzdpDrama?.dramaId == drama.gzdpDrama.dramaId }?.let { seen ->
            drama.lastViewNo = seen.lastViewNo
            drama.lastViewTime = seen.lastViewTime
            drama.unlockEpisodes = seen.unlockEpisodes
            drama.finishedEpisodes = seen.finishedEpisodes
            // Resumes at the last watched episode when there is one; a lastViewNo of 0 keeps the
            // drama's own current episode.
            drama.gzdpDrama.currentEpisode = if (seen.lastViewNo > 0) seen.lastViewNo else drama.gzdpDrama.currentEpisode
        }
        // A per-drama unlock episode wins over the global one; for example, a special config with
        // idx 5 for this id beats a global value of 3. With no index or no unlock config, the
        // value is 0.
        drama.indexUnlock = dramaIndex?.configInfo?.unlockEpisodeConfigInfo?.let { config ->
            config.specialUnlockConfigs?.firstOrNull { it.id == drama.gzdpDrama.dramaId }?.idx ?: config.globalUnlockEpisode
        } ?: 0
        return drama
    }

    /** The dramas of one heat type: its listed ids first, in order, then the rest of the catalog less the filtered. */
    fun fetchList(
        cacheTime: Long,
        dramaIds: List<String>,
        typeId: Int,
        typeName: String?,
        filterIds: List<String>,
        list: List<DramaItem?>,
    ): MutableList<DramaItem> {
        val result = mutableListOf<DramaItem>()
        // Pinned ids come first, in their listed order, and an id that matches nothing in list is
        // skipped.
        for (id in dramaIds) {
            buildDramaInfo(id, list)?.let { result += it.apply { heatType = typeId } }
        }
        for (item in list) {
            val id = item?.gzdpDrama?.dramaId?.toString() ?: continue
            // Filtered ids and ids already pinned are skipped, so no pinned drama appears twice.
            // For example, pinned [7] and filter [3] over a catalog of [3, 5, 7] give [7, 5].
            if (id in filterIds || id in dramaIds) continue
            buildDramaInfo(id, list)?.let { result += it.apply { heatType = typeId } }
        }
        return result
    }

    /** The watch history, latest first. */
    fun getDramaList(): List<DramaItem>? = history.toList()

    private fun isDrama(item: DramaItem?, id: String): Boolean {
        val script = item?.gzdpDrama ?: return false
        // Compares as text, so id "12" matches the drama with id 12 and also a drama titled "12".
        return script.dramaId.toString() == id || script.title == id
    }

    /** The watched drama's entry in the history takes [drama]'s episodes and state. */
    fun updateProgress(drama: DramaItem) {
        // Only replaces an entry already in the history; a drama that is not there is not added,
        // and the order stays as it was.
        val id = drama.gzdpDrama?.dramaId ?: return
        val index = history.indexOfFirst { it.gzdpDrama?.dramaId == id }
        if (index >= 0) history[index] = drama
    }

    /**
     * This Int overload only stores the withdraw index and leaves the history alone.
     */
    fun updateProgress(index: Int) {
        withdrawIndex = index
    }

    fun setWithdrawTimes(times: Int) {
        withdrawTimes = times
    }

    fun loadDramaList(callback: (List<DramaItem>) -> Unit) = loadCatalog(callback)

    fun requestAllDramaListByHeatType(cacheTime: Long, callback: (List<DramaSummary>) -> Unit) {
        // The index is awaited before the catalog because the heat types come from it; without a
        // session the answer is an empty list.
        requestIndex(cacheTime) {
            loadCatalog { list ->
                ThreadUtils2.runTask {
                    val result = currentSession?.dramaTypes?.map { type ->
                        DramaSummary().apply {
                            typeId = type.typeId
                            typeName = type.typeName
                            // Each type takes the whole catalog minus its own filter, so a drama
                            // that no type filters out appears under every type, tagged with that
                            // type's heatType.
                            dramas = fetchList(cacheTime, type.dramaIds, type.typeId, type.typeName, type.filterIds, list)
                        }
                    } ?: emptyList()
                    ThreadUtils2.runOnMainThreadNow { callback(result) }
                }
            }
        }
    }

    fun requestAllDramaListByFirstHeatType(cacheTime: Long, callback: (List<DramaSummary?>) -> Unit) {
        // The start mark on elapsedRealtime is taken before requestIndex, so any time measured
        // from it includes the wait for the index.
        val start = SystemClock.elapsedRealtime()
        requestIndex(cacheTime) { loadCatalog(RequestAllDramaListByFirstHeatType(start, this, cacheTime, callback)) }
    }

    /**
     * CACHE_TIME reuses an index up to 30 s old, while the refresh variant below passes 0 and
     * always refetches.
     */
    fun loadDramaListDefault(callback: (List<DramaSummary>) -> Unit) = requestAllDramaListByHeatType(CACHE_TIME, callback)

    fun refreshDramaListDefault(callback: (List<DramaSummary>) -> Unit) = requestAllDramaListByHeatType(0, callback)

    fun requestDramaListHistory(cacheTime: Long, callback: (List<DramaItem>?) -> Unit) {
        requestIndex(cacheTime) { loadCatalog(RequestDramaListHistoryCallback(this, callback)) }
    }

    /** The recent-watch row of the home page. */
    fun requestAllDramaList(callback: (List<DramaItem>) -> Unit) {
        // A null history is answered as an empty list.
        requestDramaListHistory(CACHE_TIME) { callback(it ?: emptyList()) }
    }

    fun requestDramaDetail(dramaId: String, callback: (DramaItem?) -> Unit) {
        val ids = listOf(dramaId)
        // This goes to the SDK every time; the cached catalog is not consulted.
        loadByIds(ids) { RequestDramaDetailLoader(ids, this, RequestDramaDetailCallback(callback)).invoke(it) }
    }

    fun requestDramaProgressByIds(ids: List<String>, callback: (List<DramaItem>?) -> Unit) {
        // Entries the loader could not build are dropped before the answer.
        loadByIds(ids) { RequestDramaDetailLoader(ids, this, { callback(it.filterNotNull()) }).invoke(it) }
    }

    fun requestDramaListByIds(ids: List<String>, callback: (List<DramaItem>) -> Unit) = loadByIds(ids, callback)

    fun requestDramaData(ids: List<String>, callback: (List<DramaItem?>) -> Unit) = loadByIds(ids, callback)

    /** A Kuaishou episode as a drama of source type 2. */
    fun requestDramaDetailWithEpisodes(episode: EpisodeItem, callback: (DramaItem) -> Unit) {
        val item = DramaItem().apply {
            gzKsDrama = episode
            // Source type 2 marks a Kuaishou episode; requestSourceType falls back to 1 when the
            // index gives no type.
            dramaSourceType = 2
        }
        ThreadUtils2.runOnMainThreadNow { callback(item) }
    }

    fun searchDrama(dramaName: String, callback: (List<DramaItem>) -> Unit) {
        loadCatalog(SearchDramaCallback(dramaName, mutableListOf(), callback))
    }

    /** Ids of the "everyone watches" list (the first heat type) and of the "guess you like" list (the recommended). */
    fun requestEpisodeStatistics(allSee: (List<String>) -> Unit, guessYouLike: (List<String>) -> Unit) {
        // Both lists are read from one index; with no index cached, neither callback runs.
        withIndex { index ->
            allSee(currentSession?.dramaTypes?.firstOrNull()?.dramaIds ?: emptyList())
            guessYouLike(index.configInfo?.recommendDramaConfigs?.mapNotNull { it.id } ?: emptyList())
        }
    }

    fun getRecommendDramaConfig(callback: (List<UserInfo2.ConfigInfo.RecommendDramaConfig>) -> Unit) {
        withIndex { callback(it.configInfo?.recommendDramaConfigs ?: emptyList()) }
    }

    fun requestRecommendDramaList(callback: (List<UserInfo2.ConfigInfo.RecommendDramaConfig>?) -> Unit) {
        requestIndex(CACHE_TIME) { callback(dramaIndex?.memberInfo?.carouselDramas) }
    }

    fun queryDramaId(callback: (String?) -> Unit) {
        // The head of the history is the drama most recently selected, or else the first drama
        // recorded from the index.
        val last = getDramaList()?.firstOrNull()
        ThreadUtils2.runOnMainThreadNow { callback(last?.gzdpDrama?.dramaId?.toString()) }
    }

    /** The drama last watched. */
    fun getCachedDrama(): DramaItem? = getDramaList()?.firstOrNull()

    /** The drama being played. */
    fun getCurrentDrama(): DramaItem? = selectedDrama

    fun getSelectedDrama(): DramaItem? = selectedDrama

    /** The drama about to play; it goes to the front of the watch history. */
    fun setSelectedDrama(drama: DramaItem?) {
        selectedDrama = drama
        val id = drama?.gzdpDrama?.dramaId ?: return
        // Removing first keeps one entry per drama id. A drama without an id is kept as selected
        // but is not added to the history.
        history.removeAll { it.gzdpDrama?.dramaId == id }
        history.add(0, drama)
    }

    /** The Kuaishou drama the play page is opened with. */
    fun setDramaPlayData(data: TubeDetail?) {
        dramaPlayData = data
    }

    fun resolveEpisodeIndex(drama: DramaItem?): Int {
        if (drama == null) return 0
        // Uses the last watched episode when it is set, otherwise the episode whose finish award
        // was received; a null drama gives 0.
        return if (drama.lastViewNo > 0) drama.lastViewNo else drama.receiveFinishAwardNo
    }

    fun getCurrentIndex(): Int = resolveEpisodeIndex(selectedDrama)

    fun getUnlockedCount(): Int = selectedDrama?.countUnlockedEpisodes() ?: 0

    fun addPlayProgressListener(listener: (Double) -> Unit) {
        playProgressListeners += listener
    }

    fun getKsConfig(): TubeDetail? = dramaPlayData

    fun getConfig(): TubeDetail? = getKsConfig()

    fun requestSourceType(callback: (Int) -> Unit) {
        // Source type 1 is the default when no index or no type is cached.
        requestIndex(CACHE_TIME) { callback(dramaIndex?.dramaSourceType ?: 1) }
    }

    /** The tab layout follows the drama source. */
    fun queryTabIndex(callback: (Int) -> Unit) = requestSourceType(callback)

    // ---- balance, withdraw, awards ----

    fun getBalanceInfo(callback: (UserInfo2.BalanceInfo) -> Unit) {
        withIndex { index -> index.balanceInfo?.let(callback) }
    }

    fun requestBalance(callback: (UserInfo2.BalanceInfo?) -> Unit) {
        // Forces a fresh index; the callback gets null when no index or no balance info is cached.
        requestIndex(0) { callback(dramaIndex?.balanceInfo) }
    }

    fun requestIncomeInfo(callback: (Boolean) -> Unit) = requestIndex(0, callback)

    /** [value] as the balance the user sees: rounded to the balance's two decimals. */
    fun buildAuthSign(info: UserInfo2.BalanceInfo, value: String): String {
        // info is not read here; only the two-place scale of value applies.
        return DecimalMath.setScaleString(value, 2)
    }

    fun showBalance(value: String, callback: (String) -> Unit) {
        // These balance helpers go through getBalanceInfo, so nothing is answered until an index
        // with balance info is cached.
        getBalanceInfo(DealShowBalanceCallback(value, callback, this))
    }

    fun showFanli(value: String, callback: (String) -> Unit) {
        getBalanceInfo(DealShowFanliCallback(value, callback, this))
    }

    fun showWithdrawBalance(value: String, callback: (String) -> Unit) {
        getBalanceInfo(DealShowWithdrawBalanceCallback(value, callback, this))
    }

    fun currentBalanceCouldWithDraw(withdrawInfo: UserInfo2.WithdrawInfo, callback: (Boolean) -> Unit) {
        getBalanceInfo(CurrentBalanceCouldWithDrawCallback(withdrawInfo, callback))
    }

    fun getUserExpAndLevel(callback: (Long, Int) -> Unit) {
        withIndex { callback(it.userExp, it.userLevel) }
    }

    fun getUserExpAndLevel(callback: (Int) -> Unit) {
        withIndex { callback(it.userLevel) }
    }

    /** The withdraw tier the user's level has reached. */
    fun fetchBalanceWithdrawInfo(callback: (UserInfo2.WithdrawInfo?) -> Unit) {
        getUserExpAndLevel(CurrentBalanceCouldWithDrawInfoCallback(this, callback))
    }

    /** The next withdraw tier above the user's level. */
    fun nextBalanceCouldWithDrawInfo(callback: (UserInfo2.WithdrawInfo?) -> Unit) {
        getUserExpAndLevel(NextBalanceCouldWithDrawInfoCallback(this, callback))
    }

    fun findCurrentMaxWithdrawInfo(bean: UserInfo3, callback: (UserInfo2.WithdrawInfo?) -> Unit) {
        getUserExpAndLevel(FindCurrentMaxWithdrawInfoCallback(this, callback, bean))
    }

    fun getEpisodeBalanceAward(callback: (Double) -> Unit) {
        withIndex { index -> index.configInfo?.let { callback(it.episodeBalanceAward) } }
    }

    fun fetchEpisodeBalance2(callback: (Double) -> Unit) {
        DramaNetModel.instance.postTypeTwo({ response ->
            val amount = response.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0.0)
            ThreadUtils2.runOnMainThreadNow { callback(amount) }
        }, { })
    }

    fun getWithdrawGuideTest(callback: (Int) -> Unit) {
        withIndex { callback(it.withdrawGuide) }
    }

    fun isLotteryAndLevelWithdrawVersion(callback: (Boolean) -> Unit) {
        withIndex { callback(it.lotteryAndLevelWithdrawVersion > 0) }
    }

    fun isLotteryAndLevelWithdrawVersion(callback: (Boolean, Int) -> Unit) {
        withIndex { callback(it.lotteryAndLevelWithdrawVersion > 0, it.lotteryAndLevelWithdrawVersion) }
    }

    fun isLotteryAndLevelWithdrawVersion(callback: WithdrawStyleCallback) {
        isLotteryAndLevelWithdrawVersion { b: Boolean -> callback.onResult(b) }
    }

    fun getLotteryAndLevelWithdrawVersion(callback: (Int) -> Unit) {
        withIndex { callback(it.lotteryAndLevelWithdrawVersion) }
    }

    fun requestMinEcpm(callback: (String) -> Unit) {
        withIndex { callback(it.configInfo?.minEcpm ?: "0") }
    }

    /** The award for the new user's red packet. */
    fun loadCarousel(success: (RedPocketAward) -> Unit, error: (String) -> Unit) {
        DramaNetModel.instance.postPlain({ response ->
            val reward = JSON.parseObject(
                response.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())), RedPocketAward::class.java
            )
            ThreadUtils2.runOnMainThreadNow {
                // A reply whose payload does not parse goes to error with the whole reply as text.
                if (reward != null) success(reward) else error(response.toString())
            }
        }, { e -> ThreadUtils2.runOnMainThreadNow { error(e.message ?: "") } })
    }

    /** Opens a red envelope worth [increase]; [type] set asks for the doubled one. */
    fun receiveRedEnvelope(increase: Int, type: Double?, count: Int, callback: ((DramaPage) -> Unit)?) {
        val page = DramaPage()
        // type chooses the answering callback class as well as the value sent. Neither increase
        // nor count is sent, and a failed request is not answered.
        val answer: (String) -> Unit =
            if (type == null) ReceiveAward1Callback(page, callback) else ReceiveAward2Callback(page, callback)
        DramaNetModel.instance.postWithOptionalValue(type, { answer(it.toString()) }, { })
    }

    /** The award for watching an episode with an ad of [ecpm]. */
    fun requestDramaPrice(drama: DramaItem, ecpm: Double?, success: (AwardResult) -> Unit, error: (String) -> Unit) {
        // The drama is not sent; it is only attached to the parsed result so the caller knows
        // which drama the award is for.
        DramaNetModel.instance.postWithOptionalValue(ecpm, { response ->
            val result = JSON.parseObject(
                response.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())), AwardResult::class.java
            )
            ThreadUtils2.runOnMainThreadNow {
                if (result != null) success(result.apply { dramaItem = drama }) else error(response.toString())
            }
        }, { e -> ThreadUtils2.runOnMainThreadNow { error(e.message ?: "") } })
    }

    /** The award of a red packet page ([type] 0 progress, 1 big video); [callback] gets the amount, null when none. */
    fun fetchPage(pageId: Int, page: Int, type: Int, callback: (String?) -> Unit) {
        DramaNetModel.instance.postLogEvent(pageId, type, page, null, { response ->
            val amount = response.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
            ThreadUtils2.runOnMainThreadNow { callback(amount) }
            // After the answer, an index refresh with age 0 is forced, and its result is ignored.
            requestIndex(0) { }
        }, { ThreadUtils2.runOnMainThreadNow { callback(null) } })
    }

    fun requestHomeList(callback: (DetailResponse?) -> Unit) {
        DramaNetModel.instance.postTypeSeven({ response ->
            val detail = JSON.parseObject(
                response.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())), DetailResponse::class.java
            )
            ThreadUtils2.runOnMainThreadNow { callback(detail) }
        }, { ThreadUtils2.runOnMainThreadNow { callback(null) } })
    }

    // ---- tickets, unlocking, ads ----

    /** Reports one episode view ([type] 1 start, 2 finished, 3 finished by ticket) and hands back the awarded count. */
    fun requestAd(
        drama: DramaItem,
        seriesId: Long,
        episode: Int,
        type: Int,
        title: String?,
        adType: String?,
        interId: Int,
        success: (Int) -> Unit,
        error: (String) -> Unit,
    ) {
        val record = EventRecord().apply {
            dramaId = seriesId.toString()
            episodeId = episode
            // The drama's episode count, or 0 when it has no episode list.
            episodeCount = drama.episodes?.size ?: 0
            source = title
            scene = adType
            eventType = type
            eventExtra = interId
            // This is wall-clock time, not the elapsed clock the index cache uses.
            eventTime = System.currentTimeMillis()
        }
        DramaNetModel.instance.postRecord(record, { response ->
            val count = response.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
            ThreadUtils2.runOnMainThreadNow { success(count) }
        }, { e -> ThreadUtils2.runOnMainThreadNow { error(e.message ?: "") } })
    }

    /** Adds a movie ticket for [drama]; [success] gets the user's balance after it. */
    fun addMovieTicket(drama: DramaItem, record: EventRecord, success: (UserInfo3) -> Unit, error: (String) -> Unit) {
        DramaNetModel.instance.postRecord(record, { response ->
            val info = JSON.parseObject(
                response.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())), UserInfo3::class.java
            )
            ThreadUtils2.runOnMainThreadNow {
                if (info != null) {
                    // The drama is attached to the parsed reply as accountInfo for the caller.
                    info.accountInfo = drama
                    success(info)
                } else {
                    error(response.toString())
                }
            }
        }, { e -> ThreadUtils2.runOnMainThreadNow { error(e.message ?: "") } })
    }

    fun loadPlayInfo(drama: DramaItem, record: EventRecord, success: (UserInfo3) -> Unit, error: (String) -> Unit) {
        addMovieTicket(drama, record, success, error)
    }

    fun requestUserMovieTicket(callback: (Int) -> Unit) {
        withIndex { callback(it.currMovieTicket) }
    }

    /** The page of the movie-ticket list once the index is fresh. */
    fun requestUserMovieTicketPage(callback: unnamed.Callback2<Int, Int, Unit>) {
        requestIndex(CACHE_TIME, RequestUserMovieTicketCallback(callback, this))
    }

    fun requestMovieTicketInfo(callback: (Boolean) -> Unit) = requestIndex(0, callback)

    fun requestUnlockInfo(callback: (Boolean) -> Unit) = requestIndex(CACHE_TIME, callback)

    fun requestAdIfNeeded(callback: (Boolean) -> Unit) = requestIndex(CACHE_TIME, callback)

    /** Refreshes the index (after an inner buy) and hands on whether that worked. */
    fun request(callback: (Boolean) -> Unit) = requestIndex(0, callback)

    fun requestUserData(callback: (Boolean) -> Unit) = requestIndex(0, callback)

    fun unlockEpisodeConfigInfo(callback: (Int) -> Unit) {
        withIndex { callback(it.configInfo?.unlockEpisodeConfigInfo?.globalUnlockEpisode ?: 0) }
    }

    /** Whether every episode is open to the user: a member whose membership is running. */
    fun requestUnlock(callback: (Boolean) -> Unit) = checkMemberUserWorks(callback)

    fun observeUnlockCount(callback: (Int) -> Unit) {
        withIndex { callback(it.userStatisticalData?.totalAddTicketTimes ?: 0) }
    }

    fun requestUserStatisticalData(callback: (UserInfo2.UserStatistics) -> Unit) {
        // Needs the statistics object itself; when the index has none, nothing is answered.
        requestIndex(0) { dramaIndex?.userStatisticalData?.let(callback) }
    }

    fun getAdConfig(callback: (AdConfigResponse.Data?) -> Unit) {
        requestIndex(CACHE_TIME) { callback(adConfigResponse) }
    }

    fun setAdConfig(config: UserInfo2.AdConfig?) {
        adConfig = config
    }

    fun observeAdConfig(callback: (UserInfo2.AdConfig?) -> Unit) {
        // The override from setAdConfig wins over the index's fastAdConfig.
        requestIndex(CACHE_TIME) { callback(adConfig ?: dramaIndex?.fastAdConfig) }
    }

    fun queryUserInfo(callback: (UserInfo2.AdConfig?) -> Unit) = observeAdConfig(callback)

    fun requestUserInfo(callback: (UserInfo2.AdConfig?) -> Unit) {
        requestIndex(0) { callback(adConfig ?: dramaIndex?.fastAdConfig) }
    }

    fun getPopupConfig(callback: (PopupConfig?) -> Unit) {
        requestIndex(CACHE_TIME) { callback(popupConfig) }
    }

    /**
     * Gives a new default PopupConfig on each call while none is cached, so changes made to that
     * object are not kept.
     */
    fun getData(): PopupConfig = popupConfig ?: PopupConfig()

    fun getInspireTriggerType(callback: (Int) -> Unit) {
        requestIndex(CACHE_TIME) { callback(indexValue()) }
    }

    /** A value the index carries under a key of its own. */
    private fun indexValue(): Int = indexJson?.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: 0

    fun getAppConfig(): UserInfo2.ConfigInfo? = dramaIndex?.configInfo

    fun getConfigInfo(): UserInfo2.MemberInfo.UserMemberInfo? = dramaIndex?.memberInfo?.userMemberInfo

    fun withUserInfo(callback: (UserData.UserInfo?) -> Unit) {
        // Asks UserCenter rather than the index; the answer is round-tripped through JSON to turn
        // it into a UserData.UserInfo.
        UserCenter.getInstance().fetchUserInfo(true) { auth ->
            callback(auth?.let { JSON.parseObject(JSON.toJSONString(it), UserData.UserInfo::class.java) })
        }
    }

    // ---- user, member, modes ----

    fun getUserMode(callback: (String?) -> Unit) {
        requestIndex(CACHE_TIME) { callback(dramaIndex?.userMode) }
    }

    fun userMode(callback: (String?) -> Unit) = getUserMode(callback)

    fun fetchUserMode(callback: (String?) -> Unit) {
        requestIndex(0) { callback(dramaIndex?.userMode) }
    }

    fun requestOperateMode(callback: (String?) -> Unit) = getUserMode(callback)

    fun requestRealOperateMode(callback: (String?) -> Unit) {
        requestIndex(CACHE_TIME) { callback(dramaIndex?.realUserMode) }
    }

    /**
     * A null mode counts as not containing the tag, and the same holds for the two checks below.
     */
    fun containsLotteryTag(userMode: String?): Boolean =
        userMode?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) == true

    fun containsMarker(userMode: String?): Boolean =
        userMode?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) == true

    fun containsSecondaryMarker(userMode: String?): Boolean =
        userMode?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) == true

    fun shouldShowUserLevel(userMode: String?): Boolean = containsMarker(userMode)

    fun isBigCashbackUser(callback: (Boolean) -> Unit) {
        requestIndex(CACHE_TIME) {
            callback(dramaIndex?.realUserMode?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) == true)
        }
    }

    fun needShowNewUserRedPocket(callback: (Boolean, Int) -> Unit) {
        withIndex { callback(it.newUser && it.firstUnlockAwardStatus == 0, it.userGroupPlus) }
    }

    fun refreshUserInfo(callback: (Boolean, Int) -> Unit) {
        requestIndex(0) { ok ->
            val index = dramaIndex
            // Answers only when the refresh succeeds; a failure leaves the callback uncalled even
            // when an older index is cached.
            if (ok && index != null) callback(index.newUser && index.firstUnlockAwardStatus == 0, index.userGroupPlus)
        }
    }

    fun checkIsNewUser(callback: (Boolean, Int) -> Unit) {
        withIndex { callback(it.newUser, it.userGroupPlus) }
    }

    fun queryNewUserTip(callback: (Boolean) -> Unit) {
        requestIndex(CACHE_TIME) { callback(dramaIndex?.newUser == true) }
    }

    fun requestSwitchState(callback: (Boolean) -> Unit) {
        // Reads the same indexValue as getInspireTriggerType and addListener; any value above 0
        // counts as on, and a missing value reads as 0.
        requestIndex(CACHE_TIME) { callback(indexValue() > 0) }
    }

    fun checkIsMemberUser(callback: (Boolean) -> Unit) {
        // A member type above 0 is enough here, whatever the expiry; checkMemberUserWorks also
        // checks the expiry time.
        requestIndex(CACHE_TIME) { callback((getConfigInfo()?.memberType ?: 0) > 0) }
    }

    fun checkMemberUserWorks(callback: (Boolean) -> Unit) {
        requestIndex(CACHE_TIME) { callback(memberWorks()) }
    }

    fun fetchMemberUserWhetherItWorks(callback: (Boolean) -> Unit) = checkMemberUserWorks(callback)

    /** Asks again after [MEMBER_DELAY] ms (a purchase needs time to arrive) whether the membership runs. */
    fun checkMemberWithDelay(callback: (Boolean) -> Unit) {
        // The delayed block forces a refresh with age 0, so the answer comes from a newly fetched
        // index rather than the cached one.
        ThreadUtils2.postMainDelayed({ requestIndex(0) { callback(memberWorks()) } }, MEMBER_DELAY)
    }

    private fun memberWorks(): Boolean {
        val member = getConfigInfo() ?: return false
        // Uses the server time from the index when it is positive, otherwise the device clock. For
        // example, with expireTime 1000 and currTime 900 the membership still runs.
        val now = dramaIndex?.currTime?.takeIf { it > 0 } ?: System.currentTimeMillis()
        return member.memberType > 0 && member.expireTime > now
    }

    fun queryList(callback: (List<UserInfo2.MemberInfo.MemberGoodsConfig>) -> Unit) {
        withIndex { callback(it.memberInfo?.memberGoodsConfigs ?: emptyList()) }
    }

    /** Hands [listener] the notification state the index carries (2: leave the notification alone). */
    fun addListener(listener: (Int) -> Unit) {
        requestIndex(CACHE_TIME) { listener(indexValue()) }
    }

    companion object {
        /**
         * The age in ms below which a cached index is reused: an index synced 20 s ago is served,
         * while one synced 40 s ago is fetched again.
         */
        private const val CACHE_TIME = 30_000L
        private const val MEMBER_DELAY = 2_000L

        /**
         * One shared instance; instanceLazy and every accessor below return this same object.
         */
        @JvmField
        val instance: DataCenter = DataCenter()

        @JvmField
        val instanceLazy: DataCenter = instance

        @JvmField
        val COMPANION: Companion = this

        @JvmStatic
        fun getInstance(): DataCenter = instance

        @JvmStatic
        fun getInstanceLazy(): DataCenter = instance

        @JvmStatic
        fun collect(): DataCenter = instance

        fun getTags(dataCenter: DataCenter): List<UserInfo2.WithdrawInfo>? = dataCenter.dramaIndex?.withdrawInfos

        fun formatBalance(dataCenter: DataCenter, info: UserInfo2.BalanceInfo, balance: String): String =
            DecimalMath.setScaleString(balance, 2)

        /** The rebate of [amount]: the amount at the balance's cashback rate. */
        fun formatFanli(dataCenter: DataCenter, info: UserInfo2.BalanceInfo, amount: String): String {
            // A zero or negative rate falls back to 1, so the amount is only scaled to two places.
            val rate = if (info.cashbackRate > 0) info.cashbackRate.toString() else "1"
            return DecimalMath.multiplyScaled(amount, rate, 2)
        }

        /**
         * Needs both a cached index and a sync less than cacheTime ms ago. A cacheTime of 0 is
         * never valid on the monotonic clock, which is how passing 0 forces a refetch.
         */
        fun isCacheValid(dataCenter: DataCenter, cacheTime: Long): Boolean =
            dataCenter.dramaIndex != null && SystemClock.elapsedRealtime() - dataCenter.syncTime < cacheTime

        /** Asks the backend for the index; [callback] gets whether a usable one came back. */
        fun requestWithFlag(dataCenter: DataCenter, flag: Boolean, callback: (Boolean) -> Unit) {
            // A reply that does not parse and a network error both give false; a successful parse
            // replaces the cached index fields before the callback runs.
            DramaNetModel.instance.postWithFlag(flag, { response ->
                callback(dataCenter.parseIndex(response))
            }, { callback(false) })
        }
    }
}
