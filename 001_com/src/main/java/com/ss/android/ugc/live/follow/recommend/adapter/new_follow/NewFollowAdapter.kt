/*
 * Feeds a horizontal row with one followed user's videos, plus one history card after them when
 * isShowHistoryItem allows it. Positions below the video count are type 0 and bound by
 * FollowUserVideoViewHolder, and the rest are type 1 and bound by HistoryViewHolder. Each bind
 * adds a per-position layout listener that records the view's width and bounds, so getItemWidth
 * can return a measured width and fall back to a style-based default. Detaching a holder also
 * unbinds it.
 */
package com.ss.android.ugc.live.follow.recommend.adapter.new_follow

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.cache.ExtraCache
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.model.WrapItem
import com.ss.android.ugc.core.model.feed.FeedDataKey
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.player.IPreloadService
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.live.feed.data.FeedDataManager
import com.ss.android.ugc.live.follow.model.FollowUserVideoItemStyle
import com.ss.android.ugc.live.follow.recommend.model.bean.FollowUserItem
import com.ss.android.ugc.live.setting.SettingKeys2

class NewFollowAdapter(
        data: FollowUserItem,
        private val feedItem: FeedItem,
        private val userCenter: IUserCenter,
        private val recyclerView: RecyclerView,
        private val feedDataKey: FeedDataKey?,
        private val feedDataManager: FeedDataManager,
        private val preloadService: IPreloadService,
        private val extraCache: ExtraCache<FeedDataKey,Extra>
) : RecyclerView.Adapter<BaseViewHolder2<WrapItem>>() {
    /**
     * Holds each position's measured width, written by the layout listeners. Entries keep their
     * position keys even if data is replaced.
     */
    val viewSize = SparseIntArray()
    val viewPosition = SparseArray<Rect>()
    /**
     * One listener is created per position and reused, so rebinding that position does not add a
     * new instance.
     */
    private val layoutChangeListeners = SparseArray<View.OnLayoutChangeListener>()
    private val itemStyle: FollowUserVideoItemStyle = SettingKeys2.USER_FOLLOW_ITEM_SIZE.value
    var data: FollowUserItem = data

    fun isShowHistoryItem(): Boolean {
        // The history card needs all three: the setting is on, the row's user is not the current
        // user, and historyItems is non-empty. Null historyItems counts as empty.
        return SettingKeys2.NEW_FOLLOW_SHOW_HISTORY_ITEMS.value && userCenter.currentUserId() != this.data.id && this.data.historyItems?.isNotEmpty() ?: false
    }

    fun isShowLoadMoreItem(): Boolean {
        return false
    }

    override fun getItemCount(): Int {
        // Example: 5 videos with history shown gives 6 items. isShowLoadMoreItem always returns
        // false, so it adds nothing.
        return (data.items.size + if (isShowHistoryItem()) 1 else 0) + if (isShowLoadMoreItem()) 1 else 0
    }

    fun getItemWidth(position: Int): Int {
        return viewSize.get(position, getItemDefaultWidth(position))
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder2<WrapItem>) {
        super.onViewAttachedToWindow(holder)
        holder.onViewAttachedToWindow()
    }


    // 0: video item, 1: history item
    override fun getItemViewType(position: Int): Int {
        // Position 5 with 5 videos is type 1. Because load-more is never counted, only the history
        // slot can be type 1.
        return if (position < data.items.size) 0 else 1
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder2<WrapItem>) {
        super.onViewDetachedFromWindow(holder)
        holder.onViewDetachedFromWindow()
        holder.unbind()
    }

    fun getItem(position: Int): WrapItem {
        val obj = when (getItemViewType(position)) {
            0 -> data.items[position]
            1 -> data.history_items
            else -> null
        }
        // For history, the payload is the whole history_items value. If the chosen object is null,
        // the position number is wrapped in its place.
        return WrapItem(getItemViewType(position), obj ?: position)
    }

    fun getItemDefaultWidth(position: Int): Int {
        return when (getItemViewType(position)) {
            // The history card adds the margin on both sides, for example width 120 with margin 8
            // gives dp2Px(136).
            1 -> ResourceUtils.dp2Px(itemStyle.width + ( 2 * itemStyle.history_margin))
            else -> ResourceUtils.dp2Px(itemStyle.width)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder2<WrapItem>, position: Int) {
        holder.bind(getItem(position), position)
        if (layoutChangeListeners.get(position) == null) {
            layoutChangeListeners.put(position, object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // The listener keeps the position it was created for, so later layouts of any
                    // view carrying it write to that position's entries.
                    viewSize.put(position, view.width)
                    viewPosition.put(position, Rect(left, top, right, bottom))
                }
            })
        }
        holder.itemView.apply {
            // Removing first keeps the same listener from being added twice when a view is rebound
            // to the same position.
            removeOnLayoutChangeListener(layoutChangeListeners.get(position))
            addOnLayoutChangeListener(layoutChangeListeners.get(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<WrapItem> {

        return when (viewType) {
            0 -> FollowUserVideoViewHolder(LayoutInflaterFactory.createInflater(parent.context).inflate(R.layout.hrw, parent, false),
                    feedItem,
                    feedDataKey,
                    userCenter,
                    preloadService,
                    feedDataManager)
            1 -> HistoryViewHolder(LayoutInflaterFactory.createInflater(parent.context).inflate(R.layout.hrv, parent, false),
                    extraCache,
                    feedDataManager,
                    feedItem)
            else -> EmptyViewHolder(View(parent.context)) as BaseViewHolder2<WrapItem>
        }
    }

    /**
     * Binds nothing and only fills a slot for a view type this adapter does not otherwise handle.
     */
    inner class EmptyViewHolder(itemView: View) : BaseViewHolder2<WrapItem>(itemView) {
        override fun bind(data: WrapItem?, position: Int) {
        }
    }
}
