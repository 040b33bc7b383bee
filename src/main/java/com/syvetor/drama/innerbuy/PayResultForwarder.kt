/*
 * Reduces a JSON payment result to one string for a single listener: a field of the object, or
 * fixed text when the object is null.
 */
package com.syvetor.drama.innerbuy

import org.json.JSONObject
import unnamed.UiDataDecoder
import unnamed.ValueListener

internal class PayResultForwarder(private val listener: ValueListener<String?>) :
    ValueListener<JSONObject?> {
    override fun onValue(json: JSONObject?) {
        if (null != json) {
            // optString returns an empty string if the field is missing.
            listener.onValue(json.optString( UiDataDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )))
        } else {
            listener.onValue( UiDataDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ))
        }
    }
}
