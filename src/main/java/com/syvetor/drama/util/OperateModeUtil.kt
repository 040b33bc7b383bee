/*
 * Works out two user operating-mode codes and keeps them for later calls: a displayed mode from
 * requestOperateMode and a real mode from requestRealOperateMode. Each response string is mapped
 * to one of the companion's integer constants. Checks that take a callback go through
 * getOperateMode or getRealOperateMode, while the synchronous checks read the shared companion
 * fields directly. getOperateMode also starts the real-mode lookup, so its first call fills both
 * fields. Nothing here resets either field, so the first mode found stays for the rest of the
 * process.
 */
package com.syvetor.drama.util

import androidx.annotation.IntDef
import com.syvetor.drama.datacenter.DataCenter
import unnamed.ThreadUtils2
import unnamed.StringDecoder

class OperateModeUtil {

    fun isOperateModeWeakNetEarn(b: (Boolean) -> Unit) {
        getOperateMode { mode -> b(mode == MODE_WEAK_NET) }
    }

    fun isOperateModeBigCashBack(b: (Boolean) -> Unit) {
        getOperateMode { mode -> b(mode == MODE_BIG_CASHBACK) }
    }

    /**
     * This reads the shared field synchronously, so it returns false until getOperateMode has
     * resolved the mode, even for a normal user.
     */
    fun isOperateModeNormal(): Boolean {
        return operateMode == MODE_NORMAL
    }

    fun isOperateModeVIP(b: (Boolean) -> Unit) {
        getOperateMode { mode -> b(mode == MODE_VIP) }
    }

    /**
     * Both conditions must hold: the resolved mode is MODE_LOTTERY_WITHDRAW and DataCenter reports
     * isLoaded; before the mode is resolved this returns false.
     */
    fun isOperateModeLotteryWithdraw(): Boolean {
        return operateMode == MODE_LOTTERY_WITHDRAW
                && DataCenter.getInstance().isLoaded
    }

    fun isCachedWeakNetEarnMode(): Boolean {
        return cachedOperateMode == MODE_WEAK_NET_EARN
    }

    fun isBigCashbackTryOutMode(b: (Boolean) -> Unit) {
        // The displayed mode is looked up and then discarded, so the answer depends only on the
        // real mode.
        getOperateMode { getRealOperateMode { realMode -> b(realMode == MODE_BIG_CASHBACK_TRY_OUT) } }
    }

    fun isOperateModeLotteryAndLevelWithdraw(b: (Boolean) -> Unit) {
        getOperateMode { mode -> b(mode == MODE_LOTTERY_WITHDRAW) }
    }

    fun isOperateModeLotteryAndLevelWithdraw2(b: (Boolean) -> Unit) {
        // Without the lottery-and-level version, b gets false and no mode lookup happens at all.
        DataCenter.getInstance().isLotteryAndLevelWithdrawVersion { isVersion ->
            if (isVersion) isOperateModeLotteryAndLevelWithdraw(b) else b(false)
        }
    }

    fun isOperateModeLotteryAndLevelWithdraw1(b: (Boolean) -> Unit) {
        DataCenter.getInstance().isLotteryAndLevelWithdrawVersion { isVersion -> b(isVersion) }
    }

    fun isCachedBigCashbackTryOutMode(): Boolean {
        return cachedOperateMode == MODE_BIG_CASHBACK_TRY_OUT
    }

    /**
     * f receives the displayed mode first and the real mode second; with a null f, both lookups
     * still run and fill the caches.
     */
    fun getAllOperateMode(f: ((Int, Int) -> Unit)? = null) {
        getOperateMode { t ->
            getRealOperateMode { realMode -> f?.invoke(t, realMode) }
        }
    }

    companion object {
        /**
         * These fields live in the companion, so every instance shares them; MODE_UNKNOWN means
         * not yet resolved and is the only state that triggers a request.
         */
        private var operateMode = MODE_UNKNOWN
        private var cachedOperateMode = MODE_UNKNOWN

        fun getInstance(): OperateModeUtil {
            return SingletonHolder.instance
        }

        @get:JvmName("instanceOf")
        val instance: OperateModeUtil
            get() = SingletonHolder.instance

        private const val MODE_UNKNOWN = 0
        //正常用户
        const val MODE_NORMAL = 1
        //大回流
        const val MODE_BIG_CASHBACK = 2
        //弱网试玩提现
        const val MODE_WEAK_NET = 3
        //弱网抽奖提现
        const val MODE_LOTTERY_WITHDRAW = 4
        //vip
        const val MODE_VIP = 5

        //大回流试玩提现
        const val MODE_BIG_CASHBACK_TRY_OUT = 6

        //弱网赚余额
        const val MODE_WEAK_NET_EARN = 7

    }

    /**
     * The cached value is returned when it is set; otherwise the response is tested against
     * decoded markers in a fixed order. A null or empty response becomes MODE_WEAK_NET, and no
     * match becomes MODE_NORMAL. Each branch writes the cache before calling b, and calls made
     * before the first response arrives each issue their own request.
     */
    fun getRealOperateMode(b: ((Int) -> Unit)? = null) {
        if (cachedOperateMode != MODE_UNKNOWN) {
            ThreadUtils2.runOnMainThread({ b?.invoke(cachedOperateMode) }, false)
            return
        }
        DataCenter.getInstance().requestRealOperateMode { value ->
            ThreadUtils2.runOnMainThread({
                if (value.isNullOrEmpty()) {
                    cachedOperateMode = MODE_WEAK_NET
                    b?.invoke(MODE_WEAK_NET)
                } else if (value.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    cachedOperateMode = MODE_BIG_CASHBACK_TRY_OUT
                    b?.invoke(MODE_BIG_CASHBACK_TRY_OUT)
                } else if (value.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    cachedOperateMode = MODE_WEAK_NET_EARN
                    b?.invoke(MODE_WEAK_NET_EARN)
                } else if (value.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    cachedOperateMode = MODE_WEAK_NET
                    b?.invoke(MODE_WEAK_NET)
                } else if (value.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    cachedOperateMode = MODE_LOTTERY_WITHDRAW
                    b?.invoke(MODE_LOTTERY_WITHDRAW)
                } else if (value.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    cachedOperateMode = MODE_VIP
                    b?.invoke(MODE_VIP)
                } else {
                    cachedOperateMode = MODE_NORMAL
                    b?.invoke(MODE_NORMAL)
                }
            }, false)
        }
    }


    fun isVipOperateModeActive(): Boolean {
        return operateMode == MODE_VIP
    }

    /**
     * This follows the same cache-then-request flow for operateMode. MODE_BIG_CASHBACK can only
     * come from an empty answer that isBigCashbackUser then confirms, never from a marker.
     */
    fun getOperateMode(b: (Int) -> Unit) {
        if (operateMode != MODE_UNKNOWN) {
            ThreadUtils2.runOnMainThread({ b(operateMode) }, false)
            return
        }
        DataCenter.getInstance().requestOperateMode { value ->
            ThreadUtils2.runOnMainThread({
                if (value.isNullOrEmpty()) {
                    // No configured mode: decide between big cashback and normal
                    DataCenter.getInstance().isBigCashbackUser { isBigCashback ->
                        if (isBigCashback) {
                            operateMode = MODE_BIG_CASHBACK
                            b(MODE_BIG_CASHBACK)
                        } else {
                            operateMode = MODE_NORMAL
                            b(MODE_NORMAL)
                        }
                    }
                } else if (value.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    operateMode = MODE_WEAK_NET
                    b(MODE_WEAK_NET)
                } else if (value.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    operateMode = MODE_LOTTERY_WITHDRAW
                    b(MODE_LOTTERY_WITHDRAW)
                } else if (value.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    operateMode = MODE_VIP
                    b(MODE_VIP)
                } else {
                    operateMode = MODE_NORMAL
                    b(MODE_NORMAL)
                }
            }, false)
        }
        // This runs on every call, including cache hits, with no callback, only to fill
        // cachedOperateMode for the cached real-mode checks.
        getRealOperateMode()
    }

    /**
     * The JVM initializes this object on first access, so getInstance and instance return the same
     * object.
     */
    object SingletonHolder {
        val instance = OperateModeUtil()
    }

    /**
     * This is a source-only type annotation that lets lint limit an Int to the listed constants,
     * as on isVipOperateMode's parameter.
     */
    @IntDef(
        MODE_UNKNOWN,
        MODE_NORMAL,
        MODE_BIG_CASHBACK,
        MODE_WEAK_NET,
        MODE_LOTTERY_WITHDRAW,
        MODE_VIP,
        MODE_BIG_CASHBACK_TRY_OUT,
        MODE_WEAK_NET_EARN
    )
    @Target(
        AnnotationTarget.TYPE
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class OperateMode

    /**
     * Unlike isVipOperateModeActive, this tests only its argument and never reads shared state.
     */
    fun isVipOperateMode(mode: @OperateMode Int): Boolean {
        return mode == MODE_VIP
    }
}
