/*
 * Recommended karaoke song list: its source is "karaoke_music_library", so the base class adds the
 * scroll listener and tags clicks with the "hottest" tab. It fetches pages through
 * KSongSearchPresenter with empty query strings. After a refresh that leaves the empty view
 * visible, it waits for one layout pass and then moves the empty view to a vertically centred
 * position inside the container.
 */
package com.ss.android.ugc.live.shortvideo.ksong.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.ss.android.ugc.live.shortvideo.karaok.model.IKaraokFragment;
import com.ss.android.ugc.live.shortvideo.ksong.presenter.KSongSearchPresenter;
import com.ss.android.ugc.live.shortvideo.model.Music;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;

import java.util.List;

import javax.inject.Inject;

public class KSongRecommendFragment extends KSongCommonListFragment {
    private String source;
    /**
     * Created and bound in loadFirstData; loadMore uses it afterwards.
     */
    KSongSearchPresenter kSongSearchPresenter;


    @Override
    protected int getAdapterType() {
        return 1;
    }

    @Override
    protected String getMusicSource() {
        return "karaoke_music_library";
    }

    @Inject
    ProgressDialogHelper progressDialogHelper;

    @Override
    protected ProgressDialogHelper getPeogressDialogHelper() {
        return progressDialogHelper;
    }

    @Override
    protected String getTabName() {
        return "hottest";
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
        kSongSearchPresenter = new KSongSearchPresenter();
        kSongSearchPresenter.bindView(this);
        // First page: request type 1 with empty strings and the current offset, which is 0 before
        // any result.
        kSongSearchPresenter.sendRequest(1, "", offset, "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection happens before super.onCreate so the base class receives a non-null dialog
        // helper.
        EnvUtils.graph().inject(this);
        initArguments();
        super.onCreate(savedInstanceState);


    }

    @Override
    public void loadMore(boolean isLatest) {
        // Load-more sends type 4 with the offset the base class advanced after the previous page.
        kSongSearchPresenter.sendRequest(4, "", offset, "");
    }

    static public KSongRecommendFragment newInstance(String mVideoEnterSource, IKaraokFragment.IEnterRecordCallBack enterRecordCallBack) {
        Bundle arguments = new Bundle();
        KSongRecommendFragment fragment = new KSongRecommendFragment();
        arguments.putString("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE", mVideoEnterSource);
        fragment.enterRecordCallBack = enterRecordCallBack;
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onRefreshResult(List<Music> list, boolean hasMore) {
        super.onRefreshResult(list, hasMore);
        // Acts only when the base handling left the empty view visible, which happens when the
        // list is empty and hasMore is false, or when it was already showing.
        if (emptyView.getVisibility() == View.VISIBLE) {
            emptyView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // The listener removes itself on the first layout, so the margin is
                        // computed only once per refresh; older platforms use the older removal
                        // method.
                        emptyView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        emptyView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    int[] location = new int[2];
                    container.getLocationInWindow(location);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) emptyView.getLayoutParams();
                    layoutParams.gravity = Gravity.TOP;
                    // Centres the empty view in the space below the container's window top, less
                    // 48dp. For example, height 1600, top 200, empty height 300 and 48dp at 144px
                    // give (1600 - 200 - 300 - 144) / 2 = 478.
                    layoutParams.topMargin = (container.getMeasuredHeight() - location[1] - emptyView.getMeasuredHeight() - (int) EnvUtils.dp2px(48.0F)) / 2;
                    emptyView.setLayoutParams(layoutParams);
                }
            });
        }
    }
}
