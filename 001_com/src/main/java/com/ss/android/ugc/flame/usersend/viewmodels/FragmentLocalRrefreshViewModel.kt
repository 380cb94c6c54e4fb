/*
 * Holds a refresh flag; setNeedRefresh writes LiveData.value directly, so it must run on the main
 * thread.
 */
package com.ss.android.ugc.flame.usersend.viewmodels

import android.arch.lifecycle.MutableLiveData
import com.ss.android.ugc.core.rxutils.RxViewModel

class FragmentLocalRrefreshViewModel : RxViewModel() {
    val localeCellNeedRefresh = MutableLiveData<Boolean>()
    fun   setNeedRefresh(needRefresh : Boolean){
        localeCellNeedRefresh.value = needRefresh
    }
}
