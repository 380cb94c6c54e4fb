/*
 * Specializes the shared feed sub-page for the "baike" event page: after the base setup runs, it
 * swaps in its own title, gives the adapter the inherited payload provider, and records page type
 * 2 and its event page in the bundle.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.ui

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.newdiscovery.feed.ui.FeedSubPageFragment

class BaikeFragment : FeedSubPageFragment() {

    companion object {}

    override fun getEventPage(): String {
        return "baike"
    }

    override fun initView() {
        super.initView()
        titleTv.text = ResourceUtils.getString(R.string.cd_)
    }

    override fun initData() {
        super.initData()
        adapter.setPayload(payloadProvider)
        bundle.putInt("page_type", 2)
        bundle.putString("event_page", eventPage)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
