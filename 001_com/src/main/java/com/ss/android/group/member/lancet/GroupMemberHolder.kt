/*
 * Binds one group member row, showing the user's name and avatar and reporting row taps to an
 * optional listener.
 */
package com.ss.android.group.member.lancet

import android.util.Log
import android.view.View
import android.widget.TextView
import com.ss.android.group.member.MemberItemClickListener
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.chat.ChatCollectItem
import com.ss.android.ugc.core.model.chat.UserInfo
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.core.widget.VHeadView

/**
 * 群成员列表数据绑定类
 */
class GroupMemberHolder(itemView: View, val onMemberItemClickListener: MemberItemClickListener?) : BaseViewHolder2<ChatCollectItem>(itemView) {

    /**
     * Holds the user from the most recent bind that had user info.
     */
    var user: UserInfo? = null

    var nameTv: TextView = itemView.findViewById(R.id.b2n)
    var avatarIv: HSImageView = itemView.findViewById<VHeadView>(R.id.aby)

    override fun bind(item: ChatCollectItem?, position: Int) {

        // Items without user info leave the views, the user and the click handler unchanged.
        if (item?.userInfo != null) {

            user = item.userInfo

            Log.w("GroupMemberHolder", " bind " + user?.userId + "  name:  " + user?.name)

            nameTv.text = user?.name

            FrescoImages.bindAvatar(avatarIv, user?.avatarImageModel, 96, 96)

            // The handler is replaced on each bind and captures this item, so a tap reports the
            // item last bound here.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    onMemberItemClickListener?.onMemberItemClick(item)
                }
            })
        }
    }

    companion object
}
