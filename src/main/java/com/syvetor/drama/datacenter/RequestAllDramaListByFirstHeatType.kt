/*
 * Runs when the drama list arrives and, on the async executor, builds at most one DramaSummary
 * from the first drama type of the center's current session. It fills that summary's dramas
 * through center.fetchList, using the cache time, the type's ids and the received list. The result
 * list is then handed to the callback on the main thread.
 */
package com.syvetor.drama.datacenter

import android.os.SystemClock
import kotlin.jvm.internal.Lambda
import unnamed.ThreadUtils2
import unnamed.DramaItem
import unnamed.DramaSummary
import unnamed.StringDecoder
import unnamed.AsyncExecutor

internal class RequestAllDramaListByFirstHeatType(
    private val startElapsedRealtime: Long,
    private val center: DataCenter,
    private val cacheTime: Long,
    private val callback: (List<DramaSummary?>) -> Unit,
) : Lambda<Unit>(1), Function1<List<DramaItem?>, Unit> {
    override fun invoke(list: List<DramaItem?>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val elapsedRealtime = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (SystemClock.elapsedRealtime() - this.startElapsedRealtime)

        AsyncExecutor.getInstance().post {

            val result = mutableListOf<DramaSummary?>()

            //只取第一个热度类型下的数据
            val currentSession = center.currentSession
            // With no session, or a null or empty dramaTypes, nothing is added, but the callback
            // still fires with an empty list.
            if (currentSession != null && !currentSession.dramaTypes.isNullOrEmpty()) {

                //取出第一个
                val info = currentSession.dramaTypes[0]

                val detailBean = DramaSummary().apply {
                    typeId = info.typeId
                    typeName = info.typeName
                    dramas = center.fetchList(
                        cacheTime, info.dramaIds, info.typeId, info.typeName,
                        info.filterIds, list
                    )
                }

                result.add(detailBean)
            }

            // The result is built off the main thread, and the callback is only ever invoked from
            // the main thread.
            ThreadUtils2.runOnMainThreadNow {

                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val elapsedRealtime = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (SystemClock.elapsedRealtime() - this.startElapsedRealtime)

                callback(result)
            }
        }
    }
}
