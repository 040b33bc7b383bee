/*
 * Injects DramaInnerBuyFragmentB's page-entry string and new-user flag from its fragment arguments
 * under decoded keys, each keeping its current value when its key is missing.
 */
package com.syvetor.drama.innerbuy

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.StringDecoder

class `DramaInnerBuyFragmentB$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target: DramaInnerBuyFragmentB = `object` as DramaInnerBuyFragmentB
        // Both reads assert arguments non-null, so a fragment with no Bundle throws
        // NullPointerException here.
        target.activityPageEntry = target.arguments!!.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), target.activityPageEntry)
        target.isNewUser = target.arguments!!.getBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), target.isNewUser)
    }
}
