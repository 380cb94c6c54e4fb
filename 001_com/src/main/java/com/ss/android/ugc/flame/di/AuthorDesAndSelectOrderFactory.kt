/*
 * Builds the bri layout row as a FlameCountViewHolder, inflating the view through InflaterChooserB
 * without attaching it to the parent.
 */
package com.ss.android.ugc.flame.di

import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.flame.authorselfrank.views.FlameCountViewHolder
import com.ss.android.ugc.flame.rank.notify.NotifyRefreshRank

class AuthorDesAndSelectOrderFactory : ViewHolderFactory {
    override fun create(group: ViewGroup?, vararg payloads: Any?): BaseViewHolder2<*> {
        val view = InflaterChooserB.createInflater(group?.context).inflate(R.layout.bri, group, false)
        // Only the first payload is read: a NotifyRefreshRank there is passed on, and any other
        // first payload or an empty array gives null.
        return FlameCountViewHolder(view, if (payloads.isNotEmpty() && payloads[0] is NotifyRefreshRank) payloads[0] as NotifyRefreshRank else null)
    }
}
