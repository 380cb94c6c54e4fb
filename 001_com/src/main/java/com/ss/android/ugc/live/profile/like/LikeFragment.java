/*
 * Shows a user's liked videos as a profile grid feed. The fragment supplies the list URL, event
 * names and an injected LikeVideoAdapter, and it watches its view model's LiveData streams.
 * Network results are reported to ErrorRateMonitor, set the footer state and push the model's
 * extra data into the adapter. The empty-data stream toggles the header. A scroll listener keeps
 * isLoadMoreFooterVisible current for the load-more stat observer.
 */
package com.ss.android.ugc.live.profile.like;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ss.android.common.util.UrlBuilder;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.qualitystat.UserStatHelper;
import com.ss.android.ugc.live.detail.stat.FeedStatReporter;
import com.ss.android.ugc.live.feed.adapter.FeedAdapter3;
import com.ss.android.ugc.live.feed.viewmodel.FragmentFeedViewModel;
import com.ss.android.ugc.live.profile.feed.ui.BaseProfileFeedFragment;
import com.ss.android.ugc.live.profile.like.adapter.LikeVideoAdapter;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.tools.utils.ErrorRateMonitor;

import javax.inject.Inject;

public class LikeFragment extends BaseProfileFeedFragment {

    /**
     * Set by LikeFragmentMembersInjector; createAdapter hands this instance to the base class, and
     * the observers below change its footer, header and extra.
     */
    @Inject LikeVideoAdapter feedAdapter;
    @Inject IUserCenter userCenter;

    /**
     * Written by the scroll listener on every scroll-state change and read by the load-more stat
     * observer, so the reported value is whatever the last scroll event left.
     */
    public boolean isLoadMoreFooterVisible;

    /**
     * Code that reads these arguments must use the same "key_id" and "key_encrypted_id" keys.
     */
    public static LikeFragment inst(long userId, String secUserId) {
        LikeFragment fragment = new LikeFragment();
        Bundle args = new Bundle();
        args.putLong("key_id", userId);
        args.putString("key_encrypted_id", secUserId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected int getSpanSize2() {
        return 3;
    }

    @Override
    public String event() {
        return "my_profile";
    }

    @Override public View getScrollableView() {
        return recyclerView;
    }

    @Override protected String getEventModule() {
        return "like_list";
    }

    @Override protected String getEventPage() {
        return "like_list";
    }

    /**
     * Turns footer support off on every call, then returns the injected adapter, which is null
     * before injection.
     */
    @Override protected FeedAdapter3 createAdapter() {
        if (feedAdapter != null) {
            feedAdapter.setSupportFooter(false);
        }
        return feedAdapter;
    }

    /**
     * Goes through createAdapter, so footer support is switched off again before the adapter is
     * stopped.
     */
    public void doOnBackPressed() {
        if (createAdapter() != null) {
            createAdapter().onStop();
        }
    }

    /**
     * The own profile uses the favorites path with no parameters; any other user gets the
     * guest_favorites path with to_user_id taken from getUserId().
     */
    @Override public String url() {
        if (isSelf()) {
            return "/hotsoon/user/items/favorites/";
        }
        UrlBuilder builder = new UrlBuilder("/hotsoon/user/items/guest_favorites/");
        builder.addParam("to_user_id", getUserId());
        return builder.build();
    }

    /**
     * In the I18N build the footer is removed outright; otherwise, for example, hasMore false with
     * hasAwemeItems 1 gives true, while a null extra or hasMore true gives false.
     */
    private void updateFooterState() {
        if (AppConfig2.IS_I18N) {
            feedAdapter.setHasFooter(false);
        } else {
            // the footer is shown once everything has been loaded and aweme items exist
            boolean needLoadMore = model.extra() != null
                    && !model.extra().hasMore
                    && model.extra().hasAwemeItems == 1;
            feedAdapter.setSupportFooter(needLoadMore);
        }
    }

    @Override protected FragmentFeedViewModel createViewModel() {

        FragmentFeedViewModel model = super.createViewModel();
        // Null states are ignored. Every non-null state passes the current extra to the adapter,
        // including states that are neither success nor failure.
        model.networkStat().observe(this, networkStat -> {
            if (networkStat != null) {
                if (networkStat.isSuccess()) {
                    ErrorRateMonitor.monitorSuccess(true, "favorite");
                    updateFooterState();
                } else if (networkStat.isFailed()) {
                    // The monitor takes an Exception, so a throwable that is not one, such as an
                    // Error, is wrapped in a RuntimeException.
                    ErrorRateMonitor.monitorFail(true, "favorite",
                            (networkStat.throwable instanceof Exception) ? ((Exception) networkStat.throwable)
                                    : new RuntimeException(networkStat.throwable));
                }
                feedAdapter.setExtra(model.extra());
            }
        });

        // In the I18N build the header shows only when data is not empty; in other builds it is
        // always hidden.
        model.isDataEmpty().observe(this, aBoolean -> {
            if (feedAdapter != null && aBoolean != null) {
                if (AppConfig2.IS_I18N) {
                    feedAdapter.setHasHeader(!aBoolean);
                } else {
                    feedAdapter.setHasHeader(false);
                }
            }
        });

        model.refreshStat().observe(this,
                pair -> FeedStatReporter.onRefreshStatChange(
                        this,
                        pair,
                        HotsoonUserScene.Profile.API,
                        "like_feed")
        );

        // A second observer on the same network stream; it passes the footer flag as the scroll
        // listener last left it.
        model.networkStat().observe(this,
                pair -> FeedStatReporter.onLoadMoreStatChange(
                        this,
                        pair,
                        HotsoonUserScene.Profile.LoadMore,
                        isLoadMoreFooterVisible,
                        "like_feed")
        );
        return model;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the footer is visible after a scroll-state change, a LoadMore stat event is started
        // with the same scene and tag that the load-more observer reports.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                isLoadMoreFooterVisible = FeedStatReporter.isLoadMoreFooterVisible(recyclerView);
                if (isLoadMoreFooterVisible) {
                    UserStatHelper.INSTANCE.onEventStart(
                            LikeFragment.this,
                            HotsoonUserScene.Profile.LoadMore,
                            "like_feed"
                    );
                }
            }
        });
    }
}
