/*
 * Declares the operations a sticker panel controller offers: setting the panel and resource,
 * tracking selected pages, reporting download state, selecting a sticker or none, exposing loaded
 * stickers and effect data, checking tags and managing favorites. Implementations also receive the
 * dialog they serve through setStickerDialog and release their resources in onDestroy.
 */
package com.ss.android.ugc.live.shortvideo.presenter;

import com.ss.android.ugc.effectmanager.effect.listener.IIsTagNeedUpdatedListener;
import com.ss.android.ugc.effectmanager.effect.listener.IUpdateTagListener;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse;
import com.ss.android.ugc.effectmanager.effect.model.EffectPanelModel;
import com.ss.android.ugc.live.shortvideo.dialog.StickerDialog;
import com.ss.android.ugc.live.shortvideo.model.StickerBean;

import java.util.List;

public abstract interface IStickerPresenter {
    void setPanel(String panel);

    void setResource(String resource);

    int getSelectedPage();

    int getLastSelectedPage();

    void setLastSelectedPage(int page);

    boolean isStickerDownloaded(StickerBean sticker);

    boolean isStickerDownloading(StickerBean sticker);

    void selectSticker(StickerBean sticker, int position);

    int shouldShowWithTab();

    void selectNoneSticker();

    List<StickerBean> getSticker();

    StickerBean getSelectedItem();

    void setHasSpecialSticker(boolean hasSpecialSticker);

    void onDestroy();

    List<EffectCategoryResponse> getEffectCategory();

    EffectPanelModel getEffectPanelModel();

    void setStickerDialog(StickerDialog stickerDialog);

    void preloadStickerApi(String panel);

    void updatePannelTime();

    /**
     * Declared void, so the outcome reaches the caller only through the listener, and a return
     * from this method does not mean the update has finished.
     */
    void updateTag(String id, String updateTime, IUpdateTagListener listener);

    /**
     * The answer comes back through the listener rather than a return value, so a caller must wait
     * for the callback.
     */
    void isTagUpdated(String id, String updateTime, IIsTagNeedUpdatedListener listener);

    /**
     * Declared void, so getFavoriteList is the read side, and nothing here states when the fetched
     * list becomes available there.
     */
    void fetchFavoriteList();

    List<Effect> getFavoriteList();

    void modifyFavoriteSticker();

    int checkStickerIsFavorite(String effectId);

    String getSelectedItemEffectId();

    String getSelectedId();
}
