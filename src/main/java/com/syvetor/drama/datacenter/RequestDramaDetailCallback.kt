/*
 * On the main thread, passes the first element of the received list to successCallback, or null
 * when the list is null or empty.
 */
package com.syvetor.drama.datacenter

import kotlin.jvm.internal.Lambda
import unnamed.ThreadUtils2
import unnamed.DramaItem

internal class RequestDramaDetailCallback(
    private val successCallback: (DramaItem?) -> Unit,
) : Lambda<Unit>(1), Function1<List<DramaItem?>?, Unit> {
    override fun invoke(list: List<DramaItem?>?) {
        val it = successCallback

        ThreadUtils2.runOnMainThreadNow {
            val result = if (list == null || list.isEmpty()) null else list[0]
            it(result)
        }
    }
}
