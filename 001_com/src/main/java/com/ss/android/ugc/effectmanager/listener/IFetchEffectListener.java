/*
 * Callback for fetching one effect: reports progress percentage by id, success, or failure with
 * the effect and its cause.
 */
package com.ss.android.ugc.effectmanager.listener;

import com.ss.android.ugc.effectmanager.model.Effect;

public interface IFetchEffectListener {
    void onSuccess(Effect effect);
    void onProgressUpdate(String id, int percent);
    void onFail(Effect effect, Exception e);
}
