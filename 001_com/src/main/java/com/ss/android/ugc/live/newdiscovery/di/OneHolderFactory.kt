/*
 * Inflates the bxu layout against parent, resolving layout params without attaching the view, and
 * wraps it in an IconCardViewHolder; extra arguments are not used.
 */
package com.ss.android.ugc.live.newdiscovery.di

import android.view.LayoutInflater
import android.view.ViewGroup

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.newdiscovery.holder.IconCardViewHolder

object OneHolderFactory : ViewHolderFactory {
    override fun create(parent: ViewGroup, observable: Array<Any>?): IconCardViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.bxu, parent, false)
        return IconCardViewHolder(itemView)
    }
}
