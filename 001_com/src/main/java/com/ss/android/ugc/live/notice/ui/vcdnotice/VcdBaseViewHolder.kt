/*
 * Shared base for the simple notice rows. One click listener is attached at construction and reads
 * the toast and data fields, while each bind refreshes those fields and fills the time and count
 * labels that subclasses leave alone.
 */
package com.ss.android.ugc.live.notice.ui.vcdnotice

import android.view.View
import android.widget.TextView
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.notice.model.NotificationItem
import com.ss.android.ugc.live.notice.ui.NotificationViewHolder
import com.ss.android.ugc.live.notice.util.NoticeEventUtils

open class VcdBaseViewHolder(itemView: View) : NotificationViewHolder(itemView){

    /**
     * Starts as string css so a click before any bind still has text to show.
     */
    var toast: String = ResourceUtils.getString(R.string.css)
    var data: NotificationItem? = null

    init {
        itemView.setOnClickListener(ViewClickListener {
            IESUIUtils.displayToast(itemView.context, toast)
            // The click event is logged only once an item has been bound, since data is null until
            // then.
            data?.let {NoticeEventUtils.mocCellClick(itemView.context, it, "click_cell", false)}
        })
    }

    override fun bind(item: NotificationItem?) {
        super.bind(item)

        data = item
        // Falls back to css when the item, its content or its toast is null, so the field never
        // keeps the text of an earlier item.
        toast = item?.content?.toast ?: ResourceUtils.getString(R.string.css)

        itemView.findViewById<TextView>(R.id.ek_).text = item?.howOldReceive() ?: ""
        // The count is 1 when the item or its content is null; otherwise fromUserCount is passed
        // as the argument to string csg.
        itemView.findViewById<TextView>(R.id.ek0).text = ResourceUtils.getString(R.string.csg, if (item == null || item.content == null) 1 else item.content.fromUserCount)
    }
}
