/*
 * Pages through the newest karaoke songs. args carry the query type, the page size and, for
 * load-more, a cursor. KaraokeNewestCase loads the page on a TaskManager task, and the result
 * returns through the base class handler. handleData stores the page and passes its songs and
 * hasMore flag to the view callback that matches the query type.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.presenter;

import com.bytedance.ies.util.thread.TaskManager;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.model.IESMuicList;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.service.net.KaraokeNewestCase;

import java.util.concurrent.Callable;

public class KaraokeNewestPresenter extends BaseListPresenter<IESMuicList> {

    private KaraokeNewestCase mKaraokeNewestCase;

    @Override
    protected boolean isDataEmpty() {
        return false;
    }

    public KaraokeNewestPresenter(KaraokeNewestCase mKaraokeNewestCase) {
        this.mKaraokeNewestCase = mKaraokeNewestCase;
    }

    @Override
    protected void refreshList(Object... args) {
        // A refresh restarts at cursor 0; load-more reads its cursor from args[2].
        fetchNewestMusic((int) args[1], 0);
    }

    @Override
    protected void loadMoreList(Object... args) {
        fetchNewestMusic((int) args[1], (int) args[2]);
    }

    @Override
    protected void handleData(IESMuicList data) {
        super.handleData(data);
        if (mView != null) {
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

    private void fetchNewestMusic(int count, int cursor) {
        final int returnedCount = count;
        final int returnCursor = cursor;
        TaskManager.inst().commit(mHandler, new Callable<IESMuicList>() {
            @Override
            public IESMuicList call() throws Exception {
                return mKaraokeNewestCase.loadNewestMusicList(returnedCount, returnCursor);
            }
        }, 0);
    }

}
