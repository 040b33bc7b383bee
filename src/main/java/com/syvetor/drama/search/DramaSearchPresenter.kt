/*
 * Presents drama search to a view through a nullable callback. It loads and saves search history
 * through UsageCacheStore, fetches keyword suggestions and full results from DataCenter, and
 * builds two recommendation lists from id lists. Each search reports its query and its result
 * count to SearchEventTracker. Only the history load and the suggestion search are held as
 * Disposables, so destroy cancels those two and drops the callback, after which late results reach
 * no one.
 */
package com.syvetor.drama.search

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.DramaUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import unnamed.ThreadUtils2
import unnamed.BasePresenter
import unnamed.DramaItem
import unnamed.DramaSearchCallback
import unnamed.SearchEventTracker
import unnamed.StringDecoder
import unnamed.StringUtils
import unnamed.UsageCacheStore

class DramaSearchPresenter(private var callback: DramaSearchCallback? = null) : BasePresenter {

    /**
     * Holds the history-load subscription so destroy can cancel it.
     */
    private var recordDisposable: Disposable? = null

    /**
     * Holds the current suggestion subscription; searchDramaTip disposes it before starting
     * another, so only the newest keyword's subscription delivers results.
     */
    private var tipDisposable: Disposable? = null

    override fun resume() {
    }

    override fun pause() {
    }

    override fun destroy() {
        recordDisposable?.dispose()
        tipDisposable?.dispose()
        // With the callback cleared, any result arriving after destroy passes through the safe
        // calls as a no-op.
        callback = null
    }

    fun loadSearchRecords() {
        // Reads history on the io scheduler and delivers it on the main thread; the emitter never
        // completes, so the stream ends only by disposal.
        recordDisposable = Observable.create<List<String>> { emit ->
            val searchRecords = UsageCacheStore.loadHistoryList()
            emit.onNext(searchRecords)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
            callback?.searchRecordListCallback(it)
        }
    }

    fun searchDramaTip(keyword: String) {
        tipDisposable?.dispose()
        // A blank keyword clears the suggestions at once, without tracking or querying.
        if (StringUtils.isBlank(keyword)) {
            callback?.searchDramaTipCallback(emptyList())
        } else {
            val refer = StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            SearchEventTracker.trackSearchQuery(keyword, refer)
            // No scheduler is set here, so the result is delivered on whichever thread DataCenter
            // invokes its lambda.
            tipDisposable =
                Observable.create<List<DramaItem>> { emit ->
                    DataCenter.getInstance().searchDrama(keyword) {
                        emit.onNext(it)
                    }
                }
                    .subscribe {
                        // The tracked count is the size of the returned list, e.g. 3 suggestions
                        // report 3.
                        SearchEventTracker.trackSearchResult(
                            keyword,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            it.size
                        )
                        callback?.searchDramaTipCallback(it)
                    }
        }
    }

    fun searchDramaResult(searchKey: String, searchSource: String) {
        // Same blank rule as the suggestion search, but the caller supplies the tracking source.
        if (StringUtils.isBlank(searchKey)) {
            callback?.searchDramaResultCallback(emptyList())
        } else {
            SearchEventTracker.trackSearchQuery(searchKey, searchSource)
            // This request is not kept in a Disposable, so destroy cannot cancel it; the cleared
            // callback still drops its result.
            DataCenter.getInstance().searchDrama(searchKey) {
                SearchEventTracker.trackSearchResult(searchKey, searchSource, it.size)
                callback?.searchDramaResultCallback(it)
            }
        }
    }

    fun clearSearchRecords() {
        ThreadUtils2.runOnMainThreadNow {
            // Clearing stores an empty list rather than removing the history entry.
            UsageCacheStore.saveHistoryList(emptyList())
        }
    }

    fun saveSearchRecords(list: List<String>) {
        ThreadUtils2.runOnMainThreadNow {
            UsageCacheStore.saveHistoryList(list)
        }
    }

    fun getRecommendDramaList() {
        // The two lambdas receive the all-see and guess-you-like id lists, and each list is
        // resolved to dramas on its own.
        DataCenter.getInstance().requestEpisodeStatistics({ allSeeIdList ->
            DataCenter.getInstance().requestDramaListByIds(allSeeIdList) {
                // Fewer dramas came back than ids were asked for
                if (allSeeIdList.size > it.size) {
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                    // When ids outnumber dramas, e.g. 10 ids but 7 dramas, both lists go to
                    // DramaUtil.fetchUpDpDramaAtTheEnd with tag 1 and its output reaches the
                    // callback; otherwise the list is delivered unchanged.
                    DramaUtil.fetchUpDpDramaAtTheEnd(allSeeIdList, it, 1) { dramas ->
                        callback?.allSeeDramaListCallback(dramas)
                    }
                } else {
                    callback?.allSeeDramaListCallback(it)
                }

            }
        }, { guessYouLikeIdList ->
            DataCenter.getInstance().requestDramaListByIds(guessYouLikeIdList) {
                if (guessYouLikeIdList.size > it.size) {
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                    // Same shortfall handling for the second list, tagged 2 and sent to
                    // guestYouLikeDramaListCallback.
                    DramaUtil.fetchUpDpDramaAtTheEnd(guessYouLikeIdList, it, 2) { dramas ->
                        callback?.guestYouLikeDramaListCallback(dramas)
                    }
                } else {
                    callback?.guestYouLikeDramaListCallback(it)
                }
            }
        })
    }

}
