/*
 * Shows a user notification row with avatar, nickname, relative time and text. It derives directly
 * from NotificationViewHolder, so none of the flame holder behavior applies here. The host
 * FragmentActivity is resolved once at construction and used for time formatting, scheme opening
 * and profile launch. Tapping the row opens the notice's schemaUrl if present, and tapping the
 * avatar opens the user's profile.
 */
package com.ss.android.ugc.live.notice.ui.flamenotice

import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.bytedance.android.live.core.utils.ContextUtil
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.at.MentionTextView
import com.ss.android.ugc.core.model.user.User
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.TimeFormatUtils2
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.notice.model.NotificationItem
import com.ss.android.ugc.live.notice.ui.NotificationViewHolder
import com.ss.android.ugc.live.notice.util.NoticeViewUtils
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity
import com.ss.android.ugc.live.schema.SchemaHelper

class FlameUserNoticeHolder constructor(view: View) : NotificationViewHolder(view) {

    lateinit var context: FragmentActivity
    init {
        // The !! makes construction throw if the view's context cannot be resolved to a
        // FragmentActivity.
        context = ContextUtil.contextToFragmentActivity(view.context)!!
    }

    fun setDifferentTimeState(time: Long, timeView: TextView) {
        timeView.text = TimeFormatUtils2.getTimeDescription(context, time)
    }


    override fun bind(item: NotificationItem?, position: Int) {
        if (item == null) {
            // A null item hides the row; the non-null branch below never sets it back to VISIBLE.
            itemView.visibility = View.GONE
        } else {
            super.bind(item, position)
            val content = item.content

            // createTime is scaled from seconds to milliseconds before formatting, for example 60
            // becomes 60,000.
            bindUserNameAndAvater(content?.user, item.createTime * 1000)
            itemView.findViewById<MentionTextView>(R.id.comment_text).text = content.content

            // Taps do nothing when schemaUrl is null or empty.
            itemView?.setOnClickListener(ViewClickListener({ v -> if (!TextUtils.isEmpty(item.content?.schemaUrl)) SchemaHelper.openScheme(context, item.content?.schemaUrl, "") }))
        }
    }

    fun bindUserNameAndAvater(user: User?, timeStamp: Long) {

        if (user != null) {
            // The avatar image is loaded only for a non-null user, at 40 dp square.
            FrescoImages.bindAvatar(itemView.findViewById<HSImageView>(R.id.avatar), user.avatarThumb, ResourceUtils.dp2Px(40f), ResourceUtils.dp2Px(40f))
        }

        // A null user sets the name to null, which clears any name left from an earlier binding.
        itemView.findViewById<TextView>(R.id.user_name).text = user?.nickName
        setDifferentTimeState(timeStamp, itemView.findViewById<TextView>(R.id.timestamp))
        // The listener is attached even without a user; tapping the avatar then does nothing.
        itemView.findViewById<HSImageView>(R.id.avatar)?.setOnClickListener(ViewClickListener({ v ->
            if (user != null) {
                // The profile visit is logged before the profile activity starts.
                NoticeViewUtils.mobGoToProfile(context, user.id)
                UserProfileActivity.startActivity(context, user.id, "", "", "", "")
            }
        }))
    }

    companion object
}
