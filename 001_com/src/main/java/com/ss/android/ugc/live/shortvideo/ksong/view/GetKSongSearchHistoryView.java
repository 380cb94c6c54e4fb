/*
 * Callbacks for a search history of strings: reading it, adding to it, clearing it and removing
 * one entry, each with a success and a failure result.
 */
package com.ss.android.ugc.live.shortvideo.ksong.view;

import com.bytedance.ies.mvp.MVPView;

import java.util.List;

public interface GetKSongSearchHistoryView extends MVPView {
    void onGetData(List<String> data);

    void onGetDataFailed(Exception e);

    void onAddSuccess(List<String> data);

    void onAddFailure(Exception e);

    void onRemoveAll();

    void onRemoveAllFailed(Exception e);

    void onRemove(int count, String name);

    void onRemoveFailed(Exception e);
}
