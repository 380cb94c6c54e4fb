/*
 * Pages through the karaoke song history for a list screen on top of BaseListPresenter.
 * refreshList and loadMoreList both reduce to fetchHistory, which runs
 * kSongHistoryCase.loadHistory on TaskManager with the inherited mHandler. handleData then
 * forwards the songs and the has-more flag to the matching IBaseListView callback.
 */
package com.ss.android.ugc.live.shortvideo.ksong.presenter;

import com.bytedance.ies.util.thread.TaskManager;
import com.ss.android.ugc.live.shortvideo.ksong.net.KSongHistoryCase;
import com.ss.android.ugc.live.shortvideo.model.IESMuicList;
import com.ss.android.ugc.live.shortvideo.presenter.BaseListPresenter;
import com.ss.android.ugc.live.shortvideo.view.IBaseListView;

import java.util.concurrent.Callable;

public class KSongLoadHistoryPresenter extends BaseListPresenter<IESMuicList> {

    private KSongHistoryCase kSongHistoryCase;

    public KSongLoadHistoryPresenter(KSongHistoryCase kSongHistoryCase) {
        this.kSongHistoryCase = kSongHistoryCase;
    }

    @Override
    protected boolean isDataEmpty() {
        return false;
    }

    @Override
    protected void refreshList(Object... params) {
        // params[1] is the cursor and the count is fixed at 0 here; loadMoreList also reads
        // params[2] as the count, so callers must pass Integers at those positions.
        fetchHistory((Integer) params[1],0);
    }

    @Override
    protected void loadMoreList(Object... params) {
        fetchHistory((Integer) params[1], (Integer) params[2]);
    }

    @Override
    protected void handleData(IESMuicList data) {
        super.handleData(data);
        if (mView == null) {
            return;
        }
        // Query types 1, 2 and 4 map to refresh, load-latest and load-more results; any other type
        // is handled by super only.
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
        }
    }

    private void fetchHistory(final int cursor, final int count){
        TaskManager.inst().commit(mHandler, new Callable<IESMuicList>() {

            @Override
            public IESMuicList call() throws Exception {
                return kSongHistoryCase.loadHistory(cursor,count);
            }
        }, 0);
    }
}
