package com.syvetor.drama.mine

import com.syvetor.web.view.QuanWebView

/** The mine page has loaded: what waits for the mine tab runs now. */
class QuanWebViewCallback : QuanWebView.WebViewListener {
    override fun onPageFinished(url: String?) {
        DramaMineFragment.notifyFragmentLoadFinish()
    }
}
