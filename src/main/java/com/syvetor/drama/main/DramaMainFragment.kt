/*
 * Runs the drama app's main screen: a tab bar in a RecyclerView tied to a ViewPager2 of tab
 * fragments, plus the overlays of the new-user flow (tip masks, loading views, unlock and success
 * dialogs, guide and inner-buy fragments) and a floating web window. DramaMainPresenter drives the
 * flow by calling back through the NewUserDialogHost methods, since newBasePresenter makes this
 * fragment its dialogHost. EventBus events, registered in onViewCreated, switch tabs, fade the tab
 * mask and trigger the guide. Overlays are added to the root ViewGroup or to R.id.fra_container,
 * and each field is cleared on removal so onBackPressed can tell which overlay should take the
 * back press.
 */
package com.syvetor.drama.main

import android.animation.Animator
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.fuli.DramaFuliFragment
import com.syvetor.drama.guide.GuideViewFragment
import com.syvetor.drama.innerbuy.AbDramaInnerBuyFragment
import com.syvetor.drama.innerbuy.DramaInnerBuyFragment
import com.syvetor.drama.innerbuy.DramaInnerBuyFragmentB
import com.syvetor.drama.play.DoubleItRedEnvelopeView
import com.syvetor.drama.play.DoubleItSuccessRedEnvelopeViewDialog
import com.syvetor.drama.play.UnlockDramaDialog
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.TabSwitchUtil
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.view.DramaAdLoadingView
import com.syvetor.drama.view.NewUserRedPocketLoadingView
import com.syvetor.drama.view.NewUserRedPocketLoadingView2
import com.syvetor.drama.view.NewUserTipUnlockSuccessView
import com.syvetor.drama.view.NewUserTipView
import com.syvetor.drama.web.DramaCommonWebView
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ThreadUtils2
import unnamed.BalanceRefreshEvent
import unnamed.DramaEventReporter
import unnamed.EventTracker
import unnamed.FragmentState
import unnamed.FragmentUtils
import unnamed.HomeCallbacks
import unnamed.ListEventHandler
import unnamed.MainEventHandler
import unnamed.NewUserDialogHost
import unnamed.RedPackBean
import unnamed.RedPocketAward
import unnamed.RedPocketDialogData
import unnamed.RedPocketSuccessDialog
import unnamed.StatusBarHelper
import unnamed.StringDecoder
import unnamed.TabEventHandler
import unnamed.ValueListener

/**
 * ARouter registers this fragment under this path, so other modules can build it by path without a
 * compile-time reference.
 */
@Route(path = "/Drama/DramaMainFragment")
class DramaMainFragment : BasePresenterFragment<DramaMainPresenter>(), NewUserDialogHost {
    /**
     * Guide-trigger event parked by newUserRedPocketMaskEvent when it arrives before
     * checkShowGuide has released the guide; checkShowGuide shows the guide with it later.
     */
    private var mDramaHolderBUIDone: MainEventHandler? = null
    /**
     * Looked up in the current view on every access, so it is null before the view exists and
     * after it is destroyed; every caller uses safe calls.
     */
    private val viewPager: ViewPager2?
        get() = view?.findViewById(R.id.view_pager)
    private val weatherTabContainer: RecyclerView?
        get() = view?.findViewById(R.id.weather_tab_container)
    private val tabContainerMask: View?
        get() = view?.findViewById(R.id.tab_container_mask)

    //新手引导页加载动画
    private var newUserRedPocketLoadingView: NewUserRedPocketLoadingView? = null
    /**
     * Second loading view, shown and removed by its own pair of methods independently of
     * newUserRedPocketLoadingView.
     */
    private var newUserRedPocketLoadingView2: NewUserRedPocketLoadingView2? = null
    //看广告加载动画
    private var dramaAdLoadingView: DramaAdLoadingView? = null
    //解锁弹窗
    private var newUserRedPocketDialog: UnlockDramaDialog? = null
    /**
     * Built on first access with requireActivity(), so that first access must happen while the
     * fragment is attached. The one instance is reused for every award, and setData replaces the
     * previous content.
     */
    internal val newUserRedPocketSuccessDialog: RedPocketSuccessDialog by lazy {
        RedPocketSuccessDialog(requireActivity())
    }

    /**
     * Bound from the layout in onViewCreated; internal, so other code in this module can reach it.
     */
    internal var doubleItRedEnvelopeView: DoubleItRedEnvelopeView? = null
    /**
     * Built on the first showDoubleItSuccessRedEnvelopeViewDialog call that has a context, then
     * reused; its apply block runs only on that first build.
     */
    private var doubleItSuccessRedEnvelopeViewDialog: DoubleItSuccessRedEnvelopeViewDialog? = null
    // 新手引导的蒙层
    private var newUserTipView: NewUserTipView? = null
    /**
     * Non-null only while the unlock-success mask is attached; onBackPressed relies on this to
     * route back presses to it.
     */
    private var newUserTipUnlockSuccessView: NewUserTipUnlockSuccessView? = null
    /**
     * Created once by showGuideViewFragment and kept, so later calls add the same instance.
     */
    private var guideViewFragment: GuideViewFragment? = null
    /**
     * Non-null from goToInnerBuyPage until the page's result callback removes it, which lets
     * onBackPressed forward back presses to it.
     */
    private var innerBuyFragment: AbDramaInnerBuyFragment<*>? = null

    /**
     * Cached by the getter below; the first listener created is returned on every later call.
     */
    private var showTabMaskAnimationListener: Animator.AnimatorListener? = null
    /**
     * Created by the first getHideTabMaskAnimationListener call and returned unchanged afterwards,
     * so the callback given on that first call is the one kept.
     */
    private var hideTabMaskAnimationListener: Animator.AnimatorListener? = null

    /**
     * Index of the selected pager page, written in onPageSelected; tabMaskEvent,
     * pageChangeForFloatWindow and onBackPressed read it to find the visible tab fragment. It
     * starts at 0, which is the page ViewPager2 shows first.
     */
    private var selectedPosition = 0

    /**
     * Set by checkShowGuide when no guide event has been parked yet, so that
     * newUserRedPocketMaskEvent shows the guide at once instead of parking it.
     */
    private var isCanShowGuide: AtomicBoolean = AtomicBoolean(false)

    /**
     * Tab bar adapter, created in showTabPage; refreshTabUI uses it to redraw only the tabs whose
     * selection changed.
     */
    private var tabAdapter: MainTabAdapter? = null

    /**
     * One half of a handshake with newUserRedPocketMaskEvent: if an event is already parked, the
     * guide is shown now; otherwise the flag is raised so that the event path shows it on arrival.
     * Both sides lock on this fragment, so a check and a park cannot interleave and leave the
     * guide unshown. Example: event first, then it is parked, and checkShowGuide shows it;
     * checkShowGuide first, then the flag is true, and the later event shows directly.
     */
    private fun checkShowGuide() {
        synchronized(this) {
            val mDramaHolderBUIDone = this.mDramaHolderBUIDone
            if (mDramaHolderBUIDone != null) {
                showGuideViewFragment(mDramaHolderBUIDone)
            } else {
                isCanShowGuide.set(true)
            }
        }
    }

    /**
     * Adds the inner-buy page on top of the tabs in R.id.fra_container and caps it at RESUMED. Its
     * result callback removes it and clears the field. A false status also makes the presenter
     * re-check the new-user tip. commitAllowingStateLoss lets the transactions run even after
     * state is saved, in which case the change is not restored.
     */
    override fun goToInnerBuyPage(isNewUser: Boolean) {
        // Captured once, so the result callback removes the page through the same manager that
        // added it.
        val fragmentManager = parentFragmentManager
        if (isNewUser) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        val innerBuyFragment = innerBuyFragment(isNewUser)
        this.innerBuyFragment = innerBuyFragment
        innerBuyFragment.setMInnerBuyCallback(object : AbDramaInnerBuyFragment.OnResult {
            override fun onResult(fragment: Fragment, status: Boolean) {
                if (!status) {
                    presenter.checkNewUserTip()
                }
                fragmentManager.beginTransaction().remove(innerBuyFragment).commitAllowingStateLoss()
                this@DramaMainFragment.innerBuyFragment = null
            }
        })
        // The max lifecycle is set in the same transaction as the add, so the page can reach
        // RESUMED as soon as it is attached.
        fragmentManager.beginTransaction().add(R.id.fra_container, innerBuyFragment)
            .setMaxLifecycle(innerBuyFragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()
    }

    /**
     * Returns the cached page if one exists; otherwise builds one through ARouter.
     * UserGroupTestManager.isAnyMatched picks the route: true gives DramaInnerBuyFragmentB, false
     * gives DramaInnerBuyFragment. The task name and the isNewUser flag are passed as arguments.
     * isNewUser matters only at build time, because a cached page is returned as is.
     */
    private fun innerBuyFragment(isNewUser: Boolean): AbDramaInnerBuyFragment<*> {
        if (innerBuyFragment == null) {
            val taskName = if (isNewUser) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            // The casts are unchecked at compile time: a route that yields another type, or null,
            // throws here instead of returning.
            innerBuyFragment = if (UserGroupTestManager.getInstance().isAnyMatched()) {
                ARouter.getInstance()
                    .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), taskName)
                    .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), isNewUser)
                    .navigation() as DramaInnerBuyFragmentB
            } else {
                ARouter.getInstance()
                    .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), taskName)
                    .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), isNewUser)
                    .navigation() as DramaInnerBuyFragment
            }
        }
        // Non-null here, because the branch above assigned the field whenever it was null, and a
        // failed navigation would already have thrown.
        return innerBuyFragment!!
    }

    /**
     * This method and its pause/start siblings call the dialog on the main thread, and do nothing
     * while the dialog has not been created yet.
     */
    override fun resumeNewUserRedPocketDialogOpenTimber() {
        ThreadUtils2.runOnMainThreadNow {
            newUserRedPocketDialog?.resumeOpenTimber()
        }
    }

    override fun pauseNewUserRedPocketDialogOpenTimber() {
        ThreadUtils2.runOnMainThreadNow {
            newUserRedPocketDialog?.pauseOpenTimber()
        }
    }

    /**
     * The timer is enabled before checkStartOpenTimber runs, so that the check sees the flag set.
     */
    override fun startNewUserRedPocketDialogOpenTimber() {
        ThreadUtils2.runOnMainThreadNow {
            newUserRedPocketDialog?.enableStartOpenTimber(true)
            newUserRedPocketDialog?.checkStartOpenTimber()
        }
    }

    /**
     * A dialog that was never created counts as dismissed, as does one that is no longer showing.
     */
    override fun newUserRedPocketDialogIsDismiss(): Boolean {
        return newUserRedPocketDialog?.isShowing != true
    }

    /**
     * Builds the unlock dialog once, on the main thread, and returns without effect when the
     * fragment has no activity. Each call then re-applies enableOpenTimber and shows the same
     * dialog. The three runnables are wired only on that first build.
     */
    override fun showNewUserRedPocketDialog(enableOpenTimber: Boolean) {
        ThreadUtils2.runOnMainThreadNow {
            val activity = activity ?: return@runOnMainThreadNow
            if (null == newUserRedPocketDialog) {
                newUserRedPocketDialog = UnlockDramaDialog(activity)
                newUserRedPocketDialog?.enableBackPressedCancel = true
                // Open by the user: reports the click, then overlays the ad loading view, whose
                // result callback claims the award.
                newUserRedPocketDialog?.openRunnable = Runnable {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    DramaEventReporter.reportPopupClick(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        null)
                    showAdLoadingAnimatorView()
                }
                // Timer expiry takes the same path as an open click, reporting and then showing
                // the ad loading view.
                newUserRedPocketDialog?.openTimeOutRunnable = Runnable {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    DramaEventReporter.reportPopupClick(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        null)
                    showAdLoadingAnimatorView()
                }
                // Back press on the dialog reports the click and claims the award at once through
                // presenter.receiveAward(true), without the ad loading view.
                newUserRedPocketDialog?.backPressedRunnable = Runnable {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    DramaEventReporter.reportPopupClick(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        null)
                    presenter.receiveAward(true)
                    // The callback is empty, so only the request is made here and its result is
                    // not used.
                    DataCenter.getInstance().getWithdrawGuideTest { }
                }
            }

            newUserRedPocketDialog?.enableStartOpenTimber(enableOpenTimber)
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            newUserRedPocketDialog?.show(null, null, 1)
            DramaEventReporter.reportPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
        }
    }

    /**
     * Cached answer of TabSwitchUtil.isNeedShowSwitchAd: null until the first answer arrives, then
     * reused so that later switches skip the query.
     */
    private var needShowSwitchAd: Boolean? = null
    /**
     * For positions above 0, switch ads are disabled in TabSwitchUtil. Then either the query is
     * made once, or the cached true answer asks TabSwitchUtil to show an ad tagged with the tab
     * fragment's simple class name. Position 0 re-enables switch ads. Example: the first switch to
     * tab 2 disables, queries, and on true shows an ad for tab 2's fragment. A later switch to tab
     * 1 uses the cached true directly. Going back to 0 enables again.
     */
    private fun checkShowSwitchAd(position: Int) {
        if (position > 0) {
            TabSwitchUtil.instance.setSwitchAdEnabled(false)
            if (null == needShowSwitchAd) {
                TabSwitchUtil.instance.isNeedShowSwitchAd { status ->
                    needShowSwitchAd = status
                    if (status) {
                        // position is the one captured when the query started, so the answer is
                        // applied to that tab even if the user has moved on.
                        val fragment = (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(position)
                        activity?.let {
                            TabSwitchUtil.instance.checkShowSwitchAd(it, fragment?.javaClass?.simpleName ?: "")
                        }
                    }
                }
            } else if (true == needShowSwitchAd) {
                val fragment = (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(position)
                activity?.let {
                    TabSwitchUtil.instance.checkShowSwitchAd(it, fragment?.javaClass?.simpleName ?: "")
                }
            }
        } else {
            if (position == 0) {
                TabSwitchUtil.instance.setSwitchAdEnabled(true)
            }
        }
    }

    /**
     * Set at the end of showNewUserTip; onResume reports the page to the float window only after
     * that.
     */
    private var checkTipShowFinish = false
    /**
     * Sticky, so EventBus also delivers the last posted TabEventHandler on registration, and a tab
     * request posted before onViewCreated still switches the tab. The first matching substring
     * wins. ViewPager2 clamps an index past the last page and ignores the call while no adapter is
     * set.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    fun mainTransitEvent(event: TabEventHandler) {
        val tab = event.tabName
        if (tab.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            viewPager?.setCurrentItem(0, false)
        } else if (tab.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            viewPager?.setCurrentItem(1, false)
        } else if (tab.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            viewPager?.setCurrentItem(2, false)
        }
    }

    /**
     * Matches by simple class name only, so any tab fragment whose simple name equals
     * DramaFuliFragment's triggers the welfare-page tracking call.
     */
    private fun checkSensorsTrack(position: Int) {
        val fragment = (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(position)
        val fragmentName = fragment?.javaClass?.simpleName ?: ""
        if (fragmentName == DramaFuliFragment::class.simpleName) {
            DramaRouterPath.openFuLiPage(SensorsTrackCallback())
        }
    }

    /**
     * The presenter decides whether the float window needs this page. If so, the class name of the
     * fragment selected at callback time is reported. Nothing happens without an activity or an
     * adapter.
     */
    internal fun pageChangeForFloatWindow() {
        presenter.checkNeedShowFloatWindow {
            if (it) {
                val activity = activity ?: return@checkNeedShowFloatWindow
                val fragment = (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(selectedPosition)
                if (fragment != null) {
                    DramaCommonWebView.getInstance().reportPage(activity, fragment.javaClass.simpleName)
                }
            }
        }
    }

    /**
     * Unregisters first, so that no event handler runs while the web window and the presenter are
     * torn down.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        DramaCommonWebView.getInstance().hide()
        presenter.destroy()
        super.onDestroy()
    }

    /**
     * Reports the page to the float window only once showNewUserTip has run and no new-user tip
     * mask is still attached, so the window is not refreshed under the mask.
     */
    override fun onResume() {
        super.onResume()
        if (checkTipShowFinish && null == newUserTipView) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            pageChangeForFloatWindow()
        }
    }

    /**
     * Becomes true once the guide transaction is committed; newUserRedPocketMaskEvent then ignores
     * further guide events.
     */
    private var hasShowGuideViewFragment = false

    /**
     * Creates the guide fragment once. Its value listener opens the float window on every value,
     * except in VIP operate mode, where only false opens it; VIP mode also blocks back and mask
     * taps from dismissing the guide. The add is posted to the component scheduler and runs later.
     * If the fragment has become unavailable by then, nothing is added and the shown flag stays
     * false, so a later event can try again.
     */
    private fun showGuideViewFragment(tabViewHolderUiFinishedEvent:MainEventHandler) {
        if (null == guideViewFragment) {
            guideViewFragment = GuideViewFragment.newInstance(object : ValueListener<Boolean> {
                override fun onValue(newValue: Boolean) {
                    if (OperateModeUtil.getInstance().isVipOperateModeActive()) {
                        if (!newValue) {
                            showFloatWindow()
                        }
                    } else {
                        showFloatWindow()
                    }
                }
            })

            if (OperateModeUtil.getInstance().isVipOperateModeActive()) {
                guideViewFragment?.setEnableBackPressed(false)
                guideViewFragment?.setEnableDismissByClickTheMask(false)
            }
        }
        ComponentManager.getInstance().getScheduler().post {
            val fragment = guideViewFragment
            if (null != fragment && !FragmentUtils.isFragmentUnavailable(this, this)) {
                fragment.setDramaHolderBUIDone(tabViewHolderUiFinishedEvent)
                parentFragmentManager.beginTransaction()
                    .add(R.id.fra_container, fragment)
                    .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                    .commitAllowingStateLoss()
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                hasShowGuideViewFragment = true
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun newUserRedPocketMaskEvent(event: MainEventHandler?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        event ?: return
        if (FragmentUtils.isFragmentUnavailable(this, this)) {
            return
        }
        if (hasShowGuideViewFragment) {
            return
        }

        DataCenter.getInstance().getWithdrawGuideTest { code ->
            if (UserUtil.isCode1003(code)) {
                // 等 checkShowGuide 放行后再展示引导
                synchronized(this@DramaMainFragment) {
                    if (isCanShowGuide.get()) {
                        showGuideViewFragment(event)
                    } else {
                        mDramaHolderBUIDone = event
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                }
            } else {
                showGuideViewFragment(event)
            }
        }
    }

    /**
     * For a new user, builds a NewUserTipView on the main thread. The view adds itself to the root
     * through onViewAttached, and its listener routes clicks, auto-play and results. Otherwise the
     * page is reported to the float window after 1000 ms. checkTipShowFinish becomes true in both
     * branches, even when no view or context was there to build the tip.
     */
    override fun showNewUserTip(isNewUser: Boolean) {
        if (isNewUser) {
            if (view is ViewGroup) {
                val context = context
                if (context != null) {
                    ThreadUtils2.runOnMainThreadNow {
                        val tipView = NewUserTipView(context)
                        newUserTipView = tipView
                        tipView.setListener(object : NewUserTipView.TipListener {
                            // The award is claimed only when UserUtil.isCode1004 accepts the code
                            // returned by DataCenter.
                            override fun onFreeGetClick() {
                                DataCenter.getInstance().getWithdrawGuideTest { code ->
                                    if (UserUtil.isCode1004(code)) {
                                        presenter.receiveAward(true)
                                    }
                                }
                            }

                            // Auto-play resolves the tip as a success, but only when the same code
                            // check passes.
                            override fun onAutoPlay() {
                                DataCenter.getInstance().getWithdrawGuideTest { code ->
                                    if (UserUtil.isCode1004(code)) {
                                        newUserTipView?.notifyListener(true)
                                    }
                                }
                            }

                            override fun onDismiss() {
                                showNewUserUnLockSuccessTip()
                            }

                            override fun onViewAttached(view: View) {
                                (this@DramaMainFragment.view as? ViewGroup)?.addView(
                                    view,
                                    ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT
                                    )
                                )
                            }

                            // Hides and detaches the tip. Clearing the field lets onResume and
                            // onBackPressed treat the tip as gone. Only a failed result reports
                            // the page to the float window here.
                            override fun onWatchResult(self: View, success: Boolean) {
                                self.visibility = View.GONE
                                if (!success) {
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    pageChangeForFloatWindow()
                                }
                                (this@DramaMainFragment.view as? ViewGroup)?.removeView(self)
                                newUserTipView = null
                            }
                        })
                    }
                }
            }
        } else {
            ThreadUtils2.postMainDelayed({
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                pageChangeForFloatWindow()
            }, 1000)
        }
        checkTipShowFinish = true
    }

    /**
     * Adds the full-screen unlock-success mask. If the first tab implements HomeCallbacks and
     * reports a positive drama data top, that value becomes the mask's top margin (0 keeps the
     * default). This needs showTabPage to have run with at least one tab: the plain adapter cast
     * throws on a null or foreign adapter.
     */
    override fun showNewUserUnLockSuccessTip() {
        if (view !is ViewGroup)
            return;
        val context = context ?: return
        ThreadUtils2.runOnMainThreadNow {
            newUserTipUnlockSuccessView = NewUserTipUnlockSuccessView(context)
            viewPager?.let {
                val tabsFragmentAdapter = it.adapter as TabNewsFragmentFragmentStateAdapter
                val tab0 = tabsFragmentAdapter.getFragment(0)
                if (tab0 is HomeCallbacks) {
                    val dataTop = tab0.getDramaDataTop()
                    if (dataTop > 0) {
                        newUserTipUnlockSuccessView?.setTopMargin(dataTop)
                    }
                }
            }
            // The mask removes itself from the root and clears the field, so a later back press no
            // longer routes to it.
            newUserTipUnlockSuccessView?.dismissListener = object : NewUserTipUnlockSuccessView.OnDismissListener {
                override fun onDismiss(self: View) {
                    self.setVisibility(View.GONE)
                    (view as? ViewGroup)?.removeView(self)
                    newUserTipUnlockSuccessView = null
                }
            }
            (view as? ViewGroup)?.addView(
                newUserTipUnlockSuccessView,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
    }

    /**
     * Registration is guarded because it lasts until onDestroy while a new view can be created
     * again, and EventBus throws when one subscriber registers twice. Swiping is disabled, so
     * pages change only through tab clicks and tab events. requestTab leads the presenter to call
     * showTabPage. Activity-bound setup is skipped when there is no activity.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        StatusBarHelper.setLightStatusBarFlag(activity)
        viewPager?.isUserInputEnabled = false
        // 拦截点击，避免穿透到蒙层下方
        tabContainerMask?.setOnClickListener { }
        presenter.requestTab()

        activity?.let {
            DramaCommonWebView.getInstance().init(it)
            presenter.preloadDrama(it)
            presenter.checkShowFloatWindow()
            presenter.startMainFlow(it)
        }

        doubleItRedEnvelopeView = view.findViewById(R.id.double_it_red_envelope_view)
    }

    /**
     * Fades the mask in linearly over animatorDuration and turns the navigation bar black. The
     * color string goes through Color.parseColor, which throws IllegalArgumentException for a
     * format it cannot parse. cancel() stops any running fade first, and setListener(null) keeps
     * the hide listener from running at the end of this fade-in.
     */
    private fun showTabMask(colorString: String?, animatorDuration: Long) {
        val view = tabContainerMask ?: return
        if (colorString.isNullOrEmpty().not()) {
            view.setBackgroundColor(Color.parseColor(colorString))
        }
        view.visibility = View.VISIBLE
        activity?.let {
            BarUtils.setNavBarColor(it, ContextCompat.getColor(view.context, R.color.color_000000))
        }
        view.animate()?.apply {
            cancel()
            alpha(1f)
            setListener(null)
            duration = animatorDuration
            interpolator = LinearInterpolator()
            start()
        }
    }

    /**
     * Turns the navigation bar white at once and fades the mask to 0 with deceleration. The
     * listener's callback sets the mask to GONE, so it stops taking clicks after hiding.
     */
    private fun hideTabMask(colorString: String?, animatorDuration: Long) {
        val view = tabContainerMask ?: return
        if (colorString.isNullOrEmpty().not()) {
            view.setBackgroundColor(Color.parseColor(colorString))
        }
        activity?.let {
            BarUtils.setNavBarColor(it, ContextCompat.getColor(view.context, R.color.color_ffffff))
        }
        view.animate()?.apply {
            cancel()
            alpha(0F)
            setListener(getHideTabMaskAnimationListener {
                view.visibility = View.GONE
            })
            duration = animatorDuration
            interpolator = DecelerateInterpolator()
            start()
        }
    }

    /**
     * Returns the cached show listener, creating it with call only on the first request.
     */
    private fun getShowTabMaskAnimationListener(call: () -> Unit): Animator.AnimatorListener {
        if (null == showTabMaskAnimationListener) {
            showTabMaskAnimationListener = ShowTabMaskListener(call)
        }
        return showTabMaskAnimationListener as Animator.AnimatorListener
    }

    private fun getHideTabMaskAnimationListener(call: () -> Unit): Animator.AnimatorListener {
        if (null == hideTabMaskAnimationListener) {
            hideTabMaskAnimationListener = HideTabMaskListener(call)
        }
        return hideTabMaskAnimationListener as Animator.AnimatorListener
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun tabMaskEvent(event: ListEventHandler) {
        if (event.show) {
            val fragment = (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(selectedPosition)
            val fragmentName = fragment?.javaClass?.simpleName ?: ""
            val fragmentName2 = fragmentName.lowercase()
            val routePath = event.routePath ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())
            if (DramaRouterPath.DRAMA_TAG_MAIN_PAGE == routePath && !fragmentName2.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                return
            }
            if (DramaRouterPath.DRAMA_MINE_PAGE == routePath && !fragmentName2.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                return
            }
            showTabMask(event.color, event.duration)
        } else {
            hideTabMask(event.color, event.duration)
        }
    }

    /**
     * The success dialog is shown only once DataCenter answers; the answer itself is ignored, and
     * isNewPhone picks the dialog's strong mode.
     */
    override fun receiveAward(isNewPhone: Boolean, red: RedPocketAward?) {
        DataCenter.getInstance().getWithdrawGuideTest {
            showStrongNetEarnNewUserRedPocketSuccessDialog(red, isNewPhone)
        }
    }

    /**
     * Copies the award into RedPocketDialogData; a null award gives null ids and names and zero
     * times, counts and balances. Strong mode sets a title and button text, reports either
     * button's click and then runs closeOrGoRunnable, shows the dialog and posts a
     * BalanceRefreshEvent 300 ms later. The other mode picks the button text from
     * requestSwitchState and sets no button handlers, so handlers from an earlier strong-mode call
     * stay on the shared dialog.
     */
    internal fun showStrongNetEarnNewUserRedPocketSuccessDialog(red: RedPocketAward?, strongMode: Boolean) {
        // Both strong-mode buttons end here: after DataCenter answers, checkShowGuide either shows
        // a parked guide or raises the flag for the next one.
        fun closeOrGoRunnable() {
            DataCenter.getInstance().getWithdrawGuideTest {
                checkShowGuide()
            }
        }

        val successDialog = newUserRedPocketSuccessDialog
        val dialogData = RedPocketDialogData()
        dialogData.awardId = red?.awardId
        dialogData.awardName = red?.awardName
        dialogData.startTime = red?.startTime ?: 0L
        dialogData.endTime = red?.endTime ?: 0L
        dialogData.awardCount = red?.awardCount ?: 0
        dialogData.awardBalance = red?.awardBalance ?: 0.0
        dialogData.totalBalance = red?.totalBalance ?: 0.0
        dialogData.withdrawBalance = red?.withdrawBalance ?: 0.0
        dialogData.extra = red?.extra
        dialogData.awardType = red?.awardType ?: 0
        successDialog.setData(dialogData)
        if (strongMode) {
            newUserRedPocketSuccessDialog.setStrongMode(true)
            newUserRedPocketSuccessDialog.setTitle(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            newUserRedPocketSuccessDialog.setGoButtonText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            newUserRedPocketSuccessDialog.onGranted = { _, _ ->
                DramaEventReporter.reportPopupClick(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    null)
                closeOrGoRunnable()
            }
            newUserRedPocketSuccessDialog.onDenied = { _, _ ->
                DramaEventReporter.reportPopupClick(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    null)
                closeOrGoRunnable()
            }
            DramaEventReporter.reportPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
            newUserRedPocketSuccessDialog.show()
            // The refresh is delayed 300 ms after show, so that balance listeners react after the
            // dialog is up.
            ThreadUtils2.postMainDelayed({ EventBus.getDefault().post(BalanceRefreshEvent()) }, 300)
        } else {
            newUserRedPocketSuccessDialog.setStrongMode(false)
            DataCenter.getInstance().requestSwitchState { enabled ->
                if (enabled) {
                    newUserRedPocketSuccessDialog.setGoButtonText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                } else {
                    newUserRedPocketSuccessDialog.setGoButtonText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                // show is wrapped so that it runs on the main thread, whichever thread delivers
                // the switch-state callback.
                ThreadUtils2.runOnMainThreadNow {
                    newUserRedPocketSuccessDialog.show()
                }
            }
        }
    }

    /**
     * Builds the dialog on the first call that has a context. Close reports the click and
     * refreshes the balance. Go reports the click and dismisses only after the balance info
     * arrives. Without a context the dialog stays null and show is skipped, but the show report
     * and the delayed BalanceRefreshEvent still run.
     */
    internal fun showDoubleItSuccessRedEnvelopeViewDialog(response: RedPocketAward?) {
        if (null == doubleItSuccessRedEnvelopeViewDialog) {
            context?.let { context ->
                doubleItSuccessRedEnvelopeViewDialog = DoubleItSuccessRedEnvelopeViewDialog(context).apply {
                    this.goTvText = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val mRedPackBean = RedPackBean()
                    // The award balance becomes the red-pack progress; a null response gives 0.0.
                    mRedPackBean.progress = response?.awardBalance ?: 0.0
                    this.progressRedpackBean = mRedPackBean
                    this.closeRunnable = {
                        DramaEventReporter.reportPopupClick(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            null)
                        DataCenter.getInstance().getBalanceInfo { }
                    }
                    this.goRunnable = {
                        DramaEventReporter.reportPopupClick(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            null)
                        DataCenter.getInstance().getBalanceInfo {
                            doubleItSuccessRedEnvelopeViewDialog?.dismiss()
                        }
                    }
                }
            }
        }
        DramaEventReporter.reportPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
        doubleItSuccessRedEnvelopeViewDialog?.show()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

        ThreadUtils2.postMainDelayed({ EventBus.getDefault().post(BalanceRefreshEvent()) }, 300)
    }

    /**
     * Adds a full-screen loading view and plays it on the main thread, skipping when there is no
     * root ViewGroup or context. dismissNewUserRedPocketLoadingView removes whichever view this
     * field holds.
     */
    override fun showNewUserRedPocketLoadingView() {
        ThreadUtils2.runOnMainThreadNow {
            if (view !is ViewGroup)
                return@runOnMainThreadNow;
            val context = context ?: return@runOnMainThreadNow
            newUserRedPocketLoadingView = NewUserRedPocketLoadingView(context)
            (view as ViewGroup).addView(
                newUserRedPocketLoadingView,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            newUserRedPocketLoadingView?.playAnimation()
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            DramaEventReporter.reportPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
        }
    }

    /**
     * Same flow as the first loading view, but tracked in its own field, so either one can be
     * dismissed without touching the other.
     */
    override fun showNewUserRedPocketLoadingView2() {
        ThreadUtils2.runOnMainThreadNow {
            if (view !is ViewGroup)
                return@runOnMainThreadNow;
            val context = context ?: return@runOnMainThreadNow
            newUserRedPocketLoadingView2 = NewUserRedPocketLoadingView2(context)
            (view as ViewGroup).addView(
                newUserRedPocketLoadingView2,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            newUserRedPocketLoadingView2?.playAnimation()
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            DramaEventReporter.reportPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
        }
    }

    /**
     * Does nothing when no loading view is held, so repeated dismiss calls are harmless.
     */
    override fun dismissNewUserRedPocketLoadingView() {
        ThreadUtils2.runOnMainThreadNow {
            newUserRedPocketLoadingView?.let {
                (view as? ViewGroup)?.removeView(it)
                newUserRedPocketLoadingView = null
            }
        }
    }

    override fun dismissNewUserRedPocketLoadingView2() {
        ThreadUtils2.runOnMainThreadNow {
            newUserRedPocketLoadingView2?.let {
                (view as? ViewGroup)?.removeView(it)
                newUserRedPocketLoadingView2 = null
            }
        }
    }

    /**
     * Opened from the unlock dialog. The loading view's result callback claims the award through
     * presenter.receiveAward() with its default argument and then removes the view. Nothing is
     * added when there is no root ViewGroup or context.
     */
    private fun showAdLoadingAnimatorView() {
        if (view is ViewGroup) {
            val context = context ?: return
            dramaAdLoadingView = DramaAdLoadingView(context)
            dramaAdLoadingView?.resultCallback = {
                presenter.receiveAward()
                dismissAdLoadingAnimatorView()
            }
            val flParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            (view as ViewGroup).addView(dramaAdLoadingView, flParams)
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }

    /**
     * Removes and forgets the ad loading view; this is a no-op when none is shown.
     */
    private fun dismissAdLoadingAnimatorView() {
        dramaAdLoadingView?.let {
            (view as? ViewGroup)?.removeView(it)
            dramaAdLoadingView = null
        }
    }

    /**
     * Shows the shared web window over the current activity; does nothing when detached.
     */
    override fun showFloatWindow() {
        activity?.let {
            DramaCommonWebView.getInstance().show(it)
        }
    }

    /**
     * Back presses go to the topmost layer first: guide fragment, web window, inner-buy page,
     * new-user tip, unlock-success mask, then the selected tab fragment. The first one that
     * handles the press returns true. Only when all decline does the base class decide.
     */
    override fun onBackPressed(): Boolean {
        guideViewFragment?.let {
            if (it.isAdded && !it.isRemoving) {
                it.onBackPressed()
                return true
            }
        }
        if (DramaCommonWebView.getInstance().handleBackPressed()) {
            return true
        }
        innerBuyFragment?.let {
            if (it.isAdded && !it.isRemoving) {
                it.onBackPressed()
                return true
            }
        }
        // The tip takes the back press at once and resolves as not watched. The award is still
        // claimed later if DataCenter's code passes UserUtil.isCode1004.
        newUserTipView?.let {
            DataCenter.getInstance().getWithdrawGuideTest { t ->
                if (UserUtil.isCode1004(t)) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    presenter.receiveAward(true)
                }
            }
            DramaEventReporter.reportPopupClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                null)

            newUserTipView!!.notifyListener(false)
            return true
        }
        newUserTipUnlockSuccessView?.let {
            it.notifyDismiss()
            return true
        }
        // Only tab fragments extending LayoutBaseFragment get a chance to consume back.
        val fragment = (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(selectedPosition)
        if (fragment is LayoutBaseFragment) {
            if (fragment.onBackPressed()) {
                return true
            }
        }
        return super.onBackPressed()
    }

    override fun layoutResID(): Int = R.layout.gz_drama_main_fragment

    /**
     * Wires this fragment in as the presenter's dialogHost, through which the presenter calls all
     * of the overlay methods above.
     */
    override fun newBasePresenter(): DramaMainPresenter {
        return DramaMainPresenter().apply {
            this.dialogHost = this@DramaMainFragment
        }
    }

    /**
     * Updates each tab's visible flag and redraws only the tabs that changed. Example: three tabs,
     * moving from 0 to 2: tab 0 goes true to false, tab 1 stays false, tab 2 goes false to true,
     * so only items 0 and 2 are notified. The FragmentState objects are the same ones the tab
     * adapter displays.
     */
    private fun refreshTabUI(tabsPage: List<FragmentState>, position: Int) {
        tabsPage.forEachIndexed { index, fragmentState ->
            val previousVisible = fragmentState.visible
            val nowVisible = index == position
            fragmentState.visible = nowVisible
            if (previousVisible != nowVisible) {
                tabAdapter?.notifyItemChanged(index)
            }
        }
    }

    /**
     * Lays out one grid column per tab and binds the pager to the same list. mainTabs must not be
     * empty: GridLayoutManager rejects a span count of 0 and ViewPager2 rejects an offscreen limit
     * of 0. A tab click jumps without smooth scrolling and reports the position.
     */
    override fun showTabPage(mainTabs: List<FragmentState>) {
        weatherTabContainer?.let { container ->
            container.layoutManager = GridLayoutManager(container.context, mainTabs.size)
            tabAdapter = MainTabAdapter().apply {
                this.setOnItemClickListener { _, _, position ->
                    viewPager?.setCurrentItem(position, false)
                    EventTracker.reportPosition(position)
                }
            }
            container.adapter = tabAdapter
            tabAdapter?.setNewData(mainTabs)
        }
        viewPager?.let { viewPager ->
            viewPager.offscreenPageLimit = mainTabs.size
            viewPager.adapter = TabNewsFragmentFragmentStateAdapter(
                this@DramaMainFragment,
                mainTabs
            )
            // The first onPageSelected, fired when the adapter is set, only syncs the tab UI and
            // selectedPosition. Later selections also refresh the float window, the switch ad and
            // the tracking call.
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                private var viewpageInitFinish = false
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    refreshTabUI(mainTabs, position)
                    selectedPosition = position
                    if (viewpageInitFinish) { //忽略viewpager初始顯示
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        pageChangeForFloatWindow()
                        checkShowSwitchAd(position)
                        checkSensorsTrack(position)
                    }
                    if (!viewpageInitFinish) {
                        viewpageInitFinish = true
                    }
                }
            })
        }
    }

    /**
     * Serves fragments straight from the FragmentState list fixed at construction: getFragment
     * returns the same stored instance that createFragment hands the pager. An index outside the
     * list throws IndexOutOfBoundsException.
     */
    class TabNewsFragmentFragmentStateAdapter(
        fragment: Fragment,
        val tabs: List<FragmentState>
    ) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return tabs.size
        }

        override fun createFragment(position: Int): Fragment {
            return tabs[position].fragment
        }

        fun getFragment(position: Int): Fragment {
            return tabs[position].fragment
        }
    }
}
