/*
 * Shows the dance circle list and lets the user join circles from it. initView wires the injected
 * CircleAdapter into the RecyclerView, binds CircleListViewModel to it, mirrors the refresh state
 * onto the swipe layout, and then calls initJoinCircle. That method observes JoinCircleViewModel
 * results, hands the join view model and an event_page bundle to the adapter, and starts the first
 * fetch. On a join success, the matching circle is flagged as a favorite in place, and its holder
 * is updated if that row is on screen.
 */
package com.ss.android.ugc.live.newdiscovery.circle

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.analytics.ALogWrapper
import com.ss.android.ugc.core.cache.ItemMatcher
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.network.NetworkStat
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.community.analytics.CircleUtils
import com.ss.android.ugc.live.newdiscovery.circle.holder.CircleViewHolder
import com.ss.android.ugc.live.newdiscovery.circle.viewmodel.CircleListViewModel
import com.ss.android.ugc.live.newdiscovery.circle.viewmodel.JoinCircleViewModel
import com.ss.android.ugc.live.newdiscovery.subpage.data.CircleInfoStruct
import com.ss.android.ugc.live.newdiscovery.subpage.ui.BaseFindThirdFragment
import javax.inject.Inject

class DanceCircleFragment : BaseFindThirdFragment() {
    /**
     * Null until initView assigns it; every use goes through ?., so calls made before then do
     * nothing.
     */
    var viewModel: CircleListViewModel? = null

    @Inject
    lateinit var adapter: CircleAdapter
    /**
     * Assigned in initJoinCircle; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var joinCircleViewModel: JoinCircleViewModel

    override fun refresh() {
        viewModel?.refresh()
    }

    /**
     * Must run after viewModel is set, because the closing fetchDataList goes through viewModel?
     * and would otherwise be skipped.
     */
    fun initJoinCircle() {
        joinCircleViewModel = getViewModel(JoinCircleViewModel::class.java)
        joinCircleViewModel.joinMomentSuccess.observe(this, object : Observer<Long> {
            override fun onChanged(id: Long?) {
                CircleUtils.showJoinCircleToast(context)
                // index counts how many items the matcher has tested, so it equals the matched
                // item's adapter position only if find tests items in list order from position
                // zero and stops at the first match.
                var index = -1
                // walk the list to mark the joined circle and refresh its visible holder
                val circleInfoStruct = viewModel?.find(object : ItemMatcher<CircleInfoStruct> {
                    override fun test(item: CircleInfoStruct): Boolean {
                        index++
                        val circle = item.circle
                        if (circle?.id == id) {
                            circle?.isUserFavorite = true
                            // Returns null for rows that are not laid out, so only an on-screen
                            // holder is updated here.
                            val viewHolder = recyclerView.findViewHolderForAdapterPosition(index)
                            if (viewHolder is CircleViewHolder) {
                                viewHolder.setJoinStatus(circle)
                            }
                            return true
                        }
                        return false
                    }

                })

                // If no circle matched, this logs the last tested position, or -1 when the list
                // was empty.
                log("getJoinMomentSuccess index : $index")
            }
        })
        joinCircleViewModel.joinMomentFailed.observe(this, object : Observer<Throwable> {

            override fun onChanged(e: Throwable?) {
                ApiErrorHelper.handleException(context, e)
            }
        })
        val bundle = Bundle()
        bundle.putString("event_page", "square_dance_list")
        adapter.setPayload(joinCircleViewModel, bundle)
        viewModel?.fetchDataList()
    }

    override fun initView() {
        super.initView()
        // The default title is used only when the title view is still empty after super.initView.
        if (TextUtils.isEmpty(titleTv.text)) {
            titleTv.text = ResourceUtils.getString(R.string.chp)
        }
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
        adapter.registerAdapterDataObserver(adapterDataObserver)
        viewModel = getViewModel(CircleListViewModel::class.java)
        adapter.setViewModel(viewModel)
        // The spinner shows only while the state is loading; a null state hides it.
        viewModel?.refreshStat()?.observe(this, Observer<NetworkStat> { stat -> refreshLayout.isRefreshing = stat != null && stat.isLoading })
        initJoinCircle()

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun log(content: String) {
        ALogWrapper.d("DanceCircleFragment", content)
    }

    companion object {
    }

}
