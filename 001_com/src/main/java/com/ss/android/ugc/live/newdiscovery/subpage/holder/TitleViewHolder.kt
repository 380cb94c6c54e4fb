/*
 * Binds a full-width section header from the title data of a TITLE-type DiscoveryFeedItem. The
 * type field of that data decides what the "more" view opens and whether the split line or the
 * title area is shown.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.holder

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.newdiscovery.circle.DanceCircleActivity
import com.ss.android.ugc.live.newdiscovery.course.CourseListActivity
import com.ss.android.ugc.live.newdiscovery.subpage.data.DiscoveryFeedItem
import com.ss.android.ugc.live.newdiscovery.topic.TopicListActivity
import com.ss.android.ugc.live.schema.SchemaHelper

class TitleViewHolder(itemView: View) : BaseViewHolder2<FeedItem>(itemView) {
    companion object {
        /**
         * 48dp converted to pixels through ResourceUtils.dp2Px.
         */
        val HEIGHT = ResourceUtils.dp2Px(48f)
    }
    var titleTv: TextView = itemView.findViewById(com.ss.android.ugc.live.R.id.title)
    var moreTv: TextView = itemView.findViewById(R.id.fsw)
    var splitLine: View = itemView.findViewById(R.id.gi2)
    var titleArea: View = itemView.findViewById(R.id.go4)

    override fun fullSpan(): Boolean {
        return true
    }

    override fun bind(data: FeedItem, position: Int) {
        if (data !is DiscoveryFeedItem || data.type != DiscoveryFeedItem.ItemType.TITLE) {
            return
        }
        // A null title leaves all views unchanged.
        data.title?.apply {
            titleTv.text = this.title
            // Inside apply, this refers to the title data, so type, title and schema are read at
            // click time.
            moreTv?.setOnClickListener(ViewClickListener {
                // Type 1 opens DanceCircleActivity, 3 opens TopicListActivity, and 4 opens a
                // schema or CourseListActivity. Any other type makes the click do nothing.
                if (this.type == 1) {
                    DanceCircleActivity.openActivity(itemView.context, this.title)
                    V3Utils.newEvent().submit("square_dance_list_show")
                } else if (this.type == 3) {
                    TopicListActivity.openActivity(itemView.context, this.title)
                    V3Utils.newEvent().submit("baike_subject_list_show")
                } else if (this.type == 4) {
                    // A non-empty schema takes priority. lesson_list_show is logged only on the
                    // CourseListActivity path.
                    if (!TextUtils.isEmpty(this.schema)) {
                        SchemaHelper.openScheme(itemView.context, this.schema, "")
                    } else {
                        CourseListActivity.openActivity(itemView.context, this.title)
                        V3Utils.newEvent().submit("lesson_list_show")
                    }
                }
            })
            // Type 2 shows only the split line and hides the title area. Every other type does the
            // reverse; for example, type 3 shows the title area with its "more" link.
            if (this.type == 2) {
                splitLine?.visibility = View.VISIBLE
                titleArea?.visibility = View.GONE
            } else {
                splitLine?.visibility = View.GONE
                titleArea?.visibility = View.VISIBLE
            }
        }
    }
}
