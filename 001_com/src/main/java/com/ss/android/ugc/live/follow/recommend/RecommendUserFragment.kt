/*
 * Shows a list of recommended users in a RecyclerView with pull-to-refresh. Its view comes from an
 * async inflater if the host supplied one, and from the normal inflater otherwise. After the view
 * exists, setUp gets the view model, puts the request_id and log_pb arguments into the adapter
 * payload, and connects the adapter, the refresh gesture and the refresh-state LiveData. An
 * adapter observer is registered in setUp and removed in onDestroy.
 */
package com.ss.android.ugc.live.follow.recommend

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager
import com.ss.android.ugc.core.network.NetworkStat
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.live.follow.recommend.adapter.RecommendUserAdapter2
import com.ss.android.ugc.live.follow.recommend.vm.RecommendUserViewModel
import javax.inject.Inject

class RecommendUserFragment : InjectableFragment(), SingleFragmentActivity.SupportAsyncInflate {

    /**
     * setUp and onDestroy both use this adapter, so it must be injected before the view is
     * created.
     */
    @Inject
    lateinit var recommendUserAdapter: RecommendUserAdapter2

    private lateinit var recommendUserViewModel: RecommendUserViewModel
    private lateinit var lifecycleAsyncInflater: LifecycleAsyncInflater

    override fun getLayoutId(): Int = R.layout.c01

    /**
     * Opts into async inflation; the inflater itself arrives through setAsyncLayoutInflater.
     */
    override fun needAsyncInflate(): Boolean = true

    override fun setAsyncLayoutInflater(inflater: LifecycleAsyncInflater) {
        lifecycleAsyncInflater = inflater
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // When no async inflater was ever supplied, the property is uninitialized, so the standard
        // inflater is used with attachToRoot false.
        return if (::lifecycleAsyncInflater.isInitialized)
            lifecycleAsyncInflater.getOrCreateView(layoutId, container)
        else
            inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
    }

    // Keeps the list at the top when items are inserted at its start.
    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            // Only inserts at the start count; inserts further down leave the scroll position
            // alone.
            if (positionStart == 0)
                // Posting delays the scroll until the RecyclerView has handled the insert; the
                // view is looked up again inside because the fragment's view may be gone by then.
                view?.findViewById<RecyclerView>(R.id.b7o)?.post {
                    view?.findViewById<RecyclerView>(R.id.b7o)?.scrollToPosition(
                        0
                    )
                }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in setUp, so the adapter stops calling back into this fragment.
        recommendUserAdapter.unregisterAdapterDataObserver(adapterDataObserver)
    }

    private fun setUp() {
        recommendUserViewModel = getViewModel(RecommendUserViewModel::class.java)
        // Missing arguments become empty strings, so both keys are always present in the payload.
        recommendUserAdapter.payload = mutableMapOf(
            "request_id" to (arguments?.getString("request_id") ?: ""),
            "log_pb" to (arguments?.getString("log_pb") ?: "")
        )
        recommendUserAdapter.registerAdapterDataObserver(adapterDataObserver)
        recommendUserAdapter.viewModel = recommendUserViewModel
        // view is non-null here because setUp is only called from onViewCreated.
        view!!.findViewById<RecyclerView>(R.id.b7o).apply {
            layoutManager = SSLinearLayoutManager(context)
            adapter = recommendUserAdapter
        }
        view!!.findViewById<SwipeRefreshLayout>(R.id.g7a).setOnRefreshListener {
            recommendUserViewModel.refresh()
        }
        // The spinner shows only for a non-null stat that is loading; a null stat hides it.
        recommendUserViewModel.refreshStat().observe(this, Observer { result: NetworkStat? ->
            view!!.findViewById<SwipeRefreshLayout>(R.id.g7a).isRefreshing = result?.isLoading == true
        })
        recommendUserViewModel.recommendUserList
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
