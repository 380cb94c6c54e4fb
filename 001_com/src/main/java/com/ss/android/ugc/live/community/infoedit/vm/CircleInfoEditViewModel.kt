/*
 * Sends edits to a circle's cover, bulletin, member nickname or private status to the server and
 * reports the outcome through two LiveData streams. Each public update method fills one field and
 * hands off to updateCircle, which subscribes to the repository and registers that subscription
 * with RxViewModel. On success the returned Circle is posted to submitSuccess. On failure
 * onSubmitFailed either posts a server message for the UI or lets ApiErrorHelper handle the error
 * and posts a generic code.
 */
package com.ss.android.ugc.live.community.infoedit.vm

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.content.Context

import com.bytedance.ies.api.exceptions.server.ApiServerException
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.model.circle.Circle
import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.live.community.infoedit.repository.CircleInfoEditRepository

class CircleInfoEditViewModel constructor(
    var repository: CircleInfoEditRepository
) : RxViewModel() {

    /**
     * Pairs an error code with a message. The code is -1 and the message empty when ApiErrorHelper
     * has already dealt with the error.
     */
    private val _submitError = MutableLiveData<Pair<Int, String>>()
    val submitError: LiveData<Pair<Int, String>>
        get() = _submitError

    private val _submitSuccess = MutableLiveData<Circle>()
    val submitSuccess: LiveData<Circle> get() = _submitSuccess

    fun onSubmitSuccess(data: Circle) {
        _submitSuccess.postValue(data)
    }

    fun onSubmitFailed(context: Context?, throwable: Throwable) {
        if (throwable is ApiServerException) {
            // For the listed codes the message is prompt, or alert when prompt is null, and
            // ApiErrorHelper is not called.
            when (throwable.errorCode) {
                // These server errors carry a message meant for the user
                90401, 90402, 90406, 90407, 90408 -> _submitError
                    .postValue(throwable.errorCode to (throwable.prompt ?: throwable.alert))
                else -> {
                    ApiErrorHelper.handleException(context, throwable)
                    _submitError.postValue(-1 to "")
                }
            }
        } else {
            ApiErrorHelper.handleException(context, throwable)
            _submitError.postValue(-1 to "")
        }
    }

    fun updateBulletin(context: Context?, circleId: Long, bulletin: String) {
        updateCircle(context, circleId, bulletin = bulletin)
    }

    fun updateCover(context: Context?, circleId: Long, picUri: String) {
        updateCircle(context, circleId, picUri = picUri)
    }

    fun updateMemberNickname(context: Context?, circleId: Long, memberNickname: String) {
        updateCircle(context, circleId, memberNickname = memberNickname)
    }

    fun updatePrivateStatus(context: Context?, circleId: Long, privateStatus: Int) {
        updateCircle(context, circleId, privateStatus = privateStatus)
    }

    /**
     * Each public wrapper sets one of these optional arguments and leaves the rest null, so every
     * call to repository.update carries a single changed field.
     */
    private fun updateCircle(
        context: Context?, circleId: Long, picUri: String? = null,
        bulletin: String? = null, memberNickname: String? = null,
        privateStatus: Int? = null
    ) {
        register(
            repository.update(circleId, picUri, bulletin, memberNickname, privateStatus)
                .subscribe({ this.onSubmitSuccess(it.data) }, {
                    this.onSubmitFailed(context, it)
                })
        )
    }
}
