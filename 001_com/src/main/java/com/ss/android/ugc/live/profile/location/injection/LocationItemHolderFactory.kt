/*
 * Inflates the c1z row without attaching it to the parent and wraps it in a
 * LocationActionViewHolder.
 */
package com.ss.android.ugc.live.profile.location.injection

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.profile.location.holder.LocationActionViewHolder
import com.ss.android.ugc.live.profile.location.viewmodel.LocationInfoViewModel

internal object LocationItemHolderFactory : ViewHolderFactory {

    override fun create(parent: ViewGroup?, args: Array<out Any>?): LocationActionViewHolder {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.c1z, parent, false)
        // The first arg is used as the view model only when it is a LocationInfoViewModel;
        // otherwise the holder gets null.
        return LocationActionViewHolder(view, if (args.isNullOrEmpty()) null else args!![0] as? LocationInfoViewModel)
    }
}
