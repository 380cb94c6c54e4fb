/*
 * Paging adapter for a list of title rows and favorite-circle rows, with its own header and
 * empty-state holders. Both holders are inflated through MineLayoutInflaterFactory, and the empty
 * holder also receives the type field, so that field must be set before the holder is created.
 * Title rows are matched by title and favorite rows by circle id, and contents are compared with
 * data-class equality.
 */
package com.ss.android.ugc.live.moment.mine.vm

import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.moment.mine.ui.MomentMineChooseViewHolder
import com.ss.android.ugc.live.moment.mine.ui.MomentMineEmptyViewHolder
import javax.inject.Provider

class MomentMineFavoriteAdapter(viewHolderFactories: Map<Int, Provider<ViewHolderFactory<MomentMineItem>>>) : FactoryPagingAdapter<MomentMineItem>(ITEM_CALLBACK, viewHolderFactories) {
    /**
     * Copied into the empty-state holder when it is created; a later change does not reach a
     * holder that already exists.
     */
    var type: Int = 0

    override fun getEmptyResId(): Int {
        return R.layout.hwd
    }

    override fun supportFooter(): Boolean {
        return false
    }

    /**
     * A failed load keeps the empty view hidden even when the list has no rows.
     */
    override fun shouldShowEmpty(): Boolean {
        return isEmpty() && supportEmptyView() && !isLoadFailed()
    }

    override fun getNormalViewType(position: Int, data: Any?): Int {
        return viewTypeOf(position, data as MomentMineItem)
    }

    /**
     * Rows other than title and favorite rows fall back to the base lookup.
     */
    protected fun viewTypeOf(position: Int, data: MomentMineItem): Int {
        if (data is MomentMineTitleItem) {
            return 2131690559
        } else if (data is MomentMineFavoriteItem) {

            return 2131690556
        } else {
            return super.getNormalViewType(position, data)
        }
    }

    override fun createHeaderViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val inflater = MineLayoutInflaterFactory.createLayoutInflater(parent?.context)
        // parent may be null; it is passed as the inflate root with attachToRoot set to false.
        val rootView = inflater.inflate(R.layout.bzv, parent, false)
        return MomentMineChooseViewHolder(rootView)
    }

    override fun createEmptyViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val inflater = MineLayoutInflaterFactory.createLayoutInflater(parent?.context)
        val rootView = inflater.inflate(R.layout.hwd, parent, false)
        return MomentMineEmptyViewHolder(rootView, type)
    }

    companion object {
        private val ITEM_CALLBACK = object : DiffUtil.ItemCallback<MomentMineItem>() {
            override fun areItemsTheSame(oldItem: MomentMineItem, newItem: MomentMineItem): Boolean {
                if (oldItem is MomentMineTitleItem && newItem is MomentMineTitleItem) {
                    return oldItem.title == newItem.title

                } else if (oldItem is MomentMineFavoriteItem && newItem is MomentMineFavoriteItem) {
                    return oldItem.data.id.equals(newItem.data.id)
                } else {
                    return false
                }
            }

            override fun areContentsTheSame(oldItem: MomentMineItem, newItem: MomentMineItem): Boolean {
                // Uses data-class equality: for favorite rows this depends on Circle's equals, and
                // for title rows on the title string.
                return oldItem == newItem
            }
        }
    }
}
