package com.syvetor.drama.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** The tab mask starts to show: [call] runs first. */
internal class ShowTabMaskListener(private val call: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        call()
    }
}
