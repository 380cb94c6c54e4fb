/*
 * Shows the flame entry on another user's profile and opens the flame rank panel from it.
 * onViewCreated listens for the profile's IUser and hides the block when the flame gate is closed,
 * the author can't receive, or flameInfo is missing. On the first emission that passes these
 * checks, it binds the entry, logs a show event and may open the panel at once. It then follows
 * that user through the user center and rebinds on each change. bindFlameEntry fills the avatar
 * strip or coin icon, the title and the description, and initCoverBannerView fills the optional
 * banner; both run through sendFlameEntryWithRank or sendFlameEntryWithoutRank.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block

import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.common.utility.Lists
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.Graph
import com.ss.android.ugc.core.lightblock.InjectableBlock2
import com.ss.android.ugc.core.model.user.FlameInfo
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.flameapi.util.FlameCoinStyler
import com.ss.android.ugc.flameapi.util.FlameConstants
import com.ss.android.ugc.live.ac.utils.isTrue
import com.ss.android.ugc.live.flame.abtest.FlameGate
import com.ss.android.ugc.live.flame.span.FlameMockHelper
import com.ss.android.ugc.live.schema.SchemaHelper
import com.ss.android.ugc.live.search.v2.view.RoundHeaderListLayout
import com.ss.android.ugc.live.tools.utils.ClickGuard
import com.ss.android.ugc.live.tools.utils.UserRelationUtils

class FlameEntryBlock() : InjectableBlock2() {

    /**
     * Sets isOrgEntAccount, which getLayoutId reads at inflation, so it must be set before
     * onCreateView runs; the no-arg constructor keeps the second layout.
     */
    constructor(isOrgEnt: Boolean) : this() {
        this.isOrgEntAccount = isOrgEnt
    }

    /**
     * Set on the first emission that passes the visibility checks; later emissions only toggle
     * visibility, so binding, the show event, the auto-opened panel and the user-center
     * subscription each happen once per block.
     */
    var init: Boolean = false
    var isOrgEntAccount = false

    private fun getLayoutId(): Int {
        return if (isOrgEntAccount) {
            R.layout.c1j;
        } else {
            R.layout.ie4;
        }
    }

    /**
     * Limits the flame_activity_entrance_show event to one per block, even though the banner is
     * rebound on every user-center update.
     */
    var mockInit = false
    /**
     * Latest user from the profile observable; the entry's click checks read this field, not the
     * user passed to bindFlameEntry.
     */
    var user: IUser? = null

    companion object {
        /**
         * Sizes in dp: FONT1 is the strip width per avatar, FONT2 the strip width for a single
         * avatar, ROUND_HEAD_SIZE the avatar size and HEIGHT the banner height; HALF_ONE is the
         * avatar offset factor.
         */
        val FONT1 = 16.0f
        val FONT2 = 24.0f
        val ROUND_HEAD_SIZE = 24.0f
        val HALF_ONE = 0.5f
        val HEIGHT = 94F
    }

    override fun onViewCreated() {
        super.onViewCreated()
        //个人主页打赏入口
        register(getObservableNotNull(IUser::class.java).subscribe { it ->
            this.user = it
            // Hides the block and skips all setup, so nothing is bound while either check fails.
            if (FlameGate.isFlameEntryAllClose() || !FlameGate.detectMediaAuthorCanReceive(user)) {
                mView.visibility = View.GONE
                return@subscribe
            }
            if (it?.flameInfo == null) {
                view.visibility = View.GONE
                return@subscribe
            }
            view.visibility = View.VISIBLE

            if (!init) {
                init = true
                FlameCoinStyler.decideFlameCoinStyle(mView.findViewById<ImageView>(R.id.ewz))
                // This flag picks the mode here and again on every update: true shows only the
                // coin icon, false shows up to three contributor avatars.
                val isVisit: Boolean = getData("FLAME_OTHER_PROFILE_LIVE_RELATED_SHOW", false)
                if(isVisit) {
                    sendFlameEntryWithoutRank(getActivity(), view, it)
                } else {
                    sendFlameEntryWithRank(getActivity(), view, it)
                }
                V3Utils.newEvent().put("user_id", it.id).submit("other_flame_board_bar_show")
                // The top id for the auto-opened panel comes from block data; when it is empty and
                // the self-top tag is exactly 1, the current user's encrypted id is used instead.
                var topUid = getData("FLAME_RANK_TOP_USER_ID", "")
                if (TextUtils.isEmpty(topUid)) {
                    val tag: Int? = getData(FlameConstants.FlAME_RANK_IS_USER_SELF_TOP, 0)
                    if (tag != null && tag == 1) {
                        topUid = Graph.combinationGraph().provideIUserCenter().currentEncryptedId()
                    }
                }
                if (!TextUtils.isEmpty(topUid)) {
                    showRankPannel(it, topUid!!)
                } else {
                    // With no top id, the panel still opens when FLAME_SHOW_SEND_PANNEL is true,
                    // passing topUid as it stands.
                    val showSendPannel: Boolean = getData("FLAME_SHOW_SEND_PANNEL", false)
                    if (showSendPannel) {
                        showRankPannel(it, topUid!!)
                    }
                }
                // Registered once, inside the init branch, so each later change to this user in
                // the user center rebinds the entry; null users are ignored and errors are only
                // printed.
                register(Graph.combinationGraph().provideIUserCenter().observerUser(it.id).subscribe({ u ->
                    u?.run {
                        if (u.flameInfo == null) {
                            view.visibility = View.GONE
                            return@subscribe
                        }
                        view.visibility = View.VISIBLE
                        val isVisit: Boolean = getData("FLAME_OTHER_PROFILE_LIVE_RELATED_SHOW", false)
                        if(isVisit) {
                            sendFlameEntryWithoutRank(getActivity(), view, u)
                        } else {
                            sendFlameEntryWithRank(getActivity(), view, u)
                        }
                    }
                }, { e -> e.printStackTrace() }))
            }

        })

    }

    /**
     * Width of the avatar strip: one avatar gets FONT2, and n avatars get n times FONT1, so three
     * avatars give 3 × dp2Px(16). The caller only runs with a non-empty list, so rankCount is
     * never zero.
     */
    private fun calcRankWidth(rankCount: Int): Int {
        val itemWidth = ResourceUtils.dp2Px(FONT1)
        return if (rankCount == 1) {
            ResourceUtils.dp2Px(FONT2)
        } else {
            itemWidth * rankCount
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?): View? {
        // Throws instead of returning null when no inflater is given.
        return inflater?.inflate(getLayoutId(), container, false) ?: throw NullPointerException()
    }

    /**
     * Shows the banner only when flameInfo carries one, binding its image at HEIGHT dp; without a
     * banner the view is hidden and no listener is set.
     */
    fun initCoverBannerView(context: FragmentActivity, flameInfo: FlameInfo?) {
        val banner = flameInfo?.banner
        if (flameInfo == null || banner == null) {
            view.findViewById<HSImageView>(R.id.el2).visibility = View.GONE
            return
        }

        val coverBanner = view.findViewById<HSImageView>(R.id.el2)
        coverBanner.visibility = View.VISIBLE

        FrescoImages.bindImage(view.findViewById(R.id.el2), banner.imageModel, -1, ResourceUtils.dp2Px(HEIGHT))

        if (!mockInit) {
            mockInit = true
            V3Utils.newEvent().putEventPage("other_profile").submit("flame_activity_entrance_show")
        }

        // The listener is replaced on each bind; a private relation shows a toast instead of
        // opening the banner's schema URL.
        view.findViewById<HSImageView>(R.id.el2)?.setOnClickListener {
            if (!ClickGuard.isDoubleClick(R.id.el2)) {
                if (UserRelationUtils.isPrivate2Me(user)) {
                    IESUIUtils.displayToast(getActivity<FragmentActivity>(), R.string.cqw)
                } else {
                    V3Utils.newEvent().putEventPage("other_profile").submit("flame_activity_entrance_click")
                    SchemaHelper.openScheme(context, banner.schemaUrl, "")
                }
            }
        }
    }

    /**
     * topUid defaults to the current user's encrypted id, which is what the entry click uses.
     * Nothing opens when the activity is finishing, either user blocks the other, or the profile
     * is private to the viewer.
     */
    fun showRankPannel(it: IUser, topUid: String = Graph.combinationGraph().provideIUserCenter().currentEncryptedId()) {
        val activity = getActivity<FragmentActivity>()
        if (activity.isFinishing
                || it.isCurrentUserBlockUser
                || it.isCurrentUserBlockedByUser
                || UserRelationUtils.isPrivate2Me(it)
        ) {
            return
        }
        val bundle = mutableMapOf<String, String>()
        bundle["enter_from"] = "other_profile"
        bundle["user_id"] = it.id.toString()
        bundle["source"] = getString("source") ?: ""
        bundle["flame_from"] = "follow"
        bundle["superior_page_from"] = getString("superior_page_from") ?: ""
        // The initial rank position comes from block data, 0 if unset; the string values below
        // fall back to empty strings, so the map never holds nulls.
        val rankStart = getData(FlameConstants.FLAME_RANK_INIT_POS_KEY, 0)
        FlameMockHelper.setFlamePannelKeyboardCustomMonitHeight(bundle, false)
        bundle[FlameConstants.FLAME_SEND_REGION_KEY] = getString(FlameConstants.FLAME_SEND_REGION_KEY)
                ?: ""
        bundle[FlameConstants.FLAME_REGION_RANK_NUM_KEY] = getString(FlameConstants.FLAME_REGION_RANK_NUM_KEY)
                ?: ""
        bundle[FlameConstants.FLAME_REGION_RANK_LIST_TYPE_KEY] = getString(FlameConstants.FLAME_REGION_RANK_LIST_TYPE_KEY)
                ?: ""
        // Passes 0L and shows the dialog under the tag profileflame on this block's fragment
        // manager.
        Graph.combinationGraph().provideIFlameProvideService().provideFlamePannelDialogFrament(it.encryptedId, topUid, rankStart, 0L, bundle).show(fragmentManager, "profileflame")
    }

    fun sendFlameEntryWithRank(context: FragmentActivity, view: View, authorInfo: IUser) {
        bindFlameEntry(context, view, authorInfo, true)
        initCoverBannerView(context, authorInfo.flameInfo)
    }

    fun sendFlameEntryWithoutRank(context: FragmentActivity, view: View, authorInfo: IUser) {
        bindFlameEntry(context, view, authorInfo, false)
        initCoverBannerView(context, authorInfo.flameInfo)
    }

    /**
     * Fills the entry for user and resets its click listener on every call; returns unchanged when
     * flameInfo is null.
     */
    private fun bindFlameEntry(activity: FragmentActivity, view: View, user: IUser, isShowRank: Boolean) {
        val flameInfo = user.flameInfo ?: return
        // Avatar mode needs both isShowRank and at least one contributor; otherwise it falls back
        // to the coin icon and the no-user-list title.
        if (isShowRank && !Lists.isEmpty(flameInfo.topContributors)) {
            val userList = flameInfo.topContributors!!
            // Shows at most three avatars: five contributors show the first three, and two show
            // both.
            val rankCount = if (userList.size >= 3) 3 else userList.size
            val showList = userList.subList(0, rankCount)
            val width = calcRankWidth(rankCount)
            view.findViewById<RoundHeaderListLayout>(R.id.g43).run {
                // Writes the width back through layoutParams so it takes effect; if the view has
                // no params, only its visibility changes.
                val param = layoutParams
                param?.apply {
                    this.width = width
                    this@run.layoutParams = param
                }
                visibility = View.VISIBLE
            }
            view.findViewById<ImageView>(R.id.ewz).visibility = View.GONE

            view.findViewById<RoundHeaderListLayout>(R.id.g43).apply {
                setExtraMargin(0f)
                setOffsetFactor(HALF_ONE)
                setUserRoundHeadView(showList, ResourceUtils.dp2Px(ROUND_HEAD_SIZE))
            }
            view.findViewById<TextView>(R.id.ex_).run {
                text = flameInfo.title
            }
        } else {
            view.findViewById<RoundHeaderListLayout>(R.id.g43).visibility = View.GONE
            view.findViewById<ImageView>(R.id.ewz).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.ex_).run {
                text = flameInfo.titleFlameNoUserList
            }
        }

        view.findViewById<TextView>(R.id.ex9).run {
            text = flameInfo.des
        }

        // Checks run in this order: private, blocking, blocked, each with its own toast. Only then
        // does the double-click guard, keyed on the title id, let the click log
        // flame_give_board_click and open the panel with the default top id.
        view.setOnClickListener {
            if (UserRelationUtils.isPrivate2Me(this@FlameEntryBlock.user)) {
                IESUIUtils.displayToast(getActivity<FragmentActivity>(), R.string.cqw)
            } else if (isTrue(this@FlameEntryBlock.user?.isCurrentUserBlockUser)) {
                IESUIUtils.displayToast(getActivity<FragmentActivity>(), R.string.cvp)
            } else if (isTrue(this@FlameEntryBlock.user?.isCurrentUserBlockedByUser)) {
                IESUIUtils.displayToast(getActivity<FragmentActivity>(), R.string.cvz)
            } else if (!ClickGuard.isDoubleClick(R.id.ex_)) {
                V3Utils.newEvent().put("enter_from", "other_profile").put("user_id", user.id).submit("flame_give_board_click")
                showRankPannel(user)
            }
        }
    }
}
