/*
 * Loads a circle's members page by page and turns each response into a flat list of section
 * headers and user rows. start stores the circle and manager ids and wraps this loader in a cached
 * paging listing. The paging controller then calls createObservable, which fetches from the api at
 * the stored cursor, saves the next cursor, and passes the payload through dealWithData to
 * buildItems. The cursor field carries state from one page request to the next, so pages have to
 * be requested in order.
 */
package com.ss.android.ugc.live.community.commumembers.dataAccess

import android.util.Pair
import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.model.user.User
import com.ss.android.ugc.core.paging.PagingListing
import com.ss.android.ugc.core.paging.cache.CachedPagingController
import com.ss.android.ugc.core.paging.source.ObservableLoader
import com.ss.android.ugc.live.community.commumembers.model.CircleMemberData
import com.ss.android.ugc.live.community.commumembers.model.MemberItem
import com.ss.android.ugc.live.community.commumembers.model.UserMemberItem
import io.reactivex.Observable

class CircleMemberRepository constructor(var api: CircleMemberApi) : ObservableLoader<MemberItem> {

    /**
     * Position for the next request; it is set from each response's extra.maxCursor, or 0 when
     * that is absent.
     */
    var cursor: Long = 0
    var circleId: Long = 0
    var managerId: Long = 0
    var count: Int = 10

    fun dealWithData(pair: Pair<CircleMemberData, Extra>, initial: Boolean): Pair<List<MemberItem>, Extra> {

        val data: CircleMemberData = pair.first
        val items: List<MemberItem> = buildItems(data, initial)

        return Pair(items, pair.second)
    }

    /**
     * The ids must be stored before build, because every later page request reads them from these
     * fields.
     */
    fun start(circleId: Long, managerId: Long): PagingListing<MemberItem> {
        this.circleId = circleId
        this.managerId = managerId
        return CachedPagingController<MemberItem>().loadMoreCallback(this).pageConfig(10).build()
    }

    private fun toAvatarItems(users: List<User>?, userType: Int): List<MemberItem> {
        val items = ArrayList<MemberItem>()
        if (users != null) {
            for (user: User in users) {
                items.add(UserMemberItem(user, userType))
            }
        }
        return items
    }

    /**
     * The first page holds a manager header, the managers, a member header and then the members;
     * later pages hold only members, typed 0. For example, managers [A id 5, B], managerId 5 and
     * members [C] give [header 2, A as 1, B as 2, header 1, C as 0].
     */
    private fun buildItems(data: CircleMemberData, initial: Boolean): List<MemberItem> {
        val items = ArrayList<MemberItem>()
        val members: List<User>? = data.members
        if (!initial) {
            items.addAll(toAvatarItems(members, 0))
            return items
        }
        val managers: List<User>? = data.managers
        if (managers != null && managers.isNotEmpty()) {
            items.add(MemberItem(2))
            // the manager whose id matches managerId is shown first with its own type
            if (managers[0].id == managerId) {
                items.add(UserMemberItem(managers[0], 1))
                if (managers.size > 1) {
                    items.addAll(toAvatarItems(managers.subList(1, managers.size), 2))
                }
            } else {
                items.addAll(toAvatarItems(managers, 2))
            }
        }
        if (members != null && members.isNotEmpty()) {
            items.add(MemberItem(1))
            items.addAll(toAvatarItems(members, 0))
        }
        return items
    }

    override fun createObservable(initial: Boolean, key: Long?, pageSize: Int): Observable<Pair<List<MemberItem>, Extra>> {

        // doOnNext runs before the maps, so the cursor is already updated when the next page is
        // requested.
        return api.getMemberList(circleId, cursor, count)
                .doOnNext { value ->
                    cursor = value?.extra?.maxCursor ?: 0L
                }
                .map { value ->
                    Pair.create(value.data, value.extra)
                }.map { dealWithData(it, initial) }
    }

    companion object

}
