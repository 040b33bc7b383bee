/*
 * Tracks one ad position's request lifecycle in a single RequestRecord and hands that record to
 * EventReporter2 when a session opens, when a request is sent and when a result is committed.
 * onRequestStart, when the SDK config's test-mode flag is on, runs ensureLoaded, which calls
 * loadAd through beginRequest unless both the loaded and started flags are already set. loadAd
 * stops early unless a region id exists and the bid manager has a placement id. onAdResult and
 * forceReady record a failed or successful outcome and pass it to dispatchResult, which either
 * defers to an idle tracker or clears both flags and commits a code found by walking the ad
 * chain's parent links. The region holds an id from IdGenerator that markLoaded renews, and reset
 * clears the per-request fields but leaves the flags and region as they are.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One instance serves one position key. The flags are atomic, but the record and startTimeMillis
 * are plain fields written from several public methods.
 */
public class AdCacheManager {

    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 广告位
     */
    private final String positionKey;
    /**
     * 请求记录
     */
    private final RequestRecord state;
    /**
     * 是否初始化
     */
    private final AtomicBoolean loaded;
    /**
     * 是否开始
     */
    private final AtomicBoolean started;
    /**
     * Uptime of the first onRequestStart call since construction or the last reset. It is null
     * until then, and while it is null getStartTime returns the current uptime without storing it.
     */
    private Long startTimeMillis;

    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;

    /**
     * The position key is written into the record's query here and again by bindConfig, so the
     * record carries the key even if no config is ever bound.
     */
    public AdCacheManager(String positionKey) {
        this.positionKey = positionKey;
        this.state = new RequestRecord();
        this.state.setQuery(positionKey);
        this.loaded = new AtomicBoolean(false);
        this.started = new AtomicBoolean(false);
    }

    /**
     * Each call generates a new region id, which begins a new session identity for the record. It
     * runs from saveAndMark, from ensureLoaded when loaded is false, and from loadAd when its
     * compare-and-set wins.
     */
    private void markLoaded() {
        long startTime = System.currentTimeMillis();
        state.setRegion(IdGenerator.generateId());
        Logger2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + state.getRegion());
        loaded.set(true);
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if(time >1708589847428L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Finishes a result already written into the record. On status 500 with a bound url, an idle
     * tracker for that url is enabled instead of committing, so the flags stay set and nothing is
     * reported yet.
     */
    private void dispatchResult(AdSlotManager controller) {
        long startTime = System.currentTimeMillis();
        boolean shouldCommit = true;
        if (state.getStatusCode() == 500) {
            String url = state.getUrl();
            if (!TextUtils.isEmpty(url)) {
                AdCacheItem tracker = controller.createTracker(url);
                // Only a tracker that is not already running takes over. If it is running,
                // shouldCommit stays true and the result is committed as usual.
                if (!tracker.isRunning()) {
                    tracker.setEnabled(true);
                    shouldCommit = false;
                }
            }
        }
        // The attempts value is computed before the branch, so the record carries it whether the
        // commit happens now or is deferred.
        state.setAttempts(resolveErrorCode(controller.getBidManager()));
        if (shouldCommit) {
            // Clearing both flags before the commit means the next onRequestStart goes through
            // markLoaded again and gets a new region id.
            started.set(false);
            loaded.set(false);
            commitChain(controller.getBidManager());
        } else {
            Logger2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if(time >1708589847428L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores computeCode's result as the status and then sends the whole record, so every field
     * set earlier must already be in place when this runs.
     */
    private void commitChain(BaseAdChain data) {
        long startTime = System.currentTimeMillis();
        state.setStatus(computeCode(data));
        Logger2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        EventReporter2.sendDetailedRecord(state);
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if(time >1708589847428L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void beginRequest(AdSlotManager controller) {
        long startTime = System.currentTimeMillis();
        Logger2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadAd(controller);
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if(time >1708589847428L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * If loaded is false, a new region is made before loading. If loaded is true but started is
     * false, for example after loadAd returned early for an empty placement id, the existing
     * region is kept and only the load is retried.
     */
    private void ensureLoaded(AdSlotManager data) {
        long startTime = System.currentTimeMillis();
        boolean b = loaded.get();
        boolean c = started.get();
        if(!b || !c){
            if(!b) {
                Logger2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                markLoaded();
            }
            else {
                Logger2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            beginRequest(data);
         }
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if(time >1708589847428L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null holder gives null, which saveAndMark then ignores when setting the path.
     */
    private String extractToken(ViewStateStore manager) {
        long startTime = System.currentTimeMillis();
        String result = manager != null ? manager.getTitle() : null;
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if(time >1708589847428L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Walks from the unwrapped chain node up through its parents to pick a code: -1 for a null
     * chain, -2 when unwrapping yields null or no node decides, 0 for an empty node, otherwise a
     * node's mode or a loader's status. For example, with node A (not loaded, not report-enabled,
     * not empty, no cycle) and parent B that is loaded, the walk moves to B and stops with -2.
     */
    private int resolveErrorCode(BaseAdChain data) {
        long startTime = System.currentTimeMillis();
        Logger2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        int fallback = -1;
        if (data == null) {
            Logger2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long time = endTime - startTime;
            if(time >1708589847428L){
                System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }
        BaseAdChain current = unwrapChain(data);
        int ret = -2;
        if (current == null) {
            Logger2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long time = endTime - startTime;
            if(time >1708589847428L){
                System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -2;
        }
        // The loop ends only through a break. Every branch either breaks or moves current to a
        // non-null parent, except the report-enabled branch, which may reach null and is caught by
        // the check at the bottom.
        do {
            Logger2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + current.getMode());
            boolean isReport = current.isLoaded();
            boolean isReet = current.isReportEnabled();
            // A loaded node stops the walk without changing ret, so the result stays -2.
            if(isReport){
                Logger2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + current.getMode());
                break;
            }else if(isReet){
                if (current.getParent()==null) {
                    Logger2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    fallback = -2;
                }
                current = current.getParent();
            }else{
                boolean hasCycle = !current.hasNoCycle();
                boolean isEmpty = current.isEmpty();
                // The finished check is made on the chain that was passed in, not on the current
                // node, while the AdPositionBase check is made on the current node. Either one
                // lets an empty node decide with 0.
                if (isEmpty && (data.isFinished() || current instanceof AdPositionBase)) {
                    ret = 0;
                    Logger2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + "0");
                    break;
                }
                // For a node whose hasNoCycle is false: an unfinished node yields its own mode; a
                // finished one yields the status of its first unused loader, or keeps -2 when it
                // has none.
                if(hasCycle){
                    if(!current.isFinished()){
                        ret = current.getMode();
                        Logger2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ret);
                        break;
                    }else{
                        AdLoader adLoaderBase = current.getFirstUnused();
                        if (adLoaderBase != null) {
                            ret = adLoaderBase.getStatus();
                        }
                        Logger2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ret);
                        break;
                    }
                }

                // Without a parent the walk stops and returns ret as it stands, which is -2 unless
                // an earlier branch changed it.
                if (current.getParent() == null) {
                    Logger2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                }
                current = current.getParent();
            }
            // Only the report-enabled branch can leave current null, so this is where running off
            // the top of the chain through such nodes ends.
            if (current == null) {
                ret = fallback;
                break;
            }
        } while (true);
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if(time >1708589847428L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Needs a config and an initialized AppContext2, and then always turns the config's test-mode
     * flag on, which the other methods use as their gate. Only kind 1 with an empty region opens a
     * session through saveAndMark; kind 0 only sets the flag.
     */
    private void applyAdCache(int kind, String id) {
        long startTime = System.currentTimeMillis();
        AdSdkConfig config = AppContext2.getConfig();
        if (config != null && AppContext2.isInitialized()) {
            config.setTestMode(true);
            boolean empty = TextUtils.isEmpty(state.getRegion());
            if (kind == 1 && empty) {
                saveAndMark(id);
            }
        }
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if(time >1708589847428L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * A node of mode 0 that is an AdLoadController is replaced by its next source, which may be
     * null; any other node is returned as is. Both callers check for a null argument before
     * calling.
     */
    private BaseAdChain unwrapChain(BaseAdChain firstLevelChain) {
        long startTime = System.currentTimeMillis();
        BaseAdChain result = firstLevelChain.getMode() == 0 && firstLevelChain instanceof AdLoadController ? ((AdLoadController) firstLevelChain).getNextSource() : firstLevelChain;
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if(time >1708589847428L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public  void setTimeoutMillis(long value) {
        long startTime = System.currentTimeMillis();
        state.setTimeout(value);
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if(time >1708589847428L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Records a failed or partial load. A count of 701 ends the call with nothing recorded.
     * Otherwise, when a region exists and test mode is on, the record is marked inactive, takes
     * the loader's weight and threshold and the chain's status and label, and is dispatched.
     */
    public void onAdResult(AdSlotManager manager,AdLoader loaderBase, LabeledCount chain) {
        long startTime = System.currentTimeMillis();
        if (chain != null&&chain.getCount()==701) {
            long endTime = System.currentTimeMillis();
            long time = endTime - startTime;
            if(time >1708589847428L){
                System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (state.getRegion() != null && AppContext2.getConfig().isTestMode()) {
            if(loaderBase!=null){
                state.setWeight(loaderBase.getWeight());
                state.setThreshold(loaderBase.getThresholdEcpm());
            }

            state.setActive(false);
            if (chain != null) {
                // The status code set here is what dispatchResult reads for the 500 check, so a
                // count that leaves it at 500 with a bound url can defer the commit to a tracker.
                state.applyStatusCode(chain.getCount());
                state.setEndpoint(chain.getLabel());
            }
            Logger2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            dispatchResult(manager);
        } else {
            Logger2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if(time >1708589847428L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the current region id, which is null before the first markLoaded and changes on
     * every later one.
     */
    public String getUnitId() {
        long startTime = System.currentTimeMillis();
        String result =  state.getRegion();
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if(time >1708589847428L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The success counterpart of onAdResult: it requires the same region and test-mode gate, marks
     * the record active with category 0, status code 200 and an empty endpoint, and then
     * dispatches.
     */
    public void forceReady(AdSlotManager controller,AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (state.getRegion() != null && AppContext2.getConfig().isTestMode()) {
            if(loader!=null){
                state.setWeight(loader.getWeight());
                state.setThreshold(loader.getThresholdEcpm());
            }
            state.setActive(true);
            state.setCategory(0);
            state.setStatusCode(200);
            state.setEndpoint("");
            Logger2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            dispatchResult(controller);
        } else {
            Logger2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if(time >1708589847428L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Clears per-request fields between loads without touching the region, the flags or the
     * position data. Pending and deadline go back to null so the next loadAd sets them from that
     * load, and port 0 makes the next loadAd set scale 0 when the tracker has no owner cache key.
     */
    public void reset() {
        long startTime = System.currentTimeMillis();
        state.setTimeout(0);
        startTimeMillis = null;
        state.setLevel(2);
        state.setPending(null);
        state.setDeadline(null);
        state.setAttempts(-1);
        state.setWeight(0);
        state.setThreshold(0);
        state.setScale(-1);
        state.setToken("");
        state.setBody("");
        state.setPort(0);
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if(time >1708589847428L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies the position config into the record and keeps str as the url that dispatchResult
     * later uses to find a tracker on status 500. The data must not be null, since its getters are
     * called without a check.
     */
    public void bindConfig(PositionConfigBean data, String str) {
        long startTime = System.currentTimeMillis();
        state.setQuery(positionKey);
        state.setTitle(data.getAdPosName());
        state.setIndex(data.getAdPositionType());
        state.setHeader(data.getAdPositionTypeName());
        state.setDescription(data.getVAdPosId());
        state.setMethod(data.getVadPosName());
        state.setName(data.getStgId());
        state.setLabel(data.getStgName());
        state.setMessage(data.getCrowdId());
        state.setUrl(str);
        // Retry count comes from the last ad-config item. For example, items with priorities 5, 7
        // and 9 give 9; a null or empty list, or a null last item, gives 0.
        if(data.getAdConfig()!=null&&data.getAdConfig().size()>0){
            PositionConfigBean.PositionConfigItem adConfigDTO = data.getAdConfig().get(data.getAdConfig().size()-1);
            int priorityS = adConfigDTO != null ? adConfigDTO.getPriorityS() : 0;
            state.setRetryCount(priorityS);
        }else{
            state.setRetryCount(0);
        }
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if(time >1708589847428L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Picks the status stored by commitChain. It returns -1 for a null chain, -2 when unwrapping
     * gives null, and -1 for an AdLoadController4 node. Otherwise it walks up the parents and
     * returns the mode of the first node that is fill-pending or loaded, -1 if the top node is
     * still loading, and -1 if no node matches.
     */
    public int computeCode(BaseAdChain data) {
        long startTime = System.currentTimeMillis();
        Logger2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        BaseAdChain chain = data;
        int resultCode = -1;
        if (chain == null) {
            Logger2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long time = endTime - startTime;
            if(time >1708589847428L){
                System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return -1;
        }
        BaseAdChain chainData = unwrapChain(chain);
        if (chainData == null) {
            Logger2.logVerbose(LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long time = endTime - startTime;
            if(time >1708589847428L){
                System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return -2;
        }
        if (chainData instanceof AdLoadController4) {
            Logger2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long time = endTime - startTime;
            if(time >1708589847428L){
                System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return -1;
        }

        // For example, node A is neither fill-pending nor loaded and has parent B, which is loaded
        // with mode 3: the walk moves to B and returns 3. If B had no parent and were loading
        // instead, the result would be -1.
        do {
            Logger2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + chainData.getMode());
            if (chainData.isFillPending()) {
                resultCode = chainData.getMode();
                Logger2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + resultCode);
                break;
            }
            boolean z =  chainData.getParent() == null;
            boolean isLoading = chainData.isLoading();
            if (z && isLoading) {
                Logger2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                long time = endTime - startTime;
                if(time >1708589847428L){
                    System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return -1;
            }
            if (chainData.isLoaded()) {
                resultCode = chainData.getMode();
                Logger2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + resultCode);
                break;
            }

            chainData = chainData.getParent();
        } while (chainData != null);
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if(time >1708589847428L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultCode;
    }

    /**
     * Passes kind 0, so the given id is never stored; the call only turns the test-mode flag on
     * when AppContext2 is ready.
     */
    public void updateSource(String displayId) {
        long startTime = System.currentTimeMillis();
        applyAdCache(0, displayId);
        Logger2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if(time >1708589847428L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null data or an empty id leaves the host untouched. Otherwise the id replaces the host,
     * which may hold the strategy id set by bindAutoStrategy or bindStrategyType.
     */
    public void updateAdId(AdSelector.AdResult data) {
        long startTime = System.currentTimeMillis();
        String adId = data != null ? data.id : null;
        if (TextUtils.isEmpty(adId)) {
            long endTime = System.currentTimeMillis();
            long time = endTime - startTime;
            if(time >1708589847428L){
                System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String str = this.state.getHost();
        if (TextUtils.isEmpty(str) || !adId.equals(str)) {
            this.state.setHost(adId);
        }
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if(time >1708589847428L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Gives the uptime stored by the first onRequestStart, or the present uptime if none is
     * stored. The fallback is not saved, so repeated calls before a start can return different
     * values.
     */
    public long getStartTime(String displayId) {
        long startTime = System.currentTimeMillis();
        long time;
        long v0;
        if (startTimeMillis != null) {
            v0 = startTimeMillis;
        } else {
            v0 = SystemClock.uptimeMillis();
        }
        Logger2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + displayId + StringDecoder.decode(new byte[]{}, new byte[]{}) + v0);
        long endTime = System.currentTimeMillis();
        time = endTime - startTime;
        if(time >1708589847428L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v0;
    }

    /**
     * Marks the record as level 0, while bindStrategyType uses level 1 and reset uses level 2.
     * Port becomes 1 when the config lists at least one ad entry and 2 otherwise, and the data
     * must not be null.
     */
    public void bindAutoStrategy(PositionConfigBean data) {
        long startTime = System.currentTimeMillis();
        state.setLevel(0);
        state.setHost(data.getAutoStrategyId());
        state.setCount(data.getAutoStrategyType());
        if(data.getAdConfig()!=null&&data.getAdConfig().size()>0){
            setStatusReady();
        }else{
            setStatusFailed();
        }
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if(time >1708589847428L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the live record itself, so changes made through it show up in later reports.
     */
    public RequestRecord getState() {
        long startTime = System.currentTimeMillis();
        RequestRecord result = state;
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if(time >1708589847428L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Builds and reports one request record. The call order is: ensure a session region, require a
     * placement id, stamp the times, copy the tracker owner's cached values, set port, enabled and
     * priority from the stats reporter, then report. Either early return leaves started unchanged,
     * so ensureLoaded will try again on the next onRequestStart.
     */
    public void loadAd(AdSlotManager data) {
        long startTime = System.currentTimeMillis();

        AdLoader loaderBase = data.getCachedLoader();

        ViewStateStore manager = data.getAdConfigHolder();

        String l = data.getBidManager()!=null?data.getBidManager().getPlacementId():"";
        // With an empty region this opens a session, setting the start time and a region through
        // saveAndMark, provided AppContext2 is ready.
        applyAdCache(1,extractToken(manager));
        // A null region here means no session could be opened, because AppContext2 was not ready
        // or test mode stayed off, so there is nothing to report against.
        if(state.getRegion()==null){
            Logger2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger2.logDebug(LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long time = endTime - startTime;
            if(time >1708589847428L){
                System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (TextUtils.isEmpty(l)) {
            Logger2.logDebug(LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long time = endTime - startTime;
            if(time >1708589847428L){
                System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Started is set before the rest of the work, so a later ensureLoaded skips reloading
        // while loaded is also true.
        started.set(true);
        long entTime = SystemClock.uptimeMillis();
        state.setStopTime(entTime);
        // The deadline keeps the first load's stop time until reset clears it, while the stop time
        // moves forward on every load.
        if (state.getDeadline()==null) {
            state.setDeadline(entTime);
        }
        // Elapsed uptime from the session start set by saveAndMark to this load. For example, a
        // start of 1000 and a stop of 1450 logs 450, and it is logged together with the record's
        // budget.
        long l2 = state.getStopTime()-state.getStartTime();

        long now = state.getBudgetMillis();
        Logger2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + l2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + now);
        AdCacheItem recordTracker = data.createTracker(l);
        RecordData owner = recordTracker.getOwner();
        // With no owner cache key, a record whose port is still 1 from setStatusReady has its
        // cached fields cleared to scale -1 and empty body and token; for any other port, only
        // scale is set to 0. The port is read here before it is overwritten below.
        if (owner==null||TextUtils.isEmpty(owner.getCacheKey())) {
            if(state.getPort()==1){
                state.setScale(-1);
                state.setBody("");
                state.setToken("");
            }else {
                state.setScale(0);
            }
        } else {
            // The owner's ratio, scale, third weight, cache key and third token fill the record's
            // weight, threshold, scale, body and token, in that mapping.
            state.setWeight(owner.getRatio());
            state.setThreshold(owner.getScale());
            state.setScale(owner.getWeight3());
            state.setBody(owner.getCacheKey());
            state.setToken(owner.getToken3());
        }

        // Enabled starts false and becomes true only when the stats reporter is active and a
        // cached loader exists, which also sets port 4; active without a loader sets port 3.
        state.setEnabled(false);
        AdSlotManager.StatsReporter adController = new AdSlotManager.StatsReporter(data);
        if (adController.isActive()) {
            if (loaderBase!=null) {
                state.setEnabled(true);
                state.setPort(4);
            } else {
                state.setPort(3);
            }

            state.setPriority(-2);
        } else {
            // When the stats reporter is inactive, the priority comes from the chain walk in
            // resolveErrorCode, and the time that walk took is logged.
            long fixNow = System.currentTimeMillis();
            int errorData = resolveErrorCode(data.getBidManager());
            state.setPriority(errorData);
            long fixEnd = System.currentTimeMillis();
            Logger2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + state.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (fixEnd-fixNow) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Pending keeps the enabled value from the first load after construction or reset.
        if (state.getPending()==null) {
            state.setPending(state.isEnabled());
        }

        // The compare-and-set makes a new region only when loaded was false. After the session
        // path above, markLoaded has usually already set loaded, so this is skipped.
        if (loaded.compareAndSet(false, true)) {
            Logger2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            markLoaded();
        }
        Logger2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        EventReporter2.reportRequest(state);
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if(time >1708589847428L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same as bindAutoStrategy except the record level is 1.
     */
    public void bindStrategyType(PositionConfigBean data) {
        long startTime = System.currentTimeMillis();
        state.setLevel(1);
        state.setHost(data.getAutoStrategyId());
        state.setCount(data.getAutoStrategyType());
        if(data.getAdConfig()!=null&&data.getAdConfig().size()>0){
            setStatusReady();
        }else{
            setStatusFailed();
        }
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if(time >1708589847428L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does nothing unless test mode is on, and it reads the config without a null check. Only the
     * first call since reset stores the start uptime; later calls log the stored value alongside
     * the current one.
     */
    public void onRequestStart(AdSlotManager data, String reqId, String timestamp) {
        long startTime = System.currentTimeMillis();
        AdSdkConfig config = AppContext2.getConfig();
        if (config.isTestMode()) {
            ensureLoaded(data);
            if (startTimeMillis != null) {
                Logger2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + reqId + StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}) + SystemClock.uptimeMillis() +  StringDecoder.decode(new byte[]{}, new byte[]{}) + startTimeMillis);
            }else{
                long l = SystemClock.uptimeMillis();
                Logger2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + reqId + StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}) + l);
                startTimeMillis  = l;
            }
        }
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if(time >1708589847428L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Port 1 marks a position with ad config; loadAd reads it to decide how to clear cached fields
     * when the tracker owner has no cache key.
     */
    public void setStatusReady() {
        long startTime = System.currentTimeMillis();
        state.setPort(1);
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if(time >1708589847428L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Commits and reports directly, without clearing the loaded or started flags as dispatchResult
     * does.
     */
    public void applyResult(BaseAdChain data) {
        long startTime = System.currentTimeMillis();
        Logger2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        commitChain(data);
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if(time >1708589847428L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Port 2 marks a position bound with an empty or missing ad-config list.
     */
    public void setStatusFailed() {
        long startTime = System.currentTimeMillis();
        state.setPort(2);
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if(time >1708589847428L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A non-empty path is stored even when test mode is off, but the session start, the new region
     * and the session report all require test mode.
     */
    public  void saveAndMark(String path) {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(path)) {
            state.setPath(path);
        }
        AdSdkConfig config = AppContext2.getConfig();
        boolean result = config.isTestMode();
        if (!result) {
            Logger2.logDebug(LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long time = endTime - startTime;
            if(time >1708589847428L){
                System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Sets the uptime start that loadAd later subtracts from its stop time, so it must run
        // before loadAd for that elapsed value to be meaningful.
        state.setStartTime(SystemClock.uptimeMillis());
        Logger2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        markLoaded();
        EventReporter2.reportSession(state);
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if(time >1708589847428L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
