package com.syvetor.basis.componentprovider.thridggsdk

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider
import unnamed.DramaScript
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

    fun getDramaKSService(): DramaKSService = this as DramaKSService

    interface NewsService {
        fun setupContentFragment(fragment: Fragment, onDarkBg: Boolean, mode: Int)
    }

    interface DrawService

    interface DramaKSService {
        fun pause()
        fun resume()
        fun destroy()
    }

    interface DramaService {
        fun loadDramaList(context: Context, onResult: (List<DramaScript>) -> Unit)
        fun loadContentList(context: Context, pageNo: Int, pageSize: Int, onResult: (List<DramaScript>) -> Unit)
        fun loadContentItem(context: Context, id: Long, onResult: (DramaScript) -> Unit)
        fun loadContentsByIds(context: Context, ids: List<Long>, onResult: (List<DramaScript>) -> Unit)
        fun loadTubeList(context: Context, id: Long, onResult: ((List<TubeDetail>) -> Unit)?)
        fun loadTubePage(context: Context, id: Long, pageNo: Int, pageSize: Int, onResult: (List<TubeDetail>) -> Unit)
        fun loadContentBatch(context: Context, id: Long, ids: List<Long>, onResult: ((List<TubeDetail>) -> Unit)?)
        fun loadItemDetail(context: Context, last: Long, id: Long, onResult: ((TubeDetail) -> Unit)?)
    }
}
