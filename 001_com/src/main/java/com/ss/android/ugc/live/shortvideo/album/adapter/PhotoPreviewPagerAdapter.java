/*
 * Serves a fixed list of prebuilt page Views to a ViewPager, attaching each one to the container
 * when it is shown and detaching it when it is destroyed.
 */
package com.ss.android.ugc.live.shortvideo.album.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.common.utility.collection.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoPreviewPagerAdapter extends PagerAdapter {
    private List<View> viewList = new ArrayList<>();

    public PhotoPreviewPagerAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        // A null or empty list yields no pages.
        return CollectionUtils.isEmpty(viewList) ? 0 : viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager drop and re-create every page on
        // notifyDataSetChanged instead of keeping existing ones.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The View itself serves as the page key, which is why isViewFromObject compares by
        // identity.
        container.addView(viewList.get(position));
        return viewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
