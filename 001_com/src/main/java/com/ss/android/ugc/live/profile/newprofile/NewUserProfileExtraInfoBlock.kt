/*
 * Shows the flame section of a profile page and rebinds it for every non-null IUser the block
 * observes. onCreateView inflates one of two layouts and findViews resolves all views, so it must
 * run before the first user arrives. Each user is stored and then bound: flame count, description,
 * fans title, up to three contributor avatars and a click handler. The "new_user_profile_is_self"
 * flag decides which of two root containers is shown and bound. It also sets the page value of the
 * logged click event.
 */
package com.ss.android.ugc.live.profile.newprofile

import android.support.v4.app.FragmentActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.common.utility.Lists
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.lightblock.BaseLightBlock
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.setting.QualitySettingKeys
import com.ss.android.ugc.core.ui.AutoFontTextView
import com.ss.android.ugc.core.utils.DisplayCountUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.flameapi.util.FlameCoinStyler
import com.ss.android.ugc.live.flame.abtest.FlameGate
import com.ss.android.ugc.live.profile.userprofilev2.block.FlameEntryBlock
import com.ss.android.ugc.live.search.v2.view.RoundHeaderListLayout
import com.ss.android.ugc.live.tools.utils.UserRelationUtils

class NewUserProfileExtraInfoBlock : BaseLightBlock() {
    /**
     * Points to either myProfileFlameRoot or otherProfileFlameRoot, picked by the self flag; all
     * show, hide and click handling targets it.
     */
    lateinit var flameRoot: ViewGroup
    private lateinit var myProfileFlameRoot: ViewGroup
    private lateinit var otherProfileFlameRoot: ViewGroup
    private lateinit var flameCountTv: TextView
    private lateinit var flameFansCountTv: TextView
    private lateinit var flameFansHeadList: RoundHeaderListLayout
    private lateinit var flameReplyCountTv: TextView
    /**
     * Holds the last delivered user; it is read again when a click caches it and when the click
     * event adds user_id.
     */
    var currentUser: IUser? = null
    var blockUser: Boolean = false
    var blockedByUser: Boolean = false

    override fun onViewCreated() {
        super.onViewCreated()
        register(
                getObservableNotNull(IUser::class.java)
                        .subscribe({ user ->
                            currentUser = user
                            // Each flag is true only when its status equals exactly 1.
                            blockUser = user.blockStatus == 1
                            blockedByUser = user.blockedByStatus == 1
                            updateView(user)

                            // These checks run after updateView, which may have just made
                            // flameRoot visible, so they have the final say and hide it when the
                            // gate rejects the user or flame info is missing.
                            if (!FlameGate.detectMediaAuthorCanReceive(user)) {
                                flameRoot.gone()
                            }
                            if (user.flameInfo == null) {
                                flameRoot.gone()
                            }
                        }, { })
        )
    }

    fun updateView(user: IUser) {
        bindFlameInfo(user)
        // click
        bindClickListener(user)
    }

    /**
     * A lone avatar gets 24dp, otherwise 16dp each, e.g. 3 avatars give 48dp, converted to pixels.
     */
    private fun calcHeadWidth(userSize: Int): Int {
        val distance = ResourceUtils.dp2Px(16f)

        return if (userSize == 1) {
            ResourceUtils.dp2Px(24f)
        } else distance * userSize
    }

    private fun bindFansHead(user: IUser) {
        bindTopContributors(getActivity(), flameFansHeadList, user)
    }

    private fun bindFansCount(user: IUser) {
        user.flameInfo?.let {
            flameFansCountTv.text = it.titleFans
        }
    }

    private fun bindReplyCount(user: IUser) {
        flameReplyCountTv.text = user.flameInfo?.des
    }


    private fun bindClickListener(user: IUser) {
        // Each update replaces the previous listener. The checks run in order, so a private
        // profile shows its toast even if a block also applies; only when none apply is the user
        // cached and the click forwarded.
        flameRoot.setOnClickListener {
            if (UserRelationUtils.isPrivate2Me(user)) {
                IESUIUtils.displayToast(activity, R.string.cqw)
            } else if (user.isCurrentUserBlockUser()) {
                IESUIUtils.displayToast(activity, R.string.cvp)
            } else if (user.isCurrentUserBlockedByUser()) {
                IESUIUtils.displayToast(activity, R.string.cvz)
            } else {
                GraphProvider.combinationGraph().provideIUserCenter().cache(currentUser)

                notifyData("EVENT_CLICK_FLAME_COUNT_CELL")
                sendRelationEvent("flame_give_board_click")
            }
        }
    }

    private fun bindFlameInfo(user: IUser) {
        // Any of these conditions hides the whole area and skips all binding.
        if (UserRelationUtils.isPrivate2Me(user) || user.isCurrentUserBlockUser() || user.isCurrentUserBlockedByUser()) {
            flameRoot.gone()
        } else {
            flameRoot.visible()



            bindFlameCount(user)
            bindReplyCount(user)
            bindFansCount(user)
            bindFansHead(user)
        }
    }

    private fun bindFlameCount(user: IUser) {
        // Missing flame info counts as 0 and negative sums are clamped, e.g. -5 shows as 0.
        val flameSum = user.flameInfo?.flameSum ?: 0

        val flameSumFinal = if (flameSum >= 0) flameSum else 0
        flameCountTv.text = DisplayCountUtils.getDisplayCount(flameSumFinal)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val view = if (QualitySettingKeys.OPT_NEW_PROFILE.value) {
            inflater.inflate(R.layout.c16, parent, false)
        } else {
            inflater.inflate(R.layout.c15, parent, false)
        }
        findViews(view)


        return view
    }

    private fun findViews(view: View) {
        myProfileFlameRoot = view.findViewById(R.id.b98)
        otherProfileFlameRoot = view.findViewById(R.id.b9a)
        flameRoot = (if (getBoolean("new_user_profile_is_self")) {
            view.findViewById<ViewGroup>(R.id.b98)
        } else {
            view.findViewById<ViewGroup>(R.id.b9a)
        })

        flameReplyCountTv = view.findViewById<AutoFontTextView>(R.id.bhr)
        // The same flag picks which root is hidden and which count, avatar and fans views are
        // bound; the reply text view is shared by both cases.
        if (getBoolean("new_user_profile_is_self")) {
            otherProfileFlameRoot.gone()
            flameCountTv = view.findViewById<AutoFontTextView>(R.id.bhi)
            flameFansHeadList = view.findViewById(R.id.b2a)
            flameFansCountTv = view.findViewById<AutoFontTextView>(R.id.bhj)
        } else {
            myProfileFlameRoot.gone()
            flameCountTv = view.findViewById<AutoFontTextView>(R.id.bhq)
            flameFansHeadList = view.findViewById(R.id.b46)
            flameFansCountTv = view.findViewById<AutoFontTextView>(R.id.bhs)
        }
        findBlockGroupById(R.id.an1).addBlock(NewUserProfileFlameBlock())
        findBlockGroupById(R.id.amt).addBlock(UserProfileStatsBlock())

        // The coin style is applied once at creation, not on each user update.
        FlameCoinStyler.decideFlameCoinStyle(view.findViewById<ImageView>(R.id.at7))
        FlameCoinStyler.decideFlameCoinStyle(view.findViewById<ImageView>(R.id.and))
        FlameCoinStyler.decideFlameCoinStyle(view.findViewById<ImageView>(R.id.b48))
    }


    private fun bindTopContributors(
            activity: FragmentActivity, layout: RoundHeaderListLayout, user: IUser) {
        val topUsers = user.flameInfo?.topContributors

        // A null or empty list returns early, leaving the avatar row's visibility and width
        // unchanged.
        if (Lists.isEmpty(topUsers)) {
            return
        }
        // Only the first three contributors are shown; e.g. 5 contributors give 3 avatars in a
        // 48dp row.
        val userSize = Math.min(topUsers!!.size, 3)
        val users = topUsers.subList(0, userSize)
        val headWidth = calcHeadWidth(userSize)

        val layoutParams = layout.layoutParams
        // The width changes only when the layout already has params.
        if (layoutParams != null) {
            layoutParams.width = headWidth
            layout.layoutParams = layoutParams
        }

        layout.visibility = View.VISIBLE
        layout.setExtraMargin(0F)
        layout.setOffsetFactor(FlameEntryBlock.HALF_ONE)
        layout.setUserRoundHeadView(users, ResourceUtils.dp2Px(FlameEntryBlock.ROUND_HEAD_SIZE))

    }

    private fun sendRelationEvent(
            eventName: String,
            eventModule: String = "",
            actionType: String = "",
    ) {
        // The page value follows the self flag; user_id may be null when no user has arrived, and
        // module and action default to empty strings.
        val logParams = V3Utils.newEvent(V3Utils.TYPE.CLICK, "relation",if (getBoolean("new_user_profile_is_self")) {
            "my_profile"
        } else {
            "other_profile"
        })
                .put("user_id", currentUser?.id)
                .put("event_module", eventModule)
                .put("action_type", actionType)
        logParams.submit(eventName)
    }

    companion object
}
