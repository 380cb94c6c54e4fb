/*
 * Binds one notification row for notice types 65 to 68: it fills the avatar, name and time, then
 * the content lines, then the row's click handling. The isReceiveAuthorType flag is state shared
 * across the class. It is set by judegeViewType and read by the content binder, the time formatter
 * and the click routing, so bind calls judegeViewType before the other binders. Type 66 joins
 * sender nicknames into one line. Type 67 shows a comment and its first reply, each with emoji
 * images. In author mode a row click opens the item user's profile with a rank bundle. Otherwise
 * it routes to an aggregation page, unless a gate closes the entry and a toast is shown instead.
 */
package com.ss.android.ugc.live.notice.ui.flamenotice

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.bytedance.android.live.core.utils.ContextUtil
import com.bytedance.common.utility.Lists
import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.core.at.MentionTextView
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.user.User
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.TimeFormatUtils2
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.flameapi.util.FlameConstants
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.flame.abtest.FlameGate
import com.ss.android.ugc.live.flame.span.EmojiHelper
import com.ss.android.ugc.live.notice.model.NotificationItem
import com.ss.android.ugc.live.notice.ui.NotificationViewHolder
import com.ss.android.ugc.live.notice.util.NoticeEventUtils
import com.ss.android.ugc.live.notice.util.NoticeViewUtils
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity

open class FlameNoticeViewHolder3(view: View) : NotificationViewHolder(view) {
    open var isReceiveAuthorType = false
    /**
     * Resolved once in init from the view's context; the !! throws if that context cannot be
     * turned into a FragmentActivity, so this holder needs an activity host.
     */
    lateinit var context: FragmentActivity

    init {
        context = ContextUtil.contextToFragmentActivity(view.getContext())!!
    }

    // Notice types 67 and 68 are shown in the author's layout
    open fun judegeViewType(type: Int) {
        // Every other type sets the flag back to false, which matters because a reused holder may
        // have held a 67 or 68 row before.
        isReceiveAuthorType = when (type) {
            67, 68 -> true
            else -> false
        }
    }

    /**
     * Joins nicknames with "、" and appends the jay string, e.g. users A, B, C give "A、B、C" plus
     * that string; a null or empty list leaves only the jay string.
     */
    private fun bindCommentUserNames(userNames: List<User?>?) {
        var userNameBuilder = StringBuilder()
        userNames?.let {
                userNames.forEachIndexed {index, user  ->
                    if (index == 0) {
                        userNameBuilder.append(user?.nickName)
                    } else {
                        userNameBuilder.append("、").append(user?.nickName)
                    }
                }
        }

        val commentUserName = userNameBuilder.append(ResourceUtils.getString(R.string.jay))
        itemView.findViewById<MentionTextView>(R.id.eis).text = commentUserName.toString()
    }

    private fun bindNoticeContent(item: NotificationItem) {
        // The reply view g7k is first shown or hidden from the flag; the type branches below may
        // hide it again.
        if (isReceiveAuthorType) {
            itemView.findViewById<MentionTextView>(R.id.g7k).visibility = View.VISIBLE
        } else {
            itemView.findViewById<MentionTextView>(R.id.g7k).visibility = View.GONE
        }
        // Types 65 and 68 bind content the same way; 68 also hides the reply view, while 65 keeps
        // the visibility set above.
        if (item.type == 65) {
            itemView.findViewById<MentionTextView>(R.id.eis).text = item.content?.content
            if (TextUtils.isEmpty(item.content?.content)) {
                itemView.findViewById<MentionTextView>(R.id.eis).visibility = View.GONE
            }
        } else if (item.type == 66) {
            // An empty sender list hides eis, but the names are still bound below. Setting h34
            // here replaces the nickname that bindUserNameAndAvater wrote earlier in bind.
            if (Lists.isEmpty(item.content?.fromUserList)) {
                itemView.findViewById<MentionTextView>(R.id.eis).visibility = View.GONE
            }
            itemView.findViewById<TextView>(R.id.h34).text = ResourceUtils.getString(R.string.jaz)
            bindCommentUserNames(item.content?.fromUserList)
        } else if (item.type == 67) {
            // A missing comment text becomes "" and hides both the comment and reply views.
            val text = item.content?.comment?.text ?: ""
            if (TextUtils.isEmpty(text)) {
                itemView.findViewById<MentionTextView>(R.id.eis).visibility = View.GONE
                itemView.findViewById<MentionTextView>(R.id.g7k).visibility = View.GONE
            }
            itemView.findViewById<MentionTextView>(R.id.eis).text = item.content?.comment?.text ?: ""
            // Only the first entry of replyComments is used; its text fills the jan format string
            // for g7k.
            val comment = item.content?.comment?.replyComments?.get(0)
            val replyText = item.content?.comment?.replyComments?.get(0)?.text ?: ""
            itemView.findViewById<MentionTextView>(R.id.g7k).text = ResourceUtils.getString(R.string.jan, replyText)
            if (TextUtils.isEmpty(replyText)) {
                itemView.findViewById<MentionTextView>(R.id.g7k).visibility = View.GONE
            }
            val commentImgList = item.content?.comment?.imageModel
            val replyImgList = comment?.imageModel
            // Emoji images are applied after each view's text has been set, the comment's to eis
            // and the reply's to g7k.
            EmojiHelper.setCommentOrRelyEmoji(commentImgList,itemView.findViewById<MentionTextView>(R.id.eis))
            EmojiHelper.setCommentOrRelyEmoji(replyImgList,itemView.findViewById<MentionTextView>(R.id.g7k))
        } else if (item.type == 68){
            itemView.findViewById<MentionTextView>(R.id.eis).text = item.content?.content
            if (TextUtils.isEmpty(item.content?.content)) {
                itemView.findViewById<MentionTextView>(R.id.eis).visibility = View.GONE
            }
            itemView.findViewById<MentionTextView>(R.id.g7k).visibility = View.GONE
        }

        if (isReceiveAuthorType) {
            // Author mode: the bundle carries the current user's encrypted id with start position
            // 1. The other branch passes position 2 and the item user's encrypted id instead.
            itemView.setOnClickListener(ViewClickListener {
                val bundle = Bundle()
                bundle.putString("FLAME_RANK_TOP_USER_ID",
                        GraphProvider.combinationGraph().provideIUserCenter().currentEncryptedId())
                bundle.putInt(FlameConstants.FLAME_RANK_INIT_POS_KEY, 1)
                // A missing user id falls back to 0 for both the event and the profile launch.
                NoticeViewUtils.mobGoToProfile(context, item.content?.user?.id ?: 0)
                UserProfileActivity.startActivity(context, item.content?.user?.id ?: 0L, "", -1L, -1L, "message","","","",bundle)
                NoticeEventUtils.mocCellClick(context, item, "click_cell", false)
            })
        } else {
            itemView.setOnClickListener(ViewClickListener {
                // When the gate reports every entry closed, only a toast is shown; no route is
                // opened and no event is logged.
                if (FlameGate.isFlameEntryAllClose()){
                    IESUIUtils.displayToast(context, ResourceUtils.getString(R.string.ceo))
                } else {
                    SmartRouter.buildRoute(context, "//flame_receive_aggregatione")
                            .withParam("enter_from", "message")
                            .withParam(FlameConstants.FLAME_RANK_INIT_POS_KEY, 2)
                            .withParam("FLAME_RANK_TOP_USER_ID", item.content?.user?.encryptedId)
                            .open()
                    NoticeViewUtils.mobGoToProfile(context, item.content?.user?.id ?: 0)
                    NoticeEventUtils.mocCellClick(context, item, "click_cell", false)
                }
            })
        }
    }

    override fun bind(item: NotificationItem?, pos: Int) {
        // A null item leaves the view exactly as it was last bound.
        if (item != null) {
            super.bind(item, pos)
            judegeViewType(item.type)
            // createTime is scaled by 1000 before formatting, so a value of 90 is passed as 90000.
            bindUserNameAndAvater(item.content?.user, item.createTime * 1000L)
            bindNoticeContent(item)
            // This runs last, after bindNoticeContent has set eis's text, so the content image
            // emoji is applied on top of that text.
            EmojiHelper.setCommentOrRelyEmoji(item.content?.contentImage,itemView.findViewById<MentionTextView>(R.id.eis))
        }
    }

    open fun bindUserNameAndAvater(user: User?, timeStamp: Long) {
        // The avatar loads at 40dp only for a non-null user. Name and time are set either way, and
        // tapping the avatar with a null user does nothing.
        if (user != null) {
            FrescoImages.bindAvatar(itemView.findViewById<HSImageView>(R.id.aby), user.avatarThumb, ResourceUtils.dp2Px(40f), ResourceUtils.dp2Px(40f))
        }
        itemView.findViewById<TextView>(R.id.h34).text = user?.nickName
        setDifferentTimeState(timeStamp, itemView.findViewById<TextView>(R.id.gnm))
        itemView.findViewById<HSImageView>(R.id.aby).setOnClickListener(ViewClickListener {
            if (user != null) {
                NoticeViewUtils.mobGoToProfile(context, user.id)
                UserProfileActivity.startActivity(context, user.id,"","","","")
            }
        })
    }

    open fun setDifferentTimeState(time: Long, timeView: TextView) {
        // In author mode the time description is wrapped in the jax format string; otherwise it is
        // shown bare.
        if (isReceiveAuthorType) {
            timeView.text = ResourceUtils.getString(R.string.jax, TimeFormatUtils2.getTimeDescription(context, time))
        } else {
            timeView.text = TimeFormatUtils2.getTimeDescription(context, time)
        }
    }

    companion object

}
