/*
 * Builds the viewing history on the async executor. It walks center.getDramaList() and turns each
 * record into a DramaItem through buildDramaInfo against the received list. It copies the record's
 * viewing and episode fields onto that item and stops once 8 items are collected. The list, which
 * may be empty, is then delivered on the main thread.
 */
package com.syvetor.drama.datacenter

import kotlin.jvm.internal.Lambda
import unnamed.ThreadUtils2
import unnamed.DramaItem
import unnamed.AsyncExecutor

internal class RequestDramaListHistoryCallback(
    private val center: DataCenter,
    private val callback: (List<DramaItem>?) -> Unit,
) : Lambda<Unit>(1), Function1<List<DramaItem?>, Unit> {
    override fun invoke(it: List<DramaItem?>) {
        //调转到其它执行器，解析本地化数据
        AsyncExecutor.getInstance().post {
            val dramaList = mutableListOf<DramaItem>()
            run loop@{
                center.getDramaList()?.forEachIndexed { _, data ->
                    val drama = center.buildDramaInfo(data.dramaId, it)
                    // Records whose drama cannot be built are skipped but do not count toward the
                    // limit.
                    if (drama != null) {
                        drama.gzdpDrama!!.currentEpisode = data.lastViewNo
                        drama.lastViewNo = data.lastViewNo
                        drama.lastViewTime = data.lastViewTime
                        drama.unlockEpisodes = data.unlockEpisodes
                        drama.finishedEpisodes = data.finishedEpisodes
                        drama.lastViewTitle = data.lastViewTitle
                        dramaList += drama
                    }
                    //最多取8个
                    if (dramaList.size >= 8) {
                        // Leaves the run block, which ends the forEach, so no record after the 8th
                        // built item is processed.
                        return@loop
                    }
                }
            }
            ThreadUtils2.runOnMainThreadNow { callback.invoke(dramaList) }
        }
    }
}
