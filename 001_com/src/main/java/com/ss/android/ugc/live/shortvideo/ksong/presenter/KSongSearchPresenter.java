/*
 * Runs karaoke song searches through MusicApi on a TaskManager task and passes each IESMuicList
 * page to the list view according to the base presenter's current query type. Refresh and
 * load-more share fetchKSongSearch and differ only in the offset: refresh always starts at 0. The
 * Extra of the latest page is kept so callers can read it through getExtra.
 */
package com.ss.android.ugc.live.shortvideo.ksong.presenter;

import com.bytedance.ies.util.thread.TaskManager;
import com.ss.android.ugc.live.shortvideo.api.MusicApi;
import com.ss.android.ugc.live.shortvideo.model.Extra;
import com.ss.android.ugc.live.shortvideo.model.IESMuicList;
import com.ss.android.ugc.live.shortvideo.presenter.BaseListPresenter;
import com.ss.android.ugc.live.shortvideo.view.IBaseListView;

import java.util.concurrent.Callable;

/**
 * Desc:k歌搜索
 */

public class KSongSearchPresenter extends BaseListPresenter<IESMuicList> {

    /**
     * Extra of the most recently handled page; null until the first result arrives.
     */
    private Extra extra;

    public Extra getExtra() {
        return extra;
    }

    @Override
    protected boolean isDataEmpty() {
        // Always false, so results are never treated as an empty list here.
        return false;
    }

    @Override
    protected void refreshList(Object... params) {
        // Positional params: index 1 is the keyword, turned into text with String.valueOf, and
        // index 3 is the search id. Index 2 is ignored because refresh starts at offset 0.
        fetchKSongSearch(String.valueOf(params[1]), 0, (String) params[3]);
    }

    @Override
    protected void loadMoreList(Object... params) {
        // Load-more also reads the offset from params[2], which must be an Integer or the cast
        // throws.
        fetchKSongSearch(String.valueOf(params[1]), (Integer) params[2], (String) params[3]);
    }

    @Override
    protected void handleData(IESMuicList data) {
        super.handleData(data);
        if (mView == null) {
            return;
        }
        // Stored only when a view is attached, because the null-view return comes first.
        extra = data.getExtra();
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

    private void fetchKSongSearch(final String keyWord, final int offset, final String searchId) {
        TaskManager.inst().commit(mHandler, new Callable() {
            @Override
            public Object call() throws Exception {
                // The search result is returned as the task's value and delivered to the inherited
                // mHandler under code 0.
                return MusicApi.fetchIesKSongMusicSearchList(keyWord, offset, searchId);
            }
        }, 0);
    }

}
