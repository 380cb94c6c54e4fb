/*
 * Template for paged list presenters. doRequest takes the query type from args[0], chooses
 * refresh, load-latest or load-more, shows the matching loading state on the view, and leaves the
 * actual fetch to subclasses. The stored type is read again when a failure arrives, so the view
 * gets the error that matches the request that was in flight.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.presenter;

import com.ss.android.ugc.live.shortvideo.hostkaraoke.view.IBaseListView;

public abstract class BaseListPresenter<T> extends BasePresenter<T, IBaseListView> {
    // 1 = refresh, 2 = load latest, 4 = load more
    protected int mListQueryType = 1;

    protected boolean isDataEmpty() {
        return true;
    }

    @Override
    protected void doRequest(Object... args) {
        if (args == null || args.length == 0) {
            return;
        }
        // args[0] is mListQueryType
        mListQueryType = (int) args[0];
        // With the default isDataEmpty, every request becomes a refresh, whatever type was asked
        // for. Subclasses that override it to return false go through the switch below instead.
        if (isDataEmpty()) {
            refreshList(args);
            if (mView != null) {
                mView.showLoading();
            }
            return;
        }
        switch (mListQueryType) {
            case 2:
                if (mView != null) {
                    mView.showLoadLatestLoading();
                }
                loadLatestList(args);
                break;
            case 4:
                if (mView != null) {
                    mView.showLoadMoreLoading();
                }
                loadMoreList(args);
                break;
            case 1:
                if (mView != null) {
                    mView.showLoading();
                }
                refreshList(args);
                break;
            default:
                break;
        }
    }

    @Override
    public void handleException(Exception e) {
        // Uses the type saved by the last doRequest. For example, a failed load-more (4) calls
        // showLoadMoreError; any other value shows nothing.
        if (mView != null) {
            switch (mListQueryType) {
                case 2:
                    mView.showLoadLatestError();
                    break;
                case 4:
                    mView.showLoadMoreError();
                    break;
                case 1:
                    mView.showLoadError();
                    break;
                default:
                    break;
            }
        }
    }

    protected abstract void refreshList(Object... args);

    protected void loadLatestList(Object... args) {

    }

    protected abstract void loadMoreList(Object... args);
}
