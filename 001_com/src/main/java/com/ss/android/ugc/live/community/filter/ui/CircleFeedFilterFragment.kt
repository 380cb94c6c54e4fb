/*
 * Shows a circle's filtered feed in a swipe-refreshable RecyclerView and connects it to
 * CircleFeedFilterViewModel and a scroll-play controller. All wiring happens in setupViews once
 * onViewCreated runs: adapter, layout manager, divider and scroll listener are attached, and
 * LiveData observers drive the refresh spinner, the header and error dialogs. An adapter data
 * observer scrolls back to the top when items arrive at position 0, then reports an idle scroll
 * state to the controller. The controller follows the fragment's pause, resume and destroy-view
 * calls. The layout comes from the async inflater when one has been set.
 */
package com.ss.android.ugc.live.community.filter.ui

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.ies.uikit.recyclerview.DividerItemDecoration
import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.live.community.filter.vm.CircleFeedFilterViewModel
import com.ss.android.ugc.live.community.playback.ScrollPlayController
import javax.inject.Inject

class CircleFeedFilterFragment : InjectableFragment(), SingleFragmentActivity.SupportAsyncInflate {
    /**
     * Registered in setupViews and unregistered in onDestroyView, so it runs only while a view
     * exists; the view lookups are still null-safe.
     */
    private val adapterObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)

            // items inserted at the top: scroll back to the first item
            if (positionStart == 0) {
                val rv = view?.findViewById<RecyclerView>(R.id.afw)
                // Posting defers the scroll until the RecyclerView has handled the insertion.
                rv?.post {
                    view?.findViewById<RecyclerView>(R.id.afw)?.scrollToPosition(
                        0
                    )
                }
            }

            // State 0 is RecyclerView's idle scroll state, so the controller re-checks the list as
            // if scrolling had just stopped, after the new items are laid out.
            view?.findViewById<RecyclerView>(R.id.afw)?.post {
                view?.findViewById<RecyclerView>(R.id.afw)
                    ?.let { videoScrollPlayManager.onScrollStateChanged(it, 0) }
            }
        }
    }

    /**
     * Set in setupViews; reading it before onViewCreated throws, because it is lateinit.
     */
    private lateinit var circleFeedFilterViewModel: CircleFeedFilterViewModel

    @Inject
    lateinit var circleFeedFilterAdapter: CircleFeedFilterAdapter

    @Inject
    lateinit var videoScrollPlayManager: ScrollPlayController

    override fun getLayoutId(): Int {
        return R.layout.bwd
    }

    override fun needAsyncInflate(): Boolean {
        return true
    }

    override fun onPause() {
        super.onPause()
        videoScrollPlayManager.pause()
    }

    override fun onResume() {
        super.onResume()
        videoScrollPlayManager.resume()
    }

    /**
     * The injected adapter stays on the fragment after its view is gone, so the observer is
     * removed here to keep it from acting on a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        circleFeedFilterAdapter.unregisterAdapterDataObserver(adapterObserver)
        videoScrollPlayManager.stop()
    }

    private fun setupViews() {
        // Must come before the adapter and observer setup below, which all use the view model.
        circleFeedFilterViewModel = getViewModel(CircleFeedFilterViewModel::class.java) as CircleFeedFilterViewModel
        circleFeedFilterAdapter.registerAdapterDataObserver(adapterObserver)
        circleFeedFilterAdapter.setViewModel(circleFeedFilterViewModel)

        view?.findViewById<RecyclerView>(R.id.afw)?.adapter = circleFeedFilterAdapter
        view?.findViewById<RecyclerView>(R.id.afw)?.layoutManager = SSLinearLayoutManager(context)

        // The controller receives the fragment first and is then added as a scroll listener, so
        // scrolling reaches it.
        videoScrollPlayManager.setFragment(this)
        view?.findViewById<RecyclerView>(R.id.afw)?.addOnScrollListener(videoScrollPlayManager)

        view?.findViewById<RecyclerView>(R.id.afw)?.addItemDecoration(
            DividerItemDecoration(
                context,
                1,
                R.drawable.a23,
                false,
                false
            )
        )

        view?.findViewById<SwipeRefreshLayout>(R.id.g7a)?.setOnRefreshListener { circleFeedFilterViewModel.refresh() }

        // A header shows only when the data is known to be non-empty: false gives a header, while
        // true or null gives none.
        circleFeedFilterViewModel.isDataEmpty().observe(
            this,
            Observer { aBoolean -> circleFeedFilterAdapter.setHasHeader(false == aBoolean) })

        // The spinner stays on only while the status reports loading, and a null status turns it
        // off. A failed refresh also removes the header.
        circleFeedFilterViewModel.refreshStat().observe(
            this,
            Observer { networkStat ->
                view?.findViewById<SwipeRefreshLayout>(R.id.g7a)?.isRefreshing =
                        networkStat != null && true == networkStat.isLoading()

                if (networkStat != null && true == networkStat.isFailed()) {
                    circleFeedFilterAdapter.setHasHeader(false)
                }
            })

        circleFeedFilterViewModel.getOperationException().observe(
            this,
            Observer { throwable ->
                ApiErrorHelper.handleException(
                    context,
                    throwable
                )
            })

        // Starts the load for the circle id from the arguments, or 0 when it is missing, after all
        // observers above are registered.
        circleFeedFilterViewModel.getBadItemsList(arguments?.getLong("circle_id") ?: 0L)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * Stores the inflater that onCreateView checks for.
     */
    override fun setAsyncLayoutInflater(inflater: LifecycleAsyncInflater) {
        this.lifecycleAsyncInflater = inflater
    }

    private lateinit var lifecycleAsyncInflater: LifecycleAsyncInflater

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // use the async inflater only once it has been handed over
        return if (this::lifecycleAsyncInflater.isInitialized)
            lifecycleAsyncInflater.getOrCreateView(layoutId, container)
        else
            inflater.inflate(layoutId, container, false)
    }

    companion object {
        /**
         * Stores the id under the same "circle_id" key that setupViews reads. A fragment created
         * without this factory loads circle 0.
         */
        fun newInst(circleId: Long): CircleFeedFilterFragment =
            CircleFeedFilterFragment().apply {
                val bundle = Bundle()
                bundle.putLong("circle_id", circleId)
                arguments = bundle
            }
    }
}
