/*
 * Pages through karaoke history. args carry the query type, the page size and, for load-more, a
 * cursor. KSongHistoryCase loads the page on a TaskManager task, and the result comes back through
 * the base class handler. handleData then forwards the songs and the hasMore flag to the view
 * callback that matches the query type.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.presenter;

import com.bytedance.ies.util.thread.TaskManager;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.model.IESMuicList;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.service.net.KSongHistoryCase;

import java.util.concurrent.Callable;

public class KSongLoadHistoryPresenter extends BaseListPresenter<IESMuicList> {

    private KSongHistoryCase kSongHistoryCase;

    @Override
    protected boolean isDataEmpty() {
        return false;
    }

    public KSongLoadHistoryPresenter(KSongHistoryCase kSongHistoryCase) {
        this.kSongHistoryCase = kSongHistoryCase;
    }

    @Override
    protected void refreshList(Object... args) {
        // A refresh always starts from cursor 0 and needs only args[1], the page size.
        fetchHistory((int) args[1], 0);
    }

    @Override
    protected void loadMoreList(Object... args) {
        fetchHistory((int) args[1], (int) args[2]);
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

    private void fetchHistory(int count, int cursor) {
        final int returnedCount = count;
        final int returnCursor = cursor;

        // The result is posted to mHandler with what 0, and BasePresenter.handleMsg routes it to
        // handleData or handleException.
        TaskManager.inst().commit(mHandler, new Callable<IESMuicList>() {
            @Override
            public IESMuicList call() throws Exception {
                return kSongHistoryCase.loadHistory(returnedCount, returnCursor);
            }
        }, 0);
    }
}
