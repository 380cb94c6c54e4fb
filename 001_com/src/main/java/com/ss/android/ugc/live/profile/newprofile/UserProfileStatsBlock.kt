/*
 * Renders a profile user's fans, following, ticket and live counts, and routes taps on them.
 * onCreateView inflates a layout chosen by font scale and binds the lateinit views. After that,
 * each IUser from the block's observable goes through updateView, which writes all four counts and
 * rebinds every click listener with that user captured. Follow, fans and live taps open the
 * secondary profile page behind block and privacy checks, while the ticket tap opens the wallet,
 * an intro url or nothing.
 */
package com.ss.android.ugc.live.profile.newprofile

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.router.SmartRouter
import com.ss.android.lightblock.LightBlock
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.DisplayCountUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.extensions.utils.isTrue
import com.ss.android.ugc.live.profile.userprofilev2.util.UserRankUtils
import com.ss.android.ugc.live.profileV2.secondarypage.ProfileSecPageActivityV2
import com.ss.android.ugc.live.schema.SchemaHelper
import com.ss.android.ugc.live.setting.SettingKeys2
import com.ss.android.ugc.live.tools.utils.UserRelationUtils
import io.reactivex.functions.Consumer

class UserProfileStatsBlock : LightBlock() {

    private var currentUser: IUser? = null
    private lateinit var fansCountRoot: View
    private lateinit var fansCountTv: TextView
    private lateinit var followCountRoot: ViewGroup
    private lateinit var followCountTv: TextView
    private lateinit var mealTicketsCountRoot: ViewGroup
    private lateinit var mealTicketsCountTv: TextView
    private lateinit var liveCountRoot: ViewGroup
    private lateinit var liveCountTv: TextView

    /**
     * blockUser and blockedByUser are read inside the click listeners, so the values they hold at
     * tap time are the ones passed on.
     */
    @JvmField
    var blockUser = false
    @JvmField
    var blockedByUser = false

    override fun onViewCreated() {
        super.onViewCreated()

        register(getObservableNotNull(IUser::class.java).subscribe(Consumer {
            updateView(it)
        }, UserProfileStatsErrorConsumer))
    }

    // A large font scale switches to the alternate layout.
    private fun getLayoutResId(): Int {
        // A missing context or configuration counts as scale 1 and gives c19. For example, a scale
        // of 1.3 picks c18 and 1.15 picks c19.
        return if ((mContext?.resources?.configuration?.fontScale ?: 1F) >= 1.2F)
            R.layout.c18
        else
            R.layout.c19
    }

    /**
     * Returns true only when user data is present, the current user has not blocked them and the
     * user allows the list. Otherwise it shows a toast, except when no IUser data exists, which
     * returns false silently.
     */
    fun isAllowShowFollowFansList(): Boolean {
        var allow = false
        getData(IUser::class.java)?.run {
            when {
                isCurrentUserBlockUser.isTrue() -> IESUIUtils.displayToast(activity, R.string.cvp)
                isAllowShowFollowFansList -> allow = true
                else -> {
                    // A server-provided toast wins, and an empty one falls back to the default
                    // string.
                    var toast = this.clickFollowFansToast
                    if (TextUtils.isEmpty(this.clickFollowFansToast)) {
                        toast = ResourceUtils.getString(R.string.c98)
                    }
                    IESUIUtils.displayToast(context, toast)
                }
            }
        }
        return allow
    }


    /**
     * The listeners are rebound on each call so they capture the newest user and its derived
     * remind state and avatars.
     */
    fun updateView(user: IUser) {
        updateFansCount(user)
        updateFollowCount(user)
        updateMealTicketsCount(user)
        updateLiveCount(user)
        bindClickListeners(user)
    }

    private fun updateMealTicketsCount(user: IUser) {
        // A negative ticket count is shown as 0.
        val ticketsCount = user.fanTicketCount.let { if (it >= 0) it else 0L }
        mealTicketsCountTv.text = DisplayCountUtils.getDisplayCount(ticketsCount)
    }

    private fun updateLiveCount(user: IUser) {
        // Elvis binds tighter than >=, so this reads (it ?: 0) >= 0. A count of -3 becomes 0,
        // while null passes through as null and becomes 0 on the next line.
        val liveCount = user.stats?.recordCount.let { if (it ?: 0 >= 0) it else 0 }
        liveCountTv.text = DisplayCountUtils.getDisplayCount(liveCount ?: 0)
    }

    private fun updateFansCount(user: IUser) {
        // A positive clusterFollowerCount replaces the stats count. For example, cluster 0 with
        // followerCount 120 shows 120, and missing stats show 0.
        val fansCount = if (user.clusterFollowerCount > 0) user.clusterFollowerCount
        else user.stats?.followerCount ?: 0
        fansCountTv.text = DisplayCountUtils.getDisplayCount(if (fansCount >= 0) fansCount else 0)
    }

    private fun updateFollowCount(user: IUser) {
        val followingCount = user.stats?.followingCount ?: 0
        followCountTv.text = DisplayCountUtils.getDisplayCount(if (followingCount >= 0) followingCount else 0)
    }

    private fun bindViews(v: View) {
        // The fans tap target is the inflated root itself, not a child view.
        fansCountRoot = v
        fansCountTv = v.findViewById(R.id.bit)

        followCountRoot = v.findViewById<LinearLayout>(R.id.azl)
        followCountTv = v.findViewById(R.id.biu)

        mealTicketsCountRoot = v.findViewById<LinearLayout>(R.id.azn)
        mealTicketsCountTv = v.findViewById(R.id.bix)

        liveCountRoot = v.findViewById<LinearLayout>(R.id.azm)
        liveCountTv = v.findViewById(R.id.biw)
    }

    private fun bindClickListeners(user: IUser) {
        val stat = user.stats
        // -1: no reminder, 2: user has live records, 1: user has none
        val remindState = when {
            !user.isNeedRemind -> -1
            // This parses as (recordCount ?: 0) > 0, so missing stats count as no records. With
            // isNeedRemind true, recordCount 5 gives 2 and null stats give 1.
            stat?.recordCount ?: 0 > 0 -> 2
            else -> 1
        }
        // Takes the thumbnails of at most the first three gift rank entries, and a null rank list
        // yields an empty list.
        val avatarList =
            (UserRankUtils.getGiftRankList(user)?.take(3) ?: ArrayList()).map { it.avatarThumb }

        followCountRoot.setOnClickListener {
            if (isAllowShowFollowFansList()) {
                // The fourth argument differs per entry point: 0 for fans, 1 for follow and 2 for
                // live.
                ProfileSecPageActivityV2.startSecProfileV2Activity(
                        activity,
                        user.id,
                        user.encryptedId,
                        1,
                        remindState,
                        blockUser,
                        blockedByUser,
                        user.liveRoomId,
                        avatarList)
                mocClickEvent("profile_follow_click", "follow")
            }
        }

        liveCountRoot.setOnClickListener {
            when {
                // The privacy check runs before the block check, so a private account that is also
                // blocked shows the privacy toast.
                UserRelationUtils.isPrivate2Me(user) -> {
                    IESUIUtils.displayToast(activity, R.string.cqw)
                }
                user.isCurrentUserBlockUser.isTrue() -> IESUIUtils.displayToast(activity, R.string.cvp)
                else -> {
                    ProfileSecPageActivityV2.startSecProfileV2Activity(
                            activity,
                            user.id,
                            user.encryptedId,
                            2,
                            remindState,
                            blockUser,
                            blockedByUser,
                            user.liveRoomId,
                            avatarList)
                    mocClickEvent("profile_tab_click", "live_fire", "live")
                }
            }
        }

        mealTicketsCountRoot.setOnClickListener {
            if (UserRelationUtils.isPrivate2Me(user)) {
                IESUIUtils.displayToast(activity, R.string.cqw)
            } else {
                // Tapping one's own count opens the wallet route whatever the region.
                if (user.id == GraphProvider.combinationGraph().provideIUserCenter().currentUserId()) {
                    SmartRouter.buildRoute(activity, "//walketAndDiamond").open()
                } else {
                    if (AppConfig2.IS_I18N) {
                        val url = SettingKeys2.FLAME_INTRO_URL.value
                        if (!TextUtils.isEmpty(url)) {
                            SchemaHelper.openScheme(activity, url, null)
                        }
                    } else {
                        val wallet = GraphProvider.combinationGraph().provideIWallet()
                        val walletInfo = wallet.walletInfo
                        // These early returns leave the listener before the click event at the
                        // end, so no profile_fire_click is logged when wallet info or the url is
                        // missing.
                        if (activity == null || walletInfo == null) {
                            return@setOnClickListener
                        }
                        val url = walletInfo.itemIncomeIntroUrl
                        if (TextUtils.isEmpty(url)) {
                            return@setOnClickListener
                        }
                        SchemaHelper.openScheme(activity, url, null)
                    }
                }
                mocClickEvent("profile_fire_click", "fire")
            }
        }

        fansCountRoot.setOnClickListener {
            if (isAllowShowFollowFansList()) {
                ProfileSecPageActivityV2.startSecProfileV2Activity(
                        activity,
                        user.id,
                        user.encryptedId,
                        0,
                        remindState,
                        blockUser,
                        blockedByUser,
                        user.liveRoomId,
                        avatarList)
                mocClickEvent("profile_fans_click", "fans")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View {
        return inflater.inflate(getLayoutResId(), parent, false).apply {
            bindViews(this)
        }
    }

    /**
     * The page name is re-read from the block flag on each call, and the empty defaults send blank
     * module and action fields.
     */
    fun mocClickEvent(eventName: String, eventModule: String = "", actionType: String = "") {
        V3Utils.newEvent(
                V3Utils.TYPE.CLICK,
                "relation",
                if (getBoolean("new_user_profile_is_self")) "my_profile" else "other_profile")
                .put("user_id", currentUser?.id)
                .put("event_module", eventModule)
                .put("action_type", actionType)
                .submit(eventName)
    }

    companion object

}
