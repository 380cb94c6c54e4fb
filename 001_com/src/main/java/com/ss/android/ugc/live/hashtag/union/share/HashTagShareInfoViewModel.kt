/*
 * Exposes one hashtag's share info as LiveData and fetches it at most once per view model.
 */
package com.ss.android.ugc.live.hashtag.union.share

import android.arch.lifecycle.MutableLiveData

import com.ss.android.ugc.core.rxutils.RxViewModel

class HashTagShareInfoViewModel(val repository: HashTagShareInfoRepository) : RxViewModel() {

    @JvmField
    val shareInfo = MutableLiveData<HashTagShareInfo>()
    /**
     * Set right after subscribing, so any later call, even with another id, does nothing.
     */
    private var queried = false
    fun observeShareInfo() = shareInfo

    fun queryShareInfo(id: Long) {
        if (!queried) {
            register(repository.queryInfo(id)
                    .subscribe({
                        shareInfo.value = it
                    }, {
                        // A failed request publishes null; a response with no data publishes
                        // nothing.
                        shareInfo.value = null
                    }))
            queried = true
        }
    }
}
