/*
 * Measures how long each feed item stays attached to the RecyclerView and reports a show event
 * with that time. Attaching a view stores its start timestamp in videoShowStarts. Detaching it
 * moves the elapsed time into videoShowDurations. When scrolling goes idle, the stored durations
 * are reported. On ON_STOP, the still-open starts are turned into elapsed times and reported. Both
 * flushes clear their map.
 */
package com.ss.android.ugc.live.newdiscovery.feed.ui

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.OnLifecycleEvent
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView

import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.search.service.MobService

import javax.inject.Provider

open class FindFeedAdapter(factories: Map<Int, Provider<ViewHolderFactory>>,
        var mocService: MobService?) : FactoryPagingAdapter<FeedItem>(ItemDiffCallback(),
        factories) {
    companion object {}

    /**
     * This map is keyed by the FeedItem itself, so lookups follow FeedItem's equals and hashCode.
     * It holds only items whose attach has not yet been matched by a detach.
     */
    private val videoShowStarts = HashMap<FeedItem, Long>()
    /**
     * Visible milliseconds per item, summed over repeated attach and detach cycles until the next
     * scroll-idle flush.
     */
    private val videoShowDurations = HashMap<FeedItem, Long>()
    class ItemDiffCallback : DiffUtil.ItemCallback<FeedItem>() {
            // This is a reference check, so an equal but distinct FeedItem instance counts as a
            // different item.
            override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
                return oldItem === newItem
            }

            override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
                return oldItem == newItem
            }
        }

    fun onRecyclerViewScrollIdle() {
        flushShowTimes(videoShowDurations, true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        flushShowTimes(videoShowStarts, false)
    }

    private fun recordVideoShowStart(item: FeedItem?) {
        // Only the first attach sets the start, so a second attach before a detach keeps the
        // earlier timestamp.
        if (item != null && videoShowStarts[item] == null) {
            videoShowStarts[item] = System.currentTimeMillis()
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val pos = mappingAdapterPos2DataPos(holder.adapterPosition)
        // The upper bound maps itemCount the same way, so adapter positions that fall outside the
        // data range are skipped.
        if (pos >= 0 && pos < mappingAdapterPos2DataPos(itemCount)) {
            val item = getItem(pos)
            recordVideoShowStart(item)
        }
    }

    private fun recordVideoShowEnd(item: FeedItem?) {
        if (item != null && videoShowStarts[item] != null) {
            val start = videoShowStarts[item]
            val existingDuration = videoShowDurations[item] ?: 0L
            // Example: start 1000, now 1300 and existing 200 store 500. Removing the start
            // afterwards makes a later detach without an attach do nothing.
            val duration = System.currentTimeMillis() - start!!
            videoShowDurations[item] = duration + existingDuration
            videoShowStarts.remove(item)
        }

    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val pos = mappingAdapterPos2DataPos(holder.adapterPosition)
        if (pos >= 0 && pos < mappingAdapterPos2DataPos(itemCount)) {
            val item = getItem(pos)
            recordVideoShowEnd(item)
        }
    }

    private fun reportVideoShow(item: FeedItem?, duration: Long) {
        // Shows shorter than 50 ms are dropped, so a 30 ms pass is never reported.
        if (duration >= 50 && item != null) {
            if (mocService != null) {
                mocService!!.mobOnVideoShowEvent(item, duration)
            }
        }
    }

    // When flag is false the values are start timestamps and are turned into durations first.
    private fun flushShowTimes(map: MutableMap<FeedItem, Long>?, flag: Boolean) {
        if (map != null) {
            for (entry in map.entries) {
                val item = entry.key
                var duration = entry.value
                // A zero or negative start is left unchanged and is then dropped by the 50 ms
                // threshold.
                if (!flag && duration > 0) {
                    duration = System.currentTimeMillis() - duration
                }
                reportVideoShow(item, duration)
            }
            // Clearing makes each interval report once. After a stop, items still on screen get a
            // new start only when they attach again.
            map.clear()
        }
    }
}
