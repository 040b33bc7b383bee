/*
 * Declares how feature code reaches the third-party content SDK. The root provider carries
 * identity, init, event and recommendation hooks, and the nested facets hold the news, draw-video,
 * Kuaishou page and drama catalog calls. Results come back through the passed lambdas or listeners
 * rather than return values. The exception is the Kuaishou page builders, which return a
 * ContentPage whose fragment the caller shows. The facets are separate interfaces, so a provider
 * chooses which ones it implements; getDramaKSService is the one place that assumes a particular
 * facet is present.
 */
package com.syvetor.basis.componentprovider.thridggsdk

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import unnamed.ContentParams
import unnamed.DramaDetailListener
import unnamed.DramaDetailWidget
import unnamed.DramaScript
import unnamed.DrawAdCallback
import unnamed.TubeDetail

/**
 * The third-party content SDK (drama, news, draw video, KS drama) as the feature code reaches it through the
 * ComponentManager; one provider found through ARouter implements it and each facet.
 */
interface IThirdGGSdkService : IProvider {
    val personRec: Boolean
    val providerName: String
    val sdkVersion: Int
    val providerKey: String

    fun registerComponent()
    fun initContentSdk(context: Context?)
    fun handleEvent(context: Context?, eventId: Long)
    fun setPersonalRec(personalRec: Boolean)

    /**
     * This casts the provider itself and looks nothing up, so an implementation that does not also
     * implement DramaKSService throws ClassCastException here.
     */
    fun getDramaKSService(): DramaKSService = this as DramaKSService

    interface NewsService {
        fun setupContentFragment(fragment: Fragment, onDarkBg: Boolean, mode: Int)
        fun loadContentFragment(context: Context?, channelId: String?, params: ContentParams?, callback: ((Fragment) -> Unit)?)
        fun showDramaFragment(context: Context?, params: ContentParams?, callback: ((Fragment) -> Unit)?)
    }

    interface DrawService {
        fun createDrawWidget(
            context: Context?, flag: Boolean, position: Int, drawCallback: DrawAdCallback,
            callback: ((Fragment, DrawAdCallback.AdSlot) -> Unit)?
        )
    }

    interface DramaKSService {
        fun createContentPage(
            context: Context?, id: Long, startIndex: Int, size: Int, listener: GZKsContentPage.PageInteractListener
        ): GZKsContentPage.ContentPage
        fun loadContentPage(
            item: TubeDetail?, pageInfo: GZKsContentPage.PageListener?, listPage: GZKsContentPage.VideoListener?,
            listener: GZKsContentPage.InteractListener?
        ): GZKsContentPage.ContentPage
        fun pause()
        fun resume()
        fun destroy()
    }

    interface DramaService {
        fun createDramaDetailWidget(
            context: Context, item: DramaScript, position: Int, limit: Int, featureClickListener: View.OnClickListener?,
            detailListener: DramaDetailListener, stateChanger: (DramaDetailWidget) -> Unit
        )
        /**
         * JvmSuppressWildcards tells Kotlin not to emit a wildcard for this list type in the
         * Java-facing signature, which keeps the parameter type plain for Java implementers.
         */
        fun loadDramaList(context: Context, onResult: (List<@JvmSuppressWildcards DramaScript>) -> Unit)
        fun loadContentList(context: Context, pageNo: Int, pageSize: Int, onResult: (List<DramaScript>) -> Unit)
        fun loadContentItem(context: Context, id: Long, onResult: (DramaScript?) -> Unit)
        fun loadContentsByIds(context: Context, ids: List<Long>, onResult: (List<DramaScript>) -> Unit)
        /**
         * onResult is nullable here and in loadContentBatch and loadItemDetail, so implementations
         * must accept a call that has no listener.
         */
        fun loadTubeList(context: Context, id: Long, onResult: ((List<TubeDetail>) -> Unit)?)
        fun loadTubePage(context: Context, id: Long, pageNo: Int, pageSize: Int, onResult: (List<TubeDetail>) -> Unit)
        fun loadContentBatch(context: Context, id: Long, ids: List<Long>, onResult: ((List<TubeDetail>) -> Unit)?)
        fun loadItemDetail(context: Context, last: Long, id: Long, onResult: ((TubeDetail?) -> Unit)?)
    }
}
