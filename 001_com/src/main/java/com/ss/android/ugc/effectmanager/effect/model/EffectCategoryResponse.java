/*
 * Plain model of one panel category: its identity fields, two icon urls, tags with their update
 * time, and the effects it lists. Both lists start empty rather than null, but setTotalEffects can
 * replace the effect list with null.
 */
package com.ss.android.ugc.effectmanager.effect.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One category (tab) of a panel: its id, key, name, icons, tags and the effects it lists.
 */
public class EffectCategoryResponse {
    private String id;
    private String name;
    private String key;
    /**
     * The two icon urls have getters only; no method here sets them.
     */
    private String icon_normal_url;
    private String icon_selected_url;
    /**
     * The tags list has no setter, so callers change it through the list that getTags returns.
     */
    private List<String> tags = new ArrayList<>();
    private String tags_updated_at;
    private List<Effect> total_effects = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getIcon_normal_url() {
        return icon_normal_url;
    }

    public String getIcon_selected_url() {
        return icon_selected_url;
    }

    public List<String> getTags() {
        return tags;
    }

    /**
     * Reads tags_updated_at under a different name; the setter below writes the same field.
     */
    public String getTagsUpdateTime() {
        return tags_updated_at;
    }

    public void setTagsUpdateTime(String tagsUpdatedAt) {
        this.tags_updated_at = tagsUpdatedAt;
    }

    public List<Effect> getTotalEffects() {
        return total_effects;
    }

    public void setTotalEffects(List<Effect> totalEffects) {
        this.total_effects = totalEffects;
    }
}
