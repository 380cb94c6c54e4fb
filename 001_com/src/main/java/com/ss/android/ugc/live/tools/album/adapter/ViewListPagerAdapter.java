/*
 * Pager adapter over a given list of ready-made views. Each page is added to the container when
 * shown and removed when destroyed.
 */
package com.ss.android.ugc.live.tools.album.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.common.utility.collection.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {

    private List<View> views = new ArrayList<>();

    public ViewListPagerAdapter(List<View> views) {
        // Replaces the default empty list, and a null argument makes getCount return 0.
        this.views = views;
    }

    @Override
    public int getCount() {
        return CollectionUtils.isEmpty(views) ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page object is the view itself, so matching is by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping
        // the current ones.
        return POSITION_NONE;
    }
}
