/*
 * Reports a progress value to the server only when it exceeds the last value confirmed, and keeps
 * that value in memory and in the default MMKV store. reportIfNeeded compares against
 * loadLastReported and sends through StatisticNetModel. Only the success callback calls
 * saveLastReported, so a failed report changes nothing and the same value is tried again on the
 * next call.
 */
package unnamed

import com.android.volley.VolleyError
import com.syvetor.basis.statistics.StatisticNetModel
import com.tencent.mmkv.MMKV
import org.json.JSONObject

/**
 * 工具类 - 上报进度缓存 (ReportProgressStore)
 */
object ReportProgressStore {
    const val ERR_NETWORK = -2
    const val ERR_PARSE = -4
    val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val KEY_LAST_REPORTED: String =
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    const val ERR_TIMEOUT = -3
    const val ERR_UNKNOWN = -1
    /**
     * -5 means not yet read from MMKV; it is also the fallback when MMKV or the key is missing.
     */
    private var lastReported = -5

    private fun onReportError(i: Int, volleyError: VolleyError?) {
        val sb: StringBuilder =
            StringBuilder(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        sb.append(i)
    }

    fun reportIfNeeded(i: Int) {
        val sb: StringBuilder =
            StringBuilder(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        sb.append(i)
        sb.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        sb.append(
            loadLastReported()
        )
        // Example: with 3 stored, a call with 3 returns here and a call with 4 is sent.
        if (i <= loadLastReported()) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }
        // The catch only sees exceptions thrown while starting the request; Volley errors arrive
        // through the error callback.
        try {
            StatisticNetModel.getInstance()
                .reportProgress(i, { jSONObject -> onReportSuccess(i, jSONObject) }) { volleyError ->
                    onReportError(i, volleyError)
                }
        } catch (e: Exception) {
            e.getStackTrace()
            val sb2: StringBuilder =
                StringBuilder(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            sb2.append(e)
        }
    }

    /**
     * Reads MMKV only while the cached value is still -5, then serves the cached number.
     */
    private fun loadLastReported(): Int {
        if (lastReported == -5) {
            val defaultMMKV = MMKV.defaultMMKV()
            lastReported = (defaultMMKV?.getInt(
                KEY_LAST_REPORTED,
                -5
            ) ?: -5)
        }
        return lastReported
    }

    private fun onReportSuccess(i: Int, jSONObject: JSONObject?) {
        val sb: StringBuilder =
            StringBuilder(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        sb.append(i)
        saveLastReported(i)
    }

    private fun saveLastReported(i: Int) {
        lastReported = i
        val defaultMMKV = MMKV.defaultMMKV()
        defaultMMKV?.putInt(KEY_LAST_REPORTED, i)
        val sb: StringBuilder =
            StringBuilder(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        sb.append(i)
    }
}
