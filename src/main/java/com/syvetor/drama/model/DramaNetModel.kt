/*
 * Builds and sends POST requests from one shared client. Each public method assembles a URL
 * through DeviceInfoCollector.buildIdString with a debug-dependent prefix, starts from the device
 * info JSON returned by getFullDeviceInfo, adds its own fields, encodes the body with
 * encodeJsonWithKey and hands it to sendPost. Several methods first wrap their event fields in a
 * separate JSON object, encrypt its text with the account token through encryptPayload, and send
 * the encryption timestamp alongside. sendPost then routes the request to HttpRequester or
 * HttpJsonClient by a substring of the URL, and the one instance comes from a lazily created
 * holder object.
 */
package com.syvetor.drama.model

import android.text.TextUtils
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import org.json.JSONArray
import org.json.JSONObject
import unnamed.AesCipher2
import unnamed.AppHelper
import unnamed.AppSettings
import unnamed.BaseApiClient
import unnamed.DebugConfig
import unnamed.DeviceInfoCollector
import unnamed.EventRecord
import unnamed.HttpJsonClient
import unnamed.HttpRequester
import com.android.volley.Response
import unnamed.StringDecoder

/**
 * Reached only through instance; the constructor hands BaseApiClient the application context, and
 * the class declares no mutable fields of its own.
 */
class DramaNetModel : BaseApiClient(AppHelper.getApplication()) {
    companion object {
        private val INSTANCE: DramaNetModel
            get() = Holder.INSTANCE
        /**
         * Reading this creates Holder's DramaNetModel on first use, and JVM class initialisation
         * makes that creation happen once even with concurrent callers.
         */
        val instance: DramaNetModel
            get() = INSTANCE
    }

    // Encrypts the payload with the user's token, using the timestamp as the extra parameter.
    private fun encryptPayload(payload: String, timestamp: Long): String {
        // Returns an empty string instead of throwing in three cases: empty payload, missing
        // token, or any exception from AesCipher2. Callers still put that empty string into the
        // body, so the request is sent with an empty encrypted field.
        if (TextUtils.isEmpty(payload)) {
            return ""
        }
        val token = ComponentManager.getInstance().getAccountService().getToken()
        if (TextUtils.isEmpty(token)) {
            return ""
        }
        try {
            // token!! cannot throw here, because TextUtils.isEmpty returns true for null and the
            // method has already returned in that case.
            return AesCipher2.encrypt(payload, token!!, timestamp.toString())
        } catch (ignored: Exception) {
        }
        return ""
    }

    /**
     * Packs the six event arguments into a JSON object, encrypts its text, and sends it with the
     * device info. The URL uses appKey as its third part, as in every other method here that
     * encrypts its payload.
     */
    fun postEvent(
        eventTime: Long,
        eventType: Int,
        eventCode: Int,
        eventName: String,
        eventValue: String,
        eventExtra: Int,
        success: Response.Listener<JSONObject>,
        error: Response.ErrorListener
    ) {
        val url = DeviceInfoCollector.buildIdString(
            DeviceInfoCollector.getIdPrefix(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            appKey,
            DebugConfig.isDebug()
        )
        val eventObj = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), eventTime)
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), eventType)
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), eventCode)
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), eventName)
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), eventValue)
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), eventExtra)
        }
        val body = DeviceInfoCollector.getFullDeviceInfo(mContext)
        // One timestamp serves both the encryption parameter and the plain field written below;
        // taking a second currentTimeMillis for either would make the two values differ.
        val timestamp = System.currentTimeMillis()
        body.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            encryptPayload(
                eventObj.toString(),
                timestamp
            )
        )
        body.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), timestamp)
        sendPost(url, DeviceInfoCollector.encodeJsonWithKey(body, DebugConfig.isDebug()), success, error)
    }

    /**
     * Sends the caller's array unchanged under one key of the device info body, with no encryption
     * and no timestamp.
     */
    fun postArray(
        array: JSONArray,
        success: Response.Listener<JSONObject>,
        error: Response.ErrorListener
    ) {
        val url = DeviceInfoCollector.buildIdString(
            DeviceInfoCollector.getIdPrefix(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            DebugConfig.isDebug()
        )
        val body = DeviceInfoCollector.getFullDeviceInfo(mContext)
        body.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), array)
        sendPost(url, DeviceInfoCollector.encodeJsonWithKey(body, DebugConfig.isDebug()), success, error)
    }

    /**
     * Fire-and-forget: the status and the constant 2 go into the body, and both the response and
     * any VolleyError reach handlers that do nothing, so the caller never learns the outcome.
     */
    fun sendCodeRequest(status: Int) {
        val url = DeviceInfoCollector.buildIdString(
            DeviceInfoCollector.getIdPrefix(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            DebugConfig.isDebug()
        )
        val body = DeviceInfoCollector.getFullDeviceInfo(mContext)
        body.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), status)
        body.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2)
        sendPost(
            url,
            DeviceInfoCollector.encodeJsonWithKey(body, DebugConfig.isDebug()),
            { discardJsonResult(it) },
            { discardVolleyError(it) })
    }

    /**
     * value is optional. With null, the object holds only the constant 1; with 4.5, it holds 1 and
     * 4.5 under a second key. Either form is encrypted before sending.
     */
    fun postWithOptionalValue(
        value: Double? = null,
        success: Response.Listener<JSONObject>,
        error: Response.ErrorListener
    ) {
        val url = DeviceInfoCollector.buildIdString(
            DeviceInfoCollector.getIdPrefix(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            appKey,
            DebugConfig.isDebug()
        )
        val logObj = JSONObject()
        logObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
        value?.let {
            logObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), it)
        }
        val body = DeviceInfoCollector.getFullDeviceInfo(mContext)
        val timestamp = System.currentTimeMillis()
        body.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            encryptPayload(
                logObj.toString(),
                timestamp
            )
        )
        body.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), timestamp)
        sendPost(url, DeviceInfoCollector.encodeJsonWithKey(body, DebugConfig.isDebug()), success, error)
    }

    /**
     * Like sendCodeRequest, it sends a single extra field and drops the result through
     * discardResponse and discardError.
     */
    fun postTypeRequest(resultType: Int) {
        val url = DeviceInfoCollector.buildIdString(
            DeviceInfoCollector.getIdPrefix(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            DebugConfig.isDebug()
        )
        val body = DeviceInfoCollector.getFullDeviceInfo(mContext)
        body.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            resultType
        )
        sendPost(
            url,
            DeviceInfoCollector.encodeJsonWithKey(body, DebugConfig.isDebug()),
            { discardResponse(it) },
            { discardError(it) })
    }

    /**
     * Sends the device info plus the fixed value 7 under one key, unencrypted.
     */
    fun postTypeSeven(
        success: Response.Listener<JSONObject>,
        error: Response.ErrorListener
    ) {
        val url = DeviceInfoCollector.buildIdString(
            DeviceInfoCollector.getIdPrefix(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            DebugConfig.isDebug()
        )
        val body = DeviceInfoCollector.getFullDeviceInfo(mContext)
        body.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 7)
        sendPost(url, DeviceInfoCollector.encodeJsonWithKey(body, DebugConfig.isDebug()), success, error)
    }

    /**
     * Same flow as postEvent, but reads the fields from an EventRecord and writes some of them
     * conditionally.
     */
    fun postRecord(
        record: EventRecord,
        success: Response.Listener<JSONObject>,
        error: Response.ErrorListener
    ) {
        val url = DeviceInfoCollector.buildIdString(
            DeviceInfoCollector.getIdPrefix(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            appKey,
            DebugConfig.isDebug()
        )
        val recordObj = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), record.eventTime)
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), record.eventType)
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), record.eventCode)
            // Name and value are written only as a pair. An empty or null name, or a null value,
            // leaves both out, while time, type, code and extra are always written.
            if (!TextUtils.isEmpty(record.eventName) && record.eventValue != null) {
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), record.eventName)
                put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    record.eventValue.toInt()
                )
            }
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), record.eventExtra)
        }
        val body = DeviceInfoCollector.getFullDeviceInfo(mContext)
        val timestamp = System.currentTimeMillis()
        body.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            encryptPayload(
                recordObj.toString(),
                timestamp
            )
        )
        body.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), timestamp)
        sendPost(url, DeviceInfoCollector.encodeJsonWithKey(body, DebugConfig.isDebug()), success, error)
    }

    override fun getFunName(): String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * A getter rather than a stored value, so the string is decoded again on every read.
     */
    private val appKey: String
        get() = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Writes its fields straight into the body without encryption. The send time comes from its
     * own currentTimeMillis call and is not tied to any encryption.
     */
    fun postLogEvent(
        userId: Int,
        eventType: Int,
        itemId: Int,
        remark: String?,
        success: Response.Listener<JSONObject>,
        error: Response.ErrorListener
    ) {
        val url = DeviceInfoCollector.buildIdString(
            DeviceInfoCollector.getIdPrefix(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            DebugConfig.isDebug()
        )
        val body = DeviceInfoCollector.getFullDeviceInfo(mContext)
        body.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), userId)
        body.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), eventType)
        body.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), itemId)
        body.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), System.currentTimeMillis())
        // Null and empty remarks are both left out, since TextUtils.isEmpty treats them alike.
        if (!TextUtils.isEmpty(remark)) {
            body.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), remark)
        }
        sendPost(url, DeviceInfoCollector.encodeJsonWithKey(body, DebugConfig.isDebug()), success, error)
    }

    /**
     * Sends only the encoded device info, with no fields of its own.
     */
    fun postPlain(
        success: Response.Listener<JSONObject>,
        error: Response.ErrorListener
    ) {
        val url = DeviceInfoCollector.buildIdString(
            DeviceInfoCollector.getIdPrefix(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            DebugConfig.isDebug()
        )
        val body = DeviceInfoCollector.encodeJsonWithKey(
            DeviceInfoCollector.getFullDeviceInfo(mContext),
            DebugConfig.isDebug()
        )
        sendPost(url, body, success, error)
    }

    fun postStringList(
        ids: List<String>,
        success: Response.Listener<JSONObject>,
        error: Response.ErrorListener
    ) {
        val url = DeviceInfoCollector.buildIdString(
            DeviceInfoCollector.getIdPrefix(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            appKey,
            DebugConfig.isDebug()
        )
        val body = DeviceInfoCollector.getFullDeviceInfo(mContext)
        // JSONArray(ids) keeps the list order. An empty list still sends an empty array rather
        // than omitting the key.
        val idArray = JSONArray(ids)
        body.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), idArray)
        sendPost(url, DeviceInfoCollector.encodeJsonWithKey(body, DebugConfig.isDebug()), success, error)
    }

    fun postWithFlag(
        flag: Boolean,
        success: Response.Listener<JSONObject>,
        error: Response.ErrorListener
    ) {
        val url = DeviceInfoCollector.buildIdString(
            DeviceInfoCollector.getIdPrefix(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            appKey,
            DebugConfig.isDebug()
        )
        val body = DeviceInfoCollector.getFullDeviceInfo(mContext)
        // Stays 0.0 when the setting cannot be parsed, so a bad value behaves like a missing one.
        var cachedValue = 0.0
        try {
            // A stored "3.5" becomes 3.5 and is sent. "abc" throws NumberFormatException, which is
            // swallowed. "-1" or "0" parse but fail the positive check below, so the field is
            // omitted.
            cachedValue = AppSettings.getInstance().readSettingString().toDouble()
        } catch (ignored: Exception) {
        }
        if (cachedValue > 0.0) {
            body.put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                cachedValue
            )
        }
        // flag is sent as the number 1 or 0, not as a JSON boolean.
        body.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            if (flag) 1 else 0
        )
        val params = DeviceInfoCollector.encodeJsonWithKey(body, DebugConfig.isDebug())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        sendPost(
            url,
            params,
            success,
            error
        )
    }

    /**
     * Encrypts an object holding only the constant 2, with the same timestamp pairing as
     * postEvent.
     */
    fun postTypeTwo(
        success: Response.Listener<JSONObject>,
        error: Response.ErrorListener
    ) {
        val url = DeviceInfoCollector.buildIdString(
            DeviceInfoCollector.getIdPrefix(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            appKey,
            DebugConfig.isDebug()
        )
        val logObj = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2)
        }
        val body = DeviceInfoCollector.getFullDeviceInfo(mContext)
        val timestamp = System.currentTimeMillis()
        body.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            encryptPayload(
                logObj.toString(),
                timestamp
            )
        )
        body.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), timestamp)
        sendPost(url, DeviceInfoCollector.encodeJsonWithKey(body, DebugConfig.isDebug()), success, error)
    }

    // Picks the HTTP client by what the URL contains.
    private fun sendPost(
        url: String,
        params: JSONObject,
        success: Response.Listener<JSONObject>,
        error: Response.ErrorListener
    ) {
        // URLs containing either decoded substring go to HttpRequester.sendRequest; every other
        // URL goes to HttpJsonClient.postEncodedRequest. success and error are passed unchanged to
        // whichever client is chosen.
        when {
            url.contains(
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ) -> HttpRequester.sendRequest(url, params, success, error)

            url.contains(
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ) -> HttpRequester.sendRequest(url, params, success, error)

            else -> HttpJsonClient.postEncodedRequest(url, params, success, error)
        }
    }

    /**
     * Success handler for postTypeRequest; the response is ignored.
     */
    private fun discardResponse(jsonObject: JSONObject) {

    }

    /**
     * Error handler for postTypeRequest; the error is ignored.
     */
    private fun discardError(volleyError: VolleyError) {

    }

    /**
     * Success handler for sendCodeRequest; the response is ignored.
     */
    private fun discardJsonResult(jsonObject: JSONObject) {

    }

    /**
     * Error handler for sendCodeRequest; the error is ignored.
     */
    private fun discardVolleyError(volleyError: VolleyError) {

    }

    /**
     * Holds the single instance. The object is initialised when Holder.INSTANCE is first read,
     * which defers creating the client until instance is used.
     */
    private object Holder {
        val INSTANCE: DramaNetModel = DramaNetModel()
    }
}
