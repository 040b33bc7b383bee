/*
 * Wraps a third-party short-drama and news content SDK (DPSdk) in a lazily created singleton, so
 * that drama, news-tab and draw-feed widgets are built only after that SDK has started. Every
 * gated request goes through runAfterInit. If the SDK is not ready, it starts initialization and
 * reports failure, and each caller reposts itself to the main thread 200 ms later until the ready
 * path runs. The flags sdkReady, initializing and firstInit are shared by runAfterInit, initSdk
 * and the DPSdk start callback. A prerequisite content SDK from ComponentManager must finish init
 * before DPSdk is started. Calls on the KS drama loader bypass this gate and are forwarded
 * directly.
 */
package com.hh.pangle.center

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.hh.pangle.loader.DramaKSLoader
import com.hh.pangle.loader.DramaLoader
import com.talratra.guang.content.base.model.ContentConfig
import com.talratra.guang.content.base.model.ContentConfigPlatform
import kotlin.LazyThreadSafetyMode
import unnamed.AppHelper
import unnamed.ActivityLifecycleListener
import unnamed.AppSettings
import unnamed.DebugConfig
import unnamed.DramaDetailListener
import unnamed.DramaDetailWidget
import unnamed.DramaScript
import unnamed.DrawAdCallback
import unnamed.DrawWidgetLoader
import unnamed.ThreadUtils2
import unnamed.NewsFragmentFactory
import unnamed.StringDecoder
import unnamed.TubeDetail

private val blankTag = byteArrayOf()


/**
 * Decoded in initSdk as the app key only when the feature check passes and the switch is off.
 */
private val altKeyBytes = byteArrayOf(
    73, 65, 109, 70, 82, 82, 107, 70, 84, 64, 89, 88, 92, 82, 24, 83, 71, 90, 95
)


/**
 * Decoded in initSdk as the app key when the feature check fails, or when it passes and the switch
 * is on.
 */
private val keyBytes = byteArrayOf(
    73, 65, 109, 70, 82, 82, 107, 70, 84, 64, 89, 88, 92, 82, 105, 9, 26, 95, 66, 91, 67
)


private val blankText = byteArrayOf()


private val blankMask = byteArrayOf()


private val extraTextBytes = byteArrayOf(
    -56, -86, -120, -46, -86, -90, 107, -46, -99, -104, -55, -119, -69, -45, -96, -128, 103, 113, 122
)

/**
 * The private constructor leaves the companion's lazy instance as the only way to obtain one.
 */
class PangleContentADHelper private constructor() {

    private val newsTabLoader = NewsFragmentFactory()
    private val drawWidgetLoader = DrawWidgetLoader()
    private val dramaLoader = DramaLoader()
    private val dramaKsLoader = DramaKSLoader()
    // Lets the activity lifecycle listener be registered on the first init attempt only, even if
    // that attempt later fails.
    private var firstInit = true
    // Set only from the DPSdk start callback's result code; once true, runAfterInit runs work
    // immediately.
    private var sdkReady = false
    // Guards against a second DPSdk init while one is pending, and is cleared in the start
    // callback or the catch block.
    private var initializing = false


    companion object {
        /**
         * Renaming the JVM getter avoids a clash with the explicit getInstance() below, which
         * would otherwise share the JVM name getInstance.
         */
        @get:JvmName("instance")
        val instance: PangleContentADHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { PangleContentADHelper() }

        fun getInstance(): PangleContentADHelper = instance
    }


    // Runs onReady once the SDK has started; otherwise starts it (or its prerequisite) and reports failure.
    private fun runAfterInit(context: Context, onReady: () -> Unit, onFail: () -> Unit) {
        if (sdkReady) {
            onReady()
            return
        }
        // If the prerequisite is ready, DPSdk is started with the caller's callbacks. Otherwise
        // the prerequisite init is kicked off, and it starts DPSdk itself with no callbacks, while
        // the caller is failed at once so it schedules a retry.
        if (ComponentManager.getInstance().getContentSdk().isInitialized()) {
            initSdk(context, onReady, onFail)
        } else {
            initPangleContent(context)
            onFail()
        }
    }


    private fun initSdk(context: Context, onSuccess: (() -> Unit)?, onFail: (() -> Unit)?) {
        // A request arriving while a start is pending fails fast instead of starting DPSdk twice,
        // and the caller's retry picks it up later.
        if (initializing) {
            onFail?.invoke()
            return
        }
        try {
            initializing = true
            val debug = DebugConfig.isDebug()
            StringDecoder.decode(blankText, blankMask)
            StringDecoder.decode(blankText, blankMask)
            // Key choice: canUseFeature false gives keyBytes; true with the switch enabled gives
            // keyBytes; true with it disabled gives altKeyBytes.
            val key = if (AppSettings.getInstance().canUseFeature()) {
                if (ComponentManager.getInstance().getSwitchConfig()
                        .isEnabled(StringDecoder.decode(blankText, blankTag))
                ) {
                    StringDecoder.decode(
                        keyBytes,
                        blankMask
                    )
                } else {
                    StringDecoder.decode(
                        altKeyBytes,
                        blankMask
                    )
                }
            } else {
                StringDecoder.decode(
                    keyBytes,
                    blankMask
                )
            }
            StringDecoder.decode(extraTextBytes, blankMask)

            val tag =
                StringDecoder.decode(
                    blankTag,
                    blankMask
                ) + key

            // Debug mode of the SDK follows the app's DebugConfig flag.
            val config = DPSdkConfig.Builder().debug(debug).build()
            DPSdk.init(context.applicationContext, key, config)
            // The start callback records success in sdkReady and routes to onSuccess or onFail. It
            // clears initializing only after that routing, so any request in between still fails
            // fast.
            DPSdk.start { code, _ ->
                sdkReady = code
                StringDecoder.decode(blankText, blankMask)
                if (sdkReady) {
                    StringDecoder.decode(blankText, blankMask)
                    StringDecoder.decode(blankText, blankMask)
                    onSuccess?.invoke()
                } else {
                    StringDecoder.decode(blankText, blankMask)
                    StringDecoder.decode(blankText, blankMask)
                    onFail?.invoke()
                }
                initializing = false
            }
            // Registered right after start is requested, not after it succeeds, and firstInit
            // stops repeat registration on retries.
            if (firstInit) {
                firstInit = false
                AppHelper.getApplication().registerActivityLifecycleCallbacks(ActivityLifecycleListener())
            }
        } catch (e: Exception) {
            StringDecoder.decode(blankText, blankMask)
            val tag = StringDecoder.decode(
                blankText,
                blankMask
            ) + e.message
            // Any exception during setup clears the guard and reports failure, so a later call can
            // try initialization again.
            initializing = false
            onFail?.invoke()
        }
    }


    fun initPangleContent(context: Context) {
        // Completion of the prerequisite init starts DPSdk without callbacks; pending gated
        // requests notice readiness through their own 200 ms retries.
        ComponentManager.getInstance().getContentSdk().init(context) {
            initSdk(context, null, null)
        }
    }


    fun requestDrama(context: Context, dramaIds: List<Long>, callBack: (List<DramaScript>) -> Unit) {
        // On failure, the same call is reposted to the main thread after 200 ms, and this repeats
        // until runAfterInit reaches the ready branch.
        runAfterInit(context, { dramaLoader.requestDramas(dramaIds, callBack) }) {
            ThreadUtils2.postMainDelayed({ requestDrama(context, dramaIds, callBack) }, 200)
        }
    }


    fun requestDrama(context: Context, dramaId: Long, callBack: (DramaScript?) -> Unit) {
        // Single-id variant: the callback receives a nullable DramaScript rather than a list.
        runAfterInit(context, { dramaLoader.requestDrama2(dramaId, callBack) }) {
            ThreadUtils2.postMainDelayed({ requestDrama(context, dramaId, callBack) }, 200)
        }
    }


    fun requestAllDrama(context: Context, callBack: (List<DramaScript>) -> Unit) {
        runAfterInit(context, { dramaLoader.requestAllDrama2(callBack) }) {
            ThreadUtils2.postMainDelayed({ requestAllDrama(context, callBack) }, 200)
        }
    }


    fun requestAllDrama(context: Context, page: Int, count: Int, callBack: (List<DramaScript>) -> Unit) {
        // Paged variant; page and count go to the loader unchanged.
        runAfterInit(context, { dramaLoader.requestAllDramaPage(page, count, callBack) }) {
            ThreadUtils2.postMainDelayed({ requestAllDrama(context, page, count, callBack) }, 200)
        }
    }


    fun createDramaDetail(
        context: Context,
        gzdpDrama: DramaScript,
        bottomOffset: Int,
        scriptTipsTopMargin: Int,
        closeOnClickListener: View.OnClickListener?,
        igzdpDramaListener: DramaDetailListener,
        callBack: (DramaDetailWidget) -> Unit,
    ) {
        // The widget is built and handed to callBack in the same ready step, so callBack runs on
        // whichever thread reached readiness.
        runAfterInit(context, {
            val detail = dramaLoader.createDramaDetailWidget(
                gzdpDrama,
                bottomOffset,
                scriptTipsTopMargin,
                closeOnClickListener,
                igzdpDramaListener
            )
            callBack(detail)
        }) {
            ThreadUtils2.postMainDelayed(
                {
                    createDramaDetail(
                        context,
                        gzdpDrama,
                        bottomOffset,
                        scriptTipsTopMargin,
                        closeOnClickListener,
                        igzdpDramaListener,
                        callBack
                    )
                },
                200
            )
        }
    }


    fun loadDramaList(
        context: Context,
        dramaId: Long,
        channelId: Long,
        callback: ((TubeDetail?) -> Unit)?
    ) {
        // The loader takes channelId before dramaId, the reverse of this method's parameter order.
        dramaKsLoader.requestKSDrama(context, channelId, dramaId, callback)
    }


    // This and the other KS methods below skip runAfterInit and forward directly to dramaKsLoader.
    fun queryDramaIds(context: Context, channelId: Long, callback: ((List<TubeDetail>) -> Unit)?) {
        dramaKsLoader.fetchAllDramas(context, channelId, callback)
    }


    fun queryDramaList(context: Context, channelId: Long, dramaIds: List<Long>, callback: ((List<TubeDetail>) -> Unit)?) {
        dramaKsLoader.requestDramasByIds(context, channelId, dramaIds, callback)
    }


    fun requestDramaPageFor(context: Context, channelId: Long, offset: Int, limit: Int, callback: ((List<TubeDetail>) -> Unit)?) {
        dramaKsLoader.requestDramaPage(context, channelId, offset, limit, callback)
    }


    fun createTubePage(context: Context?, scene: Long, channelId: Int, layoutType: Int, callback: GZKsContentPage.PageInteractListener): GZKsContentPage.ContentPage {
        // Returns the page synchronously from the loader; no readiness check or retry applies.
        return dramaKsLoader.createTubePage(context, scene, channelId, layoutType, callback)
    }


    fun createContentPage(context: Context, channelId: Long, tube: TubeDetail?, widget: GZKsContentPage.PageListener?, bridgeListener: GZKsContentPage.VideoListener?, interactListener: GZKsContentPage.InteractListener?): GZKsContentPage.ContentPage {
        return dramaKsLoader.openContentPage(context, channelId, tube, widget, bridgeListener, interactListener)
    }


    fun createKsContentPage(scene: TubeDetail?, widget: GZKsContentPage.PageListener?, bridgeListener: GZKsContentPage.VideoListener?, interactListener: GZKsContentPage.InteractListener?): GZKsContentPage.ContentPage {
        // Unlike createContentPage, no context or channelId is passed; only the TubeDetail and
        // listeners reach the loader.
        return dramaKsLoader.openContentPageForChannel(scene, widget, bridgeListener, interactListener)
    }


    // Player controls act on dramaKsLoader only, not on DPSdk drama widgets.
    fun pauseDrama() { dramaKsLoader.pausePlayer() }
    fun clearDramaListeners() { dramaKsLoader.clearListeners() }
    fun resumeDrama() { dramaKsLoader.resumePlayer() }


    fun buildNewsOneTabWidget(context: Context, channelCategory: String, contentConfig: ContentConfig, callBack: (Fragment) -> Unit) {
        // Mutates the caller's ContentConfig before the readiness gate, and each retry reassigns
        // the same three fields.
        contentConfig.platform = ContentConfigPlatform.CSJ_INFO.platform
        contentConfig.type = StringDecoder.decode(blankMask, blankTag)
        contentConfig.style = StringDecoder.decode(blankText, blankTag)
        runAfterInit(
            context,
            { callBack(newsTabLoader.createSingleTab(channelCategory, contentConfig)) },
            { ThreadUtils2.postMainDelayed({ buildNewsOneTabWidget(context, channelCategory, contentConfig, callBack) }, 200) }
        )
    }


    fun buildNewsTabsWidget(context: Context, contentConfig: ContentConfig, callBack: (Fragment) -> Unit) {
        // Same config rewrite as the single-tab builder, and it is likewise repeated on every
        // retry.
        contentConfig.platform = ContentConfigPlatform.CSJ_INFO.platform
        contentConfig.type = StringDecoder.decode(blankMask, blankTag)
        contentConfig.style = StringDecoder.decode(blankText, blankTag)
        runAfterInit(
            context,
            { callBack(newsTabLoader.createNewsTabs2(contentConfig)) },
            { ThreadUtils2.postMainDelayed({ buildNewsTabsWidget(context, contentConfig, callBack) }, 200) }
        )
    }


    // enableRefresh has a default but precedes required parameters, so callers can omit it only by
    // using named arguments.
    fun buildDrawWidget(context: Context, enableRefresh: Boolean = true, progressBarStyle: Int, quizDrawWidgetHandler: DrawAdCallback, callBack: (Fragment, DrawAdCallback.AdSlot) -> Unit) {
        runAfterInit(context, {
            val wrapper = drawWidgetLoader.loadWidget(enableRefresh, progressBarStyle, quizDrawWidgetHandler)
            val adHolder = DrawWidgetHolderWrap(wrapper)
            // Fallback when the loader produced no fragment.
            val fragment = Fragment()
            // The callback always receives a non-null fragment, along with the wrapped loader
            // result as its ad slot.
            callBack(wrapper.fragment ?: fragment, adHolder)
        }) {
            ThreadUtils2.postMainDelayed(
                { buildDrawWidget(context, enableRefresh, progressBarStyle, quizDrawWidgetHandler, callBack) },
                200
            )
        }
    }
}
