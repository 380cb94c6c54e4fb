/*
 * Paging adapter for the user's own comments. It picks a row layout per item, and the injected
 * factory map, keyed by layout id, builds the holder for that layout.
 */
package com.ss.android.ugc.live.detail.mycomment

import android.support.v7.util.DiffUtil

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter
import com.ss.android.ugc.core.viewholder.ViewHolderFactory

import javax.inject.Inject
import javax.inject.Provider

class MyCommentAdapter @Inject
constructor(factories: Map<Int, Provider<ViewHolderFactory>>) : FactoryPagingAdapter<MyCommentInfo>(MyCommentAdapter.MyCommentDiffCallback(), factories) {

    override fun getEmptyResId(): Int {
        return R.layout.hy2
    }


    override fun getNormalViewType(position: Int, data: Any?): Int {
        return resolveViewType(position, data as MyCommentInfo?)
    }

    // Type 1 gets layout hy4 and type 0 gets hy5, and a null item falls back to the base view
    // type. MyCommentInfo.type only returns 0 or 1, so every non-null item takes one of the first
    // two branches.
    protected fun resolveViewType(position: Int, item: MyCommentInfo?): Int {
        return if (item != null && item.type == 1) {
            R.layout.hy4
        } else if (item != null && item.type == 0) {
            R.layout.hy5
        }
        else super.getNormalViewType(position, item)
    }

    class MyCommentDiffCallback : DiffUtil.ItemCallback<MyCommentInfo>() {
        /**
         * Rows match only when they are the same object. Contents count as unchanged when both
         * comment ids are equal, or when both comments are null.
         */
        override fun areItemsTheSame(oldItem: MyCommentInfo, newItem: MyCommentInfo): Boolean {
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: MyCommentInfo, newItem: MyCommentInfo): Boolean {
            return oldItem.comment?.id == newItem.comment?.id
        }
    }

}
