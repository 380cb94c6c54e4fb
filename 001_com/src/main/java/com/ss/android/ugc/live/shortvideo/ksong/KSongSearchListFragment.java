/*
 * Shows karaoke song search results in a paged vertical list and acts as the view that
 * KSongSearchPresenter reports back to. searchSong starts a search by resetting the key, offset
 * and search id and asking the presenter for a first page. The presenter answers through
 * onRefreshResult, showLoadEmpty or showLoadError. Reaching the list end calls loadMore, which is
 * answered by onLoadMoreResult. curKey, offset and searchId are shared by all these callbacks: the
 * first non-empty page sets the search id, and each page moves the offset forward by the request
 * count. Dependencies are injected at the start of onCreateView, before the views are built, and
 * tapping a result logs an event and starts NewKaraokeActivity with that song.
 */
package com.ss.android.ugc.live.shortvideo.ksong;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.uikit.base.AbsFragment;
import com.bytedance.ies.uikit.recyclerview.LoadMoreRecyclerViewAdapter;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.live.shortvideo.api.MusicApi;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFileOperation;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.ksong.list.KSongMusicCommonListAdapter;
import com.ss.android.ugc.live.shortvideo.ksong.presenter.KSongSearchPresenter;
import com.ss.android.ugc.live.shortvideo.manager.SSLinearLayoutManager;
import com.ss.android.ugc.live.shortvideo.model.Extra;
import com.ss.android.ugc.live.shortvideo.model.Music;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;
import com.ss.android.ugc.live.shortvideo.ve.ui.NewKaraokeActivity;
import com.ss.android.ugc.live.shortvideo.view.IBaseListView;

import java.util.List;

import javax.inject.Inject;

public class KSongSearchListFragment extends AbsFragment implements LoadMoreRecyclerViewAdapter.ILoadMore,
        KSongMusicCommonListAdapter.OnItemClickerListener<Music>,
        IBaseListView<Music> {
    private RecyclerView listView;
    /**
     * Shown when a search finds nothing; it stays INVISIBLE until then and swallows every touch
     * once shown.
     */
    private RelativeLayout emptyView;
    /**
     * Feedback entry whose visibility first comes from a setting in initView; after that,
     * searchSong sets it from whether the key is empty.
     */
    private View feedBackView;
    private View feedBlackHint;
    private KSongMusicCommonListAdapter<Music> adapter;
    /**
     * Trimmed key of the current search, kept as an empty string rather than null so it can be
     * sent and logged as is.
     */
    private String curKey = "";
    /**
     * Offset for the next load-more request: 0 for a new search, then the number of rows requested
     * so far.
     */
    private int offset;
    private KSongSearchPresenter kSongSearchPresenter;
    private String source;
    /**
     * Id returned with the first page of the current search, passed to load-more requests, adapter
     * rows and analytics; searchSong resets it to empty.
     */
    private String searchId = "";

    /**
     * The four injected fields are set through EnvUtils.graph() in onCreateView and are null
     * before that call.
     */
    @Inject
    IFileOperation fileOperation;
    @Inject
    IFrescoHelper frescoHelper;
    @Inject
    ILogService logService;
    @Inject
    ProgressDialogHelper progressDialogHelper;

    /**
     * Load-more state callbacks only pass the state on to the adapter's footer.
     */
    @Override
    public void showLoadMoreError() {
        adapter.showLoadMoreError();
    }

    @Override
    public void showLoadMoreLoading() {
        adapter.showLoadMoreLoading();
    }

    @Override
    public void showLoadLatestError() {

    }

    @Override
    public void showLoadLatestLoading() {

    }

    /**
     * Unregisters the item click listener so the adapter stops calling a detached fragment;
     * adapter is null if no view was ever created.
     */
    @Override
    public void onDetach() {
        if (adapter != null) {
            adapter.removeOnItemClickListener(this);
        }
        super.onDetach();
    }

    /**
     * Reads the source that newInstance stored under the same key; it stays null when the fragment
     * has no arguments.
     */
    private void initArguments() {
        if (getArguments() != null) {
            source = getArguments().getString("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE");
        }
    }

    /**
     * Guarded by isViewValid because the presenter may answer after the view is gone; it closes
     * the dialog opened by showLoading before showing the toast.
     */
    @Override
    public void showLoadError() {
        if (isViewValid()) {
            progressDialogHelper.hideLoadingDialog();
            IESUIUtils.displayToast(getContext(), R.string.jr8);
        }
    }

    @Override
    public void showLoading() {
        if (isViewValid()) {
            progressDialogHelper.showLoadingDialog(getActivity(), getString(R.string.jr9));
        }
    }

    /**
     * Needs listView from initView and frescoHelper from injection. This fragment registers as the
     * load-more listener, so loadMore gets called, and as the click listener, which onDetach
     * removes.
     */
    private void initData() {
        adapter = new KSongMusicCommonListAdapter<>(getContext(), frescoHelper, 4);
        listView.setLayoutManager(new SSLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter.setLoadMoreListener(this);
        listView.setAdapter(adapter);
        adapter.addOnItemClickListener(this);
    }


    /**
     * Logs a first-search result with zero results; searchId is empty right after searchSong and
     * is only filled by a non-empty first page.
     */
    @Override
    public void showLoadEmpty() {
        if (isViewValid()) {
            progressDialogHelper.hideLoadingDialog();
            emptyView.setVisibility(View.VISIBLE);
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "karaoke_music_search_result")
                    .put("search_content", curKey)
                    .put("search_type", "first")
                    .put("search_id", searchId)
                    .put("num_result", 0)
                    .put("user_id", EnvUtils.liveStreamService().getCurUserId())
                    .submit("karaoke_search_result_show");
        }
    }

    /**
     * Puts the source into the fragment arguments, which Android keeps when it re-creates the
     * fragment, so initArguments can read it back.
     */
    public static KSongSearchListFragment newInstance(String source) {
        Bundle bundle = new Bundle();
        KSongSearchListFragment kSongSearchListFragment = new KSongSearchListFragment();
        bundle.putString("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE", source);
        kSongSearchListFragment.setArguments(bundle);
        return kSongSearchListFragment;
    }

    /**
     * The presenter is created and bound before any view exists; requests are only sent later,
     * from searchSong or loadMore.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArguments();
        kSongSearchPresenter = new KSongSearchPresenter();
        kSongSearchPresenter.bindView(this);
        curKey = "";
        offset = 0;
    }

    @Override
    public void loadMore(boolean hasMore) {
        // Asks for the next page with type 4, using the offset and searchId left by earlier pages.
        kSongSearchPresenter.sendRequest(4, curKey, offset, searchId);
    }

    private void initView(View root) {
        listView = root.findViewById(R.id.fi0);
        emptyView = root.findViewById(R.id.es7);
        feedBackView = root.findViewById(R.id.eur);
        feedBlackHint = root.findViewById(R.id.ev2);
        emptyView.setVisibility(View.INVISIBLE);
        // The feedback entry starts visible only when the setting equals exactly 1.
        feedBackView.setVisibility(ShortVideoSettingKeys.ENABLE_KMUSIC_SEARCH_FEEDBACK.getValue().intValue() == 1 ? View.VISIBLE : View.GONE);
        // Returning true consumes every touch on the empty view, so it is not passed on to views
        // beneath it.
        emptyView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        feedBackView.setOnClickListener((View v) -> {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_TAKE, "karaoke_music_search").putModule("feedback").submit("music_search_feedback_click", logService);
            // Opens the feedback page with the key that is current at click time.
            KSongConfig.goFeedBackWebPage("karaoke_music_search", "karaoke_music_search", curKey, "", getContext());
            ActionLogger.onViewClick(v, false);
        });
        // The show event is logged once, at setup, and only if the setting made the entry visible.
        if (feedBackView.getVisibility() == View.VISIBLE) {
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO_TAKE, "karaoke_music_search").putModule("feedback").submit("music_search_feedback_show", logService);
        }
    }

    /**
     * Starts a new search: a null or blank key becomes "", offset and searchId are reset, and a
     * type 1 request is sent even for an empty key. For example, the text "  love " is sent as
     * "love" with offset 0.
     */
    public void searchSong(final Editable key) {
        if (isViewValid()) {
            this.curKey = key == null || TextUtils.isEmpty(String.valueOf(key).trim()) ? "" : String.valueOf(key).trim();
            offset = 0;
            searchId = "";
            kSongSearchPresenter.sendRequest(1, curKey, offset, searchId);
            // The feedback views follow the untrimmed key: shown for any non-empty text and hidden
            // for null or empty text.
            if (TextUtils.isEmpty(key)) {
                feedBackView.setVisibility(View.GONE);
                feedBlackHint.setVisibility(View.GONE);
            } else {
                feedBackView.setVisibility(View.VISIBLE);
                feedBlackHint.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onLoadLatestResult(List<Music> data, boolean hasMore) {

    }


    @Override
    public void onClick(int position, Music music) {
        if (isViewValid()) {
            // With no network the method shows a toast and returns before logging or opening
            // anything.
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                IESUIUtils.displayToast(getActivity(), getString(R.string.k1w));
                return;
            }
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_music_search_result")
                    .put("value", (music == null) ? "" : music.getMid())
                    .put("music_source", "karaoke_music_search_result")
                    .submit("karaoke_play_music");
            NewKaraokeActivity.startActivity(music, null, "karaoke_music_search_result", getActivity());
        }
    }

    /**
     * Appends a page and logs it as a loadmore result. The offset grows by the request count
     * whatever the page size is, so with a count of 20 the first page leaves it at 20 and two
     * load-mores bring it to 60.
     */
    @Override
    public void onLoadMoreResult(List<Music> data, boolean hasMore) {
        if (isViewValid()) {
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "karaoke_music_search_result")
                    .put("search_content", curKey)
                    .put("search_type", "loadmore")
                    .put("search_id", searchId)
                    .put("num_result", CollectionUtils.isEmpty(data) ? 0 : data.size())
                    .put("user_id", EnvUtils.liveStreamService().getCurUserId())
                    .submit("karaoke_search_result_show");
            progressDialogHelper.hideLoadingDialog();
            offset += MusicApi.getIesDefaultRequestCount();
            adapter.addMore(data, curKey, searchId);
            // Clears the footer's loading or error state, then keeps the footer only if more pages
            // remain.
            adapter.resetLoadMoreState();
            adapter.setShowFooter(hasMore);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefreshResult(List<Music> data, boolean hasMore) {
        if (isViewValid()) {
            progressDialogHelper.hideLoadingDialog();
            // An empty first page shows the empty view only when no more data is expected;
            // otherwise the visible state is left unchanged.
            if (Lists.isEmpty(data)) {
                if (!hasMore) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                emptyView.setVisibility(View.GONE);
                // The offset restarts at one page's worth, so the next load-more asks for the
                // second page.
                offset = MusicApi.getIesDefaultRequestCount();
                if (kSongSearchPresenter != null) {
                    // searchId takes the extra's search id, or its request id if that is null; if
                    // both are null the earlier value stays.
                    Extra extra = kSongSearchPresenter.getExtra();
                    if (extra != null) {
                        if (extra.getSearchId() != null) {
                            searchId = extra.getSearchId();
                        } else if (extra.getRequestId() != null) {
                            searchId = extra.getRequestId();
                        }
                    }
                }
                V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "karaoke_music_search_result")
                        .put("search_content", curKey)
                        .put("search_type", "first")
                        .put("search_id", searchId)
                        .put("num_result", CollectionUtils.isEmpty(data) ? 0 : data.size())
                        .put("user_id", EnvUtils.liveStreamService().getCurUserId())
                        .submit("karaoke_search_result_show");
                // Replaces all rows. The scroll to the top is posted so it runs after the current
                // main-thread work has handed the new data to the list.
                adapter.resetData(data, curKey, searchId);
                listView.post(() -> listView.smoothScrollToPosition(0));
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must come first because initView uses logService and initData uses
        // frescoHelper. Inflating with a null parent means the root's layout parameters are not
        // resolved against container.
        EnvUtils.graph().inject(this);
        View root = inflater.inflate(R.layout.hne, null);
        initView(root);
        initData();
        return root;
    }
}
