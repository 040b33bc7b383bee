package com.syvetor.basis.componentprovider.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.template.IProvider
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.talratra.guang.debugtools.model.DebugModel
import org.json.JSONObject
import unnamed.DisplayConfig
import unnamed.RouteRequest

/**
 * What the host (launcher, splash, foreground tracking) asks of the business module that fills the main screen.
 * The module's implementation is found through ARouter by its route path.
 */
interface IMainBusinessService : IProvider {
    fun hasCallIsActive(): Boolean
    fun isTargetChannel(): Boolean
    fun initReporter()
    fun initPush()
    fun getGoogle(): Boolean?
    fun enterShowProcess()
    fun leaveProcess()
    fun reportChannel(json: JSONObject?)
    fun openChannel(json: JSONObject?)
    fun onConfigLoaded(json: JSONObject?)
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun sensitiveEventDispatcher(activity: Activity?, callback: Runnable?, args: Runnable?)
    fun isSensor(key: String?): Boolean
    fun checkSensorState()
    fun preload(activity: Activity)
    fun onHostResume(activity: Activity)
    fun deactiveEvent(dev: Boolean)
    fun jumpAndFinishCurrentPage(): Boolean
    fun hasCallStatistics(): Boolean
    fun goNextActivity(activity: Activity?, bundle: Bundle?)
    fun showHomeNotifyCustomDialog(activity: Activity?, intent: Intent?)
    fun goHome(activity: Activity, runnable: Runnable)
    fun getFinishAlertDlgWaitStatistics(): Boolean?
    fun goMain(activity: Activity?)
    fun showOneActivity(requestCode: Int, resultCode: Int, data: Intent?)
    fun showFirstActivity(activity: Activity?)
    fun showActivity(activity: Activity?)
    fun getFinishAlertDlgIsShowing(): Boolean
    fun jump2MainService(): String
    fun getOpenNotifyCallDialogStatistics(): Boolean
    fun isNeedIntercept(): Boolean
    fun isSupported(): Boolean
    fun setDisplayConfig(config: DisplayConfig?)
    fun getDefaultDebugTools(): DebugModel?
    fun loadMainServiceFragment(activity: Activity?, routeRequest: RouteRequest?, callback: FragmentCallback?)

    /** Hands the host the fragment that fills its main screen. */
    interface FragmentCallback {
        fun onFragmentReady(fragment: LayoutBaseFragment)
    }
}
