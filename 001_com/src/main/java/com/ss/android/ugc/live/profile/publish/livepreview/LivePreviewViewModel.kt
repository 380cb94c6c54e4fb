/*
 * Holds the latest live room in LiveData and fills it from the repository. Each subscription is
 * passed to register so RxViewModel can manage it.
 */
package com.ss.android.ugc.live.profile.publish.livepreview

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData

import com.ss.android.ugc.core.model.user.Room
import com.ss.android.ugc.core.rxutils.RxViewModel

import io.reactivex.functions.Consumer

class LivePreviewViewModel(private val repository: LivePreviewRepository) : RxViewModel() {
    @JvmField
    val liveRoomData = MutableLiveData<Room?>()

    fun getLiveRoomData(): LiveData<Room?> = liveRoomData

    /**
     * Every call starts a new request, so after repeated calls the value kept is the one delivered
     * last on the main thread.
     */
    fun queryLiveRoom(userId: Long, encryptedUserId: String, scene: String) {
        // Errors are ignored; the live room data is left unchanged.
        register(repository.getLiveRoom(userId, encryptedUserId, scene).subscribe(Consumer { liveRoomData.value = it }, Consumer<Throwable> { }))
    }
}
