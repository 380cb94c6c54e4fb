/*
 * Supplies a two-page pager of karaoke song lists: page 0 is the recommend list and page 1 the
 * newest list, both built with the same source and record callback. Titles come from string
 * resources, and SUBTAB_TAGS gives the matching tag for each position. getItem records the
 * fragment it last created, which onFragmentShow uses to give the newest page its first-show
 * signal.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.bytedance.ies.uikit.viewpager.FragmentPagerAdapter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.fragment.IKaraokeFragment;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.fragment.KSongRecommendFragment;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.fragment.KaraokeNewestFragment;

public class KaraokeMusicPagerAdapter extends FragmentPagerAdapter {
    private String[] titles = {ResourceUtils.getString(R.string.cok),
        ResourceUtils.getString(R.string.cor)};

    public static final String[] SUBTAB_TAGS = {"hottest", "newest"};

    private final IKaraokeFragment.IEnterRecordCallBack enterRecordCallBack;

    private Fragment curFragment;
    private String source;

    public KaraokeMusicPagerAdapter(String source, IKaraokeFragment.IEnterRecordCallBack enterRecordCallBack,
        FragmentManager fm) {
        super(fm);
        this.enterRecordCallBack = enterRecordCallBack;
        this.source = source;
    }

    @Override
    public int getCount() {
        // Fixed at two to match the two entries in titles and SUBTAB_TAGS, which are indexed by
        // position.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment on every call; any position other than 0 gets the newest list.
        if (position == 0) {
            curFragment = KSongRecommendFragment.newInstance(source, enterRecordCallBack);
        } else {
            curFragment = KaraokeNewestFragment.newInstance(source, enterRecordCallBack);
        }
        return curFragment;
    }

    public void onFragmentShow(int position) {
        // Acts only when the fragment most recently built by getItem is the newest list; if the
        // recommend page was built last, the call does nothing.
        if (position == 1 && (curFragment instanceof KaraokeNewestFragment)) {
            ((KaraokeNewestFragment) curFragment).onFirstShow();
        }
    }
}
