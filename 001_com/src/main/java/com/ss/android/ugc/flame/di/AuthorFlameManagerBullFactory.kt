/*
 * Builds the byj layout row as a FlameBulletinViewHolder, pulling an optional view model and a
 * string map out of the payloads by position.
 */
package com.ss.android.ugc.flame.di

import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.flame.authorselfrank.publish.FlameBulltinViewModel
import com.ss.android.ugc.flame.authorselfrank.views.FlameBulletinViewHolder

class AuthorFlameManagerBullFactory : ViewHolderFactory {
    override fun create(group: ViewGroup?, vararg payloads: Any?): BaseViewHolder2<*> {
        val view = InflaterChooserD.createInflater(group?.context).inflate(R.layout.byj, group, false)
        // Index 1 must be a FlameBulltinViewModel or null is passed, and the last payload must be
        // a Map or a fresh empty map is passed. So payloads (x, vm, map) yield vm and map, while a
        // lone (map) yields null and map.
        return FlameBulletinViewHolder(view, if (payloads.size > 1 && payloads[1] is FlameBulltinViewModel) payloads[1] as FlameBulltinViewModel else null, if (payloads.isNotEmpty() && payloads[payloads.size - 1] is Map<*, *>) payloads[payloads.size - 1] as MutableMap<String, String> else mutableMapOf<String, String>())
    }
}
