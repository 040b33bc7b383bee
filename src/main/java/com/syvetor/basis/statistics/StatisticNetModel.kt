/*
 * Reports the user's progress to the statistics backend. It builds the endpoint from the
 * debug-dependent id prefix, adds the value to the full device info, and posts the body encoded by
 * DeviceInfoCollector. Replies go straight to the caller's Volley listeners.
 */
package com.syvetor.basis.statistics

import com.android.volley.Response
import org.json.JSONObject
import unnamed.AppContext2
import unnamed.DebugConfig
import unnamed.DeviceInfoCollector
import unnamed.HttpJsonClient
import unnamed.StringDecoder

/** The host's statistics requests: how far the user's progress has come, sent with the device info. */
class StatisticNetModel private constructor() {

    fun reportProgress(progress: Int, success: Response.Listener<JSONObject>, error: Response.ErrorListener) {
        // The debug flag feeds both the URL building and the body encoding, so switching the build
        // type changes both of them.
        val url = DeviceInfoCollector.buildIdString(
            DeviceInfoCollector.getIdPrefix(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            DebugConfig.isDebug()
        )
        val body = DeviceInfoCollector.getFullDeviceInfo(AppContext2.getContext())
        body.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), progress)
        HttpJsonClient.postEncodedRequest(url, DeviceInfoCollector.encodeJsonWithKey(body, DebugConfig.isDebug()), success, error)
    }

    companion object {
        private val instance = StatisticNetModel()

        @JvmStatic
        fun getInstance(): StatisticNetModel = instance
    }
}
