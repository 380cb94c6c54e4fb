/*
 * Fragment that shows the user's circles list. It uses MomentMineViewModel for loading and
 * CircleJoinViewModel for join actions, and both are shared with the injected adapter.
 * onViewCreated fetches the view models and wires the RecyclerView, pull-to-refresh, and observers
 * for refresh, load-more, joined-order, emptiness and join events; calls made earlier, such as
 * setUserVisibleHint, find the view models null and do nothing. Every load is described by
 * getRequestTypeMap, which always asks for the manage and recent_visit sections plus one ordered
 * section. Logins and joined-order changes trigger refreshes, and an entry event is reported
 * whenever the fragment becomes primary.
 */
package com.ss.android.ugc.live.moment.mine.ui

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager
import com.ss.android.ugc.core.qualitystat.UserStatHelper
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.isTrue
import com.ss.android.ugc.live.community.analytics.CircleUtils
import com.ss.android.ugc.live.community.join.ui.CircleJoinDialog
import com.ss.android.ugc.live.community.join.vm.CircleJoinViewModel
import com.ss.android.ugc.live.community.settings.model.CircleJoinedOrder
import com.ss.android.ugc.live.community.widgets.customviews.DividerItemDecoration2
import com.ss.android.ugc.live.detail.stat.FeedStatReporter
import com.ss.android.ugc.live.main.fragment.PrimaryFragmentListener
import com.ss.android.ugc.live.moment.mine.model.CircleMineReqData
import com.ss.android.ugc.live.moment.mine.vm.MomentMineCircleAdapter
import com.ss.android.ugc.live.moment.mine.vm.MomentMineViewModel
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene
import io.reactivex.functions.Consumer
import javax.inject.Inject
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.di.injection.InjectableFragment

/**
 * @description 动态-我的圈子tab
 */
class MomentMineFragment : InjectableFragment(), PrimaryFragmentListener {

    companion object {
        /**
         * Stores the enter source in the arguments so that reportEnterEvent can still read it
         * after recreation.
         */
        fun newInst(enterFrom: String): Fragment {
            return MomentMineFragment().apply {
                arguments = Bundle().apply {
                    putString("enter_from", enterFrom)
                }
            }
        }
    }

    @Inject
    lateinit var mineAdapter: MomentMineCircleAdapter

    @Inject
    lateinit var userCenter: IUserCenter


    @JvmField
    var momentMineViewModel: MomentMineViewModel? = null
    private var circleJoinViewModel: CircleJoinViewModel? = null
    /**
     * Recomputed on each scroll-state change and passed to load-more stat reporting.
     */
    @JvmField
    var isLoadMoreFooterVisible = false
    /**
     * Set by JoinedOrderObserver so that the next refresh-state update only stops the spinner
     * instead of mirroring loading; it is cleared right after.
     */
    @JvmField
    var changeJoinedOrder = false
    /**
     * Mirrors the view model's isDataEmpty and stays false until that LiveData first emits.
     */
    @JvmField
    var isEmpty = false

    fun isEmptyPage(): Boolean {
        return isEmpty
    }

    override fun onSetAsPrimaryFragment() {
        reportEnterEvent()
    }

    override fun onUnsetAsPrimaryFragment() {
    }

    private fun reportEnterEvent() {
        // A missing enter_from argument is reported as an empty string.
        val enterFrom = arguments?.getString("enter_from") ?: ""
        V3Utils.newEvent()
            .put("circle_from", enterFrom)
            .put("event_module", "my_circle")
            .submit("pm_circle_homepage")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.moment_mine_fragment, container, false)
    }

    private fun observeUserState() {
        // Only login events pass, a refresh is skipped until the view model reports it has
        // started, and stream errors are swallowed.
        register(userCenter.currentUserStateChange().filter(LoginEventFilter)
            .subscribe(Consumer {
                if (isTrue(momentMineViewModel?.isStarted))
                    momentMineViewModel?.refresh()
            }, IgnoreErrorConsumer))
    }

    /**
     * Builds a fresh map on each call, so callers may change it freely. If the last selected order
     * has type T, the map holds manage, recent_visit and T; with no selection, favorite takes T's
     * place.
     */
    fun getRequestTypeMap() = mutableMapOf(
        "manage" to CircleMineReqData(
            "manage"
        ),
        "recent_visit" to CircleMineReqData(
            "recent_visit"
        )
    ).also {
        val lastSelectedOrder: CircleJoinedOrder? = momentMineViewModel?.lastSelectedOrder
        if (lastSelectedOrder == null) {
            it["favorite"] = CircleMineReqData(
                "favorite"
            )
        } else {
            it[lastSelectedOrder.type] = CircleMineReqData(lastSelectedOrder.type)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Forwards visibility together with a request map; before onViewCreated the view model is
        // null and the call is dropped.
        momentMineViewModel?.onFragmentUserVisibleHint(isVisibleToUser, getRequestTypeMap())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        momentMineViewModel = getViewModel(MomentMineViewModel::class.java)
        circleJoinViewModel = getViewModel(CircleJoinViewModel::class.java)
        mineAdapter.circleViewModel = circleJoinViewModel
        mineAdapter.viewModel = momentMineViewModel

        view.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.setOnRefreshListener {
            momentMineViewModel?.refresh()
        }
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.adapter = mineAdapter
        recyclerView.layoutManager = SSLinearLayoutManager(recyclerView.context)
        // Disables item animations, so refreshed rows update without change animations.
        recyclerView.itemAnimator = null
        recyclerView.addItemDecoration(
            DividerItemDecoration2(
                ResourceUtils.getColor(R.color.moment_mine_divider),
                ResourceUtils.dp2Px(8f)
            )
        )
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Recomputed on every scroll-state change; whenever the footer is visible, a
                // load-more stat event is started under the moment_mine tag.
                isLoadMoreFooterVisible =
                    FeedStatReporter.isLoadMoreFooterVisible(
                        this@MomentMineFragment.view?.findViewById<RecyclerView>(R.id.recycler_view)
                    )
                if (isLoadMoreFooterVisible) {
                    UserStatHelper.onEventStart(
                        this@MomentMineFragment,
                        HotsoonUserScene.Community.LoadMore,
                        "moment_mine"
                    )
                }
            }
        })
        momentMineViewModel?.apply {
            // Pushes the current visibility once, since setUserVisibleHint may have fired while
            // the view model was still null.
            onFragmentUserVisibleHint(
                this@MomentMineFragment.userVisibleHint,
                getRequestTypeMap()
            )
            refreshStat().observe(this@MomentMineFragment, Observer {
                // After a joined-order refresh, the update only clears the spinner and resets the
                // flag; any other update shows the spinner exactly while the state is loading.
                if (changeJoinedOrder) {
                    this@MomentMineFragment.view?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.isRefreshing = false
                    changeJoinedOrder = false
                } else {
                    this@MomentMineFragment.view?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.isRefreshing =
                        it != null && it.isLoading
                }
                FeedStatReporter.onRefreshStatChange(
                    this@MomentMineFragment,
                    it,
                    HotsoonUserScene.Community.API,
                    "moment_mine"
                )
            })
            networkStat().observe(this@MomentMineFragment, Observer {
                FeedStatReporter.onLoadMoreStatChange(
                    this@MomentMineFragment,
                    it,
                    HotsoonUserScene.Community.LoadMore,
                    isLoadMoreFooterVisible,
                    "moment_mine"
                )
            })
            // JoinedOrderObserver receives this view model and the fragment so it can set
            // changeJoinedOrder and force a refresh.
            joinedOrderType.observe(this@MomentMineFragment, JoinedOrderObserver(this, this@MomentMineFragment))

            isDataEmpty().observe(this@MomentMineFragment, Observer {
                isEmpty = isTrue(it)
            })
        }
        circleJoinViewModel?.apply {
            joinStatus.observe(this@MomentMineFragment, Observer {
                // Only a status of 2 shows the join toast; null and other values are ignored.
                if (it != null && it == 2) {
                    CircleUtils.showJoinCircleToast(this@MomentMineFragment.context)
                }
            })
            privateJoinPopup.observe(this@MomentMineFragment, Observer {
                // A non-null popup payload opens the join dialog tagged my_circle.
                it?.apply {
                    CircleJoinDialog.show(this@MomentMineFragment.activity, it, "my_circle")
                }
            })
            joinOrQuitError.observe(this@MomentMineFragment, Observer {
                ApiErrorHelper.handleException(this@MomentMineFragment.context, it)
            })
        }
        // Subscribed here, after the view model is assigned, so that login refreshes can reach it.
        observeUserState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
