/*
 * Holds five boolean switches for scrolling, sliding left or right, and refresh; each enable
 * method posts to a private MutableLiveData, which observers read through the matching read-only
 * property.
 */
package com.ss.android.ugc.live.detail.vm

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

class DetailScrollAndSlideViewModel : ViewModel() {
    /**
     * postValue delivers on the main thread, so callers may use any thread, but two posts before
     * delivery leave observers seeing only the second.
     */
    fun enableViewPagerScroll(enable: Boolean) = _viewPagerScrollable.postValue(enable)
    fun enableScrollViewPagerScroll(enable: Boolean) = _scrollViewPagerScrollable.postValue(enable)
    fun enableLeftSlide(enable: Boolean) = _allowLeftSlide.postValue(enable)
    fun enableRightSlide(enable: Boolean) = _allowRightSlide.postValue(enable)
    fun enableRefresh(enable: Boolean) = _allowRefresh.postValue(enable)
    val viewPagerScrollable: LiveData<Boolean> get() = _viewPagerScrollable
    val scrollViewPagerScrollable: LiveData<Boolean> get() = _scrollViewPagerScrollable
    val allowLeftSlide: LiveData<Boolean> get() = _allowLeftSlide
    val allowRightSlide: LiveData<Boolean> get() = _allowRightSlide
    val allowRefresh: LiveData<Boolean> get() = _allowRefresh
    /**
     * Each value stays null until its first post.
     */
    private val _viewPagerScrollable = MutableLiveData<Boolean>()
    private val _scrollViewPagerScrollable = MutableLiveData<Boolean>()
    private val _allowLeftSlide = MutableLiveData<Boolean>()
    private val _allowRightSlide = MutableLiveData<Boolean>()
    private val _allowRefresh = MutableLiveData<Boolean>()
}
