package com.syvetor.drama.router

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.main.IMainBusinessService
import com.syvetor.basis.componentprovider.main.SensorMainBusinessService
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.debug.DramaDebug
import com.syvetor.drama.innerbuy.DramaInnerBuyActivity
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.permission.DramaCheckPermissionActivity
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.web.DramaWebInterface
import com.syvetor.web.view.QuanWebView
import com.talratra.guang.debugtools.model.DebugModel

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

import unnamed.AppConstants9
import unnamed.AppHelper
import unnamed.ThreadUtils2
import unnamed.ChannelUtil
import unnamed.ComplianceReporter
import unnamed.DisplayConfig
import unnamed.DramaEventReporter
import unnamed.EmulatorDetector
import unnamed.JumpTask
import unnamed.PermissionCallback
import unnamed.PushInitializer
import unnamed.RouteRequest
import unnamed.StatusListener
import unnamed.StringDecoder
import unnamed.TabEventHandler
import unnamed.UsageCacheStore
import unnamed.UserIdProvider
import unnamed.ValueListener
import unnamed.WindowUtils
import unnamed.AppSettings

@Route(path = "/main_business/service/main")
class DramaMainBusinessService : SensorMainBusinessService() {

    private var isStopped = false
    private var jumpScheduled = false
    private var routeParam: String? = null
    private var activityReported = false
    private var jumpTask: JumpTask? = null

    private val openNotificationNotifyMaxHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    override fun hasCallIsActive(): Boolean {
        return EmulatorDetector.isSuspicious(AppHelper.getApplication())
                && AppConstants9.settingText42.equals(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    override fun isTargetChannel(): Boolean {
        val channel = ChannelUtil.getChannel(AppHelper.getApplication())
        if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == channel) {
            return true
        }
        if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == channel) {
            return true
        }
        if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == channel) {
            return true
        }
        if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == channel) {
            return true
        }
        if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == channel) {
            return true
        }
        return false
    }

    override fun checkPermission(callback: PermissionCallback?) {
        if (DramaCheckPermissionActivity.needRequestPermission(AppHelper.getApplication())) {
            callback?.onRequestStart()
            DramaCheckPermissionActivity.requestPermission(object : DramaCheckPermissionActivity.DramaPermissionCallback {
                override fun onRejected() {
                    callback?.onComplete()
                }

                override fun onAllowed() {
                    callback?.onComplete()
                }
            })
        } else {
            callback?.onComplete()
        }
    }

    override fun initReporter() {
        DramaEventReporter.init()
    }

    override fun initPush() {
        val application: Application = AppHelper.getApplication()
        PushInitializer.Builder(application)
            .setTag(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .build()
        PushInitializer.start()
    }

    override fun getGoogle(): Boolean? {
        return when (AppConstants9.settingNumber01) {
            274 -> {
                if (AppConstants9.settingText42 == StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    && EmulatorDetector.matchesGroupB(AppHelper.getApplication())) {
                    true
                } else {
                    null
                }
            }
            275 -> {
                when(AppConstants9.settingText42){
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        if (EmulatorDetector.matchesGroupB(AppHelper.getApplication())) true else null
                    }
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        if (EmulatorDetector.matchesGroupB(AppHelper.getApplication())) true else null
                    }
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        if (EmulatorDetector.matchesGroupB(AppHelper.getApplication())
                            || EmulatorDetector.matchesGroupA(AppHelper.getApplication())) true else null
                    }
                    else -> {
                        null
                    }
                }
            }
            else -> {
                null
            }
        }
    }

    override fun init(context: Context?) {
        QuanWebView.addWebLifecycle(DramaWebInterface::class.java)
    }

    override fun enterShowProcess() {
        super.enterShowProcess()
        isStopped = false
        if (AppSettings.getInstance().readStoredFlagDefaultFalse()) {
            openNotificationNotifyMaxHandler.removeCallbacksAndMessages(null)
            openNotificationNotifyMaxHandler.postDelayed({
                showNotificationIfIdle(this)
            }, 5000)
        }
        val timestamp = System.currentTimeMillis()
        val timeText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + UserIdProvider.formatTime(timestamp)
        UsageCacheStore.setLastUsedTime(timestamp)
    }

    override fun leaveProcess() {
        isStopped = true
        openNotificationNotifyMaxHandler.removeCallbacksAndMessages(null)
        jumpToDramaInnerBuyActivity()
    }

    override fun reportChannel(json: JSONObject?) {
        json?.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.let { data ->
            UserGroupTestManager.getInstance().setChannelKey(data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
            UserGroupTestManager.getInstance().setRegionCode(data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
            UserGroupTestManager.getInstance().setToken(data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
            UserGroupTestManager.getInstance().setDeviceKey(data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
            UserGroupTestManager.getInstance().setAccountId(data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
            UserGroupTestManager.getInstance().setVersionName(data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
            UserGroupTestManager.getInstance().setTagList(data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
            UserGroupTestManager.getInstance().setUserId(data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
            UserGroupTestManager.getInstance().setAppKey(data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
            UserGroupTestManager.getInstance().setSessionId(data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
        }
    }

    override fun openChannel(json: JSONObject?) {
        json?.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.let { data ->
            UserGroupTestManager.getInstance().setEnabled(data.optBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true))
            if (AppSettings.getInstance().canUseFeature()) {
                if (UserGroupTestManager.getInstance().isEnabled()) {
                    ComplianceReporter.reportComplianceDegree(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                } else {
                    ComplianceReporter.reportComplianceDegree(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
            } else {
                ComplianceReporter.reportComplianceDegree(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
        }
    }

    override fun onConfigLoaded(json: JSONObject?) {
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun sensitiveEventDispatcher(activity: Activity?, callback: Runnable?, args: Runnable?) {
    }

    override fun isSensor(key: String?): Boolean {
        return !AppSettings.getInstance().canUseFeature()
    }

    override fun checkSensorState() {
    }

    override fun preload(activity: Activity) {
        BarUtils.setStatusBarVisibility(activity, true)
        BarUtils.transparentStatusBar(activity)
    }

    override fun onHostResume(activity: Activity) {
        WindowUtils.adaptNotch(activity)
        BarUtils.setStatusBarVisibility(activity, false)
        BarUtils.setNavBarColor(activity, ContextCompat.getColor(activity, R.color.color_ffffff))
    }

    override fun deactiveEvent(dev: Boolean) {
    }

    override fun getLeaveProcessStatistics(): JumpTask? {
        return jumpTask
    }

    override fun jumpAndFinishCurrentPage(): Boolean {
        if (jumpTask == null) {
            jumpTask = JumpTask {
                resetJumpState(this)
            }
        }
        ThreadUtils2.postMainDelayed({ navigateHome() }, 100)
        jumpScheduled = true
        return true
    }

    override fun hasCallStatistics(): Boolean {
        return false
    }

    override fun goNextActivity(activity: Activity?, bundle: Bundle?) {
    }

    override fun getDefaultDebugTools(): DebugModel? {
        return DramaDebug.createDebugModel()
    }

    override fun showHomeNotifyCustomDialog(activity: Activity?, intent: Intent?) {
        activityReported = false
        val intentData = activity?.intent?.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        routeParam = intentData
    }

    override fun goHome(activity: Activity, runnable: Runnable) {
        runnable.run()
    }

    override fun getFinishAlertDlgWaitStatistics(): Boolean? {
        return null
    }

    override fun goMain(activity: Activity?) {
        if (AppSettings.getInstance().canUseFeature()) {
            DramaNotificationManagement.getInstance().initNotification()
        }
        val usage = UsageCacheStore.loadUsage()
        if (usage != null && usage.totalCount > 0) {
            UserUtil.newUser = false
        }
        UsageCacheStore.recordUsage()
    }

    override fun loadMainServiceFragment(
        activity: Activity?,
        routeRequest: RouteRequest?,
        callback: IMainBusinessService.FragmentCallback?
    ) {
        if (AppSettings.getInstance().canUseFeature()) {
            if (routeRequest != null) {
                routeRequest.routePath?.let { path ->
                    if (path.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                        val fragment = ARouter.getInstance()
                            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), path)
                            .navigation()
                        if (fragment is LayoutBaseFragment) {
                            callback?.onFragmentReady(fragment)
                            return
                        }
                    }
                }
                val fragment = ARouter.getInstance()
                    .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .navigation()
                if (fragment is LayoutBaseFragment) {
                    callback?.onFragmentReady(fragment)
                }
            }
        } else if (routeRequest != null) {
            val url = routeRequest.routeUrl
            if (url != null) {
                if (!url.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    && !url.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    val fragment = ARouter.getInstance()
                        .build(Uri.parse(routeRequest.routeUrl))
                        .navigation()
                    if (fragment is LayoutBaseFragment) {
                        callback?.onFragmentReady(fragment)
                    }
                } else {
                    val fragment = ARouter.getInstance()
                        .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), routeRequest.routeUrl)
                        .navigation()
                    if (fragment is LayoutBaseFragment) {
                        callback?.onFragmentReady(fragment)
                    }
                }
            }
        }
    }

    override fun getMainServiceFragment(routeRequest: RouteRequest?): LayoutBaseFragment? {
        return null
    }

    override fun showOneActivity(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun showFirstActivity(activity: Activity?) {
        if (!activityReported) {
            Handler(Looper.getMainLooper()).post {
                postRouteEvent(this)
            }
            activityReported = true
        }
    }

    override fun showActivity(activity: Activity?) {
    }

    override fun getFinishAlertDlgIsShowing(): Boolean {
        return false
    }

    override fun getNotificationPostContent(): StatusListener? {
        return null
    }

    override fun jump2MainService(): String {
        return if (AppConstants9.settingText42 == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            ""
        }
    }

    override fun getOpenNotifyCallDialogStatistics(): Boolean {
        return false
    }

    override fun isNeedIntercept(): Boolean {
        return false
    }

    override fun isSupported(): Boolean {
        return true
    }

    override fun setDisplayConfig(config: DisplayConfig?) {
    }

    override fun getNotificationPermissionView(): ValueListener<Boolean>? {
        return null
    }

    // Opens the in-app purchase page once the configured delay since install has passed
    private fun jumpToDramaInnerBuyActivity() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (jumpScheduled) {
            return
        }
        if (AppSettings.getInstance().readStoredFlagDefaultFalse()) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            DataCenter.getInstance().checkIsMemberUser { isMember ->
                if (isMember) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    if (UserGroupTestManager.getInstance().checkGroupTest()) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        DataCenter.getInstance().checkMemberWithDelay { expired ->
                            if (!expired) {
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                var lastInstallTime = UsageCacheStore.getInstallTime()
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                val installTime = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + UserIdProvider.formatTime(lastInstallTime)
                                val groupValue = UserGroupTestManager.getInstance().getGroupValue()
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                val delay = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + groupValue
                                var currentTime = System.currentTimeMillis()
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                val timeDiff = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + UserIdProvider.formatTime(currentTime)
                                // groupValue is in minutes
                                if ((currentTime - lastInstallTime) >= (groupValue * 60 * 1000)) {
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    ComponentManager.getInstance().provider.runOnMain {
                                        ThreadUtils2.runOnMainThreadNow {
                                            if (!ActivityUtils.isActivityExistsInStack(DramaInnerBuyActivity::class.java)) {
                                                val activityList = ActivityUtils.getActivityList()
                                                val previous = if (activityList.isNotEmpty()) {
                                                    if (activityList.size > 1) activityList[activityList.size - 2] else activityList[0]
                                                } else {
                                                    null
                                                }
                                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                                ARouter.getInstance()
                                                    .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                                    .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                                    .navigation(previous)
                                            }
                                        }
                                    }
                                }
                            } else {
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            }
                        }
                    } else {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            }
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }

    companion object {
        private val serviceKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private fun showNotificationIfIdle(service: DramaMainBusinessService) {
            if (!service.isStopped) {
                DramaNotificationManagement.getInstance().observeActiveState()
            }
        }

        private fun navigateHome() {
            ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withTransition(0, 0)
                .navigation()
        }

        private fun postRouteEvent(service: DramaMainBusinessService) {
            if (service.routeParam != null) {
                EventBus.getDefault().postSticky(TabEventHandler(service.routeParam))
            }
        }

        private fun resetJumpState(service: DramaMainBusinessService) {
            service.jumpScheduled = false
            service.jumpTask = null
            service.jumpToDramaInnerBuyActivity()
        }
    }
}
