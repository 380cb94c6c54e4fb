/*
 * Row holder for a section header; bind ignores its data, so callers set the header text through
 * setTitle instead.
 */
package com.ss.android.ugc.flame.usersend.views

import android.view.View
import android.widget.TextView
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.flame.R

class SectionTitleViewHolder(view: View) : BaseViewHolder2<Any>(view) {

  override fun bind(data: Any?, position: Int) {
  }

  fun setTitle(charSequence: CharSequence?) {
    itemView.findViewById<TextView>(R.id.title).text = charSequence
  }
}
