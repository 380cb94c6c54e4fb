/*
 * Gives an IBaseListView in which every loading, error and result callback does nothing.
 */
package com.ss.android.ugc.live.shortvideo.impl;

import com.ss.android.ugc.live.shortvideo.view.IBaseListView;

import java.util.List;

/**
 * Callers can extend it and override only the callbacks they care about; the rest stay silent.
 */
public class SimpleBaseListView implements IBaseListView {
    @Override
    public void showLoadEmpty() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoadError() {

    }

    @Override
    public void showLoadLatestLoading() {

    }

    @Override
    public void showLoadLatestError() {

    }

    @Override
    public void showLoadMoreLoading() {

    }

    @Override
    public void showLoadMoreError() {

    }

    /**
     * The list and hasMore flag are ignored here, as in the other result callbacks.
     */
    @Override
    public void onLoadLatestResult(List data, boolean hasMore) {

    }

    @Override
    public void onLoadMoreResult(List data, boolean hasMore) {

    }

    @Override
    public void onRefreshResult(List data, boolean hasMore) {

    }
}
