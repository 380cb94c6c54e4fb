/*
 * Creates MomentMineFavoriteViewHolder instances; unlike the other factories in this package, it
 * forwards the extra create arguments to the holder.
 */
package com.ss.android.ugc.live.moment.mine

import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.moment.mine.ui.MomentMineFavoriteViewHolder
import dagger.MembersInjector

class MomentMineFavoriteViewHolderFactory(
    private val injector: MembersInjector<MomentMineFavoriteViewHolder>
) : ViewHolderFactory {

    override fun create(parent: ViewGroup, os: Array<out Any>): MomentMineFavoriteViewHolder {
        val view =
            MineLayoutInflaterSelector.createInflater(parent.context).inflate(R.layout.hwe, parent, false)
        // os is passed through unchanged, so whatever the adapter gives to create reaches the
        // holder's constructor.
        return MomentMineFavoriteViewHolder(view,injector,os)
    }
}
