/*
 * Fills one rank row from a FlashRankInfo: the avatar image, the nickname, the rank number in a
 * font loaded from an asset, and the send count formatted by DisplayCountUtils. The avatar click
 * first submits an enter_profile tracking event built from mockMap and then opens the user's
 * profile. The name click opens the same profile with empty strings and submits no event. Every
 * view is looked up with findViewById on each bind.
 */
package com.ss.android.ugc.live.flash.sendgetflame

import android.graphics.Typeface
import android.view.View
import com.bytedance.ies.uikit.rtl.AutoRTLTextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.DisplayCountUtils
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.flash.base.model.FlashRankInfo
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity

/**
 * mockMap supplies the tracking values under event_page, event_module, enter_from, source, user_id
 * and video_id, and any absent key gives null.
 */
class FlashRankViewHolder(itemView: View, var mockMap: Map<String, String>) :
    BaseViewHolder2<FlashRankInfo>(itemView) {
    override fun bind(data: FlashRankInfo?, position: Int) {
        val avatarView = itemView.findViewById<HSImageView>(R.id.avatar)
        FrescoImages.bindAvatar(avatarView, data?.user?.avatarThumb)
        val nameView = itemView.findViewById<AutoRTLTextView>(R.id.name)
        nameView.text = data?.user?.nickName
        // The font is created again from bignoodle_sim.ttf on every bind.
        itemView.findViewById<AutoRTLTextView>(R.id.rank).typeface =
            Typeface.createFromAsset(itemView.context.assets, "bignoodle_sim.ttf")
        itemView.findViewById<AutoRTLTextView>(R.id.rank).text = data?.rank?.toString()
        // When data is null, the num view keeps whatever text it already had.
        data?.let {
            itemView.findViewById<AutoRTLTextView>(R.id.num).text =
                DisplayCountUtils.getEnglishCountDetail(data.sendCount)
        }

        itemView.findViewById<HSImageView>(R.id.avatar)?.setOnClickListener(ViewClickListener {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, mockMap["event_page"])
                .putModule(mockMap["event_module"])
                .putEnterFrom(mockMap["enter_from"])
                .putSource(mockMap["source"])
                .put("user_id", mockMap["user_id"])
                .put("video_id", mockMap["video_id"])
                .putActionType("click_head")
                .submit("enter_profile")
            // The !! throws at click time if data, its user or the user's id is null.
            UserProfileActivity.startActivity(
                itemView.context, data?.user?.id!!, "", mockMap["event_page"], "", ""
            )
        })
        // Only event_page is passed on the avatar path, and here every extra argument is an empty
        // string.
        itemView.findViewById<AutoRTLTextView>(R.id.name)?.setOnClickListener(ViewClickListener {
            UserProfileActivity.startActivity(
                itemView.context, data?.user?.id!!, "", "", "", "")
        })
    }
}
