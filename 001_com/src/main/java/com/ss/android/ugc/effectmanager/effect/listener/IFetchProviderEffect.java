package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.model.ProviderEffectModel;

/**
 * Result of a search in a third-party sticker provider (e.g. gifs).
 */
public interface IFetchProviderEffect {
    void onSuccess(ProviderEffectModel response);

    void onFail(ExceptionResult result);
}
