/*
 * Loads banners and tags for the discovery header once, the first time the fragment becomes
 * visible. A result updates the LiveData fields, and an error goes to lastException.
 */
package com.ss.android.ugc.live.community.discovery.vm

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData

import com.ss.android.ugc.core.model.banner.FeedBanner
import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.live.community.discovery.model.CircleTagData
import com.ss.android.ugc.live.community.discovery.repository.BannerTagRepository

class CircleDiscoveryPreViewModel(val repository: BannerTagRepository) : RxViewModel() {
    @JvmField
    val banners = MutableLiveData<List<FeedBanner>>()
    @JvmField
    val tags = MutableLiveData<List<CircleTagData>>()
    @JvmField
    val fetchSuccess = MutableLiveData<Boolean>()
    /**
     * Set as soon as the first load is started, not when it succeeds, so a failed load is not
     * retried when the fragment becomes visible again.
     */
    private var loaded:Boolean = false
    @JvmField
    val lastException = MutableLiveData<Throwable>()
    private var visible = false

    fun getBannerData(): LiveData<List<FeedBanner>> {
        return banners
    }

    fun getTagData(): LiveData<List<CircleTagData>> {
        return tags
    }

    fun getFetchSuccess(): LiveData<Boolean> {
        return fetchSuccess
    }

    fun getException():LiveData<Throwable>{
        return  lastException
    }

    private fun loadIfVisible() {
        if (visible && !loaded) {
            getBannerAndTagForce()
            loaded = true
        }
    }
    /**
     * Loads without checking the visibility or loaded flags. The subscription is registered with
     * RxViewModel.
     */
    fun getBannerAndTagForce() {
        register(repository.getBannerAndTag().subscribe({
            val bannerList = it.banners
            val tagList = it.tags


            // A null or empty list leaves the earlier banners or tags in place instead of clearing
            // them.
            if (!bannerList.isNullOrEmpty()) {
                banners.value = bannerList
            }

            if (!tagList.isNullOrEmpty()) {
                tags.value = tagList
            }
            // Set to true even when both lists were empty.
            fetchSuccess.value = true
        }, {
            lastException.value = it
        }))
    }

    /**
     * Stores the visibility first, so loadIfVisible sees the new value.
     */
    fun onFragmentUserVisibleHint(visible:Boolean){
        this.visible = visible
        loadIfVisible()
    }
}
