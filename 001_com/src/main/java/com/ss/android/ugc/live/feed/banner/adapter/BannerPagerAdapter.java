/*
 * Supplies banner pages to a ViewPager from an internal list of FeedBanner. When there is more
 * than one banner, it reports Integer.MAX_VALUE pages so the pager can scroll without end, and
 * every position maps to list index position % size. setList replaces the contents and notifies.
 * Because getItemPosition always returns POSITION_NONE, every page is rebuilt after a change.
 * getView reuses a recycled view through the BannerItemViewHolder kept in its tag. destroyItem
 * adds removed views to mScrapViews for reuse.
 */
package com.ss.android.ugc.live.feed.banner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.ies.uikit.viewpager.AbsPagerAdapter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.banner.FeedBanner;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends AbsPagerAdapter {
    private List<FeedBanner> list = new ArrayList<>();
    private String umengType;
    private long feedId = -1;

    public List<FeedBanner> getList() {
        return list;
    }

    public String getUMengType() {
        return umengType;
    }

    @Override
    public int getCount() {
        // With 3 banners this returns MAX_VALUE. With 1 banner it returns 1, so a single banner
        // does not loop. An empty list gives 0.
        return list == null ? 0 : (list.size() > 1 ? Integer.MAX_VALUE : list.size());
    }

    /**
     * The actual number of banners, used for the holder's total and position.
     */
    public int getRealCount() {
        return (list == null || list.isEmpty()) ? 0 : list.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Treats every existing page as changed, so notifyDataSetChanged rebuilds them all.
        return POSITION_NONE;
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list do not reach the
     * pager until setList is called again.
     */
    public void setList(List<FeedBanner> list) {
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * For example, position 7 with 3 banners gives index 1. A negative position or an empty list
     * gives null.
     */
    public FeedBanner getBannerObject(int position) {
        FeedBanner banner = null;
        if (list != null && !list.isEmpty() && position >= 0) {
            int realPosition = position % list.size();
            banner = list.get(realPosition);
        }
        return banner;
    }

    public BannerPagerAdapter(Context context, LayoutInflater mInflater, String umengType) {
        super(context, mInflater);
        this.umengType = umengType;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object != null) {
            View v = (View) object;
            container.removeView(v);
            // The scrap pool is capped at the number of banners.
            if (mScrapViews.size() < list.size()) {
                mScrapViews.add(v);
            }
            unbindView(v);
        }
    }


    @Override
    protected View getView(int position, View convertView, ViewGroup container) {
        View v = convertView;
        BannerItemViewHolder vh;
        if (convertView == null) {
            v = mInflater.inflate(R.layout.hp4, container, false);
            // The adapter's feedId becomes the holder's sourceId, and it is -1 when the
            // three-argument constructor was used.
            vh = new BannerItemViewHolder(v, container.getContext(), umengType, feedId);
            v.setTag(vh);
        } else {
            vh = (BannerItemViewHolder) convertView.getTag();
        }
        // For example, pager position 1000 with 3 banners gives curPosition 1 and total 3.
        vh.setCurPosition(position % getRealCount());
        vh.setTotoalCount(getRealCount());
        if (list != null && !list.isEmpty()) {
            vh.bindContent(list.get(position % list.size()));
        }
        return v;
    }

    public BannerPagerAdapter(Context context, LayoutInflater mInflater, String umengType, long feedId) {
        super(context, mInflater);
        this.umengType = umengType;
        this.feedId = feedId;
    }
}
