package com.ss.android.ugc.live.tools.edit.view.infosticker.search;

import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect;

/**
 * One result of the sticker search: the provider sticker and whether it is downloading.
 */
public interface InfoSticker {
    ProviderEffect getEffect();

    boolean isShowLoading();

    void setShowLoading(boolean showLoading);
}
