/*
 * Mutable holder of one search result: the provider effect and a loading flag. setEffect is
 * class-only, while setShowLoading belongs to the interface, so list code can toggle the flag
 * through InfoSticker.
 */
package com.ss.android.ugc.live.tools.edit.view.infosticker.search;

import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect;

/**
 * A sticker found by the provider search.
 */
public class SearchSticker implements InfoSticker {
    private ProviderEffect effect;
    private boolean showLoading;

    @Override
    public ProviderEffect getEffect() {
        return effect;
    }

    public void setEffect(ProviderEffect effect) {
        this.effect = effect;
    }

    @Override
    public boolean isShowLoading() {
        return showLoading;
    }

    @Override
    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }
}
