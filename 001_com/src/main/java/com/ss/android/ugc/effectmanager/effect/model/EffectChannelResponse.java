package com.ss.android.ugc.effectmanager.effect.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A panel's effect list: every effect of the panel, the same effects grouped by category, and the
 * panel itself.
 */
public class EffectChannelResponse {
    private String panel;
    private List<Effect> allCategoryEffects = new ArrayList<>();
    private List<EffectCategoryResponse> categoryResponseList = new ArrayList<>();
    private EffectPanelModel panelModel;

    public EffectChannelResponse(String panel) {
        this.panel = panel;
    }

    public String getPanel() {
        return panel;
    }

    public List<Effect> getAllCategoryEffects() {
        return allCategoryEffects;
    }

    public List<EffectCategoryResponse> getCategoryResponseList() {
        return categoryResponseList;
    }

    public EffectPanelModel getPanelModel() {
        return panelModel;
    }
}
