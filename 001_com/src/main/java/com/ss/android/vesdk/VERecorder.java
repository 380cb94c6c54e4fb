/*
 * Exposes a camera recording API as a facade over a KaraokeRecorderBase core that
 * RecorderCoreFactory builds from a Context, a ResManager and an optional RenderView. Nearly every
 * method forwards to that core. Many also record statistics through StatisticsMonitor and JSON
 * behaviour events through EventLogUtils, and they swallow JSONException so logging never alters a
 * result. The ResManager supplies segment and concat output paths, and VERuntime supplies the
 * detection model directory, so init needs VERuntime set up first. onDestroy releases both the
 * core and the ResManager. setPreviewRatio alone holds real layout logic: it resizes the view and
 * restarts preview through ratio state kept on the core.
 */
package com.ss.android.vesdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.EGLContext;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;
import android.util.SparseArray;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.bef.effectsdk.message.MessageCenter;
import com.ss.android.medialib.model.EnigmaResult;
import com.ss.android.medialib.model.SceneDetectInfo;
import com.ss.android.medialib.presenter.IStickerRequestCallback;
import com.ss.android.ttve.model.VEFrame;
import com.ss.android.ttve.monitor.EventLogUtils;
import com.ss.android.ttve.monitor.StatisticsMonitor;
import com.ss.android.ttvecamera.TECameraBase;
import com.ss.android.ttvecamera.TELogUtils;
import com.ss.android.vesdk.algorithm.FaceBeautyDetectParam;
import com.ss.android.vesdk.algorithm.FaceDetectExtParam;
import com.ss.android.vesdk.algorithm.HDRNetDetectParam;
import com.ss.android.vesdk.algorithm.HandDetectExtParam;
import com.ss.android.vesdk.algorithm.VEAlgorithmRuntimeParamKey;
import com.ss.android.vesdk.algorithm.VEFaceBeautifyDetectExtParam;
import com.ss.android.vesdk.capture.CameraCapture;
import com.ss.android.vesdk.capture.CameraPreviewParam;
import com.ss.android.vesdk.faceinfo.FaceAttributeResult;
import com.ss.android.vesdk.faceinfo.FaceDetectResult;
import com.ss.android.vesdk.faceinfo.SkeletonInfo2;
import com.ss.android.vesdk.faceinfo.SmartBeautyFaceInfo;
import com.ss.android.vesdk.keyvaluepair.KeyValueJsonBuilder;
import com.ss.android.vesdk.model.BefTextLayout;
import com.ss.android.vesdk.model.BefTextLayoutResult;
import com.ss.android.vesdk.render.FrameRecordListener;
import com.ss.android.vesdk.render.RenderView;
import com.ss.android.vesdk.render.SurfaceRenderView;
import com.ss.android.vesdk.render.TextureRenderView;
import com.ss.android.vesdk.runtime.ResManager;
import com.ss.android.vesdk.runtime.VERuntime;
import com.ss.android.vesdk.runtime.WorkspaceResManager;
import com.ss.android.vesdk.utils.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own beyond the three fields below. Subclasses change which core is used by
 * overriding createRecorderCore.
 */
public class VERecorder {

    private static final String TAG = "VERecorder";
    /**
     * Event name shared by the sized capture wrapper and both path-based shotScreen wrappers.
     * Their entries are told apart by the "tag" field each one writes.
     */
    private static final String VESDK_EVENT_RECORDER_CAPTURE = "vesdk_event_recorder_capture";
    /**
     * Source of segment and concat paths. It is protected so subclasses can read it, it is
     * replaced only by a successful resetResManager, and it is released in onDestroy.
     */
    protected ResManager resManager;
    /**
     * Process-wide VERuntime singleton whose environment supplies the detection models directory
     * passed to every init.
     */
    private VERuntime runtime;
    /**
     * Core that nearly every call is forwarded to. It is set once in the constructor and never
     * reassigned in this class, so most methods assume it is non-null.
     */
    protected KaraokeRecorderBase recorderCore;

    /**
     * Builds a recorder with no render view. setPreviewRatio then throws unless the core reports a
     * SurfaceRenderView or TextureRenderView of its own.
     */
    public VERecorder(ResManager resManager, Context context) {
        this(resManager, context, (RenderView) null);
    }

    /**
     * resManager is assigned before createRecorderCore runs because the factory call reads that
     * field; swapping the two lines would hand the factory a null manager.
     */
    public VERecorder(ResManager resManager, Context context, RenderView renderView) {
        this.resManager = resManager;
        runtime = VERuntime.getInstance();
        recorderCore = createRecorderCore(context, renderView);
    }

    /**
     * String-workspace form without a view; the empty-workspace check in the delegated constructor
     * still applies.
     */
    public VERecorder(String workSpace, Context context)
            throws VEException {
        this(workSpace, context, (RenderView) null);
    }

    /**
     * 通过传入的工作目录实例化一个VERecorder
     *
     * @param workSpace 工作目录，不能为空
     */
    public VERecorder(String workSpace, Context context, RenderView renderView)
            throws VEException {
        // TextUtils.isEmpty covers both null and "", so either one fails with code -100 before any
        // ResManager or core is created.
        if (TextUtils.isEmpty(workSpace)) {
            throw new VEException(-100,
                    "workSpace is null");
        }
        // As in the other constructor, the field must be set before createRecorderCore reads it.
        resManager = new WorkspaceResManager(workSpace);
        runtime = VERuntime.getInstance();
        recorderCore = createRecorderCore(context, renderView);
    }

    /**
     * The Activity and Context overloads differ only in the declared parameter type. Each wraps
     * the view in the matching RenderView adapter and delegates.
     */
    public VERecorder(String workSpace, Activity activity, SurfaceView surfaceView) throws VEException {
        this(workSpace, (Context) activity,
                new SurfaceRenderView(surfaceView));
    }

    public VERecorder(String workSpace, Activity activity, TextureView textureView) throws VEException {
        this(workSpace, (Context) activity,
                new TextureRenderView(textureView));
    }

    public VERecorder(String workSpace, Context context, SurfaceView surfaceView) throws VEException {
        this(workSpace, context, new SurfaceRenderView(surfaceView));
    }

    public VERecorder(String workSpace, Context context, TextureView textureView) throws VEException {
        this(workSpace, context, new TextureRenderView(textureView));
    }

    public CameraCapture getCurrentCameraCapture() {
        return recorderCore.getCurrentCameraCapture();
    }

    /**
     * 创建相应的KaraokeRecorder
     *
     * @param context Context
     * @param surface 渲染视图
     * @return 根据参数创建相应的KaraokeRecorder对象
     */
    protected KaraokeRecorderBase createRecorderCore(Context context,
            RenderView surface) {
        // Runs during construction, so an override in a subclass executes before that subclass's
        // own field initializers have run. It reads this.resManager, which every constructor
        // assigns first.
        return RecorderCoreFactory.create(context, resManager, surface);
    }

    /**
     * 初始化视频编码相关参数
     *
     * @param cameraSettings      相机相关参数
     * @param videoEncodeSettings 视频编码参数
     * @param audioEncodeSettings 音频编码参数
     * @param recordInitParam
     */
    public int init(VECameraSettings cameraSettings,
            VEVideoEncodeSettings videoEncodeSettings,
            VEAudioEncodeSettings audioEncodeSettings, RecordInitParam recordInitParam) throws VEException {

        // Read before the try block, so a failure while resolving the segment directory is not
        // turned into the "need to be init" error below.
        String segmentDir = resManager.getSegmentDirPath();
        try {
            // If VERuntime has no environment yet, calling getDetectModelsDir on it throws the
            // NullPointerException caught below, which is reported as code -1. A
            // NullPointerException raised inside the core's init is reported the same way.
            String modelPath = runtime.getEnv().getDetectModelsDir();
            return recorderCore.init(cameraSettings, videoEncodeSettings, audioEncodeSettings, recordInitParam, segmentDir, modelPath);
        } catch (NullPointerException tle) {
            throw new VEException(-1,
                    "init failed: VESDK need to be init");
        }
    }

    /**
     * Same flow as the other settings-based init, but no RecordInitParam is sent to the core.
     */
    public int init(VECameraSettings cameraSettings,
            VEVideoEncodeSettings videoEncodeSettings,
            VEAudioEncodeSettings audioEncodeSettings, int width, int height) throws VEException {

        String segmentDir = resManager.getSegmentDirPath();
        try {
            String modelPath = runtime.getEnv().getDetectModelsDir();
            return recorderCore.init(cameraSettings, videoEncodeSettings, audioEncodeSettings,
                    segmentDir, modelPath);
        } catch (NullPointerException tle) {
            throw new VEException(-1,
                    "init failed: VESDK need to be init");
        }
    }

    /**
     * Variant that hands the core a caller-built CameraCapture in place of camera settings.
     */
    public int init(CameraCapture cameraCapture,
            VEVideoEncodeSettings videoEncodeSettings,
            VEAudioEncodeSettings audioEncodeSettings, RecordInitParam setting) {
        String segmentDir = resManager.getSegmentDirPath();
        String modelPath = runtime.getEnv().getDetectModelsDir();
        try {
            return recorderCore.init(cameraCapture, videoEncodeSettings, audioEncodeSettings, setting, segmentDir, modelPath);
        } catch (NullPointerException tle) {
            throw new VEException(-1,
                    "init failed: VESDK need to be init");
        }
    }

    /**
     * Convenience form that uses concat type 0 and empty tail and strip-file paths. The next
     * overload then adds an end-part sleep of -1, and all values reach the core unchanged.
     */
    public String[] concat() throws VEException {
        return concat(0, "", "");
    }

    /**
     * 获取合并后的文件，包括两个文件(视频和音频).
     *
     * @return 合成后的文件路径
     */
    public String[] concat(int concatType, String tailFilePath,
            String multiStripFile) throws VEException {
        // Adds the default end-part sleep of -1 and delegates; the value is passed to the core as
        // is.
        return concat(concatType, tailFilePath, multiStripFile, -1);
    }

    /**
     * 获取合并后的文件，包括两个文件(视频和音频).
     *
     * @return 合成后的文件路径
     */
    public String[] concat(int concatType, String tailFilePath,
            String multiStripFile, int endPartSleepTimeMs) throws VEException {
        // Fresh concat paths are generated first and then read back below. A VEException from
        // generation propagates to the caller here, whereas concatAsync reports it through its
        // callback.
        resManager.genConcatSegmentVideoPath();
        resManager.genConcatSegmentAudioPath();

        String videoPath = resManager.getConcatSegmentVideoPath();
        String audioPath = resManager.getConcatSegmentAudioPath();
        // Any leftover file at either output path is removed first so the core writes the result
        // from scratch.
        FileUtils2.deleteFile(videoPath);
        FileUtils2.deleteFile(audioPath);
        // In DUET mode the audio output is the core's duet audio path when it has one, and a null
        // duet path keeps the generated audio path. The returned array may therefore name a file
        // other than the ResManager's concat audio path.
        if (getCurRecordMode() == VERecordMode.DUET) {
            String duetAudioPath = recorderCore.getDuetAudioPath();
            audioPath = duetAudioPath == null ? audioPath : duetAudioPath;
        } else if (getCurRecordMode() == VERecordMode.REACTION) {
        }

        // Type, tail file, strip file and sleep value are forwarded untouched along with the two
        // chosen output paths.
        int ret = recorderCore.concat(videoPath, audioPath, concatType, tailFilePath,
                multiStripFile, endPartSleepTimeMs);

        // Only negative results fail, carrying the core's code in the exception. Zero and positive
        // codes count as success, and the paths are returned as [video, audio].
        if (ret < 0) {
            throw new VEException(ret, "concat failed: " + ret);
        }
        return new String[]{videoPath, audioPath};
    }

    public void concatAsync(VEListener.ConcatListener callback) {
        // Same defaults as concat(): type 0 and empty tail and strip paths, with sleep -1 added by
        // the next overload.
        concatAsync(0, "", "", callback);
    }

    public void concatAsync(int concatType, String tailFilePath,
            String multiStripFile,
            final VEListener.ConcatListener callback) {
        concatAsync(concatType, tailFilePath, multiStripFile, callback, -1);
    }

    /**
     * Asynchronous concat that reports path problems through the callback instead of throwing; the
     * callback may be null.
     */
    public void concatAsync(int concatType, String tailFilePath,
            String multiStripFile,
            final VEListener.ConcatListener callback, int endPartSleepTimeMs) {
        // A VEException while generating paths is logged and reported as onDone(-108, "", ""), so
        // a non-null callback always hears back. Nothing is passed to the core in that case.
        try {
            resManager.genConcatSegmentVideoPath();
            resManager.genConcatSegmentAudioPath();
        } catch (VEException e) {
            TELogUtils
                    .e(TAG, "No need to concat because: " + e.getMsgDes());
            if (callback != null) {
                callback.onDone(-108, "", "");
            }
            return;
        }
        // Captured as finals so the inner listener reports the same paths it handed to the core.
        // Here the audio path is always the generated one, with no duet substitution.
        final String videoPath = resManager.getConcatSegmentVideoPath();
        final String audioPath = resManager.getConcatSegmentAudioPath();
        FileUtils2.deleteFile(videoPath);
        FileUtils2.deleteFile(audioPath);
        if (getCurRecordMode() == VERecordMode.DUET || getCurRecordMode() != VERecordMode.REACTION) {
        }
        // The core's single int result is expanded into the three-argument ConcatListener call,
        // which is skipped when callback is null.
        recorderCore.concatAsync(videoPath, audioPath, concatType,
                tailFilePath, multiStripFile, new VEListener.OnDoneListener() {

                    @Override
                    public void onDone(int ret) {
                        if (callback != null) {
                            callback.onDone(ret, videoPath, audioPath);
                        }
                    }
                }, endPartSleepTimeMs);
    }

    /**
     * 设置闪光灯模式
     */
    public void switchFlashMode(VECameraSettings.CAMERA_FLASH_MODE mode) {
        recorderCore.switchFlashMode(mode);
    }

    /**
     * 设置渲染引擎的输出分辨率
     */
    public void changeVideoOutputSize(int newEncodeWidth, int newEncodeHeight) {
        recorderCore.changeVideoOutputSize(newEncodeWidth, newEncodeHeight);

    }

    /**
     * Two-filter slide form. Only the statistics use short ids; the core still receives the full
     * paths.
     */
    public void setFilter(String leftPath, String rightPath, float intensity) {
        KeyValueJsonBuilder kv = new KeyValueJsonBuilder();

        String left = "";
        String right = "";
        // The id is the last segment after splitting on File.separator, so "/sdcard/filters/warm"
        // gives "warm" and "a/b/" gives "b", because String.split drops trailing empty strings. A
        // path made only of separators splits to an empty array, which the length check turns into
        // an empty id.
        if (!TextUtils.isEmpty(leftPath)) {
            String[] path = leftPath.split(File.separator);
            if (path.length > 0) {
                left = path[path.length - 1];
            }
        }

        if (!TextUtils.isEmpty(rightPath)) {
            String[] path = rightPath.split(File.separator);
            if (path.length > 0) {
                right = path[path.length - 1];
            }
        }

        // Both ids go into one statistics record together with the constant "old" value of 1 that
        // every statistics call in this class adds.
        kv.add("iesve_verecorder_set_filter_slide_left_id", left)
                .add("iesve_verecorder_set_filter_slide_right_id", right)
                .add("old", 1);
        StatisticsMonitor.monitorStatistics("iesve_verecorder_set_filter_slide", 1, kv);

        // intensity is forwarded as given; this overload applies no clamping.
        recorderCore.setFilter(leftPath, rightPath, intensity);
    }

    /**
     * 设置滤镜
     */
    public int setFilter(String filterPath) {
        // Single-path form routed through setFilterInternal with intensity 0 and hot load on, so
        // the core always receives intensity 0 from this overload.
        return setFilterInternal(filterPath, 0.0F, true);
    }

    /**
     * Sets one filter with an explicit intensity. Statistics are recorded before the core call and
     * a behaviour event after it.
     */
    public int setFilterNew(String fullPath, float intensity) {
        KeyValueJsonBuilder kv = new KeyValueJsonBuilder();

        String filterId = "";
        if (!TextUtils.isEmpty(fullPath)) {
            String[] path = fullPath.split(File.separator);
            if (path.length > 0) {
                filterId = path[path.length - 1];
            }
        }

        // Clamped into [0, 1]: 1.5 becomes 1, -0.2 becomes 0, and 0.4 stays 0.4.
        intensity = Math.min(1f, Math.max(intensity, 0f));
        if (intensity < 0) {
            intensity = -1f;
        }

        kv.add("iesve_verecorder_set_filter_click_idfilter_id", filterId)
                .add("old", 1);
        StatisticsMonitor.monitorStatistics("iesve_verecorder_set_filter_click", 1, kv);

        // The event is written after the core call so it can carry resultCode. A JSONException
        // only skips the event, and ret is still returned.
        int ret = recorderCore.setFilterNew(fullPath, intensity);
        try {
            JSONObject json = new JSONObject();
            json.put("filterId", filterId);
            json.put("intensity", String.valueOf(intensity));
            json.put("tag", "setFilterNew");
            json.put("resultCode", ret);
            EventLogUtils.onEvent("vesdk_event_recorder_single_filter", json, "behavior");
        } catch (JSONException ignored) {

        }
        return ret;
    }

    /**
     * Blends two filters. weight goes to the core unchanged, and only the slide statistics are
     * recorded, with no behaviour event.
     */
    public void setFilterNew(String filter1, String filter2, float weight, float intensity1, float intensity2) {
        KeyValueJsonBuilder kv = new KeyValueJsonBuilder();

        String filterId1 = "";
        if (!TextUtils.isEmpty(filter1)) {
            String[] path = filter1.split(File.separator);
            if (path.length > 0) {
                filterId1 = path[path.length - 1];
            }
        }

        String filterId2 = "";
        if (!TextUtils.isEmpty(filter2)) {
            String[] path = filter2.split(File.separator);
            if (path.length > 0) {
                filterId2 = path[path.length - 1];
            }
        }

        // Intensities are only capped from above, and any negative value is normalised to -1: 1.3
        // becomes 1, 0.5 stays 0.5, and -0.01 becomes -1.
        intensity1 = intensity1 > 1f ? 1f : intensity1;
        intensity2 = intensity2 > 1f ? 1f : intensity2;
        if (intensity1 < 0) {
            intensity1 = -1f;
        }
        if (intensity2 < 0) {
            intensity2 = -1f;
        }

        kv.add("iesve_verecorder_set_filter_slide_left_id", filterId1)
                .add("iesve_verecorder_set_filter_slide_right_id", filterId2)
                .add("old", 1);
        StatisticsMonitor.monitorStatistics("iesve_verecorder_set_filter_slide", 1, kv);

        recorderCore.setFilterNew(filter1, filter2, weight, intensity1, intensity2);
    }

    /**
     * A null or empty path returns -1 at once without asking the core.
     */
    public float getFilterIntensity(String filterPath) {
        if (TextUtils.isEmpty(filterPath)) {
            return -1f;
        }
        return recorderCore.getFilterIntensity(filterPath);
    }

    /**
     * Shared by both setFilter overloads; isHotLoad is true for the one-argument form and false
     * for the form that takes an intensity.
     */
    private int setFilterInternal(String filterPath, float intensity,
            boolean isHotLoad) {
        KeyValueJsonBuilder kv = new KeyValueJsonBuilder();

        String filterId = "";
        if (!TextUtils.isEmpty(filterPath)) {
            String[] path = filterPath.split(File.separator);
            if (path.length > 0) {
                filterId = path[path.length - 1];
            }
        }

        // Clamped into [0, 1] like setFilterNew, so setFilter(path, 2f) sends 1 and
        // setFilter(path, -3f) sends 0.
        intensity = Math.min(1f, Math.max(intensity, 0f));

        kv.add("iesve_verecorder_set_filter_click_idfilter_id", filterId)
                .add("old", 1);
        StatisticsMonitor.monitorStatistics("iesve_verecorder_set_filter_click", 1, kv);

        int ret = recorderCore.setFilter(filterPath, intensity, isHotLoad);
        try {
            JSONObject json = new JSONObject();
            json.put("filterId", filterId);
            json.put("intensity", String.valueOf(intensity));
            // The tag "setFilter" separates these entries from setFilterNew's, which use the same
            // event name.
            json.put("tag", "setFilter");
            json.put("resultCode", ret);
            EventLogUtils.onEvent("vesdk_event_recorder_single_filter", json, "behavior");
        } catch (JSONException ignored) {

        }

        return ret;
    }

    /**
     * 设置滤镜
     */
    public int setFilter(String filterPath, float intensity) {
        return setFilterInternal(filterPath, intensity, false);
    }

    public int switchEffect(String effectPath) {
        // Defaults to filter mode 0, sound mode 0 and syncLoad false. The call then lands in the
        // four-argument switchEffectWithTag with an empty tag.
        return switchEffect(effectPath, 0, 0, false);
    }

    /**
     * Synchronous tagged switch that also passes composer node names and their values straight to
     * the core.
     */
    public int switchEffectWithTagSync(String effectPath, int effectFilterMode, int soundEffectMode,
            String tag, String[] nodes, float[] nodeValues) {
        KeyValueJsonBuilder kv = new KeyValueJsonBuilder();
        // A null tag is replaced by "" before it reaches the core, as in both switchEffectWithTag
        // forms.
        if (tag == null) {
            tag = "";
        }

        String stickerId = "";
        if (!TextUtils.isEmpty(effectPath)) {
            String[] path = effectPath.split(File.separator);
            if (path.length > 0) {
                stickerId = path[path.length - 1];
            }
        }

        // An empty sticker id, from a null, empty or separator-only path, is recorded as "0" in
        // both the statistics and the event.
        kv.add("iesve_verecorder_set_sticker_id", TextUtils.isEmpty(stickerId) ? "0" : stickerId)
                .add("old", 1);
        StatisticsMonitor.monitorStatistics("iesve_verecorder_set_sticker", 1, kv);

        int ret = recorderCore.switchEffectWithTagSync(effectPath, effectFilterMode, soundEffectMode,
                tag, nodes, nodeValues);
        try {
            JSONObject json = new JSONObject();
            json.put("stickerId", TextUtils.isEmpty(stickerId) ? "0" : stickerId);
            json.put("resultCode", ret);
            EventLogUtils.onEvent("vesdk_event_recorder_switch_effect", json, "behavior");
        } catch (JSONException ignored) {

        }

        return ret;
    }

    /**
     * Same as the syncLoad form with syncLoad fixed to false.
     */
    public int switchEffectWithTag(String effectPath, int effectFilterMode, int soundEffectMode,
            String tag) {
        KeyValueJsonBuilder kv = new KeyValueJsonBuilder();
        if (tag == null) {
            tag = "";
        }

        String stickerId = "";
        if (!TextUtils.isEmpty(effectPath)) {
            String[] path = effectPath.split(File.separator);
            if (path.length > 0) {
                stickerId = path[path.length - 1];
            }
        }

        kv.add("iesve_verecorder_set_sticker_id", TextUtils.isEmpty(stickerId) ? "0" : stickerId)
                .add("old", 1);
        StatisticsMonitor.monitorStatistics("iesve_verecorder_set_sticker", 1, kv);

        int ret = recorderCore.switchEffectWithTag(effectPath, effectFilterMode, soundEffectMode, false,
                tag);
        try {
            JSONObject json = new JSONObject();
            json.put("stickerId", TextUtils.isEmpty(stickerId) ? "0" : stickerId);
            json.put("resultCode", ret);
            EventLogUtils.onEvent("vesdk_event_recorder_switch_effect", json, "behavior");
        } catch (JSONException ignored) {

        }

        return ret;
    }

    /**
     * Full form. effectPath is forwarded unchanged even when its id is recorded as "0".
     */
    public int switchEffectWithTag(String effectPath, int effectFilterMode, int soundEffectMode,
            boolean syncLoad, String tag) {
        KeyValueJsonBuilder kv = new KeyValueJsonBuilder();
        if (tag == null) {
            tag = "";
        }

        String stickerId = "";
        if (!TextUtils.isEmpty(effectPath)) {
            String[] path = effectPath.split(File.separator);
            if (path.length > 0) {
                stickerId = path[path.length - 1];
            }
        }

        kv.add("iesve_verecorder_set_sticker_id", TextUtils.isEmpty(stickerId) ? "0" : stickerId)
                .add("old", 1);
        StatisticsMonitor.monitorStatistics("iesve_verecorder_set_sticker", 1, kv);

        int ret = recorderCore.switchEffectWithTag(effectPath, effectFilterMode, soundEffectMode, syncLoad,
                tag);
        try {
            JSONObject json = new JSONObject();
            json.put("stickerId", TextUtils.isEmpty(stickerId) ? "0" : stickerId);
            json.put("resultCode", ret);
            EventLogUtils.onEvent("vesdk_event_recorder_switch_effect", json, "behavior");
        } catch (JSONException ignored) {

        }

        return ret;
    }

    /**
     * 切换特效，忽略syncLoad，以空tag调用switchEffectWithTag
     */
    public int switchEffect(String effectPath, int effectFilterMod, int soundEffectMode, boolean syncLoad) {
        return switchEffectWithTag(effectPath, effectFilterMod, soundEffectMode, "");
    }

    public void setDetectInterval(int interval) {
        recorderCore.setDetectInterval(interval);
    }

    public int slamNotifyHideKeyBoard(boolean keyboardstatus){
        return recorderCore.slamNotifyHideKeyBoard(keyboardstatus);
    }

    public int slamSetInputText(String curr, int index, int inputType, String effectGroup) {
        return recorderCore.slamSetInputText(curr, index, inputType, effectGroup);
    }

    public int slamSetLanguage(String language) {
        return recorderCore.slamSetLanguage(language);
    }

    /**
     * Hands the callback to the core's slamGetTextBitmap and returns the core's result code
     * directly.
     */
    public int slamSetTextBitmapCallback(TextLayoutCallback textLayoutCallback) {
        return recorderCore.slamGetTextBitmap(textLayoutCallback);
    }

    /**
     * The same SlamTextCallback type serves this query and slamGetTextParagraphContent; the int
     * return comes straight from the core.
     */
    public int slamGetTextLimitCount(SlamTextCallback slamTextCallback) {
        return recorderCore.slamGetTextLimitCount(slamTextCallback);
    }

    public int slamGetTextParagraphContent(SlamTextCallback slamTextCallback) {
        return recorderCore.slamGetTextParagraphContent(slamTextCallback);
    }

    public int slamDeviceConfig(boolean useFlip, boolean accEnable, boolean graEnable,
            boolean gyrEnable) {
        return recorderCore.slamDeviceConfig(useFlip, accEnable, graEnable, gyrEnable);
    }

    public int slamDeviceConfig(boolean usePitchYaw, int logLevel, boolean useFlip, boolean accEnable,
            boolean graEnable, boolean gyrEnable, String logPath) {
        return slamDeviceConfig(useFlip, accEnable, graEnable, gyrEnable);
    }

    /**
     * The sensor ingest methods pass axis values and a timestamp through without conversion, so
     * units and time base are whatever the caller uses.
     */
    public int slamProcessIngestAcc(double x, double y, double z, double ts) {
        return recorderCore.slamProcessIngestAcc(x, y, z, ts);
    }

    public int slamProcessIngestGra(double x, double y, double z, double ts) {
        return recorderCore.slamProcessIngestGra(x, y, z, ts);
    }

    public int slamProcessIngestGyr(double x, double y, double z, double ts) {
        return recorderCore.slamProcessIngestGyr(x, y, z, ts);
    }

    public int slamProcessIngestOri(double[] mat, double ts) {
        return recorderCore.slamProcessIngestOri(mat, ts);
    }

    public int setSlamFace(Bitmap faceBitmap) {
        return recorderCore.setSlamFace(faceBitmap);
    }

    public void chooseSlamFace(int index) {
        recorderCore.chooseSlamFace(index);
    }

    /**
     * 设置滤镜映射表
     */
    public void setCustomVideoBg(String lutPath, String stickersPath,
            String BgPath) {

        recorderCore.setCustomVideoBg(lutPath, stickersPath, BgPath);
    }

    /**
     * 开启录制
     *
     * @param speedMode 录制速度
     */
    public int startRecord(float speedMode) {
        return recorderCore.startRecord(speedMode);
    }

    /**
     * 开启录制,异步
     */
    public void startRecordAsync(float speedMode, VEListener.OnDoneListener onDoneListener) {
        // Copied into a final local for the anonymous listener. It is called unconditionally, so a
        // null listener throws when the core reports completion.
        final VEListener.OnDoneListener onDone = onDoneListener;
        // The wrapper logs speed and result first and then notifies the caller, so an exception
        // thrown by the caller's listener cannot stop the event from being written.
        VEListener.OnDoneListener listener = new VEListener.OnDoneListener() {

            @Override
            public void onDone(int ret) {
                JSONObject json = new JSONObject();
                try {
                    json.put("speed", speedMode);
                    json.put("resultCode", ret);
                    EventLogUtils.onEvent("vesdk_event_recorder_start_record_async",
                            json, "behavior");
                } catch (JSONException ignored) {

                }
                onDone.onDone(ret);
            }
        };
        this.recorderCore.startRecordAsync(speedMode, listener);
    }

    /**
     * 停止录制
     */
    public int stopRecord() {
        return this.recorderCore.stopRecord();
    }

    /**
     * 停止录制(可以设置异步)
     */
    public int stopRecord(boolean sync) {
        return this.recorderCore.stopRecord(sync);
    }

    public boolean previewDuetVideo() {
        return recorderCore.previewDuetVideo();
    }

    /**
     * 停止录制(异步执行)
     */
    public void stopRecordAsync(final VEListener.OnDoneListener stopRecordListener) {
        // The event records 0 for any positive result and -1 otherwise, so 3 logs 0 and 0 logs -1.
        // The caller's listener still receives the raw value, and stopRecordListener must not be
        // null.
        final VEListener.OnDoneListener onDone = new VEListener.OnDoneListener() {
            @Override
            public void onDone(int i) {
                JSONObject json = new JSONObject();
                try {
                    json.put("resultCode", i > 0 ? 0 : -1);
                    EventLogUtils.onEvent("vesdk_event_stop_recorder_record_err", json,
                            "behavior");
                } catch (JSONException ignored) {

                }
                stopRecordListener.onDone(i);
            }
        };
        this.recorderCore.stopRecordAsync(onDone);
    }

    /**
     * 停止预览
     */
    public void stopPreview() {
        this.recorderCore.stopPreview();
    }

    /**
     * 开始预览
     */
    public void startPreview(Surface surface) {
        recorderCore.startPreview(surface);
    }

    /**
     * 开始预览(异步执行)
     */
    public void startPreviewAsync(Surface surface, VEListener.OnDoneListener onDone) {
        // Here the caller is notified before the event is logged, and onDone must not be null.
        // setPreviewRatio restarts preview through the core directly, so those restarts write no
        // such event.
        VEListener.OnDoneListener listener = new VEListener.OnDoneListener() {

            @Override
            public void onDone(int ret) {
                onDone.onDone(ret);
                try {
                    JSONObject json = new JSONObject();
                    json.put("resultCode", ret);
                    EventLogUtils.onEvent("vesdk_event_recorder_start_preview_async",
                            json, "behavior");
                } catch (JSONException ignored) {

                }
            }
        };
        this.recorderCore.startPreviewAsync(surface, listener);
    }

    /**
     * 停止预览(异步执行)
     */
    public void stopPreviewAsync(VEListener.OnDoneListener onDoneListener) {
        // The listener is forwarded unwrapped, so no event is logged for stopping the preview.
        this.recorderCore.stopPreviewAsync(onDoneListener);
    }

    public void updateRotation(float x, float y, float z) {
        this.recorderCore.updateRotation(x, y, z);
    }

    public void setTakePictureListener(
            PictureResultListener takePictureListener) {
        this.recorderCore.setTakePictureListener(takePictureListener);
    }

    public boolean isSupportWideAngle(VECameraSettings.CAMERA_TYPE cameraType) {
        return this.recorderCore.isSupportWideAngle(cameraType);
    }

    /**
     * 返回当前准备或者正在使用的摄像头
     *
     * @return 当前准备或者正在使用的摄像头ID
     */
    public VECameraSettings.CAMERA_FACING_ID getCameraFacing() {
        return this.recorderCore.getCameraFacing();
    }

    /**
     * 切换摄像头
     */
    public void changeCamera() {
        // The logged facing is read back from the core after the switch. A null facing would throw
        // a NullPointerException, which the JSONException catch does not cover.
        this.recorderCore.changeCamera();
        try {
            String facing = getCameraFacing().name();

            JSONObject json = new JSONObject();
            json.put("currentCamera", facing);
            EventLogUtils.onEvent("vesdk_event_recorder_change_camera",
                    json, "behavior");
        } catch (JSONException ignored) {

        }
    }

    /**
     * 切换到指定facing的摄像头
     *
     * @param id 摄像头id
     */
    public void changeCamera(VECameraSettings.CAMERA_FACING_ID id) {
        // Logs the requested id rather than re-reading it. id must be non-null because name() is
        // called after the core has already switched.
        this.recorderCore.changeCamera(id);
        try {
            JSONObject json = new JSONObject();
            json.put("currentCamera", id.name());
            EventLogUtils.onEvent("vesdk_event_recorder_change_camera",
                    json, "behavior");
        } catch (JSONException ignored) {

        }
    }

    public int switchCameraMode(int mode) {
        return this.recorderCore.switchCameraMode(mode);
    }

    /**
     * 返回相机所选用的fps
     *
     * @return 返回相机所用的fps
     */
    public float getCameraFps() {
        return recorderCore.getCameraFps();
    }

    public void enableAudio(boolean enable) {
        recorderCore.enableAudio(enable);
    }

    /**
     * 开启录音
     */
    public void startAudioRecorder() {
        recorderCore.startAudioRecorder();
    }

    /**
     * 停止录音
     */
    public void stopAudioRecorder() {
        recorderCore.stopAudioRecorder();
    }

    public void onPause() {
        VELogger.w(TAG, "onPause...");
        recorderCore.onPause();
    }

    public void onResume() {
        VELogger.w(TAG, "onResume...");
        recorderCore.onResume();
    }

    public boolean getFaceClustingResult() {
        boolean result = recorderCore.getFaceClustingResult();
        VELogger.w(TAG, "getFaceClustingResult:" + result);
        return result;
    }

    /**
     * 销毁时调用
     */
    public void onDestroy() {
        // Both fields are null-checked, and the core is destroyed before the ResManager that
        // supplied its paths is released.
        VELogger.w(TAG, "onDestroy...");
        if (null != recorderCore) {
            recorderCore.onDestroy();
        }

        if (null != resManager) {
            resManager.release();
        }
    }

    public long getSegmentFrameTimeUS() {
        return recorderCore.getSegmentFrameTimeUS();
    }


    public long getSegmentAudioLength() {
        return recorderCore.getSegmentAudioUS();
    }

    public void setFocus(float x, float y, int width, int height) {
        recorderCore.setFocus(x, y, width, height);
    }

    public void setFocus(FocusSetting focusSetting) {
        recorderCore.setFocus(focusSetting);
    }

    public void setFocusWithFaceDetect() {
        recorderCore.setFocusWithFaceDetect();
    }

    public void setFocusWithFaceDetect(FocusSetting focusSetting) {
        recorderCore.setFocusWithFaceDetect(focusSetting);
    }

    public void setFocus(float x, float y) {
        recorderCore.setFocus(x, y);
    }


    /**
     * 全部删除录制文件
     *
     * @throws VEException
     */
    public void clearAllFrags() throws VEException {
        recorderCore.clearAllFrags();
    }

    public void stopZoom() {
        recorderCore.stopZoom();
    }

    /**
     * 开始变焦
     */
    public void startZoom(float zoomValue) {
        recorderCore.startZoom(zoomValue);
    }

    public void startShaderZoom(float zoomValue) {
        recorderCore.startShaderZoom(zoomValue);
    }

    public int queryZoomAbility() {
        return recorderCore.queryZoomAbility();
    }

    public void setCameraZoomListener(CameraZoomListener listener) {
        this.recorderCore.setCameraZoomListener(listener);
    }

    public void setShaderZoomListender(ShaderZoomListener listener) {
        this.recorderCore.setShaderZoomListener(listener);
    }

    public void setSATZoomLisntener(SatZoomListener listener) {
        this.recorderCore.setSATZoomListener(listener);
    }

    /**
     * 返回当前录制片段
     *
     * @return 当前片段数
     */
    public int getRecordCount() {
        return recorderCore.getRecordCount();
    }

    /**
     * 删除最后一段
     */
    public void deleteLastFrag() throws VEException {
        recorderCore.deleteLastFrag();
    }

    public float queryShaderStep() {
        return recorderCore.queryShaderStep();
    }

    public void useMusic(boolean use) {
        recorderCore.useMusic(use);
    }

    public void setMusicNodes(String recordMusicPath) {
        recorderCore.setMusicNodes(recordMusicPath);
    }

    /**
     * The field changes only when the core accepts the new manager with 0. On any other code, the
     * old manager stays in use for later concat paths and is not released here.
     */
    public int resetResManager(ResManager manager) {
        int ret = recorderCore.changeResManager(manager);
        if (ret == 0) {
            resManager = manager;
        }

        return ret;
    }

    public ResManager getResManager() {
        return resManager;
    }

    public int removeComposerNodes(String[] nodePaths, int nodeTag) {
        return recorderCore.removeComposerNodes(nodePaths, nodeTag);
    }

    public int setComposerNodes(String[] nodePaths, int nodeTag) {
        return recorderCore.setComposerNodes(nodePaths, nodeTag);
    }

    public int setComposerMode(int mode, int orderType) {
        return recorderCore.setComposerMode(mode, orderType);
    }

    public int setComposerResourcePath(String recordPath) {
        return recorderCore.setComposerResourcePath(recordPath);
    }

    /**
     * @return 返回当前录制模式
     */
    public VERecordMode getCurRecordMode() {
        return recorderCore.getCurRecordMode();
    }

    public void changeRecordMode(VERecordMode mode) {
        recorderCore.changeRecordMode(mode);
    }

    public float getComposerNodeValue(String recordMusicPath, String value) {
        return recorderCore.getComposerNodeValue(recordMusicPath, value);
    }


    public void setAlgorithmChangeMsgEnable(int algorithmName, boolean isEnable) {
        recorderCore.setAlgorithmChangeMsgEnable(algorithmName, isEnable);
    }

    /**
     * 设置某种算法的参考帧数
     */
    public int setAlgorithmPreConfig(int algorithmName, int preConfigFrameCount) {
        return recorderCore.setAlgorithmPreConfig(algorithmName, preConfigFrameCount);
    }


    /**
     * The enum key is reduced to its int value before it crosses to the core, so a null key throws
     * here.
     */
    public void updateAlgorithmRuntimeParam(VEAlgorithmRuntimeParamKey key,
            float value) {
        recorderCore.updateAlgorithmRuntimeParam(key.getValue(), value);
    }

    /**
     * 更新组合模块中的某一个Item
     */
    public int updateComposerNode(String recordMusicPath, String value,
            float valuePara) {
        // The event labels the three arguments path, nodeTag and nodeValue. It stores the value
        // and the result code as strings.
        int ret = recorderCore.updateComposerNode(recordMusicPath, value,
                valuePara);
        try {
            JSONObject json = new JSONObject();
            json.put("path", recordMusicPath);
            json.put("nodeTag", value);
            json.put("nodeValue", String.valueOf(valuePara));
            json.put("resultCode", String.valueOf(ret));
            EventLogUtils.onEvent("vesdk_event_recorder_composer", json,
                    "behavior");
        } catch (JSONException ignored) {
        }
        return ret;
    }


    public int replaceComposerNodes(String[] tags, int colorTag, String[] paths,
            int intensity) {
        return recorderCore.replaceComposerNodes(tags, colorTag, paths, intensity);
    }

    public int replaceComposerNodesWithTag(String[] tags, int colorTag, String[] paths,
            int intensity, String[] extra) {
        // Tagged variants go through setVEEffectParams instead of a dedicated core method, and
        // TYPE selects the operation. The slots are filled by position: colorTag in intValueOne,
        // intensity in intValueTwo, and tags, paths and extra in the three string lists.
        VEEffectParams params = new VEEffectParams();
        params.TYPE = VEEffectParams.EFFECT_TYPE_REPLACE_COMPOSER_WITH_TAG;
        params.intValueOne = colorTag;
        params.intValueTwo = intensity;
        // Wrapping Arrays.asList in ArrayList gives a mutable copy of each array. A null array
        // throws a NullPointerException here, before anything reaches the core.
        params.stringArrayOne = new ArrayList<>(Arrays.asList(tags));
        params.stringArrayTwo = new ArrayList<>(Arrays.asList(paths));
        params.stringArrayThree = new ArrayList<>(Arrays.asList(extra));

        VELogger.w(TAG, "replaceComposerNodes...");

        return recorderCore.setVEEffectParams(params);
    }

    public int appendComposerNodes(String[] tags, int intensity) {
        return recorderCore.appendComposerNodes(tags, intensity);
    }

    public int appendComposerNodesWithTag(String[] tags, int intensity, String[] paths) {
        // Same packing without a color tag, so intensity moves to intValueOne and only two lists
        // are filled, tags then paths.
        VEEffectParams params = new VEEffectParams();
        params.TYPE = VEEffectParams.EFFECT_TYPE_APPEND_COMPOSER_WITH_TAG;
        params.intValueOne = intensity;
        params.stringArrayOne = new ArrayList<>(Arrays.asList(tags));
        params.stringArrayTwo = new ArrayList<>(Arrays.asList(paths));

        VELogger.w(TAG, "appendComposerNodes...");
        return recorderCore.setVEEffectParams(params);
    }

    public int reloadComposerNodes(String[] tags, int intensity) {
        return recorderCore.reloadComposerNodes(tags, intensity);
    }

    public int reloadComposerNodesWithTag(String[] tags, int intensity, String[] paths) {
        // Identical slot layout to the append form; only TYPE differs.
        VEEffectParams params = new VEEffectParams();
        params.TYPE = VEEffectParams.EFFECT_TYPE_RELOAD_COMPOSER_WITH_TAG;
        params.intValueOne = intensity;
        params.stringArrayOne = new ArrayList<>(Arrays.asList(tags));
        params.stringArrayTwo = new ArrayList<>(Arrays.asList(paths));

        VELogger.w(TAG, "reloadComposerNodes...");
        return recorderCore.setVEEffectParams(params);
    }

    public int setComposerNodesWithTag(String[] tags, int intensity, String[] paths) {
        // Identical layout again, with the set-composer TYPE.
        VEEffectParams params = new VEEffectParams();
        params.TYPE = VEEffectParams.EFFECT_TYPE_SET_COMPOSER_WITH_TAG;
        params.intValueOne = intensity;
        params.stringArrayOne = new ArrayList<>(Arrays.asList(tags));
        params.stringArrayTwo = new ArrayList<>(Arrays.asList(paths));

        VELogger.w(TAG, "setComposerNodesWithTag...");
        return recorderCore.setVEEffectParams(params);
    }

    public void enableSceneRecognition(boolean enabled) {
        VELogger.i(TAG, "enableSceneRecognition:" + enabled);
        recorderCore.enableSceneRecognition(enabled);
    }

    public void enableStickerRecognition(boolean enabled) {
        VELogger.i(TAG, "enableExpressDetect:" + enabled);
        recorderCore.enableStickerRecognition(enabled);
    }

    public void enableFaceExtInfo(int algorithmFlag) {
        recorderCore.enableFaceExtInfo(algorithmFlag);
    }

    public int setBeautyIntensity(int algoType, float intensity) {
        KeyValueJsonBuilder kv = new KeyValueJsonBuilder();
        // The statistics key and the statistics event name are both built from
        // VEBeautyParam.describle(algoType), giving "iesve_verecorder_" + description + "_level".
        kv.add("iesve_verecorder_" + VEBeautyParam.describle(algoType) + "_level", intensity)
                .add("old", 1);
        StatisticsMonitor.monitorStatistics("iesve_verecorder_" + VEBeautyParam
                .describle(algoType) + "_level", 1, kv);
        return recorderCore.setBeautyIntensity(algoType, intensity);
    }


    public int setSkinTone(String skinToneStrengthPath) {
        // The core call comes first so its result can be logged. JSONObject.put with a null value
        // removes the key, so a null path just leaves "skinToneResPath" out of the event.
        int ret = recorderCore.setSkinTone(skinToneStrengthPath);
        try {
            JSONObject json = new JSONObject();

            json.put("skinToneResPath", skinToneStrengthPath);
            json.put("resultCode", String.valueOf(ret));

            EventLogUtils.onEvent("vesdk_event_recorder_skintone", json,
                    "behavior");
        } catch (JSONException ignored) {
        }

        return ret;
    }

    public int setSkinToneIntensity(float skinToneStrength) {
        int ret = recorderCore.setSkinToneIntensity(skinToneStrength);
        // Unlike setSkinTone, the intensity and result code go into the event as numbers, not
        // strings.
        JSONObject json = new JSONObject();
        try {
            json.put("intensity", skinToneStrength);
            json.put("resultCode", ret);
            EventLogUtils.onEvent("vesdk_event_recorder_skintone_intensity", json,
                    "behavior");
        } catch (JSONException ignored) {
        }

        return ret;
    }

    public boolean setSharedTextureStatus(boolean isOn) {
        KeyValueJsonBuilder kv = new KeyValueJsonBuilder();
        // Concatenating with "" turns the flag into "true" or "false" for the statistics record.
        kv.add("iesve_verecorder_use_sharedtexture", isOn + "")
                .add("old", 1);
        StatisticsMonitor.monitorStatistics("iesve_verecorder_use_sharedtexture", 1, kv);
        return recorderCore.setSharedTextureStatus(isOn);
    }


    /**
     * 设置指定algoType的特效路径
     *
     * @param algoType     特效类型
     * @param effectsPaths 待设置的路径
     * @return 设置结果
     */
    public int setBeautyFace(int algoType, String effectsPaths) {
        KeyValueJsonBuilder kv = new KeyValueJsonBuilder();
        // Statistics record only the algorithm type, before the core call. The behaviour event
        // after the call also records the path and the result.
        kv.add("iesve_verecorder_set_beauty_algorithm", algoType)
                .add("old", 1);
        StatisticsMonitor.monitorStatistics("iesve_verecorder_set_beauty_algorithm", 1, kv);

        int ret = recorderCore.setBeautyFace(algoType, effectsPaths);
        try {

            JSONObject json = new JSONObject();
            json.put("beautyFaceType", String.valueOf(algoType));
            json.put("strBeautyFaceRes", effectsPaths);
            json.put("resultCode", ret);

            EventLogUtils.onEvent("vesdk_event_recorder_beauty_face", json,
                    "behavior");
        } catch (JSONException ignored) {

        }

        return ret;
    }

    public int setBeautyFaceIntensity(float smoothIntensity, float whiteIntensity) {
        KeyValueJsonBuilder kv = new KeyValueJsonBuilder();
        // Only the smoothing intensity goes into the statistics; both intensities appear in the
        // behaviour event.
        kv.add("iesve_verecorder_set_beauty_level", smoothIntensity)
                .add("old", 1);
        StatisticsMonitor.monitorStatistics("iesve_verecorder_set_beauty_level", 1, kv);

        int ret = recorderCore.setBeautyFaceIntensity(smoothIntensity, whiteIntensity);
        try {
            JSONObject json = new JSONObject();
            json.put("fSmoothIntensity", String.valueOf(smoothIntensity));
            json.put("fWhiteIntensity", String.valueOf(whiteIntensity));
            json.put("resultCode", ret);
            EventLogUtils.onEvent("vesdk_event_recorder_beauty_face_intensity", json,
                    "behavior");
        } catch (JSONException ignored) {

        }
        return ret;
    }

    public int setFaceReshape(String strResPath, float eyeIntensity, float cheekIntensity) {
        KeyValueJsonBuilder kv = new KeyValueJsonBuilder();
        // The statistics carry only the eye intensity, while the event records the resource path
        // and both intensities.
        kv.add("iesve_verecorder_set_bigeyes_smallface_level", eyeIntensity)
                .add("old", 1);
        StatisticsMonitor.monitorStatistics("iesve_verecorder_set_bigeyes_smallface", 1, kv);

        int ret = recorderCore.setFaceReshape(strResPath, eyeIntensity, cheekIntensity);
        try {
            JSONObject json = new JSONObject();
            json.put("strResPath", strResPath);
            json.put("fEyeIntensity", String.valueOf(eyeIntensity));
            json.put("fCheekIntensity", String.valueOf(cheekIntensity));
            json.put("resultCode", ret);
            EventLogUtils.onEvent("vesdk_event_recorder_face_reshape", json,
                    "behavior");
        } catch (JSONException ignored) {

        }
        return ret;
    }

    /**
     * 全局算法强制前处理参考帧数，对所有算法生效。
     */
    public void setForceAlgorithmExecuteCount(int forceAlgorithmExecuteCount) {
        this.recorderCore.setForceAlgorithmExecuteCount(forceAlgorithmExecuteCount);
    }

    public void enableEffectAmazing(boolean enable) {
        recorderCore.enableEffectAmazing(enable);
    }

    public void enableEffect(boolean enable) {
        recorderCore.enableEffect(enable);
    }

    public void sendEffectMsg(int msg, long arg1, long arg2, String obj) {
        recorderCore.sendEffectMsg(msg, arg1, arg2, obj);
    }

    public void setEffectMessageListener(MessageCenter.Listener listener) {
        recorderCore.setEffectMessageListener(listener);
    }

    public int setEffectMaxMemoryCache(int size) {
        VELogger.w(TAG, "setEffectMaxMemoryCache size:" + size);
        int ret;
        // A negative size is rejected with -100 without reaching the core. Zero and positive sizes
        // are forwarded, and any non-zero core result is logged as an error and still returned.
        if (size < 0) {
            ret = -100;
        } else {
            ret = recorderCore.setEffectMaxMemoryCache(size);
            if (ret != 0) {
                VELogger.e(TAG, "setEffectMaxMemoryCache failed, ret = " + ret);
            }
        }
        return ret;
    }

    public void enableSmartBeauty(boolean enable) {
        recorderCore.enableSmartBeauty(enable);
    }

    public void unRegSmartBeautyCallback() {
        recorderCore.unRegSmartBeautyCallback();
    }

    public int enableLandMarkGps(boolean enable) {
        return recorderCore.enableLandMarkGps(enable);
    }

    public void enableSkeletonDetect(boolean enableV2) {
        recorderCore.enableSkeletonDetect(enableV2);
    }


    public void setAudioRecordStateCallback(VEListener.AudioRecordStateListener audioRecorderStateListener) {
        recorderCore.setAudioRecordStateCallback(audioRecorderStateListener);
    }

    public void setAudioRecorderStateListener(VEListener.AudioRecorderStateListener audioRecorderStateListener) {
        recorderCore.setAudioRecorderStateListener(audioRecorderStateListener);
    }

    public void handleEffectAudioPlay(boolean enable) {
        recorderCore.handleEffectAudioPlay(enable);
    }

    public void pauseEffectAudio(boolean pause) {
        recorderCore.pauseEffectAudio(pause);
    }

    public void pauseSlamAudio(boolean pause) {
        // Alias that shares pauseEffectAudio's core call.
        pauseEffectAudio(pause);
    }

    public void regEffectAlgorithmCallback(final EffectAlgorithmListener algorithmListener) {
        recorderCore.regEffectAlgorithmCallback(algorithmListener);
    }


    public void unregEffectAlgorithmCallback() {
        recorderCore.unregEffectAlgorithmCallback();
    }

    public void regSceneDetectCallback(final SceneDetectListener sceneDetectCallback) {
        recorderCore.regSceneDetectCallback(sceneDetectCallback);
    }


    public void unregSceneDetectCallback() {
        recorderCore.unregSceneDetectCallback();
    }

    /**
     * 注册美颜算法回调
     *
     * @param smartBeautyListener 回调对象
     */
    public void regSmartBeautyCallback(final SmartBeautyListener smartBeautyListener) {
        recorderCore.regSmartBeautyCallback(smartBeautyListener);
    }

    public void regSkeletonDetectCallback(final SkeletonDetectListener skeletonDetectListener) {
        recorderCore.regSkeletonDetectCallback(skeletonDetectListener);
    }

    public void unRegSkeletonDetectCallback() {
        recorderCore.unRegSkeletonDetectCallback();
    }


    public void regFaceInfoCallback(final FaceInfoListener listener) {
        recorderCore.regFaceInfoCallback(listener);
    }

    public void removeFaceInfoCallback(final FaceInfoListener listener) {
        // Removes one given listener, whereas unregFaceInfoCallback calls the core's argument-free
        // unregistration.
        recorderCore.removeFaceInfoCallback(listener);
    }

    public void unregFaceInfoCallback() {
        recorderCore.unRegFaceInfoCallback();
    }

    public void enableFaceBeautifyDetect(int pixelLevel) {
        recorderCore.enableFaceBeautifyDetect(pixelLevel);
    }

    public void initFaceBeautifyDetectExtParam(
            VEFaceBeautifyDetectExtParam detectExtParam) {
        recorderCore
                .initFaceBeautifyDetectExtParam(detectExtParam);
    }

    public void initFaceBeautyDetectExtParam(
            FaceBeautyDetectParam beautyDetectExtParam) {
        recorderCore
                .initFaceBeautyDetectExtParam(beautyDetectExtParam);
    }

    public void initFaceDetectExtParam(
            FaceDetectExtParam faceDetectExtParam) {
        recorderCore.initFaceDetectExtParam(faceDetectExtParam);
    }

    public void initHandDetectExtParam(
            HandDetectExtParam handDetectExtParam) {
        recorderCore.initHandDetectExtParam(handDetectExtParam);
    }

    public void initHDRNetDetectExtParam(
            HDRNetDetectParam hdrNetDetectExtParam) {
        recorderCore.initHDRNetDetectExtParam(hdrNetDetectExtParam);
    }

    public void unregHandDetecCallback() {
        recorderCore.unRegHandDetectCallback();
    }

    public void setDropFrame(int count) {
        recorderCore.setDropFrame(count);
    }

    public int setRecordBGM(String bgmInfo, int startTime, int duration, int volume) {
        return recorderCore.setRecordBGM(bgmInfo, startTime, duration, volume);
    }

    public void setEffectSlamEnable(boolean enable) {
        recorderCore.setEffectSlamEnable(enable);
    }

    public void setHandDetectLowpowerEnable(boolean lowpowerEnable) {
        recorderCore.setHandDetectLowpowerEnable(lowpowerEnable);
    }

    public void enableWaterMark(boolean enable) {
        this.recorderCore.enableWaterMark(enable);
    }

    public void setWaterMark(VEWatermarkParam p) {
        // Reduces the rotation field of the caller's own object in place, and that object must be
        // non-null. 450 becomes 90 and 360 becomes 0, while -90 stays -90 because Java's remainder
        // keeps the sign of the dividend.
        p.rotation %= 360;
        this.recorderCore.setWaterMark(p);
    }

    public void setPreviewRotation(int rotation) {
        // Same remainder rule on a local copy, so 720 becomes 0 and -450 becomes -90.
        int r = rotation % 360;
        this.recorderCore.setPreviewRotation(r);
    }

    public void setVolume(AudioVolumeParam param) {
        this.recorderCore.setVolume(param);
    }

    public float[] getAECSuggestVolume() {
        return this.recorderCore.getAecSuggestVolume();
    }

    /**
     * @param roi 感兴趣区域，len = 4,<l,t,r,b>
     * @param cb  检测结果回调
     */
    public void regHandDetectCallback(final int[] roi, final HandDetectListener cb) {
        recorderCore.regHandDetectCallback(roi, cb);
    }

    public void setDetectListener(CaptureResultListener listener, int type) {
        // One of the few methods that checks the core for null; with a null core the call is
        // silently skipped.
        if (recorderCore != null) {
            recorderCore.setDetectListener(listener, type);
        }
    }

    /**
     * Set render radio
     *
     * @param previewRadio
     * @param customRadio  preview size which must fit previewRadio
     * @param previewSize  render size, taken from customRadio when null
     * @param encodeSize   view size used with RADIO_FULL
     * @param resizeFlag   1: limit width to 720, 2: force first frame effect,
     *                     4: keep 9:16 and full switching without restart, 8: 9:16 height matches parent
     */
    public void setPreviewRatio(VEPreviewRadio previewRadio, VESize customRadio,
            VESize previewSize, VESize encodeSize, int resizeFlag, Context context) {
        // Stays 1 unless a ratio case below replaces it, and it reaches the core only on the
        // scaling path.
        float ratio = 1;
        // The screen size is the default reference, and only RADIO_FULL with an encodeSize
        // switches to that size instead.
        int w = ScreenUtils.getScreenWidth(context);
        int h = ScreenUtils.getScreenHeight(context);
        if (encodeSize != null && previewRadio == VEPreviewRadio.RADIO_FULL) {
            w = encodeSize.width;
            h = encodeSize.height;

        }

        // Cross-multiplying keeps the 9:16 test in integers. 1080x1920 gives 17280 on both sides,
        // so a full-screen request is treated as RADIO_9_16. 1080x2340 gives 17280 against 21060,
        // so it stays full.
        if ((w * 16) == (h * 9)) {
            if (previewRadio == VEPreviewRadio.RADIO_FULL) {
                previewRadio = VEPreviewRadio.RADIO_9_16;
            }

            // The core's stored ratio is a VEPreviewRadio ordinal. It is normalised the same way
            // so the comparisons below treat old and new values alike.
            if (recorderCore.previewRadio == VEPreviewRadio.RADIO_FULL.ordinal()) {
                recorderCore.previewRadio = VEPreviewRadio.RADIO_9_16.ordinal();
            }

        }

        // If the requested ratio is already active and a surface exists, the call ends here unless
        // encodeSize and the stored view size are both set and differ. In that case the new size
        // is stored, and viewSizeChanged forces the relayout-only path below.
        if (previewRadio.ordinal() == recorderCore.previewRadio) {
            if (recorderCore.currentSurface != null) {
                if (encodeSize == null || recorderCore.viewSize == null) {
                    return;
                }
                if (encodeSize.equals(recorderCore.viewSize)) {
                    return;
                }
                recorderCore.viewSize = encodeSize;
                recorderCore.viewSizeChanged = true;
                VELogger.i(TAG, "setPreviewRatio: View size will be changed to " + encodeSize.toString());
            }
        }

        VESize targetSize;
        boolean needScale = true;
        // An explicit previewSize is used as is. Otherwise a copy of customRadio is made, which
        // must then be non-null, so the square and 720-width adjustments below never alter the
        // caller's object.
        if (previewSize != null) {
            targetSize = previewSize;
        } else {
            targetSize = new VESize(customRadio.width, customRadio.height);
        }

        // Scaling, which means a preview restart, is needed whenever the old or the new ratio is
        // 9:16 or full. For example, switching from 3:4 to 1:1 needs none, while 3:4 to 9:16 does.
        if (recorderCore.previewRadio != VEPreviewRadio.RADIO_9_16.ordinal()
                && previewRadio != VEPreviewRadio.RADIO_9_16) {
            if (recorderCore.previewRadio != VEPreviewRadio.RADIO_FULL.ordinal()
                    && previewRadio != VEPreviewRadio.RADIO_FULL) {
                needScale = false;
            } else {
                needScale = true;
            }
        } else {
            needScale = true;
        }
        // With flag 4, a direct switch between full and 9:16 in either direction skips the restart
        // and relies on the relayout below.
        if ((resizeFlag & 4) != 0) {
            if (recorderCore.previewRadio == VEPreviewRadio.RADIO_FULL.ordinal() && previewRadio == VEPreviewRadio.RADIO_9_16) {
                needScale = false;
            } else if (recorderCore.previewRadio == VEPreviewRadio.RADIO_9_16.ordinal() && previewRadio == VEPreviewRadio.RADIO_FULL) {
                needScale = false;
            }
        }

        // A pure view-size change never restarts the preview.
        if (recorderCore.viewSizeChanged) {
            needScale = false;
        }

        View view = null;
        // Only SurfaceView- and TextureView-backed render views have a View to resize. Anything
        // else, including no render view, throws an unchecked AndroidRuntimeException.
        if (recorderCore.getRenderView() instanceof SurfaceRenderView) {
            view = ((SurfaceRenderView) recorderCore.getRenderView()).getSurfaceView();
        } else if (recorderCore.getRenderView() instanceof TextureRenderView) {
            view = ((TextureRenderView) recorderCore.getRenderView()).getTextureView();
        } else {
            throw new AndroidRuntimeException("renderView not support!");
        }
        switch (previewRadio) {
            case RADIO_9_16:
                // customRadio, when given, must be exactly 9:16; 720x1280 passes because 11520
                // equals 11520. A mismatch logs an error and returns without resizing anything.
                if (customRadio != null
                        && customRadio.width * 16 != customRadio.height * 9) {
                    VELogger.e(TAG,
                            "previewSize is not fit with PREVIEW_RADIO!");
                    return;
                }
                // The width fills the reference width and the height follows at 16/9 of it, so a
                // width of 1080 gives 1920. Flag 8 sets the height to -1, the value of
                // ViewGroup.LayoutParams.MATCH_PARENT.
                ratio = 9 * 1.0f / 16;
                view.getLayoutParams().width = w;
                if ((resizeFlag & 8) != 0) {
                    view.getLayoutParams().height = -1;
                } else {
                    view.getLayoutParams().height = (int) (w / 9.0f * 16);
                }
                break;

            case RADIO_1_1:
            // Square and round previews share the 3:4 check and the 3:4 view, so a width of 1080
            // gives a 1080x1440 view. Only the target size is made square further down.
            case RADIO_ROUND:
                if (customRadio != null
                        && customRadio.width * 4 != customRadio.height * 3) {
                    VELogger.e(TAG,
                            "previewSize is not fit with PREVIEW_RADIO!");
                    return;
                }
                ratio = 3 * 1.0f / 4;
                view.getLayoutParams().width = w;
                view.getLayoutParams().height = (int) (w / 3.0f * 4);
                break;
            case RADIO_3_4:
                // Same 3:4 check and view sizing as the square case, but the target size keeps its
                // own height.
                if (customRadio != null
                        && customRadio.width * 4 != customRadio.height * 3) {
                    VELogger.e(TAG,
                            "previewSize is not fit with PREVIEW_RADIO!");
                    return;
                }
                ratio = 3 * 1.0f / 4;
                view.getLayoutParams().width = w;
                view.getLayoutParams().height = (int) (w / 3.0f * 4);
                break;
            case RADIO_FULL:
                // The ratio is w/h, so 1080x2340 gives about 0.4615. Without an encodeSize the
                // height matches the parent; otherwise it is h, which was taken from
                // encodeSize.height.
                ratio = w * 1.0f / h;
                view.getLayoutParams().width = w;
                if (encodeSize == null) {
                    view.getLayoutParams().height = encodeSize != null ? encodeSize.height
                            : ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    view.getLayoutParams().height = h;
                }
                break;
            default:
                // Any other ratio leaves the view's layout params alone and uses ratio 1.
                ratio = 1.0f;
                break;
        }
        // Only a target derived from customRadio is adjusted; an explicit previewSize is left as
        // given.
        if (previewSize == null) {
            if (previewRadio == VEPreviewRadio.RADIO_1_1
                    || previewRadio == VEPreviewRadio.RADIO_ROUND) {
                // 方形/圆形只需要宽度
                targetSize.height = targetSize.width;
            }

            // 以宽度为基准；最大是720
            if ((resizeFlag & 1) != 0 && targetSize.width >= 720) {
                // The aspect is kept while the width is capped at the smaller of the render view's
                // width and 720. 1080x1920 with a 1080-wide view becomes 720x1280, and with a
                // 600-wide view 600x1066, because the cast truncates. A width of exactly 720 goes
                // through the same calculation.
                float rate = targetSize.height * 1.0f / targetSize.width;
                targetSize.width = recorderCore.getRenderView().getWidth() < 720 ? recorderCore.getRenderView().getWidth() : 720;
                targetSize.height = (int) (targetSize.width * rate);
            }
        }

        // Without a current surface there is nothing to restart, so scaling is dropped whatever
        // was decided above.
        needScale = null != recorderCore.currentSurface && needScale;
        if (!needScale) {
            // A full/9:16 swap or a pending view-size change only needs the view to lay out again.
            if ((recorderCore.previewRadio == VEPreviewRadio.RADIO_9_16.ordinal() && previewRadio == VEPreviewRadio.RADIO_FULL)
                    || (recorderCore.previewRadio == VEPreviewRadio.RADIO_FULL.ordinal() && previewRadio == VEPreviewRadio.RADIO_9_16)
                    || recorderCore.viewSizeChanged) {
                view.requestLayout();
            }
            // After a pure size change the core's ratio is left as it was. Otherwise the core gets
            // the new ratio with ratio value 0 and no custom size. The flag is cleared in both
            // cases.
            if (!recorderCore.viewSizeChanged) {
                recorderCore.setPreviewRatio(previewRadio.ordinal(), 0.0f, null, targetSize);
            }
            recorderCore.viewSizeChanged = false;
        } else {
            // Flag 2 calls forceFirstFrameHasEffect before the core receives the new ratio.
            if ((resizeFlag & 2) != 0) {
                this.recorderCore.forceFirstFrameHasEffect(true);
            }
            // Unlike the relayout path, this call carries the computed ratio and the caller's
            // customRadio.
            recorderCore.setPreviewRatio(previewRadio.ordinal(), ratio, customRadio, targetSize);

            // 预览在新surface就绪后重新开始
            recorderCore.getRenderView().addSurfaceCallback(new FrameRecordListener() {

                @Override
                public void surfaceChanged(Surface surface, int format, int width,
                        int height) {
                    recorderCore.startPreviewAsync(surface, null);
                    recorderCore.getRenderView().removeSurfaceCallback(this);
                }

                @Override
                public void surfaceDestroyed(Surface surface) {
                }

                @Override
                public void surfaceCreated(Surface surface) {
                }

                @Override
                public void preSurfaceCreated() {
                }

                @Override
                public void afterSurfaceDestroyed() {
                }
            });
            // view is assigned more than once, so it is not effectively final; this copy lets the
            // anonymous classes capture it.
            View finalView = view;
            // The relayout waits until the preview has stopped and is posted to the view, so it
            // runs from the UI thread's message queue.
            recorderCore.stopPreviewAsync(new VEListener.OnDoneListener() {
                @Override
                public void onDone(int i) {
                    finalView.post(new Runnable() {
                        @Override
                        public void run() {
                            finalView.requestLayout();
                        }
                    });
                }
            });

        }
        // The new ratio is kept for the next call on both paths. The early returns above leave it
        // unchanged, apart from the full-to-9:16 rewrite at the top.
        recorderCore.previewRadio = previewRadio.ordinal();
    }

    public void setDeviceRotation(float[] ratationMatrix) {
        recorderCore.setDeviceRotation(ratationMatrix);
    }

    public void setDeviceRotation(float[] ratationMatrix, double ts) {
        recorderCore.setDeviceRotation(ratationMatrix, ts);
    }

    public int animateImageToPreview(String resourcePath, String imagePath) {
        // Only a null imagePath is rejected, with -100; resourcePath is forwarded without any
        // check.
        if (imagePath == null) {
            VELogger.e(TAG, "Illegal argument. imagePath can't be null. Consider using empty string to cancel.");
            return -100;
        }
        return recorderCore.animateImageToPreview(resourcePath, imagePath);
    }

    /**
     * 降低曝光等级
     */
    public void downExposureCompensation() {
        recorderCore.downExposureCompensation();
    }

    public void setExposureCompensation(int compensation) {
        recorderCore.setExposureCompensation(compensation);
    }

    /**
     * 提高曝光等级
     */
    public void upExposureCompensation() {
        recorderCore.upExposureCompensation();
    }

    public boolean isSupportedExposureCompensation() {
        return recorderCore.isSupportedExposureCompensation();
    }

    /**
     * 获取曝光等级信息
     */
    public TECameraBase.ExposureCompensationInfo getCameraECInfo() {
        return recorderCore.getCameraECInfo();
    }

    public void setImageExposure(float exposureValue) {
        recorderCore.setImageExposure(exposureValue);
    }

    public void setCaptureMirror(boolean mCaptureMirror) {
        recorderCore.setCaptureMirror(mCaptureMirror);
    }

    /**
     * 逐帧渲染接口，rotate与isYuvCallback不参与渲染
     */
    public void renderFrame(final VEFrame inputFrame, final int outputWidth, final int outputHeight, final VERotation rotate, boolean isYuvCallback, final RenderFrameListener listener) {
        recorderCore.renderFrame(inputFrame, outputWidth, outputHeight, listener);
    }

    public boolean suspendGestureRecognizer(VEGestureEvent event, boolean enable) {
        boolean ret = this.recorderCore.suspendGestureRecognizer(event, enable);
        return ret;
    }

    public boolean isGestureRegistered(VEGestureEvent event) {
        return recorderCore.isGestureRegistered(event);
    }

    public void setClientState(int suspend) {
        this.recorderCore.setClientState(suspend);
    }

    public void enableScan(boolean jSwitch, long pointer) {
        recorderCore.enableScan(jSwitch, pointer);
    }

    public void enablePBO(boolean enable) {
        recorderCore.enablePBO(enable);
    }

    public void setCaptureResize(boolean isCaptureResize, int[] resize,
            int[] cropSize) {
        recorderCore.setCaptureResize(isCaptureResize, resize, cropSize);
    }

    public float rotateReactionWindow(float angleDelta) {
        return recorderCore.rotateReactionWindow(angleDelta);
    }

    public int[] scaleReactionWindow(float scaleDelta) {
        return recorderCore.scaleReactionWindow(scaleDelta);
    }

    public int[] updateReactionRegion(int left, int top, int width, int height, float rotation) {
        return recorderCore.updateReactionRegion(left, top, width, height, rotation);
    }

    public void initReact(ReactParams params) {
        recorderCore.initReact(params);
    }

    public void setDLEEnable(boolean enableV2) {
        recorderCore.setDLEEnable(enableV2);
    }

    /**
     * 开启相机人脸检测
     */
    public void startCameraFaceDetect() {
        recorderCore.startCameraFaceDetect();
    }

    /**
     * 停止相机人脸检测
     */
    public void stopCameraFaceDetect() {
        recorderCore.stopCameraFaceDetect();
    }

    /**
     * 开启相机
     */
    public void startCameraPreview() {
        recorderCore.startCameraPreview();
    }

    /**
     * 开启相机
     */
    public void startCameraPreview(CameraPreviewParam param) {
        recorderCore.startCameraPreview(param);
    }

    /**
     * 停止相机
     */
    public void stopCameraPreview() {
        recorderCore.stopCameraPreview();
    }

    public void updateCameraOrientation() {
        recorderCore.updateCameraOrientation();
    }

    public void setScanArea(float winTop, float winBottom, float winLeft, float winRight) {
        recorderCore.setScanArea(winTop, winBottom, winLeft, winRight);
    }

    public int getSlamFaceCount() {
        return recorderCore.getSlamFaceCount();
    }

    public void changeSurface(Surface surface) {
        recorderCore.changeSurface(surface);
    }

    public boolean posInReactionRegion(int x, int y) {
        return recorderCore.posInReactionRegion(x, y);
    }

    public int[] checkComposerNodeExclusion(String path, String key) {
        // Any null argument returns {-1, 0} without calling the core. The three-argument form adds
        // subKey to the same rule.
        if (path == null || key == null) {
            return new int[]{-1, 0};
        }
        return recorderCore.checkComposerNodeExclusion(path, key);
    }

    public int[] checkComposerNodeExclusion(String path, String key, String subKey) {
        if (path == null || key == null || subKey == null) {
            return new int[]{-1, 0};
        }
        return recorderCore.checkComposerNodeExclusion(path, key, subKey);
    }

    public EnigmaResult getEnigmaResult() {
        return recorderCore.getEnigmaResult();
    }

    public int tryRestore(List<RestoreItem> items, String outPath, int targetSize, int crop) {
        return recorderCore.tryRestore(items, outPath, targetSize, crop);
    }

    public int tryRestore(String outPath, int targetSize, int crop, int rotate, int type) {
        return recorderCore.tryRestore(outPath, targetSize, crop, rotate, type);
    }

    public void tryRestoreAsync(List<RestoreItem> items, String outPath, int targetSize, int crop,
            VEListener.OnDoneListener listener) {
        recorderCore.tryRestoreAsync(items, outPath, targetSize, crop, listener);
    }

    public int slamProcessPanEvent(float x, float y, float shearX, float shearY, float rotate) {
        return recorderCore.slamProcessPanEvent(x, y, shearX, shearY, rotate);
    }

    public int processTouchEvent(float x, float y) {
        return recorderCore.processTouchEvent(x, y);
    }

    public boolean processTouchEvent(VETouchPointer pointer, int pointerCount) {
        // Returns false without calling the core when the pointer has no event or the count is
        // negative. A count of zero is forwarded, and a null pointer throws.
        return pointer.getEvent() != null && pointerCount >= 0 ? recorderCore.processTouchEvent(pointer, pointerCount) : false;
    }

    public int slamProcessTouchEvent(float x, float y) {
        // Alias for processTouchEvent(x, y).
        return processTouchEvent(x, y);
    }

    public int slamProcessTouchEventByType(int type, float x, float y, int pointId) {
        return recorderCore.slamProcessTouchEventByType(type, x, y, pointId);
    }

    public int slamProcessScaleEvent(float x, float y) {
        return recorderCore.slamProcessScaleEvent(x, y);
    }

    public int slamProcessDoubleClickEvent(float x, float y) {
        return recorderCore.slamProcessDoubleClickEvent(x, y);
    }

    public int slamProcessRotationEvent(float x, float y) {
        return recorderCore.slamProcessRotationEvent(x, y);
    }

    public boolean isSupportBodyBeauty() {
        return recorderCore.isSupportBodyBeauty();
    }

    public void enableBodyBeauty(boolean enable) {
        recorderCore.enableBodyBeauty(enable);
    }

    public void setBodyBeautyLevel(int level) {
        recorderCore.setBodyBeautyLevel(level);
    }

    public float getMaxZoom() {
        return recorderCore.getMaxZoom();
    }

    public void setCameraStateListener(VEListener.CameraStateListener cameraStateListener) {
        recorderCore.setCameraStateListener(cameraStateListener);
    }

    /**
     * Adapts the narrower CameraOpenListener. Only open success and failure reach it; onError and
     * onInfo events are dropped by the wrapper.
     */
    public void setCameraStateListener(final VEListener.CameraOpenListener listener) {
        if (listener == null) {
            recorderCore.setCameraStateListener(null);
        }
        recorderCore.setCameraStateListener(new VEListener.CameraStateListener() {
            @Override
            public void cameraOpenSuccess() {
                if (listener != null) {
                    listener.cameraOpenSuccess();
                }
            }

            @Override
            public void cameraOpenFailed(int ret) {
                if (listener != null) {
                    listener.cameraOpenFailed(ret);
                }
            }

            @Override
            public void onError(int ret, String msg) {
            }

            @Override
            public void onInfo(int infoType, int ext, String msg) {
            }
        });
    }

    public int setEnableAEC(boolean enable) {
        return recorderCore.setAecEnabled(enable);
    }

    public void setRecorderStateListener(VEListener.RecorderStateListener recordListener) {
        recorderCore.setRecorderStateListener(recordListener);
    }

    public void setRecorderPreviewListener(VEListener.RecorderPreviewListener previewListener) {
        recorderCore.setRecorderPreviewListener(previewListener);
    }

    /**
     * 通知底层是否开启DuetV2模式
     */
    public void setEnableDuetV2(boolean enableDuetV2) {
        recorderCore.setEnableDuetV2(enableDuetV2);
    }

    public void enableDuetMicRecord(boolean enable) {
        recorderCore.enableDuetMicRecord(enable);
    }

    public void setDuetVideoCompleteCallback(Runnable runnable) {
        recorderCore.setDuetVideoCompleteCallback(runnable);
    }

    public void setSwapDuetRegion(boolean needSwap) {
        recorderCore.setSwapDuetRegion(needSwap);
    }

    public void handleEffectAudio(boolean enable, long position) {
        recorderCore.handleEffectAudio(enable, position);
    }

    public void initDuet(DuetParam param) {
        // The event payload is parsed from param.toString(). If that text is not a JSON object,
        // the JSONException skips the event, and the core has already been initialised by then.
        recorderCore.initDuet(param);
        try {
            EventLogUtils.onEvent("vesdk_event_recorder_init_duet", new JSONObject(param.toString()), "behavior");
        } catch (JSONException ignored) {}
    }

    public void setCameraClose(boolean isCameraClose) {
        recorderCore.setCameraClose(isCameraClose);
    }

    public void setCameraFirstFrameOptimize(boolean mFirstframeOptimize) {
        recorderCore.setCameraFirstFrameOptimize(mFirstframeOptimize);
    }

    public void setPreviewDuetVideoPaused(boolean paused) {
        recorderCore.setPreviewDuetVideoPaused(paused);
    }

    public void setTorch(boolean on) {
        recorderCore.switchTorch(on);
    }

    public void preventTextureRender(boolean preventTextureRender) {
        this.recorderCore.preventTextureRender(preventTextureRender);
    }

    public void setPreviewRadioListener(PreviewRadioListener previewRadioListener) {
        this.recorderCore.setPreviewRadioListener(previewRadioListener);
    }

    public void setStickerRequestCallback(IStickerRequestCallback callback) {
        recorderCore.setStickerRequestCallback(callback);
    }

    public void addSticker(Bitmap bitmap, int width, int height) {
        recorderCore.addSticker(bitmap, width, height);
    }

    public void chooseAreaFromRatio34(float ratio) {
        // Only ratios in [0, 0.25], both ends included, reach the core. Values such as 0.3 or -0.1
        // are ignored without an error or a return value.
        if (!(ratio < 0.0F) && !(ratio > 0.25F)) {
            recorderCore.chooseAreaFromRatio34(ratio);
        }
    }

    public void setPaddingBottomInRatio34(float ratio) {
        // Same [0, 0.25] rule as chooseAreaFromRatio34.
        if (!(ratio < 0.0F) && !(ratio > 0.25F)) {
            recorderCore.setPaddingBottomInRatio34(ratio);
        }
    }

    public int setFaceMakeUp(String strResPath) {
        // Logs before the core call and records an event after it, carrying the result code.
        VELogger.i(TAG, "setFaceMakeUp: " + strResPath);
        int ret = recorderCore.setFaceMakeUp(strResPath);
        try {
            JSONObject json = new JSONObject();
            json.put("strResPath", strResPath);
            json.put("resultCode", ret);
            EventLogUtils.onEvent("vesdk_event_recorder_face_make_up",
                    json, "behavior");
        } catch (JSONException ignored) {

        }
        return ret;
    }

    public int setFaceMakeUp(String strResPath, float fLipstickIntensity, float fBlusherIntensity) {
        KeyValueJsonBuilder kv = new KeyValueJsonBuilder();
        // The statistics hold only the lipstick intensity; the event records the path and both
        // intensities.
        kv.add("iesve_verecorder_set_lipstick_and_blusher_level", fLipstickIntensity)
                .add("old", 1);
        StatisticsMonitor.monitorStatistics("iesve_verecorder_set_lipstick_and_blusher_level",
                1, kv);

        int ret = recorderCore.setFaceMakeUp(strResPath, fLipstickIntensity, fBlusherIntensity);

        try {

            JSONObject json = new JSONObject();
            json.put("strResPath", strResPath);
            json.put("fLipstickIntensity", String.valueOf(fLipstickIntensity));
            json.put("fBlusherIntensity", String.valueOf(fBlusherIntensity));
            json.put("resultCode", ret);

            EventLogUtils.onEvent("vesdk_event_recorder_face_make_up_intensity", json,
                    "behavior");
        } catch (JSONException ignored) {

        }
        return ret;
    }

    /**
     * 以OpenGL RGBA纹理的形式回调每一帧
     */
    public void setOnFrameAvailableListener(final FrameAvailableListener listener) {
        // A null listener passes null on to the extended setter. Otherwise an adapter asks for
        // OpenGL RGBA8 frames and reads shouldFrameRendered each time config() is called. Width
        // and height in that config stay at their default of 0.
        setOnFrameAvailableListenerExt(listener == null ? null : new FrameAvailableListenerExt() {
            @Override
            public FrameConfig config() {
                FrameConfig frameConfig = new FrameConfig();
                frameConfig.format = VEFrame.ETEPixelFormat.TEPixFmt_OpenGL_RGBA8;
                frameConfig.shouldFrameRendered = (listener != null) && listener.shouldFrameRendered();
                return frameConfig;
            }

            @Override
            public void OnFrameAvailable(VEFrame frame) {
                // Only RGBA8 texture frames are unpacked into context, texture id, size and
                // timestamp. A null or differently formatted frame is reported as a null context
                // with id 0 and zero sizes. The fixed target value 10 is passed in both cases.
                if (listener != null) {
                    if (frame != null
                            && frame.getFormat()
                            == VEFrame.ETEPixelFormat.TEPixFmt_OpenGL_RGBA8)
                        listener.OnFrameAvailable(
                                ((VEFrame.TextureFrame) frame.getFrame()).getContext(),
                                ((VEFrame.TextureFrame) frame.getFrame()).getTexID(),
                                10, frame.getWidth(),
                                frame.getHeight(), frame.getTimeStamp());
                    else
                        listener.OnFrameAvailable((EGLContext) null, 0,
                                10, 0, 0, 0L);
                }
            }
        });
    }

    /**
     * Extended listeners receive the VEFrame itself and choose their format through config().
     */
    public void setOnFrameAvailableListenerExt(FrameAvailableListenerExt frameAvailableListener) {
        recorderCore.setOnFrameAvailableListenerExt(frameAvailableListener);
    }

    public void setEffectBgmEnable(boolean enable) {
        recorderCore.setEffectBgmEnable(enable);
    }

    public void setLargeMattingModelEnable(boolean enable) {
        recorderCore.setLargeMattingModelEnable(enable);
    }

    /**
     * The preview and record statistics getters below read straight from the core on each call.
     */
    public float getPreviewRenderFps() {
        return this.recorderCore.getPreviewRenderFps();
    }

    public int getPreviewLagCount() {
        return this.recorderCore.getPreviewLagCount();
    }

    public int getPreviewLagMaxDuration() {
        return this.recorderCore.getPreviewLagMaxDuration();
    }

    public int getPreviewLagTotalDuration() {
        return this.recorderCore.getPreviewLagTotalDuration();
    }

    public float getRecordRenderFps() {
        return this.recorderCore.getRecordRenderFps();
    }

    public float getRecordWriteFps() {
        return this.recorderCore.getRecordWriteFps();
    }

    public int getRecordStatus() {
        return this.recorderCore.getRecordStatus();
    }

    public int getRecordLagCount() {
        return this.recorderCore.getRecordLagCount();
    }

    public int getRecordLagMaxDuration() {
        return recorderCore.getRecordLagMaxDuration();
    }

    public int getRecordLagTotalDuration() {
        return this.recorderCore.getRecordLagTotalDuration();
    }

    public long getEndFrameTime() {
        return recorderCore.getEndFrameTime();
    }

    public int[] getReactRegionInViewPixel() {
        return recorderCore.getReactRegionInViewPixel();
    }

    public float getReactionWindowRotation() {
        return recorderCore.getReactionWindowRotation();
    }

    public void setSwapReactionRegion(boolean swap) {
        recorderCore.setSwapReactionRegion(swap);
    }

    public void setReactPosMarginInVideoRecordPixel(int left, int top, int right, int bottom) {
        this.recorderCore.setReactPosMarginInVideoRecordPixel(left, top, right, bottom);
    }

    public int[] getReactionPosMarginInViewPixel() {
        return recorderCore.getReactionPosMarginInViewPixel();
    }

    public int[] getReactRegionInRecordVideoPixel() {
        return recorderCore.getReactRegionInRecordVideoPixel();
    }

    public boolean setReactionMaskImagePath(String maskImagePath, boolean invert) {
        return recorderCore.setReactionMaskImagePath(maskImagePath, invert);
    }

    public void setReactionBorderParam(int borderType, int value) {
        recorderCore.setReactionBorderParam(borderType, value);
    }

    public void setRenderCacheString(String key, String param) {
        recorderCore.setRenderCacheString(key, param);
    }

    public void setRenderCacheTexture(String key, String value) {
        recorderCore.setRenderCacheTexture(key, value);
    }

    public CameraCapture detachCameraCapture() {
        return recorderCore.detachCameraCapture();
    }

    public void attachCameraCapture(CameraCapture cameraCapture) {
        recorderCore.attachCameraCapture(cameraCapture);
    }

    public void attachCameraSettings(VECameraSettings cameraSettings) {
        recorderCore.attachCameraSettings(cameraSettings);
    }

    public RenderView getRenderView() {
        return recorderCore.getRenderView();
    }

    public void setVideoBgSpeed(double speed) {
        recorderCore.setVideoBgSpeed(speed);
    }

    public int setReshapeResource(String resPath) {
        return recorderCore.setReshapeResource(resPath);
    }

    public int setReshapeIntensity(int index, float intensity) {
        return recorderCore.setReshapeIntensity(index, intensity);
    }

    public int setReshapeIntensityDict(Map<Integer, Float> intensityDict) {
        return recorderCore.setReshapeIntensityDict(intensityDict);
    }

    public int setReshapeParam(String resPath, Map<Integer, Float> intensityDict) {
        return recorderCore.setReshapeParam(resPath, intensityDict);
    }

    public int setMaleMakeupState(boolean state)
    {
        return recorderCore.setMaleMakeupState(state);
    }

    public void registerCherEffectParamCallback(CherEffectListener listener) {
        recorderCore.registerCherEffectParamCallback(listener);
    }

    public void recoverCherEffect(VECherEffectParam param) {
        recorderCore.recoverCherEffect(param);
    }

    public String getComposerNodePaths() {
        return recorderCore.getComposerNodePaths();
    }

    public void addSlamDetectListener(SlamDetectListener2 listener) {
        this.recorderCore.addSlamDetectListener(listener);
    }

    public void removeSlamDetectListener(SlamDetectListener2 listener) {
        this.recorderCore.removeSlamDetectListener(listener);
    }

    public void addLandMarkDetectListener(LandMarkDetectListener listener) {
        this.recorderCore.addLandMarkDetectListener(listener);
    }

    public void removeLandMarkDetectListener(LandMarkDetectListener listener) {
        this.recorderCore.removeLandMarkDetectListener(listener);
    }

    public void clearLandMarkDetectListener() {
        this.recorderCore.clearLandMarkDetectListener();
    }

    public void clearSticker() {
        this.recorderCore.clearSticker();
    }

    public void capture(int type, boolean mirror, boolean sync, IncreaseLightListener lightListener,
            ImageCaptureListener listener) {
        // This form adds no logging; the caller's listener goes straight to the core.
        recorderCore.capture(type, mirror, sync, lightListener, listener);
    }

    public void capture(final int width, final int height, int type, boolean mirror, boolean sync,
            IncreaseLightListener lightListener, final ImageCaptureListener listener) {
        // Wraps the listener to log the requested width and height and the result code under the
        // shared capture event before forwarding onResult. onImage passes through untouched, and
        // listener must be non-null.
        ImageCaptureListener wrapper = new ImageCaptureListener() {
            @Override
            public void onImage(Bitmap bitmap, VEFrame frame) {
                listener.onImage(bitmap, frame);
            }

            @Override
            public void onResult(int result, int code) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("width", width);
                    json.put("height", height);
                    json.put("tag", "capture");
                    json.put("resultCode", code);
                    EventLogUtils.onEvent(VESDK_EVENT_RECORDER_CAPTURE, json, "behavior");
                } catch (JSONException ignored) {
                }
                listener.onResult(result, code);
            }
        };
        this.recorderCore.capture(width, height, type, mirror, sync, lightListener, wrapper);
    }

    public void shotScreen(int width, int height, boolean mirror, boolean sync, ShotScreenBitmapListener listener) {
        // Only statistics are recorded for this bitmap form; no behaviour event is written.
        KeyValueJsonBuilder kv = new KeyValueJsonBuilder();
        kv.add("iesve_verecorder_take_photo_width", width)
                .add("iesve_verecorder_take_photo_height", height)
                .add("old", 1);
        StatisticsMonitor.monitorStatistics("iesve_verecorder_take_photo", 1, kv);
        recorderCore.shotScreen(width, height, mirror, sync, listener);
    }

    public void shotScreen(int width, int height, boolean mirror, ShotScreenBitmapListener bitmapListener,
            boolean sync, ShotScreenFrameListener frameListener) {
        // Bitmap-and-frame form with no logging at all.
        recorderCore.shotScreen(width, height, mirror, bitmapListener, sync, frameListener);
    }

    public void shotScreen(String path, final int width, final int height, boolean mirror, boolean sync,
            Bitmap.CompressFormat format, final ShotScreenListener listener) {
        // Writes the capture event with tag "shotScreen" before forwarding. asyncMode is fixed to
        // false and, unlike the next overload, no statistics are recorded.
        ShotScreenListener wrapper = new ShotScreenListener() {
            @Override
            public void onShotScreen(int ret) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("width", width);
                    json.put("height", height);
                    json.put("tag", "shotScreen");
                    json.put("resultCode", ret);
                    EventLogUtils.onEvent(VESDK_EVENT_RECORDER_CAPTURE, json, "behavior");
                } catch (JSONException ignored) {
                }
                listener.onShotScreen(ret);
            }
        };
        this.recorderCore.shotScreen(path, width, height, mirror, sync, format, wrapper, false);
    }

    public void shotScreen(String path, final int width, final int height, boolean mirror, boolean sync,
            Bitmap.CompressFormat format, final ShotScreenListener listener, boolean asyncMode) {
        // Records both the statistics and the capture event, and passes asyncMode through to the
        // core.
        KeyValueJsonBuilder kv = new KeyValueJsonBuilder();
        kv.add("iesve_verecorder_take_photo_width", width)
                .add("iesve_verecorder_take_photo_height", height)
                .add("old", 1);
        StatisticsMonitor.monitorStatistics("iesve_verecorder_take_photo", 1, kv);
        ShotScreenListener wrapper = new ShotScreenListener() {
            @Override
            public void onShotScreen(int ret) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("width", width);
                    json.put("height", height);
                    json.put("tag", "shotScreen");
                    json.put("resultCode", ret);
                    EventLogUtils.onEvent(VESDK_EVENT_RECORDER_CAPTURE, json, "behavior");
                } catch (JSONException ignored) {
                }
                listener.onShotScreen(ret);
            }
        };
        this.recorderCore.shotScreen(path, width, height, mirror, sync, format, wrapper, asyncMode);
    }

    /**
     * config() supplies a FrameConfig describing the wanted pixel format and render flag; the
     * adapter in setOnFrameAvailableListener fills one on every call.
     */
    public interface FrameAvailableListenerExt {
        /**
         * Mutable holder with public fields. format defaults to OpenGL RGBA8, while the other
         * fields start at 0 and false.
         */
        class FrameConfig {
            public int height;
            public boolean shouldFrameRendered;
            public int width;
            public VEFrame.ETEPixelFormat format = VEFrame.ETEPixelFormat.TEPixFmt_OpenGL_RGBA8;
        }

        FrameConfig config();

        void OnFrameAvailable(VEFrame frame) throws JSONException;
    }

    /**
     * Texture callback fed through the adapter in setOnFrameAvailableListener. shouldFrameRendered
     * is read whenever that adapter builds a config.
     */
    public interface FrameAvailableListener {
        void OnFrameAvailable(EGLContext eglContext, int texId,
                int texTarget, int texWidth, int texHeight, long timestamp);

        boolean shouldFrameRendered();
    }

    public interface ShotScreenListener {
        void onShotScreen(int ret);
    }

    public interface ShotScreenBitmapListener {

        /**
         * 抓屏回调接口
         *
         * @param bitmap Bitmap
         * @param ret    int 抓屏返回值
         */
        void onShotScreen(Bitmap bitmap, int ret);
    }

    public interface ShotScreenFrameListener {

        /**
         * 抓屏回调接口
         *
         * @param frame VEFrame
         * @param ret   int 抓屏返回值
         */
        void onShotScreen(VEFrame frame, int ret);
    }

    /**
     * In the sized capture form, onResult receives the same code that the wrapper logs as
     * resultCode.
     */
    public interface ImageCaptureListener {
        void onImage(Bitmap bitmap, VEFrame frame);

        void onResult(int result, int code);
    }

    public interface IncreaseLightListener {
        void increaseLight();
    }

    public interface CaptureResultListener {
        void onResult(int index, int code);
    }

    public interface RenderFrameListener {
        void onResult(Bitmap bitmap);

        void onState(int ret);
    }

    public interface PictureResultListener {
        void onResult(int width, int height, int rotate);
    }

    public enum VERotation {
        Rotation_0,
        Rotation_90,
        Rotation_180,
        Rotation_270
    }

    public interface CameraZoomListener {
        boolean enableSmooth();

        void onChange(int result, float zoom, boolean zoomSupport);

        void onZoomSupport(int ret, boolean isZoomSupport, boolean isSmoothZoom, float maxZoomRatio, List<Integer> zoomRatios);
    }

    public interface SatZoomListener {
        void onChange(int result, float zoom);
    }

    public interface ShaderZoomListener {
        void getShaderStep(float step);
    }

    public interface HandDetectListener {
        void onResult(int[] handInfo);
    }

    public interface SmartBeautyListener {

        /**
         * @param beautyFaceInfo 美颜的回调
         */
        void onResult(SmartBeautyFaceInfo beautyFaceInfo);
    }

    public interface SlamDetectListener2 {
        void onSlam(boolean isSlam);
    }

    public interface SceneDetectListener {

        /**
         * @param sceneDetectInfo 场景识别回调函数
         */
        void onResult(SceneDetectInfo sceneDetectInfo);
    }


    public interface EffectAlgorithmListener {

        void onResult(SparseArray<Long> paramsResult,
                float compareWithLastTs);
    }


    public interface SkeletonDetectListener {

        /**
         * @param skeletonDetectInfo 骨骼检测
         */
        void onResult(SkeletonInfo2 skeletonDetectInfo);
    }

    public interface FaceInfoListener {

        /**
         * 人脸检测回调函数
         *
         * @param faceAttributeResult 是人脸属性的计算结果
         * @param faceDetectResult    是人脸检测获取的结果
         */
        void onResult(
                FaceAttributeResult faceAttributeResult,
                FaceDetectResult faceDetectResult);
    }

    public interface CherEffectListener {
        void onCherEffect(String[] key, double[] value, boolean[] modify);
    }

    public interface TextLayoutCallback {

        /**
         * 布局字符串回调接口
         *
         * @param result          布局结果
         * @param positionInScene dynamicText信息
         * @return 布局结果
         */
        BefTextLayoutResult onBefTextLayoutResult(String result,
                BefTextLayout positionInScene);
    }

    /**
     * Serves both slamGetTextLimitCount and slamGetTextParagraphContent.
     */
    public interface SlamTextCallback {

        /**
         *  得到当前字符串以及下一个字符串
         * @param contentResult
         */
        void onContentResult(String[] contentResult);

        /**
         *  得到字符串个数
         * @param limitCountResult
         */
        void onLimitCountResult(int limitCountResult);
    }

    /**
     * Registered through setPreviewRadioListener and passed to the core unchanged.
     */
    public interface PreviewRadioListener {
        void onInfo(VEPreviewRadio ratio, int duration);
    }


}
