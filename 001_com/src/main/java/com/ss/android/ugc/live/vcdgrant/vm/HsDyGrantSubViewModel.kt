/*
 * Holds the state of one step of a grant flow. Each non-null fragment passed to goNextSubPage is
 * published to observers of nextSubPage. Scopes added through addScope are joined into one string
 * behind a fixed "account" entry.
 */
package com.ss.android.ugc.live.vcdgrant.vm

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.live.vcdgrant.ui.HsDyGrantBaseFragment

class HsDyGrantSubViewModel : RxViewModel() {
    val step = MutableLiveData<Int>()
    private val _nextSubPage = MutableLiveData<HsDyGrantBaseFragment>()
    val nextSubPage: LiveData<HsDyGrantBaseFragment>
        get() = _nextSubPage
    private val scopes = arrayListOf<String>()
    fun goNextSubPage(page: HsDyGrantBaseFragment?){
        page?.let {
            _nextSubPage.value = it
        }
    }
    /**
     * With "a" and then "b" added, this returns "account,a,b". With nothing added, it returns just
     * "account".
     */
    fun getScope() : String {
        return with(StringBuilder()){
            append("account")
            for (scope in scopes)
                append(",").append(scope)
            toString()
        }
    }
    fun addScope(scope: String){
        scopes.add(scope)
    }
}
