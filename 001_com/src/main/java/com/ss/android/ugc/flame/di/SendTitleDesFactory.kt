/*
 * Inflates the bs0 layout through InflaterChooserH and wraps it in a SectionTitleViewHolder. The
 * payloads are ignored, so the holder gets nothing beyond its view.
 */
package com.ss.android.ugc.flame.di

import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.flame.usersend.views.SectionTitleViewHolder

class SendTitleDesFactory : ViewHolderFactory {
    override fun create(group: ViewGroup?, vararg payloads: Any?): BaseViewHolder2<*> {
        val view = InflaterChooserH.createInflater(group?.context).inflate(R.layout.bs0, group, false)
        return SectionTitleViewHolder(view)
    }
}
