package com.syvetor.basis.componentprovider

import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.componentprovider.push.IPushService
import com.syvetor.basis.componentprovider.main.IMainBusinessService
import com.syvetor.basis.componentprovider.main.IMainService
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService

/**
 * The host's service locator: hands every module the services it needs. It creates and holds them; the business
 * module's main service and the third-party content SDK provider are ARouter providers found by route and type.
 */
class ComponentManager private constructor() {
    private val taskProvider = TaskProvider()
    private val componentIds = HashMap<String, MutableSet<Int>>()

    private val mainBusiness: IMainBusinessService? by lazy {
        ARouter.getInstance().build(MAIN_BUSINESS_ROUTE).navigation() as? IMainBusinessService
    }
    private val thirdGGSdk: IThirdGGSdkService by lazy {
        ARouter.getInstance().navigation(IThirdGGSdkService::class.java)
    }

    /** The business module's main service; null while no module has registered one. */
    fun getMainBusinessService(): IMainBusinessService? = mainBusiness

    fun getThirdGGSdkService(): IThirdGGSdkService = thirdGGSdk
    fun getDramaService(): IThirdGGSdkService.DramaService = thirdGGSdk as IThirdGGSdkService.DramaService
    fun getContentProvider(): IThirdGGSdkService.NewsService = thirdGGSdk as IThirdGGSdkService.NewsService
    fun getDrawAdProvider(): IThirdGGSdkService.DrawService = thirdGGSdk as IThirdGGSdkService.DrawService
    fun getKsProxyService(): IThirdGGSdkService.DramaKSService = thirdGGSdk.getDramaKSService()

    /** The host's app-level callbacks, answered by the business module's main service. */
    fun getAppProvider(): AppProvider = appProvider

    private val appProvider = object : AppProvider {
        override fun onAppForeground() {
            mainBusiness?.enterShowProcess()
        }
        override fun onAppBackground() {
            mainBusiness?.leaveProcess()
        }
        override fun shouldSkipSplash(): Boolean = mainBusiness?.isNeedIntercept() == true
    }

    private val hostServices by lazy { HostServices { mainBusiness } }

    fun getAppService(): HostServices.AppService = hostServices.appService
    fun getAccountService(): HostServices.AccountCenter = hostServices.accountCenter
    fun getUserProvider(): HostServices.AccountUser = hostServices.accountUser
    fun getUserService(): HostServices.AccountUser = hostServices.accountUser
    fun getLoginProvider(): HostServices.LoginProvider = hostServices.loginProvider
    fun getAdService(): HostServices.AdService = hostServices.adService
    fun getStatService(): HostServices.StatService = hostServices.statService
    fun getConfigService(): HostServices.ConfigService = hostServices.configService
    fun getPushService(): IPushService = hostServices.pushService
    fun getToolService(): HostServices.ToolService = hostServices.toolService
    fun getResourceService(): HostServices.ResourceService = hostServices.resourceService
    fun agreementService(): HostServices.OverrideConfig = hostServices.overrides
    fun getBasisConfig(): HostServices.OverrideConfig = hostServices.overrides
    fun getFeatureProvider(): HostServices.FeatureProvider = hostServices.featureProvider
    fun getProductInfo(): HostServices.ProductInfo = hostServices.productInfo
    fun getOaidProvider(): HostServices.OaidProvider = hostServices.oaidProvider

    // account services

    // ad engine and ad platforms services

    // ad services
    /** The ad holders the pages show ads through (AdHelper): each request gets the engine's slot, AdSlot2. */
    fun getAdProvider(): AdHolderProvider = adHolderProvider

    private val adHolderProvider = object : AdHolderProvider {
        override fun createAdHolder(request: unnamed.AdRequest): unnamed.AdHolder = unnamed.AdSlot2(request)

        override fun createAdHolder(request: unnamed.AdRequest, listener: unnamed.AdListener4): unnamed.AdHolder {
            request.listener = listener
            return createAdHolder(request)
        }

        /** A holder sized by the page: the page's config (its position under the key the page reads) is the view state's data. */
        override fun createSizedAdHolder(activity: android.app.Activity, config: org.json.JSONObject, listener: unnamed.AdListener4): unnamed.AdHolder {
            val request = unnamed.AdRequest()
            request.setActivity(activity)
            request.setAdKey(config.optString(unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            request.config = config
            return createAdHolder(request, listener)
        }

        /** Shows the holder's ad with the page's config as its view state (the slot's load-and-show with a new state). */
        override fun showAd(activity: android.app.Activity, config: org.json.JSONObject, holder: unnamed.AdHolder) {
            holder.request.config = config
            holder.loadAd(activity, holder.request)
        }
    }

    interface AdHolderProvider {
        fun createAdHolder(request: unnamed.AdRequest): unnamed.AdHolder
        fun createAdHolder(request: unnamed.AdRequest, listener: unnamed.AdListener4): unnamed.AdHolder
        fun createSizedAdHolder(activity: android.app.Activity, config: org.json.JSONObject, listener: unnamed.AdListener4): unnamed.AdHolder
        fun showAd(activity: android.app.Activity, config: org.json.JSONObject, holder: unnamed.AdHolder)
    }

    // drama services
    /** The ad engine's answer codes the pages act on: a show the slot could not make for want of its config answers 701. */
    fun getErrorCodes(): ErrorCodes = errorCodes

    private val errorCodes = object : ErrorCodes {
        override fun getDeferredShowCode(): Int = 701
    }

    interface ErrorCodes {
        fun getDeferredShowCode(): Int
    }

    /** The privacy-policy state the device-info requests check (ApiClient2). */
    fun getPrivacyManager(): unnamed.PrivacyPolicyManager = unnamed.PrivacyPolicyManager.getInstance()

    /**
     * Whether the app's start is still pending (its privacy step not yet agreed to). A page that needs the started
     * app listens and is told `false` once the agreement comes.
     */
    fun getStateProvider(): StateProvider = stateProvider

    private val stateProvider = object : StateProvider {
        private val listeners = java.util.concurrent.CopyOnWriteArrayList<unnamed.ValueListener<Boolean>>()

        override fun isPending(): Boolean = !unnamed.AppSettings.getInstance().readStoredFlagDefaultFalse()

        override fun addListener(listener: unnamed.ValueListener<Boolean>) {
            listeners.add(listener)
            if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
                org.greenrobot.eventbus.EventBus.getDefault().register(this)
            }
        }

        override fun removeListener(listener: unnamed.ValueListener<Boolean>) {
            listeners.remove(listener)
        }

        @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN, sticky = true)
        fun onAgreementChanged(event: unnamed.AgreementChangedEvent) {
            if (event.agreed) listeners.forEach { it.onValue(false) }
        }
    }

    interface StateProvider {
        fun isPending(): Boolean
        fun addListener(listener: unnamed.ValueListener<Boolean>)
        fun removeListener(listener: unnamed.ValueListener<Boolean>)
    }

    /**
     * The main screen's page: the drama module's main fragment at the route it declares. The main business service
     * navigates to it by a route it hides, which names no page here, so the launcher takes it from here.
     */
    fun getMainFragment(): com.syvetor.basis.base.fragment.LayoutBaseFragment? =
        ARouter.getInstance().build("/Drama/DramaMainFragment").navigation()
            as? com.syvetor.basis.base.fragment.LayoutBaseFragment

    /** What the host tells the drama pages: what its H5 routes carry, and what its screens show. */
    fun componentProvider(): DramaHost = dramaHost
    fun getConfigProvider(): DramaHost = dramaHost

    private val dramaHost = object : DramaHost {
        override fun routeParam(): String = ""
        override fun isTabMaskSupported(): Boolean = true
        override fun isCaseNumberEnabled(): Boolean = false
    }

    interface DramaHost {
        /** The host's own query parameters, appended to the drama H5 routes; none here. */
        fun routeParam(): String
        /** Whether the main screen dims its tab bar when a page asks. */
        fun isTabMaskSupported(): Boolean
        /** Whether the home lists end with the user's case-number row. */
        fun isCaseNumberEnabled(): Boolean
    }
    fun getComponent(): HostServices.Component = hostServices.component
    fun getStatusService(): HostServices.StatusService = hostServices.statusService
    /** Clears what the app keeps for its pages (the web bridge's clear-data call): its cache, in the background, then calls back. */
    fun getDataProvider(): DataProvider = dataProvider

    private val dataProvider = object : DataProvider {
        override fun clearData(context: android.content.Context, onDone: Runnable) {
            unnamed.AsyncExecutor.execute {
                unnamed.CacheCleaner().clearAllCache(context.applicationContext as android.app.Application)
                unnamed.ThreadUtils2.runOnMainThreadNow(onDone)
            }
        }
    }

    interface DataProvider {
        fun clearData(context: android.content.Context, onDone: Runnable)
    }

    // play-page services
    private val syhPools: com.syvetor.basis.componentprovider.syh.ISyhService by lazy { com.syvetor.basis.componentprovider.syh.SyhCacheService() }
    fun getSyhService(): com.syvetor.basis.componentprovider.syh.ISyhService = syhPools

    // net-stats services
    fun getStatisticsProvider(): HostServices.StatisticsProvider = hostServices.statisticsProvider

    // innerbuy and content services
    fun getContentSdk(): HostServices.ContentSdk = hostServices.contentSdk
    fun getSwitchConfig(): HostServices.SwitchConfig = hostServices.switchConfig
    val innerBuyService: ISyhInnerBuyService get() = hostServices.innerBuyService
    fun getNewsComponent(): HostServices.NewsComponent = hostServices.newsComponent

    fun getMainService(): IMainService = taskProvider.mainService
    @get:JvmName("mainService")
    val mainService: IMainService get() = taskProvider.mainService

    fun getProvider(): TaskProvider = taskProvider
    @get:JvmName("provider")
    val provider: TaskProvider get() = taskProvider
    fun getThreadProvider(): TaskProvider = taskProvider
    fun getScheduler(): TaskProvider = taskProvider
    val taskQueue: TaskProvider get() = taskProvider
    fun getComponentProvider(): ComponentProvider = componentProvider

    private val componentProvider = object : ComponentProvider {
        override fun getTaskRunner(): TaskProvider = taskProvider
    }

    /** Where components register their ids when they have no target of their own. */
    fun getDefaultTarget(): String = DEFAULT_TARGET

    fun register(target: String, id: Int) {
        synchronized(componentIds) { componentIds.getOrPut(target) { HashSet() }.add(id) }
    }

    interface AppProvider {
        fun onAppForeground()
        fun onAppBackground()
        fun shouldSkipSplash(): Boolean
    }

    interface ComponentProvider {
        fun getTaskRunner(): TaskProvider
    }

    companion object {
        private const val MAIN_BUSINESS_ROUTE = "/main_business/service/main"
        private const val DEFAULT_TARGET = "default"
        private val holder by lazy { ComponentManager() }

        @JvmStatic
        fun getInstance(): ComponentManager = holder

        @get:JvmName("instance")
        val instance: ComponentManager get() = holder

        fun getThirdGGSdkService(): IThirdGGSdkService = holder.getThirdGGSdkService()

        fun getComponentProvider(): ComponentProvider = holder.getComponentProvider()
    }
}
