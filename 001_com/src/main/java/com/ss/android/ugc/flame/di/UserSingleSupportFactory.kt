/*
 * Builds the bs1 layout row as a SupportBannerViewHolder through SingleSupportInflaterChooser.
 */
package com.ss.android.ugc.flame.di

import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.flame.rank.viewholders.SupportBannerViewHolder

class UserSingleSupportFactory : ViewHolderFactory {
    override fun create(group: ViewGroup?, vararg payloads: Any?): BaseViewHolder2<*> {
        val view = SingleSupportInflaterChooser.createInflater(group?.context).inflate(R.layout.bs1, group, false)
        // Only the last payload is examined: a Map there becomes the holder's string map, and
        // anything else yields an empty mutable map. Earlier payloads are ignored.
        return SupportBannerViewHolder(view, if (payloads.isNotEmpty() && payloads[payloads.size - 1] is Map<*, *>) payloads[payloads.size - 1] as MutableMap<String, String> else mutableMapOf())
    }
}
