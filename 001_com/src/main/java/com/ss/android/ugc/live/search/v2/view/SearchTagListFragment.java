/*
 * Shows a paged list of search results for one tag and reports which results the user sees and for
 * how long. Loading starts once, in initData, the first time the fragment is both resumed and
 * visible to the user. On-screen rows are tracked in two maps keyed by item id:
 * videoShowStartTimes holds when each row appeared, and mVideoShowTime holds accumulated time for
 * rows that have left the window. Start times are flushed as elapsed durations on pause or on
 * becoming invisible, and accumulated durations are flushed when scrolling stops; each flush
 * reports up to three media per item and empties its map.
 */
package com.ss.android.ugc.live.search.v2.view;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.paging.adapter.PagingAdapter2;
import com.ss.android.ugc.core.qualitystat.UserStatHelper;
import com.ss.android.ugc.core.ui.SingleFragmentActivity;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.TimeFormatUtils2;
import com.ss.android.ugc.core.utils.ToastUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.di.injection.InjectableFragment;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.detail.stat.FeedStatReporter;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.search.v2.model.SearchResultItem;
import com.ss.android.ugc.live.search.v2.viewmodel.SearchTagFragmentViewModel;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SearchTagListFragment extends InjectableFragment
    implements RecyclerView.OnChildAttachStateChangeListener, SingleFragmentActivity.SupportAsyncInflate {
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    DetailIntentFactory detailConfig;
    @Inject
    PagingAdapter2<SearchResultItem> adapter;
    @BindView(R.id.g6v)
    RecyclerView mRecyclerView;
    @BindView(R.id.g78)
    SwipeRefreshLayout mRefreshLayout;
    private SearchTagFragmentViewModel viewModel;
    private String eventPage;
    /**
     * Kept until initData replaces it with the enter_from argument; when arguments exist but lack
     * that key, Bundle.getString gives null.
     */
    private String enterFrom = "enter_from";
    private String eventModule = "recommend";
    private String source = "source";
    /**
     * Stays -1 until initData runs; a missing or non-numeric tag_id argument then makes it 0.
     */
    private int tagId = -1;
    private String tagContent = "";
    private LinearLayoutManager layoutManager;
    private View rootView;
    private LifecycleAsyncInflater asyncInflater;
    /**
     * True between onPause and onResume; while it is set, rows that attach get no start time.
     */
    private boolean paused;
    /**
     * Item id to a pair of the time the row came on screen and the item. Items with no user,
     * hashtag or music all get id 0 and overwrite one another here.
     */
    private HashMap<Long, Pair<Long, SearchResultItem>> videoShowStartTimes = new HashMap<>();
    /**
     * Item id to a pair of the total milliseconds on screen so far and the item. endVideoShow
     * fills it, and a scroll going idle flushes it unchanged.
     */
    public HashMap<Long, Pair<Long, SearchResultItem>> mVideoShowTime = new HashMap<>();
    /**
     * Recomputed on every scroll state change and handed to the load-more stat reporter.
     */
    public boolean isLoadMoreFooterVisible = false;
    /**
     * Makes initData run once per fragment instance.
     */
    private boolean firstLoad = true;

    @Override
    public int getLayoutId() {
        return R.layout.hui;
    }

    private String getPageName() {
        // A null or empty event_page argument falls back to search_discover.
        return TextUtils.isEmpty(eventPage) ? "search_discover" : eventPage;
    }

    @Override
    public boolean needAsyncInflate() {
        // Returns true so that a host checking SupportAsyncInflate can supply an inflater through
        // setAsyncLayoutInflater.
        return true;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // References are dropped only when the fragment is no longer added, so a list that is
        // still shown keeps its views.
        if (!isAdded()) {
            rootView = null;
            mRecyclerView = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        // Pausing ends the on-screen time of every tracked row, so their start times are reported
        // as elapsed time and cleared.
        mobVideoShow(videoShowStartTimes, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // Performs the first load when this page is already the visible one. Later resumes do
        // nothing here because firstLoad is already false.
        loadIfReady(true, getUserVisibleHint());

    }

    private void initData() {
        Bundle args = getArguments();
        if (args != null) {
            // Integer.parseInt throws NumberFormatException for a null or non-numeric string, and
            // either case yields tag id 0.
            try {
                this.tagId = Integer.parseInt(args.getString("tag_id"));
            } catch (Exception e) {
                this.tagId = 0;
            }
            this.tagContent = args.getString("tag_content", this.tagContent);
            this.enterFrom = args.getString("enter_from");
            this.source = args.getString("source");

        }

        // ViewModelProviders.of(this) scopes the view model to this fragment, so it survives
        // configuration changes as long as the fragment does.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SearchTagFragmentViewModel.class);
        adapter.setViewModel(viewModel);
        mRecyclerView.setAdapter(adapter);
        // The initial load passes false; the pull-to-refresh listener passes true.
        viewModel.start(tagId,false);

        viewModel
            .networkStat()
            .observe(
                this, networkStat -> {
                    // The spinner stops on success or failure; any other state leaves it as it is.
                    if (networkStat.isSuccess() || networkStat.isFailed()) {
                        mRefreshLayout.setRefreshing(false);
                    }
                    // Every state change also goes to the load-more reporter, together with the
                    // current footer visibility.
                    FeedStatReporter
                        .onLoadMoreStatChange(this, networkStat, HotsoonUserScene.Search.LoadMore, isLoadMoreFooterVisible,
                            "search_tag_fragment");
                });

        viewModel.refreshStat().observe(this, networkStat -> FeedStatReporter
            .onRefreshStatChange(this, networkStat, HotsoonUserScene.Search.API, "search_tag_fragment"));
    }

    /**
     * Runs when the fragment becomes visible. It stamps each visible data row with the same start
     * time and sends its show event.
     */
    public void startRecord() {
        final long now = TimeFormatUtils2.currentTimeMillis();
        // findFirstVisibleItemPosition gives -1 when nothing is laid out, and the last position
        // can point past the data items, so both ends are clamped to data rows. Example: first 2
        // and last 6 with 5 data items gives positions 2 to 4; an empty list gives 0 to 0 and no
        // iterations.
        int start = Math.max(0, layoutManager.findFirstVisibleItemPosition());
        int end = Math.min(layoutManager.findLastVisibleItemPosition() + 1, adapter.getDataItemCount());
        for (int i = start; i < end; i++) {
            SearchResultItem itemCombo = adapter.getData(i);
            videoShowStartTimes.put(getItemId(itemCombo), new Pair<>(now, itemCombo));
            // Type 1 sends a hashtag show, type 2 sends a recommended-user show when a user is
            // present, and type 3 sends a music show. Other types are only timed.
            switch (itemCombo.getType()) {
                default:
                    break;
                case 1:
                    reportHashtagShow(itemCombo);
                    break;
                case 2:
                    if (itemCombo.getContent() != null && itemCombo.getContent().getUser() != null) {
                        reportUserRecommendShow(itemCombo.getContent().getUser().getId());
                    }
                    break;
                case 3:
                    reportMusicShow(itemCombo);
                    break;
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setAsyncLayoutInflater(LifecycleAsyncInflater inflater) {
        this.asyncInflater = inflater;
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // A row leaving the window closes its timing interval; positions outside the data range
        // are ignored.
        if (layoutManager != null) {
            int pos = layoutManager.getPosition(view);
            if (pos < adapter.getDataItemCount() && pos >= 0) {
                endVideoShow(pos);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility alone does not load; the fragment must also be resumed, otherwise onResume
        // performs the first load later.
        loadIfReady(isResumed(), isVisibleToUser);
        if (isVisibleToUser) {
            // layoutManager is null until onCreateView has run, so a visibility change before the
            // view exists starts no timing.
            if (layoutManager != null) {
                startRecord();
            }
        } else {
            // Becoming invisible ends the timing of every tracked row at once.
            mobVideoShow(videoShowStartTimes, false);
        }
    }


    /**
     * The id comes from the content's user, else its hashtag, else its music. A null item, null
     * content or none of the three gives 0.
     */
    private long getItemId(SearchResultItem itemCombo) {
        long itemId = 0;
        if (itemCombo != null && itemCombo.getContent() != null) {
            User user = itemCombo.getContent().getUser();
            if (user != null) {
                itemId = user.getId();
            } else {
                HashTag hashtag = itemCombo.getContent().getHashtag();
                if (hashtag != null) {
                    itemId = hashtag.getId();
                } else {
                    Music music = itemCombo.getContent().getMusic();
                    if (music != null) {
                        itemId = music.getId();
                    }
                }
            }
        }
        return itemId;
    }


    /**
     * Expects content with a non-null hashtag. The page name comes from getPageName, while the
     * music and user reports use search_discover.
     */
    private void reportHashtagShow(SearchResultItem itemCombo) {
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.FUNCTION, getPageName())
            .putModule(eventModule)
            .put("hashtag_id", itemCombo.getContent().getHashtag().getId())
            .put("hashtag_content", itemCombo.getContent().getHashtag().getTitle())
            .submit("hashtag_discover_show");
    }

    private void reportMusicShow(SearchResultItem itemCombo) {
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.FUNCTION, "search_discover")
            .putModule(eventModule)
            .put("music_id", itemCombo.getContent().getMusic().getId())
            .put("music", itemCombo.getContent().getMusic().getMusicName())
            .submit("music_discover_show");
    }

    /**
     * Moves one item's open interval into its running total. Example: started at 1000, now 4000
     * and a previous total of 2000 gives a stored total of 5000, and the start entry is removed.
     * Rows with no start entry, such as those attached while paused, are skipped.
     */
    private void endVideoShow(int pos) {
        if (pos >= 0 && pos < adapter.getDataItemCount()) {
            SearchResultItem item = adapter.getData(pos);
            Long itemId = getItemId(item);
            if (videoShowStartTimes.get(itemId) != null) {
                long startTime = videoShowStartTimes.get(itemId).first;
                Pair<Long, SearchResultItem> pair = mVideoShowTime.get(itemId);
                long startTimes = pair == null ? 0 : pair.first;
                long endTimes = TimeFormatUtils2.currentTimeMillis() - startTime;
                mVideoShowTime.put(itemId, new Pair<>(startTimes + endTimes, item));
                videoShowStartTimes.remove(itemId);
            }
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // A start time is recorded only while the fragment is visible, its view exists and it is
        // not paused; rows attached in any other case get none here.
        if (getUserVisibleHint() && layoutManager != null && !paused) {
            int pos = layoutManager.getPosition(view);
            if (pos < adapter.getDataItemCount() && pos >= 0) {
                SearchResultItem item = adapter.getData(pos);
                // Attaching the same id again overwrites its earlier start time.
                videoShowStartTimes.put(getItemId(item), new Pair<>(TimeFormatUtils2.currentTimeMillis(), item));
                switch (item.getType()) {
                    default:
                        break;
                    case 1:
                        reportHashtagShow(item);
                        break;
                    case 2:
                        if (item.getContent() != null && item.getContent().getUser() != null) {
                            reportUserRecommendShow(item.getContent().getUser().getId());
                        }
                        break;
                    // Type 3 sends the music show and, if the item has a user, a recommended-user
                    // show as well.
                    case 3:
                        reportMusicShow(item);
                        if (item.getContent() != null && item.getContent().getUser() != null) {
                            reportUserRecommendShow(item.getContent().getUser().getId());
                        }
                        break;
                }
            }
        }
    }

    private void reportUserRecommendShow(long userId) {
        // The user id is sent as a string, while category_id goes in as the int tagId.
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.FUNCTION, "search_discover")
            .putModule(eventModule)
            .put("user_id", String.valueOf(userId))
            .put("category_id", tagId)
            .put("category_content", this.tagContent)
            .submit("recommend_card_show");
    }

    private void loadIfReady(boolean isPageResumed, boolean isViewResumed) {
        // Needs both the resumed and the visible flag, and firstLoad makes the load happen once.
        // Example: a visible hint that arrives before resume is skipped, and the next onResume
        // then loads.
        if (isPageResumed && isViewResumed && firstLoad) {
            firstLoad = false;
            initData();
        }
    }

    /**
     * Reports every entry and then empties the map. When isInPause is false, each stored first
     * value is treated as a start time and turned into elapsed time: a start of 10000 with the
     * clock at 13500 reports 3500. When isInPause is true, the value is already a duration and is
     * sent unchanged. A value of 0 or less is sent unchanged in both cases.
     */
    public void mobVideoShow(HashMap<Long, Pair<Long, SearchResultItem>> videoShowStartTime, boolean isInPause) {
        if ((videoShowStartTime != null && !videoShowStartTime.isEmpty())) {
            Collection<Pair<Long, SearchResultItem>> values = videoShowStartTime.values();
            for (Pair<Long, SearchResultItem> time : values) {
                if (null == time) {
                    continue;
                }
                long showTime = time.first;
                SearchResultItem item = time.second;
                if (!isInPause && showTime > 0) {
                    showTime = TimeFormatUtils2.currentTimeMillis() - showTime;
                }
                reportVideoShow(item, showTime);
            }
            // Clearing after reporting keeps the same interval from being reported twice.
            videoShowStartTime.clear();
        }
    }

    /**
     * For an item with media, each media sends one legacy event and one V3 event, both carrying
     * the same duration.
     */
    private void reportVideoShow(SearchResultItem searchResultItem, long time) {
        if (searchResultItem != null &&
            searchResultItem.getContent() != null &&
            !Lists.isEmpty(searchResultItem.getContent().getMedias())) {
            List<Media> list = searchResultItem.getContent().getMedias();
            // A null entry is skipped but still uses up one of the three indexes, so fewer than
            // three events can be sent even when more media exist.
            for (int i = 0; i < list.size(); i++) {
                if (i >= 3) {// 每条卡片不能超过3个
                    break;
                }
                Media mediaItem = list.get(i);
                if (null == mediaItem) {
                    continue;
                }
                // load_success is 1 only when the cover model reports its image as loaded; a
                // missing video or cover model gives 0.
                boolean loadSuccess = mediaItem.getVideoModel() != null && mediaItem.getVideoModel().getCoverModel() != null && mediaItem.getVideoModel().getCoverModel().isImageLoaded();
                EventFactory.newEvent("video_show", "search_recommend", mediaItem.getId())
                    .put("load_success", loadSuccess ? 1 : 0)
                    .extraValue(time)
                    .submit();

                V3Utils.EventBuilder builder = V3Utils.newEvent(V3Utils.TYPE.SHOW, "video_view", "search_discover")
                    .put("event_module", "recommend")
                    .put("time", time)
                    .put("load_success", loadSuccess ? 1 : 0)
                    .compatibleWithV1();
                // Music, hashtag, author and chat topic fields are added only when the media has
                // them.
                if (mediaItem.getMusic() != null) {
                    builder.put("music", mediaItem.getMusic().getMusicName()).put("music_id", mediaItem.getMusic().getId());
                }
                if (mediaItem.getHashTag() != null) {
                    builder.put("hashtag_content", mediaItem.getHashTag().getTitle()).put("hashtag_id", mediaItem.getHashTag().getId());
                }
                if (mediaItem.getAuthor() != null) {
                    builder.put("user_id", mediaItem.getAuthor().getId());
                }
                if (mediaItem.getVideoChatTopicInfo() != null) {
                    builder.put("chat_topic_id", mediaItem.getVideoChatTopicInfo().getId());
                }
                builder.putVideoId(mediaItem.getId());
                builder.put("category_id", String.valueOf(tagId));
                builder.put("category_content", tagContent);
                builder.submit("video_show");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When setAsyncLayoutInflater has supplied an inflater, it provides the root view;
        // otherwise the layout is inflated here without attaching it to container.
        if (this.asyncInflater != null) {
            rootView = asyncInflater.getOrCreateView(getLayoutId(), container);
        } else {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        // Binding must come before the uses of mRecyclerView and mRefreshLayout below.
        ButterKnife.bind(this, rootView);
        if (getArguments() != null) {
            eventPage = getArguments().getString("event_page");
        }
        Map<String, String> map = new HashMap<>();
        map.put("event_page", getPageName());
        map.put("enter_from", enterFrom);
        map.put("source", "recommend");
        map.put("event_module", eventModule);
        map.put("category_id", String.valueOf(this.tagId));
        map.put("category_content", this.tagContent);
        adapter.setPayload(map);
        // Attach and detach callbacks drive the per-row timing in onChildViewAttachedToWindow and
        // onChildViewDetachedFromWindow.
        mRecyclerView.addOnChildAttachStateChangeListener(this);
        // The cast needs the list's layout manager to be a LinearLayoutManager. Once this field is
        // set, visibility changes and attach callbacks can start timing.
        this.layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();


        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //滑动状态改变
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, durations collected for rows that have left the window are
                // reported and cleared.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mobVideoShow(mVideoShowTime, true);
                }
                //update isLoadMoreFooterVisible
                isLoadMoreFooterVisible = FeedStatReporter.isLoadMoreFooterVisible(mRecyclerView);
                // A visible footer starts the load-more stat event for this fragment.
                if (isLoadMoreFooterVisible) {
                    UserStatHelper.INSTANCE.onEventStart(SearchTagListFragment.this, HotsoonUserScene.Search.LoadMore,
                            "search_tag_fragment");
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(() -> {
            // Without a network connection, a toast is shown and the spinner is stopped at once
            // instead of reloading.
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                ToastUtils.showTopRedToast(getContext(), R.string.jq6, -1);
                mRefreshLayout.setRefreshing(false);
            } else {
                // Restarts the view model with the refresh flag set before asking it to reload.
                viewModel.start(tagId, true);
                viewModel.refresh();
                V3Utils.newEvent(V3Utils.TYPE.OTHER, V3Utils.BELONG.FUNCTION, "search_discover").submit("search_refresh");
            }
        });
        return rootView;
    }
}
