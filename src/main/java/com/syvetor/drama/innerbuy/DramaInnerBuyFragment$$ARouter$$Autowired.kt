/*
 * Copies the page-entry string from the fragment's arguments into DramaInnerBuyFragment when
 * ARouter injects it, keeping the current value when the key is absent.
 */
package com.syvetor.drama.innerbuy

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.StringDecoder

class `DramaInnerBuyFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target: DramaInnerBuyFragment = `object` as DramaInnerBuyFragment
        // arguments!! throws if the fragment was built without a Bundle.
        target.activityPageEntry = target.arguments!!.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), target.activityPageEntry)
    }
}
