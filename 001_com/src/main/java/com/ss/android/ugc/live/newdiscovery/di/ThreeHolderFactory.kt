/*
 * Produces a MultiIconCardViewHolder from the bxs layout, inflated against parent without
 * attaching, so the list attaches the row itself; any extra argument array is ignored.
 */
package com.ss.android.ugc.live.newdiscovery.di

import android.view.LayoutInflater
import android.view.ViewGroup

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.newdiscovery.holder.MultiIconCardViewHolder

object ThreeHolderFactory : ViewHolderFactory {
    override fun create(parent: ViewGroup, observable: Array<Any>?): MultiIconCardViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.bxs, parent, false)
        return MultiIconCardViewHolder(itemView)
    }

}
