/*
 * Keeps a navigation strip of one author's videos in step with the item shown in a detail feed.
 * setList supplies the feed list and, for a PagedList, registers a callback. init supplies the
 * RecyclerView, adapter and checker. Both must run before updatePosition or the insert and remove
 * callbacks use those lateinit fields. updatePosition is the main path: when the author changes it
 * rebuilds the adapter from that author's media, then selects and scrolls to the item, records
 * visited strip indexes and posts LiveData about author changes and the author's last video.
 */
package com.ss.android.ugc.live.detail.nav

import android.arch.lifecycle.MutableLiveData
import android.arch.paging.PagedList
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.model.user.User
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.live.feed.repository.follow.FollowFeedChecker

class DetailNavManager {
    /**
     * Stays false until setList runs; updatePosition returns early before that.
     */
    private var listReady = false
    private lateinit var pagedList: List<FeedItem>
    private lateinit var recyclerView: RecyclerView
    private lateinit var navAdapter: DetailNavAdapter
    private lateinit var followUserVideo: FollowFeedChecker

    private var currentItem: FeedItem ?= null

    /**
     * Changes are ignored. Inserts and removals re-sync the strip against the list.
     */
    private val pagedListCallback = object : PagedList.Callback() {
        override fun onChanged(position: Int, count: Int) {
            onItemChanged()
        }

        override fun onInserted(position: Int, count: Int) {
            onItemInsert()
        }

        override fun onRemoved(position: Int, count: Int) {
            onItemRemove()
        }

    }

    /**
     * Posts the pair of the previous current item and the new item; the first value is null on the
     * first update.
     */
    val onVideoAuthorChanged = MutableLiveData<Pair<FeedItem?, FeedItem>>()
    /**
     * True when the next feed item is by another author, or when the strip's last item shows and
     * the checker reports the last media.
     */
    val onAuthorVideoBottomBoundary = MutableLiveData<Boolean>()
    private var currentPosition = -1
    var currentAuthorVideoNum = -1
        private set
    var currentAuthorVideoPosition = -1
        private set
    /**
     * Strip indexes seen for the current author. They are cleared whenever the author changes.
     */
    private var visitedPositions = mutableSetOf<Int>()


    init {
        onAuthorVideoBottomBoundary.postValue(false)
    }

    fun onItemChanged() {}

    /**
     * Gives -1 rather than 0 when nothing is visited; three distinct indexes give 3.
     */
    fun getCurrentAuthorHasSlideNum(): Int = if (visitedPositions.isEmpty()) -1 else visitedPositions.size

    /**
     * Keeps the current position while it still holds a media item with a User author. Otherwise
     * it falls back to the last list index. An empty list returns without any update.
     */
    fun onItemRemove() {
        if (isMediaItemAt(currentPosition)) {
            currentPosition = currentPosition
        } else {
            if (pagedList.size > 0) {
                currentPosition = pagedList.size - 1
            } else {
                return
            }
        }

        updateAuthorNav(pagedList[currentPosition])
    }

    fun onItemInsert() {
        navAdapter.setData(collectAuthorItems(currentItem?.item?.author()))

        // An index of -1 for a missing item becomes 0. If the current item moved to index 5, the
        // position becomes 5.
        currentPosition = pagedList.indexOf(currentItem).run { if (this < 0) 0 else this }
        updatePosition(currentPosition)
    }

    fun setList(pagedList: List<FeedItem>) {
        this.pagedList = pagedList
        (pagedList as? PagedList<FeedItem>)?.addWeakCallback(null, pagedListCallback)
        listReady = true
    }

    /**
     * Matches on author id and keeps list order. Non-media items are dropped before author() is
     * read.
     */
    private fun collectAuthorItems(author: IUser?) = pagedList.asSequence()
            .filter { it.item is Media }
            .filter { it.item.author().id == author?.id }
            .toMutableList()

    /**
     * Index within that author's own videos, or -1 if the media is not in the list.
     */
    fun getVideoPositionOfAuthor(media: Media): Int {
        return collectAuthorItems(media.author).map { it.item }.indexOf(media)
    }

    /**
     * The bounds are checked first, so an out-of-range index yields false instead of throwing.
     */
    private fun isMediaItemAt(index: Int) = (index >= 0 && index < pagedList.size)
            && pagedList[index].item is Media
            && pagedList[index].item!!.author() is User

    private fun scrollToNavPosition(position: Int) {
        if (position >= 0) {
            navAdapter.updateSelected(position)
            // Scrolls to one item before the selection so the previous video stays visible.
            // Position 3 scrolls to 2, and position 0 clamps to 0.
            val scrollPos = Math.max(0, Math.min(position - 1, navAdapter.itemCount))
            (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(scrollPos, 0)
        }
    }

    fun updatePosition(position: Int) {
        if (!listReady || !isMediaItemAt(position)) return
        val item = pagedList[position]
        if (currentItem == null) {
            updateAuthorNav(item)
        } else if (findAuthorChangeUser(currentItem, item) != null) {
            updateAuthorNav(item)
            // Cleared after the rebuild, so the new author's first index is added below.
            visitedPositions.clear()
        }
        // Posted only when the next position holds media; otherwise the previous flag value stays.
        if (isMediaItemAt(position + 1)) {
            onAuthorVideoBottomBoundary.postValue(findAuthorChangeUser(item, pagedList[position + 1]) != null)
        }
        val index = navAdapter.index(item)
        scrollToNavPosition(index)
        currentAuthorVideoPosition = index
        visitedPositions.add(index)
        if (navAdapter.isLastItemShow) {
            if (followUserVideo.isLastMedia(item.item as Media)) {
                onAuthorVideoBottomBoundary.postValue(true)
            }
        }
        // Assigned last, so the author comparison above still sees the previous item.
        currentItem = item
        this.currentPosition = position
    }

    private fun updateAuthorNav(item: FeedItem) {
        val authorUser = item.item?.author()
        val authorMedias = collectAuthorItems(authorUser)
        // The offset is the list index of the author's first media. The filtered list must be
        // non-empty here.
        navAdapter.setOffset(pagedList.indexOf(authorMedias[0]))
        navAdapter.setData(authorMedias)
        navAdapter.updateSelected(authorMedias.indexOf(item))
        // currentItem still holds the previous item at this point.
        onVideoAuthorChanged.postValue(currentItem to item)
        currentAuthorVideoNum = authorMedias.size
    }

    // Returns the author of the next item if it differs from the current item's author, otherwise null.
    private fun findAuthorChangeUser(current: FeedItem?, next: FeedItem?): User? {
        val media = current?.item as Media?
        val oldAuthor = media?.author

        val nextMedia = next?.item as Media?
        val newAuthor = nextMedia?.author

        // Ids are compared, so two null authors count as the same author.
        return if (oldAuthor?.id == newAuthor?.id) null else newAuthor
    }

    fun init(recyclerView: RecyclerView,
             navAdapter: DetailNavAdapter,
             followUserVideo: FollowFeedChecker
    ) {
        this.recyclerView = recyclerView
        this.navAdapter = navAdapter
        this.followUserVideo = followUserVideo
    }
}
