/*
 * Loads the edit-screen effect list through EffectManager, from the network when it is available
 * and otherwise from its cache, and turns each category response into category and effect models
 * held by this process-wide singleton. Each load clears the lists and rebuilds them category by
 * category through dealWithRemoteFilter. It then appends the local time category last, refreshes
 * the id and path lookups in initMap and tells the registered OnLoadOverListeners. Colors,
 * durations, old-id mappings and "new" badges are derived during that rebuild, and later lookups
 * by id or category key read these shared maps.
 */
package com.ss.android.ugc.live.shortvideo.effect;

import android.graphics.Color;
import android.text.TextUtils;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.effectmanager.EffectManager;
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListener;
import com.ss.android.ugc.effectmanager.effect.listener.IIsTagNeedUpdatedListener;
import com.ss.android.ugc.effectmanager.effect.listener.IUpdateTagListener;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.manager.ShortVideoEffectManager;
import com.ss.android.ugc.live.shortvideo.plugin.CusFetchEffectChannelListener;
import com.ss.android.ugc.live.shortvideo.util.EffectExtraProvider;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.ToolsSourceProvider;
import com.tt.android.qualitystat.UserStat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FilterEffectProvider {
    private static final String TAG = FilterEffectProvider.class.getName();
    /**
     * Volatile so that the double-checked locking in inst() never hands out a partly built
     * instance.
     */
    private static volatile FilterEffectProvider single = null;

    /**
     * Maps each effect id to its display color, filled by dealWithRemoteFilter from the rotating
     * palette; ids never loaded read back as 0.
     */
    private Map<String, Integer> mColorMap = new HashMap<>();
    private Map<String, String> mEffectIdMap = new HashMap<>();
    /**
     * Maps an effect's "effect_old_id" extra to its current effect id, so saved segments that use
     * old ids can be resolved by getNewEffectId.
     */
    private Map<String, String> mNewEffectIdMap = new HashMap<>();
    private Map<String, String> mPathMap = new HashMap<>();//用于存放最新EffectId与路径的表
    /**
     * Maps each category key to that category's effect models; a later category with the same key
     * replaces the earlier entry.
     */
    private Map<String, List<FilterEffectModel>> mEffectMap = new HashMap<>();
    public List<FilterEffectModel> mEffectModels = new ArrayList<>();
    public List<EffectCategoryModel> mCategoryModels = new ArrayList<>();
    /**
     * Panel id and tag timestamp, set only when a loaded panel carried a "new" tag; isPanelUpdated
     * and updatePanel read them.
     */
    public String mPanelId, mPanelUpdateTime;
    private static final String[] FILTER_COLOR = new String[]{
            "#9013FE", "#FF00AA", "#AAFF00", "#0A6DFF", "#FF6600", "#FFEC00",
            "#FF9A00", "#00FFDD", "#FF002B", "#8A8A8A", "#DD00FF", "#38FFAB",
            "#FF4E41", "#00D5FF", "#FFA602", "#FF6200"};
    /**
     * Next palette slot; dealWithRemoteFilter resets it to 0 for each category.
     */
    private int colorIndex;

    private List<OnLoadOverListener> mOnLoadOverListeners = new ArrayList<>();

    public EffectManager effectManager;
    public ILogService logService;

    public List<EffectCategoryModel> getFilterCategoryEffectList() {
        return mCategoryModels;
    }

    public Map<String, String> getmEffectIdMap() {
        return mEffectIdMap;
    }

    public void loadRemoteEffectFilter() {
        loadRemoteEffectFilter(false);
    }

    /**
     * Hands out palette colors in order and wraps around: after the 16th entry (index 15) the
     * index returns to 0, so the 17th effect in a category shares the first effect's color.
     */
    private int getFilterColor() {
        int color = Color.parseColor(FILTER_COLOR[colorIndex]);
        colorIndex++;
        if (colorIndex == FILTER_COLOR.length)
            colorIndex = 0;

        return color;
    }

    /**
     * Lazily creates the singleton; the second null check inside the lock stops two threads that
     * both saw null from each creating an instance.
     */
    public static FilterEffectProvider inst() {
        if (single == null) {
            synchronized (FilterEffectProvider.class) {
                if (single == null) {
                    single = new FilterEffectProvider();
                }
            }
        }
        return single;
    }

    /**
     * Adds the local time-effect category with an empty id and the "time_effect" key; that key
     * gets no entry in mEffectMap.
     */
    public void addTimeCategory() {
        EffectCategoryModel effectCategoryModel = new EffectCategoryModel();
        effectCategoryModel.setId("");
        effectCategoryModel.setKey("time_effect");
        effectCategoryModel.setName(EnvUtils.str(R.string.kmz));
        mCategoryModels.add(effectCategoryModel);
    }

    /**
     * Listeners run on the thread that calls this; loads call it from inside the fetch callbacks.
     */
    public void notifyLoadOverListeners() {
        if (CollectionUtils.isEmpty(mOnLoadOverListeners))
            return;
        for (OnLoadOverListener listener : mOnLoadOverListeners)
            listener.onEffectOver();
    }

    /**
     * Private so that inst() is the only way in; the effect manager is read once here, and if it
     * is null then loads and tag updates do nothing and tag checks answer "not updated".
     */
    private FilterEffectProvider() {
        colorIndex = 0;
        effectManager = ShortVideoEffectManager.inst().getEffectManager();
        logService = EnvUtils.graph().getLogService();

    }

    /**
     * Rebuilds lookups from mEffectModels after a load: effect id to unzip path, and old id to new
     * id. Entries from earlier loads are only overwritten by matching keys, never removed.
     */
    public void initMap(){
        if (CollectionUtils.isEmpty(mEffectModels)) {
            return;
        }
        for (int index = 0; index < mEffectModels.size(); index++) {
            Effect effect = mEffectModels.get(index).getEffect();
            mPathMap.put(effect.getEffectId(), effect.getUnzipPath());
            mEffectIdMap.put("0", effect.getEffectId());
            mNewEffectIdMap.put(mEffectModels.get(index).getOldEffectId(), effect.getEffectId());
        }
    }

    public void addOnLoadOverListener(FilterEffectProvider.OnLoadOverListener onLoadOverListener) {
        mOnLoadOverListeners.add(onLoadOverListener);
    }

    public void removeOnLoadOverListener(FilterEffectProvider.OnLoadOverListener onLoadOverListener) {
        mOnLoadOverListeners.remove(onLoadOverListener);
    }

    /**
     * Returns the unzip path recorded at the last initMap, or null for an id that was not loaded.
     */
    public String getEffectPathById(String effectID) {
        return mPathMap.get(effectID);
    }

    public boolean isDownloadEffect(FilterEffectModel effectModel) {
        return ToolsSourceProvider.isEffectDownloaded(effectManager, effectModel.getEffect());
    }

    /**
     * Passes the panel id and timestamp from the last load to EffectManager.updateTag.
     */
    public void updatePanel(IUpdateTagListener updateTagListener) {
        if (effectManager != null) {
            effectManager.updateTag(mPanelId, mPanelUpdateTime, updateTagListener);
        }
    }

    /**
     * Ids without a color give 0, which as an Android color int is fully transparent.
     */
    public int getColorByKey(String effectId) {
        Integer colorObj = mColorMap.get(effectId);
        return colorObj == null ? 0 : colorObj.intValue();
    }

    /**
     * A null category gives a new empty list, but a category whose key was never loaded, such as
     * the time category, gives null.
     */
    public List<FilterEffectModel> getFilterEffectModels(EffectCategoryModel effectCategoryModel) {
        return effectCategoryModel == null ? new ArrayList<FilterEffectModel>() : mEffectMap.get(effectCategoryModel.getKey());
    }

    /**
     * Falls back to the given id when there is no mapping or it maps to an empty string; for
     * example, "12" with no mapping returns "12".
     */
    public String getNewEffectId(String oldId){
        String newId = mNewEffectIdMap.get(oldId);
        return TextUtils.isEmpty(newId) ? oldId : newId;
    }

    /**
     * Only effects tagged "new" ask EffectManager whether their tag changed since
     * getTagsUpdatedAt; the listener then sets the model's new flag, possibly after this method
     * returns.
     */
    private void setNew(final FilterEffectModel categoryModel) {
        if (categoryModel.getEffect().getTags() == null) return;
        if (categoryModel.getEffect().getTags().contains("new")) {
            FilterEffectProvider.inst().isTagUpdated(categoryModel.getEffect().getId(),
                    categoryModel.getEffect().getTagsUpdatedAt(), new IIsTagNeedUpdatedListener() {
                        @Override
                        public void onTagNeedNotUpdate() {
                            categoryModel.setNew(false);
                        }

                        @Override
                        public void onTagNeedUpdate() {
                            categoryModel.setNew(true);
                        }
                    });
        }
    }

    /**
     * Scans all categories linearly and returns the category key of the first matching effect; ids
     * that are not found, including time effects, count as "filter".
     */
    public String getEffectTypeById(String effectId) {
        for (List<FilterEffectModel> filterEffectModels : mEffectMap.values())
            for (FilterEffectModel filterEffectModel : filterEffectModels)
                if (filterEffectModel.getEffect().getEffectId().equals(effectId))
                    return filterEffectModel.getCategoryModel().getKey();
        return "filter";
    }

    /**
     * A missing panel id or timestamp, or a timestamp spelled "null" in any letter case, is
     * answered at once with onTagNeedNotUpdate; a null listener is ignored.
     */
    public void isPanelUpdated(IIsTagNeedUpdatedListener isTagNeedUpdatedListener) {
        if (isTagNeedUpdatedListener == null) {
            return;
        }
        if (effectManager != null && mPanelId != null && mPanelUpdateTime != null
                && !TextUtils.equals("NULL", mPanelUpdateTime.toUpperCase())) {
            effectManager.isTagUpdated(mPanelId, mPanelUpdateTime, isTagNeedUpdatedListener);
        } else {
            isTagNeedUpdatedListener.onTagNeedNotUpdate();
        }
    }

    public void loadRemoteEffectFilter(final boolean forceFromCache) {
        // Start time used for the process_time value that mointerGet reports.
        final long t1 = System.currentTimeMillis();
        if (effectManager != null) {
            // Clearing the lists and re-adding the time category before the request means readers
            // see only the time category while the fetch runs.
            mEffectModels.clear();
            mCategoryModels.clear();
            addTimeCategory();
            logService.onALogEvent("CameraEdit", "loadEffectBegin");

            CusFetchEffectChannelListener fetchEffectChannelListener = new CusFetchEffectChannelListener() {
                @Override
                public void onSuccess(EffectChannelResponse response) {
                    // A null response, or one with no category effects, only logs an error; the
                    // lists keep just the time category and the listeners are not notified.
                    if (response != null && !Lists.isEmpty(response.getAllCategoryEffects())) {
                        logService.onALogEvent("CameraEdit", "loadEffectSuccess");
                        // Panel fields change only when the panel is tagged "new"; otherwise
                        // values from an earlier load stay in place.
                        if (response.getPanelModel().getTags().contains("new")) {//是否有新特效
                            mPanelId = response.getPanelModel().getId();
                            mPanelUpdateTime = response.getPanelModel().getTags_updated_at();//特效滤镜的更新时间戳
                        }

                        // Cleared again so that the time category added before the fetch moves to
                        // the end, after the remote categories.
                        mEffectModels.clear();
                        mCategoryModels.clear();
                        List<EffectCategoryResponse> categoryEffectsList = response.getCategoryResponseList();
                        for (EffectCategoryResponse effectCategoryResponse : categoryEffectsList)
                            dealWithRemoteFilter(effectCategoryResponse, forceFromCache);

                        addTimeCategory();
                        // initMap must run after every category has been added, because it reads
                        // the complete mEffectModels list.
                        initMap();
                        notifyLoadOverListeners();

                        //log
                        if (loadRemote) {
                            mointerGet(System.currentTimeMillis() - t1, true, null);
                        }
                    } else {
                        logService.onALogErrorEvent("CameraEdit", "loadEffect null");
                    }

                }


                @Override
                public void onFail(ExceptionResult exceptionResult) {
                    // When loadRemote is set, the failure is reported and the same listener
                    // retries from the cache through report(false); otherwise the lists are reset
                    // to the time category alone and the listeners are still notified that loading
                    // ended.
                    if (loadRemote) {
                        //log
                        mointerGet(System.currentTimeMillis() - t1, false, exceptionResult);

                        effectManager.fetchEffectListFromCache("editeffect", this.report(false));
                    } else {
                        mEffectModels.clear();
                        mCategoryModels.clear();
                        addTimeCategory();
                        notifyLoadOverListeners();
                    }
                }
            };

            // forceFromCache skips the network even when it is available; without it, the cache is
            // used only when the device is offline.
            if (NetworkUtils.isNetworkAvailable(NetworkUtils.getAppContext()) && !forceFromCache) {
                effectManager.fetchEffectList("editeffect", false, fetchEffectChannelListener.report(true));
            } else {
                effectManager.fetchEffectListFromCache("editeffect", fetchEffectChannelListener.report(false));
            }
        }
    }

    public void dealWithRemoteFilter(EffectCategoryResponse effectCategoryResponse, boolean loadRemote){
        // Resetting here makes every category's colors start from the first palette entry.
        colorIndex = 0;//重置颜色
        final EffectCategoryModel categoryModel = new EffectCategoryModel();
        categoryModel.setId(effectCategoryResponse.getId());
        categoryModel.setKey(effectCategoryResponse.getKey());
        categoryModel.setName(effectCategoryResponse.getName());
        categoryModel.setUpdateTime(effectCategoryResponse.getTagsUpdateTime());
        mCategoryModels.add(categoryModel);
        List<FilterEffectModel> effectModels = new ArrayList<>();
        // Each effect is linked to its category, checked for a "new" badge, given a duration and
        // an old id from its extras, and assigned a color.
        for (int i = 0; i < effectCategoryResponse.getTotalEffects().size(); i++) {
            Effect effect = (Effect) effectCategoryResponse.getTotalEffects().get(i);
            FilterEffectModel effectModel = new FilterEffectModel();
            effectModel.setEffect(effect);
            effectModel.setCategoryModel(categoryModel);
            effectModels.add(effectModel);
            setNew(effectModel);
            int duration = EffectExtraProvider.getInstance().getIntByExtra(effect, "effect_duration");
            // A duration of 0 is replaced with 1000, so effects configured with 0 still get a
            // nonzero duration.
            if (duration == 0)
                duration = 1000;
            effectModel.setDuration(duration);
            String oldEffectId = EffectExtraProvider.getInstance().getStringByExtra(effect, "effect_old_id");
            // A missing old id is stored as "", so initMap maps the key "" to these effects' ids.
            if (oldEffectId == null)
                oldEffectId = "";
            effectModel.setOldEffectId(oldEffectId);
            mColorMap.put(effectModel.getEffect().getEffectId(), getFilterColor());
        }

        // Runs the same "new" tag check as setNew, but for the category, and sets the category
        // model's flag from the answer.
        if (effectCategoryResponse.getTags() != null && effectCategoryResponse.getTags().contains("new")) {
            isTagUpdated(effectCategoryResponse.getId(),
                    effectCategoryResponse.getTagsUpdateTime(), new IIsTagNeedUpdatedListener() {
                        @Override
                        public void onTagNeedNotUpdate() {
                            categoryModel.setNew(false);
                        }

                        @Override
                        public void onTagNeedUpdate() {
                            categoryModel.setNew(true);
                        }
                    });
        }
        // Effects are appended to the flat list after the loop, so mEffectModels keeps the
        // categories in response order.
        mEffectModels.addAll(effectModels);
        mEffectMap.put(categoryModel.getKey(), effectModels);
    }

    public void updateTag(String categoryKey, String updateTimeStamp, IUpdateTagListener updateTagListener) {
        if (effectManager != null) {
            effectManager.updateTag(categoryKey, updateTimeStamp, updateTagListener);
        }
    }

    /**
     * Does nothing, and calls no listener, when the effect is null or no network is available.
     */
    public void downloadEffect(
            final FilterEffectModel effectModel, final int indexInAll,
            final EffectItemDownLoadListener effectItemDownLoadListener) {
        final Effect effect = effectModel.getEffect();
        if (effect != null && NetworkUtils.isNetworkAvailable(NetworkUtils.getAppContext())) {
            //log
            final long t1 = System.currentTimeMillis();

            // Both outcomes hand indexInAll back to the caller's listener so it can update the
            // item at that position.
            effectManager.fetchEffect(effect, new IFetchEffectListener() {
                @Override
                public void onStart(Effect effect) {
                }

                @Override
                public void onSuccess(Effect result) {
                    if (effectItemDownLoadListener != null) {
                        effectItemDownLoadListener.onDownLoadedSuccess(indexInAll);
                    }

                    //log
                    mointerDownLoad(System.currentTimeMillis() - t1, result.getEffectId(), true, null);
                }

                @Override
                public void onFail(Effect effect, ExceptionResult exceptionResult) {
                    if (effectItemDownLoadListener != null) {
                        effectItemDownLoadListener.onDownLoadedFailure(indexInAll);
                    }

                    //log
                    mointerDownLoad(System.currentTimeMillis() - t1, effect.getEffectId(), false, exceptionResult);

                    // The error stat's flag records whether the network was unavailable at the
                    // moment of failure.
                    UserStat.reportError(HotsoonUserScene.Camera.Download, "Reaction",
                            !NetworkUtils.isNetworkAvailable(NetworkUtils.getAppContext()));
                }
            });
        }
    }

    /**
     * Uses the same guard as isPanelUpdated, but for any tag key and timestamp.
     */
    public void isTagUpdated(String categoryKey, String updateTimeStamp, IIsTagNeedUpdatedListener isTagNeedUpdatedListener) {
        if (isTagNeedUpdatedListener == null) {
            return;
        }
        if (effectManager != null && categoryKey != null && updateTimeStamp != null && !TextUtils.equals("NULL", updateTimeStamp.toUpperCase())) {
            effectManager.isTagUpdated(categoryKey, updateTimeStamp, isTagNeedUpdatedListener);
        } else {
            isTagNeedUpdatedListener.onTagNeedNotUpdate();
        }
    }

    //log
    public void mointerGet(long time, boolean isSuccess, ExceptionResult exceptionResult) {
        // Reports list load time and outcome as status 0 for success and 1 for failure, adding the
        // error code, message and text when an ExceptionResult is given. A JSONException leaves
        // only the fields already put.
        JSONObject extraObj = new JSONObject();
        try {
            extraObj.put("process_time", time);
            if (exceptionResult != null) {
                extraObj.put("errorCode", exceptionResult.getErrorCode());
                extraObj.put("errorDesc", exceptionResult.getMsg());
                extraObj.put("extraInfo", exceptionResult.toString());
            }
        } catch (JSONException e) {
        }

        EnvUtils.graph().getLiveMonitor().monitorStatusRate("hotsoon_effect_filter_list_success_rate",
                isSuccess ? 0 : 1, extraObj);
    }

    /**
     * Reports single-effect download time and outcome the same way as mointerGet, with the effect
     * id added.
     */
    public void mointerDownLoad(long time, String effectId, boolean isSuccess, ExceptionResult exceptionResult) {
        JSONObject extraObj = new JSONObject();
        try {
            extraObj.put("effect_id", effectId);
            extraObj.put("process_time", time);
            if (exceptionResult != null) {
                extraObj.put("errorCode", exceptionResult.getErrorCode());
                extraObj.put("errorDesc", exceptionResult.getMsg());
                extraObj.put("extraInfo", exceptionResult.toString());
            }
        } catch (JSONException e) {
        }

        EnvUtils.graph().getLiveMonitor().monitorStatusRate("hotsoon_effect_filter_success_rate",
                isSuccess ? 0 : 1, extraObj);
    }

    /**
     * Called after each completed load and after a failed load that is not retried from cache.
     */
    public interface OnLoadOverListener {
        void onEffectOver();
    }

    /**
     * Receives the indexInAll value that was passed to downloadEffect.
     */
    public interface EffectItemDownLoadListener {
        void onDownLoadedSuccess(int itemIndex);

        void onDownLoadedFailure(int itemIndex);
    }
}
