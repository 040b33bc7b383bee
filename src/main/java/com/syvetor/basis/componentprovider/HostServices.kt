package com.syvetor.basis.componentprovider

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.syvetor.basis.componentprovider.main.IMainBusinessService
import com.syvetor.basis.componentprovider.push.IPushService
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService
import com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean
import androidx.fragment.app.Fragment
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.talratra.guang.base.services.function.FunctionInnerBuy
import org.json.JSONObject
import unnamed.AdInitParams
import unnamed.AdSdkManager
import unnamed.AppContext2
import unnamed.BuildConfig
import unnamed.CacheConfig
import unnamed.ChannelRequest
import unnamed.ConfigProvider
import unnamed.ContentLoader2
import unnamed.DebugConfig
import unnamed.InfoLoader
import unnamed.InnerBuyKeys
import unnamed.ModuleRegistry
import unnamed.PageLoader
import unnamed.RemoteConfigManager
import unnamed.SdkConstants
import unnamed.ValueListener

/**
 * The host-level services the ComponentManager hands out. Those the business module does are answered by its main
 * service; the account session is what the account code stores (it is read here and refreshed on demand).
 */
class HostServices(private val business: () -> IMainBusinessService?) {

    interface AppService {
        fun openApp()
        fun autoLogin()
    }

    interface AccountService {
        fun refresh()
        fun getToken(): String?
        fun getChannel(): String?
        fun getAccountId(): String?
    }

    interface UserProvider {
        fun getUserId(): String?
        fun getProviderId(): String?
    }

    interface LoginProvider {
        fun getLoginActivityName(): String?
    }

    interface AdService {
        fun configure(application: Application, preInit: Boolean)
        fun preInit(application: Application, params: AdInitParams)
        fun init(application: Application, params: AdInitParams)
        fun setTestDeviceId(deviceId: String?)
        fun getSDKVersionCode(): Int
        fun getSDKVersionName(): String
        fun loadAd(request: unnamed.AdRequest, listener: unnamed.AdLoadListener): unnamed.AdHolder
        fun isAdValid(adId: String?): Boolean
    }

    interface StatService {
        fun init(application: Application)
        fun onResume()
    }

    interface ConfigService {
        fun fetchConfig()
    }

    interface ToolService {
        fun init(context: Context)
    }

    interface ResourceService {
        fun release()
    }

    /** Values the debug panel may force; null when nothing is forced. */
    interface OverrideConfig {
        fun getAgreementOverride(): Boolean?
        fun getFlagOverride(): Boolean?
    }

    interface FeatureProvider {
        fun isFeatureEnabled(): Boolean
    }

    interface ProductInfo {
        fun getChannelId(): String?
    }

    interface OaidProvider {
        fun encodeDeviceId(deviceId: String?): String?
        fun getMdidInfo(): MdidInfoBean?
    }

    /** The signed-in account as the account code keeps it in its preferences. */
    class AccountSession : AccountService, UserProvider, LoginProvider {
        @Volatile
        private var values: Map<String, *> = emptyMap<String, Any>()

        private fun prefs(): SharedPreferences =
            AppContext2.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

        override fun refresh() {
            values = HashMap(prefs().all)
        }

        private fun value(key: String): String? {
            if (values.isEmpty()) refresh()
            return values[key] as? String
        }

        override fun getToken() = value(KEY_TOKEN)
        override fun getChannel() = value(KEY_CHANNEL)
        override fun getAccountId() = value(KEY_ACCOUNT_ID)
        override fun getUserId() = value(KEY_USER_ID)
        override fun getProviderId() = value(KEY_PROVIDER_ID)
        override fun getLoginActivityName() = value(KEY_LOGIN_ACTIVITY)

        companion object {
            const val PREFS = "account_session"
            const val KEY_TOKEN = "token"
            const val KEY_CHANNEL = "channel"
            const val KEY_ACCOUNT_ID = "account_id"
            const val KEY_USER_ID = "user_id"
            const val KEY_PROVIDER_ID = "provider_id"
            const val KEY_LOGIN_ACTIVITY = "login_activity"
        }
    }

    val accountSession = AccountSession()

    val loginProvider: LoginProvider = accountSession

    /** An app open, and the sign-in again with the stored token, take up the account the account code stored. */
    val appService = object : AppService {
        override fun openApp() = accountSession.refresh()
        override fun autoLogin() = accountSession.refresh()
    }

    /** The ad SDK's start: the application and the launcher its full-screen ads return to. */
    val adService = object : AdService {
        @Volatile
        private var launcher: AdInitParams? = null
        @Volatile
        private var testDevice: String? = null

        override fun configure(application: Application, preInit: Boolean) {
            if (AppContext2.getApplication() !== application) AppContext2.setApplication(application)
        }

        override fun preInit(application: Application, params: AdInitParams) {
            launcher = params
            unnamed.AdEngineStarter.preInit(application, params)
        }

        override fun init(application: Application, params: AdInitParams) {
            launcher = params
            unnamed.AdEngineStarter.init(application, params)
            ComponentManager.getInstance().getThirdGGSdkService().run { registerComponent(); initContentSdk(application) }
        }

        override fun setTestDeviceId(deviceId: String?) {
            testDevice = deviceId
        }

        override fun getSDKVersionCode(): Int = SdkConstants.VERSION_CODE
        override fun getSDKVersionName(): String = BuildConfig.VERSION_NAME

        /** The ad the request names, through the ad provider's holder, with the listener told its events. */
        override fun loadAd(request: unnamed.AdRequest, listener: unnamed.AdLoadListener): unnamed.AdHolder {
            request.listener = listener
            return ComponentManager.getInstance().getAdProvider().createAdHolder(request)
        }

        /** An ad the engine loaded carries its source's ad id; one without an id is no valid ad. */
        override fun isAdValid(adId: String?): Boolean = !adId.isNullOrEmpty()
    }

    val statService = object : StatService {
        override fun init(application: Application) {
            business()?.initReporter()
        }
        override fun onResume() {
            business()?.checkSensorState()
        }
    }

    val configService = object : ConfigService {
        override fun fetchConfig() {
            RemoteConfigManager.getInstance().fetch(AppContext2.getApplication()) { business()?.onConfigLoaded(null) }
        }
    }

    val pushService = object : IPushService {
        override fun init(application: Application) {
            business()?.initPush()
        }
    }

    /** The debug panel's models exist only in debug builds. */
    val toolService = object : ToolService {
        override fun init(context: Context) {
            if (DebugConfig.isDebug()) {
                business()?.getDefaultDebugTools()?.let { ConfigProvider.getConfig(context).addDebugModel(it) }
            }
        }
    }

    val resourceService = object : ResourceService {
        override fun release() = ConfigProvider.getConfig(AppContext2.getApplication()).flush()
    }

    val overrides = object : OverrideConfig {
        override fun getAgreementOverride(): Boolean? = business()?.getGoogle()
        override fun getFlagOverride(): Boolean? = business()?.getGoogle()
    }

    val featureProvider = object : FeatureProvider {
        override fun isFeatureEnabled(): Boolean = business()?.isSupported() == true
    }

    val productInfo = object : ProductInfo {
        override fun getChannelId(): String? = AppContext2.getChannel()
    }

    val oaidProvider = object : OaidProvider {
        override fun encodeDeviceId(deviceId: String?): String? = deviceId
        override fun getMdidInfo(): MdidInfoBean? = AppContext2.getInstance()?.getOaid()?.let { MdidInfoBean(it) }
    }

    // account services

    /** The user the SDK account keeps (the AccountService module in ModuleRegistry, UserRepository). */
    interface AccountUser : UserProvider {
        fun getUserInfo(): com.talratra.guang.base.beans.UserInfo?
    }

    val accountUser: AccountUser = object : AccountUser, UserProvider by accountSession {
        override fun getUserInfo() = unnamed.ModuleRegistry.getInstance(unnamed.AccountService::class.java)?.getUserInfo()
    }

    /**
     * The account service the drama pages sign in through: the WeChat sign-in and the app's own account request
     * (AppConfigManager), the sign-in with its answer (UserApi); the account it answers is kept in the session.
     */
    interface AccountCenter : AccountService {
        fun getUserId(): String?
        fun getUserInfo(callback: unnamed.LoginInfoCallback, useCache: Boolean)
        fun login(context: Context, callback: unnamed.LoginCallback2)
        fun loginByResult(result: unnamed.LoginResult, onSuccess: (org.json.JSONObject?) -> Unit, onError: (String?) -> Unit)
    }

    val accountCenter: AccountCenter = object : AccountCenter, AccountService by accountSession {
        override fun getUserId() = accountSession.getUserId()

        override fun getUserInfo(callback: unnamed.LoginInfoCallback, useCache: Boolean) {
            val accounts = unnamed.AppConfigManager.getInstance()
            val cached = if (useCache) accounts.authInfo else null
            if (cached != null) {
                callback.onSuccess(cached)
                return
            }
            accounts.requestAuthInfo(object : unnamed.AuthCallback {
                override fun onSuccess(authInfo: unnamed.AuthInfo) {
                    accounts.setUserId(authInfo.userId)
                    accountSession.save(authInfo.userId, authInfo.accessToken)
                    callback.onSuccess(authInfo)
                }

                override fun onFailure(message: String?) = callback.onError(message)
            })
        }

        override fun login(context: Context, callback: unnamed.LoginCallback2) =
            unnamed.AppConfigManager.getInstance().authorizeLogin(context, callback)

        override fun loginByResult(result: unnamed.LoginResult, onSuccess: (org.json.JSONObject?) -> Unit, onError: (String?) -> Unit) {
            try {
                unnamed.UserApi.getInstance().submitLogin(result, { onSuccess(it) }, { onError(it.message) })
            } catch (e: Exception) {
                onError(e.message)
            }
        }
    }

    /** Keeps the signed-in account the account request answered. */
    private fun AccountSession.save(userId: String?, token: String?) {
        AppContext2.getApplication().getSharedPreferences(AccountSession.PREFS, Context.MODE_PRIVATE).edit()
            .putString(AccountSession.KEY_USER_ID, userId).putString(AccountSession.KEY_TOKEN, token).apply()
        refresh()
    }


    // ad engine and ad platforms services

    // drama services
    /** The host's component, started once by AppInitializer with its options (memory check, debug, id flags). */
    class Component {
        @Volatile
        var param: unnamed.ComponentParam? = null
            private set

        fun init(param: unnamed.ComponentParam) {
            this.param = param
        }
    }

    val component = Component()

    interface StatusService {
        fun refreshStatus()
    }

    /** The account's status, as the account code stored it, read again. */
    val statusService = object : StatusService {
        override fun refreshStatus() = accountSession.refresh()
    }

    // play-page services

    // net-stats services
    /** The host's statistics: the SDK's stat provider hands the events it lets through to the host's tracker. */
    interface StatisticsProvider : StatService {
        fun trackEvent(event: String?, params: org.json.JSONObject?)
    }

    val statisticsProvider: StatisticsProvider = object : StatisticsProvider, StatService by statService {
        override fun trackEvent(event: String?, params: org.json.JSONObject?) {
            com.sensorsdata.analytics.android.sdk.SensorsDataAPI.sharedInstance().track(event, params)
        }
    }

    // innerbuy and content services

    /** The Pangle ad SDK the content SDK starts on: the content SDK waits until it has started. */
    interface ContentSdk {
        fun isInitialized(): Boolean
        fun init(context: Context, onReady: () -> Unit)
    }

    /** The Baidu news content of the review pages: their channels and one news fragment per channel (the content module's Baidu news). */
    interface NewsComponent {
        fun requestChannels(context: Context?, request: ChannelRequest, callback: (List<String>) -> Unit)
        fun createNewsFragment(
            context: Context?, contentPosId: String?, channel: String?, refresh: Boolean, mode: Int,
            callback: (Fragment, Runnable) -> Unit
        )
    }

    /** The remote switches the config fetch turned on. */
    interface SwitchConfig {
        fun isEnabled(key: String): Boolean
    }

    val contentSdk = object : ContentSdk {
        @Volatile
        private var started = false

        override fun isInitialized(): Boolean = started

        override fun init(context: Context, onReady: () -> Unit) {
            if (started) {
                onReady()
                return
            }
            TTAdSdk.init(context.applicationContext, TTAdConfig.Builder().build())
            TTAdSdk.start(object : TTAdSdk.Callback {
                override fun success() {
                    started = true
                    onReady()
                }

                override fun fail(code: Int, msg: String?) {
                }
            })
        }
    }

    /**
     * The content SDK's Baidu news: its info request hands the channels and the Baidu module's loader
     * (InfoContentProvider), which makes each channel's page (BaiduInfoFragment) and refreshes it.
     */
    val newsComponent = object : NewsComponent {
        private var loader: ContentLoader2? = null

        override fun requestChannels(context: Context?, request: ChannelRequest, callback: (List<String>) -> Unit) {
            AdSdkManager.getConfig().onContextConfig(context, CacheConfig.newBuilder(request.key).setLoader(object : PageLoader {
                override fun onLoaded(contentLoader: ContentLoader2, channels: List<String>) {
                    loader = contentLoader
                    callback(channels)
                }

                override fun onLoadedError(error: String?) {
                }
            }).build())
        }

        override fun createNewsFragment(
            context: Context?, contentPosId: String?, channel: String?, refresh: Boolean, mode: Int,
            callback: (Fragment, Runnable) -> Unit
        ) {
            val fragment = loader?.createFragment(channel) ?: return
            callback(fragment, Runnable { (fragment as? InfoLoader)?.requestData() })
        }
    }

    val switchConfig = object : SwitchConfig {
        override fun isEnabled(key: String): Boolean = RemoteConfigManager.getInstance().enabledKeys.contains(key)
    }

    /** Pays through the account code's inner-buy module; no module, no payment. */
    val innerBuyService = object : ISyhInnerBuyService {
        override fun startPay(
            activity: Activity, params: ISyhInnerBuyService.Params, mode: Int,
            onSuccess: ValueListener<JSONObject?>, onError: ValueListener<JSONObject?>
        ) {
            val buy = ModuleRegistry.getInstance(InnerBuyKeys::class.java)
            if (buy == null) {
                onError.onValue(null)
                return
            }
            val payParams = FunctionInnerBuy.PayParams()
            payParams.productId = params.goodsId
            buy.pay(activity, mode, payParams,
                { result -> onSuccess.onValue(JSONObject().put("orderId", result?.orderId)) },
                { error -> onError.onValue(JSONObject().put("code", error?.errorCode).put("message", error?.message)) })
        }
    }

}
