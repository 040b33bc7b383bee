/*
 * For each requested id, builds a DramaItem from the received list on the async executor and gives
 * it an episode list. Episodes 1 to totalEpisodes are first created with true. Then episodes named
 * in unlockEpisodes, and the first indexUnlock episodes, are swapped for versions created with
 * false. Episodes in finishedEpisodes are then flagged, the center's progress is updated, and the
 * collected items go to successCallback on the main thread. Ids whose drama or gzdpDrama is null
 * are left out of the result.
 */
package com.syvetor.drama.datacenter

import kotlin.jvm.internal.Lambda
import unnamed.ThreadUtils2
import unnamed.DramaItem
import unnamed.DramaItem.Episode
import unnamed.SetFactory
import unnamed.AsyncExecutor

internal class RequestDramaDetailLoader(
    private val dramaId: List<String>,
    private val center: DataCenter,
    private val successCallback: (List<DramaItem?>) -> Unit,
) : Lambda<Unit>(1), Function1<List<DramaItem?>, Unit> {
    override fun invoke(list: List<DramaItem?>) {
        AsyncExecutor.getInstance().post {
            val result = mutableListOf<DramaItem>()
            for (it in dramaId) {
                //先获取基本信息
                val drama = center.buildDramaInfo(it.toString(), list) ?: continue
                val gzDrama = drama.gzdpDrama ?: continue

                val total = gzDrama.totalEpisodes

                //组织剧集信息
                val episodes = SetFactory.newTreeSet<Episode>()
                // When total is 0 or less, the range is empty and no episodes are created.
                for (i in 1..total) episodes.add(Episode.create(i, true))

                //再组织被锁的剧集信息
                val lockedEpisodes = SetFactory.newTreeSet<Episode>()
                val validStr = drama.unlockEpisodes
                if (validStr != null) {
                    for (e in validStr) {
                        val l = e.split(*arrayOf<String>())
                        if (l.isEmpty()) continue
                        // An entry that does not parse as an Int throws NumberFormatException, and
                        // only that entry is skipped.
                        try {
                            if (l.size > 1) {
                                val start = l[0].toInt()
                                val end = l[1].toInt()
                                // When start is greater than end, nothing is added for this entry.
                                if (start <= end) {
                                    for (i in start..end)
                                        lockedEpisodes.add(Episode.create(i, false))
                                }
                                continue
                            }

                            lockedEpisodes.add(Episode.create(l[0].toInt(), false))
                        } catch (e: Exception) {
                            //do noting
                        }
                    }
                }
                //前indexUnlock集也并入
                drama.indexUnlock?.let {

                    for (i in 1..it) {
                        lockedEpisodes.add(Episode.create(i, false))
                    }

                }

                //对上述两部分作一下合并
                episodes.removeAll(lockedEpisodes)
                // Removing first is required because TreeSet.add keeps an element that is already
                // present and equal. Without it, the versions created with true would stay.
                episodes.addAll(lockedEpisodes)

                //展开数据
                val episodes3 = ArrayList<Episode>()
                // The list follows the TreeSet's order, and later lookups treat episode n as index
                // n - 1, so episode 3 is read at index 2.
                episodes3.addAll(episodes)
                drama.episodes = episodes3

                //我们再处理下已经看完的集
                val finished = drama.finishedEpisodes
                if (finished != null) for (e in finished) {
                    val l = e.split(*arrayOf<String>())
                    if (l.isEmpty()) continue
                    try {
                        if (l.size > 1) {
                            val start = l[0].toInt()
                            val end = l[1].toInt()
                            if (start <= end) for (i in start..end)
                                // If an episode number falls outside the list, the exception stops
                                // the rest of this range, but flags already set stay set.
                                episodes3[i - 1].finished = true
                            continue
                        }
                        episodes3[l[0].toInt() - 1].finished = true
                    } catch (e: Exception) {
                        //do noting
                    }
                }
                // Progress is updated only after the episodes and their finished flags are in
                // place.
                center.updateProgress(drama)
                result += drama
            }
            ThreadUtils2.runOnMainThreadNow {
                successCallback(result)
            }
        }
    }
}
