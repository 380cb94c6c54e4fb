/*
 * Holds the notification screen's shared state: the tab list, the selected tab index, the top
 * banner item and a refresh-and-scroll-to-top signal. Tabs are built once in the constructor, with
 * a fourth trends tab only when the build is not international and a setting flag is on.
 * getEmptyRes maps a tab type to its empty-state layout.
 */
package com.ss.android.ugc.live.notice.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.AppInfo;
import com.ss.android.ugc.live.notice.model.NotificationTab;
import com.ss.android.ugc.live.notice.model.NotificationItem;
import com.ss.android.ugc.live.setting.SettingKeys2;

import java.util.ArrayList;
import java.util.List;

public class NotificationMainViewModel extends RxViewModel {
    private int currentTab;

    private final MutableLiveData<NotificationItem> topBanner = new MutableLiveData<>();
    private final MutableLiveData<Boolean> refreshAndScrollTop = new MutableLiveData<>();

    /**
     * Tab indices run 0 to 2, or 0 to 3 with the trends tab, matching each tab's position in this
     * list.
     */
    private List<NotificationTab> tabs = new ArrayList<>();

    public int getCurrentTab() {
        return currentTab;
    }

    public MutableLiveData<Boolean> getRefreshAndScrollTop() {
        return refreshAndScrollTop;
    }

    public List<NotificationTab> getTabs() {
        return tabs;
    }

    public MutableLiveData<NotificationItem> getTopBanner() {
        return topBanner;
    }

    /**
     * postValue lets any thread trigger the refresh; observers get true on the main thread.
     */
    public void refreshAndScrollTop() {
        refreshAndScrollTop.postValue(true);
    }

    public NotificationMainViewModel() {
        initTabs();
    }

    private void initTabs() {
        tabs.add(new NotificationTab(ResourceUtils.getString(R.string.ilj), 0, "all"));
        tabs.add(new NotificationTab(ResourceUtils.getString(R.string.k4c), 1, "comment"));
        tabs.add(new NotificationTab(ResourceUtils.getString(R.string.k4e), 2, "good"));
        if (!AppInfo.I18N && SettingKeys2.FRIEND_ACTION_HIT_AB.getValue()) {
            tabs.add(new NotificationTab(ResourceUtils.getString(R.string.k4d), 3, "trends"));
        }
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
    }

    /**
     * setValue requires the main thread.
     */
    public void setTopBanner(NotificationItem currentTopBanner) {
        this.topBanner.setValue(currentTopBanner);
    }

    /**
     * Types 1 to 3 each have an empty layout; any other type, including the all tab's 0, returns
     * 0.
     */
    public int getEmptyRes(int type) {
        if (type == 1) {
            return R.layout.hye;
        } else if (type == 2) {
            return R.layout.hyg;
        } else if (type == 3) {
            return R.layout.hyf;
        }
        return 0;
    }
}
