/*
 * Shows a notification's plain text content, and opens the follow-requests screen when the row is
 * tapped.
 */
package com.ss.android.ugc.live.notice.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.live.notice.model.NotificationItem
import com.ss.android.ugc.live.notice.ui.followrequests.FollowRequestsActivity

class TextNoticeViewHolder(itemView: View) : NotificationViewHolder(itemView) {
    override fun bind(item: NotificationItem?) {
        val content = item?.content?.content
        // With no text, the whole row is hidden and no click listener is attached.
        if (content.isNullOrEmpty()) {
            itemView.visibility = View.GONE
            return
        }
        val textView = itemView.findViewById<TextView>(R.id.ejw)
        textView.text = content
        itemView.setOnClickListener(fun(v: View?) {
            // Starting the activity needs a context, so the tap is ignored if the view is null.
            val context = v?.context ?: return
            context.startActivity(Intent(context, FollowRequestsActivity::class.java))
        })

    }

}
