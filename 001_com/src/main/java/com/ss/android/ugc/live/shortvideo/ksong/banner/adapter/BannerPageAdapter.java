/*
 * Feeds banners to a ViewPager as an endless carousel. With two or more banners it reports
 * Integer.MAX_VALUE pages, and each page position is wrapped onto the list with a modulo. Page
 * views are inflated once, given a BannerItemViewHolder kept in the view tag, and put back into
 * mScrapViews when destroyed. setList replaces the contents and makes every page rebind.
 */
package com.ss.android.ugc.live.shortvideo.ksong.banner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.ies.uikit.viewpager.AbsPagerAdapter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.music.model.Banner;

import java.util.ArrayList;
import java.util.List;

public class BannerPageAdapter extends AbsPagerAdapter {

    private List<Banner> mItems = new ArrayList<>();

    private String mUMengType;

    public BannerPageAdapter(Context context, LayoutInflater inflater, String umengType) {
        super(context, inflater);
        mUMengType = umengType;
    }

    public List<Banner> getList() {
        return mItems;
    }

    public String getUMengType() {
        return mUMengType;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object != null) {
            View v = (View) object;
            container.removeView(v);

            // The scrap pool holds at most as many views as there are banners. Any view destroyed
            // beyond that is dropped.
            if (mScrapViews.size() < mItems.size()) {
                mScrapViews.add(v);
            }
            unbindView(v);
        }
    }


    @Override
    public int getCount() {
        if (mItems == null) return 0;
        // Zero or one banner gives the real count, so a single banner does not scroll. More gives
        // a practically unbounded range; for example, with 3 banners, page 7 shows item 7 % 3 = 1.
        return mItems.size() > 1 ? Integer.MAX_VALUE : mItems.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager discard and recreate every page after
        // notifyDataSetChanged, so new list contents never sit behind stale views.
        return POSITION_NONE;
    }

    @Override
    protected View getView(int position, View convertView, ViewGroup container) {
        BannerItemViewHolder holder;
        View view;
        if (convertView == null) {
            view = mInflater.inflate(R.layout.i2z, container, false);
            holder = new BannerItemViewHolder(view, container.getContext(), mUMengType);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (BannerItemViewHolder) view.getTag();
        }

        // With an empty list the view is returned unbound, which also avoids a modulo by zero.
        if (null != mItems && !mItems.isEmpty()) {
            holder.bindContent(mItems.get(position % mItems.size()));
        }
        return view;
    }


    /**
     * The banners are copied into the adapter's own list instead of keeping the caller's
     * reference. Passing null simply clears the banners.
     */
    public void setList(List<Banner> data) {
        mItems.clear();
        if (data != null) {
            mItems.addAll(data);
        }
        notifyDataSetChanged();
    }

    public Banner getBannerObject(int position) {
        if (mItems != null && !mItems.isEmpty()) {
            // A negative position returns null rather than a wrapped index. Otherwise it is
            // wrapped the same way getView does, so the pager's large positions map back onto the
            // list.
            if (position >= 0) {
                position = position % mItems.size();
                return mItems.get(position);
            }
        }
        return null;
    }
}
