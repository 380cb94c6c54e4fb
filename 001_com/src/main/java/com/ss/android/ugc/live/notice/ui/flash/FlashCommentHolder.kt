/*
 * Binds flash notification rows of types 220 and 221 into a recycled list item, and can open a
 * comment input panel over the hosting activity. bind routes by type: 221 renders a joined,
 * highlighted list of sender nicknames followed by a message, and 220 fills avatar, time and a
 * message that starts with the highlighted sender name. For both types the message comes from a
 * string resource unless the content carries a nonzero source and its own format pattern. The
 * comment panel is created lazily and reused on each later show.
 */
package com.ss.android.ugc.live.notice.ui.flash

import android.graphics.Typeface
import android.support.v4.app.FragmentActivity
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import com.bytedance.android.live.core.utils.ContextUtil
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.user.User
import com.ss.android.ugc.core.utils.ActivityUtils
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.TimeFormatUtils2
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.notice.SimpleCommentInputFragment
import com.ss.android.ugc.live.notice.model.NotificationContent
import com.ss.android.ugc.live.notice.model.NotificationItem
import com.ss.android.ugc.live.notice.ui.NotificationViewHolder
import com.ss.android.ugc.live.notice.util.NoticeViewUtils
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity
import com.ss.android.ugc.live.schema.SchemaHelper

class FlashCommentHolder(view: View) : NotificationViewHolder(view) {
    /**
     * Resolved once at construction from the view's context; the non-null assertion requires the
     * row to be inflated under a FragmentActivity.
     */
    var context: FragmentActivity
    /**
     * Created on the first showCommentPanel call and reused afterwards, so the type passed at
     * creation stays for this holder's lifetime.
     */
    private var commentPanel: SimpleCommentInputFragment? = null

    init {
        context = ContextUtil.contextToFragmentActivity(view.context)!!
    }

    companion object {
    }

    fun showCommentPanel(data: NotificationItem) {
        val activity = ActivityUtils.getActivity(itemView)
        if (activity is FragmentActivity) {
            if (commentPanel == null) {
                commentPanel = SimpleCommentInputFragment.newInstance("message", data.type)
            }
            // Any exception from show is caught and dropped, so a failed show leaves the row
            // unchanged.
            try {
                commentPanel!!.show((ActivityUtils.getActivity(itemView) as FragmentActivity).supportFragmentManager, "")
            } catch (e: Exception) {

            }

        }
    }

    /**
     * Builds one styled line: each nickname is bold and colored, joined by "、", then the plain
     * message is appended; for users A and B the text reads "A、B" plus the message. A null list
     * leaves only the message.
     */
    private fun bindFromUserList(userList: List<User>?, content: NotificationContent) {
        val builder = SpannableStringBuilder()

        userList?.forEachIndexed { index, user ->
            val nick = user?.nickName ?: ""
            if (index == 0) {
                builder.append(highlightText(nick, 0, nick.length))
            } else {
                builder.append("、").append(highlightText(nick, 0, nick.length))
            }
        }

        // A null or "0" source, or missing content, selects the resource string; otherwise the
        // server content is used as the format pattern, with the sender count filled in.
        val messageText = (if (content.source == null || content.source == "0" || content.content == null) {
            ResourceUtils.getString(R.string.cg7, content.fromUserCount)
        } else {
            String.format(content.content, content.fromUserCount)
        })
        builder.append(messageText)
        itemView.findViewById<TextView>(R.id.h34).text = builder

    }

    /**
     * The avatar is bound only for a non-null user, while the name text is always set, so a null
     * user clears it.
     */
    fun bindUserNameAndAvater(user: User?, timeStamp: Long) {
        if (user != null) {
            FrescoImages.bindAvatar(itemView.findViewById<HSImageView>(R.id.aby), user.avatarThumb, ResourceUtils.dp2Px(40f), ResourceUtils.dp2Px(40f))
        }
        itemView.findViewById<TextView>(R.id.h34).text = user?.nickName
        itemView.findViewById<TextView>(R.id.gnm).text = TimeFormatUtils2.getTimeDescription(context, timeStamp)

        // Avatar taps log the profile visit first, then open the profile; taps do nothing when the
        // user is null.
        itemView.findViewById<HSImageView>(R.id.aby)?.setOnClickListener(ViewClickListener {
            if (user != null) {
                NoticeViewUtils.mobGoToProfile(context, user.id)
                UserProfileActivity.startActivity(context, user.id, "", "", "", "")
            }
        })
    }

    /**
     * Null data or content returns before super.bind, so the base binding is skipped too; types
     * other than 220 and 221 only get the row click handler.
     */
    override fun bind(data: NotificationItem?, position: Int) {
        data ?: return
        val content = data.content ?: return
        super.bind(data, position)
        // 221 carries a list of senders, 220 a single sender
        if (data.type == 221) {
            bindFromUserList(content.fromUserList, data.content)
        } else if (data.type == 220) {
            // createTime is in seconds, so it is scaled to milliseconds; 1000 becomes 1000000.
            bindUserNameAndAvater(content.user, data.createTime * 1000L)
            val user = data.content.user
            val nick = user?.nickName ?: ""

            val messageText = if (content.source == null || content.source == "0" || content.content == null) {
                ResourceUtils.getString(R.string.cg8, nick, data.content.flashCount)
            } else {
                // The "%s " prefix puts the nickname first in the server pattern, which is why the
                // highlight below spans 0 to nick.length.
                String.format("%s " + content.content, nick, data.content.flashCount)
            }
            // This overwrites the nickname text set by bindUserNameAndAvater a few lines above.
            itemView.findViewById<TextView>(R.id.h34).text = highlightText(messageText, 0, nick.length)
        }

        // Tapping anywhere on the row opens the content's schema URL.
        itemView?.setOnClickListener(ViewClickListener { SchemaHelper.openScheme(context, data.content.schemaUrl, "") })
    }

    /**
     * Applies bold and color over the range [startIndex, endIndex); the exclusive flags keep text
     * inserted at either edge unstyled, and an empty nickname gives an empty range.
     */
    private fun highlightText(text: String, startIndex: Int, endIndex: Int): SpannableString {
        val ss = SpannableString(text)
        ss.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(ForegroundColorSpan(ResourceUtils.getColor(R.color.aaf)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ss
    }
}
