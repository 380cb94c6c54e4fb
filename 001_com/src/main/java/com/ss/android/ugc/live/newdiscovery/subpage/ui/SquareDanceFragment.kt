/*
 * Builds the square-dance feed sub-page, which adds joining dance-group circles to the shared
 * sub-page setup. initData creates the join-circle view model and passes it to the adapter as
 * payload next to the payload provider. When a join succeeds, the observer shows a toast, searches
 * the loaded feed items for the dance group whose circle id matches, marks that circle as favorite
 * and refreshes its holder. A failed join is handed to the API error helper.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.ui

import android.arch.lifecycle.Observer
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.cache.ItemMatcher
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.analytics.ALogWrapper
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.community.analytics.CircleUtils
import com.ss.android.ugc.live.newdiscovery.circle.viewmodel.JoinCircleViewModel
import com.ss.android.ugc.live.newdiscovery.feed.ui.FeedSubPageFragment
import com.ss.android.ugc.live.newdiscovery.subpage.data.DiscoveryFeedItem
import com.ss.android.ugc.live.newdiscovery.subpage.holder.DanceGroupViewHolder

class SquareDanceFragment : FeedSubPageFragment() {
    companion object {}

    /**
     * Assigned in initJoinCircle; reading it before initData has run throws, since it is lateinit.
     */
    lateinit var joinCircleViewModel: JoinCircleViewModel

    override fun getEventPage(): String {
        return "square_dance"
    }

    override fun initView() {
        super.initView()
        titleTv.text = ResourceUtils.getString(R.string.d4y)
    }

    override fun initData() {
        super.initData()
        // Must run before setPayload below, which reads joinCircleViewModel.
        initJoinCircle()
        adapter.setPayload(arrayOf(payloadProvider, joinCircleViewModel))
        bundle.putInt("page_type", 1)
        bundle.putString("event_page", eventPage)
    }

    fun initJoinCircle() {
        joinCircleViewModel = getViewModel(JoinCircleViewModel::class.java) as JoinCircleViewModel
        joinCircleViewModel.joinMomentSuccess.observe(this, Observer { c ->
            CircleUtils.showJoinCircleToast(context)

            // Incremented before each test, so the first tested item gets 0; the value at a match
            // is then looked up as an adapter position.
            var index = -1
            // Marks the joined dance group as favorite and refreshes its visible holder
            subPageViewModel?.find(object : ItemMatcher<FeedItem> {
                override fun test(feedItem: FeedItem): Boolean {
                    index++
                    if (feedItem is DiscoveryFeedItem && feedItem.type == DiscoveryFeedItem.ItemType.DANCE_GROUP
                            && feedItem.singleDanceGroup !=null ) {
                        var id: Long = -1
                        feedItem.singleDanceGroup?.circle?.let { id = it.getId() }
                        // c is the joined circle id; a null id never matches, and id stays -1 when
                        // the group has no circle.
                        if (c != null && id == c) {
                            feedItem.singleDanceGroup?.circle?.setUserFavorite(true)
                            // The holder is null when that row is not laid out, so only a bound
                            // DanceGroupViewHolder is refreshed here.
                            var holder = recyclerView.findViewHolderForAdapterPosition(index)
                            if (holder is DanceGroupViewHolder) {
                                holder.setJoinStatus(feedItem.singleDanceGroup?.circle)
                            }
                            return true
                        }
                    }
                    return false
                }
            })
            log("getJoinMomentSuccess index : $index")
        })

        joinCircleViewModel.joinMomentFailed.observe(this, Observer { e: Throwable? -> ApiErrorHelper.handleException(context, e) })
    }

    fun log(s: String) {
        ALogWrapper.d("SquareDanceFragment", s)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
