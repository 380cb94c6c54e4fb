/*
 * Shows a user's follow or follower list with pull-to-refresh, load-more stats and an optional
 * grant prompt. onViewCreated reads arguments into the shared params map first, then initViews
 * builds the view model, wires observers and issues the first fetch, so params must be filled
 * before initViews runs. Each later fetch, whether from a refresh, a sort change or a successful
 * grant, reuses that same map, and sort_type is overwritten in place. When the view model reports
 * non-empty data and the utility check allows it, the prompt is decided once per fragment, as a
 * dialog or a bar depending on the style setting.
 */
package com.ss.android.ugc.live.notice.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.vcdgrant.IVcdGrant;
import com.ss.android.ugc.core.di.injection.InjectableFragment;
import com.ss.android.ugc.core.qualitystat.FpsReporter;
import com.ss.android.ugc.core.qualitystat.FpsSceneDef;
import com.ss.android.ugc.core.qualitystat.UserStatHelper;
import com.ss.android.ugc.core.widget.dialog.DialogManager;
import com.ss.android.ugc.live.detail.stat.FeedStatReporter;
import com.ss.android.ugc.live.follower.model.FollowerListResponse;
import com.ss.android.ugc.live.follower.order.FollowFansOrderMenu;
import com.ss.android.ugc.live.follower.ui.SortChangeListener;
import com.ss.android.ugc.live.notice.di.FollowListActivity;
import com.ss.android.ugc.live.notice.util.VcdGrantUtils;
import com.ss.android.ugc.live.notice.viewmodel.FollowListViewModel;
import com.ss.android.ugc.live.notice.viewmodel.FollowListViewModelFactory;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.vcdgrant.ui.VcdGrantBottomView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class FollowListFragment extends InjectableFragment
        implements SortChangeListener {
    @BindView(R.layout.i3m)
    RecyclerView recyclerView;
    @BindView(2131496043)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.layout.hj5)
    VcdGrantBottomView vcdGrantFollowListView;

    @Inject
    FollowListViewModelFactory viewModelFactory;
    @Inject
    IUserCenter userCenter;
    @Inject
    NotificationFollowListAdapter adapter;
    @Inject
    IVcdGrant vcdGrant;

    FollowListViewModel viewModel;
    /**
     * Recomputed on each scroll state change and passed to load-more stat reporting, which is told
     * whether the footer was on screen.
     */
    public boolean isLoadMoreFooterVisible;
    /**
     * Request parameters shared by every fetch; readArguments creates the map and fills it.
     */
    private HashMap<String, String> params;
    private String sourceKey;
    private String eventPage;
    private String enterFrom;
    private String source;
    private String userId;
    private String logPb;
    private String followType;
    private String requestId;
    /**
     * Guard for maybeShowVcdGrantBar, so repeated false emissions from isDataEmpty do not show the
     * prompt again.
     */
    private boolean vcdGrantShown;

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Resets the sort order held by FollowFansOrderMenu, which readArguments copies into
        // sort_type for follower lists.
        FollowFansOrderMenu.resetOrder();
    }

    private void maybeShowVcdGrantBar() {
        if (!vcdGrantShown) {
            // The flag is set before the style is checked, so a style that is neither DIALOG nor
            // BAR also ends the attempt for good.
            vcdGrantShown = true;
            IVcdGrant.VcdGrantStyle style = vcdGrant.getVcdGrantStyle(IVcdGrant.VcdGrantScene.FOLLOW_LIST);
            if (IVcdGrant.VcdGrantStyle.DIALOG == style) {
                showVcdGrantDialog(IVcdGrant.DialogShowSource.AUTO);
            } else if (IVcdGrant.VcdGrantStyle.BAR == style) {
                vcdGrantFollowListView.showVcdGrantBar(IVcdGrant.VcdGrantScene.FOLLOW_LIST);
            }
        }
    }

    /**
     * Maps eventPage to a logging module: "other_fans" gives "fans_list"; "my_fans", "my_follow"
     * and "other_follow" give "recommend"; anything else, null included, gives "message".
     */
    private String getEventModule() {
        if ("other_fans".equals(eventPage)) {
            return "fans_list";
        } else if ("my_fans".equals(eventPage)
                || "my_follow".equals(eventPage)
                || "other_follow".equals(eventPage)) {
            return "recommend";
        }

        return "message";
    }

    public void onGrantSuccess() {
        // A loading dialog stays up for the configured number of seconds; the timer then refetches
        // with the same params on the main thread and dismisses the dialog.
        DialogManager.show(getActivity());
        register(
                Observable.timer(SettingKeys2.AUTHORIZE_RELATION_LOADING_SECOND.getValue().intValue(), TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            viewModel.fetch(params);
                            DialogManager.dismiss(getActivity());
                        }));
    }

    private void initViews() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When the footer is visible at a scroll state change, load-more timing starts for
                // the follow_list scene.
                isLoadMoreFooterVisible =
                        FeedStatReporter.isLoadMoreFooterVisible(recyclerView);
                if (isLoadMoreFooterVisible) {
                    UserStatHelper.INSTANCE.onEventStart(FollowListFragment.this,
                            HotsoonUserScene.Profile.LoadMore, "follow_list"
                    );
                }
            }
        });
        viewModel = ViewModelProviders.of(this, this.viewModelFactory)
                .get(FollowListViewModel.class);

        viewModel.isDataEmpty().observe(this, aBoolean -> {
            // Null and true are ignored, so the prompt is considered only once the list actually
            // has data.
            if (aBoolean != null && !aBoolean
                    && VcdGrantUtils.canShowVcdGrantInMyFollow(userId, followType)) {
                maybeShowVcdGrantBar();
            }
        });

        viewModel.getFollowListRepository().extra()
                .observe(this, extra -> {
                    // Extras of any other type are ignored and the adapter keeps its previous
                    // extra.
                    if (extra instanceof FollowerListResponse.FollowerExtra) {
                        adapter.setExtra((FollowerListResponse.FollowerExtra) extra);
                    }
                });

        HashMap<String, String> payload = new HashMap<>();
        payload.put("event_page", eventPage);
        payload.put("enter_from", enterFrom);
        payload.put("source", source);
        payload.put("event_module", getEventModule());
        payload.put("log_pb", logPb);
        payload.put("request_id", requestId);
        // Payload values come straight from the arguments, so any of them may be null when the
        // bundle lacked that key.
        this.adapter.setPayload(payload, this.params, this);

        // Each emission scrolls so that the item at position 1 sits at the top with no offset; the
        // layout manager must be a LinearLayoutManager or the cast throws.
        viewModel.hotsoon().observe(this, aBoolean ->
                ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .scrollToPositionWithOffset(1, 0)
        );
        // Null is ignored, true shows the loading dialog and false dismisses it.
        viewModel.showLoading().observe(this, aBoolean -> {
            if (aBoolean == null) {
                return;
            }
            if (aBoolean) {
                DialogManager.show(getActivity());
            } else {
                DialogManager.dismiss(getActivity());
            }
        });

        this.recyclerView.setAdapter(this.adapter);
        FpsReporter.traceRecyclerView(FpsSceneDef.FOLLOW_LIST_SCROLL.toString(),
                recyclerView);
        this.adapter.setViewModel(viewModel);
        viewModel.refreshStat().observe(this, networkStat -> {
            // The spinner shows only while a stat is present and reports loading.
            swipeRefreshLayout.setRefreshing(networkStat != null && networkStat.isLoading());
            FeedStatReporter.onRefreshStatChange(FollowListFragment.this,
                    networkStat, HotsoonUserScene.Profile.API, "follow_list"
            );
        });
        viewModel.networkStat().observe(this, networkStat -> FeedStatReporter.onLoadMoreStatChange(FollowListFragment.this,
                networkStat, HotsoonUserScene.Profile.LoadMore, isLoadMoreFooterVisible, "follow_list"
        ));
        swipeRefreshLayout.setOnRefreshListener(() -> {
            viewModel.fetch(params);
        });
        // The initial load runs last, once every observer and the adapter's view model are in
        // place.
        viewModel.fetch(params);
    }

    /**
     * The dialog goes through the child fragment manager. Cancelling falls back to the bottom bar,
     * and success triggers the delayed refetch in onGrantSuccess.
     */
    private void showVcdGrantDialog(IVcdGrant.DialogShowSource source) {
        vcdGrant.showVcdGrantFragment(
                getChildFragmentManager(),
                IVcdGrant.VcdGrantScene.FOLLOW_LIST,
                source,
                new IVcdGrant.Callback() {
                    @Override
                    public void onCancel() {
                        vcdGrantFollowListView.showVcdGrantBar(IVcdGrant.VcdGrantScene.FOLLOW_LIST);
                    }

                    @Override
                    public void onSuccess(IVcdGrant.VcdGrantType type) {
                        onGrantSuccess();
                    }
                });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // reduceOverdraw is called only when the host is a FollowListActivity; other hosts skip
        // it.
        if (getActivity() instanceof FollowListActivity) {
            ((FollowListActivity) getActivity()).reduceOverdraw();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated with no parent, using the inflater from
        // FollowListFragmentInflaterProvider.
        View contentView = FollowListFragmentInflaterProvider.createInflater(getActivity())
                .inflate(R.layout.ht9, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    /**
     * Opens the grant dialog marked as a CLICK source rather than the AUTO source used by
     * maybeShowVcdGrantBar.
     */
    final void onGrantClick(View v) {
        showVcdGrantDialog(IVcdGrant.DialogShowSource.CLICK);
    }

    private void readArguments(Bundle args) {
        // An existing map is kept, so entries from an earlier call survive and are overwritten key
        // by key.
        if (this.params == null) {
            this.params = new HashMap<>();
        }
        if (args != null) {
            eventPage = args.getString("event_page");
            enterFrom = args.getString("enter_from");
            source = args.getString("source");
            logPb = args.getString("log_pb");
            requestId = args.getString("request_id");
            // followType and sourceKey both read the "key" argument, defaulting to an empty
            // string.
            followType = args.getString("key", "");
            this.params.put("key", followType);
            sourceKey = args.getString("key", "");
            this.userId = args.getString("userId", "");
            // userId is taken as a string first and falls back to a long extra: a long 42 gives
            // "42", and a missing value gives -1 and "-1". A non-numeric string is kept as userId
            // while adapter.uid is left unchanged.
            if (TextUtils.isEmpty(this.userId)) {
                long uid = args.getLong("userId", -1);
                this.userId = String.valueOf(uid);
                this.adapter.uid = uid;
            } else {
                try {
                    long uid = Long.valueOf(this.userId);
                    this.adapter.uid = uid;
                } catch (Exception e) {
                }
            }
            this.adapter.followType = followType;

            this.params.put("noticeId", args.getString("noticeId", "-1"));
            this.params.put("userId", this.userId);
            this.params.put("encryptedId", args.getString("encryptedId", ""));
        }

        // Only follower lists get a sort_type; with null arguments followType stays null and
        // nothing is added.
        if ("followers".equals(followType)) {
            params.put("sort_type", FollowFansOrderMenu.getCurrentFollowFansSortType());
        }

    }

    @Override
    public void notiActionToTop(int action, Object data) {
        // Action 1 carries the new sort type as a String, overwrites sort_type and refetches;
        // other actions are ignored, and data that is not a String makes the cast throw.
        if (action == 1) {
            String sortType = (String) data;
            params.put("sort_type", sortType);
            viewModel.fetch(params);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be read before initViews, because its payload and first fetch use these
        // fields and params.
        readArguments(getArguments());
        initViews();
        // Connects the bottom bar's grant action to this fragment through
        // FollowListFragmentClickListener.
        vcdGrantFollowListView.setShowGrantDialogAction(new FollowListFragmentClickListener(this));
    }
}
