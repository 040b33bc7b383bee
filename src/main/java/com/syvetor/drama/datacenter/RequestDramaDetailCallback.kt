package com.syvetor.drama.datacenter

import kotlin.jvm.internal.Lambda
import unnamed.ThreadUtils2
import unnamed.DramaProgress

internal class RequestDramaDetailCallback(
    private val successCallback: (DramaProgress?) -> Unit,
) : Lambda<Unit>(1), Function1<List<DramaProgress?>?, Unit> {
    override fun invoke(list: List<DramaProgress?>?) {
        val it = successCallback

        ThreadUtils2.runOnMainThreadNow {
            val result = if (list == null || list.isEmpty()) null else list[0]
            it(result)
        }
    }
}
