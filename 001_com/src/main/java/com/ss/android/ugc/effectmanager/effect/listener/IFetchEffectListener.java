package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.model.Effect;

/**
 * Progress of one effect download: onStart, then onSuccess or onFail.
 */
public interface IFetchEffectListener {
    void onStart(Effect effect);

    void onSuccess(Effect effect);

    void onFail(Effect effect, ExceptionResult e);
}
