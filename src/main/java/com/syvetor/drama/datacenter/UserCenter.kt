/*
 * Supplies the current user's account info, from a local cache when allowed or else from the
 * account service, and drives an interactive login. fetchUserInfo returns a cached AuthInfo parsed
 * from ConfigCache2 when useCache is set and an entry exists; otherwise it asks the account
 * service. The service's answer goes through UserInfoCallback, which writes it back to the cache
 * before handing it to the caller. requestUserInfo checks the overlay permission, runs login,
 * turns the LoginResult into a session via loginByResult and then fetches fresh info without the
 * cache. One shared instance comes from getInstance.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.syvetor.basis.componentprovider.ComponentManager
import org.json.JSONObject
import unnamed.AppHelper
import unnamed.AuthInfo
import unnamed.ConfigCache2
import unnamed.LoginCallback2
import unnamed.LoginInfoCallback
import unnamed.LoginResult
import unnamed.StringDecoder
import unnamed.ToastUtils2

class UserCenter {

    /**
     * useCache both allows the local shortcut here and is passed on to the account service's
     * getUserInfo.
     */
    fun fetchUserInfo(useCache: Boolean, callback: ((AuthInfo?) -> Unit)?) {
        if (useCache) {
            val userParam = JSONObject().apply {
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
            // The lookup is keyed by a JSON object; a null or empty result falls through to the
            // account service.
            val localValue = ConfigCache2.getValue(userParam)
            if (!TextUtils.isEmpty(localValue)) { //判断是否存在缓存
                // On a cache hit the stored JSON is parsed with fastjson and returned directly,
                // and the account service is not contacted.
                val authInfo = JSON.parseObject(localValue, AuthInfo::class.java)
                callback?.invoke(authInfo)
                return
            }
        }
        // Reached when useCache is false or nothing is cached; the reply comes back through
        // UserInfoCallback, which also refreshes the cache.
        ComponentManager.getInstance().getAccountService()
            .getUserInfo(UserInfoCallback(callback), useCache)
    }

    fun requestUserInfo(callback: ((AuthInfo?) -> Unit)?) {
        // Without overlay permission only a toast is shown, and the callback is never invoked.
        if (!AppHelper.isOverlayPermissionGrantedFor(AppHelper.getApplication())) {
            ToastUtils2.showToast(AppHelper.getApplication(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }
        ComponentManager.getInstance().getAccountService().login(
            AppHelper.getApplication(),
            object : LoginCallback2 {
                override fun onSuccess(i: LoginResult?) {
                    // A null login result shows a toast and leaves the callback uninvoked.
                    if (null == i) {
                        ToastUtils2.showToast(
                            AppHelper.getApplication(),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                        return
                    }
                    ComponentManager.getInstance().getAccountService()
                        .loginByResult(i, {
                            // Passing false skips the cache, so the freshly logged-in user's info
                            // is fetched and overwrites any older cached copy.
                            fetchUserInfo(false, callback)
                        }, {
                            ToastUtils2.showToast(
                                AppHelper.getApplication(),
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            )
                        })
                }

                // Cancel and error both show a toast and report null, so the caller can tell the
                // login did not complete.
                override fun onCancel() {
                    ToastUtils2.showToast(
                        AppHelper.getApplication(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    callback?.invoke(null)
                }

                override fun onError(s: String?) {
                    ToastUtils2.showToast(
                        AppHelper.getApplication(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    callback?.invoke(null)
                }

            }
        )

    }

    class UserInfoCallback(val callback: ((AuthInfo?) -> Unit)?) : LoginInfoCallback {
        override fun onSuccess(info: AuthInfo?) {
            // A null result returns without caching or invoking the callback.
            if (null == info) {
                return
            }
            val userParam =
                JSONObject().apply {
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    // The AuthInfo is serialized with fastjson and re-parsed into an org.json
                    // JSONObject so it can be nested in the cache request.
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), JSONObject(JSON.toJSONString(info)))
                }
            // The cache is written before the callback runs, so a later fetchUserInfo(true) sees
            // this value.
            ConfigCache2.putValue(userParam)
            callback?.invoke(info)
        }

        override fun onError(message: String?) {

        }
    }

    companion object {
        private val sessionKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private const val maxDuration = Long.MAX_VALUE
        private const val minDuration = Long.MIN_VALUE
        private const val defaultTimeoutMillis = 30000L
        private const val cacheExpireMillis = 10 * 60 * 1000L

        const val MODE_NORMAL = 1
        const val MODE_FORCE = 2

        /**
         * Kotlin's lazy is synchronized by default, so one instance is created on the first
         * getInstance call and shared afterwards.
         */
        private val dataCenter by lazy { UserCenter() }

        fun getInstance(): UserCenter {
            return dataCenter
        }
    }

}
