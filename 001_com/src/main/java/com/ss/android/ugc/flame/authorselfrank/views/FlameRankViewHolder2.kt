/*
 * Drives the single action button of one flame rank row, choosing what it says and does from the
 * row's FlameRankStruct. bind stores the struct, picks a FlameThankBtnStatus with getCurrentState
 * and applies it with changeViewState; it also listens for follow-state changes of the row's user
 * and re-renders when one arrives. A click either messages other view units, starts a follow
 * through followOperation, or opens RankDialogFragment through popUpFlameSendPannel, whose success
 * callback re-renders the row. thankBtnStatusList limits which states getCurrentState may return,
 * and toastFirst is shared by every instance.
 */
package com.ss.android.ugc.flame.authorselfrank.views

import android.content.Context
import android.support.v4.app.FragmentActivity
import android.view.ViewGroup
import android.view.View
import android.widget.TextView
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.follow.refactor.PageParams
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.model.user.User
import com.ss.android.ugc.core.utils.ActivityUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.viewholder.BaseViewUnit
import com.ss.android.ugc.flame.rank.RankDialogFragment
import com.ss.android.ugc.flameapi.animation.FlameCallback
import com.ss.android.ugc.flameapi.pojo.FlameRankStruct
import com.ss.android.ugc.flameapi.pojo.FlameSendResult
import com.ss.android.ugc.flameapi.util.FlameConstants
import com.ss.android.ugc.flameapi.util.FlameConstants.FlameThankBtnStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class FlameRankViewHolder2(context: Context, localView: ViewGroup) : BaseViewUnit<FlameRankStruct>(context, localView) {
    companion object {
        /**
         * Shared across all instances: set false after the first follow toast and set back to true
         * on unbind or on a follow event whose status is neither 1 nor 2, so the toast shows once
         * until reset.
         */
        @JvmField
        var toastFirst = true
    }

    var mData: FlameRankStruct? = null
    var followActDis: Disposable? = null
    /**
     * States getCurrentState is allowed to return. As filled in init it holds only REPLY_COMMENT
     * and GONE_STATE, so the FOLLOW_AND_SENDFLAME_TOGETHER, FOLLOW_GUIDE and SEND_FLAME_GUIDE
     * branches are taken only if those states are added to this list.
     */
    var thankBtnStatusList = mutableListOf<FlameThankBtnStatus>()
    var activity: FragmentActivity? = null

    var context: Context = context


    init {
        thankBtnStatusList.add(FlameConstants.FlameThankBtnStatus.REPLY_COMMENT)
        thankBtnStatusList.add(FlameConstants.FlameThankBtnStatus.GONE_STATE)
        // Stays null when the context does not resolve to an activity; followOperation then throws
        // on activity!!, and the dialog gets a null fragment manager.
        activity = ActivityUtils.getActivity(this.context)
    }

    override fun getLayoutId(): Int {
        return R.layout.brc
    }

    override fun unbind() {
        super.unbind()
        toastFirst = true
    }

    /**
     * Maps the tab value in the shared parameter map to an event page name; a missing or unknown
     * tab yields an empty string.
     */
    protected fun getEventPage(): String {
        val paraMap = getData<MutableMap<String, String>>(FlameConstants.PARA_MAP_KEY, mutableMapOf())
        return when (paraMap[FlameConstants.FLAME_TAB_KEY]) {
            FlameConstants.RankTab.ITEM_TAB -> "work_contribution_list"
            FlameConstants.RankTab.WEEK_TAB -> "flame_week_board"
            FlameConstants.RankTab.TOTOAL_TAB -> "flame_total_board"
            else -> ""
        }
    }

    /**
     * Does nothing when there is no row data or user. Works on a new map filled from the shared
     * parameters, so the rewrites below leave the stored map unchanged. The old enter_from becomes
     * superior_page_from (empty if absent), then enter_from is replaced by the tab's page name;
     * for an unknown tab the old enter_from stays.
     */
    fun popUpFlameSendPannel() {
        mData?.user?.apply {
            val paras = mutableMapOf<String, String>()
            paras.putAll(getData(FlameConstants.PARA_MAP_KEY, mutableMapOf()))
            paras["user_id"] = this.idStr
            paras.put("superior_page_from", paras.get("enter_from") ?: "" )
            when (paras.get(FlameConstants.FLAME_TAB_KEY)) {
                FlameConstants.RankTab.ITEM_TAB -> paras["enter_from"] = "work_contribution_list"
                FlameConstants.RankTab.WEEK_TAB -> paras["enter_from"] = "flame_week_board"
                FlameConstants.RankTab.TOTOAL_TAB -> paras["enter_from"] = "flame_total_board"
            }
            RankDialogFragment.newInstance(encryptedId = encryptedId,
                    currentEncryptedId = GraphProvider.combinationGraph().provideIUserCenter().currentEncryptedId(),
                    paras = paras,
                    callback = object : FlameCallback {
                        override fun sendSuccess(h: FlameSendResult) {
                            // Marks the flame return as used, re-renders from the updated data,
                            // and tells other units to refresh the other tab's list.
                            mData?.disableFlameReturn = true
                            changeViewState(getCurrentState(mData))
                            sendViewUnitMessage(FlameAuthorRankViewHolder.REFRESH_OTHER_TAB_LIST, true)
                        }
                    }).show(activity?.supportFragmentManager, "flamepannelv2")
        }
    }


    /**
     * Checks in priority order: no data or user gives GONE_STATE, then canReply wins. For an
     * unfollowed user (followStatus 0) it tries the combined follow-and-send state, then follow
     * guide, then send-flame guide, else GONE_STATE. For any other follow status only send-flame
     * guide or GONE_STATE remain. Example with the list from init: canReply false and followStatus
     * 0 falls through every allowed check to GONE_STATE.
     */
    fun getCurrentState(data: FlameRankStruct?): FlameThankBtnStatus{
        return if (data == null || data.user == null)  {
            FlameThankBtnStatus.GONE_STATE
        } else if (data.canReply) {
            FlameThankBtnStatus.REPLY_COMMENT
        } else if(data.user?.followStatus == 0) {
            if (data.canShowFlameReturn && thankBtnStatusList.contains(FlameThankBtnStatus.FOLLOW_AND_SENDFLAME_TOGETHER)) {
                FlameThankBtnStatus.FOLLOW_AND_SENDFLAME_TOGETHER
            } else if(thankBtnStatusList.contains(FlameThankBtnStatus.FOLLOW_GUIDE)) {
                FlameThankBtnStatus.FOLLOW_GUIDE
            } else {
                if (data.canShowFlameReturn && thankBtnStatusList.contains(FlameThankBtnStatus.SEND_FLAME_GUIDE)){
                    FlameConstants.FlameThankBtnStatus.SEND_FLAME_GUIDE
                }  else {
                    FlameThankBtnStatus.GONE_STATE
                }
            }

        } else if (data.canShowFlameReturn && thankBtnStatusList.contains(FlameThankBtnStatus.SEND_FLAME_GUIDE)) {
            FlameThankBtnStatus.SEND_FLAME_GUIDE
        } else {
            FlameThankBtnStatus.GONE_STATE
        }
    }


    fun followOperation(user: User){
        val paras :Map<String, String> = getData<Map<String, String>>(FlameConstants.PARA_MAP_KEY, emptyMap())
        GraphProvider.combinationGraph().provideIFollowServiceCreateFactory().createService(activity!!, user).let { followService ->
            followActDis?.dispose()
            followActDis = followService.observeFollowState()
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        when (it.uiStatus) {
                            // A uiStatus of 5 hands the carried throwable to ApiErrorHelper; other
                            // statuses are ignored here.
                            5 -> ApiErrorHelper.handleException(context, it.throwable)
                        }
                    }
            // The follow is tagged with this holder's hashCode, and a "follow" event with the same
            // page and enter_from is logged right after.
            followService.act(null, PageParams.Builder().eventPage(getEventPage()).enterfrom(paras["enter_from"] ?: "").build(), hashCode().toString())
            V3Utils.newEvent().put("user_id", user.idStr).put("event_page", getEventPage()).put("enter_from", paras.get("enter_from") ?: "").submit("follow")
        }

    }


    fun changeViewState(currentState: FlameConstants.FlameThankBtnStatus) {
        (contentView.findViewById<TextView>(R.id.gmq)).visibility = View.VISIBLE
        when (currentState) {
            FlameConstants.FlameThankBtnStatus.REPLY_COMMENT -> {
                contentView.findViewById<TextView>(R.id.gmq).text = ResourceUtils.getString(R.string.cfd)
                // Each state sets a new click handler on the same view, which replaces the one
                // from the previous state.
                contentView!!.findViewById<TextView>(R.id.gmq).onClick {
                    sendViewUnitMessage(FlameAuthorRankViewHolder.TRIGGER_AUTHOR_REPLY, null)
                }
            }
            FlameConstants.FlameThankBtnStatus.FOLLOW_GUIDE -> {
                contentView.findViewById<TextView>(R.id.gmq).text = ResourceUtils.getString(R.string.cfc)
                contentView!!.findViewById<TextView>(R.id.gmq).onClick {
                    mData?.user?.apply {
                        followOperation(this)
                    }
                }
            }
            FlameConstants.FlameThankBtnStatus.SEND_FLAME_GUIDE -> {
                contentView.findViewById<TextView>(R.id.gmq).text = ResourceUtils.getString(R.string.cfe)
                contentView!!.findViewById<TextView>(R.id.gmq).onClick {
                   popUpFlameSendPannel()
                }
            }
            FlameConstants.FlameThankBtnStatus.FOLLOW_AND_SENDFLAME_TOGETHER -> {
                contentView.findViewById<TextView>(R.id.gmq).text = ResourceUtils.getString(R.string.cfb)
                // One click both starts the follow and opens the send panel.
                contentView!!.findViewById<TextView>(R.id.gmq).onClick {
                    mData?.user?.apply {
                        followOperation(this)
                    }
                    popUpFlameSendPannel()
                }
            }
            FlameThankBtnStatus.GONE_STATE -> {
                contentView.findViewById<TextView>(R.id.gmq).visibility = View.GONE
            }

        }
    }

    /**
     * Re-renders immediately, then subscribes to follow-state changes for the row's user id, using
     * 0 when there is no user.
     */
    override fun bind(b: FlameRankStruct?, p1: Int) {
        mData = b
        changeViewState(getCurrentState(mData))
        register(GraphProvider.combinationGraph().provideIUserCenter()
                .followStateChanged(mData?.user?.id ?: 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Reacts only when the event's user id matches the current row's user, again
                    // with 0 as the fallback on both sides.
                    if (it.userId == mData?.user?.id ?: 0){
                        mData?.user?.id = it.userId?: 0
                        changeViewState(getCurrentState(b))
                        // Statuses 1 and 2 show the followed toast, limited to once by toastFirst;
                        // any other status re-arms it.
                        if (it.followStatus == 1 || it.followStatus == 2) {
                            if (toastFirst) {
                                toastFirst = false
                                IESUIUtils.displayToast(context,ResourceUtils.getString(R.string.cea))
                            }
                        } else {
                            toastFirst = true
                        }
                    }

                })
    }


}
