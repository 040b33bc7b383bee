/*
 * Hands the page's award result to onResult only while the presenter still has an activity host;
 * otherwise the result is dropped.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaPage

/**
 * 红包广告关闭后领取红包，把结果交回
 */
class WatchRedEnvelopeClosed(
    private val presenter: DramaPlayPresenter,
    private val onResult: (String?) -> Unit,
) : (DramaPage) -> Unit {
    override fun invoke(page: DramaPage) {
        if (presenter.getActivityHost() != null) {
            onResult(page.awardResult)
        }
    }
}
