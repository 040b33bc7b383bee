/*
 * Embeds a content page from a third-party service in the home screen, with a wallet balance, a
 * withdraw button and a loading overlay over it. On view creation it labels the wallet area, shows
 * the overlay and asks DataCenter for the unlock config, then for the unlock status. Together
 * these set the episode limit for the page built by the service. That page's fragment goes into
 * the container and the overlay is hidden. Each resume asks the presenter for the balance, which
 * comes back through balanceInfoCallback.
 */
package com.syvetor.drama.home.kuaishou

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.HomeCallbacks
import unnamed.HomeView
import unnamed.StringDecoder
import unnamed.UserInfo2
import unnamed.UserManager

class DramaKSHomeFragment : BasePresenterFragment<DramaKSHomePresenter>(), HomeView, HomeCallbacks {
    private var ksTubePageFragment: Fragment? = null
    private val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Each getter calls findViewById on every read, so it is null whenever the view does not
     * exist, and writes made through ?. are then skipped.
     */
    private val myPocketTextTv: TextView?
        get() = view?.findViewById(R.id.my_pocket_text_tv)

    private val amountTv: TextView?
        get() = view?.findViewById(R.id.amount_tv)

    private val amountUnitTv: TextView?
        get() = view?.findViewById(R.id.amount_unit_tv)

    private val withdrawTv: TextView?
        get() = view?.findViewById(R.id.withdraw_tv)
    private val containerLayout: View?
        get() = view?.findViewById(R.id.container_layout)

    private val pageLoadingView: View?
        get() = view?.findViewById(R.id.page_loading)


    private fun initView() {
        myPocketTextTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        amountUnitTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        withdrawTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Opens the withdraw screen from the host activity, then reports the click to the
        // analytics SDK.
        withdrawTv?.setOnClickListener {
            DramaRouterPath.jumpToWithDrawPage(activity)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)

        }
    }


    private fun requestData() {

        // The status request starts only inside the config callback, so both values are known when
        // the limit is chosen.
        DataCenter.getInstance().unlockEpisodeConfigInfo { globalUnlockEpisode ->
            DataCenter.getInstance().requestUnlock { isUnlocked ->
                var limitNum = globalUnlockEpisode
                try {

                    // An unlocked user has no episode cap: a configured limit of 5, for example,
                    // is replaced by Int.MAX_VALUE.
                    if (isUnlocked) {
                        limitNum = Int.MAX_VALUE
                    }

                    val tubePageHelper: IThirdGGSdkService.DramaKSService =
                        ComponentManager.getThirdGGSdkService().getDramaKSService()
                    val page = tubePageHelper.createContentPage(context, UserManager.getInstance().userInfo.uid, limitNum, 1
                    ) { item ->
                        item?.let {
                            // The context is read when the item is clicked, and nothing opens if
                            // the fragment has been detached by then.
                            val context = context
                            if (context != null) {
                                DramaPlayActivity.openDramaPlayWithData(context, item)
                            }
                        }
                    }
                    var fragment = page.fragment

                    // Kept so that onResume can pass resume and visibility on to the embedded
                    // page.
                    ksTubePageFragment = fragment
                    fragment?.let {
                        // commitAllowingStateLoss lets the swap proceed even if the callback
                        // arrives after the state has been saved.
                        childFragmentManager.beginTransaction().replace(R.id.container_layout, it).commitAllowingStateLoss()
                    }
                } catch (e: Exception) {

                }

                // Runs after both success and a caught exception, so the overlay is hidden either
                // way.
                hideLoading()

            }
        }
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_ks_home_fragment
    }

    /**
     * Links the presenter and this view to each other, and the presenter keeps this reference
     * until destroy.
     */
    override fun newBasePresenter(): DramaKSHomePresenter {
        val presenter = DramaKSHomePresenter()
        super.presenter = presenter
        presenter.view = this
        return presenter
    }

    override fun balanceInfoCallback(balanceInfo: UserInfo2.BalanceInfo) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        amountTv?.text = balanceInfo.showBalance
    }

    override fun onResume() {
        super.onResume()

        // The child page only gets these calls while it is attached to this fragment.
        ksTubePageFragment?.let {
            if (it.isAdded) {
                ksTubePageFragment?.onResume()
                ksTubePageFragment?.setUserVisibleHint(true)
            }
        }
        presenter.requestBalanceInfo()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

    }

    override fun getDramaDataTop(): Int {
        // Falls back to 0 when there is no view.
        return containerLayout?.top ?: 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        showLoading()
        requestData()
    }

    override fun showLoading() {
        pageLoadingView?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        pageLoadingView?.visibility = View.GONE
    }
}
