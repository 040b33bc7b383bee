/*
 * Passes an expire-time string to the fragment's stayDialog, if one exists.
 */
package com.syvetor.drama.innerbuy

class DramaInnerBuyFragmentBExpireTimeSetter(private val fragment: DramaInnerBuyFragmentB) :
    Function1<String, Unit> {
    override fun invoke(p1: String) {
        fragment.stayDialog?.setExpireTime(p1)
    }
}
