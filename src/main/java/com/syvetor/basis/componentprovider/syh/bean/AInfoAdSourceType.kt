package com.syvetor.basis.componentprovider.syh.bean

/** Kind of ad an ad info describes. */
enum class AInfoAdSourceType {
    ERROR, OTHER, REWARD_VIDEO, FULL_VIDEO, FEED, INTERACTION, SPLASH, BANNER, NOTIFICATION
}
