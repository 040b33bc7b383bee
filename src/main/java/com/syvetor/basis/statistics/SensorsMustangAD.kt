/*
 * Sends ad analytics events through SensorsDataTracker. Each track call builds one property object
 * from the holder's ad request and fires one event. The single instance is reached through
 * getInstance.
 */
package com.syvetor.basis.statistics

import org.json.JSONObject
import unnamed.AdHolder
import unnamed.SensorsDataTracker
import unnamed.StringDecoder

/** The host's ad statistics (AdManager): an ad's show, exposure and position, sent as analytics events. */
class SensorsMustangAD private constructor() {

    fun trackAdShow(holder: AdHolder?) {
        SensorsDataTracker.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), adProperties(holder))
    }

    fun trackAdExposure(holder: AdHolder?) {
        SensorsDataTracker.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), adProperties(holder))
    }

    fun trackAdPosition(holder: AdHolder?, adKey: String?) {
        val properties = adProperties(holder)
        // Position events add the ad key on top of the request properties that the other events
        // share.
        properties.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), adKey)
        SensorsDataTracker.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), properties)
    }

    private fun adProperties(holder: AdHolder?): JSONObject {
        val properties = JSONObject()
        // With no holder or no ad request the event is still sent, only with an empty property
        // object.
        val request = holder?.getAdRequest() ?: return properties
        properties.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), request.placementId)
        properties.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), request.positionId)
        return properties
    }

    companion object {
        private val instance = SensorsMustangAD()

        fun getInstance(): SensorsMustangAD = instance
    }
}
