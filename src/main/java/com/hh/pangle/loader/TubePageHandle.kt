/*
 * Gives the host a KsTubePage's fragment through GZKsContentPage.ContentPage; with no page,
 * getFragment returns null.
 */
package com.hh.pangle.loader

import androidx.fragment.app.Fragment
import com.kwad.sdk.api.KsTubePage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage

/**
 * 快手短剧封面列表页
 */
class TubePageHandle(private val tubePage: KsTubePage?) : GZKsContentPage.ContentPage {
    override fun getFragment(): Fragment? = tubePage?.fragment
}
