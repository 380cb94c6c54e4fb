/*
 * An adapter for a fixed grid of MAX_PLAYERS link-player slots. Every slot starts as a placeholder
 * whose interactId is -1, and setData replaces whole slots with real players according to their
 * 1-based userPosition. A slot with interactId <= 0 is treated as empty, both for its view type
 * and by LinkPlayerViewHolder.bind. Every view type inflates the same layout into a
 * LinkPlayerViewHolder.
 */
package com.ss.android.ugc.live.feed.adapter.live

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.live.live.model.LinkPlayerInfo

class LinkPlayerAdapter(private val pageType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val MAX_PLAYERS = 8
    }

    /**
     * This is the last accepted input list, kept only to skip a repeated setData with an equal
     * list.
     */
    private var players: List<LinkPlayerInfo>? = null
    /**
     * The list always holds exactly MAX_PLAYERS entries, because setData swaps in a freshly built
     * placeholder list of that size.
     */
    private var items: List<LinkPlayerInfo> = createPlaceholders()

    override fun getItemCount(): Int {
        return items.size
    }

    private fun createPlaceholders(): MutableList<LinkPlayerInfo> {
        val players = mutableListOf<LinkPlayerInfo>()
        for (i in 0 until MAX_PLAYERS) {
            val linkPlayerInfo = LinkPlayerInfo()
            linkPlayerInfo.interactId = -1
            players.add(linkPlayerInfo)
        }
        return players
    }

    private fun getLayoutResId(viewType: Int) =
            R.layout.bu_

    override fun getItemViewType(position: Int): Int {
        // This returns 0 for placeholders (interactId -1) and 1 for real players, although
        // onCreateViewHolder builds the same holder for both.
        return if(items[position].interactId <= 0) 0 else 1
    }

    fun setData(players :List<LinkPlayerInfo>?) {
        // A null list, an empty list, or one equal to the previous list is ignored, so the old
        // slots stay on screen. An empty list does not clear the grid.
        if (players != null && !players.isEmpty() && players != this.players) {
            this.players = players
            val items = createPlaceholders()
            // userPosition is 1-based; players outside the slot range are dropped
            players
                    .filter { it.userPosition > 0 && it.userPosition < items.size + 1}
                    .forEach {
                        // For example, userPosition 3 fills index 2. If two players share a
                        // position, the later one in the list wins.
                        items[it.userPosition - 1] = it
                    }
            this.items = items
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LinkPlayerViewHolder) {
            holder.bind(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LiveLayoutInflater
                .createInflater(parent.context)
                .inflate(getLayoutResId(viewType), parent, false)
        return LinkPlayerViewHolder(itemView)
    }
}
