/*
 * Callback pair for one provider effect download; both outcomes receive the effect, so a caller
 * can match each result to its request.
 */
package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect;

/**
 * Result of downloading one provider sticker.
 */
public interface IDownloadProviderEffectListener {
    void onSuccess(ProviderEffect effect);

    void onFail(ProviderEffect effect, ExceptionResult e);
}
