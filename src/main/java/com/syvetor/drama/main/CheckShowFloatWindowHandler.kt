/*
 * Shows the presenter's float window unless a guide is being shown with guideType 2, in which case
 * nothing is displayed.
 */
package com.syvetor.drama.main

import unnamed.StringDecoder

/**
 * 检查显示浮动窗口回调
 */
 class CheckShowFloatWindowHandler(private val presenter: DramaMainPresenter): (Boolean, Int)-> Unit{
    override fun invoke(showGuide: Boolean, guideType: Int) {
        if (showGuide && guideType == 2) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            // If dialogHost is null, the safe call skips this.
            presenter.dialogHost?.showFloatWindow()
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }
}
