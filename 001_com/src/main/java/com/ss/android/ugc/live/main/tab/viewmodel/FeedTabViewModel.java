/*
 * Builds the list of visible feed tabs and tells the UI which tab to select. queryTab takes each
 * list from the repository (cached, then server), drops hidden or invalid items, replaces the
 * whole list with a client config in minor mode, and publishes through tabsSubject only when the
 * comparator sees a change. queryTabSync does the same from the local list right away and then
 * starts queryTab. selectTab turns a tab id into a position: before any list exists it stores
 * pendingTabId for computeDisplayPos to apply later. Login, logout, minor mode changes and switch
 * requests trigger these paths from the constructor.
 */
package com.ss.android.ugc.live.main.tab.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.a.UserExperiment;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.core.tab.TabShowService;
import com.ss.android.ugc.core.tab.TabStrategy;
import com.ss.android.ugc.live.main.tab.data.TabRepository;
import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.ss.android.ugc.live.main.tab.model.TabListComparator;
import com.ss.android.ugc.live.main.tab.switcher.TabSwitcher;
import com.ss.android.ugc.live.minor.control.MinorSidebarCells;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class FeedTabViewModel extends RxViewModel {
    /**
     * A BehaviorSubject so late subscribers get the current list; its value is also the last
     * published list the comparator checks against.
     */
    private BehaviorSubject<List<TabItem>> tabsSubject = BehaviorSubject.create();
    private PublishSubject<Integer> tabPosSubject = PublishSubject.create();
    private TabRepository tabRepository;
    private TabListComparator<TabItem> tabComparator;
    private TabShowService strategyProvider;
    private IUserCenter userCenter;
    private TabStrategy strategy;
    /**
     * -1 means no pending position; pendingTabId uses -1 the same way.
     */
    private int pendingPos = -1;
    private long pendingTabId = -1;
    private List<TabItem> tabs;
    private MutableLiveData<Long> currentTabId = new MutableLiveData<>();
    private MutableLiveData<Boolean> refreshWhenBack = new MutableLiveData<>();
    /**
     * Number of tabs removed by the minor mode swap, subtracted in getLastRealShowPos; for 6 shown
     * tabs and a 4 tab minor config it is 2, and a larger config makes it negative.
     */
    private int hiddenCount = 0;
    private MutableLiveData<Integer> scrollDirect = new MutableLiveData<>();
    private MinorStatusManager minorModeManager;
    private UserExperiment analytics;

    public LiveData<Boolean> getRefreshWhenBack() {
        return refreshWhenBack;
    }

    public FeedTabViewModel(TabRepository tabRepository, TabListComparator<TabItem> comparator,
                            IUserCenter userCenter, TabShowService provider,
                            TabSwitcher switcher, MinorStatusManager minorModeManager,
                            UserExperiment analytics) {
        this.tabRepository = tabRepository;
        this.tabComparator = comparator;
        this.strategyProvider = provider;
        this.userCenter = userCenter;
        this.minorModeManager = minorModeManager;
        // Seeded with -1 so getCurrentTabId never unboxes a null value.
        this.currentTabId.setValue(-1L);
        this.analytics = analytics;

        // Only Login and Logout trigger a reload; other statuses are filtered out.
        register(userCenter.currentUserStateChange()
                .map(changeEvent -> changeEvent.getStatus())
                .filter(status -> status == IUserCenter.Status.Login || status == IUserCenter.Status.Logout)
                .subscribe(user -> queryTab(), throwable -> {
                }));

        register(minorModeManager.minorStatusChanged().subscribe(
                state -> queryTab(), throwable -> {
                }));

        register(switcher.switchTabTop().subscribe((id) -> {
            selectTab(id);
        }, throwable -> {
        }));

    }

    public LiveData<Integer> getScrollDirect() {
        return scrollDirect;
    }

    public LiveData<Long> getTabId() {
        return currentTabId;
    }

    public Observable<List<TabItem>> tabList() {
        return tabsSubject;
    }

    public Observable<Integer> tabPos() {
        return tabPosSubject;
    }

    private TabStrategy getStrategy() {
        if (strategy == null) {
            strategy = strategyProvider.getStrategy();
        }
        return strategy;
    }

    public long getCurrentTabId() {
        return currentTabId.getValue();
    }

    public int getLastRealShowPos() {
        int last = computeDisplayPos();
        // Clamped at 0: position 3 with hiddenCount 2 gives 1, while position 1 with hiddenCount 2
        // gives 0.
        return (last - hiddenCount) >= 0 ? (last - hiddenCount) : 0;
    }

    public boolean isShowFollow() {
        return getStrategy().showFollow();
    }

    public void refreshWhenBack() {
        refreshWhenBack.setValue(true);
    }

    private int computeDisplayPos() {
        // pendingTabId is not reset here, so the selection is attempted again on every call; once
        // tabs exist it sets pendingPos.
        if (pendingTabId != -1) {
            selectTab(pendingTabId);
        }

        int first;
        // Priority is the pending position, then the strategy default when the follow tab is shown
        // (with -1 mapped to 0), then the strategy's first show position.
        if (pendingPos != -1) {
            first = pendingPos;
        } else {
            if (isShowFollow()) {
                int defaultPos = getStrategy().getDefaultPos();
                first = defaultPos == -1 ? 0 : defaultPos;
            } else {
                first = getStrategy().getFirstShowPos();
            }
        }
        return first;
    }

    private boolean hasRecommendTab() {
        boolean has = false;
        // Checks the list already published, not the one being processed.
        List<TabItem> tabs = tabsSubject.getValue();
        if (!Lists.isEmpty(tabs)) {
            for (TabItem item : tabs) {
                if (item != null && !item.isHide() && item.isRecommendItem()) {
                    has = true;
                    break;
                }
            }
        }
        return has;
    }

    public void queryTab() {
        analytics.exposeNewUserCommonParams();
        register(tabRepository
                .getAndUpdateTabList()
                .filter(list -> {
                    // This runs before the empty check and hides recommend items in place, so the
                    // hide flag it sets is seen by the next map.
                    markRecommendHidden(list);
                    return !Lists.isEmpty(list);
                })
                .map(list -> {
                    List<TabItem> shown = new ArrayList<>();
                    for (TabItem item : list) {
                        if (item != null && !item.isHide() && item.isItemValid()) {
                            shown.add(item);
                        }
                    }
                    return shown;
                })
                .map(tabs -> {
                    final List<TabItem> realTabs = filterByMinorMode(tabs);
                    // Set before the change check, so an unchanged list still updates hiddenCount,
                    // and this runs before observeOn, on the thread the repository emits on.
                    hiddenCount = tabs.size() - realTabs.size();
                    return realTabs;
                })
                .filter(newTabs -> !tabComparator.isSame(newTabs, tabsSubject.getValue()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    tabs = list;
                    publishTabs(tabs);
                }, throwable -> {
                }));
    }

    public void queryTabSync() {
        // Can load the local cache on the calling thread; it lets tabs appear at once, and
        // queryTab then refreshes them asynchronously.
        List<TabItem> originTabs = tabRepository.getFeedTabList();
        if (!Lists.isEmpty(originTabs)) {
            List<TabItem> shown = new ArrayList<>();
            for (TabItem item : originTabs) {
                if (item != null && !item.isHide() && item.isItemValid()) {
                    shown.add(item);
                }
            }
            final List<TabItem> realTabs = filterByMinorMode(shown);
            hiddenCount = shown.size() - realTabs.size();
            if (!tabComparator.isSame(realTabs, tabsSubject.getValue())) {
                tabs = realTabs;
                publishTabs(tabs);
            }
        }
        queryTab();
    }

    public void setScrollDirect(Integer newScroll) {
        // postValue, so this may be called from any thread.
        scrollDirect.postValue(newScroll);
    }

    public void storeLastShowTab(long id) {
        getStrategy().storeLastTabId(id);
    }

    private void publishTabs(List<TabItem> list) {
        if (!Lists.isEmpty(list)) {
            notifyRecommendShown(list);
            tabsSubject.onNext(list);
        }
    }

    private List<TabItem> filterByMinorMode(List<TabItem> tabs) {
        final List<TabItem> realTabs;
        final boolean minor = minorModeManager.currentStatusOpen();
        if (minor) {
            // In minor mode the incoming tabs are ignored entirely and the client config is used
            // instead.
            realTabs = MinorSidebarCells.getClientTabConfig();
        } else {
            realTabs = tabs;
        }
        return realTabs;
    }

    public void setCurrentTabId(long id) {
        currentTabId.setValue(id);
    }

    private void selectTab(long id) {
        if (tabs == null) {
            // Applied later by computeDisplayPos once a list has been published.
            pendingTabId = id;
        } else {
            // Each match sets pendingPos and emits, so a duplicated id leaves the last match; an
            // unknown id changes nothing.
            for (int i = 0; i < tabs.size(); i++) {
                TabItem item = tabs.get(i);
                if (item != null && item.getId() == id) {
                    pendingPos = i;
                    tabPosSubject.onNext(i);
                }
            }
        }
    }

    private void markRecommendHidden(List<TabItem> list) {
        if (!Lists.isEmpty(list)) {
            for (TabItem item : list) {
                if (item != null && item.isRecommendItem()) {
                    // The AB group is reported for every recommend item, whether or not it ends up
                    // hidden.
                    analytics.onOldUserGroupGet(item.getAbGroup());
                    // Before any list is published hasRecommendTab is false, so every recommend
                    // item is hidden. The flag is set on the shared TabItem objects, which the
                    // local source also holds.
                    if (!hasRecommendTab()) {
                        item.setHide(true);
                    }
                }
            }
        }
    }

    private void notifyRecommendShown(List<TabItem> list) {
        if (!Lists.isEmpty(list)) {
            for (TabItem item : list) {
                if (item != null && item.isRecommendItem() && !item.isHide()) {
                    // Reported at most once per published list.
                    analytics.onRecommendTabPrepareShow();
                    break;
                }
            }
            if (analytics.oldUserShowRecommendFirst()) {
                if (analytics.matchOldUserGroupA()) {
                    // The next computeDisplayPos then selects the tab whose id is 12.
                    pendingTabId = 12L;
                }
            }
        }
    }
}
