/*
 * Routes a list request to a full refresh, a load-latest or a load-more path according to a
 * query-type code, and shows the error view that matches the same code when the request fails.
 * doRequest stores the code in mListQueryType before it dispatches, and handleException reads it
 * later, so the error view follows the last dispatched request. Subclasses supply refreshList and
 * loadMoreList, while loadLatestList does nothing unless it is overridden.
 */
package com.ss.android.ugc.live.shortvideo.presenter;

import com.ss.android.ugc.live.shortvideo.view.IBaseListView;

public abstract class BaseListPresenter<T> extends BasePresenter<T, IBaseListView> {
    /**
     * Defaults to 1, so an exception that arrives before any request reaches the general
     * load-error view.
     */
    protected int mListQueryType = 1;

    public BaseListPresenter() {
    }

    protected void loadLatestList(Object... params) {
    }

    protected abstract void loadMoreList(Object... params);

    protected abstract void refreshList(Object... params);

    /**
     * Returns true by default, which sends every request in doRequest down the refresh path until
     * a subclass reports that data is present.
     */
    protected boolean isDataEmpty() {
        return true;
    }

    @Override
    public void handleException(Exception e) {
        if (this.mView != null) {
            // Type codes other than 1, 2 or 4 show no error view at all.
            switch(this.mListQueryType) {
            case 1:
                ((IBaseListView)this.mView).showLoadError();
                break;
            case 2:
                ((IBaseListView)this.mView).showLoadLatestError();
                break;
            case 4:
                ((IBaseListView)this.mView).showLoadMoreError();
            }
        }

    }

    // The first parameter is the list query type: 1 refresh, 2 load latest, 4 load more.
    @Override
    protected void doRequest(Object... params) {
        if (params != null && params.length != 0) {
            this.mListQueryType = ((Integer)params[0]).intValue();
            // With no data loaded, every type becomes a refresh: for example, code 4 calls
            // refreshList rather than loadMoreList. Here refreshList runs before showLoading,
            // which is the reverse of the order in case 1.
            if (this.isDataEmpty()) {
                this.refreshList(params);
                if (this.mView != null) {
                    ((IBaseListView)this.mView).showLoading();
                }
            } else {
                switch(this.mListQueryType) {
                case 1:
                    if (this.mView != null) {
                        ((IBaseListView)this.mView).showLoading();
                    }

                    this.refreshList(params);
                    break;
                case 2:
                    if (this.mView != null) {
                        ((IBaseListView)this.mView).showLoadLatestLoading();
                    }

                    this.loadLatestList(params);
                    break;
                case 4:
                    if (this.mView != null) {
                        ((IBaseListView)this.mView).showLoadMoreLoading();
                    }

                    this.loadMoreList(params);
                }
            }

        }
    }
}
