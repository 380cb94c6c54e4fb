/*
 * Creates circle event row holders by inflating MomentCircleViewHolder's layout against the parent
 * without attaching it, then passing the view, the members injector and any payloads to the
 * holder.
 */
package com.ss.android.ugc.live.profile.moment.di

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.profile.moment.ui.MomentCircleViewHolder
import dagger.MembersInjector

internal class UserCircleEventViewHolderFactory(private val injector: MembersInjector<MomentCircleViewHolder>) : ViewHolderFactory {
    override fun create(group: ViewGroup?, vararg payloads: Any?): MomentCircleViewHolder {
        val inflater = LayoutInflater.from(group?.context)
        val view = inflater.inflate(MomentCircleViewHolder.LAYOUT_ID, group, false)
        return MomentCircleViewHolder(view, injector, payloads)
    }
}
