package com.ss.android.ugc.effectmanager.effect.model;

import com.ss.android.ugc.effectmanager.common.model.UrlModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The panel an effect list belongs to (e.g. the sticker panel), with its icon and tags such as "new".
 */
public class EffectPanelModel {
    private String id;
    private UrlModel icon;
    private List<String> tags = new ArrayList<>();
    private String tags_updated_at;

    public String getId() {
        return id;
    }

    public UrlModel getIcon() {
        return icon;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getTags_updated_at() {
        return tags_updated_at;
    }
}
