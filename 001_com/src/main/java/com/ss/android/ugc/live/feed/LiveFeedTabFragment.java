/*
 * Hosts the live feed from the live service as a child fragment and relays tab events to it.
 * onViewCreated finds or adds that child under a fixed tag, attaches a scroll listener and
 * subscribes to its tab-change stream. It then fetches the activity-scoped FeedTabViewModel and
 * inflates the pendant. Primary-fragment, visibility-hint and pause/resume callbacks drive
 * showPendant or hidePendant, and pass show, hide and refresh calls to the child when it
 * implements ILiveFeedTabFragment. Every pendant call goes through PendantService keyed by
 * getTabId, and is skipped while the service is null.
 */
package com.ss.android.ugc.live.feed;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.android.livesdk.feed.tab.ILiveFeedTabFragment;
import com.bytedance.android.livesdkproxy.host.LiveSdkHost;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.di.injection.InjectableFragment;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.dialog.FrequencyDialogFactory;
import com.ss.android.ugc.live.dialog.IFrequencyDialogFragment;
import com.ss.android.ugc.live.dialog.LiveGpsFrequencyDialogFragment;
import com.ss.android.ugc.live.dialog.Scene;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.pendant.PendantService;
import com.ss.android.ugc.live.feed.ui.LocationPermissionHelper;
import com.ss.android.ugc.live.main.fragment.PrimaryFragmentListener;
import com.ss.android.ugc.live.main.fragment.TabBottomClickListener;
import com.ss.android.ugc.live.main.fragment.TabTopClickListener;
import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.ss.android.ugc.live.main.tab.viewmodel.FeedTabViewModel;
import com.ss.android.ugc.live.main.tab.viewmodel.TabViewModelFactory;
import com.ss.android.ugc.live.search.v2.model.Word;
import com.ss.android.ugc.live.search.v2.view.FeedSearchBoxView;
import com.ss.android.ugc.live.setting.SettingKeys2;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

public class LiveFeedTabFragment extends InjectableFragment implements ItemTabIdProvider, TabBottomClickListener, PrimaryFragmentListener, TabTopClickListener, FeedSearchBoxView.FlipEndListener {

    /**
     * Null until onViewCreated; the instanceof checks in the callbacks also skip it while it is
     * null.
     */
    Fragment liveFeedFragment;
    /**
     * Set by the primary-fragment callbacks; showPendant only makes the pendant visible while this
     * is true.
     */
    private boolean isPrimary;
    @Inject
    public FeedDataManager feedDataManager;
    @Inject
    public ViewModelProvider.Factory commonFactory;
    @Inject
    public TabViewModelFactory feedTabViewModelFactory;
    protected FeedTabViewModel feedTabViewModel;
    private boolean isFirstShow = true;
    /**
     * Guards gift resource setup so it runs at most once per fragment instance, even if the plugin
     * was absent at the time.
     */
    private boolean giftResourceInitialized;

    /**
     * Read from the arguments in onCreate; stays null when no arguments were set.
     */
    private TabItem tabItem;

    @Inject
    public PendantService pendantService;
    /**
     * Maps vertical scroll deltas to a pendant direction: dy 30 gives 0, dy -30 gives 1, and
     * anything from -20 to 20 does nothing, so small movements don't animate.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (dy > 20) {
                onScrolledUpAndDown(0);
            } else if (dy < -20) {
                onScrolledUpAndDown(1);
            }
        }
    };

    private void hidePendant() {
        this.setPendantVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.hidePendant();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.showPendant();
    }

    @Override
    public long getItemTabId() {
        // Falls back to 4 when no tab item is set, while getTabId falls back to -1 in the same
        // case.
        return tabItem == null ? 4L : tabItem.getId();
    }

    public long getTabId() {
        return tabItem != null ? tabItem.getId() : -1;
    }

    /**
     * Both tab clicks refresh the child feed; nothing happens before the child exists or if it
     * lacks ILiveFeedTabFragment.
     */
    @Override
    public void onTabBottomClick() {
        // 刷新资源解下，feed fragment
        if (liveFeedFragment instanceof ILiveFeedTabFragment) {
            ((ILiveFeedTabFragment) liveFeedFragment).refresh();
        }
    }

    @Override
    public void onTabTopClick() {
        // 刷新资源解下，feed fragment
        if (liveFeedFragment instanceof ILiveFeedTabFragment) {
            ((ILiveFeedTabFragment) liveFeedFragment).refresh();
        }
    }

    /**
     * Visibility is only restored while primary, but onFeedEnd is called on every show, primary or
     * not.
     */
    private void showPendant() {
        if (this.isPrimary) {
            this.setPendantVisibility(View.VISIBLE);
        }

        if (feedDataManager != null) {
            feedDataManager.onFeedEnd();
        }
    }

    /**
     * Hides the pendant regardless of the visibility hint and tells the child it is hidden.
     */
    @Override
    public void onUnsetAsPrimaryFragment() {
        this.isPrimary = false;
        if (liveFeedFragment instanceof ILiveFeedTabFragment) {
            ((ILiveFeedTabFragment) liveFeedFragment).onHide();
        }
        this.setPendantVisibility(View.GONE);
    }

    @Override
    public void onSetAsPrimaryFragment() {
        this.isPrimary = true;
        if (this.isFirstShow) {
            this.isFirstShow = false;
        }

        if (liveFeedFragment instanceof ILiveFeedTabFragment) {
            ((ILiveFeedTabFragment) liveFeedFragment).onShow();
        }

        // Runs only when the setting equals 1; the flag is set before the plugin check, so a
        // missing plugin means no retry later.
        if (SettingKeys2.LIVE_GIFT_DOWNLOAD_TIME_ABC.getValue() == 1 && !giftResourceInitialized) {
            this.giftResourceInitialized = true;
            if (LiveSdkHost.isPluginInstalled()) {
                LiveSdkHost.initGiftResource();
            }
        }

        // Null until onViewCreated, so becoming primary before the view exists skips storing the
        // tab.
        if (feedTabViewModel != null) {
            feedTabViewModel.storeLastShowTab(getTabId());
        }
        this.setPendantVisibility(View.VISIBLE);

    }

    public void onScrolledUpAndDown(int direction) {
        this.animatePendant(direction);
    }

    private void setPendantVisibility(int visibility) {
        if (null != this.pendantService) {
            pendantService.refreshPendantVisibility(getTabId(), visibility);
        }

    }

    private void animatePendant(int direction) {
        if (null != this.pendantService) {
            pendantService.handleActivityEntryAnimation(getTabId(), direction);
        }

    }

    private void inflatePendant(View pendantRoot) {
        if (null != this.pendantService) {
            pendantService.inflatePendantView(getTabId(), pendantRoot);
        }

    }

    /**
     * The tab item goes into the arguments bundle, which the framework keeps across re-creation;
     * onCreate reads it back with TabItem.getItem.
     */
    public static LiveFeedTabFragment newInstance(TabItem item) {
        LiveFeedTabFragment fragment = new LiveFeedTabFragment();
        Bundle args = new Bundle();
        item.storeItem(args);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Forwards the hint to the child after updating the pendant, so the child gets the same
     * visibility as this tab.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            showPendant();
        } else {
            hidePendant();
        }

        if (liveFeedFragment != null) {
            liveFeedFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    /**
     * Shows the location dialog only when IS_I18N is false, location permission is missing and the
     * tab-change item's id equals "492"; if the factory returns null, nothing is shown.
     */
    private void showNearbyDialog(JSONObject lastFeedItem) {
        if (!AppConfig2.IS_I18N && !LocationPermissionHelper.hasLocationPermission(getContext())) {
            if (lastFeedItem != null && "492".equals(lastFeedItem.optString("id"))) {
                IFrequencyDialogFragment dialogFragment = FrequencyDialogFactory.INSTANCE.createFragment(Scene.LIVE_NEARBY, LiveGpsFrequencyDialogFragment.class);
                if (dialogFragment != null) {
                    dialogFragment.show(getFragmentManager());
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The create event is submitted and the live service requested before super.onCreate runs.
        V3Utils.newEvent().putEventType(V3Utils.TYPE.CLICK).putEventBelong(V3Utils.BELONG.LIVE).submit("rd_live_tab_create");
        GraphProvider.combinationGraph().provideIHSLiveService();
        super.onCreate(null);
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.tabItem = TabItem.getItem(bundle);
        }

    }

    /**
     * Logs one trending_words_show event per flipped word, with its list index as words_position,
     * only while this tab is visible and resumed.
     */
    @Override
    public void filpEndWords(List<Word> list) {
        if (getUserVisibleHint() && isResumed()) {
            for (int i = 0; i < list.size(); i++) {
                V3Utils.newEvent(V3Utils.TYPE.SHOW, tabItem.getEvent()).put("group_id", list.get(i).getId()).put("words_content", list.get(i).getWord()).put("words_source", "search_bar_outer").put("words_position", i).submit("trending_words_show");
            }
        }
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        ViewModelProviders.of(this, viewModelFactory);
        // Reusing a child found by tag avoids adding a second copy when the child manager restored
        // it after re-creation.
        liveFeedFragment = getChildFragmentManager().findFragmentByTag("livesdk_livefeedfragment");
        if (liveFeedFragment == null) {
            liveFeedFragment = GraphProvider.combinationGraph().provideIHSLiveService().createLiveFeedFragment();
            // commitAllowingStateLoss lets the add go through even after state has been saved,
            // instead of throwing.
            getChildFragmentManager().beginTransaction().add(R.id.ez1, liveFeedFragment, "livesdk_livefeedfragment").commitAllowingStateLoss();
        }
        if (liveFeedFragment instanceof ILiveFeedTabFragment) {
            ((ILiveFeedTabFragment) liveFeedFragment).addScrollListener(scrollListener);
            // The stream may be null; errors go to an empty handler, so the subscription never
            // passes them on.
            if (((ILiveFeedTabFragment) liveFeedFragment).onLiveFeedTabChange() != null) {
                register(((ILiveFeedTabFragment) liveFeedFragment).onLiveFeedTabChange().subscribe(this::showNearbyDialog, e -> {

                }));
            }
        }

        // Scoped to the activity, so every fragment in it using this factory shares one
        // FeedTabViewModel for the last shown tab.
        feedTabViewModel = ViewModelProviders.of(this.getActivity(), feedTabViewModelFactory).get(FeedTabViewModel.class);
        if (getUserVisibleHint() && feedTabViewModel != null) {
            feedTabViewModel.storeLastShowTab(getTabId());
        }

        // Runs after tabItem is set in onCreate, so the pendant is keyed by the real tab id.
        this.inflatePendant(rootView);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hnf, container, false);
    }

}
