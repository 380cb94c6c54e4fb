/*
 * Builds the banner card holder from the bxr layout, passing along an optional Observable<Boolean>
 * taken from the extra arguments, or null when none is supplied.
 */
package com.ss.android.ugc.live.newdiscovery.di

import android.view.LayoutInflater
import android.view.ViewGroup

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.newdiscovery.holder.BannerViewHolder2

import io.reactivex.Observable

object BannerHolderFactory : ViewHolderFactory {
    override fun create(parent: ViewGroup, observable: Array<Any>?): BannerViewHolder2 {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.bxr, parent, false)
        // The first extra argument, if it is an Observable, is handed to the holder
        var argument: Observable<Boolean>? = null
        // A null array, an empty array or a first element of any other type all leave the argument
        // null, and the holder gets null.
        if (observable != null && observable.isNotEmpty() && observable[0] is Observable<*>) {
            // Only the raw Observable type is checked at run time; the Boolean element type is
            // assumed by this cast.
            argument = observable[0] as Observable<Boolean>
        }
        return BannerViewHolder2(itemView, argument)
    }
}
