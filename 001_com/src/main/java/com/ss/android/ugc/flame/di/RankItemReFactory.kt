/*
 * Builds the brs layout row as a FlameRankItemViewHolder, passing on its MembersInjector along
 * with a listener and a string map drawn from the payloads.
 */
package com.ss.android.ugc.flame.di

import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.flame.rank.notify.RankItemListener
import com.ss.android.ugc.flame.rank.viewholders.FlameRankItemViewHolder
import dagger.MembersInjector

class RankItemReFactory(private val injector: MembersInjector<FlameRankItemViewHolder>) : ViewHolderFactory {
    override fun create(group: ViewGroup?, payloads: Array<out Any?>?): BaseViewHolder2<*> {
        // The RankItemListener comes only from index 0 and the map only from the last index. With
        // a lone (listener) payload both checks look at the same element, giving the listener and
        // an empty map.
        return FlameRankItemViewHolder(InflaterChooserK.createInflater(group?.context).inflate(R.layout.brs, group, false), injector, if (payloads != null && payloads.isNotEmpty() && payloads[0] is RankItemListener) payloads[0] as RankItemListener else null, if (payloads != null && payloads.isNotEmpty() && payloads[payloads.size - 1] is MutableMap<*, *>) payloads[payloads.size - 1] as MutableMap<String, String> else mutableMapOf())
    }
}
