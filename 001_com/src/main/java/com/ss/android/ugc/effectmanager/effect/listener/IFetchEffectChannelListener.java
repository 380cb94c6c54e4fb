/*
 * Callback for fetching one panel's list: success receives the parsed response, and failure
 * receives an ExceptionResult describing what went wrong.
 */
package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;

/**
 * Result of fetching one panel's effect list.
 */
public interface IFetchEffectChannelListener {
    void onSuccess(EffectChannelResponse response);

    void onFail(ExceptionResult exceptionResult);
}
