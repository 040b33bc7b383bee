/*
 * Hooks for the draw-ad widget that supply a plain container view and ignore every ad event:
 * parameters, binding, show, error, close and complete are all no-ops.
 */
package com.syvetor.drama.review

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import unnamed.DrawAdCallback

internal class CSJVideoFragmentCallback : DrawAdCallback {

    /**
     * Builds a bare FrameLayout on the parent's context and does not attach it to the parent.
     */
    override fun createContainerView(parent: ViewGroup): View {
        return FrameLayout(parent.context)
    }

    override fun onParamsReady(extra: Map<String, Any>) {

    }

    override fun onViewBound(
        adView: View,
        adType: List<String>,
        position: Int,
        total: Int,
        cardInfo: DrawAdCallback.CardInfo,
        extra: Map<String, Any>,
    ) {
    }

    override fun onShow(extra: Map<String, Any>) {

    }

    override fun onError(code: Int, extra: Map<String, Any>?) {

    }

    override fun onClosed() {

    }

    override fun onComplete(extra: Map<String, Any>?) {

    }
}
