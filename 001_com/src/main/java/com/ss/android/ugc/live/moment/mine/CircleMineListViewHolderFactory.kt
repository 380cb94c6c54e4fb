/*
 * Produces MomentMineCircleViewHolder instances: it inflates the item layout with attachToRoot
 * false, because the list attaches the view itself, then passes the view and injector to the
 * holder; os is not used.
 */
package com.ss.android.ugc.live.moment.mine

import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.moment.mine.ui.MomentMineCircleViewHolder
import dagger.MembersInjector

class CircleMineListViewHolderFactory(private val injector: MembersInjector<MomentMineCircleViewHolder>):ViewHolderFactory {

    override fun create(parent: ViewGroup, os: Array<out Any>): MomentMineCircleViewHolder {
        val view = MineLayoutInflaterProvider.createInflater(parent.context).inflate(R.layout.bx1, parent, false)
        return MomentMineCircleViewHolder(view,injector)
    }
}
