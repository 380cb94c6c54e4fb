/*
 * Shows a flame entry on another user's profile and opens the flame rank panel dialog for that
 * user. Each IUser that reaches the block is stored in currentUser. The view is hidden when the
 * flame gate forbids it; otherwise the background is restyled, and on the first allowed user the
 * panel may open on its own from the block's stored rank data. Taps on the view and the
 * flame-count-cell event reopen the panel with the signed-in user's encrypted id as the top user,
 * but only once currentUser has arrived. showRankPannel repeats the finishing, privacy and block
 * checks before it builds the dialog.
 */
package com.ss.android.ugc.live.profile.newprofile

import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.lightblock.BaseLightBlock
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.Graph
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.flameapi.util.FlameConstants
import com.ss.android.ugc.live.common.utils.isTrue
import com.ss.android.ugc.live.flame.abtest.FlameGate
import com.ss.android.ugc.live.flame.span.FlameMockHelper
import com.ss.android.ugc.live.tools.utils.UserRelationUtils

class NewUserProfileFlameBlock : BaseLightBlock() {
    var currentUser: IUser? = null
    /**
     * Set only on the first allowed user, so the automatic panel opening runs at most once per
     * block, even if IUser is emitted again.
     */
    var init = false
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View? {
        return inflater.inflate(R.layout.c1_, parent, false)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        register(getObservableNotNull(IUser::class.java).subscribe({
            currentUser = it

            // The hide branch returns before init is set, so a later emission that passes the gate
            // can still trigger the automatic opening.
            if (FlameGate.isFlameEntryAllClose() || !FlameGate.detectMediaAuthorCanReceive(it)) {
                mView.visibility = View.GONE
                return@subscribe
            } else {
                updataView(it)
                if (!init) {
                    init = true
                    // The default is empty, so a missing key takes the fallback below.
                    var rankTopUserId = getData("FLAME_RANK_TOP_USER_ID", "")
                    // Without an explicit top user, the current user may be the top one
                    if (TextUtils.isEmpty(rankTopUserId)) {
                        if (getData(FlameConstants.FlAME_RANK_IS_USER_SELF_TOP, 0) == 1) {
                            rankTopUserId = Graph.combinationGraph().provideIUserCenter().currentEncryptedId()
                        }
                    }
                    // A top id, whether stored or self-derived, always opens the panel; with none,
                    // it opens only when FLAME_SHOW_SEND_PANNEL is true, and it is then given an
                    // empty top id.
                    if (!TextUtils.isEmpty(rankTopUserId)) {
                        showRankPannel(it, rankTopUserId)
                    } else if (getData("FLAME_SHOW_SEND_PANNEL", false)) {
                        showRankPannel(it, rankTopUserId)
                    }
                }
            }

        }, FlameBlockErrorConsumer))

        // Ignored until the first IUser has set currentUser.
        register(getObservable("EVENT_CLICK_FLAME_COUNT_CELL").subscribe({
            currentUser?.let {
                showRankPannel(it, Graph.combinationGraph().provideIUserCenter().currentEncryptedId())
            }
        }, FlameClickErrorConsumer))

        // These checks match those in showRankPannel, but here each blocked case shows its own
        // toast instead of returning silently.
        mView.setOnClickListener {
            if (UserRelationUtils.isPrivate2Me(currentUser)) {
                IESUIUtils.displayToast(getActivity<FragmentActivity>(), R.string.cqw)
                return@setOnClickListener
            } else if (currentUser?.isCurrentUserBlockUser().isTrue) {
                IESUIUtils.displayToast(getActivity<FragmentActivity>(), R.string.cvp)
                return@setOnClickListener
            } else if (currentUser?.isCurrentUserBlockedByUser().isTrue) {
                IESUIUtils.displayToast(getActivity<FragmentActivity>(), R.string.cvz)
                return@setOnClickListener
            }

            currentUser?.let {
                showRankPannel(it, Graph.combinationGraph().provideIUserCenter().currentEncryptedId())
                // The click is logged only when currentUser is non-null, and only after the panel
                // was requested.
                V3Utils.newEvent()
                        .put("enter_from", "other_profile")
                        .put("user_id", it.id)
                        .submit("flame_give_board_click")
            }
        }
    }

    fun showRankPannel(currentUser: IUser, rankTopUserId: String) {
        // Stops quietly if the activity is finishing or the viewer cannot reach this user, so no
        // dialog is shown on a dying or forbidden screen.
        if (getActivity<FragmentActivity>().isFinishing || UserRelationUtils.isPrivate2Me(currentUser) || currentUser.isCurrentUserBlockUser() || currentUser.isCurrentUserBlockedByUser()) {
            return
        }
        val params = LinkedHashMap<String, String>()
        params.put("enter_from", "other_profile")
        params.put("user_id", currentUser.id.toString())
        // A missing source argument is sent as an empty string, so every key has a value.
        params.put("source", getString("source") ?: "")
        params.put("flame_from", "follow")
        // Falls back to position 0 when no initial position was stored.
        val initPos = getData(FlameConstants.FLAME_RANK_INIT_POS_KEY, 0)
        // Runs after the map is filled and before the map is handed to the dialog, so anything it
        // puts into params goes along.
        FlameMockHelper.setFlamePannelKeyboardCustomMonitHeight(params, false)
        // The remaining optional arguments keep their defaults
        Graph.combinationGraph().provideIFlameProvideService()
                .provideFlamePannelDialogFrament(currentUser.encryptedId, rankTopUserId, initPos,
                        extraParams = params
                )
                .show(fragmentManager, "rank_pannel")
    }

    /**
     * Organization and enterprise accounts get one background on the g_r container; all other
     * accounts get the other.
     */
    fun updataView(user: IUser) {
        if (user.isOrganizationAccount || user.isEntAccount) {
            mView.findViewById<FrameLayout>(R.id.g_r).setBackgroundResource(R.drawable.nv)
        } else {
            mView.findViewById<FrameLayout>(R.id.g_r).setBackgroundResource(R.drawable.a2c)
        }
    }
}
