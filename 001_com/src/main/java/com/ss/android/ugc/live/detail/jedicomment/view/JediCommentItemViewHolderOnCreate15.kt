/*
 * Shows a user name and its size on the holder's name view. The one-argument setTextSize treats
 * the size as scaled pixels.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

object JediCommentItemViewHolderOnCreate15 : Function3<JediCommentItemViewHolder, String, Float,
    Unit> {

    override fun invoke(
        holder: JediCommentItemViewHolder,
        userName: String,
        userNameSize: Float
    ) {
        holder.userNameText.text = userName
        holder.userNameText.setTextSize(userNameSize)
    }

}
