/*
 * Serves a fixed list of record fragments to a ViewPager. The page count comes from the list size,
 * and a position outside the list yields a null fragment instead of an exception.
 */
package com.ss.android.ugc.live.shortvideo.ve.adapter;

import android.support.v4.app.FragmentManager;

import com.bytedance.common.utility.Lists;
import com.bytedance.ies.uikit.viewpager.FragmentPagerAdapter;
import com.ss.android.ugc.live.shortvideo.ve.fragment.NewKaraokeRecordBaseFragment;

import java.util.List;

public class NewKaraokeRecordSimplePagerAdapter extends FragmentPagerAdapter {
    /**
     * The list is stored as the reference passed in, so the adapter sees whatever that list object
     * holds.
     */
    private final List<NewKaraokeRecordBaseFragment> fragmentList;

    public NewKaraokeRecordSimplePagerAdapter(List<NewKaraokeRecordBaseFragment> fragmentList,
                                              FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragmentList = fragmentList;
    }

    @Override
    public NewKaraokeRecordBaseFragment getItem(int position) {
        NewKaraokeRecordBaseFragment fragment = null;
        // An empty or null list, a negative position, or a position at or beyond size() falls
        // through and returns null.
        if (!Lists.isEmpty(fragmentList) && position >= 0 && position < fragmentList.size()) {
            fragment = fragmentList.get(position);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // A null or empty list gives a count of 0.
        return Lists.isEmpty(fragmentList) ? 0 : fragmentList.size();
    }

}
