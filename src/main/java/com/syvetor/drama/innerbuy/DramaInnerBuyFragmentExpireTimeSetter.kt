/*
 * Passes an expire-time string to DramaInnerBuyFragment's stayDialog, if that dialog exists.
 */
package com.syvetor.drama.innerbuy

class DramaInnerBuyFragmentExpireTimeSetter(private val fragment: DramaInnerBuyFragment) :
    Function1<String, Unit> {
    override fun invoke(p1: String) {
        fragment.stayDialog?.setExpireTime(p1)
    }
}
