/*
 * Keeps a process-wide list of downloadable sound effects and drives their listing and download
 * through the effect manager. loadRemoteSoundEffect fetches the "soundeffect" channel from the
 * network or from cache. dealWithRemoteSoundEffect then rebuilds the shared models list and
 * notifies the single registered OnSoundEffectOverListener. downloadEffect fetches one effect and
 * fills its model's path and duration from the mp3 found in the effect's unzip folder. The time
 * taken and the errors of listing and downloading are sent to the live monitor as status rates.
 */
package com.ss.android.ugc.live.tools.edit.view.sound;

import com.bytedance.common.utility.Lists;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.effectmanager.EffectManager;
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListener;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;
import com.ss.android.ugc.live.shortvideo.manager.ShortVideoEffectManager;
import com.ss.android.ugc.live.shortvideo.plugin.CusFetchEffectChannelListener;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.ToolsSourceProvider;
import com.ss.android.ugc.live.shortvideo.util.VideoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteSoundEffectManager {
    private static final String tag = RemoteSoundEffectManager.class.getSimpleName();
    private OnSoundEffectOverListener overListener;
    /**
     * Handed out by getModels and cleared and refilled by each dealWithRemoteSoundEffect call, so
     * references callers hold see the new contents.
     */
    private List<SoundEffectModel> models = new ArrayList();
    private Map<String, String> cache = new HashMap();
    /**
     * Volatile so the double-checked locking in inst publishes a fully built instance to other
     * threads.
     */
    private static volatile RemoteSoundEffectManager instance = null;
    /**
     * Taken from the shared short-video effect manager when the singleton is built; loading and
     * downloading do nothing while it is null.
     */
    public EffectManager effectManager = ShortVideoEffectManager.inst().getEffectManager();

    public List<SoundEffectModel> getModels() {
        return this.models;
    }

    public void loadRemoteSoundEffect() {
        loadRemoteSoundEffect(false);
    }

    private RemoteSoundEffectManager() {

    }

    public static RemoteSoundEffectManager inst() {
        if (instance == null) {
            synchronized (RemoteSoundEffectManager.class) {
                if (instance == null) {
                    instance = new RemoteSoundEffectManager();
                }
            }
        }

        return instance;
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnLoadOverListener(OnSoundEffectOverListener listener) {
        this.overListener = listener;
    }

    /**
     * The length is read from the mp3 that getMusicPath locates in the effect's unzip folder.
     */
    public int getMusicDuration(Effect item) {
        return VideoUtils.getAudioFileLength(this.getMusicPath(item));
    }

    public boolean isDownLoaded(SoundEffectModel item) {
        return ToolsSourceProvider.isEffectDownloaded(this.effectManager, item.getEffect());
    }

    public boolean isDownLoading(SoundEffectModel item) {
        return this.effectManager.isEffectDownloading(item.getEffect());
    }

    /**
     * With fromCache false and a network available it fetches from the network, otherwise straight
     * from cache; both paths share one listener, passed as report(true) and report(false)
     * respectively.
     */
    public void loadRemoteSoundEffect(final boolean fromCache) {
        final long startTime = System.currentTimeMillis();
        if (this.effectManager != null) {
            // loadRemote is the flag inherited from CusFetchEffectChannelListener
            CusFetchEffectChannelListener listener = new CusFetchEffectChannelListener() {
                // After a failed network fetch the time taken is reported and the list is
                // requested again from cache with the same listener.
                public void onFail(ExceptionResult exceptionResult) {
                    if (loadRemote) {
                        RemoteSoundEffectManager.this.mointerGet(System.currentTimeMillis() - startTime, true, null);
                        RemoteSoundEffectManager.this.effectManager.fetchEffectListFromCache("soundeffect", this.report(false));
                    }

                }

                public void onSuccess(EffectChannelResponse effectChannelResponse) {
                    // A null or empty response leaves the current models untouched, and the
                    // over-listener is not called.
                    if (effectChannelResponse != null && !Lists.isEmpty(effectChannelResponse.getAllCategoryEffects())) {
                        RemoteSoundEffectManager.this.dealWithRemoteSoundEffect(effectChannelResponse.getAllCategoryEffects());
                        if (loadRemote) {
                            RemoteSoundEffectManager.this.mointerGet(System.currentTimeMillis() - startTime, true, null);
                        }
                    }

                }
            };
            if (NetworkUtils.isNetworkAvailable(NetworkUtils.getAppContext()) && !fromCache) {
                this.effectManager.fetchEffectList("soundeffect", false, listener.report(true));
            } else {
                this.effectManager.fetchEffectListFromCache("soundeffect", listener.report(false));
            }
        }

    }

    /**
     * Each Effect becomes one SoundEffectModel, in the same order; the icon URL list must hold at
     * least one entry because its first item is read. Path and duration are filled only when the
     * located mp3 exists on disk, so undownloaded effects keep a null path and zero duration.
     */
    public void dealWithRemoteSoundEffect(List<Effect> data) {
        this.models.clear();

        for (int i = 0; i < data.size(); ++i) {
            Effect effect = data.get(i);
            SoundEffectModel item = new SoundEffectModel();
            item.setEffect(effect);
            item.setId(effect.getEffectId());
            item.setName(effect.getName());
            item.setImgUrl(effect.getIconUrl().getUrlList().get(0));
            if (new File(this.getMusicPath(effect)).exists()) {
                item.setPath(this.getMusicPath(effect));
                item.setDuration(this.getMusicDuration(effect));
            }

            this.models.add(item);
        }

        if (this.overListener != null) {
            this.overListener.onSoundEffectOver();
        }

    }

    /**
     * Returns the first listed entry ending in .mp3, joined to the unzip folder path: for folder
     * /a/e1 holding x.json and y.mp3 the result is /a/e1/y.mp3. File.list gives null for a missing
     * or unreadable folder; that case and a folder with no mp3 both return an empty string.
     * Listing order is not defined, so with several mp3 files any one may be chosen.
     */
    public String getMusicPath(Effect item) {
        String[] filelist = (new File(item.getUnzipPath())).list();
        if (filelist == null) {
            return "";
        } else {
            for (int i = 0; i < filelist.length; ++i) {
                if (filelist[i].endsWith(".mp3")) {
                    return item.getUnzipPath() + "/" + filelist[i];
                }
            }

            return "";
        }
    }

    /**
     * Does nothing, and calls no listener method, when the model is null, no network is available,
     * the effect manager is null, or the effect is already downloaded or downloading. The position
     * is handed back unchanged so the caller can find the row to refresh.
     */
    public void downloadEffect(final SoundEffectModel model, final int position, final RemoteSoundEffectManager.EffectDownloadListener listener) {
        if (model != null && NetworkUtils.isNetworkAvailable(NetworkUtils.getAppContext())) {
            final long startTime = System.currentTimeMillis();
            if (this.effectManager != null && !ToolsSourceProvider.isEffectDownloaded(this.effectManager, model.getEffect()) && !this.effectManager.isEffectDownloading(model.getEffect())) {
                this.effectManager.fetchEffect(model.getEffect(), new IFetchEffectListener() {
                    public void onStart(Effect effect) {
                    }

                    public void onSuccess(Effect effect) {
                        // Path and duration are set before the listener is told, so its handler
                        // sees a ready model.
                        model.setDuration(RemoteSoundEffectManager.this.getMusicDuration(effect));
                        model.setPath(RemoteSoundEffectManager.this.getMusicPath(effect));
                        RemoteSoundEffectManager.this.mointerDownLoad(System.currentTimeMillis() - startTime, effect.getEffectId(), true, null);
                        listener.onDownLoadedInAll(position);

                    }

                    public void onFail(Effect effect, ExceptionResult exceptionResult) {
                        RemoteSoundEffectManager.this.mointerDownLoad(System.currentTimeMillis() - startTime, effect.getEffectId(), false, exceptionResult);
                        listener.onDownLoadedFailure(position);

                    }
                });
            }

        }
    }

    /**
     * Sends the elapsed milliseconds plus any error code, message and text; the status value is 0
     * for success and 1 for failure. A JSONException while filling the object is ignored, and
     * whatever was put so far is still sent.
     */
    public void mointerGet(long cost, boolean success, ExceptionResult exceptionResult) {
        JSONObject object = new JSONObject();

        try {
            object.put("process_time", cost);
            if (exceptionResult != null) {
                object.put("errorCode", exceptionResult.getErrorCode());
                object.put("errorDesc", exceptionResult.getMsg());
                object.put("extraInfo", exceptionResult.toString());
            }
        } catch (JSONException ignored) {
        }

        EnvUtils.graph().getLiveMonitor().monitorStatusRate("hotsoon_sound_effect_api_error_rate", success ? 0 : 1, object);
    }

    /**
     * Same report as mointerGet with the effect id added, under the download success-rate key.
     */
    public void mointerDownLoad(long cost, String id, boolean success, ExceptionResult exceptionResult) {
        JSONObject object = new JSONObject();

        try {
            object.put("effect_id", id);
            object.put("process_time", cost);
            if (exceptionResult != null) {
                object.put("errorCode", exceptionResult.getErrorCode());
                object.put("errorDesc", exceptionResult.getMsg());
                object.put("extraInfo", exceptionResult.toString());
            }
        } catch (JSONException ignored) {
        }

        EnvUtils.graph().getLiveMonitor().monitorStatusRate("hotsoon_sound_effect_success_rate", success ? 0 : 1, object);
    }

    public interface EffectDownloadListener {
        void onDownLoadedFailure(int position);

        void onDownLoadedInAll(int position);
    }

    public interface OnSoundEffectOverListener {
        void onSoundEffectOver();
    }
}
