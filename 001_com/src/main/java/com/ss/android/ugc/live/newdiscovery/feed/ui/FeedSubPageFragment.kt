/*
 * Sets up a two-column discovery feed page whose items and loading state come from a
 * FindFeedViewModel and are rendered by an injected FindFeedAdapter. After the view exists,
 * initView wires the views and listeners, then initData binds the view model, starts the fetch and
 * observes the refresh and scroll-position streams. Pull-to-refresh calls back into the view
 * model, and the shared bundle is handed out through FindFeedPayloadProvider. Subclasses override
 * getEventPage, startLoad, initView or initData to add tab-specific parameters.
 */
package com.ss.android.ugc.live.newdiscovery.feed.ui

import android.arch.lifecycle.Observer
import android.content.res.Configuration
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.feed.FeedDataKey
import com.ss.android.ugc.core.screen.FoldableScreen
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.feed.adapter.FeedDataHolder
import com.ss.android.ugc.live.feed.ui.ItemSpacingDecoration
import com.ss.android.ugc.live.feed.widget.BannerSwipeRefreshLayout
import com.ss.android.ugc.live.newdiscovery.feed.viewmodel.FindFeedViewModel
import com.ss.android.ugc.live.search.service.MobService

import javax.inject.Inject

open class FeedSubPageFragment : InjectableFragment(), SingleFragmentActivity.SupportAsyncInflate {
    open fun getEventPage() = ""

    open fun initData() {
        subPageViewModel = getViewModel(FindFeedViewModel::class.java)
        adapter.setViewModel(subPageViewModel)
        startLoad()

        subPageViewModel.refreshStat().observe(this, Observer {
            // The spinner shows only while a non-null state reports loading, so a null state also
            // hides it.
            refreshLayout.isRefreshing = it?.isLoading == true
        })

        subPageViewModel.pos().observe(this, Observer { pos ->
            pos?.let { recyclerView.scrollToPosition(it) }
        })
        val map = HashMap<String, String>()
        map["event_page"] = getEventPage()
        map["enter_from"] = arguments?.getString("enter_from") ?: ""
        // Tags the injected MobService with this page's event page and the caller's enter_from
        // argument.
        moservice.setExtra(map)
    }



    open fun startLoad() {
        // Subclasses override this to set request parameters before delegating here.
        subPageViewModel.startFetch()
    }

    lateinit var subPageViewModel: FindFeedViewModel
    @Inject lateinit var adapter: FindFeedAdapter
    @Inject lateinit var moservice: MobService
    lateinit var backView: TextView
    lateinit var titleTv: TextView
    lateinit var refreshLayout: SwipeRefreshLayout
    lateinit var recyclerView: RecyclerView
    private lateinit var lifecycleAsyncInflater: LifecycleAsyncInflater
    /**
     * Shared by reference with the payload provider and with subclasses, so values put into it
     * later are still seen through the provider.
     */
    @JvmField var bundle = Bundle()

    open fun initView() {
        backView = requireView().findViewById(R.id.e6v)
        titleTv = requireView().findViewById(com.ss.android.ugc.live.R.id.title)
        refreshLayout = requireView().findViewById(R.id.g7a)
        refreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Safe to reference here because the listener only runs after initData has
                // assigned the view model.
                subPageViewModel.refresh()
            }
        })
        recyclerView = requireView().findViewById(R.id.g6v)
        recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recyclerView.addItemDecoration(ItemSpacingDecoration())
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Lets the adapter react only once scrolling has fully stopped, not on every
                    // scroll frame.
                    adapter.onRecyclerViewScrollIdle()
                }
            }
        })

        backView.setOnClickListener(ViewClickListener {
            // Does nothing when the fragment is no longer attached, because activity is then null.
            activity?.finish()
        })
    }


    override fun setAsyncLayoutInflater(inflater: LifecycleAsyncInflater) {
        // Called by the host before onCreateView when it supplies an inflater; otherwise the field
        // stays uninitialized.
        this.lifecycleAsyncInflater = inflater
    }

    override fun getLayoutId(): Int {
        return R.layout.by4
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only foldable screens rebind every item after a configuration change.
        if(FoldableScreen.isFoldableScreen()){
            adapter.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView must run first: the observers in initData touch refreshLayout and recyclerView,
        // and subclasses read their arguments in initView before startLoad uses them.
        initView()
        initData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Uses the host's async inflater when one was handed in, else inflates directly
        return if (::lifecycleAsyncInflater.isInitialized) {
            lifecycleAsyncInflater.getOrCreateView(layoutId, container)
        } else {
            inflater.inflate(layoutId, container, false)
        }
    }

    fun getPayloadProvider(): FeedDataHolder {
        // Must be called after initData has assigned subPageViewModel, or the lateinit access
        // throws.
        return FindFeedPayloadProvider(subPageViewModel, bundle)
    }

    override fun needAsyncInflate(): Boolean {
        // Always asks the host for async inflation; onCreateView still falls back to direct
        // inflation if no inflater arrives.
        return true
    }

    class FindFeedPayloadProvider(val subPageViewModel: FindFeedViewModel, val bundle: Bundle) : FeedDataHolder {
        override fun bindListener(): BannerSwipeRefreshLayout.ViewPagerBinder? {
            // Supplies no pager binder for this feed.
            return null
        }

        override fun eventBundle(): Bundle {
            return bundle
        }

        override fun feedDataKey(): FeedDataKey {
            return subPageViewModel.feedDataKey
        }
    }

    companion object

}
