/*
 * Adapts one component-provider service contract to a Pangle-based content helper, so callers get
 * news tabs, drama lists, draw widgets and content pages through a single routed object. Nearly
 * every method forwards its arguments to the PangleContentADHelper singleton, so pause, resume and
 * listener cleanup act on state held there rather than here. Fragment-producing methods check for
 * null context and callback, build a ContentConfig from the caller's params, send a report event,
 * then ask the helper to build the widget. initContentSdk must run before content is requested,
 * and only does any work when the feature check passes.
 */
package com.hh.pangle.provider

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.bytedance.sdk.dp.DPUpdate
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.hh.pangle.center.PangleContentADHelper
import com.talratra.guang.content.base.model.ContentConfig
import unnamed.AppConstants
import unnamed.AppHelper
import unnamed.AppSettings
import unnamed.AdSdkManager
import unnamed.DebugConfig
import unnamed.DrawAdCallback
import unnamed.DramaDetailListener
import unnamed.DramaDetailWidget
import unnamed.DramaScript
import unnamed.EventReporter6
import unnamed.FragmentBuilder
import unnamed.ContentParams
import unnamed.Options
import unnamed.StringDecoder
import unnamed.TubeDetail

/**
 * Found through this ARouter path and implements five service interfaces, so one instance answers
 * for news, draw, drama and KS-style drama requests.
 */
@Route(path = "/thridAd/provider/thridAdSdk")
class ThirdGGSdkService : IThirdGGSdkService, IThirdGGSdkService.NewsService, IThirdGGSdkService.DrawService,
    IThirdGGSdkService.DramaKSService, IThirdGGSdkService.DramaService {
    /**
     * Reads DPUpdate on every access; nothing is cached here.
     */
    override val personRec: Boolean
        get() = DPUpdate.getPersonRec()

    override fun init(context: Context?) {

    }

    override val providerName: String
        get() = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Copies four fields from params and always sets prdId, so null params give a config whose
     * other fields are all null.
     */
    private fun buildContentConfig(
        params: ContentParams?
    ): ContentConfig {
        val config = ContentConfig()
        config.contentPosId = params?.contentPosId
        config.contentPosName = params?.contentPosName
        config.prdId = AppConstants.prdId
        config.channelIds = params?.channelIds
        config.sessionId = params?.sessionId
        return config
    }

    /**
     * Makes this provider reachable under serviceId on the manager's default target.
     */
    override fun registerComponent() {
        ComponentManager.getInstance().register(ComponentManager.getInstance().getDefaultTarget(), serviceId)
    }

    /**
     * Does nothing unless the feature check passes and context is non-null. The Pangle content
     * setup runs first, then the ad SDK, which gets the application from AppHelper rather than the
     * passed context.
     */
    override fun initContentSdk(context: Context?) {
        if(AppSettings.getInstance().canUseFeature() && context!=null){
            PangleContentADHelper.getInstance().initPangleContent(context)
            val options = Options.builder().setEnabled(DebugConfig.canPrintLog()).build()
            AdSdkManager.init(AppHelper.getApplication(),options)
        }
    }



    override fun handleEvent(context: Context?, eventId: Long) {

    }



    override val sdkVersion: Int
        get() = 3010003
    override val providerKey: String
        get() = StringDecoder.decode(byteArrayOf(),byteArrayOf())

    /**
     * Does nothing, and never calls callback, unless context, channelId and callback are all
     * non-null.
     */
    override fun loadContentFragment(
        context: Context?,
        channelId: String?,
        params: ContentParams?,
        callback: ((Fragment) -> Unit)?
    ) {
        if (context != null && channelId!=null && callback!=null) {
            // Overwrites the caller's channelIds, e.g. channelId "12" turns any earlier list into
            // ["12"]. With null params the config has null channelIds, but channelId still reaches
            // the helper directly.
            if (params != null) {
                val list = ArrayList<String>()
                list.add(channelId)
                params.channelIds = list
            }
            // Must follow the channelIds update, because the config copies channelIds at build
            // time.
            val config = buildContentConfig( params)
            // The event is sent before the widget is built, whether or not the build then
            // succeeds.
            EventReporter6.createEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withContent(config).send()
            PangleContentADHelper.getInstance().buildNewsOneTabWidget(context, channelId,  config, callback)
        }
    }


    override fun showDramaFragment(
        context: Context?,
        params: ContentParams?,
        callback: ((Fragment) -> Unit)?) {
        // Unlike loadContentFragment, no channel id is needed here; only context and callback are
        // checked.
        if (context != null && callback!=null) {
            // No channel filter: all channels are shown as tabs
            if (params != null) {
                // Replaces the caller's list in place; with null params the config's channelIds
                // stay null instead of empty.
                params.channelIds = ArrayList()
            }
            val config = buildContentConfig( params)
            EventReporter6.createEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withContent(config).send()
            PangleContentADHelper.getInstance().buildNewsTabsWidget(context, config, callback)
        }
    }

    override fun setupContentFragment(fragment: Fragment, onDarkBg: Boolean, mode: Int) {
        FragmentBuilder.of(fragment, onDarkBg, mode).bind()
    }

    override fun pause() {
        PangleContentADHelper.getInstance().pauseDrama()
    }

    override fun resume() {
        PangleContentADHelper.getInstance().resumeDrama()
    }

    /**
     * Only clears the helper's drama listeners; the helper itself stays in place for later calls.
     */
    override fun destroy() {
        PangleContentADHelper.getInstance().clearDramaListeners()
    }

    /**
     * No value is returned; the built widget reaches the caller through stateChanger.
     */
    override fun createDramaDetailWidget(
        context: Context,
        item: DramaScript,
        position: Int,
        limit: Int,
        featureClickListener: View.OnClickListener?,
        detailListener: DramaDetailListener,
        stateChanger: (DramaDetailWidget) -> Unit) {
        PangleContentADHelper.getInstance().createDramaDetail(context,item,position,limit,featureClickListener,detailListener,stateChanger )
    }



    /**
     * Paged form of requestAllDrama; loadDramaList calls the overload that takes no page
     * arguments.
     */
    override fun loadContentList(
        context: Context,
        pageNo: Int,
        pageSize: Int,
        onResult: (List<DramaScript>) -> Unit
    ) {
        PangleContentADHelper.getInstance().requestAllDrama(context,pageNo,pageSize,onResult)
    }



    /**
     * Single-id form of requestDrama; loadContentsByIds uses the list form.
     */
    override fun loadContentItem(
        context: Context,
        id: Long,
        onResult: (DramaScript?) -> Unit
    ) {
        PangleContentADHelper.getInstance().requestDrama(context,id,onResult)
    }

    override fun loadDramaList(
        context: Context,
        onResult: (List<DramaScript>) -> Unit
    ) {
        PangleContentADHelper.getInstance().requestAllDrama(context,onResult)
    }

    override fun loadContentsByIds(
        context: Context,
        ids: List<Long>,
        onResult: (List<DramaScript>) -> Unit
    ) {
        PangleContentADHelper.getInstance().requestDrama(context,ids,onResult)
    }

    /**
     * A null onResult is passed through unchanged to the helper.
     */
    override fun loadTubeList(
        context: Context,
        id: Long,
        onResult: ((List<TubeDetail>) -> Unit)?
    ) {
        PangleContentADHelper.getInstance().queryDramaIds(context,id,onResult)
    }

    override fun loadTubePage(
        context: Context,
        id: Long,
        pageNo: Int,
        pageSize: Int,
        onResult: (List<TubeDetail>) -> Unit
    ) {
        PangleContentADHelper.getInstance().requestDramaPageFor(context,id,pageNo,pageSize,onResult)
    }

    override fun loadContentBatch(
        context: Context,
        id: Long,
        ids: List<Long>,
        onResult: ((List<TubeDetail>) -> Unit)?
    ) {
        PangleContentADHelper.getInstance().queryDramaList(context,id,ids,onResult)
    }

    /**
     * Arguments keep their order, last before id, when handed to the helper's loadDramaList.
     */
    override fun loadItemDetail(
        context: Context,
        last: Long,
        id: Long,
        onResult: ((TubeDetail?) -> Unit)?
    ) {
        PangleContentADHelper.getInstance().loadDramaList(context,last,id,onResult)
    }

    /**
     * Writes with setPersonalRec, while personRec reads back with getPersonRec.
     */
    override fun setPersonalRec(personalRec: Boolean) {
        DPUpdate.setPersonalRec(personalRec)
    }

    override fun createContentPage(
        context: Context?,
        id: Long,
        startIndex: Int,
        size: Int,
        listener: GZKsContentPage.PageInteractListener
    ): GZKsContentPage.ContentPage {
        return  PangleContentADHelper.getInstance().createTubePage(context, id, startIndex,size, listener)
    }

    /**
     * Without a context or callback nothing is built and drawCallback is never handed on.
     */
    override fun createDrawWidget(context: Context?, flag: Boolean, position: Int,drawCallback: DrawAdCallback, callback: ((Fragment, DrawAdCallback.AdSlot) -> Unit)?) {
        if (context != null && callback!=null) {
            PangleContentADHelper.getInstance().buildDrawWidget(context, flag, position,drawCallback, callback)
        }
    }

    /**
     * Every listener may be null; all are passed unchanged to the helper, which returns the page.
     */
    override fun loadContentPage(
        item: TubeDetail?,
        pageInfo: GZKsContentPage.PageListener?,
        listPage: GZKsContentPage.VideoListener?,
        listener: GZKsContentPage.InteractListener?
    ): GZKsContentPage.ContentPage {
        return PangleContentADHelper.getInstance().createKsContentPage(item, pageInfo,listPage, listener)
    }


    companion object{
        // Id under which this provider is registered with the ComponentManager
        private const val serviceId:Int = 1000006
    }
}
