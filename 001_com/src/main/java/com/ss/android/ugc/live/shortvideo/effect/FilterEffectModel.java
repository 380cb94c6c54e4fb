/*
 * Holds the data for one filter effect entry: its duration, a type code, the effect-manager
 * Effect, its category, a loading flag, a new flag and an older effect id. It is a plain getter
 * and setter holder with no logic or checks.
 */
package com.ss.android.ugc.live.shortvideo.effect;

import com.ss.android.ugc.effectmanager.effect.model.Effect;

public class FilterEffectModel {

    public EffectCategoryModel getCategoryModel() {
        return categoryModel;
    }

    public int getDuration() {
        return duration;
    }

    public Effect getEffect() {
        return effect;
    }

    public String getOldEffectId() {
        return oldEffectId;
    }

    public int getType() {
        return type;
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isShowLoading() {
        return isShowLoading;
    }

    public void setCategoryModel(EffectCategoryModel categoryModel) {
        this.categoryModel = categoryModel;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEffect(Effect effect) {
        this.effect = effect;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public void setOldEffectId(String oldEffectId) {
        this.oldEffectId = oldEffectId;
    }

    public void setShowLoading(boolean showLoading) {
        isShowLoading = showLoading;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Until set, the fields hold the Java defaults of 0, false and null, and each setter stores
     * its argument as given, null included.
     */
    private int duration;   // 特效时长
    private int type;
    private Effect effect;
    private EffectCategoryModel categoryModel;
    private boolean isShowLoading;
    private boolean isNew;
    private String oldEffectId;

}
