/*
 * Pages through the newest karaoke songs by committing KaraokeNewestCase.loadNewestMusicList on a
 * TaskManager task with a count and an offset. Refresh always asks from offset 0, while load-more
 * takes its offset from the caller. The inherited handler returns each IESMuicList page to
 * handleData, which sends it to the matching list-view callback for the current query type.
 */
package com.ss.android.ugc.live.shortvideo.ksong.presenter;

import com.bytedance.ies.util.thread.TaskManager;
import com.ss.android.ugc.live.shortvideo.ksong.net.KaraokeNewestCase;
import com.ss.android.ugc.live.shortvideo.model.IESMuicList;
import com.ss.android.ugc.live.shortvideo.presenter.BaseListPresenter;
import com.ss.android.ugc.live.shortvideo.view.IBaseListView;

/**
 * Desc:k歌最新歌曲
 */

public class KaraokeNewestPresenter extends BaseListPresenter<IESMuicList> {

    private KaraokeNewestCase mKaraokeNewestCase;

    public KaraokeNewestPresenter(KaraokeNewestCase newestCase) {
        this.mKaraokeNewestCase = newestCase;
    }

    @Override
    protected void refreshList(Object... params) {
        // Positional params: index 1 is the page size as an Integer. Any other index is unused on
        // refresh.
        fetchNewestMusic((Integer) params[1], 0);
    }

    @Override
    protected void loadMoreList(Object... params) {
        // Load-more adds the offset from params[2]; both values must be Integers or the casts
        // throw.
        fetchNewestMusic((Integer) params[1], (Integer) params[2]);
    }

    @Override
    protected boolean isDataEmpty() {
        // Always false, so the base presenter never sees this data as empty.
        return false;
    }

    @Override
    protected void handleData(IESMuicList data) {
        // The base handling runs before the null-view check, so it happens even when no view is
        // attached.
        super.handleData(data);
        if (mView == null) {
            return;
        }
        // 1: refresh, 2: load latest, 4: load more
        switch (mListQueryType) {
            case 1:
                ((IBaseListView) mView).onRefreshResult(data.getIesMusics(), data.getExtra().isHasMore());
                break;
            case 2:
                ((IBaseListView) mView).onLoadLatestResult(data.getIesMusics(), data.getExtra().isHasMore());
                break;
            case 4:
                ((IBaseListView) mView).onLoadMoreResult(data.getIesMusics(), data.getExtra().isHasMore());
                break;

            default:
                break;
        }
    }

    private void fetchNewestMusic(int count, int offset) {
        TaskManager.inst().commit(mHandler, () -> {
            // The case result becomes the task's value, posted to the inherited mHandler under
            // code 0.
            return mKaraokeNewestCase.loadNewestMusicList(count, offset);
        }, 0);
    }

}
