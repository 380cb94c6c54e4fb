/*
 * Binds one pending follow requester to a list row. It shows the avatar and nickname and sends the
 * two button taps to the shared view model with a numeric action type. Tapping the info area opens
 * the user's profile.
 */
package com.ss.android.ugc.live.notice.ui.followrequests

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.user.User
import com.ss.android.ugc.core.utils.bindAvatar
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.widget.VHeadView
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity

class FollowRequestViewHolder(itemView: View, var followRequestsViewModel: FollowRequestsViewModel?) :
    BaseViewHolder2<User>(itemView) {

    override fun bind(data: User?, position: Int) {
        // A null item changes nothing, so the row keeps whatever it showed before, along with its
        // old listeners.
        data?.let { user ->
            with(itemView) {
                itemView.findViewById<VHeadView>(R.id.head)
                    .bindAvatar(user.getAvatarThumb())
                itemView.findViewById<TextView>(R.id.user_name).text =
                    user.getNickName()
                itemView.findViewById<ImageView>(R.id.accept_follow_btn)
                    .onClick {
                        followRequestsViewModel?.act(user, 1)
                    }
                itemView.findViewById<ImageView>(R.id.reject_follow_btn)
                    .onClick {
                        followRequestsViewModel?.act(user, 0)
                    }
                itemView.findViewById<RelativeLayout>(R.id.user_info_layout)
                    .onClick {
                        // Passes both the plain id and the encrypted id, with empty strings for
                        // the remaining profile arguments.
                        UserProfileActivity.startActivity(it.context, user.getId(), user.getEncryptedId(), "", "", "", "")
                    }
            }
        }
    }
}
