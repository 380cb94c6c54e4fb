/*
 * Inflates the hlf layout through InflaterChooserF and wraps it in the rank FlameRankViewHolder.
 * Payloads, even null, are ignored, so each call yields a holder with only its view.
 */
package com.ss.android.ugc.flame.di

import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.flame.rank.viewholders.FlameRankViewHolder

class FlameDesFactory : ViewHolderFactory {
    override fun create(group: ViewGroup?, payloads: Array<out Any?>?): BaseViewHolder2<*> {
        val view = InflaterChooserF.createInflater(group?.context).inflate(R.layout.hlf, group, false)
        return FlameRankViewHolder(view)
    }
}
