package com.syvetor.basis.componentprovider.syh.bean

/** Kind of ad an ad info describes; [type] is the code the award requests send for it. */
enum class AInfoAdSourceType {
    ERROR, OTHER, REWARD_VIDEO, FULL_VIDEO, FEED, INTERACTION, SPLASH, BANNER, NOTIFICATION;

    val type: Int get() = ordinal
}
