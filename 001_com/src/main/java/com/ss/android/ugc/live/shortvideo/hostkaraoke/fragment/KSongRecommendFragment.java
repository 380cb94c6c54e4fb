/*
 * Lists recommended karaoke songs by asking a search presenter for results with an empty query,
 * using request type 1 for the first page and type 4 for later pages, both at the inherited
 * offset. The enter source given to newInstance travels in the argument bundle, is read back in
 * onCreate before the superclass runs, and is returned by getSource. After a refresh, if the empty
 * view is showing, the fragment waits for the next layout pass and then moves that view vertically
 * inside the container.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.presenter.KSongSearchPresenter;

import java.util.List;

public class KSongRecommendFragment extends KSongCommonListFragment {

    /**
     * Created only in loadFirstData, so loadMore depends on loadFirstData having run first.
     */
    KSongSearchPresenter kSongSearchPresenter;

    private String source;

    @Override protected int getAdapterType() {
        return 1;
    }

    @Override protected String getMusicSource() {
        return "karaoke_music_library";
    }

    @Override protected String getTabName() {
        return "hottest";
    }

    @Override protected String getEnterFrom() {
        // The enter-from value reuses the music source string.
        return getMusicSource();
    }

    private void initArguments() {
        if (getArguments() != null) {
            // If there are no arguments, source stays null and getSource returns null.
            source = getArguments().getString("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE");
        }
    }

    @Override protected void loadFirstData() {
        kSongSearchPresenter = new KSongSearchPresenter();
        kSongSearchPresenter.bindView(this);
        // Request type 1 with empty strings for both text parameters, paging from the current
        // offset.
        kSongSearchPresenter.sendRequest(1, "", offset, "");
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate, so source is already set if the superclass's
        // creation path calls getSource.
        initArguments();
        super.onCreate(savedInstanceState);
    }

    @Override public void loadMore(boolean isRefresh) {
        // isRefresh is ignored, and every call sends request type 4 at the current offset.
        kSongSearchPresenter.sendRequest(4, "", offset, "");
    }

    public static KSongRecommendFragment newInstance(String source,
            IKaraokeFragment.IEnterRecordCallBack enterRecordCallBack) {
        Bundle bundle = new Bundle();
        KSongRecommendFragment kSongRecommendFragment = new KSongRecommendFragment();
        bundle.putString("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE", source);
        // The callback goes straight into the field rather than into the bundle, so only the
        // source string is kept in the arguments.
        kSongRecommendFragment.enterRecordCallBack = enterRecordCallBack;
        kSongRecommendFragment.setArguments(bundle);
        return kSongRecommendFragment;
    }

    @Override public void onRefreshResult(List<Music> data, boolean hasMore) {
        super.onRefreshResult(data, hasMore);
        if (emptyView.getVisibility() == View.VISIBLE) {
            // Measured heights are not valid until layout has run, so the positioning is deferred
            // to the next global layout.
            emptyView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override public void onGlobalLayout() {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                // The listener removes itself on its first call, so each refresh
                                // repositions the empty view at most once.
                                emptyView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            } else {
                                emptyView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }
                            // location of the container in the window
                            int[] srcVideoLocation = new int[2];
                            container.getLocationInWindow(srcVideoLocation);
                            FrameLayout.LayoutParams emptyParam =
                                    (FrameLayout.LayoutParams) emptyView.getLayoutParams();
                            // align to top and center vertically via the top margin
                            emptyParam.gravity = Gravity.TOP;
                            // Half of the space left below the container's window top after taking
                            // away the empty view's height and 48dp; for example a height of 1600,
                            // a top of 200, a view of 300 and 48dp = 144px give (1600 - 200 - 300
                            // - 144) / 2 = 478.
                            emptyParam.topMargin =
                                    (container.getMeasuredHeight() - srcVideoLocation[1] - emptyView.getMeasuredHeight() - ResourceUtils.dp2Px(48.0F)) / 2;
                            emptyView.setLayoutParams(emptyParam);
                        }
                    });
        }
    }

    @Override public String getSource() {
        return source;
    }
}
