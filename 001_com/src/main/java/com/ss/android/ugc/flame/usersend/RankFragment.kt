/*
 * Shows two vertical rank lists in one fragment: a send rank inside a pull-to-refresh layout and
 * an intimate rank, switching between them when the send rank's view model reports empty data.
 * Dependencies are injected in onCreate, the layout comes from a pre-inflated view when one was
 * handed over, and onViewCreated fetches the view models and wires up the observers and adapters.
 * Loading of both ranks starts once, the first time the fragment is both resumed and visible;
 * later resumes or visibility changes only flag the local refresh view model. A successful send
 * from either list refreshes the send rank.
 */
package com.ss.android.ugc.flame.usersend

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.flame.di.FlameBaseFragment
import com.ss.android.ugc.flame.di.FlameScopeGraph
import com.ss.android.ugc.flame.base.di.FlameFragmentComponent
import com.ss.android.ugc.flame.flameinfo.FlameInfoQueryViewModel
import com.ss.android.ugc.flame.rank.viewmodel.FlameIntimateRankViewModel
import com.ss.android.ugc.flame.rank.viewmodel.FlameRankViewModel
import com.ss.android.ugc.flame.usersend.adapters.FlameRankAdapter
import com.ss.android.ugc.flame.usersend.adapters.UserFlameIntimateRankAdapter
import com.ss.android.ugc.flame.usersend.viewmodels.FragmentLocalRrefreshViewModel
import com.ss.android.ugc.flame.util.ColorDividerDecoration
import com.ss.android.ugc.flame.util.FlameChargeState
import com.ss.android.ugc.flameapi.animation.FlameCallback
import com.ss.android.ugc.flameapi.pojo.FlameSendResult
import javax.inject.Inject

class RankFragment : FlameBaseFragment(), SingleFragmentActivity.SupportAsyncInflate {
    
    companion object {
        /**
         * The given map is kept on the fragment; its "enter_from" value goes into the board-show
         * event and the whole map is added to the send rank adapter's payload.
         */
        fun getInstance(mockMap: Map<String, String> = LinkedHashMap()) : Fragment {
            val fragment = RankFragment()
            fragment.mockMap = mockMap
            return fragment
        }
    }

    /**
     * Stays true until startRanksIfVisible first runs the initial requests; after that, resume and
     * visibility changes request a local refresh instead of restarting loading.
     */
    var init = true

    /**
     * Set by the hosting activity through setAsyncLayoutInflater; while it is null, onCreateView
     * inflates synchronously.
     */
    private var asyncInflater: LifecycleAsyncInflater? = null
    lateinit var viewModel: FlameRankViewModel
    lateinit var intimateViewModel: FlameIntimateRankViewModel
    lateinit var flameInfoQueryViewModel: FlameInfoQueryViewModel
    var localRefreshViewModel: FragmentLocalRrefreshViewModel? = null
    private lateinit var swipeLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var intimateRecyclerView: RecyclerView
    @Inject
    lateinit var intimateAdapter: UserFlameIntimateRankAdapter
    @Inject
    lateinit var adapter: FlameRankAdapter
    var mockMap: Map<String, String> = LinkedHashMap()

    override fun getLayoutId(): Int {
        return R.layout.fragment_flame_send_rank
    }

    override fun needAsyncInflate() = true

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // While this flag is set, the send rank reloads on every resume.
        if (FlameChargeState.onceChargeAction) {
            viewModel.refresh()
        }
        if (!init) {
            localRefreshViewModel?.setNeedRefresh(true)
        }
    }

    override fun setAsyncLayoutInflater(inflater: LifecycleAsyncInflater) {
        this.asyncInflater = inflater
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the @Inject adapters, which must happen before onViewCreated assigns them to the
        // lists.
        FlameScopeGraph.getScopeGraph(FlameFragmentComponent::class.java).inject(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // isResumed is false before the first onResume, so a visibility hint that arrives early
        // does nothing here and the start is left to onViewCreated or a later hint.
        startRanksIfVisible(isResumed, isVisibleToUser)
        if (isVisibleToUser) {
            if (!init) {
                localRefreshViewModel?.setNeedRefresh(true)
            }
            // Logged on every change to visible, including the first one.
            V3Utils.newEvent().put("enter_from", mockMap.get("enter_from")).submit("flame_my_give_board_show")
        }
    }

    private fun startRanksIfVisible(resumed: Boolean, visible: Boolean) {
        // All three conditions must hold, and clearing init first makes the start happen at most
        // once per fragment instance.
        if (resumed && visible && init) {
            init = false
            viewModel.startSendRank()
            intimateViewModel.startRequest()
            localRefreshViewModel?.setNeedRefresh(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.rank_recycler_view)
        intimateRecyclerView = view.findViewById(R.id.close_recycler_view)
        swipeLayout = view.findViewById(R.id.swipe_layout)
        // The view models are fetched here rather than in onCreate, and every later use of these
        // lateinit fields depends on this having run.
        localRefreshViewModel = getViewModel(FragmentLocalRrefreshViewModel::class.java)
        viewModel = getViewModel(FlameRankViewModel::class.java)
        intimateViewModel = getViewModel(FlameIntimateRankViewModel::class.java)
        flameInfoQueryViewModel = getViewModel(FlameInfoQueryViewModel::class.java)
        // Pull-to-refresh restarts the send rank request rather than calling refresh().
        swipeLayout.setOnRefreshListener {
            viewModel.startSendRank()
        }
        // With an empty send rank only the intimate list is shown
        viewModel.isDataEmpty()?.observe(this, Observer {
            // A null value leaves the current visibility unchanged.
            if (it != null) {
                if (it) {
                    swipeLayout.visibility = View.GONE
                    recyclerView.visibility = View.GONE
                    intimateRecyclerView.visibility = View.VISIBLE
                } else {
                    swipeLayout.visibility = View.VISIBLE
                    intimateRecyclerView.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE

                }
            }
        })
        viewModel.networkStat().observe(this, Observer {
            if (it == null) return@Observer
            // The spinner shows for any state that is neither success nor failure, for example
            // while a request is in flight.
            if (it.isSuccess || it.isFailed) {
                swipeLayout.isRefreshing = false
            } else {
                swipeLayout.isRefreshing = true
            }
        })
        // One decoration instance with a 4 dp divider is shared by both lists.
        val colorDivider = ColorDividerDecoration()
        colorDivider.setColor(ResourceUtils.getColor(R.color.flame_rank_divider))
        colorDivider.setDividerHeight(ResourceUtils.dp2Px(4f))
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.addItemDecoration(colorDivider)
        intimateRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        intimateRecyclerView.addItemDecoration(colorDivider)
        adapter.viewModel = viewModel
        // The fragment itself is passed along with the callback, and a successful send reloads the
        // send rank.
        adapter.setPayload(object : FlameCallback {
            override fun sendSuccess(result: FlameSendResult) {
                    viewModel.refresh()
            }
        }, this)
        adapter.addKeyValueInPayload(mockMap)
        recyclerView.adapter = adapter
        intimateAdapter.viewModel = intimateViewModel
        // A send from the intimate list also refreshes the send rank view model, not the intimate
        // one.
        intimateAdapter.setPayload(object : FlameCallback {
            override fun sendSuccess(result: FlameSendResult) {
                    viewModel.refresh()
            }
        })
        intimateRecyclerView.adapter = intimateAdapter
        // Passes true for resumed because the view now exists, so if the hint is already visible
        // this triggers the one-time start.
        startRanksIfVisible(true, userVisibleHint)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A null from getOrCreateView falls through to normal inflation, which is not attached to
        // the container so the fragment manager can add it.
        if (asyncInflater != null) {
            val view = asyncInflater?.getOrCreateView(layoutId, container)
            if (view != null) return view
        }
        return inflater.inflate(layoutId, container, false)
    }
}
