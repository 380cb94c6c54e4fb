/*
 * Presenter that loads the sticker panel through the effect manager, keeps the current selection,
 * downloads stickers on demand and syncs favorites, pushing each result into the attached
 * StickerDialog and IStickerSelectView. preloadStickerApi fetches the panel remotely when the
 * network is up and from cache otherwise, flattens every effect into mEffectList, filters the
 * category lists and so decides between tabbed and flat layouts. selectSticker records page and
 * position, then either reports the sticker as ready or starts a download whose completion goes
 * through finishDownload, which reselects the pending item. Favorites live in mFavoriteList,
 * filled by fetchFavoriteList and edited by modifyFavoriteSticker. setPanel, setResource and
 * setHasSpecialSticker are read by the fetch and its filtering, so they take effect only if called
 * before preloadStickerApi.
 */
package com.ss.android.ugc.live.shortvideo.plugin;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.uikit.base.AbsActivity;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.effectmanager.EffectManager;
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListener;
import com.ss.android.ugc.effectmanager.effect.listener.IFetchFavoriteList;
import com.ss.android.ugc.effectmanager.effect.listener.IIsTagNeedUpdatedListener;
import com.ss.android.ugc.effectmanager.effect.listener.IModFavoriteList;
import com.ss.android.ugc.effectmanager.effect.listener.IUpdateTagListener;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;
import com.ss.android.ugc.effectmanager.effect.model.EffectPanelModel;
import com.ss.android.ugc.effectmanager.effect.model.net.FetchFavoriteListResponse;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.shortvideo.cameraalog.AlogSubmitter;
import com.ss.android.ugc.live.shortvideo.dialog.StickerDialog;
import com.ss.android.ugc.live.shortvideo.manager.ShortVideoEffectManager;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.model.StickerBean;
import com.ss.android.ugc.live.shortvideo.presenter.IStickerPresenter;
import com.ss.android.ugc.live.shortvideo.sp.Properties;
import com.ss.android.ugc.live.shortvideo.util.EffectExtraProvider;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.ToolsSourceProvider;
import com.ss.android.ugc.live.shortvideo.view.IStickerSelectView;
import com.tt.android.qualitystat.UserStat;
import com.tt.android.qualitystat.constants.IUserScene;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EffectStickerPresenter implements IStickerPresenter {
    /**
     * May be null until setStickerDialog is called; nearly every dialog call below is guarded for
     * that.
     */
    public StickerDialog mStickerDialog;
    public IStickerSelectView mStickerSelectView;
    public EffectManager mEffectManager;

    public StickerBean selectedSticker;

    /**
     * Flat list of all panel effects converted to StickerBean; starts empty and is appended to by
     * the preload success callback.
     */
    public List<StickerBean> mEffectList;
    /**
     * Stays null until a panel fetch succeeds; a null or empty value makes shouldShowWithTab pick
     * the flat layout.
     */
    public List<EffectCategoryResponse> mCategoryList;
    public EffectPanelModel effectPanelModel;
    /**
     * Never null after construction; fetchFavoriteList replaces it only with a non-empty server
     * list.
     */
    public List<Effect> mFavoriteList;

    public String mPanel;

    /**
     * Position of the selected item inside its page; -1 means nothing is selected.
     */
    private int position = -1;
    /**
     * Dialog page captured at the moment of selection, so getSelectedItem still finds the item
     * after the user swipes to another page.
     */
    private int mLastSelectedPage;
    private String mResource;
    private boolean hasSpecialSticker;

    public StickerBean getLastSelectedUndownloadItem() {
        return mLastSelectedUnDownloadItem;
    }

    /**
     * Sticker the user tapped while it was not yet downloaded; finishDownload compares against it
     * to auto-select once the download lands.
     */
    private StickerBean mLastSelectedUnDownloadItem;

    @Override
    public List<StickerBean> getSticker() { return mEffectList; }
    @Override
    public List<EffectCategoryResponse> getEffectCategory() { return mCategoryList; }
    @Override
    public EffectPanelModel getEffectPanelModel() { return effectPanelModel; }
    @Override
    public List<Effect> getFavoriteList() { return mFavoriteList; }
    @Override
    public int getLastSelectedPage() { return mLastSelectedPage; }

    public int getSelectedPos() { return position; }
    @Override
    public int getSelectedPage() {
        // Without a dialog there is no page, so -1 is returned, which getSelectedItem treats as
        // out of range.
        if(mStickerDialog == null) return -1;
        return mStickerDialog.getCurrentPage();
    }
    @Override
    public void onDestroy() {
        if (mEffectManager != null) {
            // Detaches the manager's listeners so pending callbacks stop reaching this presenter
            // after the screen is gone.
            mEffectManager.removeListener();
        }
    }

    public void refreshItemState() {
        if(mStickerDialog != null) {
            mStickerDialog.refreshItemState();
        }
    }

    @Override
    public String getSelectedId() {
        // "0" is the sentinel for no usable sticker, returned both when nothing is selected and
        // when the selection has no file URL; modifyFavoriteSticker and checkStickerIsFavorite
        // test for it.
        StickerBean itemBean = getSelectedItem();
        if (itemBean == null) {
            return "0";
        }
        if (StickerUtils.isUrlModelEmpty(itemBean.getFileUrl())) {
            return "0";
        }
        return itemBean.getRealId();
    }

    @Override
    public String getSelectedItemEffectId() {
        // Same "0" fallback as getSelectedId, but yields the effect id instead of the real id.
        StickerBean itemBean = getSelectedItem();
        if (itemBean == null) {
            return "0";
        }
        if (StickerUtils.isUrlModelEmpty(itemBean.getFileUrl())) {
            return "0";
        }
        return itemBean.getEffectId();
    }

    @Override
    public void selectNoneSticker() {
        position = -1;
        // The page is still recorded so a later selection or lookup starts from the page the user
        // is on.
        mLastSelectedPage = getSelectedPage();
        if (mStickerSelectView != null) {
            mStickerSelectView.selectNoneSticker();
        }
        if (mStickerDialog != null) {
            mStickerDialog.hideEnlargeEyes();
        }
        selectedSticker = null;
    }

    @Override
    public int shouldShowWithTab() {
        if (Lists.isEmpty(mEffectList)) {
            return 0; //No panel
        } else if (Lists.isEmpty(mCategoryList)) {
            return 2; //show only the sticker list
        } else {
            return 1; //show category tabs and sticker list
        }
    }

    @Override
    public void updatePannelTime() {
        // Stores the panel's tag update time with no listener; without a loaded panel model there
        // is nothing to update.
        if (effectPanelModel != null) {
            updateTag(effectPanelModel.getId(), effectPanelModel.getTags_updated_at(), null);
        }
    }

    public void isFirstSelectSticker() {
        // Persisted one-time flag: the first successful sticker use sets enlarge-eyes level 4 and
        // notifies the view, then the flag is cleared so it never repeats.
        if (Properties.FIRST_USE_STICKER.getValue()) {
            if (mStickerDialog != null) {
                mStickerDialog.setEnlargeEyesLevelChecked(4);
            }
            if (mStickerSelectView != null) {
                mStickerSelectView.onFirstUseStickerSuccess();
            }
            Properties.FIRST_USE_STICKER.setValue(false);
        }
    }

    @Override
    public void modifyFavoriteSticker() {
        // Skips when nothing is selected or the selection is the "0" sentinel.
        if(selectedSticker == null || TextUtils.equals("0",selectedSticker.getEffectId())) return;
            final String effectId = selectedSticker.getEffectId();
        // Current favorite state decides the request: a favorited sticker is removed, otherwise
        // added.
        boolean isFavorite = checkStickerIsFavorite(effectId) != -1 ? true : false;
        mEffectManager.modifyFavoriteList("video_sticker",
                effectId,
                !isFavorite,
            new IModFavoriteList() {
            @Override
            public void onFail(ExceptionResult exceptionResult) {
                Context context = EnvUtils.graph().getLiveStreamService().getApplicationContext();
                IESUIUtils.displayToast(context, context.getString(R.string.m02));
            }

            @Override
            public void onSuccess(List<String> list) {
                if (selectedSticker == null || mStickerDialog == null) return;
                // Removal branch: finds the sticker by effect id and drops it; if it is not found
                // the list is left as is.
                if (!mFavoriteList.isEmpty() && isFavorite) {
                    int pos = -1;
                    for (int i = 0; i < mFavoriteList.size(); i++) {
                        if (TextUtils.equals(mFavoriteList.get(i).getEffectId(), effectId)) {
                            pos = i;
                            break;
                        }
                    }
                    if (pos >= 0 && pos < mFavoriteList.size()) {
                        mFavoriteList.remove(pos);
                    }
                    mStickerDialog.refreshFavoriteState(mFavoriteList.isEmpty());
                } else {
                    // Add branch: new favorites go to the front, so the dialog selects index 0 of
                    // page 0 to highlight it.
                    Effect effect = StickerUtils.convertEffect(selectedSticker);
                    if (!mFavoriteList.contains(effect)) {
                        mFavoriteList.add(0, effect);
                    }
                    mStickerDialog.refreshFavoriteState(mFavoriteList.isEmpty());
                    mStickerDialog.selectSimple(0, 0);
                }
                // Passes true to the animation when the sticker was just added and false when it
                // was removed.
                mStickerDialog.showFavoriteAnimation(isFavorite ? false : true);
            }
        });
    }

    @Override
    public void fetchFavoriteList() {
        mEffectManager.fetchFavoriteList("video_sticker",
            new IFetchFavoriteList() {
            @Override
            public void onFailed(ExceptionResult exceptionResult) {
                // On failure the dialog still gets the current, possibly empty, list so its
                // favorite tab can render.
                if (mStickerDialog != null) {
                    mStickerDialog.initFavoriteList(mFavoriteList);
                }
            }

            @Override
            public void onSuccess(FetchFavoriteListResponse fetchFavoriteListResponse) {
                if (fetchFavoriteListResponse != null) {
                    // An empty or null response keeps the existing list instead of wiping
                    // favorites already known locally.
                    if (!CollectionUtils.isEmpty(fetchFavoriteListResponse.getEffects())) {
                        mFavoriteList = fetchFavoriteListResponse.getEffects();
                    }
                }
                if(mStickerDialog != null) {
                    mStickerDialog.initFavoriteList(mFavoriteList);
                    // Re-applies the current selection so its favorite marker matches the freshly
                    // loaded list.
                    if(selectedSticker != null) {
                        mStickerDialog.handleSelectFavorite(selectedSticker);
                    }
                }
            }
        });
    }

    public void setPannelRedDot() {
        if (effectPanelModel != null && mStickerSelectView != null) {
            if (!Lists.isEmpty(effectPanelModel.getTags())) {
                // Only a panel tagged "new" can show a red dot; the manager then compares the
                // panel's tag time to decide whether the dot stays on.
                if (effectPanelModel.getTags().contains("new")) {
                    mEffectManager.isTagUpdated(effectPanelModel.getId(),
                            effectPanelModel.getTags_updated_at(),
                            new IIsTagNeedUpdatedListener() {
                                @Override
                                public void onTagNeedUpdate() {
                                    mStickerSelectView.setPannelRedDot(true);
                                }

                                @Override
                                public void onTagNeedNotUpdate() {
                                    mStickerSelectView.setPannelRedDot(false);
                                }
                            });
                }
            }
        }
    }


    public EffectStickerPresenter(IStickerSelectView selectView) {
        mStickerSelectView = selectView;
        // Effect manager comes from the shared singleton; both lists start empty so later code can
        // call size() and add() without null checks, while mCategoryList stays null until data
        // arrives.
        mEffectManager = ShortVideoEffectManager.inst().getEffectManager();
        mEffectList = new ArrayList<>();
        mFavoriteList = new ArrayList<>();
    }



    @Override
    public int checkStickerIsFavorite(String path) {
        // Returns the index of the effect id in mFavoriteList, or -1 for the "0" sentinel, an
        // empty list or no match.
        if (TextUtils.equals("0", path) || CollectionUtils.isEmpty(mFavoriteList)) {
            return -1;
        }
        for (int i = 0; i < mFavoriteList.size(); i++) {
            if (TextUtils.equals(mFavoriteList.get(i).getEffectId(), path)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public StickerBean getSelectedItem() {
        StickerBean effect;
        // Tabbed layout: the item is looked up in the category at the remembered page, with every
        // bound checked so a stale page or position yields null instead of throwing.
        if (shouldShowWithTab() == 1) {
            if (Lists.isEmpty(mCategoryList)
                    || getSelectedPos() < 0
                    || getLastSelectedPage() < 0
                    || getLastSelectedPage() >= mCategoryList.size()
                    || mCategoryList.get(getLastSelectedPage()).getTotalEffects() == null
                    || getSelectedPos() >= mCategoryList.get(getLastSelectedPage()).getTotalEffects().size()) {
                effect = null;
            } else {
                effect = (StickerUtils.convertStickerBean((Effect)mCategoryList.get(getLastSelectedPage()).getTotalEffects().get(getSelectedPos())));
            }
        } else {
            if (mEffectList == null) {
                effect = null;
            } else {
                // Flat layout addresses items as page times 500 plus position; for example page 1,
                // position 3 gives index 503, which is then bounds-checked against mEffectList.
                int index = getLastSelectedPage() * 500 + getSelectedPos();
                if (mEffectList != null && index > 0 && index < mEffectList.size()) {
                    effect = mEffectList.get(index);
                } else {
                    effect = null;
                }

            }
        }
        return effect;
    }

    @Override
    public void setHasSpecialSticker(boolean hasSpecialSticker) {
        this.hasSpecialSticker = hasSpecialSticker;
    }

    @Override
    public void setLastSelectedPage(int page) {
        this.mLastSelectedPage = page;
    }

    public void setLastSelectedUndownloadItem(StickerBean itemBean) {
        mLastSelectedUnDownloadItem = itemBean;
    }

    @Override
    public void setPanel(String panelName) {
        this.mPanel = panelName;
    }

    @Override
    public void setResource(String resource) {
        this.mResource = resource;
    }

    @Override
    public void setStickerDialog(StickerDialog stickerDialog) {
        this.mStickerDialog = stickerDialog;
    }

    @Override
    public boolean isStickerDownloaded(StickerBean stickerBean) {
        // Both checks convert to an Effect first, because the manager only knows Effect objects.
        return ToolsSourceProvider.isEffectDownloaded(mEffectManager, StickerUtils.convertEffect(stickerBean));
    }

    @Override
    public boolean isStickerDownloading(StickerBean stickerBean) {
        return mEffectManager.isEffectDownloading(StickerUtils.convertEffect(stickerBean));
    }

    public void finishDownload(final StickerBean result) {
        // Only the download the user is still waiting on triggers a selection; matching is by real
        // id because result is a fresh bean built from the downloaded Effect.
        if(mLastSelectedUnDownloadItem != null
                && TextUtils.equals(result.getRealId(), mLastSelectedUnDownloadItem.getRealId())) {
            selectSticker(getSelectedPage(), getSelectedPos(), result);
        }
        //Update icon state
        if (mStickerDialog != null) {
            // Always tells the dialog so the item's icon leaves its downloading state even when it
            // is not reselected.
            mStickerDialog.finishDownload(result);
        }
    }

    public static IUserScene getUserScene(Context context) {
        // Falls back to the camera download scene unless the hosting activity exposes its own
        // IUserScene.
        IUserScene userScene = HotsoonUserScene.Camera.Download;
        if (context instanceof AbsActivity) {
            Object qualityScene = ((AbsActivity)context).getQualityScene();
            if (qualityScene instanceof IUserScene) {
                return (IUserScene)qualityScene;
            }
        }
        return userScene;
    }

    @Override
    public void preloadStickerApi(final String defaultEffectId) {
        if (mEffectManager == null) return;
        // Start time feeds the process_time extra and the time-cost report in the callbacks.
        final long start = System.currentTimeMillis();

        CusFetchEffectChannelListener callback = new CusFetchEffectChannelListener() {
            @Override
            public void onSuccess(EffectChannelResponse effectChannelResponse) {
                // Every category's effects arrive here in one list; an empty result falls back to
                // the cache below.
                List<Effect> effects = effectChannelResponse.getAllCategoryEffects();
                AlogSubmitter.INSTANCE.submitAlog("EFFECT", "========effect size: " + effects.size());
                if (CollectionUtils.isEmpty(effects)) {
                    // report(false) flips this same callback object's flag, so the cached result
                    // is handled as local and is not reported as a remote success.
                    mEffectManager.fetchEffectListFromCache(mPanel, report(false));
                    return;
                }

                for (Effect effect : effects) {
                    mEffectList.add(StickerUtils.convertStickerBean(effect));
                }

                mCategoryList = effectChannelResponse.getCategoryResponseList();
                // Filtering edits the category lists in place and runs after mEffectList is
                // filled, so the flat list keeps effects the tabs hide.
                filterCategoryList(mCategoryList);
                effectPanelModel = effectChannelResponse.getPanelModel();

                if(mStickerDialog != null) {
                    if (mEffectList != null && !Lists.isEmpty(mEffectList)) {
                        // Flat icon list for layouts 0 and 2, category tabs for layout 1,
                        // following shouldShowWithTab.
                        if (shouldShowWithTab() != 1) {
                            mStickerDialog.setIconList(mEffectList, defaultEffectId);
                        } else {
                            mStickerDialog.setCatrgoryIconList(mCategoryList);
                        }
                    }
                }

                setPannelRedDot();
                // Success metrics are sent only for remote results, with status 0 and the elapsed
                // time; the time-cost report also needs the dialog to be visible.
                if (loadRemote) {
                    long process_duration = System.currentTimeMillis() - start;
                    JSONObject extra = new JSONObject();
                    try {
                        extra.put("process_time", process_duration);
                    } catch (JSONException e) {
                    }
                    EnvUtils.graph().getLiveMonitor().monitorStatusRate(
                            "hotsoon_sticker_list_success_rate", 0, extra);
                    if (mStickerDialog != null && mStickerDialog.isVisible()) {
                        UserStat.reportTimeCost(HotsoonUserScene.Camera.API, (int) (System.currentTimeMillis() - start));
                    }
                }
            }

            @Override
            public void onFail(ExceptionResult exceptionResult) {
                // A failed remote fetch is reported with status 1 and retried from cache with the
                // flag cleared; only a failed cache load shows the dialog's error state.
                if (loadRemote) {
                    JSONObject extra = new JSONObject();
                    try {
                        extra.put("errorCode", exceptionResult.getErrorCode());
                        extra.put("errorDesc", exceptionResult.getMsg());
                        extra.put("extraInfo", exceptionResult.toString());
                    } catch (JSONException e) {
                    }

                    EnvUtils.graph().getLiveMonitor().monitorStatusRate(
                            "hotsoon_sticker_list_success_rate", 1, extra);
                    mEffectManager.fetchEffectListFromCache(mPanel, report(false));
                } else {
                    if (mStickerDialog != null) {
                        mStickerDialog.loadError();
                        if (mStickerDialog.isVisible()) {
                            UserStat.reportTimeCost(HotsoonUserScene.Camera.API, (int) (System.currentTimeMillis() - start));
                            // The error report flags whether the network was down at the time of
                            // failure.
                            UserStat.reportError(HotsoonUserScene.Camera.API,
                                    "Reaction",
                                    !NetworkUtils.isNetworkAvailable(NetworkUtils.getAppContext()));
                        }
                    }
                }
            }
        };

        // Initial flag follows connectivity: remote fetch with report(true), otherwise the cache
        // with report(false).
        if(NetworkUtils.isNetworkAvailable(NetworkUtils.getAppContext())) {
            mEffectManager.fetchEffectList(mPanel, false, callback.report(true));
        } else {
            mEffectManager.fetchEffectListFromCache(mPanel, callback.report(false));
        }


    }

    public void filterCategoryList(List<EffectCategoryResponse> categoryList) {
        if (!CollectionUtils.isEmpty(categoryList)) {
            for (EffectCategoryResponse category : categoryList) {
                List<Effect> effectList = category.getTotalEffects();
                if (!CollectionUtils.isEmpty(effectList)) {
                    for (Iterator<Effect> iterator = effectList.iterator();iterator.hasNext();) {
                        Effect effect = iterator.next();
                        // Reads per-effect extras used by the three removal rules below.
                        String controlKey = EffectExtraProvider.getInstance().getStringByExtra(effect, "cloud_control_key");
                        boolean isGameSticker = EffectExtraProvider.getInstance().getBooleanByExtra(effect, "game_sticker");
                        // Removes an effect when it is marked hidden and no special stickers are
                        // allowed, when it needs photo upload while that setting is 0, or when it
                        // is a game sticker and the resource is "chat" or "duet".
                        if ((StickerUtils.shouldHide(StickerUtils.convertStickerBean(effect)) && !hasSpecialSticker)
                                || (TextUtils.equals(controlKey, "enable_photo_upload_effect") &&
                                ShortVideoSettingKeys.ENABLE_PHOTO_UPLOAD_EFFECT.getValue() == 0)
                                || (mResource != null && ((mResource.equals("chat") || mResource.equals("duet"))) && isGameSticker)) {
                            // Removal goes through the iterator because the list is being
                            // traversed; removing through the list would throw
                            // ConcurrentModificationException.
                            iterator.remove();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void selectSticker(final StickerBean stickerBean, final int position) {
        if (mEffectManager == null || stickerBean == null) return;
        // Selection state is stored before any download check so getSelectedItem and
        // finishDownload see the new choice even if the sticker still has to be fetched.
        this.selectedSticker = stickerBean;
        this.position = position;
        mLastSelectedPage = getSelectedPage();
        if (mStickerDialog != null) {
            mStickerDialog.handleSelectFavorite(stickerBean);
        }

        // Downloaded stickers and union stickers need no fetch, so the view is told at once and
        // the method returns.
        if (ToolsSourceProvider.isEffectDownloaded(mEffectManager, StickerUtils.convertEffect(stickerBean))
            || StickerUtils.checkIsUnionSticker(stickerBean)) {
            isFirstSelectSticker();
            if (mStickerSelectView != null) {
                mStickerSelectView.onSelectStickerSuccess(stickerBean);
            }
            return;
        }

        // && binds tighter than ||: the item is remembered as pending in tabbed layout, or in flat
        // layout unless it is position 0 on page 0.
        if (shouldShowWithTab() == 1 || shouldShowWithTab() == 2 && !(position == 0 && getSelectedPage() == 0)) {
            mLastSelectedUnDownloadItem = stickerBean;
        }

        // A download already running is not started twice; the pending item set above still lets
        // finishDownload pick it up.
        if (mEffectManager.isEffectDownloading(StickerUtils.convertEffect(stickerBean))) {
            return;
        }

        // Offline taps show a toast and start nothing.
        if (!NetworkUtils.isNetworkAvailable(NetworkUtils.getAppContext())) {
            Context context = EnvUtils.graph().getLiveStreamService().getApplicationContext();
            IESUIUtils.displayToast(context, context.getString(R.string.kll));
            return;
        }
        Map<String, String> extra = new HashMap<>();
        if(stickerBean == null) return;
        extra.put("sticker_id", stickerBean.getRealId());
        // Logs a download_sticker event carrying the sticker's real id before the fetch starts.
        EnvUtils.graph().getLogService().onMobCombinerEventV3("download_sticker", extra);
        try {
            final long start = System.currentTimeMillis();
            mEffectManager.fetchEffect(StickerUtils.convertEffect(stickerBean), new IFetchEffectListener() {
                @Override
                public void onStart(Effect effect) {}
                @Override
                public void onSuccess(Effect effect) {
                    // A successful download routes through finishDownload for selection and icon
                    // state, then records the download and its duration.
                    if(effect != null) {
                        finishDownload(StickerUtils.convertStickerBean(effect));
                        StickerUtils.mobDownload(true, effect.getEffectId());
                        StickerUtils.monitorStickerDownLoadSuccess(effect, System.currentTimeMillis() - start);
                        if (mStickerDialog != null) {
                            UserStat.reportTimeCost(getUserScene(mStickerDialog.getContext()), (int) (System.currentTimeMillis() - start));
                        }
                    }
                }
                @Override
                public void onFail(Effect effect, ExceptionResult exceptionResult) {
                    // Failure handling reports the elapsed time and an error flagged by whether
                    // the network was unavailable.
                    StickerUtils.handleDownloadEffectException(exceptionResult, effect);
                    IUserScene userScene = getUserScene(mStickerDialog.getContext());
                    UserStat.reportTimeCost(userScene, (int) (System.currentTimeMillis() - start));
                    UserStat.reportError(userScene,
                            "Reaction",
                            !NetworkUtils.isNetworkAvailable(NetworkUtils.getAppContext())
                    );
            }
        });
            // Runs after the fetch is started so the dialog redraws item state, including the one
            // now downloading.
            refreshItemState();
        } catch (Exception e) {
        }
    }

    public void selectSticker(int page, int pos, StickerBean stickerBean) {
        // Overload used by finishDownload; it only forwards to the dialog, which performs the
        // visible selection.
        if (mStickerDialog != null) {
            mStickerDialog.selectSticker(page, pos, stickerBean);
        }
    }

    @Override
    public void updateTag(String panelName, String tag, IUpdateTagListener iUpdateTagListener) {
        // Silently does nothing when the manager is missing.
        if (mEffectManager != null) {
            mEffectManager.updateTag(panelName, tag, iUpdateTagListener);
        }
    }

    @Override
    public void isTagUpdated(String panelName, String tag, IIsTagNeedUpdatedListener isTagNeedUpdatedListener) {
        if (isTagNeedUpdatedListener != null) {
            // A null panel or tag, or a tag equal to "null" in any case, is answered with no
            // update needed without asking the manager; a null listener means nothing is called.
            if (mEffectManager != null && panelName != null && tag != null && !"NULL".equals(tag.toUpperCase())) {
                mEffectManager.isTagUpdated(panelName, tag, isTagNeedUpdatedListener);
            } else {
                isTagNeedUpdatedListener.onTagNeedNotUpdate();
            }
        }
    }
}
