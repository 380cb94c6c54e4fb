/*
 * Creates a CoverCardViewHolder from the bxt layout and ignores the extra argument array. Passing
 * parent with attachToRoot false sets the layout params but leaves attaching to the caller.
 */
package com.ss.android.ugc.live.newdiscovery.di

import android.view.LayoutInflater
import android.view.ViewGroup

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.newdiscovery.holder.CoverCardViewHolder

object ImgBgHolderFactory : ViewHolderFactory {
    override fun create(parent: ViewGroup, observable: Array<Any>?): CoverCardViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.bxt, parent, false)
        return CoverCardViewHolder(itemView)
    }
}
