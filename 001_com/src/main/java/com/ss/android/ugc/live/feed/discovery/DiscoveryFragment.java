/*
 * Concrete discover fragment: it reads its TabItem from the arguments, subscribes to
 * FeedTabViewModel's tab list, finds the entry with id 17 and hands that entry's sub-tabs to
 * bindSubTabs. It also runs a search box inside an AppBarLayout, records whether the bar is
 * expanded, collapsed or in between, and starts or stops the box's word flipping to match.
 * Visibility is handled through setUserVisibleHint, which the primary-fragment callbacks call.
 * Popups are subscribed and disposed from onStart, onStop and the primary callbacks, and top,
 * bottom and primary events are forwarded to the current sub-tab fragment.
 */
package com.ss.android.ugc.live.feed.discovery;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.feed.ItemTabIdProvider;
import com.ss.android.ugc.live.feed.discovery.tabviewmodel.DisSubTabLocateViewModel;
import com.ss.android.ugc.live.feed.util.SearchBoxUtils;
import com.ss.android.ugc.live.main.fragment.PrimaryFragmentListener;
import com.ss.android.ugc.live.main.fragment.TabBottomClickListener;
import com.ss.android.ugc.live.main.fragment.TabTopClickListener;
import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.ss.android.ugc.live.main.tab.viewmodel.FeedTabViewModel;
import com.ss.android.ugc.live.main.tab.viewmodel.TabViewModelFactory;
import com.ss.android.ugc.live.search.SearchActivity;
import com.ss.android.ugc.live.search.v2.SearchBoxWordManager;
import com.ss.android.ugc.live.search.v2.model.Word;
import com.ss.android.ugc.live.search.v2.view.FeedSearchBoxView;
import com.ss.android.ugc.live.search.viewmodel.SearchBoxViewModel;
import com.ss.android.ugc.live.setting2.PreferenceKeys;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

public class DiscoveryFragment extends BaseDiscoverFragment implements ItemTabIdProvider, TabBottomClickListener,
        PrimaryFragmentListener, TabTopClickListener, FeedSearchBoxView.FlipEndListener{

    /**
     * Factory for the activity-scoped FeedTabViewModel obtained in onViewCreated.
     */
    @Inject TabViewModelFactory feedTabViewModelFactory;
    @Inject SearchBoxWordManager feedSearchProvider;

    @BindView(R.layout.hed)
    AppBarLayout appBarLayout;
    @BindView(R.layout.i11)
    FeedSearchBoxView feedSearchBoxView;

    private FeedTabViewModel feedTabViewModel;
    /**
     * Makes subscribeFeedTabs run once per instance, although both onViewCreated and
     * onSetAsPrimaryFragment call it.
     */
    private boolean tabListSubscribed;
    /**
     * Result of SearchBoxUtils.showSearchBox; while it is false, visibility changes leave the
     * flipper alone.
     */
    private boolean searchBoxShown;
    // 1: app bar fully expanded, 2: fully collapsed, 0: in between
    public int searchBoxState;
    /**
     * Created in setupSearchBox and null until then, which onSetAsPrimaryFragment checks.
     */
    public SearchBoxViewModel searchBoxViewModel;

    @Override
    protected DisSubTabLocateViewModel provideSubTabLocateViewModel() {
        return ViewModelProviders.of(getActivity()).get(DisSubTabLocateViewModel.class);
    }

    @Override
    public long getItemTabId() {
        // -1 means no tab has been set yet.
        return currentTab != null ? currentTab.getId() : -1L;
    }

    @Override
    public void onTabBottomClick() {
        if (pagerAdapter != null) {
            Fragment fragment = pagerAdapter.getCurrentFragment();
            if (fragment instanceof TabBottomClickListener) {
                ((TabBottomClickListener) fragment).onTabBottomClick();
            }
        }
    }

    @Override
    public void onTabTopClick() {
        if (pagerAdapter != null) {
            Fragment fragment = pagerAdapter.getCurrentFragment();
            if (fragment instanceof TabTopClickListener) {
                ((TabTopClickListener) fragment).onTabTopClick();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Together with setUserVisibleHint, this ensures the default sub-tab is dispatched once
        // the fragment is both visible and resumed.
        dispatchDefaultSubTab(getUserVisibleHint(), true);
    }


    @Override
    public void onStart() {
        super.onStart();
        if (getUserVisibleHint()) {
            subscribePopups();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getUserVisibleHint()) {
            disposePopups();

        }
    }

    @Override
    public void onUnsetAsPrimaryFragment() {
        if (pagerAdapter != null) {
            // The hint is cleared only when a pager exists, which also stops the search-box
            // flipping before the child is told.
            setUserVisibleHint(false);
            Fragment fragment = pagerAdapter.getCurrentFragment();
            if (fragment instanceof PrimaryFragmentListener) {
                ((PrimaryFragmentListener) fragment).onUnsetAsPrimaryFragment();
            }
            disposePopups();
        }
    }

    private String getCurrentTabEvent() {
        // The pager position indexes currentTab's sub-tabs, the list that selectDiscoverTab gave
        // to bindSubTabs.
        return currentTab.getSubTabs().get(mViewPager.getCurrentItem()).getEvent();
    }

    private void subscribeFeedTabs() {
        // feedTabViewModel is set in onViewCreated, so a call made before the view exists does
        // nothing and leaves the flag clear for a later try.
        if (feedTabViewModel != null && !tabListSubscribed) {
            tabListSubscribed = true;
            register(feedTabViewModel.tabList()
                    .subscribe(tabItems -> {
                        // Each emission selects the discover entry again, and bindSubTabs skips a
                        // list that equals the current one.
                        selectDiscoverTab(tabItems);
                    }, TabListErrorConsumer.INSTANCE));
            setupSearchBox();
        }
    }

    private void setupSearchBox() {
        // Words are fetched and the click handler is set only when the helper reports the box as
        // shown; the offset listener below is added either way.
        searchBoxShown = SearchBoxUtils.showSearchBox(appBarLayout, 3);
        if(searchBoxShown) {
            // Starts a fetch whose results arrive through getFeedSearchBoxWord, which is observed
            // on the main thread because bind updates views.
            feedSearchProvider.queryFeedSearchBoxText();
            register(feedSearchProvider.getFeedSearchBoxWord()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(words -> {
                        feedSearchBoxView.bind(words);
                    }, SearchWordErrorConsumer.INSTANCE));

            feedSearchBoxView.setClickListener(words -> {
                // International builds open SearchActivity with the current sub-tab event. Other
                // builds route to the v2 search results with the clicked words and log
                // search_enter.
                if (AppConfig2.IS_I18N) {
                    SearchActivity.start(getContext(), getCurrentTabEvent(), "search",
                            getCurrentTabEvent(), "frame");
                } else {
                    SmartRouter.buildRoute(getContext(), "//search/result/v2")
                            .withParam("enter_from", getCurrentTabEvent())
                            .withParam("search_word", (Serializable) words)
                            .open();

                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.FUNCTION, getCurrentTabEvent())
                            .putModule("search")
                            .put("module_type", "frame")
                            .submit("search_enter");
                }
            });
        }
        // Activity-scoped, obtained through the injected viewModelFactory.
        searchBoxViewModel =  ViewModelProviders.of(getActivity(),viewModelFactory).get(SearchBoxViewModel.class);
        //监听搜索框变化
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Offsets that arrive while the fragment is hidden are ignored, so searchBoxState
                // keeps its last visible value.
                if (getUserVisibleHint()) {
                    // Offset 0 means the bar is fully expanded: the icon value is 0, the state
                    // becomes 1, and flipping runs.
                    if (i == 0) {
                        searchBoxViewModel.showOrHideIcon(0.0f);
                        searchBoxState = 1;
                        if (feedSearchBoxView != null) {
                            feedSearchBoxView.startFlipping();
                        }
                    } else {
                        // Otherwise the value is the collapsed fraction. With a scroll range of
                        // 300, offset -150 gives 0.5 and state 0, and offset -300 gives 1.0 and
                        // state 2, which also stops flipping.
                        searchBoxViewModel.showOrHideIcon(Math.abs(i) / (float)appBarLayout.getTotalScrollRange());
                        searchBoxState = (Math.abs(i) >= appBarLayout.getTotalScrollRange()) ?
                                2 : 0;
                        if (feedSearchBoxView != null) {
                            feedSearchBoxView.stopFlipping();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onSetAsPrimaryFragment() {
        // Marking the fragment visible first stores the last shown tab and may dispatch the
        // default sub-tab before the tab list is subscribed.
        setUserVisibleHint(true);
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "tab_click", "").submit("find_enter");
        subscribeFeedTabs();
        if (pagerAdapter != null) {
            Fragment fragment = pagerAdapter.getCurrentFragment();
            if (fragment instanceof PrimaryFragmentListener) {
                ((PrimaryFragmentListener) fragment).onSetAsPrimaryFragment();
            }
        }
        if(searchBoxViewModel != null) {
            // The icon value is 1.0 unless the bar is visible and fully expanded: state 2 gives
            // 1.0, and state 1 with a visible bar gives 0.0.
            searchBoxViewModel.showOrHideIcon(
                    (appBarLayout == null || appBarLayout.getVisibility() != View.VISIBLE)
                            || searchBoxState != 1 ? 1.0f: 0.0f);
        }
        // subscribePopups skips its work when popups are already live, for example after onStart.
        subscribePopups();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public static Fragment newInst(TabItem item) {
        Bundle bundle = new Bundle();
        // The tab is stored in the arguments, and onViewCreated reads it back into currentTab.
        item.storeItem(bundle);

        Fragment feedTabFragment = new DiscoveryFragment();
        feedTabFragment.setArguments(bundle);
        return feedTabFragment;
    }

    private void selectDiscoverTab(List<TabItem> tabItems) {
        TabItem item = null;
        // 17 is the id of the discover tab
        for (TabItem value : tabItems) {
            if (value.getId() == 17L) {
                item = value;
                break;
            }
        }
        // If no entry has that id, currentTab and the pager are left untouched.
        if (item != null) {
            currentTab = item;
            bindSubTabs(currentTab.getSubTabs());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Needs feedTabViewModel, which is set in onViewCreated, whenever currentTab is
            // non-null.
            if (currentTab != null) {
                feedTabViewModel.storeLastShowTab(currentTab.getId());
            }
            // Takes effect only when the fragment is also resumed; onResume supplies the other
            // half of that check.
            dispatchDefaultSubTab(isVisibleToUser, isResumed());
        }

        // Becoming visible restarts flipping only when the bar is fully expanded, and becoming
        // hidden always stops it.
        if (feedSearchBoxView != null && searchBoxShown) {
            if (isVisibleToUser) {
                if (searchBoxState == 1) {
                    feedSearchBoxView.startFlipping();
                }
            } else {
                feedSearchBoxView.stopFlipping();
            }
        }
    }

    @Override
    public void filpEndWords(List<Word> words) {
        // While the fragment is visible and resumed, one trending_words_show event is logged per
        // word with its index as words_position, so three words give positions 0, 1 and 2.
        if (getUserVisibleHint() && isResumed()) {
            for (int i = 0; i < words.size(); i++) {
                V3Utils.newEvent(V3Utils.TYPE.SHOW, getCurrentTabEvent())
                        .put("group_id", words.get(i).getId())
                        .put("words_content", words.get(i).getWord())
                        .put("words_source", "search_bar_outer")
                        .put("words_position", i)
                        .submit("trending_words_show");
            }
        }

    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        feedTabViewModel = ViewModelProviders.of(getActivity(), feedTabViewModelFactory).get(FeedTabViewModel.class);
        // Only a visible instance subscribes here; others wait for onSetAsPrimaryFragment.
        if (getUserVisibleHint()) {
            subscribeFeedTabs();
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The tab taken from the arguments is replaced later by the id-17 entry from the tab
            // list.
            currentTab = TabItem.getItem(bundle);
        }

        // Registers this fragment to receive filpEndWords callbacks.
        feedSearchBoxView.setListenerWeakReference(this);
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        // super receives null rather than the saved state.
        super.onCreate(null);
    }

    private void dispatchDefaultSubTab(boolean isVisibleToUser, boolean isResumed) {
        // Both conditions must hold, so the method can be reached from either onResume or
        // setUserVisibleHint, whichever happens last.
        if (!isVisibleToUser || !isResumed) return;

        // The preference is set true before the parent is told, so the parent hears about the
        // default sub-tab at most once while that stored value lasts.
        if (PreferenceKeys.HAS_IN_DIS_TAB_NEW.getValue()) {
            return;
        }
        if (currentTab != null) {
            PreferenceKeys.HAS_IN_DIS_TAB_NEW.setValue(true);
            DisSubTabLocateViewModel subTabLocateViewModel = ViewModelProviders.of(getActivity()).get(DisSubTabLocateViewModel.class);
            // The remembered sub-tab index is resolved against currentTab's sub-tabs, and the
            // parent is sent the matching sub-tab through onClickSubTab.
            int index = subTabLocateViewModel.getLastDisSubTabIndex(currentTab.getSubTabs());
            Fragment fragment = getParentFragment();
            if (fragment != null && currentTab != null) {
                if (fragment instanceof OnSubTabClickListener) {
                    ((OnSubTabClickListener) fragment).onClickSubTab(currentTab.getId(), subTabLocateViewModel.getItemTab(index, currentTab.getSubTabs()));
                }
            }
        }
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with no parent and then binds the view fields; the inflater comes from
        // DiscoverInflaterProvider, not from the one passed in.
        View view = DiscoverInflaterProvider.createLayoutInflater(getActivity()).inflate(R.layout.hl7, null);
        ButterKnife.bind(this, view);
        return view;
    }
}
