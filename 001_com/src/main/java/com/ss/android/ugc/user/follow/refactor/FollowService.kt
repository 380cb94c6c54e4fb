/*
 * Drives one follow, unfollow or cancel-request action for a bound user and publishes each stage
 * as a FollowState. act picks the action from the follow status, and realAct runs the interrupters
 * in order; the first that interrupts saves a BreakPoint that resume continues from and cancel
 * discards. Otherwise the request goes to followRepository, retrying after a verification code on
 * matching API errors. When its owner is destroyed, it disposes the request and asks the factory
 * to drop this user's service.
 */
package com.ss.android.ugc.user.follow.refactor

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.OnLifecycleEvent
import android.util.Log

import com.bytedance.ies.api.exceptions.ApiException
import com.ss.android.ugc.core.account.AccountVerifier
import com.ss.android.ugc.core.account.VerifyCallback
import com.ss.android.ugc.core.analytics.ALogWrapper
import com.ss.android.ugc.core.depend.follow.refactor.FollowAction
import com.ss.android.ugc.core.depend.follow.refactor.FollowState
import com.ss.android.ugc.core.depend.follow.refactor.IFollowInterrupter
import com.ss.android.ugc.core.depend.follow.refactor.IFollowRepository
import com.ss.android.ugc.core.depend.follow.refactor.IFollowService
import com.ss.android.ugc.core.depend.follow.refactor.IFollowServiceCreateFactory
import com.ss.android.ugc.core.depend.follow.refactor.PageParams
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.isTrue

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

class FollowService constructor(lifecycleOwner: LifecycleOwner,
                                user: IUser,
                                private val followRepository: IFollowRepository,
                                private val createFactory: IFollowServiceCreateFactory,
                                val safeVerifyCodeService: AccountVerifier
)

    : LifecycleObserver, IFollowService {

    companion object {
        // Anti-spam channel id reported for each follow entry page
        private val channelIdByEnterFrom: Map<String?, Int>

        init {
            // A null enterfrom resolves to 10100 through the null key; any other unlisted page
            // falls back to -10001 in realAct.
            channelIdByEnterFrom = mapOf("video" to 10000,
                "other_profile" to 10001,
                "video_detail" to 10003,
                "my_profile" to 10004,
                "message" to 10005,
                "city" to 10006,
                "video_play" to 10007,
                "search_result" to 10008,
                "return_page" to 10009,
                "friends_page" to 10010,
                "web" to 10011,

                "flame_my_get_board" to 10012,
                "my_circle" to 10013,
                "other_follow" to 10014,
                "music_track" to 10015,
                "notice" to 10016,
                "other_fans" to 10017,
                "moment" to 10018,
                "my_fans" to 10019,
                "recommend" to 10020,
                "comment" to 10021,
                "livesdk_follow" to 10002,
                null to 10100)
        }
    }

    var user = user
    /**
     * Set when an interrupter pauses the flow; holds the interrupters still to run.
     */
    private var breakPoint: BreakPoint? = null
    /**
     * Replays the latest state, so a late subscriber immediately sees the current stage.
     */
    private val stateSubject = BehaviorSubject.create<FollowState>()
    private var disposable: Disposable? = null

    /**
     * Registering here means ON_DESTROY reaches onActivityDestroy; the initial state uses uiStatus
     * 0, which update does not log.
     */
    init {
        lifecycleOwner.lifecycle.addObserver(this)
        update(FollowState(FollowAction.FOLLOW, user.followStatus, 0, "self"))
    }

    override fun resume() {
        resumeBreakPoint()
    }

    override fun observeFollowState(): Observable<FollowState> {
        return stateSubject.observeOn(AndroidSchedulers.mainThread())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActivityDestroy() {
        disposable?.dispose()
        breakPoint = null
        disposable = null
        createFactory.destroyService(user.id)
    }

    private fun resumeBreakPoint() {
        // Emits the resume stage (6) with the id of the interrupter that paused, then reruns
        // realAct with only the interrupters left after that one.
        breakPoint?.let {
            update(FollowState(it.action, user.followStatus, 6, it.actFrom, it.interrupterId))
            realAct(it.userStatus, it.action, it.list, it.pageParams, it.actFrom, true)
        }
        breakPoint = null
    }

    override fun cancel() {
        // Cancel stage 7 is emitted only when a paused action exists; without a break point this
        // does nothing.
        if (breakPoint != null) {
            breakPoint?.let {
                update(FollowState(it.action, user.followStatus, 7, it.actFrom))
            }
            breakPoint = null
        }
    }

    override fun updateBindUser(user: IUser?) {
        if (user != null && user.id == this.user.id) {
            this.user = user
        }
    }

    fun update(followState: FollowState) {
        // uiStatus maps to a log label, e.g. 3 logs "interrupt"; 0 skips logging but is still
        // emitted.
        if (followState.uiStatus != 0) {
            val stage = when (followState.uiStatus) {
                1 -> "start"
                2 -> "progressing"
                3 -> "interrupt"
                4 -> "success"
                5 -> "fail"
                6 -> "resume"
                7 -> "cancel"
                else -> "init"
            }
            ALogWrapper.debug("followService state update", "state update to $stage")
        }
        stateSubject.onNext(followState)
    }

    override fun act(followInterrupters: List<IFollowInterrupter>?,
                     pageParams: PageParams,
                     actFrom: String) {
        // Starting a new action drops any paused one, emitting cancel for it first.
        cancel()

        val userStatus = user.followStatus

        // Status 1 or 2 leads to UNFOLLOW, 4 to CANCEL_REQUEST, and anything else, such as 0, to
        // FOLLOW.
        val action = when (userStatus) {
            1, 2 -> FollowAction.UNFOLLOW
            4 -> FollowAction.CANCEL_REQUEST
            else -> FollowAction.FOLLOW
        }

        update(FollowState(action, userStatus, 1, actFrom))
        realAct(userStatus, action, followInterrupters, pageParams, actFrom, false)
    }

    private fun saveBreakPoint(userStatus: Int, action: FollowAction, list: List<IFollowInterrupter>, pageParams: PageParams, actFrom: String, interrupterId: Int) {
        breakPoint = BreakPoint(userStatus, action, list, pageParams, actFrom, interrupterId)
    }

    fun realAct(userStatus: Int, action: FollowAction, list: List<IFollowInterrupter>?, pageParams: PageParams, actFrom: String, fromResume: Boolean) {
        run loop@{
            // forEach is inline, so the return below leaves realAct itself and skips the request
            // entirely.
            list?.forEach {
                val interruptAction = it.doInterrupt(action, pageParams)
                if (interruptAction?.interrupt(this).isTrue()) {
                    // Remember where we stopped so the remaining interrupters run on resume
                    val resumeList = ArrayList(list)
                    // Removing the interrupter that stopped the flow keeps it from running again
                    // on resume; for [A, B, C] stopping at B, [A, C] is saved.
                    if (resumeList.size > 0) {
                        resumeList.remove(it)
                    }
                    saveBreakPoint(userStatus, action, resumeList, pageParams, actFrom, it.id())
                    update(FollowState(action, userStatus, 3, actFrom, it.id()))
                    return
                }
            }
        }
        update(FollowState(action, userStatus, 2, actFrom))
        if (action == FollowAction.FOLLOW) {
            pageParams.queryMap?.let {
                // Example: enterfrom "video" writes channel_id 10000 and "comment" writes 10021;
                // the id is added only for FOLLOW and only when queryMap is non-null.
                val channelId = channelIdByEnterFrom[pageParams.enterfrom] ?: -10001
                it["channel_id"] = channelId.toString()
                Log.d("followAntiSpam", "channel_id: $channelId")
            }
        }
        // Success emits stage 4 with the follow status returned by the repository, not the status
        // captured before the request.
        disposable = followRepository.act(user, pageParams.queryMap, action)
            .subscribe({
                           update(FollowState(action, it.followStatus, 4, actFrom))
                       }, {
                           if (ApiErrorHelper.shouldShowSafeVerifyCode(it) > 0) {
                               // A non-ApiException error here ends the handler without emitting
                               // any further state.
                               val ex = it as? ApiException ?: return@subscribe
                               safeVerifyCodeService.check(ex.errorCode, object : VerifyCallback {
                                   override fun onVerifySuccess(result: String?) {
                                       // After verification, the whole request is retried with the
                                       // original interrupter list, so every interrupter runs
                                       // again.
                                       realAct(userStatus, action, list, pageParams, actFrom, true)
                                   }

                                   override fun dialogOnCancel() {
                                       // Dismissing the verification dialog reports cancel (7)
                                       // rather than failure.
                                       update(FollowState(action, userStatus, 7, actFrom))
                                   }
                               })
                           } else {
                               // Other errors emit the fail stage (5) carrying the throwable.
                               update(FollowState(action, userStatus, 5, actFrom, it))
                           }
                       })
    }

    /**
     * Snapshot of a paused action; list holds only the interrupters still to run, and
     * interrupterId names the one that paused.
     */
    data class BreakPoint(val userStatus: Int, val action: FollowAction, val list: List<IFollowInterrupter>, val pageParams: PageParams, val actFrom: String, val interrupterId: Int)
}
