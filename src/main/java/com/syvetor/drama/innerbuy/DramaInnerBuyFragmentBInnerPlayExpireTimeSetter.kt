/*
 * Passes an expire-time string to the fragment's dramaInnerPlayStayDialog, skipping it when null.
 */
package com.syvetor.drama.innerbuy

class DramaInnerBuyFragmentBInnerPlayExpireTimeSetter(private val fragment: DramaInnerBuyFragmentB) :
    Function1<String, Unit> {
    override fun invoke(p1: String) {
        fragment.dramaInnerPlayStayDialog?.setExpireTime(p1)
    }
}
