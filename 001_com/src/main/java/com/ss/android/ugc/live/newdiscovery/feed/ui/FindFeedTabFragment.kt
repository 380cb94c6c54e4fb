/*
 * Turns the feed sub-page into one tab, configured from fragment arguments. initView reads the tab
 * id, title and title key and shows the title. startLoad then passes them and the shared bundle to
 * the view model before fetching.
 */
package com.ss.android.ugc.live.newdiscovery.feed.ui

import android.os.Bundle
import android.text.TextUtils

class FindFeedTabFragment : FeedSubPageFragment() {
    private var tabId: Long = 0
    private var title: String? = null
    private var titleKey: String? = null

    override fun getEventPage(): String {
        return arguments?.getString("event_page") ?: "find_feed"
    }

    override fun startLoad() {
        // The title is sent only when a non-empty title key accompanies it; otherwise null is
        // passed.
        subPageViewModel.initRequestParams(tabId, if (!TextUtils.isEmpty(titleKey)) title else null, titleKey)
        subPageViewModel.setBundle(bundle)
        super.startLoad()
    }

    override fun initData() {
        super.initData()
        // Runs after super.initData, because the payload provider reads the view model that call
        // assigns.
        adapter.setPayload(getPayloadProvider())
    }

    override fun initView() {
        super.initView()
        val tabIdStr = arguments?.getString("tab_id")
        // A missing tab_id becomes 0, while a non-numeric string makes toLong throw.
        tabId = tabIdStr?.toLong() ?: 0L
        title = arguments?.getString("title")
        titleKey = arguments?.getString("title_key")
        titleTv.text = title
        // Stored in the shared bundle, which startLoad hands to the view model and the payload
        // provider returns as its event bundle.
        bundle.putString("event_page", getEventPage())
    }

    companion object
}
