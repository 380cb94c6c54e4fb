/*
 * Creates OrderSelectorViewHolder instances with the injector supplied by the module, tagging each
 * inflated root view with the same key and value as the joined-circle factory before building the
 * holder.
 */
package com.ss.android.ugc.live.moment.mine

import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.moment.mine.ui.OrderSelectorViewHolder
import dagger.MembersInjector

class CircleMineOrderTitleViewHolderFactory(private val injector: MembersInjector<OrderSelectorViewHolder>) : ViewHolderFactory {

    override fun create(parent: ViewGroup, os: Array<out Any>): OrderSelectorViewHolder {
        val view =
            MineLayoutInflaterResolver.createInflater(parent.context).inflate(R.layout.bx4, parent, false)
        view.setTag(R.id.b0m, 1)
        return OrderSelectorViewHolder(view, injector)
    }
}
