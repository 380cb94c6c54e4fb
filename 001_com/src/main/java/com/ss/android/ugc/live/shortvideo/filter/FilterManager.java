/*
 * A lazily created singleton keeps three lists: the built-in filters, fixed once at construction,
 * and the recording and live remote filters, each replaced as a whole when its panel fetch
 * succeeds. Callers register get-listeners and one load-over listener, then call loadRemoteFilter
 * or loadLiveRemoteFilter, and both paths end in notifyGet. Only the recording fetch marks filters
 * as new and records the panel id and update time, which isPanelUpdated and updatePanel then use.
 * Downloads go through download, which tracks in-flight models in mDownloading and reports each
 * model's index in the matching combined list to every download listener. None of the lists is
 * synchronized.
 */
package com.ss.android.ugc.live.shortvideo.filter;

import android.text.TextUtils;

import com.ss.android.ugc.effectmanager.EffectManager;
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectChannelListener;
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListener;
import com.ss.android.ugc.effectmanager.effect.listener.IIsTagNeedUpdatedListener;
import com.ss.android.ugc.effectmanager.effect.listener.IUpdateTagListener;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;
import com.ss.android.ugc.live.shortvideo.manager.ShortVideoEffectManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The filters of the camera and editor: the ones built into the app (LiveLocalFilterMap) followed
 * by those of the effect platform's filter panel, for recording and, separately, for live.
 * <p>
 * Indexes handed to listeners are positions in getAllFilter() (or getAllLiveFilter() for live
 * filters). Filter dirs are what the beauty engine reads: a built-in filter's file, or a downloaded
 * effect's unzip dir; a filter that is not available gives "".
 */
public class FilterManager {
    /**
     * Panel names passed to the effect manager; recording filters and live filters come from
     * separate panels.
     */
    private static final String FILTER_PANEL = "filter";
    private static final String LIVE_FILTER_PANEL = "live_filter";

    public interface FilterDownLoadListener {
        void onDownLoadedInAll(int indexInAll);

        void onDownLoadedFailure(int indexInAll);
    }

    public interface RemoteFilterGetListener {
        void onGet(boolean success);
    }

    public interface OnLoadOverListener {
        void onFilterOver();
    }

    private static volatile FilterManager sInstance;

    /**
     * Filled only in the constructor and never changed afterward. It heads both combined lists, so
     * with n built-ins, indexes 0 to n-1 are always built-ins.
     */
    private final List<FilterModel> mLocalFilters = new ArrayList<>();
    /**
     * Replaced on each successful recording panel fetch; a failed fetch leaves the previous
     * contents.
     */
    private final List<FilterModel> mRemoteFilters = new ArrayList<>();
    /**
     * Replaced on each successful live panel fetch; a failed fetch leaves the previous contents.
     */
    private final List<FilterModel> mLiveRemoteFilters = new ArrayList<>();
    /**
     * Models with a fetch in flight. contains and remove use equals, which FilterModel does not
     * override, so membership is by identity.
     */
    private final List<FilterModel> mDownloading = new ArrayList<>();
    /**
     * Kept in insertion order without duplicates; the notify loops iterate over a copy, so a
     * listener may remove itself during its callback.
     */
    private final List<FilterDownLoadListener> mDownLoadListeners = new ArrayList<>();
    private final List<RemoteFilterGetListener> mRemoteFilterGetListeners = new ArrayList<>();
    /**
     * Holds a single listener, called after every fetch of either panel, whether it succeeds or
     * fails.
     */
    private OnLoadOverListener mOnLoadOverListener;
    /**
     * Together with mPanelUpdateTime, set only from a recording panel response that has a panel
     * model; both stay null until then.
     */
    private String mPanelId;
    private String mPanelUpdateTime;
    /**
     * Only stored and returned here; nothing else in this class reads it.
     */
    private boolean mHasClickFilter;

    private FilterManager() {
        // Entry i of each LiveLocalFilterMap array describes the same filter; FILTER_ID sets the
        // count, so the other arrays must be at least that long.
        for (int i = 0; i < LiveLocalFilterMap.FILTER_ID.length; i++) {
            FilterModel.LocalFilter localFilter = new FilterModel.LocalFilter(LiveLocalFilterMap.FILTER_ID[i],
                    LiveLocalFilterMap.filterName[i], LiveLocalFilterMap.FILTER_COVER_RESIDS[i],
                    LiveLocalFilterMap.FILTER_FILE_PATH[i]);
            // Only the first built-in filter gets TYPE_ORIGIN; getEmptyRawFilterDir relies on it
            // staying at index 0.
            mLocalFilters.add(new FilterModel(i == 0 ? FilterModel.TYPE_ORIGIN : FilterModel.TYPE_LOCAL, localFilter));
        }
    }

    public static FilterManager inst() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the lock keeps two threads from constructing it twice.
        if (sInstance == null) {
            synchronized (FilterManager.class) {
                if (sInstance == null) {
                    sInstance = new FilterManager();
                }
            }
        }
        return sInstance;
    }

    private EffectManager effectManager() {
        return ShortVideoEffectManager.inst().getEffectManager();
    }

    public List<FilterModel> getAllFilter() {
        // Returns a fresh copy on each call, built-ins first and then recording filters. With 5
        // built-ins, the first remote filter is at index 5. Changing the returned list does not
        // affect the manager.
        List<FilterModel> all = new ArrayList<>(mLocalFilters);
        all.addAll(mRemoteFilters);
        return all;
    }

    public List<FilterModel> getAllLiveFilter() {
        // Same layout as getAllFilter, but live remote filters follow the built-ins.
        List<FilterModel> all = new ArrayList<>(mLocalFilters);
        all.addAll(mLiveRemoteFilters);
        return all;
    }

    public void loadRemoteFilter() {
        loadRemoteFilter(false);
    }

    /**
     * Fetches the filter panel (from the cache only when fromCache is set), then tells the
     * get-listeners whether it worked and the load-over listener that loading ended.
     */
    public void loadRemoteFilter(boolean fromCache) {
        // A single listener serves both the cache path and the network path, so both update the
        // same state.
        IFetchEffectChannelListener listener = new IFetchEffectChannelListener() {
            @Override
            public void onSuccess(EffectChannelResponse response) {
                // Clearing before the refill replaces the old list; a response with no effects
                // leaves no recording remote filters.
                mRemoteFilters.clear();
                for (Effect effect : response.getAllCategoryEffects()) {
                    FilterModel model = new FilterModel(effect);
                    // The new flag is set in markNew's tag callback, which may arrive after the
                    // model is listed and notifyGet has run.
                    markNew(model);
                    mRemoteFilters.add(model);
                }
                // A response without a panel model leaves the previously stored id and time
                // unchanged.
                if (response.getPanelModel() != null) {
                    mPanelId = response.getPanelModel().getId();
                    mPanelUpdateTime = response.getPanelModel().getTags_updated_at();
                }
                notifyGet(true);
            }

            @Override
            public void onFail(ExceptionResult exceptionResult) {
                notifyGet(false);
            }
        };
        if (fromCache) {
            effectManager().fetchEffectListFromCache(FILTER_PANEL, listener);
        } else {
            effectManager().fetchEffectList(FILTER_PANEL, false, listener);
        }
    }

    public void loadLiveRemoteFilter() {
        effectManager().fetchEffectList(LIVE_FILTER_PANEL, false, new IFetchEffectChannelListener() {
            @Override
            public void onSuccess(EffectChannelResponse response) {
                // Live filters skip markNew and never touch the panel id or update time.
                mLiveRemoteFilters.clear();
                for (Effect effect : response.getAllCategoryEffects()) {
                    mLiveRemoteFilters.add(new FilterModel(effect));
                }
                notifyGet(true);
            }

            @Override
            public void onFail(ExceptionResult exceptionResult) {
                notifyGet(false);
            }
        });
    }

    private void notifyGet(boolean success) {
        // Iterates over a copy so that listeners can unregister during onGet.
        for (RemoteFilterGetListener listener : new ArrayList<>(mRemoteFilterGetListeners)) {
            listener.onGet(success);
        }
        // The load-over listener runs after the get-listeners, on success and on failure alike.
        if (mOnLoadOverListener != null) {
            mOnLoadOverListener.onFilterOver();
        }
    }

    /**
     * Only effects tagged "new" can be new; they stay new until their tag is updated.
     */
    private void markNew(final FilterModel model) {
        Effect effect = model.getEffect();
        // With no tags, or no "new" tag, isNew keeps its current value, which is false for a
        // freshly built model.
        if (effect.getTags() == null || !effect.getTags().contains("new")) {
            return;
        }
        // A need-update answer marks the model new; a not-needed answer clears the flag.
        effectManager().isTagUpdated(effect.getId(), effect.getTagsUpdatedAt(), new IIsTagNeedUpdatedListener() {
            @Override
            public void onTagNeedUpdate() {
                model.setNew(true);
            }

            @Override
            public void onTagNeedNotUpdate() {
                model.setNew(false);
            }
        });
    }

    private static FilterModel findById(List<FilterModel> filters, String filterId) {
        // Linear scan that returns the first match. TextUtils.equals treats two nulls as equal, so
        // a null filterId matches the first model whose id is null.
        for (FilterModel model : filters) {
            if (TextUtils.equals(model.getFilterId(), filterId)) {
                return model;
            }
        }
        return null;
    }

    private String dirOf(FilterModel model) {
        // An unknown id arrives here as a null model and gives "" rather than null.
        if (model == null) {
            return "";
        }
        // A built-in filter counts as downloaded, so its file path is returned directly.
        if (model.getEffect() == null) {
            return model.getLocalFilter().getFilePath();
        }
        // A remote filter that is not yet downloaded gives "", the same as an unknown id.
        return isFilterDownloaded(model) ? model.getEffect().getUnzipPath() : "";
    }

    public String getFilterDir(String filterId) {
        // Searches the recording list only, so an id found only among live filters gives "".
        return dirOf(findById(getAllFilter(), filterId));
    }

    public String getLiveFilterDir(String filterId) {
        return dirOf(findById(getAllLiveFilter(), filterId));
    }

    public String getFilterPath(String filterId) {
        FilterModel model = findById(getAllFilter(), filterId);
        if (model == null) {
            // Falls back to the live list. Both lists begin with the built-ins, so a built-in id
            // is always found in the first search.
            model = findById(getAllLiveFilter(), filterId);
        }
        return dirOf(model);
    }

    /**
     * The original look's file, used where the engine needs a filter but none is chosen.
     */
    public String getEmptyRawFilterDir() {
        // Index 0 is the TYPE_ORIGIN entry made by the constructor; with no built-ins the result
        // is "".
        return mLocalFilters.isEmpty() ? "" : mLocalFilters.get(0).getLocalFilter().getFilePath();
    }

    /**
     * Position of the filter in getAllFilter(), or -1.
     */
    public int getFilterIndex(String filterId) {
        // Example: with 5 built-ins and remote ids [a, b], getFilterIndex("b") returns 6, the same
        // index a download listener gets for b.
        List<FilterModel> all = getAllFilter();
        for (int i = 0; i < all.size(); i++) {
            if (TextUtils.equals(all.get(i).getFilterId(), filterId)) {
                return i;
            }
        }
        return -1;
    }

    public boolean isFilterDownloaded(FilterModel model) {
        if (model == null) {
            return false;
        }
        // A built-in filter is always true; a remote filter asks the effect manager about its
        // Effect.
        return model.getEffect() == null || effectManager().isEffectDownloaded(model.getEffect());
    }

    public boolean isFilterDownloading(FilterModel model) {
        // Only remote models can be downloading: true from download until the fetch reports
        // success or failure.
        return model != null && model.getEffect() != null && mDownloading.contains(model);
    }

    public void downloadFilter(FilterModel model) {
        download(model, false);
    }

    public void downloadLiveFilter(FilterModel model) {
        download(model, true);
    }

    private void download(final FilterModel model, final boolean live) {
        // Ignores null models, built-ins and repeat requests while a fetch is in flight, so each
        // model has at most one fetch at a time.
        if (model == null || model.getEffect() == null || mDownloading.contains(model)) {
            return;
        }
        // Added before fetchEffect, so a second call made before any callback arrives is rejected.
        mDownloading.add(model);
        effectManager().fetchEffect(model.getEffect(), new IFetchEffectListener() {
            @Override
            public void onStart(Effect effect) {
            }

            @Override
            public void onSuccess(Effect effect) {
                mDownloading.remove(model);
                // The index is looked up when the callback arrives, in the list that matches the
                // request. It is -1 if a panel refetch has replaced the model in the meantime,
                // because indexOf compares identity.
                int index = (live ? getAllLiveFilter() : getAllFilter()).indexOf(model);
                for (FilterDownLoadListener listener : new ArrayList<>(mDownLoadListeners)) {
                    listener.onDownLoadedInAll(index);
                }
            }

            @Override
            public void onFail(Effect effect, ExceptionResult e) {
                mDownloading.remove(model);
                // Follows the same index rule as success, so failure listeners get -1 for a model
                // that is no longer listed.
                int index = (live ? getAllLiveFilter() : getAllFilter()).indexOf(model);
                for (FilterDownLoadListener listener : new ArrayList<>(mDownLoadListeners)) {
                    listener.onDownLoadedFailure(index);
                }
            }
        });
    }

    public void updateTag(String id, String updateTime, IUpdateTagListener listener) {
        effectManager().updateTag(id, updateTime, listener);
        // Searches only the recording list, and clears the new flag locally without waiting for
        // the effect manager's answer.
        FilterModel model = findById(mRemoteFilters, id);
        if (model != null) {
            model.setNew(false);
        }
    }

    /**
     * A panel with no known update time has nothing new.
     */
    public void isPanelUpdated(IIsTagNeedUpdatedListener listener) {
        // A null listener returns before any lookup.
        if (listener == null) {
            return;
        }
        // Both values are set only after a recording fetch whose response had a panel model.
        if (mPanelId != null && mPanelUpdateTime != null) {
            effectManager().isTagUpdated(mPanelId, mPanelUpdateTime, listener);
        } else {
            listener.onTagNeedNotUpdate();
        }
    }

    public void updatePanel(IUpdateTagListener listener) {
        // Without a panel id, the listener still gets onFinally so callers can finish; a null
        // listener is then skipped.
        if (mPanelId != null) {
            effectManager().updateTag(mPanelId, mPanelUpdateTime, listener);
        } else if (listener != null) {
            listener.onFinally();
        }
    }

    public void addDownLoadListener(FilterDownLoadListener listener) {
        // Null and duplicate registrations are ignored; removing a listener that was never added
        // does nothing.
        if (listener != null && !mDownLoadListeners.contains(listener)) {
            mDownLoadListeners.add(listener);
        }
    }

    public void removeDownLoadListener(FilterDownLoadListener listener) {
        mDownLoadListeners.remove(listener);
    }

    public void addRemoteFilterGetListener(RemoteFilterGetListener listener) {
        // Null and duplicate registrations are ignored here too.
        if (listener != null && !mRemoteFilterGetListeners.contains(listener)) {
            mRemoteFilterGetListeners.add(listener);
        }
    }

    public void removeRemoteFilterListener(RemoteFilterGetListener listener) {
        mRemoteFilterGetListeners.remove(listener);
    }

    public void setOnLoadOverListener(OnLoadOverListener listener) {
        // Replaces any previous listener; null turns the callback off.
        mOnLoadOverListener = listener;
    }

    public boolean isHasClickFilter() {
        return mHasClickFilter;
    }

    public void setHasClickFilter(boolean hasClickFilter) {
        mHasClickFilter = hasClickFilter;
    }
}
