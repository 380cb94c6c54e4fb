package com.ss.android.ugc.live.feed.adapter

import com.ss.android.ugc.live.feed.ItemShowListener
import com.ss.android.ugc.live.feed.ItemTabIdProvider
import com.ss.android.ugc.live.feed.viewmodel.FeedDataParams
import com.ss.android.ugc.live.main.fragment.PrimaryFragmentListener
import com.ss.android.ugc.live.main.fragment.TabBottomClickListener
import com.ss.android.ugc.live.main.fragment.TabTopClickListener
import com.ss.android.ugc.live.search.v2.view.FeedSearchBoxView

/**
 * All callbacks a lazily created feed fragment forwards to its real fragment.
 */
interface PrimaryFragmentContract : ItemShowListener,
        ItemTabIdProvider,
        FeedDataParams,
        TabBottomClickListener,
        PrimaryFragmentListener,
        TabTopClickListener,
        FeedSearchBoxView.FlipEndListener
