/*
 * Updates the avatar's verification badge and the identiView label from a UserMark. A null mark
 * leaves both views unchanged.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import android.view.View
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.detail.comment.model.UserLabelType
import com.ss.android.ugc.live.detail.jedicomment.viewmodel.UserMark

object UserMarkBinder : (JediCommentItemViewHolder, UserMark?) -> Unit {
    override fun invoke(holder: JediCommentItemViewHolder, userMark: UserMark?) {
        userMark ?: return

        // setVAble runs for every non-null mark, but a badge source is set only when vAble is
        // true: spImageModel for special verification, otherwise the vRes resource.
        holder.avatar.headView.setVAble(userMark.vAble)
        if (userMark.vAble) {
            if (userMark.isSpecialVerify) {
                holder.avatar.headView.setVByImageModel(userMark.spImageModel)
            } else {
                holder.avatar.headView.setVResId(userMark.vRes)
            }
        }

        // A valid label type supplies the background, text color and label text; INVALID_LABEL
        // hides identiView with GONE.
        if (userMark.userLabelType != UserLabelType.INVALID_LABEL) {
            val type = userMark.userLabelType
            holder.identiView.run {
                setBackgroundResource(type.drawableRes)
                setTextColor(ResourceUtils.getColor(type.textColor))
                text = type.getLabel()
                visibility = View.VISIBLE
            }
        } else {
            holder.identiView.visibility = View.GONE
        }
    }
}
