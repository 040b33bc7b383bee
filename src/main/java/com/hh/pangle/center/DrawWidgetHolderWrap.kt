package com.hh.pangle.center

import unnamed.DrawAdCallback

/**
 * 交给业务的draw页面控制：翻页、暂停、恢复转给加载器的页面
 */
class DrawWidgetHolderWrap(private val holder: DrawAdCallback.AdSlot) : DrawAdCallback.AdSlot by holder
