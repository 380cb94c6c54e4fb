// Stand-in for the uikit library's view pager that runs right to left in RTL locales (not served by any registry).
package com.bytedance.ies.uikit.rtl;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.ies.uikit.util.RTLUtil;
import com.bytedance.ies.uikit.viewpager.SSViewPager;

import java.util.HashMap;
import java.util.Map;

public class RtlViewPager extends SSViewPager {
    private final Map<OnPageChangeListener, ReversingListener> reversingListeners = new HashMap<>();

    public RtlViewPager(Context context) {
        super(context);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isRtl() {
        return RTLUtil.isAppRTL(getContext());
    }

    private int count() {
        PagerAdapter adapter = super.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    private int reverse(int position) {
        return isRtl() && count() > 0 ? count() - 1 - position : position;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (adapter != null && isRtl()) {
            adapter = new ReversingAdapter(adapter);
        }
        super.setAdapter(adapter);
        if (adapter != null && isRtl()) {
            super.setCurrentItem(count() - 1, false);
        }
    }

    @Override
    public PagerAdapter getAdapter() {
        PagerAdapter adapter = super.getAdapter();
        return adapter instanceof ReversingAdapter ? ((ReversingAdapter) adapter).delegate : adapter;
    }

    @Override
    public int getCurrentItem() {
        return reverse(super.getCurrentItem());
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(reverse(item));
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(reverse(item), smoothScroll);
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        ReversingListener reversing = new ReversingListener(listener);
        reversingListeners.put(listener, reversing);
        super.addOnPageChangeListener(reversing);
    }

    @Override
    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        ReversingListener reversing = reversingListeners.remove(listener);
        super.removeOnPageChangeListener(reversing != null ? reversing : listener);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        super.setOnPageChangeListener(listener == null ? null : new ReversingListener(listener));
    }

    private final class ReversingListener implements OnPageChangeListener {
        private final OnPageChangeListener delegate;

        ReversingListener(OnPageChangeListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (!isRtl()) {
                delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
                return;
            }
            if (positionOffset > 0f) {
                delegate.onPageScrolled(reverse(position + 1), 1f - positionOffset,
                        Math.max(0, getWidth() - positionOffsetPixels));
            } else {
                delegate.onPageScrolled(reverse(position), 0f, 0);
            }
        }

        @Override
        public void onPageSelected(int position) {
            delegate.onPageSelected(reverse(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            delegate.onPageScrollStateChanged(state);
        }
    }

    /** Shows the wrapped adapter's pages in reverse order. */
    private static final class ReversingAdapter extends PagerAdapter {
        final PagerAdapter delegate;

        ReversingAdapter(PagerAdapter delegate) {
            this.delegate = delegate;
            delegate.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    ReversingAdapter.super.notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    ReversingAdapter.super.notifyDataSetChanged();
                }
            });
        }

        private int reverse(int position) {
            return delegate.getCount() - 1 - position;
        }

        @Override
        public int getCount() {
            return delegate.getCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return delegate.isViewFromObject(view, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return delegate.instantiateItem(container, reverse(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            delegate.destroyItem(container, reverse(position), object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            delegate.setPrimaryItem(container, reverse(position), object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            delegate.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            delegate.finishUpdate(container);
        }

        @Override
        public int getItemPosition(Object object) {
            int position = delegate.getItemPosition(object);
            return position >= 0 ? reverse(position) : position;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return delegate.getPageTitle(reverse(position));
        }

        @Override
        public float getPageWidth(int position) {
            return delegate.getPageWidth(reverse(position));
        }

        @Override
        public Parcelable saveState() {
            return delegate.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            delegate.restoreState(state, loader);
        }
    }
}
