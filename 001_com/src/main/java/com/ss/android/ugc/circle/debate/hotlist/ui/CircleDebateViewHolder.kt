/*
 * Binds one debate to a list row: it sets the name and participant text, and shows the avatar
 * strip only when avatars exist. Tapping the row opens the debate feed route with this debate's id
 * and a fixed entry source.
 */
package com.ss.android.ugc.circle.debate.hotlist.ui

import android.view.View
import android.widget.TextView
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.circle.CircleDebate
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.core.viewholder.BaseViewHolder2

class CircleDebateViewHolder(itemView: View) : BaseViewHolder2<CircleDebate>(itemView) {
    private val nameView = itemView.findViewById<TextView>(R.id.bgd)
    private val avatarListView = itemView.findViewById<ParticipantsAvatarView>(R.id.ac2)
    private val descView = itemView.findViewById<TextView>(R.id.gu6)

    override fun bind(data: CircleDebate, position: Int) {
        nameView.text = data.name
        // A null list and an empty list both hide the strip, so the !! below only ever runs on a
        // non-empty list.
        if (data.participantAvatars.isNullOrEmpty()) {
            gone(avatarListView)
        } else {
            avatarListView.setData(data.participantAvatars!!)
            visible(avatarListView)
        }
        descView.text = data.participantDesc
        // The listener is replaced on every bind, so a recycled row opens the debate it shows now,
        // not an earlier one.
        itemView.setOnClickListener {
            SmartRouter.buildRoute(itemView.context, "//circle_debate_feed")
                    .withParam("id", data.id)
                    .withParam("enter_from", "circle_aggregation")
                    .open()
        }
    }
}
