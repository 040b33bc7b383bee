/*
 * Runs the drama home screen's login flow, loads and caches user info, and forwards DataCenter
 * results (history, user mode, balance, level and the default list) to the attached DramaHomeView.
 * Login proceeds from requestLogin to the account service login, then loginWithResult, then
 * loadUserInfo(false), and finally handleAuthInfo, which reports a display name. The loggedIn flag
 * is shared by requestLogin and handleAuthInfo and blocks a repeated login and a repeated bind
 * callback. Every view call uses view?., so callbacks arriving after destroy are ignored.
 */
package com.syvetor.drama.home

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.datacenter.DataCenter
import org.json.JSONObject
import unnamed.AppHelper
import unnamed.AuthInfo
import unnamed.BasePresenter
import unnamed.ConfigCache2
import unnamed.DramaHomeView
import unnamed.LoginCallback2
import unnamed.LoginResult
import unnamed.StringDecoder
import unnamed.ToastUtils2
import unnamed.LoginInfoCallback

class DramaHomePresenter : BasePresenter {
    /**
     * This flag is set only by handleAuthInfo when a user id is present, and cleared when the id
     * is missing.
     */
    private var loggedIn = false
    var view: DramaHomeView? = null

    override fun pause() {
    }

    override fun destroy() {
        view = null
    }

    override fun resume() {
    }

    fun requestLogin() {
        // Once a user id has been handled, the whole flow is skipped.
        if (loggedIn) {
            return
        }
        
        // Without overlay permission, a toast is shown and the account service is never called.
        if (!AppHelper.isOverlayPermissionGrantedFor(AppHelper.getApplication())) {
            ToastUtils2.showToast(AppHelper.getApplication(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }
        
        ComponentManager.getInstance().getAccountService().login(
            AppHelper.getApplication(),
            object : LoginCallback2 {
                override fun onSuccess(loginResult: LoginResult?) {
                    // A null result is reported with a toast and never reaches loginByResult.
                    if (loginResult == null) {
                        ToastUtils2.showToast(AppHelper.getApplication(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        return
                    }
                    loginWithResult(AppHelper.getApplication(), loginResult)
                }

                override fun onCancel() {
                    ToastUtils2.showToast(AppHelper.getApplication(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }

                override fun onError(errorMessage: String?) {
                    ToastUtils2.showToast(AppHelper.getApplication(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
            }
        )
    }

    fun requestDramaListHistory() {
        DataCenter.getInstance().requestAllDramaList { dramaList ->
            view?.dramaListHistoryCallback(dramaList)
        }
    }

    fun requestUserMode() {
        DataCenter.getInstance().getUserMode { userMode ->
            view?.userModeCallback(userMode)
        }
    }

    fun requestBalanceInfo() {
        DataCenter.getInstance().getBalanceInfo { balanceInfo ->
            view?.balanceInfoCallback(balanceInfo)
        }
    }

    fun checkAndRefreshUserLevel() {
        DataCenter.getInstance().getUserMode { userMode ->
            if (DataCenter.getInstance().containsMarker(userMode)) {
                DataCenter.getInstance().getUserExpAndLevel { view?.userLevelCallback(it) }
            }
        }
    }

    fun requestAllDramaListByHeatType() {
        DataCenter.getInstance().loadDramaListDefault {
            view?.allDramaListByHeatTypeCallback(it)
        }
    }

    private fun loginWithResult(context: Context, loginResult: LoginResult) {
        // On success, user info is requested without the cache. On failure, a toast is shown using
        // the context passed in.
        ComponentManager.getInstance().getAccountService().loginByResult(
            loginResult,
            { _ -> loadUserInfo(false) },
            { _ ->
                val errorMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                ToastUtils2.showToast(context, errorMessage)
            }
        )
    }

    // Uses the cached user info when allowed, otherwise requests it and caches the result
    fun loadUserInfo(useCache: Boolean) {
        // With useCache true, a non-empty cached value that parses to an AuthInfo skips the
        // request. An empty value, or a parse that returns null, falls through to getUserInfo.
        if (useCache) {
            val cacheParams = JSONObject().apply {
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
            val cacheValue = ConfigCache2.getValue(cacheParams)
            if (!TextUtils.isEmpty(cacheValue)) {
                val cachedAuthInfo = JSON.parseObject(cacheValue, AuthInfo::class.java)
                if (cachedAuthInfo != null) {
                    handleAuthInfo(cachedAuthInfo)
                    return
                }
            }
        }

        ComponentManager.getInstance().getAccountService().getUserInfo(
            object : LoginInfoCallback {
                override fun onSuccess(authInfo: AuthInfo?) {
                    // A null AuthInfo is neither cached nor handled, and onError does nothing, so
                    // in both cases the view gets no callback.
                    if (authInfo == null) {
                        return
                    }
                    val cacheParams = JSONObject().apply {
                        put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        // The AuthInfo is serialized with fastjson and rewrapped as an org.json
                        // object so it can be nested in the cache parameters.
                        put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), JSONObject(JSON.toJSONString(authInfo)))
                    }
                    // The value is stored before handling, so a later loadUserInfo(true) can read
                    // it back.
                    ConfigCache2.putValue(cacheParams)
                    handleAuthInfo(authInfo)
                }

                override fun onError(error: String?) {
                }
            },
            useCache
        )
    }

    private fun handleAuthInfo(authInfo: AuthInfo) {
        val userId = authInfo.userId
        // A null or empty id counts as logged out. The flag is reset so requestLogin can run
        // again, and the view receives an empty string.
        if (userId.isNullOrEmpty()) {
            if (loggedIn) {
                loggedIn = false
            }
            view?.userBindInfoCallback("")
        } else {
            // While logged in, further AuthInfo with an id is ignored, so the view hears about a
            // bound user only once until the id becomes empty.
            if (loggedIn) {
                return
            }
            loggedIn = true
            // The nickname is preferred. If it is null or empty, avatarUrl is passed instead; for
            // example, an empty nickName with an avatarUrl set yields the avatarUrl.
            val displayName = when {
                !authInfo.nickName.isNullOrEmpty() -> authInfo.nickName
                else -> authInfo.avatarUrl
            }
            view?.userBindInfoCallback(displayName)
        }
    }
}
