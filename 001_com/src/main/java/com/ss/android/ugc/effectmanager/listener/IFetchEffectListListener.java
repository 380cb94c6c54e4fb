/*
 * Callback receiving either the fetched list of effects or the failure exception.
 */
package com.ss.android.ugc.effectmanager.listener;

import com.ss.android.ugc.effectmanager.model.Effect;

import java.util.List;

public interface IFetchEffectListListener {
    void onSuccess(List<Effect> effects);
    void onFail(Exception e);
}
