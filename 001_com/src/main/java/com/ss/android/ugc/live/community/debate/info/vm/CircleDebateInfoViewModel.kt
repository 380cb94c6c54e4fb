/*
 * Loads debate details through the repository and writes each result or error into its own
 * LiveData; the read-only properties return the same objects the @JvmField fields hold.
 */
package com.ss.android.ugc.live.community.debate.info.vm

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.live.community.debate.info.model.CircleDebateInfo
import com.ss.android.ugc.live.community.debate.info.repository.DebateInfoRepository
import io.reactivex.functions.Consumer

/**
 * 争鸣话题详情page ViewModel
 */
class CircleDebateInfoViewModel(private val repository: DebateInfoRepository) : RxViewModel() {

    @JvmField
    val debateInfoLiveData = MutableLiveData<CircleDebateInfo>()

    @JvmField
    val queryErrorLiveData = MutableLiveData<Throwable>()

    val debateInfo: LiveData<CircleDebateInfo>
        get() = debateInfoLiveData

    val queryError:LiveData<Throwable>
        get() = queryErrorLiveData

    fun queryDebateInfo(debateId: Long) {
        // The subscription is passed to register; setting value needs the main thread, which the
        // repository's observeOn provides.
        register(repository.queryDebateInfo(debateId)
                .subscribe(
                        Consumer {
                            debateInfoLiveData.value = it
                        },
                        Consumer {
                            queryErrorLiveData.value = it
                        }
                ))
    }

}
