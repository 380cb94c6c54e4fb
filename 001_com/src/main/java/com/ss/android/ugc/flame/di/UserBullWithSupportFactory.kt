/*
 * Builds the brh layout row as a FlameRankSupportViewHolder from a view inflated through
 * BullWithSupportInflaterChooser.
 */
package com.ss.android.ugc.flame.di

import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.flame.rank.viewholders.FlameRankSupportViewHolder

class UserBullWithSupportFactory : ViewHolderFactory {
    override fun create(group: ViewGroup?, vararg payloads: Any?): BaseViewHolder2<*> {
        val view = BullWithSupportInflaterChooser.createInflater(group?.context).inflate(R.layout.brh, group, false)
        // A Map in the last payload slot is handed to the holder; otherwise it receives a fresh
        // empty map, so it never gets null.
        return FlameRankSupportViewHolder(view,if (payloads.isNotEmpty() && payloads[payloads.size - 1] is Map<*, *>) payloads[payloads.size - 1] as MutableMap<String, String> else mutableMapOf())
    }
}
