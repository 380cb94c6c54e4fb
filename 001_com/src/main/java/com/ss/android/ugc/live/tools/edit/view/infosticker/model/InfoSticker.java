package com.ss.android.ugc.live.tools.edit.view.infosticker.model;

import com.ss.android.ugc.effectmanager.effect.model.Effect;

/**
 * One sticker of the info sticker panel: its effect, the category it belongs to, how it is shown
 * (type 1: small emoji cell, 2: picture cell) and its "new" and loading marks.
 */
public interface InfoSticker {
    Effect getEffect();

    int getType();

    String getTypeId();

    String getTypeName();

    long getChallengeId();

    boolean isNew();

    void setNew(boolean isNew);

    boolean isShowLoading();

    void setShowLoading(boolean showLoading);
}
