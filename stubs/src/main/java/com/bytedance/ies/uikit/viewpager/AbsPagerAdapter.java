// Stand-in for the uikit library's view-recycling pager adapter (not served by any registry).
package com.bytedance.ies.uikit.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsPagerAdapter extends PagerAdapter {
    protected final Context mContext;
    protected final LayoutInflater mInflater;
    protected final List<View> mScrapViews = new ArrayList<>();

    public AbsPagerAdapter(Context context, LayoutInflater inflater) {
        this.mContext = context;
        this.mInflater = inflater != null ? inflater : LayoutInflater.from(context);
    }

    protected abstract View getView(int position, View convertView, ViewGroup parent);

    protected void unbindView(View view) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View convertView = mScrapViews.isEmpty() ? null : mScrapViews.remove(0);
        View view = getView(position, convertView, container);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        unbindView(view);
        mScrapViews.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
