/*
 * Holds bottom tab bar UI state as LiveData (available height, layout progress, index to change)
 * so observers share one source.
 */
package com.ss.android.ugc.live.main.tab.viewmodel

import android.arch.lifecycle.MutableLiveData

import com.ss.android.ugc.core.rxutils.RxViewModel

class BottomNavUiViewModel : RxViewModel() {
    /**
     * tab bar 可用的高度
     */
    val bottomNavHeight: MutableLiveData<Int> = MutableLiveData()
    /**
     * 记录 tab bar 的布局整体的进度
     */
    val bottomNavUIProgress: MutableLiveData<Float> = MutableLiveData()
    /**
     * 记录需要改变的索引
     */
    val bottomItemChange: MutableLiveData<Int> = MutableLiveData()
}
