/*
 * Runs paged karaoke song searches through MusicApi on a TaskManager task and forwards each page
 * to the view callback that matches the query type. args hold the query type, the search key (any
 * object, turned into a String), the cursor for load-more, and a user id. Refresh ignores args[2]
 * and searches from cursor 0, but it still reads args[3], so every call needs four entries.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.presenter;

import com.bytedance.ies.util.thread.TaskManager;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.api.MusicApi;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.model.IESMuicList;

import java.util.concurrent.Callable;

public class KSongSearchPresenter extends BaseListPresenter<IESMuicList> {


    /**
     * Set only inside the mView != null branch of handleData, so a page that arrives after
     * unBindView does not update it. It stays null until the first page is handled.
     */
    private Extra extra;

    public Extra getExtra() {
        return extra;
    }

    @Override
    protected boolean isDataEmpty() {
        return false;
    }

    @Override
    protected void loadMoreList(Object... args) {
        fetchKSongSearch(String.valueOf(args[1]),
                (int) args[2], (String) args[3]);
    }

    @Override
    protected void refreshList(Object... args) {
        fetchKSongSearch(String.valueOf(args[1]),
                0, (String) args[3]);
    }

    @Override
    protected void handleData(IESMuicList data) {
        super.handleData(data);
        if (mView != null) {

            extra = data.getExtra();

            switch (mListQueryType) {
                case 2:
                    mView.onLoadLatestResult(data.getIesMusics(), data.getExtra().hasMore);
                    break;
                case 4:
                    mView.onLoadMoreResult(data.getIesMusics(), data.getExtra().hasMore);
                    break;
                case 1:
                    mView.onRefreshResult(data.getIesMusics(), data.getExtra().hasMore);
                    break;
                default:
                    break;
            }
        }

    }

    private void fetchKSongSearch(String key, int cursor, String user_id) {

        final String queryKey = key;
        final int queryCursor = cursor;
        final String userId = user_id;

        TaskManager.inst().commit(mHandler, new Callable<IESMuicList>() {
            @Override
            public IESMuicList call() throws Exception {
                return MusicApi.fetchIesKSongMusicSearchList(queryKey, queryCursor, userId);
            }
        }, 0);
    }
}
