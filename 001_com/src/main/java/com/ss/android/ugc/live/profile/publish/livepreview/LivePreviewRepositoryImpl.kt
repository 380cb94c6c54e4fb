/*
 * Fetches the live room through the API on the io scheduler, delivers the result on the Android
 * main thread and unwraps the response envelope to its data.
 */
package com.ss.android.ugc.live.profile.publish.livepreview

import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.model.user.Room

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class LivePreviewRepositoryImpl(private val api: LivePreviewApi) : LivePreviewRepository {
    override fun getLiveRoom(userId: Long, encryptedUserId: String, scene: String): Observable<Room?> {
        return api.getLiveRoom(userId, encryptedUserId, scene)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(RoomDataMapper)
    }

    /**
     * Keeps only the response's data field and drops the rest of the envelope.
     */
    private object RoomDataMapper : Function<Response<Room>, Room?> {
        override fun apply(it: Response<Room>): Room? {
            return it.data
        }
    }
}
