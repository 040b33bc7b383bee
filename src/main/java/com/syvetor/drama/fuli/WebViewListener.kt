package com.syvetor.drama.fuli

import com.syvetor.web.view.QuanWebView

/** The welfare page has loaded: what waits for the welfare tab runs now. */
class WebViewListener : QuanWebView.WebViewListener {
    override fun onPageFinished(url: String?) {
        DramaFuliFragment.notifyFragmentLoaded()
    }
}
