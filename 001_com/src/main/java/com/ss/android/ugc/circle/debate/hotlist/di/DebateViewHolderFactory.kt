/*
 * Inflates the bpb layout into the given parent without attaching it and wraps the view in a
 * CircleDebateViewHolder; the vararg arguments are ignored.
 */
package com.ss.android.ugc.circle.debate.hotlist.di

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.circle.debate.hotlist.ui.CircleDebateViewHolder
import com.ss.android.ugc.core.viewholder.ViewHolderFactory

internal object DebateViewHolderFactory: ViewHolderFactory {
    override fun create(parent: ViewGroup?, vararg args: Any): CircleDebateViewHolder {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.bpb, parent, false)

        return CircleDebateViewHolder(view)
    }
}
