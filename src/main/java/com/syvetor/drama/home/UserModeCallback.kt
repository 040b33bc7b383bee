package com.syvetor.drama.home

import com.syvetor.drama.constant.DramaRouterPath

/** The home's withdraw button: with the user's mode fresh, the user goes to the withdraw page. */
class UserModeCallback(private val fragment: DramaHomeFragment) : (String?) -> Unit {
    override fun invoke(userMode: String?) {
        fragment.userModeCallback(userMode)
        DramaRouterPath.jumpToWithDrawPage(fragment.activity)
    }
}
