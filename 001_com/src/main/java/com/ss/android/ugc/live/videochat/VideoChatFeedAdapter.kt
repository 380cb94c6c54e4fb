/*
 * Feed adapter for the video chat screen that changes the shared feed adapter in three ways. It
 * passes several view holder kinds to setFullSpan before the base bind, and it wires card holders
 * so their feed item is dropped once all its media are deleted. It also maps two feed item types
 * to fixed view types. Upload items built with type 2001 by VideoChatUploadRepository in
 * VideoChatModule reach the 2001 branch of getDefaultViewType.
 */
package com.ss.android.ugc.live.videochat

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.player.IPreloadService
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.feed.adapter.follow.BaseFeedViewHolder
import com.ss.android.ugc.live.feed.adapter.follow.HorFollowLiveFeedViewHolder
import com.ss.android.ugc.live.feed.adapter.follow.LivingViewHolder
import com.ss.android.ugc.live.feed.adapter.BaseFeedAdapter
import com.ss.android.ugc.live.feed.data.FeedDataManager
import com.ss.android.ugc.live.follow.recommend.adapter.FeedCardViewHolder
import com.ss.android.ugc.live.follow.recommend.adapter.FollowRecUserListHolder
import com.ss.android.ugc.live.follow.recommend.adapter.FollowUserViewHolder
import com.ss.android.ugc.live.follow.recommend.adapter.UploadItemViewHolder
import dagger.Lazy
import javax.inject.Provider

class VideoChatFeedAdapter(factories: Map<Int, Provider<ViewHolderFactory>>, preloadService: Lazy<IPreloadService>, feedDataManager: FeedDataManager)
    : BaseFeedAdapter(factories, preloadService, feedDataManager) {

    override fun onBindNormalViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any of these six kinds go through setFullSpan first; every other holder is
        // bound by the base class unchanged.
        if (holder is BaseFeedViewHolder
            || holder is LivingViewHolder
            || holder is HorFollowLiveFeedViewHolder
                || holder is FeedCardViewHolder
                || holder is FollowRecUserListHolder
                || holder is UploadItemViewHolder) {
            setFullSpan(holder)
        }
        super.onBindNormalViewHolder(holder, position)
        if(holder is FeedCardViewHolder) {
            // A new listener object is registered on every bind of a card holder, after the base
            // bind has run; when it fires, the item is removed from viewModel.
            holder.registerAllMediaDeletedListener(object : FollowUserViewHolder.OnAllMediaDeletedListener {
                override fun onAllDeleted(feedItem: FeedItem?) {
                    viewModel.remove(feedItem)
                }
            })
        }
    }

    override fun getDefaultViewType(viewType: Int): Int {
        // 2001 is the feed type of upload items
        when (viewType) {
            3 -> {
                return 2131690148
            }
            2001 -> {
                // Example: with IS_I18N false, type 2001 yields 2131691410 and with it true
                // 2131690227; any type other than 3 and 2001 falls through to the base mapping.
                return if (AppConfig2.IS_I18N) 2131690227 else 2131691410
            }
        }
        return super.getDefaultViewType(viewType)
    }

    override fun createEmptyViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The passed viewType is ignored: an empty holder is always the normal holder for the
        // default view type of FeedItem.Type.EMPTY.
        return onCreateNormalViewHolder(parent, getDefaultViewType(FeedItem.Type.EMPTY))
    }
}
