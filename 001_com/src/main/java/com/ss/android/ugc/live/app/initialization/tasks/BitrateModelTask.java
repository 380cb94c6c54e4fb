/*
 * Configures the machine-learning bitrate evaluator singleton during startup and then asks it to
 * ensure an evaluator is available. The anonymous ModelConfig gets its model URL and threshold
 * from playback settings, its HTTP client from the dependency graph and its cache directory from
 * the app files dir. On download success the listener writes the current model URL into the
 * CACHE_URL preference, and the same config returns that stored value as oldModelUrl, so the
 * preference holds the URL of the last download that succeeded. Download and load failures are
 * reported through EnsureUtils rather than thrown.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.content.Context;
import android.util.Log;

import com.bytedance.monitor.common.util.ensure.EnsureUtils;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.mlevaluator.ModelConfig;
import com.ss.android.mlevaluator.ModelListener;
import com.ss.android.ugc.core.analytics.MonitorManager;
import com.ss.android.ugc.core.config.PreferenceItem;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.lib.video.bitrate.regulator.ml.MlBitrateEvaluator;
import com.ss.android.ugc.live.app.initialization.BootTask;
import com.ss.android.ugc.live.setting.PlaybackSettingKeys;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs in the feedEnd stage on the immediate track, under the mainProcess and i18n constraints.
 */
@TaskDescription(stage = "feedEnd", track = "immediate", constrains = { "mainProcess", "i18n" })
public class BitrateModelTask extends BootTask implements Trigger {

    // Annotated entry point; it only delegates to the inherited run().
    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
        configureBitrateModel();
    }

    private void configureBitrateModel() {
        // A fresh ModelConfig is built on each call, and ensureEvaluatorAvailable is called on the
        // result of configurate, after the config is passed in.
        MlBitrateEvaluator.INSTANCE()
                .configurate(new ModelConfig() {
                    @Override
                    public String getModelDirName() {
                        return "ml_bitrate_model";
                    }

                    @Override
                    public ModelListener listener() {
                        return new ModelListener() {
                            @Override
                            public void onModelDownloadSuccess() {
                                // modelUrl() is read again at success time, so if the setting
                                // changed during the download, the newer value is the one stored.
                                BitrateModelTask.CACHE_URL.setValue(modelUrl());
                            }

                            @Override
                            public void onModelLoadFailed(Throwable e) {
                                EnsureUtils.ensureNotReachHere(e);
                            }

                            @Override
                            public void onModelDownloadFailed(Throwable e) {
                                // Besides the ensure report, a monitor log carries a false success
                                // flag and the full stack trace. A JSONException while building it
                                // is dropped, so this callback never throws.
                                EnsureUtils.ensureNotReachHere(e);
                                try {
                                    final JSONObject extraObject = new JSONObject();
                                    extraObject.put("is_ml_download_success", false);
                                    extraObject.put("ml_download_msg", Log.getStackTraceString(e));
                                    MonitorManager.monitorCommonLog(
                                            "type_video_bitrate_ml_model_download", "service_video_bitrate_ml_model_download", extraObject);
                                } catch (JSONException e2) {
                                    // ignore
                                }
                            }
                        };
                    }

                    @Override
                    public String modelUrl() {
                        return PlaybackSettingKeys.ML_MODEL_URL.getValue();
                    }

                    @Override
                    public OkHttpClient okHttpClient() {
                        return GraphProvider.combinationGraph().okHttpClient();
                    }

                    @Override
                    public String oldModelUrl() {
                        return BitrateModelTask.CACHE_URL.getValue();
                    }

                    @Override
                    public double threshold() {
                        return PlaybackSettingKeys.ML_MODEL_THRESHOLD.getValue();
                    }

                    // A threshold of -1 switches the model off
                    @Override
                    public boolean enable() {
                        // Reads the setting on every call rather than keeping a copy.
                        return PlaybackSettingKeys.ML_MODEL_THRESHOLD.getValue() != -1;
                    }

                    @Override
                    public String modelCachePath() {
                        Context context = GlobalContext.getContext();

                        // Without an application context the cache path is an empty string rather
                        // than null.
                        if (context == null) return "";
                        return context.getFilesDir().getAbsolutePath();
                    }
                })
                .ensureEvaluatorAvailable();
    }

    // Preference under key cache_url in the ML_MODEL store, empty by default. In this file it is
    // written only by onModelDownloadSuccess and read only by oldModelUrl.
    public static final PreferenceItem<String> CACHE_URL = new PreferenceItem<>("ML_MODEL", "cache_url", "");
}
