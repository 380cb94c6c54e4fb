/*
 * Wraps the bxw layout, inflated with parent's context and layout params but not attached, in a
 * TextCardViewHolder; the extra arguments are ignored.
 */
package com.ss.android.ugc.live.newdiscovery.di

import android.view.LayoutInflater
import android.view.ViewGroup

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.newdiscovery.holder.TextCardViewHolder

object TextHolderFactory : ViewHolderFactory {
    override fun create(parent: ViewGroup, observable: Array<Any>?): TextCardViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.bxw, parent, false)
        return TextCardViewHolder(itemView)
    }

}
