/*
 * Base row holder for friend activity items: it binds the friend's avatar and nickname, sends taps
 * on either to that friend's profile, and lets the adapter toggle the row divider. Subclasses call
 * this bind through super before filling in their action-specific views.
 */
package com.ss.android.ugc.live.friendaction

import android.view.View
import android.widget.TextView

import com.bytedance.router.SmartRouter
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.analytics.EventLogger
import com.ss.android.ugc.core.model.media.FriendAction
import com.ss.android.ugc.core.utils.EventFactory
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.widget.VHeadView

open class FriendActionBaseViewHolder(itemView: View) : BaseViewHolder2<FriendAction>(itemView) {

    companion object {
        /**
         * Avatar decode size in pixels, computed once from 40dp and shared by every holder.
         */
        val AVATAR_SIZE = ResourceUtils.dp2Px(40f)
    }

    fun setDividerVisibility(isVisible: Boolean) {
        if (isVisible) {
            itemView.findViewById<View>(R.id.ezn).visibility = View.VISIBLE
        } else {
            itemView.findViewById<View>(R.id.ezn).visibility = View.GONE
        }
    }

    /**
     * Opens the profile route for the given user, then records the visit through V3Utils,
     * EventLogger and EventFactory, each tagged with the friend_status_list page.
     */
    fun goUserProfile(userId: Long) {
        SmartRouter.buildRoute(itemView.context, "//profile")
                .withParam("user_id", userId).open()
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, "friend_status_list")
                .putModule("message").putUserId(userId).put("_staging_flag", "1")
                .submit("enter_profile")
        EventLogger.onEvent(itemView.context, "other_profile", "friend_status_list", userId, 1L)
        EventFactory.newEvent("other_profile", "friend_status_list", userId).submit()
    }

    override fun bind(data: FriendAction?, position: Int) {
        // With no data or no friend, nothing is bound here, so the views keep whatever an earlier
        // item set on them.
        data?.friend?.let { friend ->
            FrescoImages.bindAvatar(itemView.findViewById(R.id.ezl), friend.avatarThumb, AVATAR_SIZE, AVATAR_SIZE)
            itemView.findViewById<VHeadView>(R.id.ezl).setOnClickListener {
                goUserProfile(friend.id)
            }
            itemView.findViewById<TextView>(R.id.ezq).text = friend.nickName
            itemView.findViewById<TextView>(R.id.ezq).setOnClickListener {
                goUserProfile(friend.id)
            }
        }
    }
}
