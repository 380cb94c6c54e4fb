/*
 * Exposes discovery card data for paging: getDiscoveryDataList passes the result of the provider's
 * getDiscoveryData to the inherited register method.
 */
package com.ss.android.ugc.live.newdiscovery.viewmodel

import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel
import com.ss.android.ugc.live.newdiscovery.feed.DiscoveryDataProvider
import com.ss.android.ugc.live.newdiscovery.model.CardData

class DiscoveryViewModel (private val iDiscoveryRepository: DiscoveryDataProvider) : PagingViewModel<CardData>() {
    fun getDiscoveryDataList() {
        register(iDiscoveryRepository.getDiscoveryData())
    }
}
