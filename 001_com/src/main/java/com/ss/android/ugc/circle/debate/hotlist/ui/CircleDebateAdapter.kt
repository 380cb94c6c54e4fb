/*
 * Shows a paged list of CircleDebate items whose row type depends on the scene the fragment
 * assigns. The adapter builds header rows with CircleDebateHeaderViewHolder and hands them the
 * shared CircleDebateViewModel. Before the base binding runs, it also gives that view model to
 * CircleDebateChooseViewHolder rows, so header and rows read and write the same selected id.
 * Diffing matches rows by id but treats contents as unchanged only for the very same instance.
 */
package com.ss.android.ugc.circle.debate.hotlist.ui

import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.circle.debate.hotlist.vm.CircleDebateViewModel
import com.ss.android.ugc.core.model.circle.CircleDebate
import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter
import com.ss.android.ugc.core.viewholder.ViewHolderFactory

import javax.inject.Provider

class CircleDebateAdapter(factories: Map<Int, Provider<ViewHolderFactory>>) :
        FactoryPagingAdapter<CircleDebate>(DebateDiffCallback(), factories) {
    /**
     * Starts at 0, which equals SCENE_ALL_DEBATE and so gives the base view type. The fragment
     * must set it before binding, because it is read for every position.
     */
    var scene: Int = 0

    override fun getNormalViewType(position: Int, data: CircleDebate): Int {
        return getDebateViewType(position, data)
    }

    // Space and choose scenes use their own item types, other scenes the default one
    protected fun getDebateViewType(i: Int, debate: CircleDebate): Int {
        return when (scene) {
            CircleDebateListFragment.SCENE_SPACE_DEBATE -> {
                R.plurals.iht
            }
            CircleDebateListFragment.SCENE_CHOOSE_DEBATE -> {
                R.plurals.ihw
            }
            else -> {
                super.getNormalViewType(i, debate)
            }
        }
    }

    override fun createHeaderViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(
                parent.context
        ).inflate(
                R.layout.bpa, parent, false
        )
        // If the adapter's view model is not a CircleDebateViewModel, the cast yields null, and
        // the header then skips every view model call.
        return CircleDebateHeaderViewHolder(view, viewModel as? CircleDebateViewModel)
    }

    override fun onBindNormalViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // This is set before the base class binds, so any binding it does sees the current view
        // model when it reads the selected id.
        if (holder is CircleDebateChooseViewHolder) {
            holder.debateViewModel = viewModel as? CircleDebateViewModel
        }
        super.onBindNormalViewHolder(holder, position)
    }

    class DebateDiffCallback : DiffUtil.ItemCallback<CircleDebate>() {
        override fun areItemsTheSame(oldItem: CircleDebate, newItem: CircleDebate): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: CircleDebate, newItem: CircleDebate): Boolean {
            // This compares references, not fields. A reloaded page brings new objects, so a
            // debate with the same id and equal fields still counts as changed and is rebound.
            return oldItem === newItem
        }
    }
}
