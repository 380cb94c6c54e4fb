/*
 * Maps a TabItem to the fragment shown for it, choosing by the tab's category id, and also builds
 * the embedded browser fragment for web tabs. Most ids select a dedicated fragment, ids above 1700
 * select discovery sub-tabs, and every id not matched falls back to FeedFragment; only id 12 adds
 * extra arguments, merged into whatever the fragment already holds.
 */
package com.ss.android.ugc.live.feed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.ss.android.ugc.browser.live.fragment.IESBrowserFragment;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.live.community.settings.CircleSettings;
import com.ss.android.ugc.live.community.discovery.ui.CircleDiscoveryFragment;
import com.ss.android.ugc.live.community.discovery.ui.CircleDiscoveryFragment2;
import com.ss.android.ugc.live.detail.DetailFragments;
import com.ss.android.ugc.live.feed.adapter.LazyFeedFragment;
import com.ss.android.ugc.live.feed.discovery.DiscoveryFragment;
import com.ss.android.ugc.live.feed.discovery.subTabs.DiscoverySubFragment;
import com.ss.android.ugc.live.feed.discovery.subTabs.LocationSubFragment;
import com.ss.android.ugc.live.feed.ui.FeedLocationFragment;
import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.ss.android.ugc.live.movie.view.MovieCircleFragment;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.fragment.NewKaraokeMusicFragment;

public class TabFragmentFactory {
    /**
     * Loads the tab's URL with the toolbar and progress bar both turned off.
     */
    private static Fragment createBrowserFragment(TabItem tab) {
        IESBrowserFragment fragment = new IESBrowserFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", tab.getUrl());
        bundle.putBoolean("show_toolbar", false);
        fragment.setArguments(bundle);
        fragment.setUseProgressBar(false);
        return fragment;
    }

    public static Fragment getFragment(TabItem tab, boolean currentTab,
                                       ViewPager viewPager) {
        Bundle arguments = null;
        Fragment fragment;
        long categoryId = tab.getId();
        // Ids are checked in this fixed order. Any id not listed and not above 1700, such as 2, 3,
        // 5, 7, 13 to 16 or 18 to 1700, reaches the FeedFragment fallback.
        if (categoryId == 11L) {
            fragment = NewKaraokeMusicFragment.newInstance(tab, "", "karaoke_top_tab", currentTab);
        } else if (categoryId == 10L) {
            fragment = MovieCircleFragment.inst(false, currentTab);
        } else if (categoryId == 8L) {
            fragment = createBrowserFragment(tab);
        } else if (categoryId == 9L) {
            // Discovery style 2 selects the second circle discovery layout; any other value uses
            // the first.
            if (CircleSettings.CIRCLE_DISCOVERY_STYLE() == 2) {
                fragment = CircleDiscoveryFragment2.newInst("main");
            } else {
                fragment = CircleDiscoveryFragment.newInst("main",
                        true, false);
            }
        } else if (categoryId == 6L) {
            fragment = FeedLocationFragment.newInst(categoryId, currentTab);
            int timeout = SettingKeys2.FEED_LOCATION_LAZY_TIME.getValue();
            // A positive timeout wraps the location feed in a lazy fragment; zero or a negative
            // value returns it unwrapped.
            if (timeout > 0) {
                fragment = LazyFeedFragment.lazy(timeout, fragment);
            }
        } else if (categoryId == 4L) {
            fragment = LiveFeedTabFragment.newInstance(tab);
        } else if (categoryId == 12L) {
            // Builds a detail fragment keyed by the tab's event and URL with category 12.
            fragment = DetailFragments.newInst(
                    FeedDataKey.buildKey(
                            tab.getEvent(),
                            tab.getUrl(),
                            12L
                    ),
                    -1,
                    false,
                    -1,
                    0,
                    "",
                    null, tab.getEvent(), tab.getEvent(),
                    null
            );
            // These flags are merged into the detail fragment's arguments below.
            arguments = new Bundle();
            arguments.putBoolean("hide_top", true);
            arguments.putBoolean("hide_bottom", true);
        } else if(categoryId == 17L){
            fragment = DiscoveryFragment.newInst(tab);
        } else if (categoryId == 1L) {
            fragment = FeedFollowFragment.newInstanceWithMinorControl();
        } else if (categoryId > 1700L) {
            // 1701 gets the location sub-tab; every other id above 1700 gets a discovery sub-tab.
            if (categoryId == 1701L) {
                fragment = LocationSubFragment.newInst(tab, currentTab, true);
            } else {
                fragment = DiscoverySubFragment.newInst(tab, currentTab);
            }
        } else {
            fragment = FeedFragment.newInst(categoryId, currentTab);
        }
        if (arguments != null) {
            // Existing arguments are kept and the new keys are added with putAll, overwriting any
            // key of the same name.
            if (fragment.getArguments() == null) {
                fragment.setArguments(arguments);
            } else {
                fragment.getArguments().putAll(arguments);
            }
        }
        return fragment;
    }

}
