/*
 * Feeds circle items into a paging list, giving every circle row the same view type and passing a
 * tag and a join view model to each discovery holder before the base adapter binds it. The diff
 * callback matches rows by circle id and treats a row as changed only when its join status
 * differs, so a join or quit redraws just that row.
 */
package com.ss.android.ugc.live.community.discovery.ui

import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.circle.Circle
import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter
import com.ss.android.ugc.core.paging.adapter.PagingAdapter3
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.community.join.vm.CircleJoinViewModel

import javax.inject.Inject
import javax.inject.Provider

class CircleDiscoveryAdapter2 @Inject
constructor(factories: Map<Int, Provider<ViewHolderFactory>>) : FactoryPagingAdapter(CircleDiffCallback(), factories) {

    // Ignores both arguments and returns 2333 for every position, so all circle rows resolve to
    // one holder factory key.
    protected fun getCircleViewType(position: Int, circle: Circle?): Int {
        return 2333
    }

    private var joinViewModel: CircleJoinViewModel? = null
    private var attachTag: String = ""

    fun setCircleViewModel(circleJoinViewModel: CircleJoinViewModel?) {
        joinViewModel = circleJoinViewModel
    }

    fun setAttachTag(tag: String) {
        attachTag = tag
    }

    override fun getNormalViewType(position: Int, item: Any?): Int {
        return getCircleViewType(position, item as Circle?)
    }

    // The tag and view model are handed over before super runs, so the holder already has them
    // during the base binding.
    override fun onBindNormalViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        if (holder is CircleDiscoveryViewHolder) {
            holder.setPayloads(attachTag, joinViewModel)
        }
        super.onBindNormalViewHolder(holder, position)
    }

    companion object

    class CircleDiffCallback : DiffUtil.ItemCallback<Circle>() {

        override fun areItemsTheSame(oldItem: Circle, newItem: Circle): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Fields other than id and joinStatus are not compared, so a change to them alone does not
         * rebind an existing row.
         */
        override fun areContentsTheSame(oldItem: Circle, newItem: Circle): Boolean {
            return oldItem.id == newItem.id && oldItem.joinStatus == newItem.joinStatus
        }
    }

    override fun createPlaceholderViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PagingAdapter3.PlaceholderViewHolder(
                LayoutInflaterFactory.createLayoutInflater(parent.context)
                        .inflate(R.layout.bzu, parent, false))
    }
}
