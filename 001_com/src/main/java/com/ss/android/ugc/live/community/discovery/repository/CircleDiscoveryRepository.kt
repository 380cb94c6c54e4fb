/*
 * Supplies the paged list for the circle discovery screen, mixing header sections and feed items
 * into one list of WrapItem values that are tagged by view type. getCircleDiscoveryItems builds a
 * cached paging controller that calls back into createObservable for every page. A reload fetches
 * the header union data and resets the feed position. Each later page requests feed items with the
 * subListCursor and listType stored from the previous feed response, so pages must be loaded in
 * order after a reload. Feed items are also cached in CommunityMediaRepository, and a reload
 * clears that cache.
 */
package com.ss.android.ugc.live.community.discovery.repository

import android.arch.paging.PagedList
import android.util.Pair
import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.model.WrapItem
import com.ss.android.ugc.core.paging.PagingListing
import com.ss.android.ugc.core.paging.cache.CachedPagingController
import com.ss.android.ugc.core.paging.source.ObservableLoader
import com.ss.android.ugc.live.community.discovery.model.CircleDiscoveryHeaderUnionData
import com.ss.android.ugc.live.community.model.api.CircleFeedApi
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository
import dagger.MembersInjector
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class CircleDiscoveryRepository(injector: MembersInjector<CircleDiscoveryRepository>)
    : ObservableLoader<WrapItem>, CircleDiscoverySource {
    @Inject lateinit var headerUnionApi: CircleDiscoveryHeaderUnionApi
    @Inject lateinit var feedApi: CircleFeedApi
    @Inject lateinit var dataCenter: CommunityMediaRepository

    /**
     * The feed paging position. Each feed response replaces it and a reload sets it back to 0. The
     * lastKey argument from the paging controller plays no part in it.
     */
    @JvmField var subListCursor = 0L
    @JvmField var listType: String? = null

    /**
     * Injection runs first because every load path dereferences the lateinit fields.
     */
    init {
       injector.injectMembers(this)
    }

    /**
     * The page size and prefetch distance of 4 only configure the controller. The feed request
     * itself always asks for 10 items.
     */
    override fun getCircleDiscoveryItems(): PagingListing<WrapItem> {
        return CachedPagingController<WrapItem>()
            .loadMoreCallback(this)
            .pageConfig(PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(4)
                .setPrefetchDistance(4)
                .build()).build()
    }

    override fun deleteFeedItem(id: Long): Observable<Any> {
        return feedApi.deleteMedia(id, id)
            .map(ResponseDataExtractor)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Builds at most four header items in a fixed order: recommended or joined circles, banner,
     * debate, ranking. A section is added only when its object is present and its list is
     * non-empty, or, for the first two sections, when their entry object exists. A null data field
     * yields an empty list.
     */
    fun parseHeaderUnionResponse(response: Response<CircleDiscoveryHeaderUnionData>): Pair<List<WrapItem>, Extra> {
        val data = response.data
        val unionList = mutableListOf<WrapItem>()

        if(data != null) {
            val recOrCircle = data.recOrMineData
            if(recOrCircle != null) {
                if((recOrCircle.circles?.isNotEmpty() == true)
                   || recOrCircle.findCircleEntry != null) {
                    unionList.add(WrapItem(HEADER_REC_OR_CIRCLE, recOrCircle))
                }
            }

            val bannerData = data.bannerData
            if(bannerData != null) {
                if((bannerData.banners?.isNotEmpty() == true)
                    || bannerData.circleUniversityEntry != null) {
                    unionList.add(WrapItem(HEADER_BANNER, bannerData))
                }
            }

            val debateData = data.debateData
            if(debateData != null) {
                if(debateData.debateList?.isNotEmpty() == true) {
                    unionList.add(WrapItem(HEADER_DEBATE, debateData))
                }
            }

            val rankData = data.rankListData
            if(rankData != null) {
                if(rankData.rankList?.isNotEmpty() == true) {
                    unionList.add(WrapItem(HEADER_RANKING, rankData))
                }
            }
        }

        // A missing extra is replaced with a fresh Extra. hasMore is then forced to true, so
        // loading moves on to the first feed page even when no header section was added.
        val extra = response.extra ?: Extra()
        extra.hasMore = true
        return Pair.create(unionList, extra)
    }

    override fun createObservable(isReload: Boolean, lastKey: Long?, pageSize: Int): Observable<Pair<List<WrapItem>, Extra>> {
        return if(isReload) {
            // Clearing the cache, the cursor and listType first makes the next load-more start the
            // feed from its beginning.
            dataCenter.clearDiscoveryFeedCache()
            subListCursor = 0
            listType = null
            headerUnionApi.getHeaderUnionData()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { parseHeaderUnionResponse(it) }
        } else {
            feedApi.getDiscoveryNewFeeds(10, subListCursor, listType)
                    .doOnNext {
                        // The cursor state is saved before mapping. If a response has no extra,
                        // the cursor falls back to 0 and listType to null.
                        subListCursor = it.extra?.subListCursor ?: 0
                        listType = it.extra?.listType
                    }
                    .map {
                        val unionList = mutableListOf<WrapItem>()

                        //module name
                        val extra = it.extra
                        if(extra != null) {
                            val moduleName = extra.moduleName
                            if(moduleName != null && moduleName.isNotEmpty()) {
                                // A non-empty module name becomes a title item placed ahead of
                                // this page's feed items.
                                unionList.add(WrapItem(HEADER_IMG_MODULE, moduleName))
                            }
                        }

                        //discovery feeds
                        val itemList = it.data
                        if(itemList != null && itemList.isNotEmpty()) {
                            // For example, a page with a module name and 3 feed items yields 4
                            // WrapItems: the title, then the 3 feed entries.
                            dataCenter.cacheDiscoveryFeed(itemList)
                            unionList.addAll(itemList.map { WrapItem(HEADER_DISCOVERY, it) })
                        }

                        // The response extra is passed through unchanged, unlike the header path,
                        // which forces hasMore.
                        Pair.create<List<WrapItem>, Extra>(unionList, it.extra)
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

        }

    }

    /**
     * Keeps only the delete response's payload. In deleteFeedItem this map comes before
     * subscribeOn, so it runs on the io thread.
     */
    private object ResponseDataExtractor : Function<Response<Any>, Any> {
        override fun apply(it: Response<Any>): Any = it.data
    }

    companion object {
        // view types of the discovery list items
        private const val HEADER_REC_OR_CIRCLE = 1
        private const val HEADER_BANNER = 2
        private const val HEADER_DEBATE = 3
        private const val HEADER_RANKING = 4
        private const val HEADER_IMG_MODULE = 5
        private const val HEADER_DISCOVERY = 6
    }

}
