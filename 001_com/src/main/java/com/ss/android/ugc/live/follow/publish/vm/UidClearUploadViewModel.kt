/*
 * Moves the uploads of an old user id to a new one, at most once per user after a success.
 * startClear checks its guards, registers this object as the repository's observer and starts the
 * transfer. The repository's callbacks then end the in-progress state. On success, the callback
 * also sets a stored per-user flag that blocks later runs.
 */
package com.ss.android.ugc.live.follow.publish.vm

import com.ss.android.ugc.core.analytics.ALogWrapper
import com.ss.android.ugc.core.config.PreferenceItem
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.core.utils.UserIdConverter
import com.ss.android.ugc.live.follow.publish.model.FeedItemRepository
import com.ss.android.ugc.live.shortvideo.bridge.provide.IUidClearUploadVideoService
import com.ss.android.ugc.live.shortvideo.bridge.provide.model.IUploadItem

class UidClearUploadViewModel(
    private val userCenter: IUserCenter,
    private val repository: FeedItemRepository<FeedItem>
) : RxViewModel(), IUidClearUploadVideoService.UidClearUploadObserver {

    companion object {
        private const val TAG = "uidClear"
        private const val PROPERTY_KEY = "has_clear_uid_upload_video"
    }

    /**
     * Blocks a second startClear while one is running; either callback clears it.
     */
    private var isClearing = false

    /**
     * Read once at construction, so the flag's preference key stays tied to this user id even if
     * the current user changes later.
     */
    private var currentUserId = GraphProvider.combinationGraph().provideIUserCenter().currentUserId()

    // Per-user flag, set once the uploads of the old uid have been handed over
    private val uidClearProperty =
        PreferenceItem(buildUidClearKey(), false)

    /**
     * Leaves the done flag unset, so a later startClear may retry.
     */
    override fun onPublishError() {
        isClearing = false
    }

    override fun onPublishAdded(items: MutableList<out IUploadItem>) {
        ALogWrapper.i(TAG, "UidClearUploadViewModel---onPublishAdded")
        isClearing = false
        uidClearProperty.value = true
    }

    private fun buildUidClearKey() = PROPERTY_KEY + currentUserId

    fun startClear(oldUserId: Long, userId: Long) {
        // Returns without doing anything when the ids cannot be converted, when the transfer
        // already succeeded for this user, or when one is still in progress.
        if (!UserIdConverter.canConvert(oldUserId, userId) || uidClearProperty.value || isClearing) {
            return
        }
        ALogWrapper.i(TAG, "UidClearUploadViewModel---startClear")
        isClearing = true
        repository.setUidClearUploadObserver(this)
        repository.uidClearUploadVideo(oldUserId, userId)
    }
}
