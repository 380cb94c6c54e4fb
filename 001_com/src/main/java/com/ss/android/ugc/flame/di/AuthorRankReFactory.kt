/*
 * Builds the br_ layout row as a FlameAuthorRankViewHolder. It passes on the MembersInjector it
 * was constructed with, plus callbacks and a string map taken from the payloads.
 */
package com.ss.android.ugc.flame.di

import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.flame.authorselfrank.views.FlameAuthorRankViewHolder
import com.ss.android.ugc.flame.rank.notify.NotifyRefreshRank
import com.ss.android.ugc.flame.rank.notify.RankItemListener
import dagger.MembersInjector

class AuthorRankReFactory(private val injector: MembersInjector<FlameAuthorRankViewHolder>) : ViewHolderFactory {
    override fun create(group: ViewGroup?, payloads: Array<out Any?>?): BaseViewHolder2<*> {
        // The first payload is tested separately as a RankItemListener and as a NotifyRefreshRank,
        // so one object implementing both fills both slots. The last payload supplies the map,
        // else an empty one; a null or empty array yields null, null and an empty map.
        return FlameAuthorRankViewHolder(InflaterChooserE.createInflater(group?.context).inflate(R.layout.br_, group, false), injector, if (payloads != null && payloads.isNotEmpty() && payloads[0] is RankItemListener) payloads[0] as RankItemListener else null, if (payloads != null && payloads.isNotEmpty() && payloads[0] is NotifyRefreshRank) payloads[0] as NotifyRefreshRank else null, if (payloads != null && payloads.isNotEmpty() && payloads[payloads.size - 1] is MutableMap<*, *>) payloads[payloads.size - 1] as MutableMap<String, String> else mutableMapOf())
    }
}
