/*
 * Inflates the c20 row without attaching it to the parent and wraps it in a RegionViewHolder.
 */
package com.ss.android.ugc.live.profile.location.injection

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.profile.location.holder.RegionViewHolder

internal object SplitLocationHolderFactory : ViewHolderFactory {

    override fun create(parent: ViewGroup?, args: Array<out Any>?): RegionViewHolder {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.c20, parent, false)
        // The view model is always null here, whatever args are passed.
        return RegionViewHolder(view, null)
    }
}
