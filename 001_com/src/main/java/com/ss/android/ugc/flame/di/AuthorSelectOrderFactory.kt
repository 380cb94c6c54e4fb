/*
 * Builds the brb layout row: the view is inflated through InflaterChooserC, left detached, and
 * wrapped in the authorselfrank FlameRankViewHolder.
 */
package com.ss.android.ugc.flame.di

import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.flame.authorselfrank.views.FlameRankViewHolder
import com.ss.android.ugc.flame.rank.notify.NotifyRefreshRank

class AuthorSelectOrderFactory : ViewHolderFactory {
    override fun create(group: ViewGroup?, vararg payloads: Any?): BaseViewHolder2<*> {
        val view = InflaterChooserC.createInflater(group?.context).inflate(R.layout.brb, group, false)
        // A NotifyRefreshRank in the first payload slot is passed on; any other first payload or
        // an empty array gives null.
        return FlameRankViewHolder(view, if (payloads.isNotEmpty() && payloads[0] is NotifyRefreshRank) payloads[0] as NotifyRefreshRank else null)
    }
}
