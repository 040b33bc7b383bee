/*
 * Passes drama data and the detail playback widget from the data layer to a DramaPlayView
 * listener. requestDramaDetail fetches a DramaItem and hands it to the listener. createDramaDetail
 * first asks DataCenter for a flag and status to pick the bottom margin, then has the drama
 * service build the widget and returns it through the listener. Whenever the listener is null,
 * these steps are skipped. The lifecycle overrides do nothing.
 */
package com.syvetor.drama.play.csj

import android.content.Context

import com.blankj.utilcode.util.SizeUtils
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter

import unnamed.BasePresenter
import unnamed.DeviceLogWriter
import unnamed.DimenUtil
import unnamed.DramaPlayView
import unnamed.DramaItem
import unnamed.StringDecoder

class CSJDramaPlayPresenter(var listener: DramaPlayView?) :
    BasePresenter {
    /**
     * Each margin is a dimension resource read in pixels and turned into dp, computed once when
     * the presenter is built.
     */
    private val dp10 = SizeUtils.px2dp(DimenUtil.getDimensionPx(R.dimen.gz_dp_10).toFloat())
    private val dp20 = SizeUtils.px2dp(DimenUtil.getDimensionPx(R.dimen.gz_dp_20).toFloat())
    private val dp62 = SizeUtils.px2dp(DimenUtil.getDimensionPx(R.dimen.gz_dp_62).toFloat())

    fun requestDramaDetail(dramaId: String) {
        DataCenter.instanceLazy.requestDramaDetail(dramaId) { dramaItem: DramaItem? ->
            DeviceLogWriter.writeLog(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            DeviceLogWriter.writeLog(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (listener == null)
            )
            // A null dramaItem is passed on unchanged, so the view must handle a failed lookup.
            listener?.requestDramaDetailResult(dramaItem)
        }
    }

    fun createDramaDetail(context: Context, dramaItem: DramaItem) {
        DataCenter.instanceLazy.isLotteryAndLevelWithdrawVersion { b: Boolean, status: Int ->
            var bottomMarginDP = dp20
            // The taller 62 margin is used only when the flag is true and status is exactly 2, for
            // example (true, 2). Cases such as (true, 1) or (false, 2) keep the 20 margin.
            if (b && status == 2) {
                bottomMarginDP = dp62
            }
            val dnPlayService = ComponentManager
                .getInstance()
                .getDramaService()
            // If the listener is gone or gives no drama listener, the labelled return leaves the
            // callback, and no widget is created.
            val detailListener = listener?.requestDramaDetailOnIGZDPDramaListener(dramaItem)
                ?: return@isLotteryAndLevelWithdrawVersion
            // The listener is read again when the widget callback fires, so a listener cleared in
            // the meantime gets nothing.
            dnPlayService.createDramaDetailWidget(
                context,
                dramaItem.gzdpDrama, dp10, bottomMarginDP, null,
                detailListener
            ) { widget ->
                listener?.requestDramaDetailResultDpWidget(
                    widget
                )
            }
        }
    }

    override fun resume() {

    }

    override fun pause() {

    }

    override fun destroy() {

    }
}
