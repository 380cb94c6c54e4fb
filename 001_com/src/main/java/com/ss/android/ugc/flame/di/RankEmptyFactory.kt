/*
 * Inflates the hls layout with InflaterChooserJ and returns a FlameSendEmptyViewHolder. Payloads
 * are never read, so a null array or any contents give the same holder.
 */
package com.ss.android.ugc.flame.di

import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.flame.usersend.views.FlameSendEmptyViewHolder

class RankEmptyFactory : ViewHolderFactory {
    override fun create(group: ViewGroup?, payloads: Array<out Any?>?): BaseViewHolder2<*> {
        val view = InflaterChooserJ.createInflater(group?.context).inflate(R.layout.hls, group, false)
        return  FlameSendEmptyViewHolder(view)
    }
}
