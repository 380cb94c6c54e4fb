/*
 * Builds the hlv layout row as a FlameRankUserViewHolder with an optional FlameCallback, the
 * injector and an optional string map.
 */
package com.ss.android.ugc.flame.di

import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.flame.usersend.views.FlameRankUserViewHolder
import com.ss.android.ugc.flameapi.animation.FlameCallback
import dagger.MembersInjector

class RankSendFactory(private val injector: MembersInjector<FlameRankUserViewHolder>) : ViewHolderFactory {
    override fun create(group: ViewGroup?, payloads: Array<out Any?>?): BaseViewHolder2<*> {
        val view = InflaterChooserM.createInflater(group?.context).inflate(R.layout.hlv, group, false)
        // The map is read only when there are at least two payloads, so a lone Map payload gives
        // null here. Payloads (callback, map) give both, and the map is passed as a read-only Map.
        return FlameRankUserViewHolder(view, if (payloads != null && payloads.isNotEmpty() && payloads[0] is FlameCallback) payloads[0] as FlameCallback else null, injector,if(payloads != null && payloads.size>1&&payloads[payloads.size-1] is Map<*,*>)payloads[payloads.size-1] as Map<String,String> else null)
    }
}
