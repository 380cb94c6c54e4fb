/*
 * Shows one circle's hot members in a pull-to-refresh RecyclerView. newInst packs the circle id,
 * title, tab and an extra string map into the arguments. onViewCreated reads them back, writes the
 * three values into the map, gives the adapter the view model and payload, and ties the refresh
 * spinner to the view model's refresh state. startRequest is called from onViewCreated, onResume
 * and setUserVisibleHint with the current visibility and resumed flags, so the view model hears
 * about every change to either flag. An adapter observer scrolls to the top whenever items are
 * inserted at position 0.
 */
package com.ss.android.ugc.live.community.hotmembers.ui

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager
import com.ss.android.ugc.core.network.NetworkStat
import com.ss.android.ugc.live.ac.utils.isTrue
import com.ss.android.ugc.live.community.analytics.CommunityKeys
import com.ss.android.ugc.live.community.fragments.CircleBaseRecycleListFragment
import com.ss.android.ugc.live.community.hotmembers.vm.CircleHotMemberViewModel
import javax.inject.Inject

class CircleHotMemberFragment : CircleBaseRecycleListFragment() {
    companion object {
        @JvmStatic
        fun newInst(circleId: Long, circleTitle: String, tabType: String, mocMap: HashMap<String, String>): CircleHotMemberFragment {
            val result = CircleHotMemberFragment()
            val args = Bundle()
            args.putLong("circle_id", circleId)
            args.putString("circle_content", circleTitle)
            args.putString("tab", tabType)
            args.putSerializable(CommunityKeys.COMMU_EXTRA_MAP, mocMap)
            result.arguments = args
            return result
        }
    }

    @Inject
    lateinit var circleHotMemberAdapter: CircleHotMemberAdapter

    /**
     * Null until onViewCreated, so a setUserVisibleHint call that comes earlier does nothing and
     * the first request waits for onViewCreated.
     */
    var circleHotMemberViewModel: CircleHotMemberViewModel? = null

    /**
     * Stays 0 until onViewCreated reads the arguments.
     */
    private var circleId: Long = 0

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registerAdapterDataObserver call made in onViewCreated.
        circleHotMemberAdapter.unregisterAdapterDataObserver(adapterObserver)
    }

    override fun onResume() {
        super.onResume()
        circleHotMemberViewModel?.startRequest(circleId, userVisibleHint, isResumed)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // isResumed can be false here, for example when the hint changes before the fragment
        // resumes; the view model receives both flags and chooses what to do.
        circleHotMemberViewModel?.startRequest(circleId, isVisibleToUser, isResumed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getLong gives 0 when the key is absent, and the elvis gives 0 when there are no
        // arguments at all.
        circleId = arguments?.getLong("circle_id") ?: 0
        val commuMap = arguments?.getSerializable(CommunityKeys.COMMU_EXTRA_MAP) ?: hashMapOf<String, String>()
        if (commuMap is HashMap<*, *>) {
            commuMap as HashMap<String, String>
            // The id is stored as a string because the map holds only String values.
            commuMap["circle_id"] = circleId.toString()
            commuMap["circle_content"] = arguments?.getString("circle_content") ?: ""
            commuMap["tab"] = arguments?.getString("tab") ?: ""
        }
        circleHotMemberViewModel = getViewModel(CircleHotMemberViewModel::class.java)
        circleHotMemberAdapter.viewModel = circleHotMemberViewModel
        circleHotMemberAdapter.registerAdapterDataObserver(adapterObserver)
        // The payload is read from the arguments again instead of reusing commuMap, and an empty
        // map is used if the entry is missing.
        circleHotMemberAdapter.payload = arrayOf(arguments?.getSerializable(CommunityKeys.COMMU_EXTRA_MAP) ?: hashMapOf<String, String>())
        mRecyclerView.adapter = circleHotMemberAdapter
        mRecyclerView.layoutManager = SSLinearLayoutManager(mRecyclerView.context)
        // With no item animator, rows redraw without change animations after a refresh.
        mRecyclerView.itemAnimator = null
        mRefreshLayout.setOnRefreshListener { circleHotMemberViewModel?.refresh() }
        circleHotMemberViewModel?.let {
            it.refreshStat().observe(this@CircleHotMemberFragment, Observer<NetworkStat> {
                // The spinner shows only while the stat reports loading; a null stat or null flag
                // hides it.
                mRefreshLayout.isRefreshing = it?.isLoading.isTrue()
            })
            // Issues the first request here, since earlier setUserVisibleHint calls found no view
            // model yet.
            it.startRequest(circleId, userVisibleHint, isResumed)
        }
    }

    private val adapterObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            // Only insertions at the top, such as a refresh placing new rows first, trigger the
            // scroll. Posting waits until the insertion has been laid out.
            if (positionStart == 0) {
                mRecyclerView?.post {
                    mRecyclerView?.scrollToPosition(0)
                }
            }
        }
    }
}
