/*
 * Shows karaoke song search results in a paged list and starts karaoke recording when a result is
 * tapped. The host calls searchSong with the typed text, and the fragment asks
 * KSongSearchPresenter for a first page. The presenter reports back through the IBaseListView
 * callbacks: onRefreshResult for a first page with results, showLoadEmpty for no results, and
 * onLoadMoreResult for later pages. The fields curKey, offset and searchId are shared by these
 * callbacks and by loadMore, so each follow-up page uses the same query, position and search id as
 * the page before it. Each result set and each tap is also reported as an analytics event.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.uikit.recyclerview.LoadMoreRecyclerViewAdapter;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.di.injection.InjectableFragment;
import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFileOperation;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.adapter.KSongMusicCommonListAdapter;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.api.MusicApi;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.presenter.KSongSearchPresenter;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.utils.KSongConfig;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.utils.ProgressDialogHelper;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.view.IBaseListView;
import com.ss.android.ugc.live.shortvideo.proxy.ShortVideoGraph;
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient;

import java.util.List;

import javax.inject.Inject;

/**
 * Follows the IBaseListView contract, so the presenter bound in onCreate drives all list, dialog
 * and empty-view changes through the overrides below.
 */
public class KSongSearchListFragment extends InjectableFragment implements LoadMoreRecyclerViewAdapter.ILoadMore, KSongMusicCommonListAdapter.OnItemClickerListener<Music>, IBaseListView<Music> {
    private RecyclerView listView;
    private KSongMusicCommonListAdapter<Music> adapter;
    private RelativeLayout emptyView;
    /**
     * Start position of the next page. It is reset to 0 by a new search, set to one page size by a
     * first-page result, and grown by one page size for each loaded-more page.
     */
    private int offset;
    /**
     * Trimmed query of the current search, or "" when the input is null or only whitespace. It is
     * reused by loadMore and by every analytics event.
     */
    private String curKey = "";
    /**
     * Id that ties later pages and events to one search. It is cleared on each new search and
     * filled from the presenter's extra after a non-empty first page.
     */
    private String searchId = "";
    private View feedBackView;
    private View feedBlackHint;
    /**
     * Enter source, used in event params.
     */
    private String source;

    @Inject
    IFileOperation fileOperation;
    @Inject
    IFrescoHelper frescoHelper;
    @Inject
    ILogService logService;
    @Inject
    ProgressDialogHelper progressDialogHelper;
    @Inject
    IUserCenter userCenter;
    private KSongSearchPresenter kSongSearchPresenter;

    @Override
    public void showLoadLatestLoading() {

    }

    @Override
    public void showLoadLatestError() {

    }

    @Override
    public void onLoadLatestResult(List<Music> data, boolean hasMore) {

    }

    @Override
    public void showLoadMoreError() {
        // Lets the adapter's footer show the failure for a page request started by loadMore.
        adapter.showLoadMoreError();
    }

    @Override
    public void showLoadMoreLoading() {
        adapter.showLoadMoreLoading();

    }

    @Override
    public void onDetach() {
        // The adapter is created in onCreateView, so it can still be null if the view was never
        // built.
        if (null != adapter) {
            adapter.removeOnItemClickListener(this);
        }
        super.onDetach();
    }

    private void initArguments() {
        if (getArguments() != null) {
            // Reads the key that newInstance writes. Without arguments, source stays null and is
            // passed on as null in events and to the recording entry.
            source = getArguments().getString("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE");

        }
    }

    @Override
    public void showLoadError() {
        // Skips UI work once the view is gone, because results can arrive after the fragment has
        // left the screen.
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

    private void initData() {
        // The adapter type 4 matches the request type that loadMore sends, and the adapter needs
        // listView, which initView must have set first.
        adapter = new KSongMusicCommonListAdapter<>(getContext(), frescoHelper, 4);
        adapter.setTabSource(source);
        SSLinearLayoutManager layoutManager = new SSLinearLayoutManager(getContext(), SSLinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        // Registers this fragment as the adapter's load-more listener, so reaching the end of the
        // list calls loadMore below.
        adapter.setLoadMoreListener(this);
        listView.setAdapter(adapter);
        adapter.addOnItemClickListener(this);

    }

    @Override
    public void showLoadEmpty() {
        // Reached when a search returns nothing. The event logs a first-type search with zero
        // results, using the searchId that is current at that moment.
        if (isViewValid()) {
            progressDialogHelper.hideLoadingDialog();
            emptyView.setVisibility(View.VISIBLE);
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO,
                    "karaoke_music_search_result")
                    .put("search_content", curKey)
                    .put("search_type", "first")
                    .put("search_id", searchId)
                    .put("num_result", 0)
                    .put("user_id", userCenter.currentUserId())
                    .submit("karaoke_search_result_show");
        }
    }

    public static KSongSearchListFragment newInstance(String enterFrom) {
        Bundle args = new Bundle();
        KSongSearchListFragment fragment = new KSongSearchListFragment();
        // Stores the entry source under the same key that initArguments reads back in onCreate.
        args.putString("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE", enterFrom);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArguments();
        // The presenter is created here, before onCreateView. This means loadMore and searchSong
        // always find it once the view exists.
        kSongSearchPresenter = new KSongSearchPresenter();
        kSongSearchPresenter.bindView(this);
        curKey = "";
        offset = 0;
    }

    @Override
    public void loadMore(boolean showLoading) {
        // Type 4 asks for the next page. It reuses the key, offset and searchId left by the last
        // result, so it must run only after a first page has set them.
        kSongSearchPresenter.sendRequest(4, curKey, offset, searchId);
    }

    private void initView(View fragmentView) {
        listView = fragmentView.findViewById(R.id.fi0);
        emptyView = fragmentView.findViewById(R.id.es7);
        feedBackView = fragmentView.findViewById(R.id.eur);
        feedBlackHint = fragmentView.findViewById(R.id.ev2);
        // The empty view starts hidden and becomes visible only through showLoadEmpty or an empty
        // final first page.
        emptyView.setVisibility(View.INVISIBLE);
        feedBackView.setVisibility(ShortVideoSettingKeys.ENABLE_KMUSIC_SEARCH_FEEDBACK.getValue() == 1 ? View.VISIBLE : View.GONE);
        // Consumes every touch on the empty view, so taps there do not reach the list or other
        // views below it.
        emptyView.setOnTouchListener((v, event) -> true);
        feedBackView.setOnClickListener(v -> {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_TAKE, "karaoke_music_search")
                    .putModule("feedback").submit("music_search_feedback_click");
            KSongConfig.goFeedBackWebPage("karaoke_music_search", "karaoke_music_search", curKey,"",getContext());
        });
        // Logs one feedback show event when the view is built, but only if the setting left the
        // entry visible. Later visibility changes made in searchSong are not logged.
        if (feedBackView.getVisibility() == View.VISIBLE) {
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO_TAKE, "karaoke_music_search")
                    .putModule("feedback").submit("music_search_feedback_show");
        }
    }


    public void searchSong(Editable editable) {
        if (isViewValid()) {
            // Trims the input before using it as the key. For example, "  love " becomes "love",
            // and null, "" or "   " all become "".
            curKey = (null == editable || TextUtils.isEmpty(String.valueOf(editable).trim()))
                    ? "" : (String.valueOf(editable).trim());
            offset = 0;
            searchId = "";
            // Type 1 asks for a first page from offset 0 with no search id. Its answer arrives in
            // onRefreshResult or showLoadEmpty.
            kSongSearchPresenter.sendRequest(1, curKey, offset, searchId);
            // Visibility depends on the raw editable, not the trimmed key. A whitespace-only input
            // therefore shows the feedback views while searching for "".
            if(TextUtils.isEmpty(editable)) {
                feedBackView.setVisibility(View.GONE);
                feedBlackHint.setVisibility(View.GONE);
            } else {
                feedBackView.setVisibility(View.VISIBLE);
                feedBlackHint.setVisibility(View.VISIBLE);
            }
        }

    }


    @Override
    public void onLoadMoreResult(List<Music> musicList, boolean hasMore) {
        if (isViewValid()) {
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO,
                    "karaoke_music_search_result")
                    .put("search_content", curKey)
                    .put("search_type", "loadmore")
                    .put("search_id", searchId)
                    .put("num_result", CollectionUtils.isEmpty(musicList) ? 0 : musicList.size())
                    .put("user_id", userCenter.currentUserId())
                    .submit("karaoke_search_result_show");

            progressDialogHelper.hideLoadingDialog();
            // Advances by one full page size, whatever the number of items that arrived. With a
            // page size of 20, the offsets for later requests run 20, 40, 60.
            offset += MusicApi.getIesDefaultRequestCount();
            adapter.addMore(musicList, curKey, searchId);
            // Clears the footer's loading or error state before hasMore decides whether the footer
            // stays visible for another page.
            adapter.resetLoadMoreState();
            adapter.setShowFooter(hasMore);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefreshResult(List<Music> musicList, boolean hasMore) {
        if (isViewValid()) {
            progressDialogHelper.hideLoadingDialog();
            // An empty list with hasMore true changes nothing: the empty view keeps its state and
            // offset and searchId keep their reset values.
            if (Lists.isEmpty(musicList)) {
                if (!hasMore) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                emptyView.setVisibility(View.GONE);
                // Sets, rather than adds, one page size, because this is always the first page of
                // a new search.
                offset = MusicApi.getIesDefaultRequestCount();
                if (kSongSearchPresenter != null) {
                    Extra extra = kSongSearchPresenter.getExtra();
                    if (extra != null) {
                        // Prefers the server's searchId and falls back to reqId. If both are
                        // empty, searchId stays "" from the reset in searchSong.
                        if (!TextUtils.isEmpty(extra.searchId)) {
                            searchId = extra.searchId;
                        } else if (!TextUtils.isEmpty(extra.reqId)) {
                            searchId = extra.reqId;
                        }
                    }
                }
                V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO,
                        "karaoke_music_search_result")
                        .put("search_content", curKey)
                        .put("search_type", "first")
                        .put("search_id", searchId)
                        .put("num_result", CollectionUtils.isEmpty(musicList) ? 0 : musicList.size())
                        .put("user_id", userCenter.currentUserId())
                        .submit("karaoke_search_result_show");

                // Replaces the whole list with the new first page and tags it with the query and
                // search id.
                adapter.resetData(musicList, curKey, searchId);
                // The scroll is posted so that it runs after the list has taken the new data. This
                // brings the top of the new results into view.
                listView.post(()-> listView.smoothScrollToPosition(0));
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run before initData, because initData attaches the adapter to the listView
        // that initView finds.
        View fragmentView = inflater.inflate(R.layout.byw, null);
        initView(fragmentView);
        initData();
        return fragmentView;
    }

    @Override
    public void onClick(int cellType, Music item) {
        if(isViewValid()) {
            // Checks the network before logging or navigating. Without a connection, only a toast
            // is shown.
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                IESUIUtils.displayToast(getActivity(), getString(R.string.k1w));
            } else {
                // A null item is logged with an empty value but is still passed on to the
                // recording entry.
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO,
                        "karaoke_music_search_result")
                        .put("value", item == null ? "" : item.getMid())
                        .put("music_source", "karaoke_music_search_result")
                        .put("source", source)
                        .submit("karaoke_play_music");
                startKaraokeActivity(source, null, item);
            }
        }
    }

    /**
     * Requests the karaoke recording screen for the tapped song with no hashtag, from the current
     * activity. All three result callbacks do nothing, so failures are not handled here.
     */
    private void startKaraokeActivity(String source, String hashTagId, Music music) {
            ((ShortVideoGraph) GraphProvider.graph())
                    .shortVideoClient()
                    .requestEnterRecordKaraokActivity()
                    .setSource(source)
                    .setHashTagId(hashTagId)
                    .setMusic(music)
                    .setCallback(new ShortVideoClient.ShortVideoEntranceRequestCallback() {
                        @Override
                        public void onCheckFailed(int failedType) {
                        }

                        @Override
                        public void onEnterFailed() {
                        }

                        @Override
                        public void onEnterSuccess() {

                        }
                    }).apply(getActivity());
    }
}
