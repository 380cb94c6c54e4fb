/*
 * Tracks which feed item and author the follow-video detail screen shows, and moves between runs
 * of consecutive videos by the same author. Setting curPosition refreshes curAuthorId and
 * curAuthorVideoPosition, and posting jumpTo recomputes authorVideoNum. goPreUser and goNextUser
 * scan the loaded paged list for author boundaries, post the target index to jumpTo and log a
 * switch event. When the current author's videos are still loading, goNextUser stops that loading,
 * waits for the next insert through pagedListInserted, then runs again.
 */
package com.ss.android.ugc.live.detail.vm

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.feed.repository.follow.FollowVideoFeedRepository
import com.ss.android.ugc.live.follow.recommend.model.bean.FollowUserItem
import com.ss.android.ugc.live.tools.utils.NoOpPagedListCallback
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class FollowVideoFeedViewModel constructor(
    var followVideoFeedRepository: FollowVideoFeedRepository,
) : RxViewModel() {

    /**
     * Gets 0 for each insert caught by pagedListInsertCallback; goNextUser takes only the first
     * emission and then retries itself.
     */
    val pagedListInserted = PublishSubject.create<Int>()

    /**
     * Starts with an empty list, so getAuthor and new subscribers always see a value.
     */
    val followUserItems  = BehaviorSubject.createDefault<List<FollowUserItem>>(emptyList())

    val jumpTo = MutableLiveData<Int>()
    val authorVideoNum = MutableLiveData<Int>()
    var curPosition = MutableLiveData<Int>()
    var curAuthorId = MutableLiveData<Long>()
    var curAuthorVideoPosition = MutableLiveData<Int>()

    private val authorInfoObserver = Observer<Int> {
        if (it != null) updateAuthorInfo(it)
    }

    /**
     * Looks up the author at the target index and posts how many loaded items share that author
     * id.
     */
    private val jumpToObserver = Observer<Int> {
        if (it != null) {
            val id = feedItems?.getOrNull(it)?.item()?.author()?.id
            val authorNum = getAuthorVideoNum(id)
            authorVideoNum.postValue(authorNum)
        }
    }

    /**
     * 数据插入后移除自身并通知pagedListInserted
     */
    private val pagedListInsertCallback = object : NoOpPagedListCallback() {
        override fun onInserted(position: Int, count: Int) {
            // Removes itself before emitting, so each registration reports one insert.
            followVideoFeedRepository.listing.pageList.value?.removeWeakCallback(this)
            pagedListInserted.onNext(0)
        }
    }

    /**
     * 列表为空时注册，数据插入后刷新有效用户和作者信息
     */
    @JvmField
    val userInsertCallback = object : NoOpPagedListCallback() {
        // Registered while the list was empty, so both the valid users and the author fields for
        // the current position (0 if unset) are refreshed on the first insert.
        override fun onInserted(position: Int, count: Int) {
            updateValidUsers()

            updateAuthorInfo(curPosition.value ?: 0)
        }
    }

    init {
        jumpTo.observeForever(jumpToObserver)
        curPosition.observeForever(authorInfoObserver)

        updateValidUsers()
        register(
            followVideoFeedRepository.userDataSource
                .subscribe({

                    // Each userDataSource emission adds another forever observer on the page list;
                    // a non-empty list updates the author info right away, and an empty one waits
                    // for its first insert.
                    followVideoFeedRepository.listing.pageList.observeForever { it ->
                        if (it != null) {
                            if (!it.isEmpty()) {
                                updateAuthorInfo(curPosition.value ?: 0)
                            } else {
                                it.addWeakCallback(null, userInsertCallback)
                            }
                        }
                }}, { })
        )
    }

    /**
     * Snapshot of the currently loaded paged list; null until the repository's list has a value.
     */
    val feedItems: List<FeedItem>?
        get() {
            return followVideoFeedRepository.listing?.pageList?.value
        }


    override fun onCleared() {
        super.onCleared()
        jumpTo.removeObserver(jumpToObserver)
        curPosition.removeObserver(authorInfoObserver)
        // Only the list held at this moment is detached from userInsertCallback.
        followVideoFeedRepository.listing?.pageList?.value?.removeWeakCallback(userInsertCallback)
    }

    fun updateValidUsers() {
        register(
            followVideoFeedRepository.userDataSource
                .flatMap(ValidUsersFunction())
                .subscribe({
                    followUserItems.onNext(it)
                }, { })
        )
    }

    fun followUserItemsObservable(): Observable<List<FollowUserItem>> =
        followUserItems.observeOn(AndroidSchedulers.mainThread())

    /**
     * Falls back to EMPTY_FOLLOW_USER_ITEM when no valid user has this id.
     */
    fun getAuthor(authorId: Long): FollowUserItem? =
        followUserItems.value?.firstOrNull { it.id == authorId }
            ?: FollowVideoFeedRepository.EMPTY_FOLLOW_USER_ITEM

    fun getUserId(position: Int): Long? {
        return feedItems?.getOrNull(position)?.item()?.author()?.id
    }

    /**
     * Counts only loaded items; returns 0 when there is no list yet.
     */
    fun getAuthorVideoNum(id: Long?) : Int {
        val itemId = id
        return feedItems?.count { it?.item()?.author()?.id == itemId } ?: 0
    }

    /**
     * Tracks the start index of each run of one author. For authors [A,A,B,B,C] with the current
     * position at 3 (B), runs start at 0 (A) and 2 (B); reaching index 2 jumps to 0. If the
     * current author's run comes first, firstIndex is still -1 there and nothing happens.
     */
    fun goPreUser(label: String) {
        val currentPos = curPosition.value ?: 0
        val currentId = feedItems?.getOrNull(currentPos)?.item()?.author()?.id ?: 0L
        var firstIndex = -1
        var firstId = -1L

        feedItems?.forEachIndexed { index, element ->

            val id =  element?.item()?.author()?.id ?: 0L
            if (id != firstId) {

                // 遇到当前作者时，跳转到上一个作者的第一个视频
                if (id == currentId && firstIndex != -1) {
                    jumpTo.postValue(firstIndex)
                    sendSwitchAuthorEvent(firstId, false, label)
                    return
                }

                firstIndex = index
                firstId = element.item.author().id
            }
        }


    }

    /**
     * Posts the item's author id and its index among that author's loaded items: for [A,B,A,A] at
     * position 2, the A items are at 0, 2 and 3, so 1 is posted.
     */
    fun updateAuthorInfo(position: Int) {
        val feedItem = feedItems?.getOrNull(position)
        if(feedItem != null) {
            val currentId = feedItem?.item()?.author()?.id
            curAuthorId.postValue(currentId ?: 0)

            val curAuthorVideoPos = feedItems?.filter { it?.item()?.author()?.id == currentId }?.indexOf(feedItem)
            curAuthorVideoPosition.postValue(curAuthorVideoPos)
        }
    }
    fun goNextUser(label: String) {
        val currentPos = curPosition.value ?: 0
        val currentId = feedItems?.getOrNull(currentPos)?.item()?.author()?.id ?: 0L

        // Skips to the current author's first item and takes the last remaining element, so this
        // is the list's last index, or 0 when the author is absent.
        val newCurrentPos = feedItems
            ?.withIndex()
            ?.dropWhile {
                it.value?.item()?.author()?.id != currentId
            }
            ?.lastOrNull()
            ?.index ?: 0


        // Stops the author's loading and retries once the next insert lands.
        if (followVideoFeedRepository.isUserLoadingVideo(currentId)) {
            followVideoFeedRepository.stopUserLoading(currentId)
            followVideoFeedRepository.listing.pageList.value?.addWeakCallback(null, pagedListInsertCallback)
            register(
            pagedListInserted
                .first(0)
                .subscribe({
                    goNextUser(label)
                }, { })
            )
        } else if (followVideoFeedRepository.isCurVideoDataSource(currentId)) {
            followVideoFeedRepository.stopUserLoading(currentId)
            followVideoFeedRepository.listing.pageList.value?.addWeakCallback(null, pagedListInsertCallback)
            // 在newCurrentPos附近触发加载
            followVideoFeedRepository.listing.pageList.value?.loadAround(newCurrentPos)
            register(
                pagedListInserted
                .first(0)
                .subscribe({
                    // 数据插入后重新执行goNextUser
                    goNextUser(label)
                }, { })
            )
        } else {
            // First item after the current author's first run: for [A,A,B,C] with A current, index
            // 2.
            val next = feedItems
                ?.withIndex()
                ?.dropWhile {
                    it.value?.item()?.author()?.id != currentId
                }?.firstOrNull {
                    it.value?.item()?.author()?.id != currentId
                }

            // Null when the current author's run reaches the end of the loaded list, and then
            // nothing is posted.
            if (next != null) {
                val nextId = next.value?.item()?.author()?.id
                sendSwitchAuthorEvent(nextId ?: 0, true, label)
                jumpTo.postValue(next.index)
            }
        }
    }

    /**
     * all_cnt and location_cnt read curAuthorId and curAuthorVideoPosition as they are at call
     * time; location_cnt is 1-based.
     */
    private fun sendSwitchAuthorEvent(newAuthorId: Long, isTopAuthor: Boolean, belongLabel: String){
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "video_detail")
            .putEnterFrom("moment")
            .putUserId(newAuthorId)
            .putAccountType(belongLabel)
            .put("all_cnt", getAuthorVideoNum(curAuthorId.value))
            .put("location_cnt", (curAuthorVideoPosition.value ?: 0 ) +1)
            .put("switch_direction", if (isTopAuthor) "down" else "up")
            .submit("switch_author_head")
    }
}
