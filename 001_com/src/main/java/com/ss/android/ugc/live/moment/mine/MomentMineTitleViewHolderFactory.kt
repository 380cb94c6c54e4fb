/*
 * Singleton factory that inflates the title item layout through its inflater helper and wraps it
 * in a MomentMineTitleViewHolder; it needs no injector and ignores the extra create arguments.
 */
package com.ss.android.ugc.live.moment.mine

import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.moment.mine.ui.MomentMineTitleViewHolder

object MomentMineTitleViewHolderFactory : ViewHolderFactory {

    override fun create(parent: ViewGroup, os: Array<out Any>): MomentMineTitleViewHolder {
        val view =
            MineLayoutInflaterChooser.createInflater(parent.context).inflate(R.layout.hwg, parent, false)
        val holder = MomentMineTitleViewHolder(view)
        return holder
    }
}
