/*
 * Wraps a feed fragment in a pull-to-refresh layout with a top background, a bottom view and a
 * bottom line. Tab clicks and user refreshes go to realFragment. If the inner fragment reports
 * refresh status and position, onResume mirrors them into the swipe layout: the spinner runs
 * during loads, and pull-to-refresh is allowed only at position 0 when the commerce service allows
 * it. The bottom view and bottom line are shown in turn, depending on the activity-wide adaptRes
 * value, login state and whether side navigation is in use.
 */
package com.ss.android.ugc.live.feed.onedraw.ui

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import android.widget.FrameLayout
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.network.NetworkStat
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.ScreenUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.statusbar.StatusBarUtils2
import com.ss.android.ugc.live.detail.DetailFragments
import com.ss.android.ugc.live.detail.vm.DetailAdaptFullScreenViewModel
import com.ss.android.ugc.live.main.fragment.RefreshStatusProvider
import com.ss.android.ugc.live.main.fragment.TabTopClickListener
import com.ss.android.ugc.live.main.fragment.UserRefreshListener

class OneDrawRecommendFragment : ContentWrapperFragment(), UserRefreshListener {

    companion object {

        /**
         * Builds the wrapper the same way as the bottom-nav wrapper: it copies the inner
         * fragment's name and arguments and marks detail fragments for immediate load.
         */
        fun newInst(subFragment: Fragment): Fragment {
            return OneDrawRecommendFragment::class.java.newInstance().apply {
                val bundle = Bundle()
                tagName = subFragment::class.java.name
                bundle.putString("fragment_name", tagName)
                subFragment.arguments?.let { bundle.putAll(it) }
                arguments = bundle
                this.subFragment = subFragment
                if (subFragment is DetailFragments) {
                    needLoadImmediately = true
                }
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.bt9
    }

    override fun onSetAsPrimaryFragment() {
        super.onSetAsPrimaryFragment()
        // Logs an enter event each time this tab becomes primary. While primary, the status bar is
        // set with false; onUnsetAsPrimaryFragment restores true.
        V3Utils.newEvent().submit("recommend_tab_enter")
        StatusBarUtils2.translateStatusBar(activity?.window, false)
    }

    /**
     * Bottom-tab and top-tab clicks both end up in the inner fragment's onTabTopClick. Either one
     * clears isFirst, so later RUNNING statuses show the spinner.
     */
    override fun onTabBottomClick() {
        if (realFragment is TabTopClickListener) {
            (realFragment as TabTopClickListener).onTabTopClick()
            isFirst = false
        }
    }

    override fun onTabTopClick() {
        if (realFragment is TabTopClickListener) {
            (realFragment as TabTopClickListener).onTabTopClick()
            isFirst = false
        }
    }

    override fun onUnsetAsPrimaryFragment() {
        super.onUnsetAsPrimaryFragment()
        StatusBarUtils2.translateStatusBar(activity?.window, true)
    }

    /**
     * Also called by the swipe layout's refresh listener, so a pull goes to the inner fragment the
     * same way.
     */
    override fun onUserRefresh() {
        if (realFragment is UserRefreshListener) {
            (realFragment as UserRefreshListener).onUserRefresh()
            isFirst = false
        }
    }

    private fun attachSubFragment() {
        // The status bar height is counted only above KitKat; otherwise it is 0.
        val statusHeight = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            ScreenUtils.getStatusBarHeight(ResourceUtils.getContext())
        } else {
            0
        }
        var contentHeight = ResourceUtils.getContext().resources.getDimensionPixelSize(R.dimen.bmb)
        contentHeight += ResourceUtils.dp2Px(16f)
        // The height is the status bar plus dimension bmb plus 16dp. For example, 72 + 150 + 48 px
        // (16dp at 3x) gives 270 px.
        topViewBg.layoutParams.height = statusHeight + contentHeight
    }

    override fun onResume() {
        super.onResume()
        if (subFragment is RefreshStatusProvider && (subFragment as RefreshStatusProvider).refreshStat != null) {
            val refreshStatusProvider = subFragment as RefreshStatusProvider
            refreshStatusProvider.refreshStat?.observeForever {
                // A RUNNING status shows the spinner only once isFirst is false, so the first
                // automatic load stays silent. Any other status, or null, stops the spinner.
                it?.takeIf {
                    it.mStatus == NetworkStat.Status.RUNNING
                }?.let {
                    if (!isFirst) {
                        swipeRefreshLayout.isRefreshing = true
                        isFirst = false
                    }
                } ?: run {
                    swipeRefreshLayout.isRefreshing = false
                }
            }

            refreshStatusProvider.currentPosition()
                    .observeForever {
                        it?.let {
                            // A null position keeps the previous value. Refresh is enabled only
                            // when the position is exactly 0 and the commerce service enables slip
                            // tabs.
                            currentPosition = it
                        }
                        swipeRefreshLayout.isEnabled = it != null && it == 0 &&
                                GraphProvider.combinationGraph().provideICommerceService().enableSlipTab()
                    }

            // Later changes to the slip-tab setting take effect only while the last known position
            // is 0. The initial value of -1 means the change is ignored.
            GraphProvider.combinationGraph().provideICommerceService().enableSlipTabObservable()
                    .subscribe({
                        if (currentPosition == 0) {
                            swipeRefreshLayout.isEnabled = it
                        }
                    })

        }
    }

    /**
     * Stays true until the first user refresh or tab click.
     */
    private var isFirst = true

    /**
     * Holds -1 until the inner fragment reports a position.
     */
    private var currentPosition = -1

    private lateinit var adaptFullScreenViewModel: DetailAdaptFullScreenViewModel

    override fun initView(view: View) {
        topView = view.findViewById<View>(R.id.b3p)
        bottomView = view.findViewById<View>(R.id.b3l)
        container = view.findViewById<FrameLayout>(R.id.ami)
        swipeRefreshLayout = view.findViewById<MSwipeRefreshLayout>(R.id.gjy)
        bottomLine = view.findViewById(R.id.b3k)
        val res = ResourceUtils.getDimension(R.dimen.bmb)
        // The refresh indicator travels from dimension bmb down to 120 px below it.
        this.swipeRefreshLayout.setProgressViewOffset(false, res, res + 120)
        this.swipeRefreshLayout.setOnRefreshListener {
            this.onUserRefresh()
        }
        topViewBg = view.findViewById(R.id.b3o)
        attachSubFragment()
        // The view model is scoped to the activity, so its adaptRes is shared with other fragments
        // there. This throws if the fragment is not attached.
        adaptFullScreenViewModel = ViewModelProviders.of(activity!!).get(DetailAdaptFullScreenViewModel::class.java)
        adaptFullScreenViewModel.adaptRes.observe(this, Observer {
            it?.let {
                // A positive adaptRes shows the bottom view and hides the line, and zero or below
                // does the reverse. Both are hidden when logged out or in side navigation.
                bottomView.visibility = if (it > 0 && userCenter.isLogin() && !navAb.isSideNav()) View.VISIBLE else View.GONE
                bottomLine.visibility = if (it <= 0 && userCenter.isLogin() && !navAb.isSideNav()) View.VISIBLE else View.GONE
            }
        })
        // User state changes are ignored under side navigation, and errors are dropped. A missing
        // adaptRes counts as 0.
        register(userCenter.currentUserStateChange()
                .filter {
                    return@filter !navAb.isSideNav()
                }
                .subscribe({
                    if ((adaptFullScreenViewModel.adaptRes.value ?: 0) > 0) {
                        // With a positive adaptRes, only the bottom view follows the new state.
                        // Otherwise, only the line follows the login state.
                        bottomView.visibility = if (it.isLogOut()) View.GONE else View.VISIBLE
                    } else {
                        bottomLine.visibility = if (userCenter.isLogin() && !navAb.isSideNav()) View.VISIBLE else View.GONE
                    }
                }, NoopErrorConsumer))
    }

    /**
     * Shown in place of the bottom view when adaptRes is zero or below.
     */
    lateinit var bottomLine: View

    /**
     * Assigned an MSwipeRefreshLayout in initView. onResume reads it, so initView must run first.
     */
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    /**
     * Sized in attachSubFragment to cover the status bar and the top content.
     */
    lateinit var topViewBg: View

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
