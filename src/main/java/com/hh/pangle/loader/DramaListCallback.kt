/*
 * Turns the SDK's drama-list callback into one call of a plain Kotlin function per SDK response,
 * always passing a list of DramaScript that is empty on error or on a null result.
 */
package com.hh.pangle.loader

import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.IDPWidgetFactory
import unnamed.DramaScript

class DramaListCallback(val callback:(List<DramaScript>)->Unit): IDPWidgetFactory.DramaCallback {

    override fun onError(code: Int, msg: String?) {
        callback(emptyList())
    }

    override fun onSuccess(
        dpDramas: MutableList<DPDrama?>?,
        logData: MutableMap<String?, Any?>?
    ) {
        dpDramas?.let { dramas ->
            callback(
                dramas.mapNotNull {
                    // Null entries convert to null and are dropped from the list.
                    DramaLoader.converter.toDramaItem(it)
                })
            return
        }
        callback(emptyList())
    }
}
