/*
 * Hosts a pager of discovery sub-tabs with a tab strip, and manages webview popups for the
 * discover scene. Subclasses supply a DisSubTabLocateViewModel through onViewCreated and pass tab
 * lists to bindSubTabs. bindSubTabs builds a TabPagerAdapter, takes the start page from the view
 * model, and wires tab clicks, scroll-end logging and page changes. Popup subscriptions are held
 * in popupDisposables: subscribePopups creates them only when Lists.isEmpty holds for that list,
 * and disposePopups disposes them and leaves the list null, so the two calls pair up. enterDetail
 * disposes the popups and sets a flag so that the next onResume subscribes again.
 */
package com.ss.android.ugc.live.feed.discovery;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.di.injection.InjectableFragment;
import com.ss.android.ugc.core.model.popup.PopupScene;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.SSPagerSlidingTabStrip;
import com.ss.android.ugc.live.feed.DetailEntrance;
import com.ss.android.ugc.live.feed.discovery.tabs.TabPagerAdapter;
import com.ss.android.ugc.live.feed.discovery.tabviewmodel.DisSubTabLocateViewModel;
import com.ss.android.ugc.live.main.fragment.TabTopClickListener;
import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.ss.android.ugc.live.main.tab.model.TabListComparator;
import com.ss.android.ugc.live.popup.model.PopupCenter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public abstract class BaseDiscoverFragment extends InjectableFragment implements DetailEntrance {
    @BindView(R.layout.bwz)
    protected ViewPager mViewPager;
    @BindView(R.id.fyl)
    protected SSPagerSlidingTabStrip mPagerTabStrip;
    /**
     * Stays null until the first non-empty list reaches bindSubTabs and is rebuilt whenever a
     * different list arrives, so listeners and subclasses check it before use.
     */
    protected TabPagerAdapter pagerAdapter;
    /**
     * Parent tab whose sub-tabs are paged; subclasses set it, and onPageSelected skips the parent
     * notification while it is null.
     */
    protected TabItem currentTab;
    /**
     * Called from onViewCreated; the result supplies the start index and the tabPos observer used
     * in bindSubTabs.
     */
    protected abstract DisSubTabLocateViewModel provideSubTabLocateViewModel();
    private DisSubTabLocateViewModel subTabLocateViewModel;
    /**
     * Set by enterDetail so that returning from a detail screen resubscribes popups in the next
     * onResume.
     */
    private boolean shouldShowPopups;
    /**
     * Passed to pagerAdapter.isDataSame so that an unchanged tab list does not rebuild the pager.
     */
    @Inject TabListComparator<TabItem> listDiff;

    @Override
    public void enterDetail() {
        // Popups are torn down before the detail screen opens and are restored through the flag in
        // onResume.
        disposePopups();
        shouldShowPopups = true;
    }

    @Override
    public void onDestroyView() {
        disposePopups();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared after one use, so later resumes without another enterDetail do not resubscribe
        // here.
        if (shouldShowPopups) {
            subscribePopups();
            shouldShowPopups = false;
        }
    }

    /**
     * Null or empty means no popup subscription is live; subscribePopups checks this to avoid
     * stacking duplicates.
     */
    private List<Disposable> popupDisposables;

    protected void disposePopups() {
        // Disposables that are already disposed are skipped, and the list is dropped in every
        // case, including when it is null or empty.
        if (popupDisposables != null && popupDisposables.size() > 0) {
            for (Disposable disposable : popupDisposables) {
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        }
        popupDisposables = null;
    }

    @SuppressLint("CheckResult") protected void subscribePopups() {
        // Prevents a second pair of subscriptions while the first pair is still held.
        if (Lists.isEmpty(popupDisposables)) {
            popupDisposables = new ArrayList<>();
            // Discover-scene popups are shown only while this fragment's activity is the one the
            // activity monitor reports as current.
            popupDisposables.add(
                    PopupCenter.inst()
                            .getPopupModel(PopupScene.DISCOVER)
                            .filter(popupModel -> GraphProvider
                                    .combinationGraph()
                                    .activityMonitor()
                                    .currentActivity() == getActivity())
                            .subscribe(model -> PopupCenter.inst().showWebviewPopup(getFragmentManager(), model),
                                    PopupErrorConsumer.INSTANCE));

            // Listens to every popup model and keeps those whose show scene equals the
            // DISCOVER_SUBTAB key followed by the current sub-tab id, so key K with tab id 5
            // matches scene "K5". The pager and adapter are read when each model arrives, not when
            // the subscription is made.
            popupDisposables.add(
                    PopupCenter.inst()
                            .getPopupModel()
                            .filter(popupModel ->
                                    GraphProvider.combinationGraph().activityMonitor().currentActivity() == getActivity())
                            .filter(popupModel ->
                                    TextUtils.equals(PopupScene.DISCOVER_SUBTAB.getKey() + pagerAdapter.getTab(mViewPager.getCurrentItem()).getId(), popupModel.getShowScene()))
                            .subscribe(model -> PopupCenter.inst().showWebviewPopup(getFragmentManager(), model),
                                    SubTabPopupErrorConsumer.INSTANCE));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before bindSubTabs, which calls into subTabLocateViewModel.
        subTabLocateViewModel = provideSubTabLocateViewModel();
    }

    private void setupViewPager(int count) {
        mViewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the tab count, so every sub-tab page is kept once it has been
        // created.
        mViewPager.setOffscreenPageLimit(count);
        mPagerTabStrip.setViewPager(mViewPager);

        mPagerTabStrip.setOnTabClickListener(position -> {
            if (pagerAdapter != null) {
                // The click position is recorded as the adapter's init position first. A click on
                // the tab already shown (position equals getLastMainPos) is then forwarded to the
                // current page as a top click.
                pagerAdapter.setInitPos(position);
                int lastMainPos = pagerAdapter.getLastMainPos();
                if (lastMainPos == position) {
                    Fragment fragment = pagerAdapter.getCurrentFragment();
                    if (fragment instanceof TabTopClickListener) {
                        ((TabTopClickListener) fragment).onTabTopClick();
                    }
                }
            }
        });
        mPagerTabStrip.setOnScrollEndListener(() -> {
            // The slide event is logged only when the strip scrolled for a reason other than a
            // page change.
            if (!mPagerTabStrip.isScrolledByPageChanged()) {
                V3Utils.newEvent(V3Utils.TYPE.OTHER, "", pagerAdapter.getTab(mViewPager.getCurrentItem()).getEvent())
                        .putModule("second_tab").submit("slide_find_tab");
            }
        });

        // The page listener below uses this activity-scoped local rather than the field.
        DisSubTabLocateViewModel subTabLocateViewModel = ViewModelProviders.of(getActivity()).get(DisSubTabLocateViewModel.class);


        mPagerTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                TabItem item = pagerAdapter.getTab(position);

                // 新切换出的 position tab, 作为下次默认start tab的
                subTabLocateViewModel.storeCurrentSelecteDisItemId(item);
                // A parent that implements OnSubTabClickListener receives currentTab's id and the
                // newly selected sub-tab.
                Fragment fragment = getParentFragment();
                if (fragment != null && currentTab != null) {
                    if (fragment instanceof OnSubTabClickListener) {
                        ((OnSubTabClickListener) fragment).onClickSubTab(currentTab.getId(), pagerAdapter.getTab(position));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    protected void bindSubTabs(List<TabItem> tabItemList) {
        // Null or empty lists are ignored, leaving the current pager as it is.
        if (!Lists.isEmpty(tabItemList)) {
            // When listDiff finds the same data, nothing is rebuilt and the existing tabPos
            // observer stays.
            if (pagerAdapter != null && pagerAdapter.isDataSame(listDiff, tabItemList)) {
                return;
            }
            // The start page is the sub-tab the view model remembers for this list.
            int initStartPos = subTabLocateViewModel.getLastDisSubTabIndex(tabItemList);
            pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
            pagerAdapter.setInitPos(initStartPos);
            pagerAdapter.setList(tabItemList);
            setupViewPager(tabItemList.size());
            mViewPager.setCurrentItem(initStartPos);
            // Posted so that the strip slides to the start tab after the pager has been set up.
            mPagerTabStrip.post(() -> mPagerTabStrip.initialTabSlide(initStartPos));
            // Earlier observers are removed so that each rebind leaves one tabPos observer for
            // this fragment.
            subTabLocateViewModel.tabPos().removeObservers(this);
            subTabLocateViewModel.tabPos().observe(this, pos -> {
                // Positions outside 0 to count-1 are dropped. A valid one is posted to the pager,
                // so pos 2 with four tabs selects the third page.
                if (pos < 0 || pos >= pagerAdapter.getCount()) return;
                mViewPager.post(() -> {
                    mViewPager.setCurrentItem(pos);
                });
            });
        }
    }
}
