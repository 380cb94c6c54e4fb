/*
 * Shows one notification tab as a pull-to-refresh list. onCreateView inflates and binds the views,
 * then onViewCreated subscribes to login and logout events and runs initView. initView reads the
 * tab from the arguments, gets view models at activity, parent-fragment and fragment scope, and
 * wires the adapter, observers and listeners. The first load is lazy: fetchIfNeeded runs from both
 * setUserVisibleHint and initView, needs a view model and visibility, and the dataFetched flag
 * limits it to a single first fetch. Audio from the activity-scoped AudioPlayViewModel is stopped
 * on pause or when the tab is hidden, and released with the view.
 */
package com.ss.android.ugc.live.notice.ui;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ALogWrapper;
import com.ss.android.ugc.core.analytics.MonitorManager;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.Injectable;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.di.injection.InjectableFragment;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.nav.RedPointKeys;
import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.core.qualitystat.FpsReporter;
import com.ss.android.ugc.core.qualitystat.FpsSceneDef;
import com.ss.android.ugc.core.qualitystat.UserStatHelper;
import com.ss.android.ugc.core.utils.ObjectUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.detail.comment.vm.AudioPlayViewModel;
import com.ss.android.ugc.live.detail.stat.FeedStatReporter;
import com.ss.android.ugc.live.main.MainActivity;
import com.ss.android.ugc.live.notice.model.NotificationTab;
import com.ss.android.ugc.live.notice.redpoint.vm.NoticeCountViewModel;
import com.ss.android.ugc.live.notice.viewmodel.NotificationMainViewModel;
import com.ss.android.ugc.live.notice.viewmodel.NotificationViewModel;
import com.ss.android.ugc.live.notice.viewmodel.NotificationViewModelFactory;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene.Notice;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

public class NotificationSingleFragment extends InjectableFragment implements Injectable {

    /**
     * Factory for the fragment-scoped NotificationViewModel that owns this tab's list data.
     */
    @Inject
    NotificationViewModelFactory notificationViewModelFactory;
    /**
     * Factory for activity-scoped view models: AudioPlayViewModel and, under MainActivity,
     * NoticeCountViewModel.
     */
    @Inject
    ViewModelProvider.Factory activityViewModelFactory;
    @Inject
    IUserCenter userCenter;
    @BindView(2131496040)
    RecyclerView recyclerView;
    @BindView(2131496043)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Injected adapter; initView registers adapterDataObserver on it and onDestroyView unregisters
     * it.
     */
    @Inject
    NotificationAdapter adapter;
    /**
     * Builds NotificationMainViewModel scoped to the parent fragment, so this fragment must be
     * hosted inside another fragment.
     */
    @Inject
    ViewModelProvider.Factory parentViewModelFactory;
    NotificationMainViewModel notificationMainViewModel;
    NotificationViewModel notificationViewModel;
    /**
     * Stays null when the host activity is not MainActivity; every use checks for null.
     */
    NoticeCountViewModel noticeCountViewModel;
    private AudioPlayViewModel audioPlayViewModel;
    /**
     * Stays 0 when no tab argument is given; tab 0 alone forwards top banners and clears the
     * message red points.
     */
    private int tabId;
    private NotificationTab tab;
    /**
     * Only fetchIfNeeded sets this to true; refresh does nothing until then.
     */
    private boolean dataFetched;
    /**
     * Last value passed to setUserVisibleHint; it gates the first fetch in initView and
     * refresh-stat reporting.
     */
    private boolean visibleToUser;

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers onPause arriving before initView has created the audio view model.
        if (audioPlayViewModel != null) {
            audioPlayViewModel.stop();
        }
    }

    public void refresh() {
        // A refresh before the first fetch is ignored, so a pull or login event on a tab never
        // shown does not load it.
        if (dataFetched && notificationViewModel != null) {
            notificationViewModel.refresh();
        }
    }

    /**
     * Either caller may run first. If the hint arrives before the view exists, the view model is
     * null and nothing happens; initView then sees visibleToUser true and fetches.
     */
    private void fetchIfNeeded() {
        if (notificationViewModel != null && !dataFetched) {
            notificationViewModel.fetch(tabId);
            dataFetched = true;
        }
    }

    @Override
    public void onDestroyView() {
        // Removes the observer before the view goes, so inserts into the injected adapter no
        // longer post scrolls to this fragment's recycler view.
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
        super.onDestroyView();
        if (audioPlayViewModel != null) {
            audioPlayViewModel.release();
        }
    }

    /**
     * Returns null unless the host activity is a MainActivity.
     */
    protected NoticeCountViewModel getNoticeCountViewModel() {
        return getActivity() != null && getActivity() instanceof MainActivity ?
                ViewModelProviders.of(getActivity(), activityViewModelFactory)
                        .get(NoticeCountViewModel.class) : null;
    }

    private void initView() {
        // The tab comes from the "tab_data" parcelable argument; without it the module strings
        // below become "".
        if (getArguments() != null) {
            tab = getArguments().getParcelable("tab_data");
        }
        if (tab != null) {
            tabId = tab.getTabId();
        }

        // Audio and main view models are shared with the activity and the parent fragment; the
        // notification view model belongs to this fragment alone.
        audioPlayViewModel = ViewModelProviders.of(getActivity(), activityViewModelFactory).get(AudioPlayViewModel.class);
        notificationMainViewModel = ViewModelProviders.of(getParentFragment(), parentViewModelFactory).get(NotificationMainViewModel.class);
        notificationViewModel = ViewModelProviders.of(this, notificationViewModelFactory).get(NotificationViewModel.class);
        notificationViewModel.noticeRepository().observe(this);
        noticeCountViewModel = getNoticeCountViewModel();
        // Analytics fields handed to the adapter along with the audio view model.
        Map<String, String> payload = new HashMap<>();
        payload.put("event_page", eventPage);
        payload.put("enter_from", enterFrom);
        payload.put("source", source);
        payload.put("event_module", "message");
        payload.put("message_module", tab != null ? tab.getMocModule() : "");
        adapter.setPayload(payload, audioPlayViewModel);
        adapter.setModule(tab != null ? tab.getMocModule() : "");
        adapter.setViewModel(notificationViewModel);
        adapter.registerAdapterDataObserver(adapterDataObserver);
        // The parent view model picks the empty-state resource per tab id.
        adapter.setEmptyRes(notificationMainViewModel.getEmptyRes(tabId));
        recyclerView.setAdapter(adapter);
        // With no item animator, inserts and changes show without animation.
        recyclerView.setItemAnimator(null);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Recomputed on every scroll state change and kept in the public field, which the
                // networkStat observer reads when it reports load-more stats.
                isLoadMoreFooterVisible = FeedStatReporter.isLoadMoreFooterVisible(recyclerView);

                if (isLoadMoreFooterVisible) {
                    UserStatHelper.INSTANCE.onEventStart(NotificationSingleFragment.this, Notice.LoadMore, "notification");
                }
            }
        });
        FpsReporter.traceRecyclerView(FpsSceneDef.NOTIFICATION_SCROLL.toString(), recyclerView);
        notificationViewModel.refreshStat().observe(this, it -> {
            // The spinner shows only while the refresh stat is loading; a null stat hides it.
            swipeRefreshLayout.setRefreshing(it != null && it.isLoading());
            if (visibleToUser) {
                FeedStatReporter.onRefreshStatChange(this, it, Notice.API, "notification");
            }
        });
        // Each network stat goes both to the load-more reporter and, when it is terminal, to
        // reportNetworkStat.
        notificationViewModel.networkStat().observe(this, it -> {
            FeedStatReporter.onLoadMoreStatChange(this, it, Notice.LoadMore, isLoadMoreFooterVisible, "notification");
            reportNetworkStat(it);
        });
        // A pull also clears the red-point data when a count view model exists.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            refresh();
            if (noticeCountViewModel != null) {
                noticeCountViewModel.clearRedPointData();
            }
        });
        // The toast text is a string resource with the emitted value appended.
        notificationViewModel.getJoinOrg().observeForever(it -> IESUIUtils.displayToast(getActivity(), ResourceUtils.getString(R.string.k4x) +it));
        notificationViewModel.getLastException().observeForever(throwable -> ApiErrorHelper.handleException(getActivity(), throwable));
        // Only tab 0 pushes its top banner up to the shared main view model.
        notificationViewModel.getTopBannerChange().observeForever(banner -> {
            if (tabId == 0) {
                notificationMainViewModel.setTopBanner(banner);
            }
        });
        // The parent broadcasts this to all tabs; only the fragment whose tabId equals the current
        // tab refreshes and jumps to the top. The lambda parameter shadows the tab field, and only
        // its nullness is checked.
        notificationMainViewModel.getRefreshAndScrollTop().observeForever(tab -> {
            if (tab != null && tabId == notificationMainViewModel.getCurrentTab() && notificationViewModel != null) {
                notificationViewModel.refresh();
                recyclerView.scrollToPosition(0);
            }
        });
        // Covers the case where the visible hint arrived before the view was created.
        if (visibleToUser) {
            fetchIfNeeded();
        }
        // A false value means data arrived; on tab 0 that clicks both message navigation red
        // points, the count and the dot, to clear them.
        notificationViewModel.isDataEmpty().observe(this, value -> {
            if (tabId == 0 && value != null && !value) {
                ALogWrapper.d("MsgRedPoint", "notificationViewModel fetch data, clear redpoint ");
                GraphProvider.combinationGraph().provideIRedPointManager().click(RedPointKeys.Companion.getRP_NAV_MSG_MSG_NUM().getId());
                GraphProvider.combinationGraph().provideIRedPointManager().click(RedPointKeys.Companion.getRP_NAV_MSG_MSG_POINT().getId());
            }
        });
    }

    private RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {

        // scroll back to the top when new items are inserted ahead of existing ones
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // Items inserted at 0 while others already exist count as new items on top. For
            // example, 2 items added ahead of 10 give 2 != 12, so the list scrolls; a first load
            // of 10 into an empty list gives 10 == 10, so it does not. Posting defers the scroll
            // until the adapter has handled the insert.
            if (positionStart == 0 && itemCount != adapter.getItemCount()) {
                new Handler(Looper.getMainLooper()).post(() -> recyclerView.scrollToPosition(0));
            }
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // May run before the view exists; fetchIfNeeded then waits for initView.
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            fetchIfNeeded();
        } else {
            // Hiding the tab stops any playing audio.
            if (audioPlayViewModel != null) {
                audioPlayViewModel.stop();
            }
        }
    }

    private void reportNetworkStat(NetworkStat stat) {
        // Loading states are skipped; only success or failure is logged.
        if (stat != null && (stat.isSuccess() || stat.isFailed())) {
            JSONObject jsonObject = new JSONObject();
            // Any exception while building or sending the log is swallowed, so reporting cannot
            // disturb the list.
            try {
                if (stat.isFailed()) {
                    jsonObject.put("status", 0);
                    jsonObject.put("error_desc", stat.throwable.getMessage());
                } else {
                    jsonObject.put("status", 1);
                }
                // The log holds status 1 or 0, the error message on failure, and the tab id.
                jsonObject.put("tab_id", tabId);
                MonitorManager.monitorCommonLog("notice_data_source_load_log", "", jsonObject);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The event values passed to the adapter payload; enterFrom and source stay empty.
     */
    private String eventPage = "message";
    private String enterFrom = "";
    private String source = "";
    public boolean isLoadMoreFooterVisible = false;
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        // Views bound in onCreateView exist here, so initView runs last, after the user-state
        // subscription.
        super.onViewCreated(view, savedInstanceState);
        // 登录或退出登录后刷新列表
        register(userCenter.currentUserStateChange()
                .filter(ObjectUtils::nonNull)
                .map(new Function<IUserCenter.UserEvent, IUserCenter.Status>() {
                    @Override
                    public IUserCenter.Status apply(IUserCenter.UserEvent userEvent) throws Exception {
                        // Null events are filtered out above; only the Login and Logout statuses
                        // pass on.
                        return userEvent.getStatus();
                    }
                })
                .filter(status -> status == IUserCenter.Status.Login
                        || status == IUserCenter.Status.Logout)
                .subscribe(new Consumer<IUserCenter.Status>() {
                    @Override
                    public void accept(IUserCenter.Status status) {
                        // Both statuses trigger the same refresh, which still needs a completed
                        // first fetch.
                        if (status == IUserCenter.Status.Login) {
                            refresh();
                        } else if (status == IUserCenter.Status.Logout) {
                            refresh();
                        }
                    }
                }, NoOpAcceptConsumer.INSTANCE));
        initView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater comes from SingleFragmentInflaterProvider, and the layout is inflated with
        // no parent, so the container's layout params are not applied to the root.
        LayoutInflater proxy = SingleFragmentInflaterProvider.createInflater(getActivity());
        View view = proxy.inflate(R.layout.htd, null);
        ButterKnife.bind(this, view);
        return view;
    }

}
