/*
 * Copies launch parameters from the DramaPlayActivity intent into the activity's fields,
 * implementing ARouter's ISyringe so the router can call inject on the activity. Each field is
 * read under a key built by StringDecoder.decode, and the field's existing value is the fallback.
 */
package com.syvetor.drama.play

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.StringDecoder

class `DramaPlayActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException unless target is a DramaPlayActivity, so no field is
        // set for any other target.
        target as DramaPlayActivity

        // A null extras bundle or a missing key leaves dramaId as it was, and the other string
        // fields behave the same way; the int fields pass their current value as the getIntExtra
        // default.
        target.dramaId = target.intent.extras?.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: target.dramaId

        target.from = target.intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), target.from)

        target.moduleName = target.intent.extras?.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: target.moduleName

        target.moduleOrder = target.intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), target.moduleOrder)

        target.searchKeywords = target.intent.extras?.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: target.searchKeywords

        target.continueEntrance = target.intent.extras?.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: target.continueEntrance

        target.dramaSourceType = target.intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), target.dramaSourceType)
    }
}
