/*
 * Stateless singleton factory for CircleListViewHolder: with no injector or fields, the one object
 * can be registered in the factory map and reused for every create call.
 */
package com.ss.android.ugc.live.moment.mine

import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.moment.mine.ui.CircleListViewHolder

object CircleMineManageViewHolderFactory : ViewHolderFactory {

    override fun create(parent: ViewGroup, os: Array<out Any>): CircleListViewHolder {
        val view = MineLayoutInflaterBuilder.createInflater(parent.context)
            .inflate(R.layout.bwz, parent, false)
        val holder = CircleListViewHolder(view)
        return holder
    }
}
