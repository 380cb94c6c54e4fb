/*
 * Inflates the bp9 layout into the given parent without attaching it and wraps the view in a
 * CircleDebateChooseViewHolder; the vararg arguments are ignored.
 */
package com.ss.android.ugc.circle.debate.hotlist.di

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.circle.debate.hotlist.ui.CircleDebateChooseViewHolder
import com.ss.android.ugc.core.viewholder.ViewHolderFactory

internal object ChooseViewHolderFactory: ViewHolderFactory {
    override fun create(parent: ViewGroup?, vararg args: Any): CircleDebateChooseViewHolder {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.bp9, parent, false)

        return CircleDebateChooseViewHolder(view)
    }
}
