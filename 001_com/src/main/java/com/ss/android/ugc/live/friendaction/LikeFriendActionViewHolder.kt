/*
 * Row holder for a friend's like: it keeps the base avatar and name, hides the text view that the
 * comment holder fills, and sets a fixed label string.
 */
package com.ss.android.ugc.live.friendaction

import android.view.View
import android.widget.TextView

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.media.FriendAction

class LikeFriendActionViewHolder constructor(itemView: View) : FriendActionBaseViewHolder(itemView) {

    override fun bind(data: FriendAction?, position: Int) {
        super.bind(data, position)
        itemView.findViewById<TextView>(R.id.ezm).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.eze).text = itemView.context.getText(R.string.jd8)
    }
}
