/*
 * Shows the songs of one singer in a paged list and opens the karaoke recorder when a song is
 * tapped. newInstance stores the singer and an enter source in the arguments, and onCreate reads
 * them back. onCreateView binds the views and then calls initData, which builds the adapter,
 * subscribes to the view model's music list and network status LiveData, and requests the first
 * page. Pages hold 20 items, and the offset field decides whether an arriving response replaces
 * the list or is appended to it. Network status codes from the view model are routed to the
 * loading dialog, an error toast, the empty view or the adapter's load-more footer.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ss.android.ugc.live.shortvideo.hostkaraoke.model.Singer;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.utils.ProgressDialogHelper;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.view.IBaseListView;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.vm.KaraokeSingerDetailViewModel;
import com.ss.android.ugc.live.shortvideo.proxy.ShortVideoGraph;
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient;

import java.util.List;

import javax.inject.Inject;

public class KaraokeSingerDetailFragment extends InjectableFragment implements LoadMoreRecyclerViewAdapter.ILoadMore,
        KSongMusicCommonListAdapter.OnItemClickerListener<Music>,
        IBaseListView<Music> {
    /**
     * Must be non-null by the time onCreateView runs, because initData calls getId on it without a
     * check; loadMore does check it.
     */
    private Singer mSinger;
    private String source;
    /**
     * Start of the next page to request. While it is 0, the next response is treated as a refresh.
     * A non-empty refresh sets it to 20, and each appended page adds 20, so it goes 0, 20, 40 and
     * so on.
     */
    private int offset;
    private RecyclerView listView;
    private LinearLayout emptyView;
    private KaraokeSingerDetailViewModel mViewModel;
    private KSongMusicCommonListAdapter<Music> adapter;
    @Inject
    ProgressDialogHelper progressDialogHelper;
    @Inject
    IFrescoHelper frescoHelper;

    @Override
    public void showLoadEmpty() {
        // Status callbacks can arrive after the view is gone, so each UI update first checks
        // isViewValid.
        if (!isViewValid()) {
            return;
        }
        progressDialogHelper.hideLoadingDialog();
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadLatestLoading() {

    }

    @Override
    public void showLoadError() {
        if (!isViewValid()) {
            return;
        }
        progressDialogHelper.hideLoadingDialog();
        IESUIUtils.displayToast(getContext(),R.string.jr8);
    }

    @Override
    public void showLoadLatestError() {

    }

    @Override
    public void onDetach() {
        // The adapter is built only in onCreateView, so it can still be null if the fragment
        // detaches before a view was made.
        if(adapter != null) {
            adapter.removeOnItemClickListener(this);
        }
        super.onDetach();
    }

    @Override
    public void showLoadMoreError() {
        adapter.showLoadMoreError();
    }

    @Override
    public void showLoadMoreLoading() {
        adapter.showLoadMoreLoading();
    }


    @Override
    public void showLoading() {
        if (!isViewValid()) {
            return;
        }
        progressDialogHelper.showLoadingDialog(getActivity(),getString(R.string.jr9));
    }
    /**
     * Must run after initView, since it uses listView. The adapter is attached before the
     * observers are added, so the first response always has a list to fill.
     */
    private void initData() {
        mViewModel = ViewModelProviders.of(this).get(KaraokeSingerDetailViewModel.class);
        adapter = new KSongMusicCommonListAdapter<>(getContext(), frescoHelper, 7);
        adapter.setTabSource(source);
        listView.setLayoutManager(new SSLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter.setLoadMoreListener(this);
        listView.setAdapter(adapter);
        adapter.addOnItemClickListener(this);
        // A null response is ignored. With offset 0 the data goes to onRefreshResult, which sets
        // offset to 20. The next response then goes to onLoadMoreResult, which raises offset to
        // 40.
        mViewModel.getMusicListLiveData()
                .observe(this, response -> {
                    if (response != null) {
                        if (offset == 0) {
                            onRefreshResult(response.data, response.extra.hasMore);
                        } else {
                            onLoadMoreResult(response.data, response.extra.hasMore);
                        }
                    }
                });
        mViewModel.getNetworkStatusLiveData().observe(this, this::handleNetwork);
        // The first request passes 1 where loadMore passes 4, together with the current offset (0
        // here) and the page size of 20.
        mViewModel.fetchMusicListBySinger(1,offset, 20,mSinger.getId());

    }

    @Override
    public void loadMore(boolean userClick) {
        if (mSinger != null) {
            mViewModel.fetchMusicListBySinger(4,offset, 20,mSinger.getId());
        }
    }

    /**
     * The switch unboxes the Integer, so the status LiveData is expected never to emit null. Codes
     * other than the five listed are ignored.
     */
    private void handleNetwork(Integer status) {
        switch (status) {
            case 1001:
                showLoading();
                break;
            case 1003:
                showLoadError();
                break;
            case 1004:
                showLoadEmpty();
                break;
            case 1005:
                showLoadMoreLoading();
                break;
            case 1007:
                showLoadMoreError();
                break;
            default:
                break;

        }
    }

    private void initView(View v) {
        listView = (RecyclerView) v.findViewById(R.id.fi0);
        emptyView = (LinearLayout) v.findViewById(R.id.es7);
        emptyView.setVisibility(View.INVISIBLE);
        // Returning true consumes touches on the empty view so they do not reach the views beneath
        // it.
        emptyView.setOnTouchListener((view, motionEvent) -> true);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The keys must match the ones written in newInstance; without arguments, mSinger and
            // source stay null.
            mSinger = (Singer) getArguments().getSerializable("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_SINGER");
            source = getArguments().getString("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE");
        }
    }

    @Override
    public void onLoadLatestResult(List<Music> list, boolean hasMore) {

    }

    public static KaraokeSingerDetailFragment newInstance(Singer singer,String source) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_SINGER", singer);
        bundle.putString("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE",source);
        KaraokeSingerDetailFragment fragment = new KaraokeSingerDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Appends the page and sets the footer from hasMore. offset grows by 20 whatever the page
     * size, so a short last page still moves it forward by 20.
     */
    @Override
    public void onLoadMoreResult(List<Music> result, boolean hasMore) {
        if (!isViewValid()) {
            return;
        }
        progressDialogHelper.hideLoadingDialog();
        adapter.addMore(result);
        adapter.resetLoadMoreState();
        adapter.setShowFooter(hasMore);
        adapter.notifyDataSetChanged();
        offset += 20;
    }

    @Override
    public void onClick(int position,Music music) {
        if(!isViewValid()) {
            return;
        }
        // With no network, only a toast is shown; the recorder is not opened and no event is
        // logged.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            IESUIUtils.displayToast(getActivity(), getString(R.string.k1w));
            return;
        }
        // The launch uses a fixed source string, while the event below logs the fragment's own
        // source.
        startKaraokeActivity("karaoke_top_tab",null,music);
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_singer_library")
                .put("value", music.getMid())
                .put("singer", mSinger.getSingerName())
                .put("source", source)
                .submit("karaoke_play_music");
    }

    @Override
    public void onRefreshResult(List<Music> result, boolean hasMore) {
        if (!isViewValid()) {
            return;
        }
        progressDialogHelper.hideLoadingDialog();
        // An empty result hides nothing and leaves offset at 0, so the next response is also
        // handled as a refresh. The empty view is shown only when the server also reports that
        // there are no more items.
        if (Lists.isEmpty(result)) {
            if (!hasMore) {
                emptyView.setVisibility(View.VISIBLE);
            }
            return;
        } else {
            emptyView.setVisibility(View.GONE);
            // Assigned rather than added, so a refresh always restarts paging after the first 20
            // items.
            offset = 20;
            adapter.resetData(result);
            // Posting delays the scroll until the list has taken in the new data.
            listView.post(() -> {
                listView.smoothScrollToPosition(0);
            });
            // When more pages remain, the footer is left in whatever state it already had.
            if (!hasMore) {
                adapter.resetLoadMoreState();
                adapter.setShowFooter(false);
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated without a parent, so the root layout's params are not resolved against the
        // container.
        View v = inflater.inflate(R.layout.byv, null);
        initView(v);
        initData();
        return v;
    }
    /**
     * Opens the karaoke recorder through the short-video client for the given music; the callback
     * methods are empty, so success and failure look the same to this fragment.
     */
    private void startKaraokeActivity(String source, String hashTagId, Music music) {
        ((ShortVideoGraph) GraphProvider.graph()).shortVideoClient()
                .requestEnterRecordKaraokActivity()
                .setSource(source)
                .setHashTagId(hashTagId)
                .setMusic(music)
                .setCallback(new ShortVideoClient.ShortVideoEntranceRequestCallback() {
                    @Override
                    public void onEnterSuccess() {
                    }

                    @Override
                    public void onCheckFailed(int resultCode) {
                    }

                    @Override
                    public void onEnterFailed() {

                    }
                })
                .apply(getActivity());
    }
}
