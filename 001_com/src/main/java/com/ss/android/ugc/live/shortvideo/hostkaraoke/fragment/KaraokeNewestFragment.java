/*
 * Shows the "newest" karaoke music tab on top of KSongCommonListFragment, using that base class's
 * list, adapter, offset, empty view and container. It loads pages through KaraokeNewestPresenter:
 * loadFirstData creates the presenter and requests the first page, and loadMore then asks for
 * later pages from the shared offset. The onFirstShow method logs a show event, once, for each
 * item visible when the tab is first displayed. After each first-page result, the method
 * re-centres the empty view in the space left in the window.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.api.MusicApi;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.presenter.KaraokeNewestPresenter;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.service.net.KaraokeNewestCaseNet;

import java.util.List;

public class KaraokeNewestFragment extends KSongCommonListFragment {
    private String source;
    /**
     * Becomes true after the first call to onFirstShow, so later calls do nothing.
     */
    private boolean hasShowed;


    @Override
    protected String getTabName() {
        return "newest";
    }

    @Override
    protected int getAdapterType() {
        // Adapter type 2 marks this as the newest-list variant, in contrast to the type 4 used by
        // the search list.
        return 2;
    }

    @Override
    protected String getMusicSource() {
        return "karaoke_music_library";
    }

    @Override
    protected String getEnterFrom() {
        return getMusicSource();
    }

    private void initArguments() {
        if (getArguments() != null) {
            source = getArguments().getString("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE");
        }
    }

    @Override
    protected void loadFirstData() {
        // A new presenter is created and bound on each call, so the reference loadMore uses always
        // points to the most recently bound one.
        karaokeNewestPresenter = new KaraokeNewestPresenter(new KaraokeNewestCaseNet());
        karaokeNewestPresenter.bindView(this);
        // Type 1 requests the first page of one default page size, starting at the base class's
        // current offset.
        karaokeNewestPresenter.sendRequest(1, MusicApi.getIesDefaultRequestCount(), offset);
    }

    public void onFirstShow() {
        if (!hasShowed) {
            final List<Music> musicList = adapter.getData();
            if (!CollectionUtils.isEmpty(musicList)) {
                // Logs items from 0 up to the lower of the last data index and the last visible
                // position. For example, 30 items with position 5 last on screen gives events for
                // positions 0 to 5.
                int lastFirstVisible = musicList.size() - 1;
                SSLinearLayoutManager layoutManager  = (SSLinearLayoutManager) listView.getLayoutManager();
                if (layoutManager != null) {
                    lastFirstVisible = lastFirstVisible > layoutManager.findLastVisibleItemPosition() ? layoutManager.findLastVisibleItemPosition() : lastFirstVisible;
                }
                for (int i = 0; i <= lastFirstVisible; i++) {
                    final Music music = musicList.get(i);
                    // Items already marked as shown are skipped, and each logged item is marked.
                    // This means an item is never logged twice through this path.
                    if (music != null && !music.isShowed()) {
                        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "karaoke_music_library")
                                .putModule("newest")
                                .put("position", i)
                                .put("value", music.getMid())
                                .submit("karaoke_music_rec_show");
                        music.setShowed(true);
                    }
                }
            }
            // Set even when the list is empty, so a tab shown before its data arrives never logs
            // these first-show events.
            hasShowed = true;
            if (adapter != null) {
                adapter.setHasFragmentShowed(true);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The source is read before delegating, so it is already set when the base class's
        // onCreate runs.
        initArguments();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void loadMore(boolean showLoading) {
        // Type 4 asks for the next page from the shared offset. It needs the presenter that
        // loadFirstData created.
        karaokeNewestPresenter.sendRequest(4, MusicApi.getIesDefaultRequestCount(), offset);
    }

    @Override
    public String getSource() {
        return this.source;
    }

    public static KaraokeNewestFragment newInstance(String enterFrom, IKaraokeFragment.IEnterRecordCallBack enterRecordCallBack) {
        Bundle args = new Bundle();
        KaraokeNewestFragment fragment = new KaraokeNewestFragment();
        args.putString("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE", enterFrom);
        // The callback is held on the instance, not in the arguments bundle, unlike the entry
        // source.
        fragment.enterRecordCallBack = enterRecordCallBack;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRefreshResult(List<Music> musicList, boolean hasMore) {
        super.onRefreshResult(musicList, hasMore);
        // Runs only when the base class has just left the empty view visible. Its final size is
        // not known until the next layout, so the work waits for a layout pass.
        if(emptyView.getVisibility()==View.VISIBLE) {
            emptyView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // Removes itself on the first callback, so the margin is applied once per
                        // empty result. The version check picks the removal method that the
                        // platform level provides.
                        emptyView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        emptyView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                    final int[] location = new int[2];
                    container.getLocationInWindow(location);

                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) emptyView.getLayoutParams();
                    lp.gravity = Gravity.TOP;
                    // Centres the empty view in what remains below the container's top and above a
                    // 48dp band. For example, height 1600, top 200, view 400 and a band of 144px
                    // give (1600-200-400-144)/2 = 428.
                    lp.topMargin = (container.getMeasuredHeight() - location[1] - emptyView.getMeasuredHeight() - ResourceUtils.dp2Px(48f)) / 2;
                    emptyView.setLayoutParams(lp);
                }
            });
        }
    }

    KaraokeNewestPresenter karaokeNewestPresenter;
}
