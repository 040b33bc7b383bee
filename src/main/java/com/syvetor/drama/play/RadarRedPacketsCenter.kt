/*
 * Decides when to surface a cached high-eCPM ad from AHighEcpmPool as a red packet, and runs a
 * separate reward video that ends in a drama page fetch. Pool listener calls, one-shot main-thread
 * Handler ticks and direct calls all end in updateRedPackets. That method respects two flags:
 * scanSuspended, set by pauseScan, and redPacketShowing, held while a packet is on screen. Chosen
 * caches go into pendingCaches and shownCaches, TreeSets ordered by ValidCache's own comparison.
 * The refresh and resume entry points do nothing until startScanRedPackets has created adCallback.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.drama.a.AHighEcpmDramaA
import com.syvetor.drama.a.AHighEcpmPool
import com.syvetor.drama.datacenter.DataCenter
import java.util.TreeSet
import unnamed.DramaItem
import unnamed.AdHelper
import unnamed.AdListener4
import unnamed.AdRequest
import unnamed.AppHelper
import unnamed.StringDecoder
import unnamed.ThresholdChecker

class RadarRedPacketsCenter {
    /**
     * Caches offered as red packets and not yet consumed. Each update prunes entries whose poolKey
     * left the pool, and hasShowableCache removes the first one. Caches that compare equal
     * collapse into one entry.
     */
    private val pendingCaches: TreeSet<ValidCache> = sortedSetOf()
    /**
     * Only ever grows in this class. isShown matches on poolKey, so a key reaches onCacheSelected
     * only until it has been shown.
     */
    private val shownCaches: TreeSet<ValidCache> = sortedSetOf()
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private var redPacketShowing = false
    private var scanSuspended = false
    
    /**
     * Stays set once created. stopScan only unregisters it, so refreshProgressWhenNewDramaWillPlay
     * and onlyActiveResumeScanReceiveAward still act after a stop.
     */
    private var adCallback: ((AHighEcpmDramaA) -> Unit)? = null
    /**
     * A single AdHelper shared by every startWatchBigVideo call. Each call replaces its listener.
     */
    private val scanner = AdHelper(
        AdRequest().apply {
            setContext(AppHelper.getApplication())
            setPositionId(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    )
    
    var onCacheSelected: ((ValidCache) -> Unit)? = null
    var onCacheSetUpdated: ((Set<ValidCache>) -> Unit)? = null
    /**
     * The UI must call onClose. Until it does, redPacketShowing stays true and every
     * updateRedPackets call returns early.
     */
    var onScanResult: ((isAnimated: Boolean, cache: ValidCache, onClose: () -> Unit) -> Unit)? = null
    
    companion object {
        /**
         * One minute between a rescheduleScan and its follow-up tick.
         */
        private const val scanIntervalMs = 60000L
        @JvmField
        val label = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val instance: RadarRedPacketsCenter by lazy { RadarRedPacketsCenter() }
    }
    
    /**
     * Matches by poolKey with a linear walk rather than contains, because contains would match by
     * the set's comparator instead of by key.
     */
    private fun isPending(poolKey: String): Boolean {
        for (cache in pendingCaches) {
            if (cache.poolKey == poolKey) {
                return true
            }
        }
        return false
    }
    
    private fun isShown(poolKey: String): Boolean {
        for (cache in shownCaches) {
            if (cache.poolKey == poolKey) {
                return true
            }
        }
        return false
    }
    
    private val scanRunnable by lazy {
        Runnable {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            updateRedPackets(isAnimated = false)
        }
    }
    
    /**
     * removeCallbacks keeps at most one tick queued. updateRedPackets cancels queued ticks and
     * never posts scanRunnable except through onClose, so each call here yields at most one later
     * tick.
     */
    private fun rescheduleScan() {
        updateRedPackets(isAnimated = false)
        handler.removeCallbacks(scanRunnable)
        handler.postDelayed(scanRunnable, scanIntervalMs)
    }
    
    /**
     * onClose gets null if the ad fails; otherwise it gets whatever DataCenter.fetchPage returns
     * once the ad closes.
     */
    fun startWatchBigVideo(activity: Activity, cache: ValidCache, dramaId: Int, page: Int, onClose: (String?) -> Unit) {
        scanner.setAdListener(object : AdListener4() {
            override fun onSkippedVideo() {
                super.onSkippedVideo()
                scanner.showWithTip(activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                // After a skip, a tip is shown and a scan runs at once.
                updateRedPackets(isAnimated = false)
            }
            
            override fun onAdFailed(message: String?) {
                super.onAdFailed(message)
                onClose(null)
            }
            
            override fun onAdClosed() {
                super.onAdClosed()
                // A page of 0 is requested as page 1
                val pageCounter = if (page == 0) {
                    1
                } else {
                    page
                }
                
                // For example, page 0 fetches page 1 and page 3 fetches page 3.
                DataCenter.instance.fetchPage(dramaId, pageCounter, 1) { onClose(it) }
            }
        })
        scanner.startDefaultTimeout()
    }
    
    /**
     * Only sets the flag. The next updateRedPackets clears any queued tick and returns, so no
     * periodic scans run until the scan is resumed or restarted.
     */
    fun pauseScan() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        scanSuspended = true
    }
    
    /**
     * Does not cancel handler callbacks, so an already posted scan can still run after the stop.
     */
    fun stopScan() {
        adCallback?.let {
            AHighEcpmPool.instance.removeListener(it)
        }
        scanSuspended = false
        redPacketShowing = false
    }
    
    
    /**
     * The listener lambda is created once and reused, so repeat calls register the same object. A
     * scan runs now, a tick is queued, and loadAll's results come back through the listener.
     */
    fun startScanRedPackets() {
        if (adCallback == null) {
            adCallback = {
                updateRedPackets(isAnimated = false)
            }
        }
        adCallback?.let {
            AHighEcpmPool.instance.addListener(it)
        }
        redPacketShowing = false
        rescheduleScan()
        AHighEcpmPool.instance.loadAll()
    }
    
    /**
     * Has a side effect: when a pending cache exists, it removes the first one and returns true.
     * Otherwise it returns true if any pool cache passes the drama's eCPM threshold. An empty pool
     * skips pruning and leaves pendingCaches as is.
     */
    fun hasShowableCache(): Boolean {
        val validCaches = AHighEcpmPool.instance.validCaches
        if (!validCaches.isEmpty()) {
            // Drop pending caches that are no longer in the pool
            val pendingToRemove = sortedSetOf<ValidCache>()
            for (pendingCache in pendingCaches) {
                var shouldRemove = true
                for (validCache in validCaches) {
                    if (validCache.poolKey == pendingCache.poolKey) {
                        shouldRemove = false
                    }
                }
                if (shouldRemove) {
                    pendingToRemove.add(pendingCache)
                }
            }
            pendingCaches.removeAll(pendingToRemove)
        }
        
        if (pendingCaches.isNotEmpty()) {
            pendingCaches.pollFirst()
            return true
        }
        
        if (!validCaches.isEmpty()) {
            for (validCache in validCaches) {
                val dramaIndex = DataCenter.instance.dramaIndexByCache
                // With no cached drama index, no pool cache can qualify.
                if (dramaIndex != null &&
                    ThresholdChecker.checkThreshold(
                        dramaIndex.highEcpmJudgeList,
                        dramaIndex.highEcpmComparePre,
                        validCache.ecpm.toString()
                    )
                ) {
                    return true
                }
            }
        }
        
        return false
    }
    
    /** A new drama is about to play: the scan starts over from a fresh look at the pool. */
    fun refreshProgressWhenNewDramaWillPlay(dramaItem: DramaItem?) {
        // Clearing the flag lets a new packet appear even if the previous onClose was never
        // called.
        redPacketShowing = false
        if (adCallback != null) rescheduleScan()
    }

    /** After an award: the scan resumes, only when it is active (started and not stopped). */
    fun onlyActiveResumeScanReceiveAward(reason: String) {
        if (adCallback != null) resumeScanDelayed()
    }

    /**
     * The delayed lambda is not scanRunnable, so removeCallbacks(scanRunnable) never cancels it.
     * Repeated calls each post a scan 10 s later.
     */
    fun resumeScanDelayed() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        scanSuspended = false
        handler.postDelayed({
            updateRedPackets(isAnimated = false)
        }, 10000L)
    }
    
    
    fun updateRedPackets(isAnimated: Boolean = false) {
        handler.removeCallbacks(scanRunnable)
        if (scanSuspended) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }
        if (redPacketShowing) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }
        val validCaches = AHighEcpmPool.instance.validCaches
        if (!validCaches.isEmpty()) {
            // Reports only the first never-shown cache, in the pool's iteration order.
            for (validCache in validCaches) {
                val poolKey = validCache.poolKey
                if (!isShown(poolKey)) {
                    onCacheSelected?.invoke(validCache)
                    break
                }
            }
            
            val validCachesEntries = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + validCaches
            // Drop pending caches that are no longer in the pool
            val pendingToRemove = sortedSetOf<ValidCache>()
            for (pendingCache in pendingCaches) {
                var shouldRemove = true
                for (validCache in validCaches) {
                    if (validCache.poolKey == pendingCache.poolKey) {
                        shouldRemove = false
                    }
                }
                if (shouldRemove) {
                    pendingToRemove.add(pendingCache)
                }
            }
            pendingCaches.removeAll(pendingToRemove)
            
            val pendingCachesEntries = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pendingCaches
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            
            // Shows at most one new packet per call. If the candidate's ecpm is not above the
            // first pending cache's ecpm, the whole loop stops. For example, pending first at 50
            // with a candidate at 40 or 50 means break, while a candidate at 60 goes on to the
            // threshold check.
            for (validCache in validCaches) {
                val poolKey = validCache.poolKey
                if (!isPending(poolKey)) {
                    val rewardKey = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + validCache.ecpm
                    if (pendingCaches.isNotEmpty()) {
                        val firstPending = pendingCaches.first()
                        if (firstPending.ecpm >= validCache.ecpm) {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            break
                        }
                    }
                    val dramaIndex = DataCenter.instance.dramaIndexByCache
                    // A failed threshold, or no drama index, moves on to the next cache instead of
                    // stopping.
                    if (dramaIndex == null ||
                        !ThresholdChecker.checkThreshold(
                            dramaIndex.highEcpmJudgeList,
                            dramaIndex.highEcpmComparePre,
                            validCache.ecpm.toString()
                        )
                    ) continue
                    
                    val rewardKey2 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + validCache.ecpm
                    // The cache enters both sets before the UI sees it. That makes later updates
                    // treat its key as pending and shown.
                    pendingCaches.add(validCache)
                    shownCaches.add(validCache)
                    
                    val finalEntries = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pendingCaches
                    onCacheSetUpdated?.invoke(pendingCaches)
                    redPacketShowing = true
                    // Closing the packet frees the flag and queues a scan 10 s later, replacing
                    // any queued tick.
                    onScanResult?.invoke(isAnimated, validCache) {
                        redPacketShowing = false
                        handler.removeCallbacks(scanRunnable)
                        handler.postDelayed(scanRunnable, 10000L)
                    }
                    return
                }
                // Runs for every pool cache whose key is already pending, so listeners may get
                // several identical calls in one update.
                onCacheSetUpdated?.invoke(pendingCaches)
            }
        } else {
            // An empty pool drops every pending cache.
            pendingCaches.clear()
        }
        onCacheSetUpdated?.invoke(pendingCaches)
    }
    
    
}

/** The play page reaches the scanner through the data hub. */
fun DataCenter.runWithScanner(block: RadarRedPacketsCenter.() -> Unit) {
    // Ignores the DataCenter receiver and always runs the block on the shared singleton.
    RadarRedPacketsCenter.instance.block()
}
