/*
 * Contract for loading the location list as a paged listing and for looking up the child regions
 * of a region by its id.
 */
package com.ss.android.ugc.live.profile.location.repository

import com.ss.android.ugc.core.model.WrapItem
import com.ss.android.ugc.core.paging.PagingListing
import com.ss.android.ugc.live.profile.location.model.RegionInfo

interface LocationRepository {
    fun fetchLocationList(regionId: Long): PagingListing<WrapItem>
    fun getSubRegions(currentRegionId: Long): MutableList<RegionInfo>?
}
