/*
 * Turns a JSON payment result into a string. A non-null object sends one of its fields to the
 * success listener, and null sends fixed decoded text to the error listener.
 */
package com.syvetor.drama.innerbuy

import org.json.JSONObject
import unnamed.UiDataDecoder
import unnamed.ValueListener

internal class PayResultCallback(
    private val errorListener: ValueListener<String?>,
    private val successListener: ValueListener<String?>
) :
    ValueListener<JSONObject?> {
    override fun onValue(json: JSONObject?) {
        if (null != json) {
            successListener.onValue(json.optString( UiDataDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )))
        } else {
            errorListener.onValue( UiDataDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ))
        }
    }
}
