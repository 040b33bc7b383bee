/*
 * Gives the host a KsContentPage's fragment through GZKsContentPage.ContentPage; with no page, the
 * fragment is null.
 */
package com.hh.pangle.loader

import androidx.fragment.app.Fragment
import com.kwad.sdk.api.KsContentPage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage

/**
 * 快手短剧播放页
 */
class ContentPageWrapper(private val contentPage: KsContentPage?) : GZKsContentPage.ContentPage {
    override fun getFragment(): Fragment? = contentPage?.fragment
}
