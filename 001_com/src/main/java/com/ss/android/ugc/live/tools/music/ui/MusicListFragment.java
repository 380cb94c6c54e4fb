/*
 * Shows one kind of music as a TYPE_HOT list, loaded in pages through MusicMainViewModel and
 * displayed by CameraMusicListAdapter. onCreateView reads the arguments, creates the view model,
 * registers the observers and requests page 0 before it builds the adapter, which needs the view
 * model. The observers run later, once the lifecycle is active. The tab-list observer appends each
 * non-empty page to musicList and moves offset by 16. Two hasMore observers keep the paging flag
 * and the adapter footer in step.
 */
package com.ss.android.ugc.live.tools.music.ui;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.uikit.base.AbsFragment;
import com.bytedance.ies.uikit.recyclerview.LoadMoreRecyclerViewAdapter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.manager.SSLinearLayoutManager;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.tools.music.adapter.CameraMusicListAdapter;
import com.ss.android.ugc.live.tools.music.player.MusicPlayEngine;
import com.ss.android.ugc.live.tools.music.constants.MusicDataType;
import com.ss.android.ugc.live.tools.music.model.CameraMusic;
import com.ss.android.ugc.live.tools.music.model.MusicQuery;
import com.ss.android.ugc.live.tools.music.viewmodel.MusicMainViewModel;

import java.util.ArrayList;
import java.util.List;

public class MusicListFragment extends AbsFragment implements LoadMoreRecyclerViewAdapter.ILoadMore {

    private MusicMainViewModel viewModel;

    private RecyclerView musicRecyclerView;
    public int offset;
    public String mMusicKind;
    private String musicId;
    public String mEnterFrom;
    public CameraMusicListAdapter cameraMusicListAdapter;

    public List<CameraMusic> musicList = new ArrayList<>();
    public boolean hasMore = true;

    /**
     * Defaults to the class name; readArgsAndObserve appends the music kind, so kind "hot" gives
     * "MusicListFragmenthot".
     */
    private String logTag = "MusicListFragment";

    /**
     * Order matters: readArgsAndObserve creates the view model that fetchHotMusic uses.
     */
    protected void loadData() {
        readArgsAndObserve();
        fetchHotMusic();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops playback on the engine from createPlayEngine once the list view is destroyed.
        MusicPlayEngine.createPlayEngine().stopPlayMusic();
    }

    @Override
    public void onStop() {
        super.onStop();
        cameraMusicListAdapter.resetPlayStatus();
    }

    private void fetchHotMusic() {
        // Shows the loading dialog, which the list observer hides on its next delivery, then asks
        // for the first page for musicId.
        EnvUtils.progressDialogHelper().showLoadingDialog(getActivity(), getString(R.string.jr9));
        MusicQuery musicQuery = new MusicQuery.MusicQueryBuilder()
            .setId(musicId)
            .setOffset(0)
            .build();
        viewModel.fetchMusicDatas(MusicDataType.TYPE_HOT, musicQuery);
    }

    private void readArgsAndObserve() {
        Bundle args = getArguments();
        // Without arguments, kind, id and enterFrom stay null and logTag keeps its default.
        if (args != null) {
            mMusicKind = args.getString("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_KIND");
            musicId = args.getString("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_ID");
            mEnterFrom = args.getString("com.ss.android.ugc.live.intent.extra.EXTRA_ENTER_FROM");
            logTag = MusicListFragment.class.getSimpleName() + mMusicKind;
        }
        viewModel = ViewModelProviders.of(this).get(MusicMainViewModel.class);

        final Observer<List<CameraMusic>> musicListObserver =  new Observer<List<CameraMusic>>() {
            @Override
            public void onChanged(@Nullable List<CameraMusic> musicList) {
                // The adapter is reconfigured on every delivery, empty or not, before the
                // emptiness check.
                EnvUtils.progressDialogHelper().hideLoadingDialog();
                cameraMusicListAdapter.setEnterFrom(mEnterFrom);
                cameraMusicListAdapter.setMusicKind(mMusicKind);
                cameraMusicListAdapter.setIsRecommend(true);
                // An empty page adds nothing and leaves offset unchanged.
                if (CollectionUtils.isEmpty(musicList)) {
                    return;
                }
                MusicListFragment.this.musicList.addAll(musicList);
                // Fixed step of 16 per page: offset is 16 after the first page and 32 after the
                // second.
                offset += 16;
                cameraMusicListAdapter.setMusicModels(MusicListFragment.this.musicList);
            }
        };

        // This observer and the lambda below are both registered on getHasMore, so each value
        // updates the flag and also the footer.
        Observer<Boolean> hasMoreObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean b) {
                hasMore = b;
                cameraMusicListAdapter.resetLoadMoreState();
            }
        };

        viewModel.getHasMore().observe(this, hasMoreObserver);
        viewModel.getTabMusicListData().observe(this, musicListObserver);
        // true shows the footer and resets its load-more state, false hides it; both cases refresh
        // the whole list.
        viewModel.getHasMore().observe(this, hasMore-> {
            if (hasMore) {
                cameraMusicListAdapter.setShowFooter(true);
                cameraMusicListAdapter.resetLoadMoreState();
                cameraMusicListAdapter.notifyDataSetChanged();
            } else {
                cameraMusicListAdapter.setShowFooter(false);
                cameraMusicListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Needs viewModel from readArgsAndObserve, and registers this fragment as the adapter's
     * load-more listener.
     */
    protected void initRecyclerView(View view) {
        musicRecyclerView = view.findViewById(R.id.ftu);
        cameraMusicListAdapter = new CameraMusicListAdapter(getContext(), viewModel);
        cameraMusicListAdapter.setLoadMoreListener(this);
        musicRecyclerView.setLayoutManager(new SSLinearLayoutManager(getActivity()));
        musicRecyclerView.setAdapter(cameraMusicListAdapter);
    }

    @Override
    public void loadMore(boolean force) {
        // Skips the request when the view is gone or the view model has reported no more data.
        if (!isViewValid() || !hasMore) {
            return;
        }
        cameraMusicListAdapter.showLoadMoreLoading();
        // Unlike the first-page query in fetchHotMusic, later pages also carry the current user
        // id.
        MusicQuery musicQuery = new MusicQuery.MusicQueryBuilder()
            .setOffset(offset)
            .setId(musicId)
            .setUserId(EnvUtils.liveStreamService().getCurUserId())
            .build();

        viewModel.fetchMusicDatas(MusicDataType.TYPE_HOT, musicQuery);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hnw, container, false);
        loadData();
        initRecyclerView(view);
        return view;
    }

    /**
     * Stores all three values under the keys that readArgsAndObserve reads.
     */
    public static MusicListFragment newInstance(String musicKind, String musicId, String enterFrom) {
        Bundle args = new Bundle();
        args.putString("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_KIND", musicKind);
        args.putString("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_ID", musicId);
        args.putString("com.ss.android.ugc.live.intent.extra.EXTRA_ENTER_FROM", enterFrom);
        MusicListFragment fragment = new MusicListFragment();
        fragment.setArguments(args);
        return fragment;
    }


}
