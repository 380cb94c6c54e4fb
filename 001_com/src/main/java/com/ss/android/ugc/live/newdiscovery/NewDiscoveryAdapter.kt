/*
 * Paging adapter for discovery cards that picks a layout for each CardData type and gets holders
 * from the injected factories keyed by view type. It also reports, one time only, that the first
 * normal item has been bound.
 */
package com.ss.android.ugc.live.newdiscovery

import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.R
import com.ss.android.ugc.live.newdiscovery.model.CardData
import com.ss.android.ugc.live.newdiscovery.model.CardType
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Provider

class NewDiscoveryAdapter(factories: Map<Int, Provider<ViewHolderFactory>>) : FactoryPagingAdapter(DiffCallback(), factories) {
    /**
     * Set on the first bind, so itemBindSubject emits only one true during the adapter's lifetime.
     */
    private var hasNotifiedBind = false
    /**
     * A PublishSubject keeps no value, so subscribers that arrive after the first bind never see
     * the event.
     */
    private val itemBindSubject: PublishSubject<Boolean> = PublishSubject.create()

    fun itemBindStatus():Observable<Boolean> {
        return itemBindSubject
    }

    override fun getNormalViewType(position: Int, item: Any?): Int {
        return getLayoutId(position, item as CardData?)
    }

    override fun onBindNormalViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindNormalViewHolder(holder, position)
        if (!hasNotifiedBind) {
            hasNotifiedBind = true
            itemBindSubject.onNext(true)
        }
    }

    /**
     * The layout resource id is returned as the view type; a null item or a type not listed here
     * falls back to placeholderViewType.
     */
    protected fun getLayoutId(position: Int, item: CardData?): Int {
        return when(item?.type) {
            CardType.PLAINTEXT -> R.layout.card_plaintext
            CardType.ITEM -> R.layout.card_item_image
            CardType.RANK -> R.layout.card_rank
            CardType.SINGLE_PICTURE -> R.layout.card_single_picture
            CardType.THREE_PICTURE -> R.layout.card_three_picture
            CardType.BACKGROUND_PIC -> R.layout.card_background_pic
            CardType.BANNER -> R.layout.card_banner
            else -> placeholderViewType
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<CardData>() {
        override fun areContentsTheSame(oldItem: CardData, newItem: CardData): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: CardData, newItem: CardData): Boolean {
            // Identity, not equality, decides whether two entries are the same item, so DiffUtil
            // treats an equal but new CardData instance as a different item.
            return oldItem === newItem
        }
    }
}
