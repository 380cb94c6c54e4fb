/*
 * Inflates the c1x row without attaching it to the parent and wraps it in a
 * CityLocationViewHolder.
 */
package com.ss.android.ugc.live.profile.location.injection

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.profile.location.holder.CityLocationViewHolder
import com.ss.android.ugc.live.profile.location.viewmodel.LocationInfoViewModel

internal object AutoLocationHolderFactory : ViewHolderFactory {

    override fun create(parent: ViewGroup?, args: Array<out Any>?): CityLocationViewHolder {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.c1x, parent, false)
        // The first arg becomes the view model only if it is a LocationInfoViewModel; null or
        // empty args, or any other type, give null.
        return CityLocationViewHolder(view, if (args.isNullOrEmpty()) null else args!![0] as? LocationInfoViewModel)
    }
}
