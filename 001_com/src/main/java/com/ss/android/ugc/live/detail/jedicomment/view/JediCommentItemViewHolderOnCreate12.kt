/*
 * Applies an avatar margin and avatar image to a comment item holder. The margin is written into
 * the avatar's layout params, which are then assigned back so the view picks up the change. The
 * image is then bound at the holder's size in both dimensions. The cast throws if the avatar's
 * params are not margin params.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import android.os.Build
import android.view.ViewGroup
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.setting.SettingKeys

object JediCommentItemViewHolderOnCreate12 : Function3<JediCommentItemViewHolder, ImageModel?, Int, Unit> {

    override fun invoke(
        holder: JediCommentItemViewHolder,
        imageModel: ImageModel?,
        avatarMargin: Int
    ) {
        val params = holder.avatar.layoutParams as ViewGroup.MarginLayoutParams
        params.leftMargin = avatarMargin
        // marginStart exists only from API 17. Setting it as well as leftMargin keeps the margin
        // in place in layouts that resolve by start.
        if (Build.VERSION.SDK_INT >= 17) {
            params.marginStart = avatarMargin
        }
        holder.avatar.layoutParams = params

        // The animation argument is 0 when the setting disables comment item animation, and -1
        // otherwise.
        val headView = holder.avatar?.headView as HSImageView?
        FrescoImages.bindAvatar(
            headView,
            imageModel,
            if (SettingKeys.DISABLE_COMMENT_ITEM_ANIM.value) 0 else -1,  //关闭头像动画
            holder.size,
            holder.size
        )
    }

}
