/*
 * Hosts a pull-to-refresh list backed by MomentMineViewModel and MomentMineFavoriteAdapter, set up
 * from the enter_from and type arguments that newInst stores. In onViewCreated the type is copied
 * into the adapter, the view model is obtained and told the current visibility, and its refresh
 * and network LiveData drive the spinner and quality stats. A scroll listener keeps
 * isLoadMoreFooterVisible current so the network-state reporter knows whether the load-more footer
 * was showing. Login events from the user center refresh the list once the view model has started,
 * and becoming the primary fragment submits a homepage event.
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
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager
import com.ss.android.ugc.core.qualitystat.UserStatHelper
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.isTrue
import com.ss.android.ugc.live.detail.stat.FeedStatReporter
import com.ss.android.ugc.live.main.fragment.PrimaryFragmentListener
import com.ss.android.ugc.live.moment.mine.vm.MomentMineFavoriteAdapter
import com.ss.android.ugc.live.moment.mine.vm.MomentMineViewModel
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene

import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

import javax.inject.Inject

class MomentMineFragment2 : InjectableFragment(), PrimaryFragmentListener {
    @Inject
    lateinit var userCenter: IUserCenter

    /**
     * Runs each time this fragment becomes the primary one, so each such switch submits one
     * homepage event.
     */
    override fun onSetAsPrimaryFragment() {
        reportHomepageEvent()
    }

    override fun onUnsetAsPrimaryFragment() {
    }

    private fun reportHomepageEvent() {
        // A missing argument bundle or enter_from key gives an empty circle_from value instead of
        // null.
        V3Utils.newEvent().put("circle_from", arguments?.getString("enter_from") ?: "")
            .put("event_module", "my_circle").submit("pm_circle_homepage")
    }

    // Refresh the list once the user logs in
    private fun observeLoginState() {
        // The subscription is handed to register. ErrorIgnoringConsumer swallows a stream error,
        // which ends the subscription without a crash.
        register(
            userCenter
                .currentUserStateChange()
                .filter(LoginStatePredicate)
                .subscribe(Consumer {
                    // No refresh happens until the view model reports that it has started.
                    if (viewModel?.isStarted.isTrue()) {
                        viewModel?.refresh()
                    }
                }, ErrorIgnoringConsumer)
        )
    }

    @Inject
    lateinit var mineAdapter: MomentMineFavoriteAdapter

    private var type: Int = 0

    /**
     * Stays null until onViewCreated, so visibility changes before then are not forwarded.
     */
    @JvmField
    var viewModel: MomentMineViewModel? = null

    companion object {

        fun newInstance(): Fragment = MomentMineFragment2()

        /**
         * Stores the entry source and list type that reportHomepageEvent and onViewCreated read
         * back later.
         */
        fun newInst(enterFrom: String, type: Int): Fragment {
            val bundle = Bundle()
            bundle.putString("enter_from", enterFrom)
            bundle.putInt("type", type)
            val momentMineFragment = MomentMineFragment2()
            momentMineFragment.arguments = bundle
            return momentMineFragment
        }
    }

    /**
     * Forwarded only once the view model exists. onViewCreated also sends the current hint, which
     * covers changes that happened before it.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        viewModel?.onFragmentUserVisibleHint(isVisibleToUser, type)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        type = arguments?.getInt("type") ?: 0
        viewModel = getViewModel(MomentMineViewModel::class.java)
        // The adapter gets the view model and type before it is attached to the RecyclerView
        // below.
        mineAdapter.viewModel = viewModel
        mineAdapter.payload = type
        mineAdapter.type = type
        // Only type 1 shows a header
        if (type == 1) {
            mineAdapter.hasHeader = true
        } else {
            mineAdapter.hasHeader = false
        }
        view!!.findViewById<SwipeRefreshLayout>(R.id.g7a).setOnRefreshListener {
            viewModel?.refresh()
        }
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.egf)
        recyclerView.adapter = mineAdapter
        recyclerView.layoutManager = SSLinearLayoutManager(recyclerView.context)
        recyclerView.itemAnimator = null
        view.findViewById<RecyclerView>(R.id.egf).addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Re-evaluated on each scroll state change and later read by the network-state
                    // observer when it reports load-more results.
                    isLoadMoreFooterVisible = FeedStatReporter.isLoadMoreFooterVisible(view?.findViewById(R.id.egf))
                    if (isLoadMoreFooterVisible) {
                        UserStatHelper.onEventStart(
                            this@MomentMineFragment2,
                            HotsoonUserScene.Community.LoadMore,
                            "moment_mine"
                        )
                    }
                }
            }
        )
        viewModel?.let {
            it.onFragmentUserVisibleHint(userVisibleHint, type)
            // Observing with viewLifecycleOwner stops these observers when the view is destroyed,
            // so a recreated view does not stack duplicates.
            it.refreshStat().observe(viewLifecycleOwner, Observer {
                // A null state counts as not loading and hides the refresh spinner.
                view!!.findViewById<SwipeRefreshLayout>(R.id.g7a).isRefreshing = it?.isLoading == true
                FeedStatReporter.onRefreshStatChange(
                    this,
                    it,
                    HotsoonUserScene.Community.API,
                    "moment_mine"
                )
            })
            it.networkStat().observe(viewLifecycleOwner, Observer {
                FeedStatReporter.onLoadMoreStatChange(
                    this,
                    it,
                    HotsoonUserScene.Community.LoadMore,
                    isLoadMoreFooterVisible,
                    "moment_mine"
                )
            })
        }
        // A new login subscription is made each time onViewCreated runs.
        observeLoginState()
    }

    @JvmField
    var isLoadMoreFooterVisible = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.hwf, container, false)
        return view
    }

    private object LoginStatePredicate : Predicate<IUserCenter.UserEvent> {
        override fun test(it: IUserCenter.UserEvent): Boolean = IUserCenter.Status.Login == it.status
    }

    private object ErrorIgnoringConsumer : Consumer<Throwable> {
        override fun accept(e: Throwable) = Unit
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
