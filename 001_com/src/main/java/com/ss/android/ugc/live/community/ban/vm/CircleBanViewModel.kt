/*
 * Connects CircleBanRepository to the UI through two read-only LiveData streams. checkBanStatus
 * enriches the returned status with circle and author fields taken from a Media before publishing
 * it. banUser publishes a new marker object on success. Failures go to StatusErrorConsumer or
 * BanErrorConsumer, and each reports the error against the current activity.
 */
package com.ss.android.ugc.live.community.ban.vm

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData

import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.live.community.analytics.CommunityUtil
import com.ss.android.ugc.live.community.ban.model.CircleBanStatusData
import com.ss.android.ugc.live.community.ban.repository.CircleBanRepository

class CircleBanViewModel(
    private val repository: CircleBanRepository
) : RxViewModel() {

    companion object {
    }

    /**
     * A private mutable backing field, so only this class can publish status.
     */
    private val _userBannedStatus = MutableLiveData<CircleBanStatusData>()
    val userBannedStatus: LiveData<CircleBanStatusData>
        get() = _userBannedStatus

    /**
     * The payload has no meaning. Each success sets a new Any, so observers are notified once per
     * successful ban.
     */
    private val _banUserSuccess = MutableLiveData<Any>()
    val banUserSuccess: LiveData<Any>
        get() = _banUserSuccess

    fun checkBanStatus(media: Media) {
        // A missing circle or author falls back to 0L and "".
        val circleId = media.circle?.id ?: 0L
        val circleTitle = media.circle?.title ?: ""
        val ownerId = media.managerOwnerId
        val bannedUid = media.author?.id ?: 0L
        val encryptedBannedUid = media.author?.encryptedId ?: ""
        val userType = CommunityUtil.getCircleUserTypeString(media.circle)
        // This uses setValue, so the repository stream must deliver on the main thread, as
        // LiveData requires.
        register(repository.checkBanStatus(circleId, encryptedBannedUid)
            .subscribe({ status ->
                status.circleId = circleId
                status.circleTitle = circleTitle
                status.ownerId = ownerId
                status.bannedUid = bannedUid
                status.encryptedBannedUid = encryptedBannedUid
                status.userType = userType

                _userBannedStatus.value = status
            }, StatusErrorConsumer))
    }

    fun banUser(circleId: Long, encryptedUserId: String, banReason: String) {
        register(repository.banUser(circleId, encryptedUserId, banReason)
            .subscribe({
                _banUserSuccess.value = Any()
            }, BanErrorConsumer))
    }
}
