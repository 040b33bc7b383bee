package com.syvetor.drama.web

/** A screen area (in dp) where the floating H5 page takes the touches itself, as the page reports it. */
class DisableTouchAreaBean {
    var x: Float = 0f
    var y: Float = 0f
    var w: Float = 0f
    var h: Float = 0f
}
