/*
 * Fetches share info at most once per view model and publishes it in LiveData, setting null on
 * error.
 */
package com.ss.android.ugc.live.profile.share

import android.arch.lifecycle.MutableLiveData

import com.ss.android.ugc.core.rxutils.RxViewModel

import io.reactivex.functions.Consumer

class ProfileShareInfoViewModel(val repository: ProfileShareInfoRepository) : RxViewModel() {
    @JvmField
    val shareInfo = MutableLiveData<ProfileShareInfo>()
    // The share info is requested only once per view model.
    private var queried = false

    fun observeShareInfo() = shareInfo

    fun queryShareInfo(id: String) {
        if (queried) return
        register(repository.queryInfo(id).subscribe(Consumer {
            shareInfo.value = it
        }, Consumer { shareInfo.value = null }))
        // Set right after subscribing rather than on success, so later calls never retry a failed
        // request or one that emitted nothing.
        queried = true
    }
}
