/*
 * Adds list callbacks: loading and error states for the latest page and for more, and results for
 * latest, more and refresh, each with data and hasMore.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.view;

import java.util.List;

public interface IBaseListView<T> extends IBaseView {
    void showLoadLatestLoading();

    void showLoadLatestError();

    void showLoadMoreLoading();

    void showLoadMoreError();

    void onLoadLatestResult(List<T> data, boolean hasMore);

    void onLoadMoreResult(List<T> data, boolean hasMore);

    void onRefreshResult(List<T> data, boolean hasMore);
}
