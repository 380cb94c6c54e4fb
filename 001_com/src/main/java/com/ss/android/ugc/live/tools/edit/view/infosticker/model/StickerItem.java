/*
 * Mutable holder for one info sticker that implements InfoSticker. The effect, type, category and
 * challenge values are set through class-only setters by whoever builds the item. The new mark and
 * loading flag also have setters in the interface, so code holding only the interface can change
 * them. All fields start as null, 0 or false.
 */
package com.ss.android.ugc.live.tools.edit.view.infosticker.model;

import com.ss.android.ugc.effectmanager.effect.model.Effect;

/**
 * An info sticker of a panel category.
 */
public class StickerItem implements InfoSticker {
    private Effect effect;
    /**
     * Stored without checks. The interface documents 1 and 2, and any other int is kept and
     * returned as given.
     */
    private int type;
    private String typeId;
    private String typeName;
    private long challengeId;
    private boolean isNew;
    private boolean showLoading;

    @Override
    public Effect getEffect() {
        return effect;
    }

    public void setEffect(Effect effect) {
        this.effect = effect;
    }

    @Override
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    @Override
    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public long getChallengeId() {
        return challengeId;
    }

    public void setChallengeId(long challengeId) {
        this.challengeId = challengeId;
    }

    @Override
    public boolean isNew() {
        return isNew;
    }

    @Override
    public void setNew(boolean isNew) {
        this.isNew = isNew;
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
