/*
 * Base fragment for a paged karaoke song list. onCreateView binds the views, builds the adapter
 * with a vertical layout manager and calls the subclass's loadFirstData; after that a presenter
 * reports back through the IBaseListView callbacks. A non-empty onRefreshResult replaces the list
 * and sets offset to one page size, and each onLoadMoreResult appends rows and adds another page
 * size. Tapping a song checks the network, logs a karaoke_play_music event and opens the karaoke
 * recorder. On the music library page, each scroll-state change also reports the last fully
 * visible song.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bytedance.common.utility.Lists;
import com.bytedance.ies.uikit.recyclerview.LoadMoreRecyclerViewAdapter;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.di.injection.InjectableFragment;
import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.adapter.KSongMusicCommonListAdapter;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.api.MusicApi;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.utils.ProgressDialogHelper;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.view.IBaseListView;
import com.ss.android.ugc.live.shortvideo.proxy.ShortVideoGraph;
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient;

import java.util.List;

import javax.inject.Inject;

public abstract class KSongCommonListFragment extends InjectableFragment
        implements LoadMoreRecyclerViewAdapter.ILoadMore, KSongMusicCommonListAdapter.OnItemClickerListener<Music>, IBaseListView<Music> {

    protected RecyclerView listView;
    protected LinearLayout emptyView;
    /**
     * Offset for the next load-more request. A non-empty refresh sets it to one page size, and
     * each load-more grows it by one page size, whatever number of items actually came back.
     */
    protected int offset;
    protected FrameLayout container;
    /**
     * Set by subclass factories. When it is null, taps still open the recorder but no one is
     * notified.
     */
    protected IKaraokeFragment.IEnterRecordCallBack enterRecordCallBack;
    protected KSongMusicCommonListAdapter<Music> adapter;
    @Inject
    IFrescoHelper frescoHelper;
    @Inject
    ProgressDialogHelper progressDialogHelper;

    /**
     * Subclasses may override this. onCreateView inflates whatever id it returns, and initView
     * then looks up the container, list and empty views in that layout.
     */
    public int getLayoutId() {
        return R.layout.byv;
    }

    abstract protected String getSource();

    abstract protected String getEnterFrom();

    abstract protected String getMusicSource();

    /**
     * Used only as the tab value of the click event, and only on the music library page.
     */
    protected String getTabName() {
        return "";
    }

    abstract protected int getAdapterType();

    abstract protected void loadFirstData();

    @Override
    public void showLoadMoreError() {
        adapter.showLoadMoreError();
    }

    @Override
    public void showLoadMoreLoading() {
        adapter.showLoadMoreLoading();
    }

    @Override
    public void showLoadLatestLoading() {

    }

    @Override
    public void showLoadLatestError() {

    }

    @Override
    public void onLoadLatestResult(List<Music> data, boolean hasMore) {

    }

    private boolean isFromMusicMainPage() {
        return "karaoke_music_library".equals(getMusicSource());
    }

    private boolean isFromRecommendFragment() {
        return "karaoke_music_rec".equals(getMusicSource());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The null check covers detaching before onCreateView ever built the adapter.
        if (adapter != null) {
            adapter.removeOnItemClickListener(this);
        }
    }

    /**
     * Runs from onActivityCreated, which comes after onCreateView has set the
     * SSLinearLayoutManager and adapter; the cast and getDataAtPos below depend on both.
     */
    private void onEventScrollToPosOfMusic() {
        if (isFromMusicMainPage()) {
            listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    SSLinearLayoutManager layoutManager = (SSLinearLayoutManager) recyclerView.getLayoutManager();
                    // On every scroll-state change it reads the last fully visible row; the null
                    // check below skips positions that have no Music.
                    int visiblePos = layoutManager.findLastCompletelyVisibleItemPosition();
                    Music music = adapter.getDataAtPos(visiblePos);

                    if (music != null) {
                        onEventScrollToPos(visiblePos, music);
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }
    }

    /**
     * Empty hook for subclasses, called only from the library-page scroll listener.
     */
    public void onEventScrollToPos(int pos, Music music) {

    }


    @Override
    public void showLoadEmpty() {
        // isViewValid() guards each UI callback, so a result that arrives without a valid view
        // changes nothing.
        if (isViewValid()) {
            progressDialogHelper.hideLoadingDialog();
            emptyView.setVisibility(View.VISIBLE);
        }
    }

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
     * Must run after initView because it uses listView. loadFirstData is called last so that the
     * adapter and load-more listener are attached before any result can reach them.
     */
    private void initData() {
        adapter = new KSongMusicCommonListAdapter<>(getContext(), frescoHelper, getAdapterType());
        adapter.setTabSource(getSource());
        RecyclerView.LayoutManager layoutManager = new SSLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        adapter.setLoadMoreListener(this);
        listView.setAdapter(adapter);
        adapter.addOnItemClickListener(this);
        loadFirstData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onEventScrollToPosOfMusic();
    }

    private void initView(View view) {
        container = view.findViewById(R.id.ejl);
        listView = view.findViewById(R.id.fi0);
        emptyView = view.findViewById(R.id.es7);
        // Starts hidden. Only showLoadEmpty or an empty refresh with no more pages makes it
        // visible, and a non-empty refresh hides it again.
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMoreResult(List<Music> data, boolean hasMore) {
        if (isViewValid()) {
            progressDialogHelper.hideLoadingDialog();
            adapter.addMore(data);

            // The footer is kept only while the result says more pages exist.
            adapter.resetLoadMoreState();
            adapter.setShowFooter(hasMore);
            adapter.notifyDataSetChanged();
            // Example: after a refresh offset is 20; one load-more makes it 40, so the next
            // request asks from 40.
            offset += MusicApi.getIesDefaultRequestCount();
        }
    }

    @Override
    public void onClick(int position, Music music) {
        if (isViewValid()) {
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                IESUIUtils.displayToast(getActivity(), getString(R.string.k1w));
                return;
            }

            V3Utils.V3Event event = V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, getMusicSource());
            if (isFromMusicMainPage()) {
                event.put("tab", getTabName());
            }

            event.put("value", music.getMid()).put("source", getSource())
                    .submit("karaoke_play_music");

            // Opens the recorder with the subclass source and an empty hashtag id, then notifies
            // the optional callback.
            startKaraokeActivity(getSource(), "", music);
            if (enterRecordCallBack != null) {
                enterRecordCallBack.onEnterKarakoRecord();
            }
        }
    }

    @Override
    public void onRefreshResult(List<Music> data, boolean hasMore) {
        if (isViewValid()) {
            progressDialogHelper.hideLoadingDialog();
            // Empty data with hasMore true leaves both the current list and the empty view
            // unchanged.
            if (Lists.isEmpty(data)) {
                if (!hasMore) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                emptyView.setVisibility(View.GONE);
                // Resets paging so the next load-more starts after the first page, at 20.
                offset = MusicApi.getIesDefaultRequestCount();
                adapter.resetData(data);
                // The scroll is posted so it runs after the adapter change has been laid out.
                listView.post(() -> listView.smoothScrollToPosition(0));

                // With no further pages, the load-more footer is removed.
                if (!hasMore) {
                    adapter.resetLoadMoreState();
                    adapter.setShowFooter(false);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root element's layout attributes have no parent to
        // resolve against.
        View view = inflater.inflate(getLayoutId(), null);
        initView(view);
        initData();
        return view;
    }

    /**
     * Uses the short video client from the app graph. The callback handlers are empty, so this
     * fragment takes no action on check failure, success or failure.
     */
    private void startKaraokeActivity(String source, String hashtagId, Music music) {
        ShortVideoClient shortVideoClient = ((ShortVideoGraph) GraphProvider.graph()).shortVideoClient();
        shortVideoClient
                .requestEnterRecordKaraokActivity()
                .setSource(source)
                .setHashTagId(hashtagId)
                .setMusic(music)
                .setCallback(new ShortVideoClient.ShortVideoEntranceRequestCallback() {
                    @Override
                    public void onCheckFailed(int reason) {
                    }

                    @Override
                    public void onEnterSuccess() {
                    }

                    @Override
                    public void onEnterFailed() {
                    }
                })
                .apply(getActivity());
    }

}
