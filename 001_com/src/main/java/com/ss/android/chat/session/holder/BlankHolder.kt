/*
 * A list row holder that binds nothing and leaves its inflated view as it is.
 */
package com.ss.android.chat.session.holder

import android.view.View
import com.ss.android.ugc.core.viewholder.BaseViewHolder2

class BlankHolder(view: View) : BaseViewHolder2<Any>(view) {
    override fun bind(data: Any?, position: Int) {

    }
}
