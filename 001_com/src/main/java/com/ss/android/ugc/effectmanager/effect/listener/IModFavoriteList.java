package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;

import java.util.List;

/**
 * Result of adding or removing favorites; success carries the ids that were changed.
 */
public interface IModFavoriteList {
    void onSuccess(List<String> effectIds);

    void onFail(ExceptionResult exceptionResult);
}
