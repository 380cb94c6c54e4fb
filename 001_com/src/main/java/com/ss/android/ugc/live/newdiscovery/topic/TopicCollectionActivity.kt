/*
 * Hosts a SearchTagListFragment as this screen's single fragment, under a title read from a string
 * resource, and tags the fragment with an "event_page" value of "hot_hashtag".
 */
package com.ss.android.ugc.live.newdiscovery.topic

import android.os.Bundle
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.search.v2.view.SearchTagListFragment

class TopicCollectionActivity : SingleFragmentActivity() {
    companion object {}

    override fun getTitleForFragment(): String {
        return ResourceUtils.getString(R.string.chq)
    }

    override fun createFragmentInstance(): SingleFragmentActivity.SupportAsyncInflate? {
        var fragment = SearchTagListFragment()
        // The fragment's arguments carry "event_page" set to "hot_hashtag" under which the hosted
        // list runs.
        fragment.arguments = Bundle().apply {
            putString("event_page", "hot_hashtag")
        }
        return fragment
    }
}
