/*
 * Loads the region tree from a bundled JSON asset and flattens it into the list the location
 * picker shows. fetchLocationList builds a CachedPagingController that calls back into
 * createObservable. That method parses the file, stores the root in regionInfoRoot, and emits
 * three header items followed by one item per top-level region. getSubRegions reads the stored
 * root, so it can only find results after a load has completed.
 */
package com.ss.android.ugc.live.profile.location.repository

import android.util.Pair
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.model.WrapItem
import com.ss.android.ugc.core.paging.PagingListing
import com.ss.android.ugc.core.paging.cache.CachedPagingController
import com.ss.android.ugc.core.paging.source.ObservableLoader
import com.ss.android.ugc.core.utils.IOUtils
import com.ss.android.ugc.live.profile.location.model.RegionInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException

class LocationRepositoryImpl(val gson: Gson) : LocationRepository, ObservableLoader<WrapItem> {

    companion object {
        const val REGION_FILE = "in_region_info.json"
    }

    @JvmField
    var regionInfoRoot: RegionInfo? = null

    /**
     * Each call rereads and parses the whole asset and emits the complete list. The work runs on
     * the IO scheduler and results arrive on the main thread. An IOException from the asset read
     * reaches the subscriber as an error.
     */
    override fun createObservable(initialLoad: Boolean, cursor: Long?, count: Int): Observable<Pair<MutableList<WrapItem>?, Extra?>> {
        return Observable.just(0).map({ readFromAssets() })
                .map({ gson.fromJson<RegionInfo?>(it, object : TypeToken<RegionInfo>() {}.type) as RegionInfo })
                .map({
                    regionInfoRoot = it
                    val result = arrayListOf<WrapItem>()
                    val pair: Pair<MutableList<WrapItem>?, Extra?> = Pair.create(result, Extra())

                    // 手动注入 数据

                    val autoItem = WrapItem()
                    autoItem.type = 1
                    result.add(autoItem)

                    val currentLocationItem = WrapItem()
                    currentLocationItem.type = 2
                    result.add(currentLocationItem)

                    val splitItem = WrapItem()
                    splitItem.type = 3
                    result.add(splitItem)

                    // For example, a root with 30 top-level regions yields 33 items, with the
                    // three headers first; a root with none yields only the headers.
                    if (it.subRegion != null && it.subRegion!!.isNotEmpty()) {
                        for (data in it.subRegion!!) {
                            val wrapItem = WrapItem()
                            wrapItem.`object` = data
                            result.add(wrapItem)
                        }
                    }
                    pair
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun fetchLocationList(regionId: Long): PagingListing<WrapItem> {
        return CachedPagingController<WrapItem>()
                .loadMoreCallback(this)
                .pageConfig(20)
                .build()
    }

    override fun getSubRegions(currentRegionId: Long): MutableList<RegionInfo>? {
        // Searches only two levels below the root. A top-level region whose id matches returns its
        // own children; otherwise a matching child of that region returns its children, and the
        // first match in list order wins. The return inside forEach leaves this method, because
        // forEach is inline. An id of 0 or less, no loaded root, or no match gives null.
        if (currentRegionId > 0) {
            if (regionInfoRoot != null && regionInfoRoot!!.subRegion != null && regionInfoRoot!!.subRegion!!.isNotEmpty()) {
                val regions = regionInfoRoot!!.subRegion

                regions!!.forEach {
                    if (it.id == currentRegionId) {
                        return it.subRegion
                    } else {
                        if (it.subRegion != null && it.subRegion!!.isNotEmpty()) {
                            val first = it.subRegion!!.firstOrNull { it.id == currentRegionId }
                            if (first != null) {
                                return first.subRegion
                            }
                        }
                    }
                }
            }
        }
        return null
    }

    //取了全部的数据
    @Throws(IOException::class)
    fun readFromAssets(): String {
        val context = GraphProvider.combinationGraph().context()
        return IOUtils.streamToString(context.assets.open(REGION_FILE))
    }

}
