/*
 * Feeds a list of FeedBanner items to a ViewPager through AbsPagerAdapter as an endless carousel.
 * With two or more banners it reports Integer.MAX_VALUE pages and maps each page position back
 * onto the list with a modulo. setList refills the adapter's own list and forces a full refresh.
 * getView inflates or reuses a page view that keeps a BannerItemViewHolder in its tag, and
 * destroyItem returns removed views to the inherited scrap pool, capped at the banner count.
 */
package com.ss.android.ugc.live.wallet.ui;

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
    /**
     * setList clears and refills this same list instead of replacing it, and getList hands out
     * this reference directly.
     */
    private List<FeedBanner> banners = new ArrayList<>();

    public BannerPagerAdapter(Context context, LayoutInflater inflator) {
        super(context, inflator);
    }

    @Override
    public int getCount() {
        if (banners == null) {
            return 0;
        } else {
            // One banner gives exactly one page, so there is no wrapping. Three banners report
            // Integer.MAX_VALUE pages, and positions wrap through the modulo below.
            return banners.size() > 1 ? Integer.MAX_VALUE : banners.size();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged rebuild every page, so new content
        // from setList appears.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object != null) {
            View view = (View) object;
            container.removeView(view);
            // The scrap pool never grows beyond the number of banners.
            if (mScrapViews.size() < banners.size()) {
                mScrapViews.add(view);
            }
            unbindView(view);
        }
    }

    public void setList(List<FeedBanner> banners) {
        this.banners.clear();
        if (banners != null) {
            this.banners.addAll(banners);
        }
        notifyDataSetChanged();
    }

    public List<FeedBanner> getList() {
        return banners;
    }

    public FeedBanner getBannerObject(int position) {
        if (banners == null || banners.isEmpty() || position < 0) {
            return null;
        }
        // With 3 banners, page 7 maps to banner 7 % 3 = 1. Negative positions give null.
        return banners.get(position % banners.size());
    }

    @Override
    protected View getView(int position, View reuseView, ViewGroup container) {
        BannerItemViewHolder holder = null;
        if (reuseView == null) {
            reuseView = mInflater.inflate(R.layout.hp4, container, false);
            holder = new BannerItemViewHolder(reuseView, container.getContext());
            reuseView.setTag(holder);
        } else {
            holder = (BannerItemViewHolder) reuseView.getTag();
        }
        if (banners != null && !banners.isEmpty()) {
            holder.bindContent(banners.get(position % banners.size()));
        }
        return reuseView;
    }
}
