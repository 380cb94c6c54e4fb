/*
 * Binds a full-width search result that invites the user to create a circle. It highlights the
 * entrance's keyword in the copy text in a fixed orange and opens the circle-creation page on
 * click.
 */
package com.ss.android.ugc.live.search.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.live.R
import com.ss.android.ugc.live.community.create.CircleCreateNavigator
import com.ss.android.ugc.live.search.v2.highlight.KeywordHighlighter
import com.ss.android.ugc.live.search.v2.model.card.CircleCreateEntrance

class SearchResultViewHolder(view: View) : BaseViewHolder2<FeedItem>(view) {
    /**
     * A null item or null object leaves the view, including any earlier click listener, unchanged.
     */
    override fun bind(data: FeedItem?, position: Int) {
        (data?.`object` as CircleCreateEntrance?)?.let { entrance ->
            KeywordHighlighter.setKeyWordsColorHighlight(entrance.copyWriting,
                    listOf(entrance.highlight), Color.parseColor("#ff9f00"),
                    itemView.findViewById<TextView>(R.id.text))
            itemView.setOnClickListener {
                // A missing title is passed as an empty string.
                CircleCreateNavigator.goCircleCreateH5(itemView.context, "search_result", -1,
                        entrance.title ?: "")
            }
        }
    }

    override fun fullSpan(): Boolean {
        return true
    }
}
