/*
 * Shows a refreshable, paged list of circles for one tag type, loading it the first time the
 * fragment is both resumed and visible to the user. The list view model drives the swipe spinner,
 * the loading state and the has-more state. An activity-scoped event view model carries refresh
 * and bottom-up drag signals between this fragment and others in the same activity. A join view
 * model handed to the adapter reports join results, private-join popups and errors back here, and
 * load-more timing stats start when the footer is visible and end on the next success or failure.
 */
package com.ss.android.ugc.live.community.discovery.ui

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager
import com.ss.android.ugc.core.network.NetworkStat
import com.ss.android.ugc.core.qualitystat.FpsReporter
import com.ss.android.ugc.core.qualitystat.FpsSceneDef
import com.ss.android.ugc.core.qualitystat.QualityStatReporter
import com.ss.android.ugc.core.qualitystat.UserStatHelper
import com.ss.android.ugc.live.extensions.utils.isTrue
import com.ss.android.ugc.live.community.analytics.CircleUtils
import com.ss.android.ugc.live.community.discovery.vm.CircleDiscoveryEventViewModel
import com.ss.android.ugc.live.community.discovery.vm.CircleFindViewModel
import com.ss.android.ugc.live.community.join.ui.CircleJoinDialog
import com.ss.android.ugc.live.community.join.vm.CircleJoinViewModel
import com.ss.android.ugc.live.detail.stat.FeedStatReporter
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene
import com.ss.android.ugc.live.setting.SettingKeys2
import com.tt.android.qualitystat.UserStat

import io.reactivex.functions.Consumer

import javax.inject.Inject

class CircleDiscoveryFragment3 : InjectableFragment() {

    companion object {
        /**
         * Both values travel in the arguments bundle: tag_type picks which circles load, and
         * key_observe_login decides whether logins trigger a reload.
         */
        fun newInst(tagType: String, observeLogin: Boolean): CircleDiscoveryFragment3 {
            val bundle = Bundle()
            bundle.putString("tag_type", tagType)
            bundle.putBoolean("key_observe_login", observeLogin)
            val fragment = CircleDiscoveryFragment3()
            fragment.arguments = bundle
            return fragment
        }
    }

    @Inject
    lateinit var adapter: CircleDiscoveryAdapter2
    private lateinit var eventViewModel: CircleDiscoveryEventViewModel
    private lateinit var circleFindViewModel: CircleFindViewModel
    @Inject
    lateinit var userCenter: IUserCenter
    private var tagType: String = ""
    @JvmField
    var isLoadMoreFooterVisible: Boolean = false
    /**
     * Time of the last reported load-more end; starting at -1 makes the first successful load
     * exceed any ordinary interval, so it is reported.
     */
    private var lastStatEndTime: Long = -1
    @JvmField
    var isInit = true

    /**
     * Only inserts that start at position 0, such as a refreshed first page, scroll back to the
     * top; inserts further down from loading more leave the position alone.
     */
    private val scrollToTopObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            if (positionStart == 0) {
                val view = this@CircleDiscoveryFragment3.view?.findViewById<DetectBottomUpDragRecyclerView>(R.id.evu)
                // The scroll is posted so it runs after the insert is laid out, and the view is
                // looked up again inside because it may be gone by then.
                view?.post(object : Runnable {
                    override fun run() {
                        this@CircleDiscoveryFragment3.view?.findViewById<DetectBottomUpDragRecyclerView>(R.id.evu)?.scrollToPosition(0)
                    }
                })
            }
        }
    }

    private lateinit var joinViewModel: CircleJoinViewModel
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.hxc, container, false)
    }

    private fun initViews() {
        // Scoped to the activity, so this instance is shared with other fragments of that
        // activity.
        eventViewModel = ViewModelProviders.of(activity!!).get(CircleDiscoveryEventViewModel::class.java)
        joinViewModel = getViewModel(CircleJoinViewModel::class.java)
        adapter.setCircleViewModel(joinViewModel)
        // Shows a toast only when the emitted join status equals 2; other values and null are
        // ignored.
        joinViewModel.joinStatus.observe(this, Observer { integer ->
            if (integer != null && 2 == integer) {
                CircleUtils.showJoinCircleToast(CircleDiscoveryFragment3@context)
            }
        })
        joinViewModel.privateJoinPopup.observe(this, Observer { circle ->
            if (circle != null) {
                CircleJoinDialog.show(activity, circle, "circle_discovery")
            }
        })
        joinViewModel.joinOrQuitError.observe(this, Observer { e ->
            ApiErrorHelper.handleException(CircleDiscoveryFragment3@ context, e)
            UserStat.reportError(HotsoonUserScene.Community.API, "Reaction",
                    QualityStatReporter.isNetWorkError(e), "")
        })

        // A swipe refreshes this list and also notifies the shared event view model, so other
        // listeners can react.
        view!!.findViewById<SwipeRefreshLayout>(R.id.evw).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                circleFindViewModel.refresh()
                eventViewModel.notifyRefresh()
            }
        })
        val view = this.view!!.findViewById<DetectBottomUpDragRecyclerView>(R.id.evu)
        view.adapter = adapter
        view.layoutManager = SSLinearLayoutManager(context)
        // With no item animator, join-status rebinds and page inserts appear without animation.
        view.itemAnimator = null
        FpsReporter.traceRecyclerView(FpsSceneDef.COMMUNITY_DISCOVERY_SCROLL.toString(), this.view!!.findViewById<DetectBottomUpDragRecyclerView>(R.id.evu))
        circleFindViewModel = getViewModel(CircleFindViewModel::class.java)
        adapter.setViewModel(circleFindViewModel)
        // A missing argument falls back to an empty tag type.
        tagType = arguments?.getString("tag_type") ?: ""
        adapter.setAttachTag(tagType)
        adapter.registerAdapterDataObserver(scrollToTopObserver)
        circleFindViewModel.refreshStat().observe(this, Observer { stat ->
            this.view!!.findViewById<SwipeRefreshLayout>(R.id.evw).isRefreshing = (if (stat != null) stat.isLoading else null).isTrue()
            this.view!!.findViewById<DetectBottomUpDragRecyclerView>(R.id.evu).updateLoadingState((if (stat != null) stat.isLoading else null).isTrue())
            FeedStatReporter.onRefreshStatChange(this, stat, HotsoonUserScene.Community.API, "moment_find")
        })
        circleFindViewModel.networkStat().observe(this, Observer { stat -> onLoadMoreStatChange(stat) })
        this.view!!.findViewById<DetectBottomUpDragRecyclerView>(R.id.evu).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Recomputed on every scroll state change, and each time the footer is visible a
                // load-more timing event is started.
                isLoadMoreFooterVisible = FeedStatReporter.isLoadMoreFooterVisible(this@CircleDiscoveryFragment3.view!!.findViewById<DetectBottomUpDragRecyclerView>(R.id.evu))
                if (isLoadMoreFooterVisible) {
                    UserStatHelper.onEventStart(this@CircleDiscoveryFragment3, HotsoonUserScene.Community.LoadMore, "moment_find")
                }
            }
        })

        observeFeedEvents()
        // Login observing is opt-in through the argument, and a missing bundle counts as false.
        if ((if (arguments != null) arguments!!.getBoolean("key_observe_login") else null).isTrue()) {
            observeUserLogin()
        }
        eventViewModel.refreshAllEvent.observe(this, Observer { circleFindViewModel.refresh() })
    }


    private fun observeUserLogin() {
        register(userCenter.currentUserStateChange()
                .filter { IUserCenter.Status.Login == it.status }
                .subscribe(Consumer<IUserCenter.UserEvent> {
                    if (!isInit) {
                        circleFindViewModel.refresh()
                        view!!.findViewById<DetectBottomUpDragRecyclerView>(R.id.evu).scrollToPosition(0)
                    }
                }, Consumer<Throwable> { }))
    }

    private fun observeFeedEvents() {
        // observeForever is not tied to a lifecycle, so onDestroyView must remove this observer or
        // it outlives the view.
        circleFindViewModel.hasMore().observeForever(hasMoreObserver)
        view!!.findViewById<DetectBottomUpDragRecyclerView>(R.id.evu).addOnBottomUpDragListener(object : DetectBottomUpDragRecyclerView.BottomUpDragListener {
            override fun onBottomUpDrag() {
                eventViewModel.updateBottomUpDragState(true)
            }
        })
    }

    /**
     * Only an explicit false marks that no more data can be requested; null and true both pass
     * false.
     */
    private val hasMoreObserver = Observer<Boolean> { value -> view?.findViewById<DetectBottomUpDragRecyclerView>(R.id.evu)?.updateDataRequestState(value == false) }

    override fun onDestroyView() {
        // Both observers are attached to objects that outlive the view, so they are detached here
        // before it goes away.
        adapter.unregisterAdapterDataObserver(scrollToTopObserver)
        circleFindViewModel.hasMore().removeObserver(hasMoreObserver)
        super.onDestroyView()
    }

    /**
     * Stats are recorded only while the footer is visible. With endStatInterval 1000, an end
     * reported at 5000 and a success at 5600 differ by 600, so that end is skipped. A success at
     * 6200 is reported and moves lastStatEndTime to 6200.
     */
    fun onLoadMoreStatChange(stat: NetworkStat?) {
        if (stat != null) { // 上拉加载更多统计
            if (isLoadMoreFooterVisible) {
                if (stat.isLoading) {
                    UserStatHelper.onEventStart(this, HotsoonUserScene.Community.LoadMore, "moment_find")
                } else if (stat.isSuccess) {
                    if (System.currentTimeMillis() - lastStatEndTime >= SettingKeys2.QUALITY_STAT_CONFIG.value.endStatInterval) {
                        UserStatHelper.onEventEnd(HotsoonUserScene.Community.LoadMore, "moment_find")
                        lastStatEndTime = System.currentTimeMillis()
                    }
                } else if (stat.isFailed) {
                    UserStatHelper.onEventEndWithErrorKey(
                            HotsoonUserScene.Community.LoadMore,
                            "Reaction",
                            QualityStatReporter.isNetWorkError(stat.throwable),
                            "",
                            "moment_find")
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews runs here, once the view exists, because it looks up child views through
        // view!!.
        initViews()

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // This can be called before onViewCreated, which is why loadCirclesIfVisible checks that
        // the view model is initialized.
        loadCirclesIfVisible(isResumed, isVisibleToUser)
    }

    override fun onResume() {
        super.onResume()
        // Passes true because the fragment is resumed at this point.
        loadCirclesIfVisible(true, userVisibleHint)
    }

    private fun loadCirclesIfVisible(isResumed: Boolean, isVisibleToUser: Boolean) {
        // If the hint turns true while the fragment is not yet resumed, this skips. The next
        // onResume, with the hint still true, loads once and clears isInit, so later resumes do
        // not reload.
        if (isResumed && isVisibleToUser && isInit && this::circleFindViewModel.isInitialized) {
            circleFindViewModel.findCircles(tagType)
            isInit = false
        }
    }

}
