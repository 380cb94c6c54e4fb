/*
 * Keeps one follow service per user id and performs follow, unfollow and cancel-request calls for
 * a user. act picks an endpoint, runs the request on the io scheduler and delivers on the main
 * thread. It then unwraps the response data and, in order, updates the user's follow flags, the
 * follow counts, the user center and the relation manager. createService passes this repository to
 * each service as both repository and factory, and destroyService removes the cached entry.
 */
package com.ss.android.ugc.user.follow.refactor

import android.support.v4.app.FragmentActivity
import com.ss.android.ugc.core.depend.follow.refactor.FollowAction
import com.ss.android.ugc.core.depend.follow.refactor.FollowApi
import com.ss.android.ugc.core.depend.follow.refactor.IFollowRepository
import com.ss.android.ugc.core.depend.follow.refactor.IFollowService
import com.ss.android.ugc.core.depend.follow.refactor.IFollowServiceCreateFactory
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.model.follow.FollowPair
import com.ss.android.ugc.core.model.user.api.IUser
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap

class FollowRepositoryImpl(
    val userCenter: IUserCenter,
    private val followApi: FollowApi
) : IFollowRepository ,IFollowServiceCreateFactory {
    /**
     * Obtained once from the combination graph at construction and shared with every service this
     * factory creates.
     */
    private val safeVerifyCodeService =
        GraphProvider.combinationGraph().provideISafeVerifyCodeService()

    /**
     * Member extension used only by act to choose between the encrypted-id endpoints and the
     * uid-based ones.
     */
    private fun String.isNullOrEmpty() = this == null || this.isEmpty()

    /**
     * Cache of services keyed by user id; a ConcurrentHashMap so lookups and removals can come
     * from any thread.
     */
    private val servicesByUid = ConcurrentHashMap<Long, IFollowService>()

    /**
     * Returns true only when a service was cached for uid and has now been removed, otherwise
     * false.
     */
    override fun destroyService(uid: Long): Boolean {
        if (servicesByUid[uid] != null) {
            servicesByUid.remove(uid)
            return true
        }

        return false
    }

    /**
     * While a service stays cached, repeated calls with the same user id return the same instance;
     * the owner passed on later calls is not applied to it.
     */
    override fun createService(owner: FragmentActivity, user: IUser): IFollowService {
        var service = servicesByUid[user.id]
        if (service == null) {
            service = FollowService(owner, user, this, this, safeVerifyCodeService)
            servicesByUid[user.id] = service
        }

        return service
    }

    override fun act(user: IUser, map: Map<String, String>, action: FollowAction): Observable<FollowPair> {
        val id = user.id
        val encryptedId = user.encryptedId
        // Without an encrypted id the legacy uid-based endpoints are used
        val current = when (action) {
            FollowAction.FOLLOW -> if (encryptedId.isNullOrEmpty()) followApi.followLegacy(id,
                map) else followApi.follow(encryptedId, map)
            FollowAction.UNFOLLOW -> if (encryptedId.isNullOrEmpty()) followApi.unfollowLegacy(id,
                map) else followApi.unfollow(encryptedId, map)
            // Cancel-request always uses the encrypted id and has no uid-based fallback.
            FollowAction.CANCEL_REQUEST -> followApi.cancelRequest(encryptedId, map)
        }

        // After observeOn, the doOnNext steps run on the main thread in the order declared. The
        // status and count changes to user are therefore done before userCenter.update receives
        // it.
        return current
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(ResponseDataMapper)
            .doOnNext(FollowStatusUpdater(user))
            .doOnNext(FollowCountUpdater(user))
            .doOnNext {
                userCenter.update(user)
                userCenter.updateUserFollowStatus(it)
            }
            .doOnNext(RelationChangeNotifier(user))
    }

    /**
     * Unwraps the payload from the response envelope so the later steps see only the FollowPair.
     */
    private object ResponseDataMapper : Function<Response<FollowPair>, FollowPair> {
        override fun apply(response: Response<FollowPair>) = response.data
    }

    /**
     * 更新Follow的数据状态
     */
    private class FollowStatusUpdater constructor(private val user: IUser) : Consumer<FollowPair> {
        override fun accept(followPair: FollowPair) {
            followPair.userId = user.id

            // Status 0 clears following; 1 sets following and resets blockStatus; 2 also sets
            // follower; 4 clears following and resets blockStatus. Any other value leaves the
            // flags unchanged, but userId is still set.
            when (followPair.followStatus) {
                0 -> {
                    user.following = false
                }

                1 -> {
                    user.following = true
                    user.blockStatus = 0
                }

                2 -> {
                    user.follower = true
                    user.following = true
                    user.blockStatus = 0
                }

                4 -> {
                    user.following = false
                    user.blockStatus = 0
                }
            }
        }
    }

    /**
     * 根据状态更新计数
     */
    private class FollowCountUpdater constructor(private val user: IUser) : Consumer<FollowPair> {
        override fun accept(followPair: FollowPair) {
            // The new status is stored before any check, so it changes even when the counts are
            // skipped.
            val oldStatus = user.followStatus
            user.followStatus = followPair.followStatus
            // Counting is skipped when either the old or the new status is 4, e.g. 4→0 changes no
            // count.
            if (followPair.followStatus.let { it == 4 } || oldStatus.let { it == 4 }) return
            // Without stats neither count changes, including clusterFollowerCount, because of the
            // early return.
            val stats = user.stats
                ?: return
            // New status 0 subtracts 1 and any other counted status adds 1. For example, 0→1 takes
            // followerCount 10 to 11, and 1→0 takes it back to 10.
            stats.followerCount =
                    stats.followerCount + (if (followPair.followStatus == 0) -1 else 1)
            user.clusterFollowerCount = user.clusterFollowerCount +
                    if (followPair.followStatus == 0) -1 else 1

        }
    }

    private class RelationChangeNotifier constructor(private val user: IUser) : Consumer<FollowPair> {
        override fun accept(followPair: FollowPair) {
            // Records this user's id as the latest relation change in the follow relation manager
            // from the graph.
            GraphProvider.combinationGraph().provideIFollowRelationManager()
                .setCurrentRelationChangeUid(user.id)
        }
    }
}
