/*
 * Builds the hlq layout row as a FlameRankViewHolder2 through InflaterChooserL, passing the
 * injector, an optional RankItemListener and a string map.
 */
package com.ss.android.ugc.flame.di

import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.flame.rank.notify.RankItemListener
import com.ss.android.ugc.flame.rank.viewholders.FlameRankViewHolder2
import dagger.MembersInjector

class RankReFactory(private val injector: MembersInjector<FlameRankViewHolder2>) : ViewHolderFactory {
    override fun create(group: ViewGroup?, payloads: Array<out Any?>?): BaseViewHolder2<*> {
        // A null payload array is checked before indexing and gives a null listener and an empty
        // map. A map as the only payload is still picked up: index 0 fails the listener check but
        // is also the last index.
        return FlameRankViewHolder2(InflaterChooserL.createInflater(group?.context).inflate(R.layout.hlq, group, false), injector, if (payloads != null && payloads.isNotEmpty() && payloads[0] is RankItemListener) payloads[0] as RankItemListener else null, if (payloads != null && payloads.isNotEmpty() && payloads[payloads.size - 1] is MutableMap<*, *>) payloads[payloads.size - 1] as MutableMap<String, String> else mutableMapOf())
    }
}
