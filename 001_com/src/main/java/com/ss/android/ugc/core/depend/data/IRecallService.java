/*
 * Gives recalled item ids by type, either at once or as an Observable, and takes server
 * RecallModel commands and real recalls.
 */
package com.ss.android.ugc.core.depend.data;

import com.ss.android.ugc.core.model.RecallModel;

import io.reactivex.Observable;

import java.util.List;

public interface IRecallService {
    Observable<List<Long>> asyncRecallItem(int type);

    List<Long> getRecallItem(int type);

    void onReceiveServerCommand(RecallModel newModel);

    void onItemRealRecall(int type, long itemId);
}
