/*
 * Decides whether to show a grant prompt to the logged-in user, and in which form. vcdGrantType
 * derives a prompt type from login state, new-user and minor-mode checks, and the account's
 * origin. isSceneAllowed then gates each screen on that type and on the kind of user.
 * getVcdGrantStyle applies per-scene count and interval limits, taken from settings and
 * VcdGrantRecorder. A separate readiness stream emits once both the hotsoon user and the account
 * user are known, and each decision step is written to VcdGrantLogger.
 */
package com.ss.android.ugc.live.vcdgrant.launcher

import com.ss.android.ugc.core.build.BuildSwitchConfig
import com.ss.android.ugc.core.depend.user.ITTAccountUserCenter
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.depend.vcdgrant.IVcdGrant
import com.ss.android.ugc.core.di.Graph
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.setting.CoreSettingKeys
import com.ss.android.ugc.live.setting.SettingKeys2
import com.ss.android.ugc.live.vcdgrant.logger.VcdGrantLogger
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class VcdGrantStrategyImpl(
        private val userCenter: IUserCenter,
        private val ttAccountUserCenter: ITTAccountUserCenter
) : IVcdGrant.Strategy {


    /**
     * Replays the latest user to new subscribers; nothing in this class feeds it in I18N builds,
     * so vcdGrantReadyEvent then never emits from this side.
     */
    @JvmField
    var hotsoonUserEvent: BehaviorSubject<IUser> = BehaviorSubject.create<IUser>()

    /**
     * Outside I18N builds, the user of every login or update event is pushed into
     * hotsoonUserEvent.
     */
    init {
        if (!BuildSwitchConfig.IS_I18N) {
            userCenter.currentUserStateChange().filter(UserEventFilter
            ).subscribe { res ->
                hotsoonUserEvent.onNext(res.user)
            }
        }
    }


    /**
     * False if the user may not see grant prompts or if minor-control mode is on.
     */
    private val isVcdGrantAllowed: Boolean
        get() = userCenter.currentUser().allowShowVcdGrant() && !Graph.combinationGraph().provideIMinorControlService().currentStatusOpen()

    /**
     * True if the user already has a relation grant, either on the user object (value above 0) or
     * as reported by the account center.
     */
    private val hasAwemeGrant: Boolean
        get() {
            val user = userCenter.currentUser()
            return user.awemeHotsoonAuthRelation > 0 || ttAccountUserCenter.isAwemeuserRelationGrant()
        }

    /**
     * combineLatest emits nothing until both sources have emitted once; after that it emits on
     * every emission from either source, each time with isHotsoonUser() evaluated at that moment.
     */
    override fun vcdGrantReadyEvent(): Observable<Boolean> {
        val observable = BehaviorSubject.combineLatest(hotsoonUserEvent, ttAccountUserCenter.ttAccountUserEvent, HotsoonUserCombiner)

        return observable
    }


    /**
     * Each read re-runs all checks and logs again, so callers such as isSceneAllowed repeat the
     * log lines.
     */
    override val vcdGrantType: IVcdGrant.VcdGrantType?
        get() {
            if (!BuildSwitchConfig.IS_I18N && userCenter.isLogin) {
                // Brand-new account users are skipped only when no login ever happened on this
                // device and the account is not bound solely through the two connection types
                // accepted by isTencentAccountOnly.
                if (!CoreSettingKeys.HAS_LOGIN_ON_THIS_DEVICE.value && ttAccountUserCenter.currentTTAccountUser.isNewUser && !isTencentAccountOnly()) {
                    VcdGrantLogger.record("new user")
                    return null
                }
                if (!isVcdGrantAllowed) {
                    VcdGrantLogger.record("hotsoon not allow")
                    return null
                }
                // Hotsoon-origin users are offered account or relation grants; all others are
                // offered only a relation grant.
                return if (isHotsoonUser()) {
                    VcdGrantLogger.record("hotsoon user")
                    hotsoonGrantType
                } else {
                    VcdGrantLogger.record("aweme user")
                    awemeGrantType

                }
            } else {

                VcdGrantLogger.record("unlogin user")
                return null
            }
        }


    /**
     * Returns null once a relation grant exists, so nothing is shown; otherwise it returns
     * RELATION.
     */
    private val awemeGrantType: IVcdGrant.VcdGrantType?
        get() {
            return if (hasAwemeGrant) {
                VcdGrantLogger.record("can show aweme null type")
                null
            } else {
                VcdGrantLogger.record("can show aweme relation")
                IVcdGrant.VcdGrantType.RELATION
            }
        }

    /**
     * Account authorization is checked before relation: with auth 0 the result is ACCOUNT whatever
     * the relation value; with auth 1 and relation 0 it is RELATION; with both nonzero it is null.
     */
    private val hotsoonGrantType: IVcdGrant.VcdGrantType?
        get() {
            val user = userCenter.currentUser()
            return if (user.awemeHotsoonAuth == 0) {
                VcdGrantLogger.record("can show hotsoon account")
                IVcdGrant.VcdGrantType.ACCOUNT
            } else if (user.awemeHotsoonAuthRelation == 0) {
                VcdGrantLogger.record("can show hotsoon relation")
                IVcdGrant.VcdGrantType.RELATION
            } else {
                VcdGrantLogger.record("can shoow hotsoon null type")
                null
            }
        }

    /**
     * Requires login and a non-null grant type before any per-scene rule applies.
     */
    private fun isSceneAllowed(vcdGrantScene: IVcdGrant.VcdGrantScene): Boolean {

        if (!userCenter.isLogin || vcdGrantType == null) {
            return false
        }
        // The when is exhaustive over the enum without an else, so adding a scene forces a
        // decision here. Feed and message serve hotsoon users, follow scenes serve everyone else,
        // and live serves all.
        return when (vcdGrantScene) {
            IVcdGrant.VcdGrantScene.FEED, IVcdGrant.VcdGrantScene.MESSAGE//首页、消息页
            -> isHotsoonUser()
            IVcdGrant.VcdGrantScene.FOLLOW_TAB, IVcdGrant.VcdGrantScene.FOLLOW_LIST, IVcdGrant.VcdGrantScene.FOLLOW_LIST_EMPTY//关注页
            -> !isHotsoonUser()
            IVcdGrant.VcdGrantScene.LIVE//直播间
            -> true
        }

    }

    /**
     * Only reads the counters; they advance solely through VcdGrantRecorder.addCount and
     * recordTime, so whatever displays the prompt must record it for these limits to take effect.
     */
    override fun getVcdGrantStyle(vcdGrantScene: IVcdGrant.VcdGrantScene): IVcdGrant.VcdGrantStyle? {
        if (isSceneAllowed(vcdGrantScene)) {
            VcdGrantLogger.record("user Permission allow")

            val config = SettingKeys2.VCD_FREQUENCY.value
            return when (vcdGrantScene) {

                // The feed dialog is the only scene limited by both a count and a minimum day
                // interval.
                IVcdGrant.VcdGrantScene.FEED//首页
                -> if (VcdGrantRecorder.checkVcdFrequencyTime("vcd_feed_dialog_count", config.feedDialogCount, "vcd_feed_last_show_time")) {//信息流弹窗次数
                    VcdGrantLogger.record("feed allow")
                    IVcdGrant.VcdGrantStyle.DIALOG
                } else {
                    VcdGrantLogger.record("feed not allow")
                    null
                }

                IVcdGrant.VcdGrantScene.MESSAGE//消息页
                -> if (VcdGrantRecorder.check("vcd_message_bar_count", config.messageBarCount)) {//消息页bar次数
                    VcdGrantLogger.record("message allow")
                    IVcdGrant.VcdGrantStyle.BAR
                } else {
                    VcdGrantLogger.record("message not allow")
                    null
                }


                // The dialog is tried first; for example, with followTabDialogCount 1 and a stored
                // dialog count of 1, the dialog check fails and the bar count is checked next.
                IVcdGrant.VcdGrantScene.FOLLOW_TAB//关注页
                -> if (VcdGrantRecorder.check("vcd_follow_tab_dialog_count", config.followTabDialogCount)) {
                    IVcdGrant.VcdGrantStyle.DIALOG
                } else if (VcdGrantRecorder.check("vcd_follow_tab_bar_count", config.followTabBarCount)) {
                    IVcdGrant.VcdGrantStyle.BAR
                } else {
                    null
                }
                IVcdGrant.VcdGrantScene.FOLLOW_LIST, IVcdGrant.VcdGrantScene.FOLLOW_LIST_EMPTY//关注列表
                -> if (VcdGrantRecorder.check("vcd_follow_list_dialog_count", config.followListDialogCount)) {
                    IVcdGrant.VcdGrantStyle.DIALOG
                } else if (VcdGrantRecorder.check("vcd_follow_list_bar_count", config.followTabBarCount)) {
                    IVcdGrant.VcdGrantStyle.BAR
                } else {
                    null
                }
                // Live has no frequency limit once the scene is allowed.
                IVcdGrant.VcdGrantScene.LIVE//直播间
                -> IVcdGrant.VcdGrantStyle.DIALOG

            }
        } else {
            VcdGrantLogger.record("user 权限 not allow")

            return null
        }

    }

}
