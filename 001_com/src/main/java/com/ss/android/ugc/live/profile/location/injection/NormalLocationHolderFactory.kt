/*
 * Inflates the c1y row without attaching it to the parent and wraps it in a RegionViewHolder.
 */
package com.ss.android.ugc.live.profile.location.injection

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.profile.location.holder.RegionViewHolder
import com.ss.android.ugc.live.profile.location.viewmodel.LocationInfoViewModel

internal object NormalLocationHolderFactory : ViewHolderFactory{

    override fun create(parent: ViewGroup?, args: Array<out Any>?): RegionViewHolder {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.c1y, parent, false)
        // The first arg is passed on as the view model only when it is a LocationInfoViewModel;
        // null, empty or other args give null.
        return RegionViewHolder(view, if (args.isNullOrEmpty()) null else args!![0] as? LocationInfoViewModel)
    }
}
