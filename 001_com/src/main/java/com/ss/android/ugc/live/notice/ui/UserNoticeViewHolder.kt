/*
 * Binds one notification row about a user. It loads the avatar, shows a text line with the user's
 * nickname in bold and a highlight color, and sets the time. A tap opens that user's profile and
 * logs two click events. Nothing is bound when NoticeValidator rejects the item.
 */
package com.ss.android.ugc.live.notice.ui

import android.graphics.Typeface
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import com.bytedance.android.live.uikit.rtl.AutoRTLTextView
import com.bytedance.ies.uikit.util.RTLUtil
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.notice.model.NotificationItem
import com.ss.android.ugc.live.notice.util.NoticeEventUtils
import com.ss.android.ugc.live.notice.util.NoticeValidator
import com.ss.android.ugc.live.notice.util.NoticeViewUtils
import com.ss.android.ugc.live.tools.utils.ClickGuard

class UserNoticeViewHolder(itemView: View) : NotificationViewHolder(itemView) {
    companion object {}

    override fun bind(data: NotificationItem?) {
        if (NoticeValidator.isValid(data) == false) {
            return
        }

        val user = data!!.content.user

        val builder = FrescoImages.load(user.avatarThumb).bmp565(true)
        builder.into(itemView.findViewById<HSImageView>(R.id.aby))
        val contentView = itemView.findViewById<AutoRTLTextView>(R.id.fvt)
        // The textDirection property needs API 17 (JELLY_BEAN_MR1). The direction is forced to
        // right-to-left only when the app is in RTL layout.
        if (RTLUtil.isAppRTL(itemView.context)
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
        ) {
            contentView.textDirection = View.TEXT_DIRECTION_RTL
        }
        var _style = ResourceUtils.getString(R.string.cr7, user.nickName)
        val style = SpannableString(_style)
        // Both spans cover indices 0 until the nickname's length. For a three-character nickname,
        // characters 0–2 get bold and the color, which covers the name where the formatted string
        // begins with it. EXCLUSIVE_EXCLUSIVE leaves text inserted at either edge unstyled.
        val len = user.nickName.length
        style.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            len,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        style.setSpan(
            ForegroundColorSpan(ResourceUtils.getColor(R.color.aaf)),
            0,
            len,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        contentView.text = style

        NoticeViewUtils.setContentTime(itemView.findViewById<AutoRTLTextView>(R.id.gnm), data)
        itemView?.setOnClickListener(ViewClickListener {
            // A second tap on the same view id within 1000 ms is ignored. If the view is null, id
            // 0 is used.
            if (ClickGuard.isDoubleClick(it?.id ?: 0, 1000)) {
                return@ViewClickListener
            }

            // Opens the profile route, passing both the user's id and encryptedId as parameters.
            SmartRouter.buildRoute(itemView.context, "//profile").withParam("user_id", user.id)
                .withParam("encryptedId", user.encryptedId).open()

            NoticeEventUtils.mocCellClick(itemView.context, data, "click_cell", false)

            V3Utils.newEvent()
                .putEventType(V3Utils.TYPE.CLICK)
                .putEventPage("message")
                .submit("enter_profile")

        })
    }
}
