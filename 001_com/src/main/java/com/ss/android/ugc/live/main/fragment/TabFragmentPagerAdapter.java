/*
 * Feeds a ViewPager with one page per TabItem. Each page is built through TabFragmentFactory and
 * wrapped in a one-draw fragment, on top of the tag-based attach and detach logic in
 * BaseFragmentPagerAdapter. Tab ids serve as item ids, so a page's fragment tag follows its tab
 * rather than its index. getItemPosition maps pages back to their tab's current index after
 * setList. The primary page is held weakly and told through PrimaryFragmentListener when it gains
 * or loses that role.
 */
package com.ss.android.ugc.live.main.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.live.detail.DetailFragments;
import com.ss.android.ugc.live.feed.ItemTabIdProvider;
import com.ss.android.ugc.live.feed.TabFragmentFactory;
import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.ss.android.ugc.live.setting.SettingKeys;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

public class TabFragmentPagerAdapter extends BaseFragmentPagerAdapter  {

    private List<TabItem> tabs;
    private int initPos;
    /**
     * A weak reference does not keep a destroyed page alive, so getCurrentFragment returns null
     * once the fragment has been collected.
     */
    private WeakReference<Fragment> primaryFragmentRef;
    private ViewPager viewPager;
    /**
     * Starts at 0, which matters for the early return in updatePrimaryFragment.
     */
    private int primaryPosition;

    @Override
    public int getCount() {
        return tabs != null ? tabs.size() : 0;
    }

    public Fragment getCurrentFragment() {
        return primaryFragmentRef == null? null : primaryFragmentRef.get();
    }

    public void setInitPos(int initPos) {
        this.initPos = initPos;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setList(List<TabItem> tabs) {
        // A null or empty list is ignored, which keeps the previous tabs and skips the refresh.
        if (tabs != null && !tabs.isEmpty()) {
            this.tabs = tabs;
            notifyDataSetChanged();
        }
    }

    public TabItem getTab(int position) {
        return tabs != null && position >= 0 && position < tabs.size()? tabs.get(position) : null;
    }

    /**
     * Linear scan that returns the first tab whose id matches, or null when tabs is null or no tab
     * matches.
     */
    public TabItem findTabById(long tabId) {
        if(tabs != null) {
            Iterator iterator = tabs.iterator();

            TabItem tab;
            do {
                if(!iterator.hasNext()) {
                    return null;
                }

                tab = (TabItem)iterator.next();
            } while(tab.getId() != tabId);

            return tab;
        } else {
            return null;
        }
    }


    public TabFragmentPagerAdapter(FragmentManager fm, List<TabItem> tabs, int initPos) {
        super(fm);
        this.tabs = tabs;
        this.initPos = initPos;
    }

    public Fragment getItem(int position) {
        // Only the page at initPos is built as initialized; for example, with initPos 2 only the
        // third page gets true.
        boolean inited = position == this.initPos;
        int index = position;
        Fragment fragment = TabFragmentFactory.getFragment(this.tabs.get(index), inited, this.viewPager);
        // The factory's fragment is never returned directly. A DetailFragments result is wrapped
        // in a recommend fragment, and anything else is wrapped in a bottom-nav fragment.
        return (fragment instanceof DetailFragments) ? com.ss.android.ugc.live.feed.onedraw.ui.OneDrawRecommendFragment.Companion.newInst(fragment) : com.ss.android.ugc.live.feed.onedraw.ui.OneDrawBottomNavFragment.Companion.newInst(fragment);
    }

    public long getItemId(int position) {
        // A valid tab's id becomes the item id, so the tag reads
        // android:switcher:<containerId>:<tabId>. An out-of-range position or a null tab falls
        // back to the position.
        return this.tabs != null && position >= 0 && position < this.tabs.size() && this.tabs.get(position) != null ? this.tabs.get(position).getId() : super.getItemId(position);
    }

    /**
     * Lets pages survive reordering. If tabs go from [A, B] to [B, A], A's page reports position 1
     * and is moved rather than rebuilt. A page without a tab id, or whose tab is gone, gets
     * POSITION_NONE, and the pager destroys it.
     */
    public int getItemPosition(Object object) {
        if (object instanceof ItemTabIdProvider) {
            long tabId = ((ItemTabIdProvider) object).getItemTabId();
            int pos = -1;

            for (int i = 0; i < tabs.size(); i++) {
                if (tabs.get(i).getId() == tabId) {
                    pos = i;
                    break;
                }
            }

            if (pos != -1) {

                return pos;
            }
        }

        return POSITION_NONE;
    }

    public CharSequence getPageTitle(int position) {
        TabItem tab = this.tabs.get(position);
        String name = tab != null ? tab.getName() : "";
        // Outside I18N builds, names longer than four characters are cut to their first four; a
        // null tab yields an empty title.
        return !AppConfig2.IS_I18N && (name.length() > 4) ? name.substring(0, 4) : name;
    }

    @Override
    protected int getItemKey(Fragment fragment, int position) {
        // With the feed-tab option on, itemTags is keyed by the fragment's tab id instead of its
        // position, so the stored tag stays with the tab when its index changes.
        if (fragment instanceof ItemTabIdProvider && SettingKeys.ENABLE_FEED_TAB_OPT.getValue()) {
            return (int) ((ItemTabIdProvider) fragment).getItemTabId();
        }
        return super.getItemKey(fragment, position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The base call runs first, so tagging and visibility hints are already updated before the
        // listener callbacks fire.
        super.setPrimaryItem(container, position, object);
        updatePrimaryFragment(position, object);
    }

    private void updatePrimaryFragment(int position, Object object) {
        // A repeated position returns early, except at initPos. Because primaryPosition starts at
        // 0, a first call for position 0 with initPos 1 returns here and records no current
        // fragment.
        if (primaryPosition == position && position != initPos) {
            return;
        }
        primaryPosition = position;
        // A null page clears the reference without calling onUnsetAsPrimaryFragment on the old
        // one.
        if (object == null) {
            primaryFragmentRef = null;
            return;
        }
        Object old = primaryFragmentRef != null ? primaryFragmentRef.get() : null;
        // The same fragment arriving again skips both callbacks, so listeners are not notified
        // twice.
        if (old == object) {
            return;
        }
        // The old page is notified before the new one, so the unset callback always precedes the
        // set callback.
        if (old != null && old instanceof PrimaryFragmentListener) {
            ((PrimaryFragmentListener) old).onUnsetAsPrimaryFragment();
        }
        primaryFragmentRef = new WeakReference<>((Fragment) object);
        if (object instanceof PrimaryFragmentListener) {
            ((PrimaryFragmentListener) object).onSetAsPrimaryFragment();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The base call queues a detach in the pending transaction, and the remove below joins
        // that same transaction.
        super.destroyItem(container, position, object);

        // Also remove the detached fragment in the pending transaction
        if (object instanceof Fragment) {
            try {
                Fragment f = (Fragment) object;
                // Removing the fragment as well means it leaves the FragmentManager when
                // finishUpdate commits. A later instantiateItem then finds no fragment under that
                // tag, and getItem builds a fresh one.
                if (currentTransaction != null) {
                    currentTransaction.remove(f);
                }
            } catch (Exception e) {
            }
        }
    }
}
