/*
 * Runs the circle discovery feed screen: a pull-to-refresh list whose data comes from
 * CircleDiscoveryViewModel and is drawn by the injected adapter. onViewCreated wires it up in
 * order: event params, red point, link and delete observers, then the view model, adapter, refresh
 * control and list. It then starts the query with the current visibility hint. Tab clicks,
 * pull-to-refresh and visibility changes all go through the view model, which stays null until the
 * view exists, so earlier requests do nothing. One eventParams map is filled once, handed to the
 * adapter as payload and read by the homepage event.
 */
package com.ss.android.ugc.live.community.discovery.ui

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.ies.utility.SharedPrefHelper
import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager
import com.ss.android.ugc.core.nav.RedPointKeys
import com.ss.android.ugc.core.nav.RedPointManager
import com.ss.android.ugc.core.network.NetworkStat
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.core.utils.ClipboardUtils
import com.ss.android.ugc.core.utils.SpaceItemDecoration2
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.isTrue
import com.ss.android.ugc.live.community.discovery.vm.CircleDiscoveryViewModel
import com.ss.android.ugc.live.community.model.api.feed.CommunityFeedItem
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository
import com.ss.android.ugc.live.main.fragment.PrimaryFragmentListener
import com.ss.android.ugc.live.main.fragment.TabBottomClickListener
import com.ss.android.ugc.live.main.fragment.TabTopClickListener
import com.ss.android.ugc.live.share.vm.ShareToCopyLinkViewModel
import io.reactivex.functions.Consumer
import javax.inject.Inject

class CircleDiscoveryFragment2 : InjectableFragment(), SingleFragmentActivity.SupportAsyncInflate, TabBottomClickListener, PrimaryFragmentListener, TabTopClickListener {

    companion object {
        /**
         * Stores the entry source under "enter_from", which initEventParams later copies into
         * eventParams.
         */
        @JvmStatic fun newInst(enterFrom:String ) : CircleDiscoveryFragment2 {
            val bundle = Bundle()
            bundle.putString("enter_from", enterFrom)
            val circleDiscoveryFragment2 = CircleDiscoveryFragment2()
            circleDiscoveryFragment2.arguments = bundle
            return circleDiscoveryFragment2
        }
    }

    @Inject
    lateinit var discoveryAdapter: CircleDiscoveryAdapter
    @Inject
    lateinit var dataCenter: CommunityMediaRepository
    @Inject
    lateinit var redPointManager: RedPointManager
    /**
     * Set by the host through setAsyncLayoutInflater; onCreateView checks isInitialized, so the
     * fragment falls back to normal inflation when no async inflater was supplied.
     */
    private lateinit var lifecycleAsyncInflater: LifecycleAsyncInflater
    override fun getLayoutId(): Int {
        return R.layout.bw5
    }

    override fun needAsyncInflate(): Boolean {
        return true
    }

    /**
     * Guards initEventParams so the map is filled only once, although both onViewCreated and
     * submitHomepageEvent call it.
     */
    private var eventParamsInited = false
    private val eventParams = HashMap<String, String>()

    /**
     * Null until onViewCreated; every caller uses a safe call, so refresh or query requests that
     * arrive before the view exists are dropped.
     */
    var discoveryViewModel: CircleDiscoveryViewModel? = null

    override fun onSetAsPrimaryFragment() {
        submitHomepageEvent()
    }

    override fun onUnsetAsPrimaryFragment() {
    }

    override fun onTabBottomClick() {
        discoveryViewModel?.refresh()
    }

    override fun onTabTopClick() {
        discoveryViewModel?.refresh()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return if (this::lifecycleAsyncInflater.isInitialized)
            lifecycleAsyncInflater.getOrCreateView(getLayoutId(), container)
        else
            inflater.inflate(getLayoutId(), container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        dataCenter.clearDiscoveryFeedCache()
    }

    private fun observeLinkCommand() {
        getViewModel(ShareToCopyLinkViewModel::class.java).linkCommand
            .observe(this, object : Observer<String> {
                override fun onChanged(linkStr: String?) {
                    // Null or empty link strings are skipped, so nothing is copied and no toast is
                    // shown for them.
                    if (!linkStr.isNullOrEmpty()) {
                        ClipboardUtils.setPrimaryText(linkStr)
                        IESUIUtils.displayToast(activity, R.string.im0)
                    }
                }
            })
    }

    private fun observeDeleteFeed() {
        // Each feed item the repository reports as deleted is handed to the view model's doDelete,
        // which may run before the view model exists and then does nothing.
        register(dataCenter.deleteObservable.subscribe(object : Consumer<CommunityFeedItem> {
            override fun accept(t: CommunityFeedItem) {
                discoveryViewModel?.doDelete(t)
            }
        }))
    }

    private fun initEventParams() {
        if (!eventParamsInited) {
            eventParamsInited = true
            eventParams["circle_feed_scene"] = "circle_discovery"
            eventParams["event_page"] = "circle_discovery"
            if (null != arguments) {
                // A missing "enter_from" argument becomes an empty string rather than null.
                eventParams["enter_from"] = arguments!!.getString("enter_from", "")
            }
        }
    }

    private fun submitHomepageEvent() {
        // Called first so "enter_from" is available even when the fragment becomes primary before
        // its view has been created.
        initEventParams()
        V3Utils.newEvent()
                .put("circle_from", eventParams["enter_from"] ?: "")
                .put("event_module", "circle_discovery")
                .submit("pm_circle_homepage")
    }

    private fun markMineTabRedPoint() {
        // The red point is clicked and the current time saved under "circle_mine_tab_red_point"
        // only while the point is still valid; otherwise nothing changes.
        if (redPointManager.get(RedPointKeys.RP_MOMENT_DISCOVERY_MINE.id).isValid) {
            redPointManager.click(RedPointKeys.RP_MOMENT_DISCOVERY_MINE.id)
            SharedPrefHelper.from(context).putEnd("circle_mine_tab_red_point", System.currentTimeMillis())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun setAsyncLayoutInflater(lifecycleAsyncInflater: LifecycleAsyncInflater) {
        this.lifecycleAsyncInflater = lifecycleAsyncInflater;
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Calls made before onViewCreated reach a null view model, which is why onViewCreated
        // passes userVisibleHint itself at the end.
        discoveryViewModel?.startQueryData(isVisibleToUser)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initEventParams()
        markMineTabRedPoint()
        observeLinkCommand()
        observeDeleteFeed()
        // The view model must be created here, before the adapter and the observers below use it.
        discoveryViewModel = getViewModel(CircleDiscoveryViewModel::class.java)
        discoveryAdapter.setViewModel(discoveryViewModel)
        // The adapter gets the same map, so initEventParams has to run earlier in this method.
        discoveryAdapter.setPayload(eventParams)
        requireView().findViewById<SwipeRefreshLayout>(R.id.g7a).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                discoveryViewModel?.refresh()
            }
        })
        with(requireView().findViewById<RecyclerView>(R.id.avb)) {
            layoutManager = SSLinearLayoutManager(context)
            adapter = discoveryAdapter
            (this.itemAnimator as? SimpleItemAnimator)?.let {
                // With change animations off, item updates redraw in place instead of running the
                // default cross-fade.
                it.supportsChangeAnimations = false
            }
            addItemDecoration(SpaceItemDecoration2())
        }
        discoveryViewModel?.let { viewModel ->
            viewModel.refreshStat().observe(this, object : Observer<NetworkStat> {
                override fun onChanged(networkStat: NetworkStat?) {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.g7a).apply {
                        // The refresh spinner tracks the view model's loading state, so it stops
                        // when a refresh finishes.
                        isRefreshing = networkStat?.isLoading.isTrue()
                    }
                }
            })
            viewModel.deleteException().observe(this, object : Observer<Throwable> {
                override fun onChanged(e: Throwable?) {
                    // Delete failures reported by the view model are passed to ApiErrorHelper with
                    // the fragment's context.
                    ApiErrorHelper.handleException(context, e)
                }
            })
            // Starts the first query with the visibility the fragment has at view creation,
            // covering visibility changes that arrived while the view model was still null.
            viewModel.startQueryData(userVisibleHint)
        }
    }

}
