/*
 * Abstracts the live room lookup, so callers get an Observable of the room, which may be null.
 */
package com.ss.android.ugc.live.profile.publish.livepreview

import com.ss.android.ugc.core.model.user.Room

import io.reactivex.Observable

interface LivePreviewRepository {
    fun getLiveRoom(userId: Long,
                    encryptedUserId: String,
                    scene: String): Observable<Room?>
}
