/*
 * Reports a finished video upload through the repository, tagged with the event name
 * "grow_flame_video", the caller's token and the current time in milliseconds.
 */
package com.ss.android.ugc.live.detail.vm

import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.live.detail.vm.model.UploadEventModel
import io.reactivex.Observable

class UploadEventViewModel(val repository: UploadEventModel) : RxViewModel() {
    fun uploadVideoFinishEvent(token: String): Observable<Any> {
        return repository.uploadEvent("grow_flame_video", token, System.currentTimeMillis())
    }

    companion object
}
