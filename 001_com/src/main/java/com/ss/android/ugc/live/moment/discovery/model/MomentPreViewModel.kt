/*
 * Fetches banners and tags from the repository and exposes them as LiveData, along with a success
 * flag and the last error. The fragment's visibility hint drives the first load through
 * loadBannersIfVisible, which starts getBannerAndTagForce at most once. Later refreshes must call
 * getBannerAndTagForce directly.
 */
package com.ss.android.ugc.live.moment.discovery.model

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData

import com.ss.android.ugc.core.model.banner.FeedBanner
import com.ss.android.ugc.core.rxutils.RxViewModel

class MomentPreViewModel(val repository: MomentRepository) : RxViewModel() {

    @JvmField
    val banners = MutableLiveData<List<FeedBanner>>()
    @JvmField
    val tags = MutableLiveData<List<MomentTagData>>()
    @JvmField
    val fetchSuccess = MutableLiveData<Boolean>()
    @JvmField
    val lastException = MutableLiveData<Throwable>()

    private var userVisible = false
    /**
     * Guards the first load; it is never reset, so visibility changes trigger at most one load.
     */
    private var bannersLoaded = false

    val bannerData: LiveData<List<FeedBanner>>
        get() = banners

    val exception: LiveData<Throwable>
        get() = lastException

    fun getFetchSuccess(): LiveData<Boolean> {
        return fetchSuccess
    }

    val tagData: LiveData<List<MomentTagData>>
        get() = tags

    // Loads only once, the first time the fragment becomes visible
    private fun loadBannersIfVisible() {
        if (userVisible && !bannersLoaded) {
            getBannerAndTagForce()
            // Set as soon as the request starts, so later visibility hints never reload, even
            // after a failure.
            bannersLoaded = true
        }
    }

    fun getBannerAndTagForce() {
        register(
            repository.bannerAndTag.subscribe(
                { tag ->
                    val banners = tag.banners
                    val tags = tag.tags
                    // A null or empty list leaves the earlier LiveData value in place, but
                    // fetchSuccess still becomes true.
                    if (!banners.isNullOrEmpty()) {
                        this.banners.value = (banners)
                    }
                    if (!tags.isNullOrEmpty()) {
                        this.tags.value = (tags)
                    }

                    fetchSuccess.value = true
                },
                { throwable -> lastException.value = (throwable) })
        )
    }

    fun onFragmentUserVisibleHint(visible: Boolean) {
        userVisible = visible
        loadBannersIfVisible()
    }
}
