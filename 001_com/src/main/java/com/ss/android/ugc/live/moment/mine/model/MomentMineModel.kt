/*
 * Builds paged lists and one-shot observables of the user's circles and moments from MomentMineApi
 * responses. getMomentMine makes its own loader with a cursor local to that listing. getCircleMine
 * stores a type map and scene, then uses the model itself as the loader, so createObservable and
 * parseResponse depend on that stored state. getCircleMineTops writes into the same shared type
 * map before building a short flat list. Every request runs on the io scheduler and delivers on
 * the main thread.
 */
package com.ss.android.ugc.live.moment.mine.model

import android.arch.paging.PagedList
import android.util.Pair
import com.google.gson.Gson
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.paging.PagingListing
import com.ss.android.ugc.core.paging.cache.CachedPagingController
import com.ss.android.ugc.core.paging.source.ObservableLoader
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.isFalse
import com.ss.android.ugc.core.utils.isTrue
import com.ss.android.ugc.live.community.discovery.model.CircleTopItem
import com.ss.android.ugc.live.moment.mine.vm.CircleFooterItem
import com.ss.android.ugc.live.moment.mine.vm.CircleJoinedOrdersItem
import com.ss.android.ugc.live.moment.mine.vm.CircleManageItem
import com.ss.android.ugc.live.moment.mine.vm.CircleVisitItem
import com.ss.android.ugc.live.moment.mine.vm.MomentMineFavoriteItem
import com.ss.android.ugc.live.moment.mine.vm.MomentMineItem
import com.ss.android.ugc.live.moment.mine.vm.MomentMineTitleItem
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class MomentMineModel constructor(private val api: MomentMineApi) :
    ObservableLoader<MomentMineItem>,
    MomentMineService {

    /**
     * Keyed by request type and serialized to JSON as the request params; updateTypeMap and
     * getCircleMine replace it, getCircleMineTops overwrites two entries, and createObservable
     * rewrites the cursors inside its values.
     */
    private var typeMap = mutableMapOf<String, CircleMineReqData>()
    private var scene = ""

    override fun updateTypeMap(typeMap: MutableMap<String, CircleMineReqData>) {
        this.typeMap = typeMap
    }

    override fun getMomentMine(type: Int): PagingListing<MomentMineItem> {
        // Captured by the loader below, so the cursor carries from one page to the next of this
        // one listing.
        var maxCursor = 0L
        // Type 1 queries "post"; any other value falls back to "mine_favorite".
        val queryType = if (type == 1) "post" else "mine_favorite"
        return CachedPagingController<MomentMineItem>().loadMoreCallback(object : ObservableLoader<MomentMineItem> {
            override fun createObservable(initial: Boolean, key: Long?, pageSize: Int): Observable<Pair<List<MomentMineItem>, Extra>> {
                if (initial) {
                    maxCursor = 0L
                }
                return api.queryMomentMine(
                        maxCursor,
                        if (initial) null else "favorite",
                        queryType
                ).doOnNext {
                    // A response without extra or cursor sets the cursor back to 0.
                    maxCursor = it?.extra?.maxCursor ?: 0
                }
                        .map {
                            val responseData = it.data
                            val list = arrayListOf<MomentMineItem>()
                            responseData?.let { data ->
                                if (initial) {
                                    // The first page gets up to two titled sections: managed
                                    // circles, whose title appears only if there are any, then
                                    // joined circles.
                                    val manageItemList = data.manages.orEmpty().map { MomentMineFavoriteItem(it) }
                                    if (manageItemList.any()) {
                                        list.add(MomentMineTitleItem(ResourceUtils.getString(R.string.main_moment_mine_managed)))
                                        list.addAll(manageItemList)
                                    }
                                    val favoriteItemList = data.favorites.orEmpty().map { MomentMineFavoriteItem(it) }
                                    // The joined title is kept even with no favorites when more
                                    // pages exist, so later pages appended below still sit under
                                    // it.
                                    if (favoriteItemList.any() || it.extra?.hasMore == true) {
                                        list.add(MomentMineTitleItem(ResourceUtils.getString(R.string.main_moment_mine_joint)))
                                        list.addAll(favoriteItemList)
                                    }
                                } else {
                                    // Later pages only append favorites, with no titles.
                                    val favoriteItemList = data.favorites.orEmpty().map { MomentMineFavoriteItem(it) }
                                    list.addAll(favoriteItemList)
                                }
                            }
                            Pair.create(list, it.extra)
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
            }
        }).build()
    }

    override fun getCircleMineTops(count: Int): Observable<List<CircleTopItem>> {
        // These entries stay in the shared map, so a following createObservable also sends them,
        // with cursor 0 and this count.
        typeMap["manage"] = CircleMineReqData("manage", 0, count)
        typeMap["favorite"] = CircleMineReqData("favorite", 0, count)
        val params = Gson().toJson(typeMap)
        return api.queryCircleMine(params, "favorite_new")
                .map(CircleTopMapper(count))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getCircleMine(
        typeMap: MutableMap<String, CircleMineReqData>,
        scene: String
    ): PagingListing<MomentMineItem> {
        this.typeMap = typeMap
        this.scene = scene
        // The model is its own loader, with 10-item pages, prefetch distance 10 and no
        // placeholders.
        return CachedPagingController<MomentMineItem>().loadMoreCallback(this)
                .pageConfig(PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(10).setPrefetchDistance(10).build())
                .build()
    }

    /**
     * Flattens manage circles (flag true) and favorite circles (flag false) into one list,
     * ignoring other types. Order follows the response map's iteration, then take(count) cuts the
     * total. For example, 3 manage and 5 favorite with count 4 give all 3 manage and 1 favorite
     * when manage comes first.
     */
    private class CircleTopMapper(private val count: Int) : Function<Response<Map<String, CircleMineResData>>, List<CircleTopItem>> {
        override fun apply(res: Response<Map<String, CircleMineResData>>): List<CircleTopItem> {
            val joinedCircles = mutableListOf<CircleTopItem>()
            res.data.forEach { (type, responseData) ->
                when (type) {
                    "manage" -> responseData.circles?.takeIf { it.isNotEmpty() }?.let { manageCircles ->
                        joinedCircles.addAll(manageCircles.map {
                            CircleTopItem(it, true)
                        })
                    }
                    "favorite" -> responseData.circles?.takeIf { it.isNotEmpty() }?.let { favoriteCircles ->
                        joinedCircles.addAll(favoriteCircles.map { CircleTopItem(it, false) })
                    }
                }
            }
            return joinedCircles.take(count)
        }
    }

    fun parseResponse(response: Response<Map<String, CircleMineResData>>, initial: Boolean): Pair<List<MomentMineItem>, Extra> {
        // Null data yields an empty page that still carries the response extra.
        val responseData = response.data ?: return Pair.create(emptyList<MomentMineItem>(), response.extra)
        val manageCircleGroupList = arrayListOf<MomentMineItem>()
        val recentVisitGroupList = arrayListOf<MomentMineItem>()
        val joinedCircleGroupList = arrayListOf<MomentMineItem>()
        // Manage and recent_visit become one grouped item each, and only on the first page; every
        // other type is treated as joined circles.
        responseData.forEach { (type, responseData) ->
            when (type) {
                "manage" -> if (initial) {
                    responseData.circles?.takeIf { it.isNotEmpty() }?.let {
                        manageCircleGroupList.add(CircleManageItem(it))
                    }
                }
                "recent_visit" -> if (initial) {
                    responseData.circles?.takeIf { it.isNotEmpty() }?.let {
                        recentVisitGroupList.add(CircleVisitItem(it))
                    }
                }
                else -> {
                    // The page's hasMore is copied from the joined-circle entry; if several such
                    // types arrive, the last one iterated wins.
                    response.extra?.hasMore = responseData.hasMore
                    val joinedCircles = responseData.circles.orEmpty().map { MomentMineFavoriteItem(it) }
                    // The title appears only on the first page, and also when the list is empty
                    // but more pages exist.
                    if (initial && (joinedCircles.isNotEmpty() || response.extra?.hasMore.isTrue())) {
                        val title = ResourceUtils.getString(R.string.main_moment_mine_joint)
                        joinedCircleGroupList.add(CircleJoinedOrdersItem(title))
                    }
                    joinedCircleGroupList.addAll(joinedCircles)
                }
            }
        }
        // Groups are emitted in a fixed order (manage, recent visit, joined) whatever order the
        // response map uses.
        val momentItems = arrayListOf<MomentMineItem>()
        if (manageCircleGroupList.isNotEmpty()) {
            momentItems.addAll(manageCircleGroupList)
        }
        if (recentVisitGroupList.isNotEmpty()) {
            momentItems.addAll(recentVisitGroupList)
        }
        if (joinedCircleGroupList.isNotEmpty()) {
            momentItems.addAll(joinedCircleGroupList)
        }
        // On the last page, close the list with a footer
        if (response.extra?.hasMore.isFalse()) {
            // The footer says "no more" when joined items are on this page, "no joined" when only
            // recent visits are, and is left out otherwise.
            if (joinedCircleGroupList.isNotEmpty()) {
                momentItems.add(CircleFooterItem(ResourceUtils.getString(R.string.main_circle_mine_no_more)))
            } else if (recentVisitGroupList.isNotEmpty()) {
                momentItems.add(CircleFooterItem(ResourceUtils.getString(R.string.main_circle_mine_no_joined)))
            }
        }
        return Pair.create(momentItems, response.extra)

    }

    override fun createObservable(
        initial: Boolean,
        key: Long?,
        pageSize: Int
    ): Observable<Pair<List<MomentMineItem>, Extra>> {
        if (initial) {
            // A fresh load restarts every type from cursor 0.
            typeMap.forEach {
                it.value.maxCursor = 0
            }
        }
        // The manage and recent-visit groups are only requested for the first page
        val params = Gson().toJson(typeMap.filterNot { !initial && (it.key == "manage" || it.key == "recent_visit") })
        // The scene stored by getCircleMine is passed as the second query argument.
        return api.queryCircleMine(params, scene)
                .doOnNext { res ->
                    res.data?.let { data ->
                        typeMap.forEach { type ->
                            if (data.containsKey(type.key)) {
                                // Only types present in the response get a new cursor, and a
                                // present but null entry resets to 0. Manage and recent_visit,
                                // left out of later requests, keep their earlier cursors.
                                type.value.maxCursor = data[type.key]?.maxCursor ?: 0
                            }
                        }
                    }
                }
                .map { parseResponse(it, initial) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
