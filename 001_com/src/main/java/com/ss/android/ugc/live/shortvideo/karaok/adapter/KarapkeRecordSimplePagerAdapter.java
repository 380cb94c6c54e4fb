/*
 * Serves a fixed list of karaoke record fragments to a pager, one page per list entry.
 */
package com.ss.android.ugc.live.shortvideo.karaok.adapter;

import android.support.v4.app.FragmentManager;

import com.bytedance.common.utility.Lists;
import com.bytedance.ies.uikit.viewpager.FragmentPagerAdapter;
import com.ss.android.ugc.live.shortvideo.karaok.ui.KaraokeRecordBaseFragment;

import java.util.List;

public class KarapkeRecordSimplePagerAdapter extends FragmentPagerAdapter {
    /**
     * The adapter keeps the caller's list reference, so later changes to that list show up in
     * getCount and getItem.
     */
    private final List<KaraokeRecordBaseFragment> fragmentList;

    @Override
    public int getCount() {
        // A null or empty list gives zero pages.
        return Lists.isEmpty(fragmentList) ? 0 : fragmentList.size();
    }

    /**
     * 返回Item
     */
    @Override
    public KaraokeRecordBaseFragment getItem(final int position) {
        // Returns null for an empty list or an out-of-range position instead of throwing.
        if (!Lists.isEmpty(fragmentList)) {
            if (position >= 0 && position < fragmentList.size()) {
                return fragmentList.get(position);
            }
        }
        return null;
    }

    public KarapkeRecordSimplePagerAdapter(final List<KaraokeRecordBaseFragment> fragmentList,
                                           final FragmentManager fm) {
        super(fm);
        this.fragmentList = fragmentList;
    }
}
