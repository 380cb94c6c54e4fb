/*
 * A list row holder whose bind ignores its data, leaving the layout unchanged.
 */
package com.ss.android.chat.session.holder

import android.view.View
import com.ss.android.ugc.core.viewholder.BaseViewHolder2

class PlaceholderHolder(view: View) : BaseViewHolder2<Any>(view) {
    override fun bind(data: Any?, position: Int) {

    }
}
