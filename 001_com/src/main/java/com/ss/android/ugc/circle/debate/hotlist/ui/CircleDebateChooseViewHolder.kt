/*
 * Binds one debate row for choosing a debate: the title, the description, and an avatar strip that
 * is hidden when there are no avatars. The row's choose box is marked from the selected id shared
 * in CircleDebateViewModel. A tap is reported with code 1 to the host context, but only if it
 * implements OnChooseDebateListener; the tap then marks the box and writes the row's id back to
 * the view model. A LiveData observer clears the box when a different id, or null, is selected.
 */
package com.ss.android.ugc.circle.debate.hotlist.ui

import android.arch.lifecycle.Observer
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.TextView

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.circle.debate.hotlist.listener.OnChooseDebateListener
import com.ss.android.ugc.circle.debate.hotlist.vm.CircleDebateViewModel
import com.ss.android.ugc.core.model.circle.CircleDebate
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.core.viewholder.BaseViewHolder2

class CircleDebateChooseViewHolder(itemView: View) : BaseViewHolder2<CircleDebate>(itemView) {
    var debateViewModel: CircleDebateViewModel? = null
    private val titleView = itemView.findViewById<TextView>(R.id.bgd)
    val chooseBox: View = itemView.findViewById(R.id.afo)
    private val avatarListView: ParticipantsAvatarView = itemView.findViewById(R.id.ac2)
    private val descView: TextView = itemView.findViewById(R.id.gu6)
    override fun bind(data: CircleDebate, position: Int) {
        titleView.text = data.name
        val circleDebateId = data.id
        // A null view model or an unset value leaves the box unselected. For example, selected id
        // 42 and row id 42 give true, and any other pair gives false.
        chooseBox.isSelected = debateViewModel?.selectedDebateId?.value
                ?.let {
                    circleDebateId == it
                }
                ?: false
        val participantAvatars = data.participantAvatars
        if (participantAvatars.isNullOrEmpty()) {
            gone(avatarListView)
        } else {
            avatarListView.setData(participantAvatars)
            visible(avatarListView)
        }
        descView.text = data.participantDesc
        // The listener is replaced on every bind, so a recycled holder always reports its latest
        // debate.
        itemView.setOnClickListener {
            itemView.context.let { ctx ->
                if (ctx is OnChooseDebateListener) {
                    ctx.onChooseDebate(data, 1)
                    // The box is marked here directly because the observer below only ever clears
                    // it and never sets it.
                    chooseBox.isSelected = true
                    debateViewModel?.updateSelectedDebateId(data.id)
                }
            }
        }
        // The context must be a FragmentActivity, or the cast throws. For example, a value of 7
        // clears a row whose id is 3, while a value of 3 leaves it unchanged.
        debateViewModel?.selectedDebateId?.observe((itemView.context as FragmentActivity), Observer {
            val circleDebateId = data.id
            if (it == null || circleDebateId != it) {
                chooseBox.isSelected = false
            }
        })
    }
}
