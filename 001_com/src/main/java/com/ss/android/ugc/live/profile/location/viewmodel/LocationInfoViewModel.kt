/*
 * Holds the state of the region picker. It loads region lists into the paging base and exposes two
 * LiveData streams that the row holders write to. fetch picks the source by id: a positive id
 * loads sub-regions on an io thread and registers them as a fixed list on the main thread, while
 * any other id registers the repository's list. Region rows publish through onSelectItem, and
 * action rows publish (code, data) pairs through onClickAction.
 */
package com.ss.android.ugc.live.profile.location.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.location.Address

import com.ss.android.ugc.core.model.WrapItem
import com.ss.android.ugc.core.paging.cache.SimpleCachedPagingController
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel
import com.ss.android.ugc.live.profile.location.model.RegionInfo
import com.ss.android.ugc.live.profile.location.repository.LocationRepository

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LocationInfoViewModel constructor(val repository: LocationRepository) : PagingViewModel<WrapItem>() {
    /**
     * 位置最终选择结果
     */
    private val selectResLiveData = MutableLiveData<RegionInfo>()

    /**
     * 添加位置信息或者选择当前城市
     */
    private val actionSelectLiveData = MutableLiveData<Pair<Int, Any?>>()

    /**
     * Written by the city row each time it reads the provider address, so it may be null.
     */
    var autoLocationAddress: Address? = null


    fun getActionSelectLiveData(): LiveData<Pair<Int, Any?>> {
        return actionSelectLiveData
    }


    fun getSelectResLiveData(): LiveData<RegionInfo> {
        return selectResLiveData
    }

    fun onSelectItem(regionInfo: RegionInfo?) {
        // A null region is ignored, so observers of the selection never receive null.
        if (regionInfo != null) {
            selectResLiveData.value = regionInfo
        }
    }

    fun fetch(currentRegionId: Long) {
        // For example, fetch(0) registers fetchLocationList(0), while fetch(12) calls
        // loadSubRegions(12).
        if (currentRegionId > 0) {
            loadSubRegions(currentRegionId)
        } else {
            register(repository.fetchLocationList(currentRegionId))
        }
    }

    private fun loadSubRegions(regionId: Long) {
        Observable.create(ObservableOnSubscribe<List<RegionInfo>> {
            val subRegions = repository.getSubRegions(regionId);
            // A null result emits nothing and only completes, so no new list is registered.
            if (subRegions != null) {
                it.onNext(subRegions)
            }
            it.onComplete()
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            // An empty list also registers nothing, leaving the current list in place.
            if (it.isNotEmpty()) {
                var list = ArrayList<WrapItem>()
                for (item in it) {
                    // Each region is wrapped with 0 as the WrapItem's first argument.
                    list.add(WrapItem(0, item))
                }
                register(SimpleCachedPagingController<WrapItem>().setList(list).build())
            }
        }, {
            // errors are ignored
        })
    }

    fun onClickAction(action: Int, data: Any?) {
        // Uses setValue, so it must be called on the main thread, as the row click listeners are.
        actionSelectLiveData.value = Pair(action, data)
    }

    companion object

}
