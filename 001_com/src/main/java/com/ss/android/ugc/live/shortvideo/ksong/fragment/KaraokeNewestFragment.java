/*
 * A "newest" karaoke music tab built on KSongCommonListFragment, which supplies the list, adapter,
 * offset and empty view used here. onCreate injects dependencies and reads the enter source from
 * the arguments. loadFirstData builds and binds a presenter and sends the first page request, and
 * loadMore sends follow-up requests with the base class's current offset. onFirstShow logs a show
 * event once per visible, not-yet-shown track the first time the host calls it. onRefreshResult
 * recenters the empty view after layout whenever the base class has made it visible.
 */
package com.ss.android.ugc.live.shortvideo.ksong.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.live.shortvideo.api.MusicApi;
import com.ss.android.ugc.live.shortvideo.karaok.model.IKaraokFragment;
import com.ss.android.ugc.live.shortvideo.ksong.net.KaraokeNewestCaseNet;
import com.ss.android.ugc.live.shortvideo.ksong.presenter.KaraokeNewestPresenter;
import com.ss.android.ugc.live.shortvideo.manager.SSLinearLayoutManager;
import com.ss.android.ugc.live.shortvideo.model.Music;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;

import java.util.List;

import javax.inject.Inject;

/**
 * Desction: k歌最新
 */

public class KaraokeNewestFragment extends KSongCommonListFragment {

    @Inject
    ProgressDialogHelper progressDialogHelper;
    KaraokeNewestPresenter karaokeNewestPresenter;
    private String source;
    /**
     * Guards onFirstShow so its work runs at most once per fragment instance.
     */
    private boolean hasShowed;

    @Override
    protected int getAdapterType() {
        return 2;
    }

    @Override
    protected String getMusicSource() {
        return "karaoke_music_library";
    }

    @Override
    protected ProgressDialogHelper getPeogressDialogHelper() {
        return this.progressDialogHelper;
    }

    @Override
    protected String getTabName() {
        return "newest";
    }

    @Override
    protected String getEnterFrom() {
        return getMusicSource();
    }

    private void initArguments() {
        if (getArguments() != null) {
            // Uses the same key as newInstance; if there are no arguments, source stays null.
            source = getArguments().getString("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE");
        }
    }

    @Override
    protected void loadFirstData() {
        // loadMore uses this presenter without a null check, so loadFirstData has to run before
        // any load-more request.
        karaokeNewestPresenter = new KaraokeNewestPresenter(new KaraokeNewestCaseNet());
        karaokeNewestPresenter.bindView(this);
        // Requests the default page size starting at the offset the base class keeps.
        karaokeNewestPresenter.sendRequest(1, MusicApi.getIesDefaultRequestCount(), this.offset);
    }

    public void onFirstShow() {
        if (!hasShowed) {
            List<Music> musics = this.adapter.getData();
            if (!CollectionUtils.isEmpty(musics)) {
                // The logging range is capped at the last visible row. With 20 tracks and row 6 as
                // the last visible one, events go out for rows 0 to 6 only. A reported position of
                // -1 means nothing is logged.
                int lastIndex = musics.size() - 1;

                // The cast assumes the base class installed an SSLinearLayoutManager on the list.
                SSLinearLayoutManager layoutManager = (SSLinearLayoutManager) listView.getLayoutManager();
                if (layoutManager != null) {
                    lastIndex = Math.min(lastIndex, layoutManager.findLastVisibleItemPosition());
                }

                for (int i = 0; i <= lastIndex; i++) {
                    Music music = musics.get(i);
                    // Null entries are skipped, and so are tracks already flagged as shown.
                    // setShowed on the model keeps the same Music object from being reported
                    // twice.
                    if (music == null || music.isShowed()) {
                        continue;
                    }
                    V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "karaoke_music_library")
                            .putModule("newest")
                            .put("position", i)
                            .put("value", music.getMid())
                            .submit("karaoke_music_rec_show");
                    music.setShowed(true);
                }
            }
            // Set even when the data was empty, so a later call logs nothing.
            hasShowed = true;
            if (adapter != null) {
                adapter.setHasFragmentShowed(true);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection and reading the arguments both happen before super.onCreate, so the base class
        // already sees the helper and the source.
        EnvUtils.graph().inject(this);
        initArguments();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void loadMore(boolean isLoadMore) {
        // The isLoadMore flag isn't read; every call sends the same follow-up request at the
        // current offset.
        karaokeNewestPresenter.sendRequest(4, MusicApi.getIesDefaultRequestCount(), this.offset);
    }

    public static KaraokeNewestFragment newInstance(String source, IKaraokFragment.IEnterRecordCallBack enterRecordCallBack) {
        Bundle args = new Bundle();
        KaraokeNewestFragment fragment = new KaraokeNewestFragment();
        args.putString("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE", source);
        // The record callback is set on the instance, not put into the arguments bundle.
        fragment.enterRecordCallBack = enterRecordCallBack;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRefreshResult(List<Music> musicList, boolean isEnd) {
        super.onRefreshResult(musicList, isEnd);
        if (emptyView.getVisibility() == View.VISIBLE) {
            // The empty view has no real size until layout, so its position is computed in a
            // one-shot global layout listener. The listener removes itself at once, with the API
            // 16 method name on newer devices and the older name below that.
            emptyView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT >= 16) {
                        emptyView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        emptyView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    int[] container_location = new int[2];
                    container.getLocationInWindow(container_location);

                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) emptyView.getLayoutParams();
                    params.gravity = Gravity.TOP;
                    // Top margin = (container height − container top in window − empty view height
                    // − 48 dp) / 2, using integer division. For example, with a container of 1600
                    // px at y 400, an empty view of 300 px and 48 dp = 144 px, the margin is (1600
                    // − 400 − 300 − 144) / 2 = 378.
                    params.topMargin = (container.getMeasuredHeight() - container_location[1] - emptyView.getMeasuredHeight() - (int) EnvUtils.dp2px(48)) / 2;
                    emptyView.setLayoutParams(params);
                }
            });
        }
    }
}
