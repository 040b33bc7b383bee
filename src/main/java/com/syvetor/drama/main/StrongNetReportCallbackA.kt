/*
 * Reports a popup click for the stored drama item, but only when the callback is invoked with
 * true. A false value is ignored.
 */
package com.syvetor.drama.main

import unnamed.DramaEventReporter
import unnamed.DramaItem
import unnamed.StringDecoder

internal class StrongNetReportCallbackA(
    private val firstDrama: DramaItem
) : (Boolean) -> Unit {

    override fun invoke(it: Boolean) {
        if (it) {
            // Both event labels come from StringDecoder, and the stored drama item is the third
            // argument.
            DramaEventReporter.reportPopupClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                firstDrama
            )
        }
    }
}
