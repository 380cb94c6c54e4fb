/*
 * Fills a group-invite message card with the shared group's name, member count and avatar, and
 * opens the group profile when the invite text is tapped. Sender and receiver rows each create one
 * of these on their item view, so the same views are rebound for every message shown. A null
 * payload clears both texts and shows a placeholder drawable, with no lookup and no event. Each
 * non-null bind loads the avatar through ImChatUserService, sets a fresh click listener that
 * routes and logs a click, and logs one show event.
 */
package com.ss.android.chat.message.group

import android.view.View
import android.widget.TextView
import com.bytedance.router.SmartRouter
import com.ss.android.chat.ImChatUserService
import com.ss.android.chat.model.MessageGroupShareData
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.model.chat.ConversationInfo
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.JsonUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.widget.HSImageView
import io.reactivex.functions.Consumer

class GroupInviteContentViewHolder(val itemView: View) {
    @JvmField
    val avatarIv = itemView.findViewById<HSImageView>(R.id.ac0)
    private val nameTv = itemView.findViewById<TextView>(R.id.fvc)
    private val countTv = itemView.findViewById<TextView>(R.id.ahn)
    private val inviteTv = itemView.findViewById<TextView>(R.id.ecj)

    /**
     * inviteId is used only as the invite_id route parameter.
     */
    fun bindContentView(data: MessageGroupShareData?, userService: ImChatUserService, inviteId: Long) {
        if (data == null) {
            nameTv.text = ""
            countTv.text = ""
            avatarIv.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ch0))
        } else {
            nameTv.text = data.text
            countTv.text = data.groupData?.memberCnt
            // With a member list present, the avatar lookup uses the session id plus secIds;
            // otherwise it uses groupId alone. Either way the returned avatar JSON is parsed into
            // an ImageModel and bound at 150 by 150.
            if (data.groupData?.memberList != null) {
                userService.getGroupInfo(data.groupData.sessionId.toString(), data.groupData.secIds)
                        .subscribe(
                                Consumer<ConversationInfo> { FrescoImages.bindAvatar(avatarIv, JsonUtils.parse(it.avatar, ImageModel::class.java) as ImageModel, 150, 150) },
                                SessionErrorConsumer)
            } else {
                userService.getGroupInfo(data.groupId.toString())
                        .subscribe(
                                Consumer<ConversationInfo> { FrescoImages.bindAvatar(avatarIv, JsonUtils.parse(it.avatar, ImageModel::class.java) as ImageModel, 150, 150) },
                                GroupIdErrorConsumer)
            }

            // The listener captures this bind's data, so a tap routes with the groupId of the
            // message most recently bound, even on the session-id lookup path.
            inviteTv.onClick {
                SmartRouter.buildRoute(itemView.context, "//group_profile")
                        .withParam("session_short_id", data.groupId)
                        .withParam("invite_id", inviteId)
                        .withParam("enter_from", "message_card")
                        .open()

                V3Utils.newEvent(V3Utils.TYPE.CLICK, "", "talkpage")
                        .put("message_type", "group_invite")
                        .submit("invite_message_click")
            }

            V3Utils.newEvent(V3Utils.TYPE.SHOW, "", "talkpage")
                    .put("message_type", "group_invite")
                    .submit("invite_message_show")
        }
    }

    companion object {
        /**
         * Both error handlers have empty bodies, so a failed lookup leaves the avatar view showing
         * whatever it held before.
         */
        private object SessionErrorConsumer : Consumer<Throwable> {
            override fun accept(t: Throwable?) {
            }
        }
        private object GroupIdErrorConsumer : Consumer<Throwable> {
            override fun accept(t: Throwable?) {
            }
        }
    }
}
