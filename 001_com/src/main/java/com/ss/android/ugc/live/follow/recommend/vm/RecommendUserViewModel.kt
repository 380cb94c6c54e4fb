/*
 * Paging view model for recommended users that also patches follow status in place. The
 * user-center subscription is registered at construction, runs on io and delivers on the main
 * thread. getRecommendUserList registers the repository's list separately. Each user emission
 * finds the listed entry with the same id, copies its followStatus and refreshes only that row.
 */
package com.ss.android.ugc.live.follow.recommend.vm

import com.ss.android.ugc.core.cache.ItemMatcher
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel
import com.ss.android.ugc.live.follow.recommend.model.RecommendUserListSource
import com.ss.android.ugc.live.follow.recommend.model.bean.RecommendUser2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class RecommendUserViewModel constructor(
    private val repository: RecommendUserListSource,
    private val userCenter: IUserCenter
) : PagingViewModel<RecommendUser2>() {

    /**
     * Subscribes at construction, so follow updates are handled however getRecommendUserList is
     * called later.
     */
    init {
        removeListingObservers()
    }

    fun getRecommendUserList() {
        register(repository.recommendUserList)
    }

    // Keeps the follow status of listed users in sync with user changes.
    private fun removeListingObservers() {
        register(userCenter.observerUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<IUser> {
                    override fun accept(t: IUser?) {
                        // The matched entry is mutated in place. When no listed user has the id,
                        // nothing is updated.
                        val item = find(UserIdPredicate(t!!))
                        item?.user?.let {
                            it.followStatus = t.followStatus
                            updateAdapterItem(indexOf(item))
                        }
                    }
                }))
    }
}

private class UserIdPredicate : ItemMatcher<RecommendUser2> {

    private val user: IUser

    constructor(user: IUser) {
        this.user = user
    }

    /**
     * Matches on id alone. Entries without a user never match.
     */
    override fun test(obj: RecommendUser2): Boolean {
        return obj.user != null && obj.user!!.id == user.id
    }
}
