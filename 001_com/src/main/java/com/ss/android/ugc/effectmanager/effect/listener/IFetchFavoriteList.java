package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.model.net.FetchFavoriteListResponse;

/**
 * Result of fetching the user's favorite effects of a panel.
 */
public interface IFetchFavoriteList {
    void onSuccess(FetchFavoriteListResponse response);

    void onFailed(ExceptionResult exceptionResult);
}
