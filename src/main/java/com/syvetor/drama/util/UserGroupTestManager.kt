/*
 * Holds one shared set of string settings and decides whether the current device falls in a test
 * group. Each string setting lives in a field backed by UsageCacheStore: its setter keeps the
 * value in memory and persists it when non-null, and its getter reads the store only while the
 * field is still null, then keeps what it got. The is...Matched checks pass one setting to
 * isValueInList, which compares the setting's split pieces with the device's check digit from
 * CheckDigitUtils. checkGroupTest makes a similar comparison on the device key, remembers its
 * answer, and records the group value that getGroupValue returns.
 */
package com.syvetor.drama.util

import android.text.TextUtils
import unnamed.CheckDigitUtils
import unnamed.StringDecoder
import unnamed.UsageCacheStore

/**
 * The constructor is private, so the only instance is the one handed out by getInstance.
 */
class UserGroupTestManager private constructor() {

    private var channelId: String? = null

    private var accountId: String? = null

    private var appKey: String? = null

    private var channelKey: String? = null

    private var versionName: String? = null

    private var tagList: String? = null

    private var userId: String? = null

    private var deviceKey: String? = null

    companion object {
        /**
         * With lazy's default mode the instance is built once, on the first getInstance call, and
         * that first build is synchronized.
         */
        private val userGroupTestManager: Lazy<UserGroupTestManager> = lazy { UserGroupTestManager() }

        fun getInstance(): UserGroupTestManager = userGroupTestManager.value
    }

    /**
     * Passing null clears only the field and leaves the persisted alias in place, so the next
     * getAccountId reloads the old value; every setter below behaves the same way with its own
     * cache slot.
     */
    fun setAccountId(accountId: String?) {
        this.accountId = accountId
        if (accountId != null) {
            UsageCacheStore.setCachedAlias(accountId)
        }
    }


    /**
     * A non-null value is kept after the first load; while the store also returns null, each call
     * reads the store again.
     */
    fun getAccountId(): String? {
        if (accountId == null) {
            accountId = UsageCacheStore.getCachedAlias()
        }
        return accountId
    }

    fun setChannelId(channelId: String?) {
        this.channelId = channelId
        if (channelId != null) {
            UsageCacheStore.setCachedUserId(channelId)
        }
    }


    fun getChannelId(): String? {
        if (channelId == null) {
            channelId = UsageCacheStore.getCachedUserId()
        }
        return channelId
    }

    fun setUserId(userId: String?) {
        this.userId = userId
        if (userId != null) {
            UsageCacheStore.setCachedToken(userId)
        }
    }


    fun getUserId(): String? {
        if (userId == null) {
            userId = UsageCacheStore.getCachedToken()
        }
        return userId
    }

    fun setTagList(tagList: String?) {
        this.tagList = tagList
        if (tagList != null) {
            UsageCacheStore.setCachedLabel(tagList)
        }
    }

    fun getTagList(): String? {
        if (tagList == null) {
            tagList = UsageCacheStore.getCachedLabel()
        }
        return tagList
    }

    fun setSessionId(sessionId: String?) {
        this.sessionId = sessionId
        if (sessionId != null) {
            UsageCacheStore.setCachedVersion(sessionId)
        }
    }


    fun getSessionId(): String? {
        if (sessionId == null) {
            sessionId = UsageCacheStore.getCachedVersion()
        }
        return sessionId
    }

    fun setVersionName(versionName: String?) {
        this.versionName = versionName
        if (versionName != null) {
            UsageCacheStore.setCachedChannel(versionName)
        }
    }


    fun getVersionName(): String? {
        if (versionName == null) {
            versionName = UsageCacheStore.getCachedChannel()
        }
        return versionName
    }

    fun setAppKey(appKey: String?) {
        this.appKey = appKey
        if (appKey != null) {
            UsageCacheStore.setCachedSession(appKey)
        }
    }


    fun getAppKey(): String? {
        if (appKey == null) {
            appKey = UsageCacheStore.getCachedSession()
        }
        return appKey
    }

    /**
     * Persisted through setCachedCode and read back with getCachedCode.
     */
    private var regionCode: String? = null


    fun setRegionCode(regionCode: String?) {
        this.regionCode = regionCode
        if (regionCode != null) {
            UsageCacheStore.setCachedCode(regionCode)
        }
    }


    fun getRegionCode(): String? {
        if (regionCode == null) {
            regionCode = UsageCacheStore.getCachedCode()
        }
        return regionCode
    }


    private var token: String? = null


    fun setToken(token: String?) {
        this.token = token
        if (token != null) {
            UsageCacheStore.setCachedSecret(token)
        }
    }


    fun getToken(): String? {
        if (token == null) {
            token = UsageCacheStore.getCachedSecret()
        }
        return token
    }

    /**
     * Declared here but already used by setSessionId and getSessionId above; it is persisted
     * through setCachedVersion.
     */
    private var sessionId: String? = null


    fun setChannelKey(channelKey: String?) {
        this.channelKey = channelKey
        if (channelKey != null) {
            UsageCacheStore.setCachedRegion(channelKey)
        }
    }


    fun getChannelKey(): String? {
        if (channelKey == null) {
            channelKey = UsageCacheStore.getCachedRegion()
        }
        return channelKey
    }


    fun setDeviceKey(deviceKey: String?) {
        this.deviceKey = deviceKey
        if (deviceKey != null) {
            UsageCacheStore.setCachedMarker(deviceKey)
        }
    }


    fun getDeviceKey(): String? {
        if (deviceKey == null) {
            deviceKey = UsageCacheStore.getCachedMarker()
        }
        return deviceKey
    }


    /**
     * Evaluated left to right and stops at the first true, so later checks, and their first store
     * reads, may not run at all.
     */
    fun isAnyMatched(): Boolean {
        return isVersionMatched() || isTagMatched() || isUserIdMatched() || isChannelIdMatched()
    }

    /**
     * Kept only in memory, so it starts as true in each new instance; isActive and isEnabled both
     * return it.
     */
    private var enabled = true

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun isActive(): Boolean {
        return enabled
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun isSupported(): Boolean {
        return true
    }


    fun isTagMatched(): Boolean {
        return isValueInList(getTagList())
    }

    fun isChannelIdMatched(): Boolean {
        return isValueInList(getChannelId())
    }

    fun isAppKeyMatched(): Boolean {
        return isValueInList(getAppKey())
    }

    /**
     * Checks the value from getRegionCode; the deviceKey field is read only by checkGroupTest.
     */
    fun isDeviceKeyMatched(): Boolean {
        return isValueInList(getRegionCode())
    }

    fun isUserIdMatched(): Boolean {
        return isValueInList(getUserId())
    }

    fun isTokenMatched(): Boolean {
        return isValueInList(getToken())
    }

    fun isVersionMatched(): Boolean {
        return isValueInList(getVersionName())
    }

    fun isChannelKeyMatched(): Boolean {
        return isValueInList(getChannelKey())
    }

    fun isSessionIdMatched(): Boolean {
        return isValueInList(getSessionId())
    }

    private var userGroupTestResult: Boolean? = null

    // 当前设备是否命中分组，命中时记录分组值
    fun checkGroupTest(): Boolean {
        // The first answer is kept for the life of the instance, so a setDeviceKey call made after
        // the first check does not change later results.
        if (userGroupTestResult != null) {
            return userGroupTestResult!!
        }
        val deviceKey = getDeviceKey()
        // A missing or empty device key ends the check as false, and that false is also kept.
        if (deviceKey == null) {
            userGroupTestResult = false
            return false //not test
        }
        if (deviceKey.isEmpty()) {
            userGroupTestResult = false
            return false
        }
        // The digit is compared as text, e.g. a digit of 7 becomes "7".
        val lastNumber = CheckDigitUtils.currentDeviceCheckDigit().toString()

        val test1Array = deviceKey.split(*arrayOf<String>())

        for (test1 in test1Array) {
            val arr = test1.split(*arrayOf<String>())
            // An entry matches when it has at least two parts and its first part equals the digit:
            // with digit "7", parts ["7", "45"] set groupValue to 45 and return true. A parse
            // exception is swallowed and the loop goes on to the next entry.
            if (arr.size > 1 && lastNumber == arr[0]) try {
                userGroupTestResult = true
                groupValue = arr[1].toInt() //在当前分组中
                return true
            } catch (e: Exception) {
            }
        }


        userGroupTestResult = false
        return false
    }

    /**
     * Returns false for null or empty input; otherwise the value is split by a pattern from
     * StringDecoder, trailing empty pieces are dropped, and each piece must equal the digit text
     * exactly, so with digit 3 the piece "3" matches but "03" does not.
     */
    fun isValueInList(value: String?): Boolean {
        if (value == null) return false
        if (TextUtils.isEmpty(value)) {
            return false
        }
        val lastNumber = CheckDigitUtils.currentDeviceCheckDigit().toString()

        try {
            val split = value.split(
                Regex(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
            ).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (s in split) {
                if (lastNumber == s) {
                    return true
                }
            }
        } catch (e: Exception) {
        }

        return false
    }

    /**
     * Gives 30 until checkGroupTest has recorded a parsed group value.
     */
    fun getGroupValue(): Int = groupValue ?: 30

    private var groupValue: Int? = null
}
