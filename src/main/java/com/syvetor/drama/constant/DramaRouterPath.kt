/*
 * Builds the route strings for the drama module's pages and opens those pages through ARouter,
 * each time through one container route that takes the target string plus boolean flags as extras.
 * Every route starts from a prefix: either basePath or fallbackBasePath (picked by resolveBasePath
 * from DeviceInfoCollector.isPrefixIdMode()) or DeviceInfoCollector.getIdPrefix for the debug
 * flag, followed by a decoded segment. The withdraw flow waits on two async results in turn, the
 * operate mode from OperateModeUtil and then the user mode from DataCenter, and picks a page from
 * them. With a guide, it also fetches withdraw and balance info before it shows
 * DramaCommonWebView.
 */
package com.syvetor.drama.constant

import android.app.Activity
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.web.DramaCommonWebView
import org.json.JSONObject
import unnamed.AnalyticsTracker
import unnamed.AppConstants9
import unnamed.DebugConfig
import unnamed.DecimalMath
import unnamed.DeviceInfoCollector
import unnamed.StringDecoder

object DramaRouterPath {
    /**
     * Object properties are set up in declaration order, so basePath and fallbackBasePath must
     * stay above every property that calls resolveBasePath, or that call would read them before
     * they are set.
     */
    val basePath : String = StringDecoder.decode(byteArrayOf(), byteArrayOf());
    val fallbackBasePath : String = StringDecoder.decode(byteArrayOf(), byteArrayOf());

    val prefixedBasePath : String = resolveBasePath() + StringDecoder.decode(byteArrayOf(), byteArrayOf());

    /**
     * This is a getter, not a stored value, so each read rebuilds the string and picks up the
     * current routeParam() from the component provider; the stored routes below are computed once,
     * when the object is first used.
     */
    val DRAMA_COMMON_WEB_VIEW: String
        get() {
            return prefixedBasePath + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + AppConstants9.settingText42 + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ComponentManager.Companion.getInstance().componentProvider().routeParam()
        }

    val DRAMA_GUIDE_PAGE: String = resolveBasePath() + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + AppConstants9.settingText42;

    val DRAMA_INVITE_PAGE: String = resolveBasePath() + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + AppConstants9.settingText42;

    val DRAMA_SETTING_PAGE: String = DeviceInfoCollector.getIdPrefix(DebugConfig.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf());

    /**
     * Reads DRAMA_TAG_SETTING_PAGE when called rather than at setup, so its place below this
     * function does not matter.
     */
    fun buildSettingRoute(path: String): String = DRAMA_TAG_SETTING_PAGE + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + path;

    val DRAMA_CASH_SHOW_GUIDE: String = DeviceInfoCollector.getIdPrefix(DebugConfig.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf());

    val DRAMA_RP_TYPE_NEWS: String = DeviceInfoCollector.getIdPrefix(DebugConfig.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf());

    val DRAMA_FULL_SCREEN_PAGE: String = DeviceInfoCollector.getIdPrefix(DebugConfig.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf());

    val DRAMA_MINE_PAGE: String = DeviceInfoCollector.getIdPrefix(DebugConfig.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf());

    val DRAMA_TAG_MAIN_PAGE: String = DeviceInfoCollector.getIdPrefix(DebugConfig.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf());

    val DRAMA_WITHDRAW_PAGE: String = DeviceInfoCollector.getIdPrefix(DebugConfig.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf());

    val DRAMA_TAG_PAGE: String = DeviceInfoCollector.getIdPrefix(DebugConfig.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf());

    val DRAMA_TAG_SETTING_PAGE: String = DeviceInfoCollector.getIdPrefix(DebugConfig.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf());

    /**
     * Chosen each time it is called, but the stored properties that use it keep whatever it
     * returned during setup.
     */
    private fun resolveBasePath(): String = if (DeviceInfoCollector.isPrefixIdMode()) fallbackBasePath else basePath

    /**
     * Same as jumpToWithDrawShowGuide with no guide, so the marker case shows the web view with a
     * null payload.
     */
    fun jumpToWithDrawPage(activity: Activity?) {
        jumpToWithDrawShowGuide(activity, false)
    }

    fun jumpToWithDrawShowGuide(activity: Activity?, showGuide: Boolean) {
        // Nothing runs until the operate mode callback fires; in VIP mode the user mode is never
        // looked up.
        OperateModeUtil.Companion.getInstance().getOperateMode {
            if (it == OperateModeUtil.MODE_VIP) {
                AnalyticsTracker.trackAction()
                ARouter.getInstance()
                    .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        DRAMA_SETTING_PAGE + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                    .navigation()
            } else {
                // The when below takes the first matching branch, so a user mode that passes both
                // containsLotteryTag and containsMarker goes to the withdraw page. A non-null mode
                // that passes neither check opens nothing.
                DataCenter.Companion.getInstance().getUserMode { userMode ->
                    when {
                        userMode == null -> {
                            ARouter.getInstance()
                                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                .withString(
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    DRAMA_MINE_PAGE
                                )
                                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                                .navigation()
                        }
                        DataCenter.Companion.getInstance()
                            .containsLotteryTag(userMode) -> {
                            ARouter.getInstance()
                                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                .withString(
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    DRAMA_WITHDRAW_PAGE
                                )
                                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                                .navigation()
                        }
                        DataCenter.Companion.getInstance()
                            .containsMarker(userMode) -> {
                            // With a null activity this branch does nothing, because the web view
                            // needs an activity to show in.
                            activity?.also {
                                if (showGuide) {
                                    // The guide payload carries a single boolean: whether the
                                    // withdraw amount fits within the current balance.
                                    DataCenter.getInstance().fetchBalanceWithdrawInfo { info ->
                                        if (info == null) {
                                            DramaCommonWebView.getInstance().show(it, JSONObject().apply {
                                                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
                                            })
                                            return@fetchBalanceWithdrawInfo
                                        }
                                        DataCenter.getInstance().getBalanceInfo { balanceInfo ->
                                            if (!DecimalMath.isGreater(info.amount, balanceInfo.balance.toString())) { // 可提现
                                                DramaCommonWebView.getInstance().show(it, JSONObject().apply {
                                                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                                                })
                                            } else {
                                                DramaCommonWebView.getInstance().show(it, JSONObject().apply {
                                                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
                                                })
                                            }
                                        }
                                    }
                                    // Leaves the also block so that the show(it, null) call below
                                    // does not also run while the guide flow is still waiting on
                                    // its callbacks.
                                    return@also
                                }
                                DramaCommonWebView.getInstance().show(it, null)
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Waits for the operate mode callback but ignores its value, so the callback always receives
     * DRAMA_TAG_MAIN_PAGE.
     */
    fun openFuLiPage(fuLiPage: (type: String) -> Unit) {
        OperateModeUtil.Companion.getInstance()
            .getOperateMode { fuLiPage(DRAMA_TAG_MAIN_PAGE) }
    }

    /**
     * An empty tag opens DRAMA_TAG_PAGE as is; any other tag is joined to it by a decoded
     * separator.
     */
    fun openDramaPage(tag: String) {
        val target =
            if (!TextUtils.isEmpty(tag)) DRAMA_TAG_PAGE + StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + tag else DRAMA_TAG_PAGE
        ARouter.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), target)
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
            .navigation()


    }

    /**
     * routeParam() is read when this is called, not at setup; the first boolean extra is false
     * here, while the withdraw and tag routes do not pass it.
     */
    fun openGuidePage() {
        ARouter.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                DRAMA_GUIDE_PAGE + StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + ComponentManager.Companion.getInstance().componentProvider().routeParam()
            )
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
            .navigation()
    }

    /**
     * Built in the same way as openGuidePage, from the invite route, with the same two boolean
     * extras.
     */
    fun openInvitePage() {
        ARouter.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                DRAMA_INVITE_PAGE + StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + ComponentManager.Companion.getInstance().componentProvider().routeParam()
            )
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
            .navigation()
    }
}
