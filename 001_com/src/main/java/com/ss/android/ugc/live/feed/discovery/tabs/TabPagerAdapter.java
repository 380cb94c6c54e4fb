/*
 * Feeds a tab list to a fragment pager and tracks which page's fragment is primary. Each page's
 * fragment comes from TabFragmentFactory. Tab ids serve as stable item ids and as the key
 * getItemPosition uses to find a surviving fragment's new index after setList replaces the list.
 * setPrimaryItem forwards to updatePrimaryItem, which keeps a weak reference to the current
 * fragment and tells PrimaryFragmentListener fragments when they gain or lose that role.
 */
package com.ss.android.ugc.live.feed.discovery.tabs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.bytedance.ies.uikit.viewpager.FragmentPagerAdapter;
import com.ss.android.ugc.live.feed.ItemTabIdProvider;
import com.ss.android.ugc.live.feed.TabFragmentFactory;
import com.ss.android.ugc.live.main.fragment.PrimaryFragmentListener;
import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.ss.android.ugc.live.main.tab.model.TabListComparator;

import java.lang.ref.WeakReference;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private List<TabItem> tabs;
    /**
     * Page whose fragment is created with the factory flag set to true, and which re-runs the
     * primary update even when the same position repeats; it is 0 unless passed in or set.
     */
    private int initPos;

    /**
     * Starts at 0, so a first primary call at position 0 is ignored unless initPos is also 0.
     */
    private int lastMainPos;
    /**
     * Weak, so the adapter does not by itself keep a destroyed fragment reachable.
     */
    private WeakReference<Fragment> primaryFragmentRef;

    public int getLastMainPos() {
        return this.lastMainPos;
    }

    @Override
    public int getCount() {
        return tabs != null ? tabs.size() : 0;
    }

    public Fragment getCurrentFragment() {
        return primaryFragmentRef == null ? null : primaryFragmentRef.get();
    }

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setInitPos(int initPos) {
        this.initPos = initPos;
    }

    /**
     * Null or empty input is ignored and the previous list stays in place.
     */
    public void setList(List<TabItem> newTabs) {
        if (newTabs == null || newTabs.isEmpty()) {
            return;
        }
        tabs = newTabs;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return TabFragmentFactory.getFragment(tabs.get(position), position == initPos, null);
    }

    @Override
    public long getItemId(int position) {
        // Example: a tab with id 42 at position 1 gives item id 42 instead of the superclass
        // value.
        return tabs != null && tabs.get(position) != null
                ? tabs.get(position).getId() : super.getItemId(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        TabItem tab = tabs.get(position);
        return tab != null ? tab.getName() : "";
    }

    public TabItem getTab(int position) {

        return tabs != null && position >= 0 && position < tabs.size()
                ? tabs.get(position) : null;
    }

    @Override
    public int getItemPosition(Object object) {
        // Example: with tab ids 10, 20 and 30, a fragment that reports 20 gets position 1. An id
        // that is no longer present, or a fragment that is not an ItemTabIdProvider, gets
        // POSITION_NONE.
        if (object instanceof ItemTabIdProvider) {
            long tabId = ((ItemTabIdProvider) object).getItemTabId();
            int index = -1;
            for (int idx = 0; idx < tabs.size(); idx++) {
                if (tabs.get(idx).getId() == tabId) {
                    index = idx;
                    break;
                }
            }
            if (index != -1) {
                return index;
            }
        }
        return POSITION_NONE;
    }

    public TabPagerAdapter(FragmentManager fm, int initPos) {
        super(fm);
        this.initPos = initPos;
    }

    public boolean isDataSame(TabListComparator<TabItem> comparator, List<TabItem> newTabs) {
        // With no comparator, the lists are reported as different.
        if (comparator == null) {
            return false;
        }
        return comparator.isSame(tabs, newTabs);
    }

    private void updatePrimaryItem(int position, Object object) {
        // Example: with initPos 2, moving from page 1 to page 2 switches the reference, and the
        // old fragment gets onUnset before the new one gets onSet. If the same fragment arrives
        // again, no callbacks fire.
        if (lastMainPos != position || position == initPos) {
            lastMainPos = position;
            if (object == null) {
                primaryFragmentRef = null;
                return;
            }
            Fragment cur = primaryFragmentRef == null ? null : primaryFragmentRef.get();
            if (cur != object) {

                if (cur != null && cur instanceof PrimaryFragmentListener) {
                    ((PrimaryFragmentListener) cur).onUnsetAsPrimaryFragment();
                }
                primaryFragmentRef = new WeakReference<>((Fragment) object);
                if (object instanceof PrimaryFragmentListener) {
                    ((PrimaryFragmentListener) object).onSetAsPrimaryFragment();
                }
            }
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        updatePrimaryItem(position, object);
    }

    public TabPagerAdapter(FragmentManager fm, List<TabItem> tabs, int initPos) {
        super(fm);
        this.tabs = tabs;
        this.initPos = initPos;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        try {
            if (mCurTransaction != null && object instanceof Fragment) {
                mCurTransaction.remove((Fragment) object);
            }
        } catch (Exception e) {
        }
    }
}
