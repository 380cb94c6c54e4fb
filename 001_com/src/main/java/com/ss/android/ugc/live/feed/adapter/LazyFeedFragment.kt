/*
 * Stands in for a feed fragment that is created later, forwarding the tab, feed-parameter,
 * item-show and search-word callbacks of PrimaryFragmentContract to the real fragment. The static
 * lazy factory stores the real fragment and its arguments. Each forwarding method first calls
 * ensureRealFragment, then calls through only if the real fragment implements the matching
 * interface, and otherwise returns a neutral default.
 */
package com.ss.android.ugc.live.feed.adapter

import android.os.Bundle
import android.support.v4.app.Fragment
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.ui.LazyFragment
import com.ss.android.ugc.live.feed.ItemShowListener
import com.ss.android.ugc.live.feed.ItemTabIdProvider
import com.ss.android.ugc.live.feed.viewmodel.FeedDataParams
import com.ss.android.ugc.live.main.fragment.PrimaryFragmentListener
import com.ss.android.ugc.live.main.fragment.TabBottomClickListener
import com.ss.android.ugc.live.main.fragment.TabTopClickListener
import com.ss.android.ugc.live.search.v2.model.Word
import com.ss.android.ugc.live.search.v2.view.FeedSearchBoxView

/**
 * Lazily created wrapper that forwards all calls to its real fragment.
 */
class LazyFeedFragment : LazyFragment(), PrimaryFragmentContract {

    companion object {
        @JvmStatic
        fun lazy(delay: Long, fragment: Fragment): LazyFragment {
            // Created by reflection, which needs the class's public no-argument constructor.
            val lazy = LazyFeedFragment::class.java.newInstance()
            val bundle = Bundle()
            bundle.putLong("fragment_delay", delay)
            bundle.putSerializable("fragment_class", fragment.javaClass)
            // The real fragment's arguments are copied after the delay and class keys, so its own
            // values win if it uses either key name.
            fragment.arguments?.let { bundle.putAll(it) }
            lazy.arguments = bundle
            // Keeping the instance here means ensureRealFragment finds it without calling replace.
            lazy.realFragment = fragment
            return lazy
        }
    }

    override fun onSetAsPrimaryFragment() {
        val fragment = ensureRealFragment()
        if (fragment is PrimaryFragmentListener) {
            fragment.onSetAsPrimaryFragment()
        }
    }

    override fun onTabBottomClick() {
        val fragment = ensureRealFragment()
        if (fragment is TabBottomClickListener) {
            fragment.onTabBottomClick()
        }
    }

    override fun onTabTopClick() {
        val fragment = ensureRealFragment()
        if (fragment is TabTopClickListener) {
            fragment.onTabTopClick()
        }
    }

    override fun onUnsetAsPrimaryFragment() {
        val fragment = ensureRealFragment()
        if (fragment is PrimaryFragmentListener) {
            fragment.onUnsetAsPrimaryFragment()
        }
    }

    /**
     * Calls the inherited replace only while realFragment is null, then returns realFragment as it
     * stands afterward, which may still be null; the type checks in callers then fall through to
     * their defaults.
     */
    private fun ensureRealFragment(): Fragment? {
        if (realFragment == null) {
            replace()
        }
        return realFragment
    }

    override fun event(): String? {
        val fragment = ensureRealFragment()
        return if (fragment is FeedDataParams) {
            fragment.event()
        } else null
    }

    /**
     * Returns 0 when the real fragment is missing or does not implement FeedDataParams; pageSize,
     * prefetchSize and getItemTabId follow the same rule with their own interfaces.
     */
    override fun getExtraId(): Long {
        val fragment = ensureRealFragment()
        return if (fragment is FeedDataParams) {
            fragment.getExtraId()
        } else 0
    }

    override fun getItemTabId(): Long {
        val fragment = ensureRealFragment()
        return if (fragment is ItemTabIdProvider) {
            fragment.getItemTabId()
        } else 0
    }

    override fun pageSize(): Int {
        val fragment = ensureRealFragment()
        return if (fragment is FeedDataParams) {
            fragment.pageSize()
        } else 0
    }

    override fun prefetchSize(): Int {
        val fragment = ensureRealFragment()
        return if (fragment is FeedDataParams) {
            fragment.prefetchSize()
        } else 0
    }

    /**
     * Falls back to an empty string rather than null because url returns a non-null String.
     */
    override fun url(): String {
        val fragment = ensureRealFragment()
        return if (fragment is FeedDataParams) {
            fragment.url()
        } else ""
    }

    override fun filpEndWords(words: MutableList<Word>?) {
        val fragment = ensureRealFragment()
        if (fragment is FeedSearchBoxView.FlipEndListener) {
            fragment.filpEndWords(words)
        }
    }

    override fun onItemShow(feedItem: FeedItem?, duration: Long) {
        val fragment = ensureRealFragment()
        if (fragment is ItemShowListener) {
            fragment.onItemShow(feedItem, duration)
        }
    }
}
