/*
 * Creates a CircleMineJoinedViewHolder for its item type and hands each holder the members
 * injector given at construction, so the holder's own dependencies can be filled in.
 */
package com.ss.android.ugc.live.moment.mine

import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.moment.mine.ui.CircleMineJoinedViewHolder
import dagger.MembersInjector

class CircleMineJoinedViewHolderFactory(private val injector: MembersInjector<CircleMineJoinedViewHolder>) :
    ViewHolderFactory {

    override fun create(parent: ViewGroup, os: Array<out Any>): CircleMineJoinedViewHolder {
        val view =
            MineLayoutInflaterFactory.createInflater(parent.context).inflate(R.layout.bwx, parent, false)
        // The tag is set before the holder exists, so the integer 1 is already on the root view
        // when the holder's constructor receives it.
        view.setTag(R.id.b0m, 1)
        return CircleMineJoinedViewHolder(view,injector)
    }
}
