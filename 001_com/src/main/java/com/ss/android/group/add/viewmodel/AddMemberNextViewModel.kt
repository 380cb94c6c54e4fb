/*
 * Handles the next step of the add-members screen. By type, it either creates a new group session
 * from the chosen members plus the current user, or joins the chosen members to an existing
 * session. Both paths show a progress dialog and dismiss it when the request ends. On success they
 * open the chat message screen and finish the activity, and on a server error they show its prompt
 * in a dialog. Each step also submits analytics events.
 */
package com.ss.android.group.add.viewmodel

import android.app.Activity
import android.text.TextUtils
import com.ss.android.chat.message.ChatMessageActivity
import com.ss.android.chat.session.IMApiServerException
import com.ss.android.chat.session.SessionService
import com.ss.android.chat.utils.ImLog
import com.ss.android.flamegroup.NormalDialog
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.model.chat.ChatCollectItem
import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.widget.dialog.DialogManager
import io.reactivex.functions.Consumer
import java.util.ArrayList

class AddMemberNextViewModel(
    val chatSessionRepository: SessionService,
    val userCenter: IUserCenter
) : RxViewModel() {

    /**
     * Click event recording which branch was taken, with action_type "after_create" or
     * "create_group".
     */
    private fun reportNextStepAction(action_type: String) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "", "add_members")
            .putModule("next_step")
            .putActionType(action_type)
            .submit("group_add_member_next")
    }

    /**
     * Records the group creation outcome. num is the number of selected members, not counting the
     * current user.
     */
    fun reportCreateGroupRes(res: Boolean, num: Int) {
        V3Utils.newEvent()
            .putEventPage("add_members")
            .put("result", if (res) "success" else "fail")
            .put("number", num)
            .submit("group_establish_result")
    }

    private fun log(msg: String) {
        ImLog.d("AddMemberNextViewModel: " + msg)
    }

    private fun createGroup(activity: Activity, selectMembers: List<ChatCollectItem>?) {
        // A null or empty selection sends no request and submits no event.
        if (selectMembers.isNullOrEmpty()) {
            return
        }
        log("createGroup : " + selectMembers)
        DialogManager.show(activity)
        val userIds = ArrayList<Long>()
        // The current user goes first so the new group includes them; for example, two selected
        // members yield a three-id list.
        userIds.add(userCenter.currentUserId())
        for (item in selectMembers) {
            userIds.add(item.id)
        }
        chatSessionRepository.createGroupSession(userIds, mutableMapOf())
            .subscribe(Consumer {
                DialogManager.dismiss(activity)
                ChatMessageActivity.startActivity(activity, it.sessionId, "")
                activity.finish()
                reportCreateGroupRes(true, selectMembers.size)
            }, Consumer {
                DialogManager.dismiss(activity)
                // Only server errors carry a prompt to show. Other failures just dismiss the
                // progress dialog.
                if (it is IMApiServerException) {
                    val msg = it.prompt
                    val dialog = NormalDialog(activity, 0)
                    dialog.setTitleText(msg)
                    dialog.show()
                }
                reportCreateGroupRes(false, selectMembers.size)
            })
    }

    private fun addMembersToGroup(
        activity: Activity,
        selectMembers: List<ChatCollectItem>?,
        sessionId: String?
    ) {
        log("addMemberInGroup : " + sessionId + ",  " + selectMembers)
        // Returns before showing any dialog when there are no members or no session id, which is
        // what makes the later non-null assertions hold.
        if (selectMembers.isNullOrEmpty() || TextUtils.isEmpty(sessionId)) {
            return
        }
        DialogManager.show(activity)
        val userIds = ArrayList<Long>()
        // Unlike createGroup, the current user is not put in this list. It is passed separately as
        // a string argument.
        for (item in selectMembers) {
            userIds.add(item.id)
        }
        chatSessionRepository.joinToGroupSession(
            sessionId!!,
            sessionId!!,
            userCenter.currentUserId().toString(),
            userIds,
            ""
        ).subscribe(SessionEnterConsumer(activity), CreateErrorConsumer(activity))
    }

    // type 1: add members to an existing group, type 2: create a new group
    fun onNextStep(
        activity: Activity,
        type: Int?,
        selectMembers: MutableList<ChatCollectItem>?,
        sessionId: String?
    ) {
        // Any other type, including null, does nothing.
        if (type != null && type == 1) {
            reportNextStepAction("after_create")
            addMembersToGroup(activity, selectMembers, sessionId)
        } else if (type != null && type == 2) {
            reportNextStepAction("create_group")
            createGroup(activity, selectMembers)
        }
    }
}
