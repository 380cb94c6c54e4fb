/*
 * View model that narrows the upload list to a single chat topic. start runs at most once. It
 * syncs the upload list on login and clears it on logout, and it installs a topic filter on the
 * shared repository. It wraps itself in a filtering publish observer so only matching uploads
 * reach its callbacks. Each upload list emission is posted to uploadList and followed by a new
 * sync.
 */
package com.ss.android.ugc.live.videochat

import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.live.follow.publish.model.FeedItemRepository
import com.ss.android.ugc.live.follow.publish.vm.VideoUploadViewModel
import com.ss.android.ugc.live.shortvideo.bridge.provide.IShortVideoPublishService
import com.ss.android.ugc.live.shortvideo.bridge.provide.model.IUploadItem
import io.reactivex.functions.Consumer

class VideoChatUploadViewModel(userCenter: IUserCenter, repository: FeedItemRepository<FeedItem>) :
    VideoUploadViewModel(userCenter, repository) {

    fun start(topicId: Long) {
        // Only the first call subscribes; a later call with another topicId changes nothing, since
        // the filter stays bound to the first id.
        if (!started) {
            started = true
            register(userCenter.currentUserStateChange()
                .subscribe(Consumer { userState ->
                    if (userState.status == IUserCenter.Status.Login)
                        repository.doSyncUploadList()
                    else if (userState.status == IUserCenter.Status.Logout)
                        removeAllUploadItems()
                }, UserStateErrorHandler))

            // The filter and the filtering observer are installed on the repository before the
            // upload list subscription starts.
            val filter = ChatTopicUploadFilter(topicId)
            repository.uploadItemFilter = filter
            // This view model is the delegate, so every publish callback reaches it only for
            // uploads that the filter does not reject.
            repository.setPublishObserver(FilteringPublishObserver(filter, this))

            register(repository.observeUploadList()
                    .subscribe(Consumer { items ->
                        uploadList.postValue(items)
                        repository.doSyncUploadList()
                    }, UploadListErrorHandler))
        }
    }

    // Errors of the user state stream are ignored.
    private object UserStateErrorHandler : Consumer<Throwable> {
        override fun accept(t: Throwable) {
        }
    }

    // Errors of the upload list stream are ignored.
    private object UploadListErrorHandler : Consumer<Throwable> {
        override fun accept(t: Throwable) {
        }
    }

    // Returns true for items to hide: those of another chat topic or, without a topic, those outside any circle.
    private class ChatTopicUploadFilter(private val topicId: Long) : FeedItemRepository.UploadItemFilter {
        override fun filter(uploadItem: IUploadItem?): Boolean {
            if (uploadItem == null) {
                return true
            }
            val chatTopicId = uploadItem.chatTopicId
            // Comparison is by string: with topicId 42, chatTopicId "42" is kept and "7" is
            // hidden. With topicId 0 or less, circleId 0 is hidden and circleId 5 is kept; a null
            // item is always hidden.
            return if (topicId > 0) chatTopicId != topicId.toString() else uploadItem.circleId <= 0
        }
    }

    /**
     * Passes a callback on only when the delegate is non-null and the item is not filtered; a null
     * filter forwards everything, and a null delegate drops everything.
     */
    private class FilteringPublishObserver(private val uploadItemFilter: FeedItemRepository.UploadItemFilter?,
                                           private val delegateObserver: IShortVideoPublishService.PublishObserver?) : IShortVideoPublishService.PublishObserver {

        override fun onUploadFailedNoNetwork(item: IUploadItem) {
            if (delegateObserver != null && (uploadItemFilter == null || !uploadItemFilter.filter(item))) {
                delegateObserver.onUploadFailedNoNetwork(item)
            }
        }

        override fun onVideoRemove(uploadItem: IUploadItem) {
            if (delegateObserver != null && (uploadItemFilter == null || !uploadItemFilter.filter(uploadItem))) {
                delegateObserver.onVideoRemove(uploadItem)
            }
        }

        override fun onPublishAdded(items: List<IUploadItem>) {
            if (delegateObserver != null) {
                // The input list is copied, so removals never touch the caller's list.
                val filtered = ArrayList<IUploadItem>(items)
                if (uploadItemFilter != null) {
                    val each = filtered.iterator()
                    while (each.hasNext()) {
                        if (uploadItemFilter.filter(each.next())) {
                            each.remove()
                        }
                    }
                }
                // Forwarded even when every item was removed, so the delegate can receive an empty
                // list. Example: uploads from topics 42 and 7, with topicId 42, arrive as just the
                // topic 42 item.
                delegateObserver.onPublishAdded(filtered)
            }
        }

        override fun onPublishStatusChanged(item: IUploadItem, status: Int) {
            if (delegateObserver != null && (uploadItemFilter == null || !uploadItemFilter.filter(item))) {
                delegateObserver.onPublishStatusChanged(item, status)
            }
        }

        override fun onSave2DCIMResult(uploadItem: IUploadItem, success: Boolean) {
            if (delegateObserver != null && (uploadItemFilter == null || !uploadItemFilter.filter(uploadItem))) {
                delegateObserver.onSave2DCIMResult(uploadItem, success)
            }
        }

        override fun onUploadItemProgress(uploadItem: IUploadItem, progress: Int) {
            if (delegateObserver != null && (uploadItemFilter == null || !uploadItemFilter.filter(uploadItem))) {
                delegateObserver.onUploadItemProgress(uploadItem, progress)
            }
        }

        override fun onUploadVideoSuccess(uploadItem: IUploadItem, retryCount: Int) {
            if (delegateObserver != null && (uploadItemFilter == null || !uploadItemFilter.filter(uploadItem))) {
                delegateObserver.onUploadVideoSuccess(uploadItem, retryCount)
            }
        }

        override fun onUploadVideoError(uploadItem: IUploadItem, step: String, errorCode: Int,
                                        e: Exception, retryCount: Int) {
            if (delegateObserver != null && (uploadItemFilter == null || !uploadItemFilter.filter(uploadItem))) {
                delegateObserver.onUploadVideoError(uploadItem, step, errorCode, e, retryCount)
            }
        }

    }
}
