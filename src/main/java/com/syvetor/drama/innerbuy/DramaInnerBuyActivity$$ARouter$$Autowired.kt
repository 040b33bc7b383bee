/*
 * Fills DramaInnerBuyActivity's activityPageEntry from its launch Intent extras under a decoded
 * key when ARouter injects the activity, after fetching SerializationService.
 */
package com.syvetor.drama.innerbuy

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.StringDecoder

class `DramaInnerBuyActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target: DramaInnerBuyActivity = `object` as DramaInnerBuyActivity
        // With no extras Bundle, or no entry for that key, the field keeps its existing value.
        target.activityPageEntry = if (target.intent.extras == null) target.activityPageEntry
        else target.intent.extras!!.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), target.activityPageEntry)
    }
}
