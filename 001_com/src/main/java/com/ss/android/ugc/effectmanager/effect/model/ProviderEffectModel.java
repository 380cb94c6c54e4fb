/*
 * One page of provider search results: a list of ProviderEffect items that starts empty.
 */
package com.ss.android.ugc.effectmanager.effect.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of provider search results.
 */
public class ProviderEffectModel {
    private List<ProviderEffect> sticker_list = new ArrayList<>();

    public List<ProviderEffect> getStickerList() {
        return sticker_list;
    }
}
