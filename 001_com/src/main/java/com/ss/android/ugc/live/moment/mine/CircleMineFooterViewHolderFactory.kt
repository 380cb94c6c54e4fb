/*
 * Inflates one fixed layout with the context's Mine inflater, without attaching it to the parent,
 * and wraps the view in a MineTitleViewHolder; the extra create arguments are ignored.
 */
package com.ss.android.ugc.live.moment.mine

import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.moment.mine.ui.MineTitleViewHolder

object CircleMineFooterViewHolderFactory:ViewHolderFactory {

    override fun create(parent: ViewGroup, os: Array<out Any>): MineTitleViewHolder {
        var view = MineLayoutInflaterCreator.createInflater(parent.context).inflate(R.layout.bwv,parent, false)
        var holder = MineTitleViewHolder(view)
        return holder
    }
}
