/*
 * Row holder for a friend's comment: on top of the base avatar and name, it shows the comment
 * text, or a fixed string when the comment has pictures. A tap asks the view model to show the
 * comment and logs interaction_click.
 */
package com.ss.android.ugc.live.friendaction

import android.view.View
import android.widget.TextView

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.media.FriendAction
import com.ss.android.ugc.core.utils.V3Utils

class FriendActionCommentViewHolder constructor(itemView: View, payloads: Array<out Any>) :
        FriendActionBaseViewHolder(itemView) {

    lateinit var actionViewModel: FriendActionDetailViewModel

    /**
     * The view model is taken from the first factory payload only when it has that type; the click
     * listener set in bind reads it.
     */
    init {
        if (payloads.isNotEmpty() && payloads[0] is FriendActionDetailViewModel) {
            actionViewModel = payloads[0] as FriendActionDetailViewModel
        }
    }

    override fun bind(data: FriendAction?, position: Int) {
        super.bind(data, position)
        data?.let { action ->
            itemView.findViewById<TextView>(R.id.ezm).visibility = View.VISIBLE
            val comment = action.comment
            // A comment with pictures (picNum above zero) shows a fixed resource string instead of
            // its text.
            if (comment.picNum > 0) {
                itemView.findViewById<TextView>(R.id.ezm).text = itemView.context.getText(R.string.j1b)
            } else {
                itemView.findViewById<TextView>(R.id.ezm).text = comment.text
            }
            itemView.findViewById<TextView>(R.id.eze).text = itemView.context.getText(R.string.jd7)
            itemView.setOnClickListener {
                actionViewModel.showComment()
                val extraBundle = actionViewModel.extraBundle
                V3Utils.newEvent().putUserId(extraBundle.getLong("user_id"))
                        .put("message_type", "comment")
                        .put("event_page", "friend_status_list")
                        .putEnterFrom(extraBundle.getString("enter_from"))
                        .submit("interaction_click")
            }
        }
    }
}
