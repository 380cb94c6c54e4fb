/*
 * Text span that opens the given user's profile when tapped and then runs an optional extra click
 * listener.
 */
package com.ss.android.ugc.live.detail.mycomment

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity

class UserClickableSpan(var user: IUser,
                        var context: Context,
                        var source: String) : ClickableSpan() {
    var onClickListener: View.OnClickListener? = null

    /**
     * The base styling is skipped entirely, so the span gets neither an underline nor the link
     * color.
     */
    override fun updateDrawState(ds: TextPaint) {

        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {

        // The same source string fills both source arguments.
        UserProfileActivity.startActivity(context, user.id, user.encryptedId, source, source, "", "")
        if (onClickListener != null) {
            onClickListener!!.onClick(widget)
        }
    }
}
