/*
 * Supplies a view pager with one ready-made fragment per page and takes the page titles from a
 * parallel category list matched by index.
 */
package com.ss.android.ugc.live.tools.edit.view.infosticker.list;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.bytedance.ies.uikit.viewpager.FragmentPagerAdapter;
import com.ss.android.ugc.live.tools.edit.view.infosticker.model.InfoStickerCategory;

import java.util.List;

public class InfoStickerPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<InfoStickerCategory> categories;

    @Override
    public int getCount() {
        // The page count comes only from the fragments, and a null fragment list means zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles tolerate a shorter or missing category list; for example, three fragments and two
        // categories give page 2 an empty title instead of an index error.
        if (categories == null || categories.size() == 0 || position >= categories.size() || position < 0) {
            return "";
        }
        return categories.get(position).getName();
    }

    public InfoStickerPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments, List<InfoStickerCategory> categories) {
        super(fragmentManager);
        this.fragments = fragments;
        this.categories = categories;
    }
}
