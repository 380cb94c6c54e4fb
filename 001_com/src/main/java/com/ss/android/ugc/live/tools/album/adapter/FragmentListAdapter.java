/*
 * Serves a fixed list of fragments as pager pages. A null or empty list yields zero pages.
 */
package com.ss.android.ugc.live.tools.album.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bytedance.common.utility.Lists;

import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return Lists.isEmpty(fragments) ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        // An index past the end gives null rather than throwing.
        if (!Lists.isEmpty(fragments) && i < fragments.size()) {
            return fragments.get(i);
        }
        return null;
    }
}
