package com.syvetor.drama.view

/** The ad a [DramaAdListener] was closed from by a click. */
class AdvertConfig
