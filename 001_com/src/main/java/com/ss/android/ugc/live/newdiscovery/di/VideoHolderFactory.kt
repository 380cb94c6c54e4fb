/*
 * Builds a SingleIconCardViewHolder around the bxx layout, inflated with parent for layout params
 * but not attached to it; the observable array is never read here.
 */
package com.ss.android.ugc.live.newdiscovery.di

import android.view.LayoutInflater
import android.view.ViewGroup

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.newdiscovery.holder.SingleIconCardViewHolder

object VideoHolderFactory : ViewHolderFactory {

    override fun create(parent: ViewGroup, observable: Array<Any>?): SingleIconCardViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.bxx, parent, false)
        return SingleIconCardViewHolder(itemView)
    }

}
