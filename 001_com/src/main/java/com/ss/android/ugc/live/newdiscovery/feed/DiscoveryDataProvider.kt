/*
 * Supplies the discovery feed as a paging listing of CardData items.
 */
package com.ss.android.ugc.live.newdiscovery.feed

import com.ss.android.ugc.core.paging.PagingListing
import com.ss.android.ugc.live.newdiscovery.model.CardData

interface DiscoveryDataProvider {
    fun getDiscoveryData(): PagingListing<CardData>
}
