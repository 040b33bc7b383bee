package com.syvetor.drama.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** The tab mask has faded out: [call] runs once it is gone. */
internal class HideTabMaskListener(private val call: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        call()
    }
}
