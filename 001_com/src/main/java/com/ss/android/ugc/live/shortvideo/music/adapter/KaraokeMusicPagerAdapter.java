/*
 * Pages between two karaoke tabs: a recommended list at position 0 and a newest list at position
 * 1. Both are built with the source string and record callback given to the constructor. The
 * fragment most recently built by getItem is kept in curFragment, and onFragmentShow relies on it
 * to send the first-show signal to the newest tab.
 */
package com.ss.android.ugc.live.shortvideo.music.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.bytedance.ies.uikit.viewpager.FragmentPagerAdapter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.karaok.model.IKaraokFragment;
import com.ss.android.ugc.live.shortvideo.ksong.fragment.KSongRecommendFragment;
import com.ss.android.ugc.live.shortvideo.ksong.fragment.KaraokeNewestFragment;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

public class KaraokeMusicPagerAdapter extends FragmentPagerAdapter {
    /**
     * Index order matches the tabs: "hottest" for position 0 and "newest" for position 1.
     */
    public static final String[] SUBTAB_TAGS = {"hottest", "newest"};
    private String[] titles = new String[] {
            EnvUtils.str(R.string.jlc),
            EnvUtils.str(R.string.jlf)
    };
    private final IKaraokFragment.IEnterRecordCallBack enterRecordCallBack;
    private Fragment curFragment;
    private String source;

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            // Each call creates a new fragment and overwrites curFragment, so it holds whichever
            // page was built last, which is not necessarily the one on screen.
            curFragment = KSongRecommendFragment.newInstance(source, enterRecordCallBack);
        } else {
            curFragment = KaraokeNewestFragment.newInstance(source, enterRecordCallBack);
        }
        return curFragment;
    }

    public void onFragmentShow(int position) {
        switch (position) {
            case 0:
                break;
            case 1:
                // Fires only when the last-built fragment is the newest tab; position 0 and any
                // other position do nothing.
                if (curFragment instanceof KaraokeNewestFragment) {
                    ((KaraokeNewestFragment) curFragment).onFirstShow();
                }
                break;
            default:
                break;
        }
    }

    public KaraokeMusicPagerAdapter(String source, IKaraokFragment.IEnterRecordCallBack callBack, FragmentManager fm) {
        super(fm);
        this.enterRecordCallBack = callBack;
        this.source = source;
    }
}
