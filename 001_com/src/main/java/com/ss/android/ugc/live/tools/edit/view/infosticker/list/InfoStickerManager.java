/*
 * Loads info-sticker categories and search results through an EffectManager, caches them in this
 * singleton, and reports load and download timings to monitoring. A remote channel fetch, or a
 * cache fetch when offline or asked for, fills mInfoStickerCategoryList and stickerListsById one
 * category at a time through dealWithRemoteInfoSticker, then notifies the LoadOverListener. Search
 * results go into mInfoStickerSearchList and are announced through SearchOverListener. "New"
 * badges on panels, categories and stickers are resolved by isTagUpdated and isTypeUpdated, and
 * single effects are downloaded through downloadEffect. Callers read the shared lists after the
 * listener callbacks fire.
 */
package com.ss.android.ugc.live.tools.edit.view.infosticker.list;

import android.text.TextUtils;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.effectmanager.EffectManager;
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.listener.IDownloadProviderEffectListener;
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListener;
import com.ss.android.ugc.effectmanager.effect.listener.IFetchProviderEffect;
import com.ss.android.ugc.effectmanager.effect.listener.IIsTagNeedUpdatedListener;
import com.ss.android.ugc.effectmanager.effect.listener.IUpdateTagListener;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;
import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect;
import com.ss.android.ugc.effectmanager.effect.model.ProviderEffectModel;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.shortvideo.manager.ShortVideoEffectManager;
import com.ss.android.ugc.live.shortvideo.plugin.CusFetchEffectChannelListener;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.ToolsSourceProvider;
import com.ss.android.ugc.live.tools.edit.view.infosticker.model.InfoSticker;
import com.ss.android.ugc.live.tools.edit.view.infosticker.model.InfoStickerCategory;
import com.ss.android.ugc.live.tools.edit.view.infosticker.model.StickerCategory;
import com.ss.android.ugc.live.tools.edit.view.infosticker.model.StickerItem;
import com.ss.android.ugc.live.tools.edit.view.infosticker.search.SearchSticker;
import com.tt.android.qualitystat.UserStat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoStickerManager {

    /**
     * Taken once, when the singleton is built; most methods still check it for null and do nothing
     * when it is missing, but isDownLoading, downloadSearchInfoSticker and the callbacks inside
     * loadRemoteInfoSticker use it without a check.
     */
    public EffectManager effectManager = ShortVideoEffectManager.inst().getEffectManager();
    /**
     * Cleared and refilled on each successful channel load. getInfoStickerCategoryList returns
     * this live list, not a copy, so callers see later reloads.
     */
    public List<InfoStickerCategory> mInfoStickerCategoryList = new ArrayList<>();
    public List<SearchSticker> mInfoStickerSearchList = new ArrayList<>();
    public LoadOverListener mOnLoadOverListener;
    public SearchOverListener onSearchOverListener;
    /**
     * Set only when a loaded panel carries the "new" tag and never reset on later loads, so a
     * panel without that tag keeps the values from an earlier load.
     */
    public String mTypeId;
    public String mTypeUpdateTime;
    /**
     * Volatile so the double-checked locking in inst() never publishes a half-built instance.
     */
    private static volatile InfoStickerManager sInstance;
    /**
     * Maps a category id to the sticker items built for it; filled by putListById and emptied only
     * by clearList.
     */
    private Map<String, ArrayList<InfoSticker>> stickerListsById;

    public List<InfoStickerCategory> getInfoStickerCategoryList() {
        return this.mInfoStickerCategoryList;
    }

    public List<SearchSticker> getInfoStickerSearchList() {
        return this.mInfoStickerSearchList;
    }

    public void loadRemoteInfoSticker() {
        this.loadRemoteInfoSticker(false);
    }

    /**
     * Empties both lists and the id map in place. The type id and update time are left as they
     * are.
     */
    public void clearList() {
        this.mInfoStickerCategoryList.clear();
        this.stickerListsById.clear();
        this.mInfoStickerSearchList.clear();
    }

    public void removeEffectManagerListener() {
        if (this.effectManager != null) {
            this.effectManager.removeListener();
        }

    }

    /**
     * Double-checked locking: the unsynchronized first check skips the lock once the instance
     * exists, and the second check inside the lock stops two threads from each creating one.
     */
    public static InfoStickerManager inst() {
        if (sInstance == null) {
            synchronized(InfoStickerManager.class) {
                if (sInstance == null) {
                    sInstance = new InfoStickerManager();
                }
            }
        }

        return sInstance;
    }

    private InfoStickerManager() {
        this.stickerListsById = new HashMap<>();
    }

    /**
     * Replaces the list reference. The next channel load clears and fills whatever list is passed
     * here.
     */
    public void setInfoStickerCategoryList(List<InfoStickerCategory> infoStickerCategoryList) {
        this.mInfoStickerCategoryList = infoStickerCategoryList;
    }

    public void setOnLoadOverListener(LoadOverListener onLoadOverListener) {
        this.mOnLoadOverListener = onLoadOverListener;
    }

    public void setOnSearchOverListener(SearchOverListener onSearchOverListener) {
        this.onSearchOverListener = onSearchOverListener;
    }

    public boolean isDownLoaded(Effect effect) {
        return ToolsSourceProvider.isEffectDownloaded(this.effectManager, effect);
    }

    public boolean isDownLoading(Effect effect) {
        return this.effectManager.isEffectDownloading(effect);
    }

    public ArrayList<InfoSticker> getListById(String id) {
        return this.stickerListsById.get(id);
    }

    /**
     * Sends the stored panel id and update time, so it only has meaning after a load has set
     * mTypeId.
     */
    public void updateTypeId(IUpdateTagListener updateTagListener) {
        if (this.effectManager != null) {
            this.effectManager.updateTag(this.mTypeId, this.mTypeUpdateTime, updateTagListener);
        }

    }

    /**
     * The cursor is the first argument to searchProviderEffect. On failure the previous results
     * stay in the list, because the list is cleared only on success.
     */
    public void loadSearchInfoSticker(String cursor) {
        if (this.effectManager != null) {
            this.effectManager.searchProviderEffect(cursor, "gifskey", 0, 60, false, new IFetchProviderEffect() {
                public void onFail(ExceptionResult result) {
                    if (InfoStickerManager.this.onSearchOverListener != null) {
                        InfoStickerManager.this.onSearchOverListener.onSearchFail(result);
                    }

                }

                // Rebuilds the search list from scratch. A null sticker list leaves it empty, but
                // onSearchOver is still called.
                public void onSuccess(ProviderEffectModel response) {
                    InfoStickerManager.this.mInfoStickerSearchList.clear();
                    if (response.getStickerList() != null) {
                        Iterator<ProviderEffect> iterator = response.getStickerList().iterator();

                        while(iterator.hasNext()) {
                            ProviderEffect effect = iterator.next();
                            SearchSticker searchSticker = new SearchSticker();
                            searchSticker.setEffect(effect);
                            searchSticker.setShowLoading(false);
                            InfoStickerManager.this.mInfoStickerSearchList.add(searchSticker);
                        }
                    }

                    if (InfoStickerManager.this.onSearchOverListener != null) {
                        InfoStickerManager.this.onSearchOverListener.onSearchOver();
                    }

                }
            });
        }

    }

    /**
     * inst() is this same object, since the private constructor allows only the singleton. The
     * badge is set in a callback, so it may change after the item is already in its list.
     */
    private void updateNewFlag(final StickerItem stickerListramImpl) {
        if (stickerListramImpl.getEffect().getTags().contains("new")) {
            inst().isTagUpdated(stickerListramImpl.getEffect().getId(), stickerListramImpl.getEffect().getTagsUpdatedAt(), new IIsTagNeedUpdatedListener() {
                public void onTagNeedUpdate() {
                    stickerListramImpl.setNew(true);
                }

                public void onTagNeedNotUpdate() {
                    stickerListramImpl.setNew(false);
                }
            });
        }

    }

    /**
     * Same checks as isTagUpdated, applied to the stored panel id and time. For example, a stored
     * time of "null" in any letter case, such as "Null", becomes "NULL" and gets an immediate
     * onTagNeedNotUpdate.
     */
    public void isTypeUpdated(IIsTagNeedUpdatedListener iIsTagListener) {
        if (iIsTagListener != null) {
            if (this.effectManager != null && this.mTypeId != null && this.mTypeUpdateTime != null && !TextUtils.equals("NULL", this.mTypeUpdateTime.toUpperCase())) {
                this.effectManager.isTagUpdated(this.mTypeId, this.mTypeUpdateTime, iIsTagListener);
            } else {
                iIsTagListener.onTagNeedNotUpdate();
            }

        }
    }

    /**
     * With fromCache false and a network available, this fetches from the server; otherwise it
     * reads the local cache. Either way the same listener handles the response.
     */
    public void loadRemoteInfoSticker(boolean fromCache) {
        final long startTime = System.currentTimeMillis();
        if (this.effectManager != null) {
            // loadRemote is inherited from CusFetchEffectChannelListener
            CusFetchEffectChannelListener fetchEffectChannelListener = new CusFetchEffectChannelListener() {
                // When loadRemote is set, a failure logs the elapsed time as an API error and then
                // requests the cached list with the same listener, so the panel can still fill
                // offline. Otherwise only a user-stat error is reported, flagged by whether the
                // network is down.
                public void onFail(ExceptionResult result) {
                    if (loadRemote) {
                        InfoStickerManager.this.mointerGet(System.currentTimeMillis() - startTime, false, result);
                        InfoStickerManager.this.effectManager.fetchEffectListFromCache("infosticker", this.report(false));
                    } else {
                        UserStat.reportError(HotsoonUserScene.Camera.API, "Reaction", !NetworkUtils.isNetworkAvailable(NetworkUtils.getAppContext()));
                    }

                }

                // A null or empty response is ignored: the old list is kept and the load listener
                // is not called. The category list is cleared here, but the id map is only
                // overwritten id by id.
                public void onSuccess(EffectChannelResponse response) {
                    if (response != null && !Lists.isEmpty(response.getAllCategoryEffects())) {
                        InfoStickerManager.this.mInfoStickerCategoryList.clear();
                        if (response.getPanelModel().getTags().contains("new")) {
                            InfoStickerManager.this.mTypeId = response.getPanelModel().getId();
                            InfoStickerManager.this.mTypeUpdateTime = response.getPanelModel().getTags_updated_at();
                        }

                        Iterator<EffectCategoryResponse> iterator = response.getCategoryResponseList().iterator();

                        while(iterator.hasNext()) {
                            EffectCategoryResponse channelResponse = iterator.next();
                            InfoStickerManager.this.dealWithRemoteInfoSticker(channelResponse);
                        }

                        if (InfoStickerManager.this.mOnLoadOverListener != null) {
                            InfoStickerManager.this.mOnLoadOverListener.onInfoStickerOver();
                        }

                        // Success timing is sent to monitoring only when loadRemote is set; the
                        // failure path reports its own timing.
                        if (loadRemote) {
                            InfoStickerManager.this.mointerGet(System.currentTimeMillis() - startTime, true, null);
                        }
                    }

                }
            };
            if (NetworkUtils.isNetworkAvailable(NetworkUtils.getAppContext()) && !fromCache) {
                this.effectManager.fetchEffectList("infosticker", false, fetchEffectChannelListener.report(true));
            } else {
                this.effectManager.fetchEffectListFromCache("infosticker", fetchEffectChannelListener.report(false));
            }
        }

    }

    /**
     * Returns the number after the colon in the first tag that starts with "challenge" and splits
     * into exactly two parts. "challenge:123" gives 123, while "challenge:1:2" splits into three
     * parts and is skipped. With no match, null, or no tags the result is 0.
     */
    public static long getStickerChallengeId(Effect effect) {
        long challengeId=0;
        if (effect != null) {
            List<String> tags = effect.getTags();
            if (!CollectionUtils.isEmpty(tags)) {
                Iterator<String> iterator = tags.iterator();

                while(iterator.hasNext()) {
                    String tag = iterator.next();
                    if (tag.startsWith("challenge")) {
                        String[] params = tag.split(":");
                        // Long.valueOf throws NumberFormatException if the second part is not a
                        // number; nothing here catches it.
                        if (params != null && params.length == 2) {
                            return  Long.valueOf(params[1]);
                        }
                    }
                }
                return 0L;
            }
        }
        return challengeId;
    }

    /**
     * Builds one StickerCategory and its sticker items from a category response, then appends the
     * category and stores its items by id. A repeated id overwrites the map entry but adds a
     * second category to the list.
     */
    public void dealWithRemoteInfoSticker(EffectCategoryResponse categoryResponse) {
        final StickerCategory InfoStickerCategory = new StickerCategory();
        String panelName = categoryResponse.getName();
        InfoStickerCategory.setUpdateTime(categoryResponse.getTagsUpdateTime());
        InfoStickerCategory.setId(categoryResponse.getId());
        InfoStickerCategory.setKey(categoryResponse.getKey());
        InfoStickerCategory.setName(panelName);
        List<String> sizeList = categoryResponse.getTags();
        // Defaults to 4 per row. The first tag that contains "count_per_row" sets it; for example,
        // "count_per_row=6" becomes "6" after the prefix is removed, giving 6.
        int count = 4;
        if (!CollectionUtils.isEmpty(sizeList)) {
            Iterator<String> iterator = sizeList.iterator();

            while(iterator.hasNext()) {
                String size = iterator.next();
                if (size.contains("count_per_row")) {
                    count = Integer.parseInt(size.replace("count_per_row=", ""));
                    break;
                }
            }
        }

        InfoStickerCategory.setSpanCount(count);
        // The category's "new" badge is decided through isTagUpdated; a missing or "null" update
        // time clears it at once.
        if (sizeList.contains("new")) {
            inst().isTagUpdated(categoryResponse.getId(), categoryResponse.getTagsUpdateTime(), new IIsTagNeedUpdatedListener() {
                public void onTagNeedUpdate() {
                    InfoStickerCategory.setNew(true);
                }

                public void onTagNeedNotUpdate() {
                    InfoStickerCategory.setNew(false);
                }
            });
        }

        final ArrayList<InfoSticker> mainStickerList = new ArrayList<>();
        List<Effect> effectList = categoryResponse.getTotalEffects();

        for(int i = 0; i < effectList.size(); ++i) {
            StickerItem mainSticker = new StickerItem();
            Effect effect = effectList.get(i);
            // A span count of 6 gives item type 1; every other count, including the default 4,
            // gives type 2.
            if (count == 6) {
                mainSticker.setType(1);
            } else {
                mainSticker.setType(2);
            }

            mainSticker.setTypeName(categoryResponse.getName());
            mainSticker.setTypeId(categoryResponse.getId());
            mainSticker.setChallengeId(getStickerChallengeId(effect));
            mainSticker.setEffect(effect);
            mainStickerList.add(mainSticker);
            // Runs after the item is added, so a badge update from a callback is seen through the
            // list entry.
            this.updateNewFlag(mainSticker);
        }

        // The category is appended only after all its items are built, so when the load listener
        // fires both the list and the map hold it.
        this.mInfoStickerCategoryList.add(InfoStickerCategory);
        this.putListById(InfoStickerCategory.getId(), mainStickerList);
    }

    private void putListById(String id, ArrayList<InfoSticker> stickers) {
        this.stickerListsById.put(id, stickers);
    }

    public void downloadSearchInfoSticker(ProviderEffect providerEffect, IDownloadProviderEffectListener listener) {
        this.effectManager.downloadProviderEffect(providerEffect, listener);
    }

    public void updateTag(String tagId, String time, IUpdateTagListener iUpdateTagListener) {
        if (this.effectManager != null) {
            this.effectManager.updateTag(tagId, time, iUpdateTagListener);
        }

    }

    /**
     * Does nothing, and never calls the listener, when the effect is null, the network is down,
     * the manager is missing, or the effect is already downloaded or downloading. The listener
     * must not be null; effectPos is passed back unchanged so the caller can refresh that
     * position.
     */
    public void downloadEffect(Effect effect, final int effectPos, final DownLoadListener listener) {
        if (effect != null && NetworkUtils.isNetworkAvailable(NetworkUtils.getAppContext()) && this.effectManager != null && !ToolsSourceProvider.isEffectDownloaded(this.effectManager, effect) && !this.effectManager.isEffectDownloading(effect)) {
            final long startTime = System.currentTimeMillis();
            this.effectManager.fetchEffect(effect, new IFetchEffectListener() {
                public void onStart(Effect effect) {
                }

                // The elapsed milliseconds go to two places: the monitor as a long, and UserStat
                // cast to int.
                public void onSuccess(Effect effect) {
                    InfoStickerManager.this.mointerDownLoad(System.currentTimeMillis() - startTime, effect.getEffectId(), true, null);
                    listener.onDownLoadedInAll(effectPos);
                    UserStat.reportTimeCost(HotsoonUserScene.Camera.Download, (int)(System.currentTimeMillis() - startTime));
                }

                public void onFail(Effect effect, ExceptionResult exceptionResult) {
                    InfoStickerManager.this.mointerDownLoad(System.currentTimeMillis() - startTime, effect.getEffectId(), false, exceptionResult);
                    listener.onDownLoadedFailure(effectPos);
                    UserStat.reportTimeCost(HotsoonUserScene.Camera.Download, (int)(System.currentTimeMillis() - startTime));
                    UserStat.reportError(HotsoonUserScene.Camera.Download, "Reaction", !NetworkUtils.isNetworkAvailable(NetworkUtils.getAppContext()));
                }
            });
        }

    }

    /**
     * Calls the EffectManager only with a non-null id and time that is not "null" in any case;
     * otherwise it answers onTagNeedNotUpdate right away. A null listener makes this a no-op.
     */
    public void isTagUpdated(String tagId, String local, IIsTagNeedUpdatedListener iIsTagListener) {
        if (iIsTagListener != null) {
            if (this.effectManager != null && tagId != null && local != null && !TextUtils.equals("NULL", local.toUpperCase())) {
                this.effectManager.isTagUpdated(tagId, local, iIsTagListener);
            } else {
                iIsTagListener.onTagNeedNotUpdate();
            }

        }
    }

    /**
     * Reports status 0 for success and 1 for failure, with the elapsed time and, if given, the
     * error details. A JSONException is ignored, so whatever fields were added are still sent.
     */
    public void mointerGet(long l, boolean result, ExceptionResult exceptionResult) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("process_time", l);
            if (exceptionResult != null) {
                jsonObject.put("errorCode", exceptionResult.getErrorCode());
                jsonObject.put("errorDesc", exceptionResult.getMsg());
                jsonObject.put("extraInfo", exceptionResult.toString());
            }
        } catch (JSONException ignored) {
        }

        EnvUtils.graph().getLiveMonitor().monitorStatusRate("hotsoon_info_sticker_api_error_rate", result ? 0 : 1, jsonObject);
    }

    /**
     * Same report as mointerGet, plus the effect id, under the download success-rate key.
     */
    public void mointerDownLoad(long l, String effectId, boolean result, ExceptionResult exceptionResult) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("effect_id", effectId);
            jsonObject.put("process_time", l);
            if (exceptionResult != null) {
                jsonObject.put("errorCode", exceptionResult.getErrorCode());
                jsonObject.put("errorDesc", exceptionResult.getMsg());
                jsonObject.put("extraInfo", exceptionResult.toString());
            }
        } catch (JSONException ignored) {
        }

        EnvUtils.graph().getLiveMonitor().monitorStatusRate("hotsoon_info_sticker_success_rate", result ? 0 : 1, jsonObject);
    }

    /**
     * Raised by loadSearchInfoSticker once mInfoStickerSearchList is rebuilt, or with the error on
     * failure.
     */
    public interface SearchOverListener {
        void onSearchOver();

        void onSearchFail(ExceptionResult result);
    }

    /**
     * Receives the effectPos that was passed to downloadEffect.
     */
    public interface DownLoadListener {
        void onDownLoadedInAll(int position);

        void onDownLoadedFailure(int position);
    }

    /**
     * Called after a non-empty channel response has filled the category list and the id map.
     */
    public interface LoadOverListener {
        void onInfoStickerOver();
    }
}
