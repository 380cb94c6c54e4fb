/*
 * Base fragment for the karaoke song lists: it builds a vertical RecyclerView with a
 * KSongMusicCommonListAdapter, and each subclass supplies the adapter type, the source name, the
 * dialog helper and its own first-page and load-more requests. Results come back through the
 * IBaseListView callbacks, which hide the loading dialog, fill or extend the adapter, toggle the
 * empty view and keep the offset. onCreate must run before onCreateView, because the view
 * callbacks use progressDialogHelper, which onCreate takes from the subclass. Item clicks log an
 * event and open NewKaraokeActivity. Load and load-more timings are reported to UserStat as start
 * and end or error pairs.
 */
package com.ss.android.ugc.live.shortvideo.ksong.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bytedance.common.utility.Lists;
import com.bytedance.ies.uikit.base.AbsFragment;
import com.bytedance.ies.uikit.recyclerview.LoadMoreRecyclerViewAdapter;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.shortvideo.api.MusicApi;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.karaok.model.IKaraokFragment;
import com.ss.android.ugc.live.shortvideo.ksong.list.KSongMusicCommonListAdapter;
import com.ss.android.ugc.live.shortvideo.manager.SSLinearLayoutManager;
import com.ss.android.ugc.live.shortvideo.model.Music;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;
import com.ss.android.ugc.live.shortvideo.ve.ui.NewKaraokeActivity;
import com.ss.android.ugc.live.shortvideo.view.IBaseListView;
import com.tt.android.qualitystat.UserStat;

import java.util.List;

import javax.inject.Inject;

/**
 * Description:提取的KsongFragment公共代码
 */

public abstract class KSongCommonListFragment extends AbsFragment
        implements
        LoadMoreRecyclerViewAdapter.ILoadMore,
        KSongMusicCommonListAdapter.OnItemClickerListener<Music>, IBaseListView<Music> {
    protected RecyclerView listView;//列表
    protected LinearLayout emptyView;//空View
    /**
     * Running paging offset: onRefreshResult sets it to one page count and onLoadMoreResult adds
     * one page count, so with a count of 20 it reads 20 after the first page and 40 after one
     * more; subclasses pass it as the next request offset.
     */
    protected int offset;
    /**
     * Set by the subclasses' newInstance factories; it can be null, so onClick checks it before
     * use.
     */
    protected IKaraokFragment.IEnterRecordCallBack enterRecordCallBack;

    protected FrameLayout container;
    protected KSongMusicCommonListAdapter<Music> adapter;
    @Inject
    IFrescoHelper frescoHelper;

    /**
     * Filled in onCreate from getPeogressDialogHelper; the loading and result callbacks call it
     * with no null check, so it must be set before any of them run.
     */
    protected ProgressDialogHelper progressDialogHelper;

    public int getLayoutId() {
        return R.layout.hnc;
    }

    protected String getTabName() {
        return "";
    }

    protected abstract int getAdapterType();

    protected abstract String getMusicSource();

    protected abstract ProgressDialogHelper getPeogressDialogHelper();

    protected abstract String getEnterFrom();

    /**
     * Source check that turns on three behaviours: the scroll listener, the "tab" field in the
     * click event, and passing the tab name instead of getEnterFrom to NewKaraokeActivity.
     */
    private boolean isFromMusicMainPage() {
        return "karaoke_music_library".equals(getMusicSource());
    }

    private boolean isFromRecommendFragment() {
        return "karaoke_music_rec".equals(getMusicSource());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The adapter is null if the view was never created, so it is checked before this fragment
        // is removed as a click listener.
        if (adapter != null) {
            adapter.removeOnItemClickListener(KSongCommonListFragment.this);
        }
    }

    @Override
    public void showLoadLatestLoading() {

    }

    @Override
    public void showLoadMoreLoading() {
        adapter.showLoadMoreLoading();
        // Starts the LoadMore timing; onLoadMoreResult ends it, or showLoadMoreError ends it with
        // an error.
        UserStat.onEventStart(HotsoonUserScene.Karaoke.LoadMore);
    }

    @Override
    public void showLoading() {
        if (isViewValid()) {
            progressDialogHelper.showLoadingDialog(getActivity(), getString(R.string.jr9));
        }
    }

    @Override
    public void showLoadError() {
        if (isViewValid()) {
            progressDialogHelper.hideLoadingDialog();
            IESUIUtils.displayToast(getContext(), R.string.jr8);
            // The boolean passed is true when no network is available, so a failure can be told
            // apart from being offline.
            UserStat.onEventEndWithError(HotsoonUserScene.Karaoke.API, "Display", !NetworkUtils.isNetworkAvailable(NetworkUtils.getAppContext()), "");
        }
    }

    @Override
    public void showLoadEmpty() {
        if (isViewValid()) {
            progressDialogHelper.hideLoadingDialog();
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoadLatestError() {

    }

    @Override
    public void showLoadMoreError() {
        adapter.showLoadMoreError();
        UserStat.onEventEndWithError(HotsoonUserScene.Karaoke.LoadMore, "Reaction", !NetworkUtils.isNetworkAvailable(NetworkUtils.getAppContext()), "");
    }

    /**
     * Runs from onCreateView right after initView, so listView already exists. The adapter is
     * attached before loadFirstData, because subclasses register listeners on it and results must
     * have an adapter to fill.
     */
    private void initData() {
        adapter = new KSongMusicCommonListAdapter<>(getContext(), frescoHelper, getAdapterType());
        final SSLinearLayoutManager layoutManager = new SSLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        adapter.setLoadMoreListener(this);
        listView.setAdapter(adapter);
        adapter.addOnItemClickListener(this);
        loadFirstData();
        UserStat.onEventStart(HotsoonUserScene.Karaoke.API);
    }

    protected abstract void loadFirstData();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // listView already exists here, because onCreateView runs before onActivityCreated.
        onEventScrollToPosOfMusic();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialogHelper = getPeogressDialogHelper();
    }

    /**
     * 初始化控件
     */
    private void initView(View view) {
        container = (FrameLayout) view.findViewById(R.id.ejl);
        listView = (RecyclerView) view.findViewById(R.id.fi0);
        emptyView = (LinearLayout) view.findViewById(R.id.es7);
        emptyView.setVisibility(View.GONE);
    }

    private void onEventScrollToPosOfMusic() {
        if (isFromMusicMainPage()) {
            listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Uses the last fully visible row and reports only when the adapter returns a
                    // non-null item for that position.
                    int pos = ((SSLinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                    Music music = adapter.getDataAtPos(pos);
                    if (music != null) {
                        onEventScrollToPos(pos, music);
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
     * 滑动到指定Item时
     *
     * @param pos   item的位置
     */
    public void onEventScrollToPos(int pos, Music music) {

    }

    @Override
    public void onLoadLatestResult(List<Music> list, boolean hasMore) {


    }

    @Override
    public void onLoadMoreResult(List<Music> list, boolean hasMore) {
        if (isViewValid()) {
            progressDialogHelper.hideLoadingDialog();
            // Appends the page, clears the load-more state and shows the footer only while the
            // server says more items exist.
            adapter.addMore(list);
            adapter.resetLoadMoreState();
            adapter.setShowFooter(hasMore);
            adapter.notifyDataSetChanged();
            offset += MusicApi.getIesDefaultRequestCount();
            UserStat.onEventEnd(HotsoonUserScene.Karaoke.LoadMore);
        }
    }

    /**
     * With no network it shows a toast and returns before logging or navigating, so offline clicks
     * have no side effects.
     */
    @Override
    public void onClick(int position, Music object) {
        if (isViewValid()) {
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                IESUIUtils.displayToast(getActivity(), getString(R.string.k1w));
                return;
            }

            V3Utils.Submitter submitter = V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, getMusicSource());
            if (isFromMusicMainPage()) {
                submitter.put("tab", getTabName());
            }
            submitter.put("value", object.getMid())
                    .submit("karaoke_play_music");
            // Library-page lists pass their tab name as the enter-from value; other lists pass
            // getEnterFrom.
            NewKaraokeActivity.startActivity(object, "", isFromMusicMainPage() ? getTabName() : getEnterFrom(), getActivity());
            if (enterRecordCallBack != null) {
                enterRecordCallBack.onEnterKarakoRecord();
            }
        }
    }

    @Override
    public void onRefreshResult(List<Music> list, boolean hasMore) {
        if (isViewValid()) {
            progressDialogHelper.hideLoadingDialog();
            // An empty list shows the empty view only when hasMore is false; existing data stays
            // and the API timing is not ended in this branch.
            if (Lists.isEmpty(list)) {
                if (!hasMore) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                emptyView.setVisibility(View.GONE);
                // A refresh replaces the data, so the offset restarts at one page count instead of
                // growing.
                offset = MusicApi.getIesDefaultRequestCount();
                adapter.resetData(list);
                // Posted so the scroll to the top runs after the new data has been laid out.
                listView.post(() -> listView.smoothScrollToPosition(0));
                // With no further pages the footer is hidden at once, so load-more is not offered.
                if (!hasMore) {
                    adapter.resetLoadMoreState();
                    adapter.setShowFooter(false);
                    adapter.notifyDataSetChanged();
                }
                UserStat.onEventEnd(HotsoonUserScene.Karaoke.API);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root layout parameters are not applied.
        View view = inflater.inflate(getLayoutId(), null);
        initView(view);
        initData();
        return view;
    }
}
