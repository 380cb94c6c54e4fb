/*
 * Builds the bra layout row as a FlameAuthorWalletViewHolder from a detached view inflated through
 * InflaterChooserA.
 */
package com.ss.android.ugc.flame.di

import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.flame.authorselfrank.views.FlameAuthorWalletViewHolder

class ProAuthorFlameWalletInfoFactory : ViewHolderFactory {
    override fun create(group: ViewGroup?, vararg payloads: Any?): BaseViewHolder2<*> {
        val view = InflaterChooserA.createInflater(group?.context).inflate(R.layout.bra, group, false)
        // The holder always receives a map: the last payload when it is a Map, else a new empty
        // MutableMap. The cast assumes String keys and values.
        return FlameAuthorWalletViewHolder(view, if (payloads.isNotEmpty() && payloads[payloads.size - 1] is Map<*, *>) payloads[payloads.size - 1] as MutableMap<String, String> else mutableMapOf())
    }
}
