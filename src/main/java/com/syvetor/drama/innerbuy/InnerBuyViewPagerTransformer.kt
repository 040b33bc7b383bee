/*
 * Scales ViewPager2 pages by their offset from the centered page. A page is full size at 0,
 * shrinks linearly to 0.7 at one page away and stays at 0.7 beyond that. Pages left of center
 * pivot on their right edge and pages to the right pivot on their left edge, so shrunk neighbours
 * stay against the center page.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class InnerBuyViewPagerTransformer : ViewPager2.PageTransformer {

    private val mMinScale = 0.7f
    private val mDefaultScale = 1.0f

    override fun transformPage(view: View, position: Float) {
        val width: Int = view.width
        view.pivotY = (view.height / 2).toFloat()
        view.pivotX = (width / 2).toFloat()
        when {
            position < -1 -> {
                view.scaleX = mMinScale
                view.scaleY = mMinScale
                view.pivotX = width.toFloat()
            }

            position <= 1 -> {
                if (position < 0) {
                    // For example, position -0.5 gives 0.5 × 0.3 + 0.7 = 0.85.
                    val scaleFactor: Float = (position + 1) * (1 - mMinScale) + mMinScale
                    view.scaleX = scaleFactor
                    view.scaleY = scaleFactor
                    view.pivotX = width.toFloat()
                } else {
                    val scaleFactor: Float = (1 - position) * (1 - mMinScale) + mMinScale
                    view.scaleX = scaleFactor
                    view.scaleY = scaleFactor
                    view.pivotX = 0f
                }
            }
            else -> {
                view.pivotX = 0f
                view.scaleX = mMinScale
                view.scaleY = mMinScale
            }
        }
    }
}
