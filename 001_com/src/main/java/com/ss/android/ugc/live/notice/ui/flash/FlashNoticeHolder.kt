/*
 * Binds a single-sender flash notification row: the row opens the content's schema URL when
 * tapped, a relative time is shown, and the sender's nickname is inserted into a string resource
 * and highlighted. The avatar shows the sender and opens their profile when tapped. bind returns
 * early on null data or content, so nothing in the row changes for such items.
 */
package com.ss.android.ugc.live.notice.ui.flash

import android.graphics.Typeface
import android.support.v4.app.FragmentActivity
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import com.bytedance.android.live.core.utils.ContextUtil
import com.bytedance.android.live.uikit.rtl.AutoRTLTextView
import com.ss.android.ugc.boom.R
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

class FlashNoticeHolder(view: View) : NotificationViewHolder(view) {
    /**
     * Assigned in init, so it is always set before bind runs.
     */
    lateinit var context: FragmentActivity

    init {
        context = ContextUtil.contextToFragmentActivity(view.context)!!
    }

    companion object {
    }

    override fun bind(data: NotificationItem?, position: Int) {
        data ?: return
        val content = data.content ?: return
        super.bind(data, position)

        itemView?.setOnClickListener(ViewClickListener {
            SchemaHelper.openScheme(context, data.content?.schemaUrl, "")
        })

        val timeDescView = itemView.findViewById<AutoRTLTextView>(R.id.gnm)
        // Seconds are scaled to milliseconds before formatting the relative time.
        timeDescView.text = TimeFormatUtils2.getTimeDescription(context, data.createTime * 1000L)

        // With an empty or missing nickname the message view is not written, so a recycled row
        // keeps its earlier text.
        if (!TextUtils.isEmpty(content?.user?.nickName)) {
            val highlightSection = content.user.nickName
            val messageText = ResourceUtils.getString(R.string.cg6, content.user.nickName)
            // The name's position in the formatted resource string is not fixed, so it is found by
            // search; for message "Ann liked" and nick "Ann", start is 0 and end is 3.
            val startIndex = messageText.indexOf(highlightSection)
            val endIndex = startIndex + content.user.nickName.length
            itemView.findViewById<AutoRTLTextView>(R.id.h34).text = highlightText(messageText, startIndex, endIndex)
        }

        // The avatar image is loaded only when a sender exists.
        if (content?.user != null) {
            FrescoImages.bindAvatar(itemView.findViewById<HSImageView>(R.id.aby), content.user.avatarThumb, ResourceUtils.dp2Px(40f), ResourceUtils.dp2Px(40f))
        }
        // The listener is set even without a sender, but a tap then does nothing; otherwise it
        // logs the visit before opening the profile.
        itemView.findViewById<HSImageView>(R.id.aby)?.setOnClickListener(ViewClickListener {
            if (content?.user != null) {
                NoticeViewUtils.mobGoToProfile(context, content.user.id)
                UserProfileActivity.startActivity(context, content.user?.id
                        ?: 0, "", "", "", "")
            }
        })
    }

    private fun highlightText(text: String, startIndex: Int, endIndex: Int): SpannableString {
        val ss = SpannableString(text)
        ss.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(ForegroundColorSpan(ResourceUtils.getColor(R.color.aaf)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ss
    }
}
