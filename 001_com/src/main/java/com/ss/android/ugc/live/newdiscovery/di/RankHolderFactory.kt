/*
 * Creates an AreaCardViewHolder from the bxv layout inflated against parent without attaching it;
 * the optional argument array is ignored here.
 */
package com.ss.android.ugc.live.newdiscovery.di

import android.view.LayoutInflater
import android.view.ViewGroup

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.newdiscovery.holder.AreaCardViewHolder

object RankHolderFactory : ViewHolderFactory {
    override fun create(parent: ViewGroup, observable: Array<Any>?): AreaCardViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.bxv, parent, false)
        return AreaCardViewHolder(itemView)
    }
}
