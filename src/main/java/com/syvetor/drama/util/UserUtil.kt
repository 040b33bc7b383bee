/*
 * Caches a user type code and a red-pocket flag fetched from DataCenter, and uses them to answer,
 * through callbacks, three questions: whether to show a new-user red pocket, whether the user is
 * in the withdraw-guide group, and which new-user guide to show. needShowNewUserRedPocket and both
 * operating-mode branches of needShowNewUserGuide write userType every time, but write
 * redPocketFlag only while it is null, so later calls can answer from memory. isNewUser caches its
 * answer in newUser the same way. Each isCodeN helper compares a type code with one fixed number.
 */
package com.syvetor.drama.util

import com.syvetor.drama.datacenter.DataCenter
import unnamed.StringDecoder

object UserUtil {

    var redPocketFlag: Boolean? = null
    var newUser: Boolean? = null
    /**
     * -1 means not fetched yet. isWithdrawGuideTestGroup checks for exactly -1, while
     * needShowNewUserRedPocket trusts only values above 0.
     */
    private var userType = -1
    var isNewUserGuideShown = false //是否重复进入都不要显示新手引导（仅限本次运行时生效）
    /**
     * Set by needShowNewUserGuide to 1, 2 or 3 depending on mode, flag and type, and stays 0 until
     * then.
     */
    var guideType = 0
    val logTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val instance: UserUtil
        get() = this


    /**
     * Answers from the cache only when redPocketFlag is set and userType is positive. For example,
     * a cached flag with userType 0 still triggers a fetch. A fetch keeps the first flag ever
     * stored but overwrites userType, and passes the fresh values on.
     */
    fun needShowNewUserRedPocket(callback: (Boolean, Int) -> Unit) {
        redPocketFlag?.let {
            if (userType > 0) {
                callback(it, userType)
                return
            }
        }
        DataCenter.instance.needShowNewUserRedPocket { flag, type ->
            if (redPocketFlag == null) {
                redPocketFlag = flag
            }
            userType = type
            callback(flag, type)
        }
    }

    /**
     * Reports true for type codes 1 to 4. With a cached type it answers at once. Otherwise it
     * fetches, but unlike needShowNewUserRedPocket it does not store the fetched type or flag.
     */
    fun isWithdrawGuideTestGroup( callback: (Boolean) -> Unit) {
        val userType = this.userType
        if (userType != -1) {
            callback(isCode1(userType) || isCode2(userType) || isCode3(userType) || isCode4(userType))
        } else {
            DataCenter.instance.needShowNewUserRedPocket { _, type ->
                val isWithdraw = isCode1(type) || isCode2(type) || isCode3(type) || isCode4(type)
                callback(isWithdraw)
            }
        }
    }

    /**
     * Runs the same 1-to-4 test as isWithdrawGuideTestGroup on a given code, with no fetch.
     */
    fun isWithdrawGuideUser(type: Int): Boolean {
        return isCode1(type) || isCode2(type) || isCode3(type) || isCode4(type)
    }

    fun needShowNewUserGuide(callback: (Boolean, Int) -> Unit) {
        if (isNewUserGuideShown) {//重复进入module不显示引导
            // Reports guide type 3 here without changing the guideType field.
            callback(false, 3)
            return
        }
        // Only the lottery-withdraw and VIP modes fetch user data; any other mode reports false
        // with guide type 0.
        OperateModeUtil.instance.getOperateMode { mode ->
            when (mode) {
                OperateModeUtil.MODE_LOTTERY_WITHDRAW -> {
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + redPocketFlag +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + guideType
                    DataCenter.instance.needShowNewUserRedPocket { flag, type ->
                        if (redPocketFlag == null) {
                            redPocketFlag = flag
                        }
                        userType = type
                        // The guide is shown by default and is hidden with guide type 3 when the
                        // flag is false or the type is 1, 5, 6 or 7; every other type gets guide
                        // type 2. For example, flag true with type 8 gives (true, 2), and type 6
                        // gives (false, 3).
                        var show = true
                        if (flag) {
                            if (isCode1(type)) {
                                guideType = 3
                                show = false
                            } else if (isCode4(type) || isCode9(type) || isCode11(type) || isCode10(type)) {
                                guideType = 2
                            } else if (!isCode5(type) && !isCode6(type) && !isCode7(type)) {
                                if (isCode8(type)) {
                                    guideType = 2
                                } else {
                                    guideType = 2
                                }
                            } else {
                                guideType = 3
                                show = false
                            }
                        } else {
                            guideType = 3
                            show = false
                        }
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val result = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + show +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + guideType
                        callback(show, guideType)
                    }
                }
                OperateModeUtil.MODE_VIP -> {
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + redPocketFlag +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + guideType
                    DataCenter.instance.needShowNewUserRedPocket { flag, type ->
                        if (redPocketFlag == null) {
                            redPocketFlag = flag
                        }
                        userType = type
                        // The guide is hidden by default and shown with guide type 2 only when the
                        // flag is true and the type is neither 3 nor 4. Types 3 and 4 give (false,
                        // 1), and a false flag gives (false, 3).
                        var show = false
                        if (flag) {
                            if (isCode3(type) || isCode4(type)) {
                                guideType = 1
                            } else {
                                guideType = 2
                                show = true
                            }
                        }else {
                            guideType = 3
                        }

                        callback(show, guideType)
                    }
                }
                else -> {
                    callback(false, 0)
                }
            }
        }
    }



    /**
     * Fetches only until an answer is cached; the second value from checkIsNewUser is ignored.
     */
    fun isNewUser(callback: (Boolean) -> Unit) {
        newUser?.let {
            callback(it)
            return
        }

        DataCenter.instance.checkIsNewUser { isNewUser, _ ->
            newUser = isNewUser
            callback(isNewUser)
        }
    }

    fun isCode2(code: Int): Boolean {
        return code == 2
    }

    fun isCode5(code: Int): Boolean {
        return code == 5
    }

    fun isCode11(code: Int): Boolean {
        return code == 11
    }

    fun isCode1(code: Int): Boolean {
        return code == 1
    }

    fun isCode9(code: Int): Boolean {
        return code == 9
    }

    fun isCode6(code: Int): Boolean {
        return code == 6
    }

    fun isCode7(code: Int): Boolean {
        return code == 7
    }

    fun isCode1004(code: Int): Boolean {
        return code == 1004
    }

    fun isCode10(code: Int): Boolean {
        return code == 10
    }

    fun isCode8(code: Int): Boolean {
        return code == 8
    }

    fun isCode1001(code: Int): Boolean {
        return code == 1001
    }

    fun isCode3(code: Int): Boolean {
        return code == 3
    }

    fun isCode1005(code: Int): Boolean {
        return code == 1005
    }

    fun isCode4(code: Int): Boolean {
        return code == 4
    }

    fun isCode2001(code: Int): Boolean {
        return code == 2001
    }

    fun isCode1002(code: Int): Boolean {
        return code == 1002
    }

    fun isCode1003(code: Int): Boolean {
        return code == 1003
    }
}
