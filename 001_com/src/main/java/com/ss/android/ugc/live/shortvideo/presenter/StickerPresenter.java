/*
 * Keeps the sticker list and current selection for a sticker dialog, and decides whether picking a
 * sticker applies it at once or starts a download. preloadStickerApi reads the cached list and
 * asks StickerManager for a fresh one, which comes back through mWeakHandler into handleMsg.
 * handleMsg filters the list, pushes it to the dialog and clears files of stickers that are gone.
 * Selection is held as a page plus a position on that page, and getSelectedItem maps the two to a
 * list index. setStickerDialog must be called before any method that uses mStickerDialog without a
 * null check.
 */
package com.ss.android.ugc.live.shortvideo.presenter;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.ies.util.thread.TaskManager;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.effectmanager.effect.listener.IIsTagNeedUpdatedListener;
import com.ss.android.ugc.effectmanager.effect.listener.IUpdateTagListener;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse;
import com.ss.android.ugc.effectmanager.effect.model.EffectPanelModel;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.dialog.StickerDialog;
import com.ss.android.ugc.live.shortvideo.manager.StickerManager;
import com.ss.android.ugc.live.shortvideo.model.LiveAndVideoSticker;
import com.ss.android.ugc.live.shortvideo.model.StickerBean;
import com.ss.android.ugc.live.shortvideo.sp.Properties;
import com.ss.android.ugc.live.shortvideo.view.IStickerSelectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StickerPresenter implements WeakHandler.IHandler, IStickerPresenter {
    private IStickerSelectView mStickerSelectView;
    private WeakHandler mWeakHandler;
    private List<StickerBean> mStickerBeanList;
    /**
     * Position of the current pick within its page; 0 together with page 0 means no sticker is
     * picked.
     */
    private int position;
    /**
     * Page read from the dialog each time a sticker is picked or cleared; it is combined with
     * position in getSelectedItem.
     */
    private int mLastSelectedPage;
    /**
     * Last picked sticker that still needed a download; finishDownload matches finished downloads
     * against it by real id.
     */
    private StickerBean mLastSelectedUndownloadItem;

    private StickerDialog mStickerDialog;

    private ILogService mLogService;
    private ILiveStreamService mLiveStreamService;

    @Override
    public void isTagUpdated(String panelId, String tag, IIsTagNeedUpdatedListener listener) {

    }

    @Override
    public void updateTag(String panelId, String tag, IUpdateTagListener listener) {

    }

    @Override
    public void fetchFavoriteList() {

    }

    @Override
    public void modifyFavoriteSticker() {

    }

    /**
     * Favorites, categories and the panel model are not supplied by this presenter, so these
     * getters give null and the matching setters do nothing.
     */
    @Override
    public List<Effect> getFavoriteList() {
        return null;
    }

    @Override
    public String getSelectedItemEffectId() {
        return getSelectedId();
    }

    @Override
    public List<EffectCategoryResponse> getEffectCategory() {
        return null;
    }

    @Override
    public EffectPanelModel getEffectPanelModel() {
        return null;
    }

    @Override
    public void updatePannelTime() {

    }

    public void refreshItemState() {
        mStickerDialog.refreshItemState();
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Runs on a TaskManager worker, so the UI thread does not wait on file deletion.
     */
    private void deleteOldFile() {

        TaskManager.inst().commit(() -> {

            // delete files of cached stickers that are no longer in the new list
            List<StickerBean> oldBeans =  StickerManager.getInstance().getStickerCache();
            if (oldBeans != null && !oldBeans.isEmpty()) {
                for (StickerBean oldBean : oldBeans) {
                    boolean exist = false;
                    // Cached beans are compared by real id, not by object, so a sticker present in
                    // both lists keeps its files.
                    for (StickerBean newBean : mStickerBeanList) {
                        if (TextUtils.equals(newBean.getRealId(), oldBean.getRealId())) {
                            exist = true;
                            break;
                        }
                    }
                    if (!exist) {
                        StickerManager.getInstance().deleteStickerFile(oldBean);
                    }
                }
            }
            // The new list becomes the cache only after the deletions, so the next
            // preloadStickerApi reads the filtered list.
            StickerManager.getInstance().setStickerCache(mStickerBeanList);
            return null;
        });
    }

    @Override
    public int getSelectedPage() {
        // Gives -1 when no dialog is attached yet.
        return mStickerDialog == null ? -1 : mStickerDialog.getCurrentPage();
    }

    @Override
    public int shouldShowWithTab() {
        // Gives 0 when the list is null or empty, and 2 otherwise.
        return Lists.isEmpty(mStickerBeanList) ? 0 : 2;
    }

    @Override
    public int checkStickerIsFavorite(String effectId) {
        // Gives -1 for every id.
        return -1;
    }

    @Override
    public void setHasSpecialSticker(boolean specialSticker) {

    }

    @Override
    public void selectNoneSticker() {
        // Position 0 while page 0 is selected maps to index 0, which getSelectedItem treats as
        // nothing selected.
        this.position = 0;
        mLastSelectedPage = getSelectedPage();
        if (mStickerSelectView != null) {
            mStickerSelectView.selectNoneSticker();
        }
        // Uses mStickerDialog without a null check.
        mStickerDialog.hideEnlargeEyes();
    }

    @Override
    public String getSelectedId() {
        StickerBean stickerBean = getSelectedItem();
        // Gives an empty string when nothing is picked, the file is not downloaded, or the file
        // URL model is empty; otherwise it gives the numeric id as text.
        if (stickerBean != null && isStickerDownloaded(stickerBean)) {
            return StickerManager.isUrlModelEmpty(stickerBean.getFileUrl()) ? "" : String.valueOf(stickerBean.getId());
        } else {
            return "";
        }
    }

    public StickerBean getLastSelectedUndownloadItem() {
        return mLastSelectedUndownloadItem;
    }

    public int getSelectedPos() {
        return position;
    }

    @Override
    public int getLastSelectedPage() {
        return mLastSelectedPage;
    }

    @Override
    public void setLastSelectedPage(int mLastSelectedPage) {

    }

    @Override
    public List<StickerBean> getSticker() {
        return mStickerBeanList;
    }

    @Override
    public StickerBean getSelectedItem() {
        StickerBean stickerBean = null;
        if (mStickerBeanList != null) {
            // Each page counts as 500 slots, so page 1, position 3 maps to list index 503.
            int index = getLastSelectedPage() * 500
                + getSelectedPos();
            // The index must be above 0 and below the list size; index 0 and any index past the
            // end both give null.
            if (mStickerBeanList != null && index > 0 && index < mStickerBeanList.size()) {
                stickerBean = mStickerBeanList.get(index);
            }
        }
        return stickerBean;
    }

    public void isFirstSelectSticker() {
        // The first-use flag is cleared after it is handled, so this block runs only the first
        // time a downloaded sticker is picked.
        if (Properties.FIRST_USE_STICKER.getValue()) {
            mStickerDialog.setEnlargeEyesLevelChecked(4);
            if (mStickerSelectView != null) {
                mStickerSelectView.onFirstUseStickerSuccess();
            }
            Properties.FIRST_USE_STICKER.setValue(false);
        }
    }

    @Override
    public boolean isStickerDownloaded(StickerBean stickerBean) {
        return StickerManager.getInstance().isStickerDownloaded(stickerBean);
    }

    @Override
    public boolean isStickerDownloading(StickerBean stickerBean) {
        return StickerManager.getInstance().isStickerDownloading(stickerBean);
    }

    public void setLastSelectedUndownloadItem(StickerBean stickerBean) {
        mLastSelectedUndownloadItem = stickerBean;
    }

    @Override
    public void selectSticker(StickerBean stickerBean, int pos) {
        this.position = pos;
        mLastSelectedPage = getSelectedPage();
        // A downloaded sticker is applied at once; any other sticker goes down the download path
        // below.
        if (isStickerDownloaded(stickerBean)) {
            isFirstSelectSticker();
            if (mStickerSelectView != null) {
                mStickerSelectView.onSelectStickerSuccess(stickerBean);
            }
        } else {
            // The slot at page 0, position 0 is never stored as the pending pick.
            if (pos != 0 || getSelectedPage() != 0) {
                setLastSelectedUndownloadItem(stickerBean);
            }
            // A sticker already downloading is not requested again, so tapping it repeatedly
            // starts no second download.
            if (!isStickerDownloading(stickerBean)) {
                if (NetworkUtils.isNetworkAvailable(NetworkUtils.getAppContext())) {
                    // The download event is logged with the sticker id before the download starts;
                    // a null bean gives neither a log nor a download.
                    Map<String, Object> map = new HashMap<>();
                    if (stickerBean != null) {
                        map.put("sticker_id", stickerBean.getId());
                        mLogService.onMobCombinerEventV3("download_sticker", map);
                        StickerManager.getInstance().downloadSticker(stickerBean, this);
                    }
                } else {
                    // When offline, a toast is shown and nothing else changes.
                    Context context = mLiveStreamService.getApplicationContext();
                    IESUIUtils.displayToast(context, context.getString(R.string.kll));
                }
            }
        }
    }

    public void selectSticker(StickerBean stickerBean) {
        // Asks the dialog to select the bean at the stored page and position.
        mStickerDialog.selectSticker(getSelectedPage(), getSelectedPos(), stickerBean);
    }

    public void finishDownload(StickerBean stickerBean) {
        // The sticker is reselected only if this download is the one the user last picked; the
        // dialog hears of every finished download.
        if (TextUtils.equals(stickerBean.getRealId(), mLastSelectedUndownloadItem.getRealId())) {
            selectSticker(stickerBean);
        }
        mStickerDialog.finishDownload(stickerBean);
    }

    /**
     * Gives true as soon as any tag equals "reshape" or "matting"; an empty list gives false.
     */
    public boolean checkIsEffect(List<String> tags) {
        boolean isEffect = false;
        for (int i = 0; i < tags.size(); i++) {
            if (TextUtils.equals(tags.get(i), "reshape") || TextUtils.equals(tags.get(i), "matting")) {
                isEffect = true;
                break;
            }
        }
        return isEffect;
    }

    @Override
    public void preloadStickerApi(String panel) {

        // The cache is read before the request starts, because the reply later changes
        // mStickerBeanList in handleMsg. Meanwhile the cached list is used, and an empty cache
        // leaves the current list as it is.
        List<StickerBean> stickerBeanList =  StickerManager.getInstance().getStickerCache();
        if (NetworkUtils.isNetworkAvailable(NetworkUtils.getAppContext())) {
            StickerManager.getInstance().getStickerList(mWeakHandler);
        }
        if (stickerBeanList != null && !stickerBeanList.isEmpty()) {
            mStickerBeanList = stickerBeanList;
        }
    }

    @Override
    public void setStickerDialog(StickerDialog dialog) {
        mStickerDialog = dialog;
    }

    @Override
    public void setResource(String from_page) {

    }

    @Override
    public void setPanel(String panel) {

    }

    @Override
    public void handleMsg(Message message) {
        // A failed load leaves the current list and the dialog unchanged.
        if (message.obj instanceof Exception) {
            // loading the sticker list failed; nothing to do
        } else {
            switch (message.what) {
            // Only message 116 is handled; any other code is ignored.
            case 116:
                if (message.obj instanceof LiveAndVideoSticker) {
                    mStickerBeanList = ((LiveAndVideoSticker) message.obj).getVideoStickerList();
                    List<StickerBean> orderBeans = new ArrayList<>();
                    int count = mStickerBeanList.size();
                    for (int i = 0; i < count; i++) {
                        StickerBean model = mStickerBeanList.get(i);
                        // The switch is on the constant 110, so the second case always runs and
                        // only beans with material type 2 are kept.
                        switch (110) {
                            case 0:
                                if (model.getMaterialType() != 1) {
                                    continue;
                                }
                                break;
                            case 110:
                                if (model.getMaterialType() != 2) {
                                    continue;
                                }
                                break;
                        }
                        orderBeans.add(model);
                    }

                    mStickerBeanList = orderBeans;

                    // The dialog gets the filtered list only if one is attached; otherwise it is
                    // shown on the next load.
                    if (mStickerDialog != null && mStickerBeanList != null) {
                        mStickerDialog.setIconList(mStickerBeanList, null);
                    }
                    // Stale files are deleted after the dialog is updated, and only on a
                    // successful load.
                    deleteOldFile();
                }
                break;
            }
        }
    }

    public StickerPresenter(IStickerSelectView effectSelectView, ILogService logService, ILiveStreamService liveStreamService) {
        mStickerSelectView = effectSelectView;
        // The handler refers to this presenter weakly, so a pending list reply does not keep it
        // alive.
        mWeakHandler = new WeakHandler(this);
        mLogService = logService;
        mLiveStreamService = liveStreamService;
    }
}
