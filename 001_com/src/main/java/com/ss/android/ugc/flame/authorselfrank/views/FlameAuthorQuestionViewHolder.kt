/*
 * Binds a rank list row that shows a question prompt and opens the prompt's URL through
 * SchemeOpener when the row is tapped.
 */
package com.ss.android.ugc.flame.authorselfrank.views

import android.view.View
import android.widget.TextView
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.flame.R
import com.ss.android.ugc.flame.util.SchemeOpener
import com.ss.android.ugc.flameapi.pojo.FlameRankStruct

class FlameAuthorQuestionViewHolder : BaseViewHolder2<FlameRankStruct> {

    var mockMap: Map<String, String> = LinkedHashMap()

    constructor(view: View) : super(view)

    constructor(view: View, mockMap: Map<String, String> = LinkedHashMap()) : this(view) {
        this.mockMap = mockMap
    }

    /**
     * Does nothing when data or its lowFlameQuestionModel is null; otherwise the click handler
     * captures this model, and a null text is shown as an empty string.
     */
    override fun bind(data: FlameRankStruct?, position: Int) {
        data?.lowFlameQuestionModel?.let { model ->
            itemView.onClick {
                SchemeOpener.openScheme(itemView.context, model.url, "")
            }
            itemView.findViewById<TextView>(R.id.text).text = model.text ?: ""
        }
    }
}
