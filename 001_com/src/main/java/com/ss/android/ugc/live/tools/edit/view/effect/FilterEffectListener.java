/*
 * Receives selections from FilterEffectListAdapter: a tap on a transition effect, or the start and
 * end of a press on any other effect.
 */
package com.ss.android.ugc.live.tools.edit.view.effect;

import com.ss.android.ugc.live.shortvideo.effect.FilterEffectModel;

public interface FilterEffectListener {
    void onClickEffect(FilterEffectModel filterEffectModel);
    void onStartEffect(FilterEffectModel filterEffectModel);
    void onStopEffect(FilterEffectModel filterEffectModel);
}
