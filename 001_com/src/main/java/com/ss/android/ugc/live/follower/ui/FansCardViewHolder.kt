/*
 * Binds a follower-statistics card by writing the fan count, title and content into three text
 * views and then logging a show event. Each field goes through HighlightTextBuilder: one builder
 * is created from the full string and given one HighlightSpec per substring to style, each with a
 * color span plus bold. Its build() result becomes the view's text.
 */
package com.ss.android.ugc.live.follower.ui

import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.live.follower.model.FollowerStatistics
import com.ss.android.ugc.live.follower.order.HighlightTextBuilder

class FansCardViewHolder(itemView: View) : BaseViewHolder2<FollowerStatistics>(itemView) {
  override fun bind(data: FollowerStatistics?, position: Int) {
    // With null data nothing is written, so the recycled view keeps whatever the previous bind
    // left in it.
    if (data != null) {
      itemView.findViewById<TextView>(R.id.ame).text = data.fansCount.toString()
      itemView.findViewById<TextView>(R.id.bdj).text = data.title
      itemView.findViewById<TextView>(R.id.ah9).text = data.content

      // The highlight spec names the whole count string, so the entire number gets the color and
      // bold spans.
      itemView.findViewById<TextView>(R.id.ame).text =
          HighlightTextBuilder(data.fansCount.toString() ?: "")
              .buildSubContentSpan(
                  HighlightTextBuilder.HighlightSpec(
                      data.fansCount.toString() ?: "",
                      listOf(
                          ForegroundColorSpan(ResourceUtils.getColor(R.color.b9j)),
                          StyleSpan(Typeface.BOLD)
                      )
                  )
              )
              .build()

      var titleBuilder = HighlightTextBuilder(data.title ?: "")
      // A null list skips the loop, so the title is built without any highlight spec; each listed
      // string gets its own spec with new span instances.
      data.titleHighLight?.forEach { str ->
        titleBuilder.buildSubContentSpan(
            HighlightTextBuilder.HighlightSpec(
                str,
                listOf(
                    ForegroundColorSpan(ResourceUtils.getColor(R.color.b9j)),
                    StyleSpan(Typeface.BOLD)
                )
            )
        )
      }
      itemView.findViewById<TextView>(R.id.bdj).text = titleBuilder.build()

      var contentBuilder = HighlightTextBuilder(data.content ?: "")
      // Same pattern as the title: a null contentHightList leaves the content built with no
      // highlight specs.
      data.contentHightList?.forEach { str ->
        contentBuilder.buildSubContentSpan(
            HighlightTextBuilder.HighlightSpec(
                str,
                listOf(
                    ForegroundColorSpan(ResourceUtils.getColor(R.color.b9j)),
                    StyleSpan(Typeface.BOLD)
                )
            )
        )
      }
      itemView.findViewById<TextView>(R.id.ah9).text = contentBuilder.build()

      // Fires on every bind with non-null data, so a card rebound while scrolling logs again;
      // card_type is A when newAddFans is above 0, and B for 0 or less.
      V3Utils.newEvent().putEventType(V3Utils.TYPE.SHOW).put(
          "card_type",
          if (data.newAddFans > 0) {
            "A"
          } else {
            "B"
          }
      ).submit("fans_card_show")
    }
  }
}
