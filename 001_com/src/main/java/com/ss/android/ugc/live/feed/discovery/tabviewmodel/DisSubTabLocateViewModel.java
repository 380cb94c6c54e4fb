/*
 * Remembers which discovery sub-tab was last chosen and publishes the pager position to show.
 * getLastDisSubTabIndex must run first: it keeps the tab list that jumpDisSubTabId later searches,
 * and seeds tabPos with the position of the saved id. Both selections and jumps save the tab id
 * rather than its position, so the saved choice is found again by id in whatever list is passed
 * in.
 */
package com.ss.android.ugc.live.feed.discovery.tabviewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.ss.android.ugc.live.setting2.PreferenceKeys;

import java.util.List;

public class DisSubTabLocateViewModel extends RxViewModel {

    //当前ViewPager -----position
    private MutableLiveData<Integer> tabPositionData = new MutableLiveData<>();
    //DiscoverySubTab列表
    private List<TabItem> tabs;

    public LiveData<Integer> tabPos() {
        return tabPositionData;
    }

    /**
     * 缓存 DiscoverySubTab 的 id
     *
     * @param id 对应 tab 的 id
     */
    private void saveLastDisSubTabIndex(long id) {
        PreferenceKeys.LAST_DIS_SUBTAB_INDEX.setValue(id);
    }

    /**
     * 上次访问的 DiscoverySubTab 的序号
     */
    public int getLastDisSubTabIndex(List<TabItem> tabList) {
        if (tabList == null) {
            return 0;
        }
        // Kept for jumpDisSubTabId; until this runs, tabs is null and every jump finds position 0.
        tabs = tabList;
        int pos = findTabPosition(tabs, PreferenceKeys.LAST_DIS_SUBTAB_INDEX.getValue());
        tabPositionData.setValue(pos);
        return pos;
    }

    /**
     * @param jumpId 跳转跳转subTabid
     */
    public void jumpDisSubTabId(long jumpId) {
        if (jumpId > 0) {
            //缓存
            saveLastDisSubTabIndex(jumpId);
            //查找 tab 位置
            int index = findTabPosition(tabs, jumpId);
            // findTabPosition also returns 0 for an unknown id, so neither a miss nor the first
            // tab moves the pager; e.g. ids [5, 9, 12] with jumpId 9 posts 1, with jumpId 5 posts
            // nothing, though 5 is still saved.
            if (index > 0) {
                //跳转
                tabPositionData.setValue(index);
            }
        }

    }

    public void storeCurrentSelecteDisItemId(TabItem tab) {
        if (tab != null) {
            long id = tab.getId();
            saveLastDisSubTabIndex(id);
        }

    }

    public TabItem getItemTab(int position, List<TabItem> mSubTabs) {
        if (!Lists.isEmpty(mSubTabs) && position >= 0 && position < mSubTabs.size()) {
            return mSubTabs.get(position);
        }
        return null;
    }

    private int findTabPosition(List<TabItem> tabs, long targetId) {
        if (tabs == null) {
            return 0;
        }
        for (int i = 0; i < tabs.size(); i++) {
            TabItem tabItem = tabs.get(i);
            if (tabItem.getId() == targetId) {
                return i;
            }
        }
        // Zero is the fallback both for a null list and for an id that is not present.
        return 0;
    }
}
