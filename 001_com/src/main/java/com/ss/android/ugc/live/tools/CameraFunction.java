/*
 * Adapts the short-video tools to the app's IShortVideoFunction contract: each override forwards
 * to a tools singleton, a persisted Properties value, the dependency graph or an Activity launch.
 * Most entry points first call ensureContextInitialize or ensureContextAndResource, which fill the
 * shortVideoGraph field lazily and report SDK versions, so every method that reads shortVideoGraph
 * must run one of them first. Launch methods build a WorkModel rooted in a fresh draft directory
 * and pass it as an Intent extra. Heavier work runs in RxJava chains: it does setup or file work
 * on the io scheduler and hands results back to the main thread, where Activities are started. The
 * cleanup tasks remove recorded leftover files and draft directories that no stored draft of the
 * current user still references.
 */
package com.ss.android.ugc.live.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.bytedance.common.utility.Lists;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.router.SmartRouter;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.medialib.camera.e;
import com.ss.android.medialib.camera.j;
import com.ss.android.medialib.coexist.FFMpegManager;
import com.ss.android.medialib.coexist.VideoSdkCore;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.effectmanager.EffectManager;
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.listener.IIsTagNeedUpdatedListener;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;
import com.ss.android.ugc.effectmanager.effect.model.EffectPanelModel;
import com.ss.android.ugc.live.shortvideo.CameraFirstFrameMonitor;
import com.ss.android.ugc.live.shortvideo.bridge.provide.IDraftService;
import com.ss.android.ugc.live.shortvideo.bridge.provide.IShortVideoFunction;
import com.ss.android.ugc.live.shortvideo.bridge.provide.IShortVideoPublishService;
import com.ss.android.ugc.live.shortvideo.bridge.provide.IUidClearUploadVideoService;
import com.ss.android.ugc.live.shortvideo.bridge.provide.IVideoUploadService;
import com.ss.android.ugc.live.shortvideo.bridge.provide.IWaterMarkListener;
import com.ss.android.ugc.live.shortvideo.bridge.provide.IWaterMarkRateOfProgressListener;
import com.ss.android.ugc.live.shortvideo.bridge.provide.OnDownloadListener;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.dagger.ShortVideoResourceLoader;
import com.ss.android.ugc.live.shortvideo.draft.NewDraftDbHelper;
import com.ss.android.ugc.live.shortvideo.draft.SerializableUtil;
import com.ss.android.ugc.live.shortvideo.effect.FilterEffectProvider;
import com.ss.android.ugc.live.shortvideo.filter.FilterManager;
import com.ss.android.ugc.live.shortvideo.flowmemory.model.TimeAlbumConstants;
import com.ss.android.ugc.live.shortvideo.ksong.activity.KSongMusicActivity;
import com.ss.android.ugc.live.shortvideo.manager.DraftManager;
import com.ss.android.ugc.live.shortvideo.manager.MusicPlayManager;
import com.ss.android.ugc.live.shortvideo.manager.ShortVideoEffectManager;
import com.ss.android.ugc.live.shortvideo.manager.UmengDottedValueManager;
import com.ss.android.ugc.live.shortvideo.model.DraftDynamicExtra;
import com.ss.android.ugc.live.shortvideo.model.FlowMemoryModel;
import com.ss.android.ugc.live.shortvideo.model.Music;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.plugin.CusFetchEffectChannelListener;
import com.ss.android.ugc.live.shortvideo.provider.ToolFileIniter;
import com.ss.android.ugc.live.shortvideo.sp.Properties;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.MakeVideoPathUtil;
import com.ss.android.ugc.live.shortvideo.util.ProduceDurationManager;
import com.ss.android.ugc.live.shortvideo.util.SourceCopyState;
import com.ss.android.ugc.live.shortvideo.util.ToolFileUtil;
import com.ss.android.ugc.live.shortvideo.util.ToolsSourceProvider;
import com.ss.android.ugc.live.shortvideo.ve.ui.NewKaraokeActivity;
import com.ss.android.ugc.live.tools.album.ui.CameraCutActivity;
import com.ss.android.ugc.live.tools.flowmemory.generate.TimeAlbumBuildImpl;
import com.ss.android.ugc.live.tools.flowmemory.ui.FlowMemoryMainActivity;
import com.ss.android.ugc.live.tools.graph.ShortVideoComponent;
import com.ss.android.ugc.live.tools.publish.AuthKeyFetcher;
import com.ss.android.ugc.live.tools.publish.PublishManager;
import com.ss.android.ugc.live.tools.publish.PublishSynthesizer;
import com.ss.android.ugc.live.tools.share.ShortVideoProcessShareActivity;
import com.ss.android.ugc.live.tools.utils.CacheManager;
import com.ss.android.ugc.live.tools.utils.StorageFileUtils;
import com.ss.android.ugc.live.tools.utils.VesdkLogger;
import com.ss.android.ugc.live.tools.utils.VideoSynthesizer;
import com.ss.android.ugc.live.tools.window.ChatRecorderActivity;
import com.ss.android.ugc.live.tools.window.RecorderActivity;
import com.ss.android.vesdk.VEEditor;
import com.ss.android.vesdk.VEException;
import com.ss.android.vesdk.VEListener;
import com.ss.android.vesdk.VEVideoEncodeSettings;
import com.ss.android.vesdk.ag;
import com.ss.android.vesdk.ak;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds no state beyond two lazily filled fields, so the same instance can serve repeated calls;
 * most public methods are thin forwards, and the few with their own logic are noted where they
 * occur.
 */
public class CameraFunction implements IShortVideoFunction {
    /**
     * Created on first use by getWritableDatabase and reused afterwards; deleteLeftDraft is its
     * only reader here.
     */
    private NewDraftDbHelper newDraftDbHelper;
    /**
     * Null until ensureContextInitialize runs; getVideoUploadService, the watermark and clip
     * methods and startVideoRecordActivity dereference it only after calling an ensure method.
     */
    private ShortVideoComponent shortVideoGraph;

    @Override
    public void fetchUploadAuthKey() {
        AuthKeyFetcher.fetchAuthKey();
    }

    @Override
    public IDraftService getIDraftService() {
        // Runs the graph and version setup before handing out the draft singleton.
        ensureContextInitialize();
        return DraftManager.getInstance();
    }

    @Override
    public void onSettingEnd() {
    }

    @Override
    public IShortVideoPublishService getPublishService() {
        // Initializes first so the publish singleton is reached only after the plugin preload and
        // the version report.
        ensureContextInitialize();
        return PublishManager.getInstance();
    }

    @Override
    public boolean isSynthOngoing() {
        // Uses the heavier ensure variant, so the resource loader instance is also obtained before
        // the synthesis flag is read.
        ensureContextAndResource();
        return PublishSynthesizer.isSynthOngoing();
    }

    @Override
    public boolean isVideoRecordActivityFirstResume() {
        return RecorderActivity.isIsFirstResume();
    }

    @Override
    public void startProduce() {
        ProduceDurationManager.getInstance().startProduce();
    }

    @Override
    public void clearCameraCacheFile() {
        ensureContextAndResource();
        CacheManager.INSTANCE.clearCacheFile();
    }

    @Override
    public EffectManager getEffectMananger() {
        ensureContextInitialize();
        // Returns whatever the effect manager singleton holds, which may be null;
        // fetchMvNewMessage checks for that case.
        return ShortVideoEffectManager.inst().getEffectManager();
    }

    @Override
    public String getEffectSDKDir() {
        ensureContextInitialize();
        return ShortVideoEffectManager.inst().getEffectDir().getAbsolutePath();
    }

    @Override
    public String getEffectsdkVersion() {
        ensureContextInitialize();
        return ShortVideoEffectManager.inst().getEffectSdkVersion();
    }

    @Override
    public boolean getFlowMemoryEnable() {
        return Properties.ENABLE_FLOW_MEMORY.getValue();
    }

    @Override
    public long getFlowMemoryLastGuideTime() {
        return Properties.FLOW_MEMORY_POP_LAST_TIME.getValue();
    }

    @Override
    public boolean getFlowMemoryUsed() {
        return Properties.HAS_ENTER_FLOW_MEMORY.getValue();
    }

    @Override
    public IVideoUploadService getVideoUploadService() {
        ensureContextAndResource();
        // Needs shortVideoGraph set, which the preceding ensure call guarantees.
        return shortVideoGraph.getVideoUploadService();
    }

    @Override
    public boolean isPreUploadEnabled() {
        return Properties.ENABLE_PREUPLOAD.getValue();
    }

    @Override
    public Observable<Integer> loadShortVideoCommonRes() {
        ensureContextInitialize();
        // The returned Observable is the same preload stream that startKaraokActivity subscribes
        // to.
        return SourceCopyState.inst().preLoadRes();
    }

    @Override
    public void setProductStrategy(int style) {
        ensureContextAndResource();
        // Only three style codes change the product setting: 273 passes 1, 546 passes 0 and 819
        // passes 2 to VideoSdkCore.setProduct; any other value leaves it as it was.
        switch (style) {
            case 273:
                VideoSdkCore.setProduct(1);
                break;
            case 546:
                VideoSdkCore.setProduct(0);
                break;
            case 819:
                VideoSdkCore.setProduct(2);
                break;
            default:
                break;
        }
    }

    @Override
    public void transCloudControlCommand(JSONObject jsonObject) {
        // The cloud-config flag is set before init here, and the asset-manager flag after it; the
        // command is then passed as jsonObject's string form, so jsonObject must not be null.
        ag.setCloudConfigEnable(ToolsSourceProvider.enableVESdkCloudConfig());
        ag.init(EnvUtils.context(), ShortVideoConfig.sDir);
        ag.setAssetManagerEnable(ToolsSourceProvider.enableLoadModelFromAssets());
        ag.transfCloudControlCommand(EnvUtils.context(), jsonObject.toString());
    }

    @Override
    public void startVideoDraftActivity(Context context, Bundle bundle) {
        ensureContextAndResource();
        // Casts context to Activity for startActivityForResult, so a non-Activity context throws
        // ClassCastException; the result comes back under request code 1004.
        Intent intent = SmartRouter.buildRoute(context, "//camera/videoDraft")
                .withParam(bundle)
                .buildIntent();

        ((Activity) context).startActivityForResult(intent, 1004);
    }

    @Override
    public void startVideoShareActivity(Context context, Bundle bundle) {
        ensureContextAndResource();
        // Clears the recorded page list before the share screen opens.
        UmengDottedValueManager.inst().clearPageList();
        Intent intent = new Intent(context, ShortVideoProcessShareActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void startFlowMemoryAggregationActivity(Activity activity, Bundle bundle) {
        ensureContextAndResource();
        Intent intent = new Intent(activity, FlowMemoryMainActivity.class);
        WorkModel model = new WorkModel();
        // Makes a unique work root from the draft directory, the current time in milliseconds and
        // a random name, so two launches within one millisecond still get separate directories.
        String ROOT_DIR = ToolFileIniter.draftDir() + System.currentTimeMillis() + "_"
            + ToolFileUtil.getRandomPathName();
        ToolFileUtil.ensureDirExists(ROOT_DIR);
        model.setWorkRoot(ROOT_DIR);
        model.setOutPutVideoFilePath(model.getWorkRoot() + "output.mp4");
        model.setMusicVolume(100);
        model.setWaveVolume(100);
        model.setPublishFrom(4104);
        // Bundle.getString yields null and getInt yields 0 when the key is missing, so both fields
        // are set even for an empty bundle.
        model.setMicoInfo(bundle.getString("com.ss.android.ugc.live.intent.extra.MICO_INFO"));
        model.setMicoSource(bundle.getInt("com.ss.android.ugc.live.intent.extra.MICO_SOURCE"));
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", model);
        activity.startActivity(intent);
    }

    @Override
    public void startKaraokActivity(Context context, String sliceVideo, String audio) {
        ensureContextAndResource();
        // Opens the karaoke music screen only when the preload stream emits 2; other emitted
        // values are ignored and errors go to NoOpToolsConsumerP.
        SourceCopyState.inst().preLoadRes().subscribe(r -> {
            if (r.equals(2)) {
                KSongMusicActivity.startActivity(context, sliceVideo, audio);
            }

        }, NoOpToolsConsumerP.INSTANCE);

    }

    @Override
    public void endProduce() {
        ProduceDurationManager.getInstance().endProduce();
    }

    @Override
    public void initToolsPluginInMiniApp() {
        // Has no work of its own beyond the ensure call, so it only primes the graph, the version
        // report and the resource loader.
        ensureContextAndResource();
    }

    @Override
    public void setFlowMemoryEnable(boolean enable) {
        Properties.ENABLE_FLOW_MEMORY.setValue(enable);
    }

    @Override
    public void setFlowMemoryLastGuideTime(long flowMemoryLastGuideTime) {
        Properties.FLOW_MEMORY_POP_LAST_TIME.setValue(flowMemoryLastGuideTime);
    }

    @Override
    public void setFlowMemoryUsed(boolean flowMemoryUsed) {
        Properties.HAS_ENTER_FLOW_MEMORY.setValue(flowMemoryUsed);
    }

    @Override
    public void setPreUploadEnabled(boolean enable) {
        Properties.ENABLE_PREUPLOAD.setValue(enable);
    }

    @Override
    public IUidClearUploadVideoService startUidClearUploadService(Pair<Long, Long> pair) {
        ensureContextInitialize();
        // Starts recovering the upload items for the given pair, then returns the same
        // PublishManager singleton as the service handle.
        PublishManager.getInstance().vcdTryRecoverUploadItems(pair);
        return PublishManager.getInstance();
    }

    @Override
    public String getEffectAARVersion() {
        return "";
    }

    @Override
    public void monitorCameraStageCostTime(String stage) {
        // Unlike the start-time method, this one skips the ensure call and goes straight to the
        // monitor.
        CameraFirstFrameMonitor.INSTANCE.monitorStageCostTime(stage);
    }

    @Override
    public void monitorCameraStageStartTime(String stage) {
        ensureContextInitialize();
        // "stage_begin" starts the overall clock; any other name starts that single stage, to be
        // closed later by monitorCameraStageCostTime with the same name.
        if (TextUtils.equals(stage, "stage_begin")) {
            CameraFirstFrameMonitor.INSTANCE.recordStartTime();
        } else {
            CameraFirstFrameMonitor.INSTANCE.recordStageStartTime(stage);
        }

    }

    @Override
    public void startEnterRecord(String source) {
    }


    @Override
    public void preloadCameraRes(Context context) {
        ensureContextAndResource();
        // Single.just only serves to move the filter loading onto the main thread; the boolean
        // itself is unused.
        Single.just(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The remote filters load first; an exception in the second step is swallowed
                    // so it cannot reach the error consumer.
                    FilterManager.inst().loadRemoteFilter(true);
                    try {
                        FilterEffectProvider.inst().loadRemoteEffectFilter(true);
                    } catch (Exception ignored) {

                    }
                }, NoOpToolsConsumerC.INSTANCE);

    }

    @Override
    public boolean checkCameraPermission() {
        ensureContextAndResource();
        j cameraManager = j.getInstance();
        // Builds the config from the camera type and hardware level of the same A/B setting value,
        // then initializes the instance before the close and open calls below.
        com.ss.android.medialib.camera.f config = new com.ss.android.medialib.camera.f(EnvUtils.context(),
                ShortVideoSettingKeys.CAMERA_AB_SETTING_KEY.getValue().getCameraType());
        config.mCameraHardwareSupportLevel = ShortVideoSettingKeys.CAMERA_AB_SETTING_KEY.getValue().getCameraHWLevel();
        j.getInstance().init(config);
        try {
            // A close that throws is ignored so the open below still runs.
            cameraManager.close();
        } catch (Exception ignored) {

        }
        // The method's return value is exactly what open returns; the callback only closes again
        // on success and does nothing on failure.
        return cameraManager.open(new e() {
            @Override
            public void onOpenSuccess(int i) {
                try {
                    cameraManager.close();
                } catch (Exception ex) {

                }
            }

            @Override
            public void onOpenFail(int i1, int i2, String s) {

            }
        });
    }

    private void deleteVideoTask() {
        // 删除 NEED_DELETE_VIDEO_FILE 中记录的文件，删除成功的从记录中移除
        try {
            // The property holds paths joined by ";", each followed by a separator, in the same
            // format this method writes back.
            String guideFiles = Properties.NEED_DELETE_VIDEO_FILE.getValue();
            if (!TextUtils.isEmpty(guideFiles)) {
                // Copied into an ArrayList because Arrays.asList is fixed-size and removeAll needs
                // a modifiable list.
                List<String> fileList = new ArrayList<>(Arrays.asList(guideFiles.split(";")));
                List<String> deletedFiles = new ArrayList<>();
                for (String file : fileList) {
                    if (!TextUtils.isEmpty(file)) {
                        File delFile = new File(file);
                        // A path that no longer exists counts as done and is dropped from the
                        // record.
                        if (!delFile.exists()) {
                            deletedFiles.add(file);
                            continue;
                        }

                        if (delFile.isFile()) {
                            if (delFile.delete()) {
                                deletedFiles.add(file);
                            }
                        } else if (delFile.isDirectory()) {
                            if (ToolFileUtil.deleteDirectory(file)) {
                                deletedFiles.add(file);
                            }
                        }
                    }
                }
                // Keeps only the paths that could not be deleted, and empty entries. For
                // "a.mp4;;b" where a.mp4 is deleted and b fails, the list ["a.mp4", "", "b"]
                // becomes ["", "b"] and is stored as ";b;". removeAll drops every copy of a
                // deleted path, duplicates included.
                fileList.removeAll(deletedFiles);
                StringBuilder stringBuilder = new StringBuilder();
                for (String fileName : fileList) {
                    stringBuilder.append(fileName).append(";");
                }

                // Rewrites the record even when nothing remains, leaving an empty string.
                Properties.NEED_DELETE_VIDEO_FILE.setValue(stringBuilder.toString());
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void deleteLeftDraft() {

        // The lambda never emits, so the empty onNext and onError handlers below only receive an
        // error if one is thrown; the work is in the side effects on the io thread.
        Observable.create(emitter -> {
                    File[] fileList = new File(ToolFileIniter.draftDir()).listFiles();
                    // A missing or empty draft directory ends the task before the database is
                    // opened.
                    if (fileList == null || fileList.length == 0) {
                        return;
                    }
                    List<File> list = Arrays.asList(fileList);
                    SQLiteDatabase database = null;
                    List<String> allDraftDirs = new ArrayList<>();
                    // getWritableDatabase returns null when opening fails.
                    database = getWritableDatabase();
                    StringBuilder queryBuilder = (new StringBuilder()).append("SELECT * FROM ");
                    // Selects the current user's drafts, newest id first; the user id is read
                    // again from the service for each row below.
                    String queryDraftsAfterAnnual = queryBuilder.append("new_table_video_draft").append(" WHERE ").append("user_id").append(" = ").append(EnvUtils.liveStreamService().getCurUserId()).append(" ORDER BY ").append("id").append(" DESC").toString();
                    Cursor cursor = null;

                    try {
                        // A failed query leaves cursor null, which skips collection, so
                        // allDraftDirs stays empty.
                        cursor = database.rawQuery(queryDraftsAfterAnnual, (String[]) null);
                    } catch (Exception ignored) {
                    }

                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            long user_id = cursor.getLong(cursor.getColumnIndex("user_id"));
                            // Rechecks each row's user_id against the current user, so only that
                            // user's drafts add work roots.
                            if (user_id == EnvUtils.liveStreamService().getCurUserId()) {
                                // Deserializes the stored draft blob; rows whose blob does not
                                // yield a DraftDynamicExtra add nothing.
                                byte[] blob = cursor.getBlob(cursor.getColumnIndex("common_draft_model"));
                                DraftDynamicExtra model = (DraftDynamicExtra) SerializableUtil.bytesToObject(blob);
                                if (model != null) {
                                    String workRoot = model.getWorkRoot();
                                    allDraftDirs.add(workRoot);
                                }
                            }
                        }
                        cursor.close();
                    }

                    // Closes the database before the deletion loop, which needs only the collected
                    // paths.
                    if (database != null && database.isOpen()) {
                        database.close();
                    }

                    for (File item : list) {
                        // Work roots are compared with a trailing "/", so an entry survives only
                        // when its absolute path plus "/" equals a stored work root exactly.
                        String itemPath = item.getAbsolutePath() + "/";
                        // Any draft directory not claimed by the current user's drafts is deleted,
                        // and with no drafts found every entry is deleted.
                        if (!allDraftDirs.contains(itemPath)) {
                            ToolFileUtil.deleteDirectory(item.getAbsolutePath());
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(voidValue -> {

                }, error -> {

                });

    }

    @Override
    public List<String> getFlowMemoryCoverList() {
        // Returns null while an album is being generated, so callers cannot tell that case from a
        // null album list.
        if (TimeAlbumConstants.INSTANCE.isGenerating()) {
            return null;
        }

        List<FlowMemoryModel> mFlowMemoryList = new TimeAlbumBuildImpl().getTimeAlbum();
        List<String> coverList = null;
        // A null album yields null; otherwise there is one cover URI per model, in album order.
        if (mFlowMemoryList != null) {
            coverList = new ArrayList<>();
            for (FlowMemoryModel model : mFlowMemoryList) {
                coverList.add(model.getCoverUri());
            }
        }
        return coverList;
    }

    @Override
    public int genPhotoMovie(String audioPath1, String audioPath2, String imgPath, String targetVideoPath) {
        ensureContextInitialize();
        // Stays -1 unless every step up to starting synthesis completes without an exception.
        int videURIndex = -1;
        try {
            // Each input gets a random temp path before the copy, so later steps work on copies
            // and the caller's files are not opened by the media calls.
            String tempAudioPath1 = StorageFileUtils.getRandomFilePathWithSample(audioPath1);
            String tempAudioPath2 = StorageFileUtils.getRandomFilePathWithSample(audioPath2);
            String tempImagePath = StorageFileUtils.getRandomFilePathWithSample(imgPath);
            StorageFileUtils.copyFileUsingStream(new File(audioPath1), new File(tempAudioPath1));
            StorageFileUtils.copyFileUsingStream(new File(audioPath2), new File(tempAudioPath2));
            StorageFileUtils.copyFileUsingStream(new File(imgPath), new File(tempImagePath));
            String videoPath = StorageFileUtils.getRandomFilePath(".mp4");
            // Runs the same three ag calls as transCloudControlCommand, but init uses the video
            // internal directory instead of ShortVideoConfig.sDir.
            ag.setCloudConfigEnable(ToolsSourceProvider.enableVESdkCloudConfig());
            ag.init(EnvUtils.context(), StorageFileUtils.getVideoInternalDir().getAbsolutePath());
            ag.setAssetManagerEnable(ToolsSourceProvider.enableLoadModelFromAssets());
            // Element 3 of each 10-int info array is taken as that audio file's duration.
            int[] info1 = new int[10];
            ak.getAudioFileInfo(tempAudioPath1, info1);
            int duration1 = info1[3];
            int[] info2 = new int[10];
            ak.getAudioFileInfo(tempAudioPath2, info2);
            int duration2 = info2[3];
            final FFMpegManager.a_2 params = new FFMpegManager.a_2();
            // The same temp image is passed twice as the two input frames.
            params.inputImages = new String[]{tempImagePath, tempImagePath};
            params.resolution = new int[]{720, 1280};
            params.outputVideo = videoPath;
            params.outputAudio = null;
            // The interval is the summed duration divided by 1000 with integer division, while
            // maxDurationInMs keeps the full sum; for 3500 and 4200 that gives interval 7 and
            // maxDurationInMs 7700.
            params.interval = (duration1 + duration2) / 1000;
            params.maxDurationInMs = duration1 + duration2;
            params.scaleType = 1;
            // A failure in photo2Mp4 is swallowed, and synthesis is still attempted on videoPath.
            try {
                FFMpegManager.getInstance().photo2Mp4(params);
            } catch (Exception ignored) {
            }
            String genVideoFilePath = StorageFileUtils.getRandomFilePath(".mp4");
            // Synthesis writes to a second random mp4; only onCompileDone copies it to
            // targetVideoPath and deletes the intermediate, and the progress and error callbacks
            // do nothing.
            VideoSynthesizer.synth(tempAudioPath1, tempAudioPath2, duration1, duration2, videoPath,
                    genVideoFilePath, StorageFileUtils.getVideoInternalDir().getAbsolutePath(), new VEListener.k() {
                        @Override
                        public void onCompileDone() {
                            try {
                                StorageFileUtils.copyFileUsingStream(new File(genVideoFilePath), new File(targetVideoPath));
                                StorageFileUtils.deleteFile(new File(genVideoFilePath));
                            } catch (IOException ignored) {
                            }

                        }

                        @Override
                        public void onCompileProgress(float v) {

                        }

                        @Override
                        public void onCompileError(int i, int i1, float v, String s) {

                        }
                    });
            // 0 is set as soon as synth returns, without waiting for the onCompileDone copy.
            videURIndex = 0;

        } catch (Exception ignored) {
        }
        return videURIndex;
    }

    @Override
    public void startCameraCutActivity(Activity activity, Bundle bundle, String importedFilePath, int requestCode) {
        ensureContextAndResource();
        Intent intent = new Intent(activity, CameraCutActivity.class);
        WorkModel model = new WorkModel();
        // Same work-root scheme as the other launch methods; the caller's request code is passed
        // to startActivityForResult.
        String ROOT_DIR = ToolFileIniter.draftDir() + System.currentTimeMillis() + "_"
                + ToolFileUtil.getRandomPathName();
        ToolFileUtil.ensureDirExists(ROOT_DIR);
        model.setWorkRoot(ROOT_DIR);
        model.setVideoImportPath(importedFilePath);
        model.setOutPutVideoFilePath(model.getWorkRoot() + "output.mp4");
        model.setMusicVolume(100);
        model.setWaveVolume(100);
        // Unlike the Context overload below, this variant always uses publish source 1092 and
        // leaves the cut mode unchanged.
        model.setPublishFrom(1092);
        model.setMicoInfo(bundle.getString("com.ss.android.ugc.live.intent.extra.MICO_INFO"));
        model.setMicoSource(bundle.getInt("com.ss.android.ugc.live.intent.extra.MICO_SOURCE"));
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", model);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void chooseIesOnlineMusic(Activity activity, String userId, String userAge, String userGender, OnDownloadListener downloadListener) {
        ensureContextAndResource();
        MusicPlayManager.chooseIesOnlineMusic(activity, userId, userAge, userGender, downloadListener);
    }

    @Override
    public void startKaraokRecordActivity(Context context, String musicId, String music, String audioPath, String videoPath) {
        ensureContextAndResource();
        // A non-empty musicId takes priority; otherwise music is parsed as JSON into a Music, and
        // if both are empty nothing starts.
        if (!TextUtils.isEmpty(musicId)) {
            NewKaraokeActivity.startActivity(musicId, audioPath, videoPath, context);
        } else if (!TextUtils.isEmpty(music)) {
            NewKaraokeActivity.startActivity(JSON.parseObject(music, Music.class), audioPath, videoPath, context);
        }
    }

    @Override
    public void startCameraCutActivity(Context context, Bundle bundle, String importedFilePath) {
        ensureContextAndResource();
        Intent intent = new Intent(context, CameraCutActivity.class);
        WorkModel model = new WorkModel();
        String ROOT_DIR = ToolFileIniter.draftDir() + System.currentTimeMillis() + "_"
                + ToolFileUtil.getRandomPathName();
        ToolFileUtil.ensureDirExists(ROOT_DIR);
        // Defaults to "" so the comparison below works when the key is absent.
        final String fromSource = bundle.getString("publish_from", "");
        model.setWorkRoot(ROOT_DIR);
        model.setVideoImportPath(importedFilePath);
        model.setOutPutVideoFilePath(model.getWorkRoot() + "output.mp4");
        model.setMusicVolume(100);
        model.setWaveVolume(100);
        // 判断来源
        final int publishSource = TextUtils.equals(fromSource, "review_page") ? 4105 : 1092;
        // "review_page" selects 4105, and any other value, including a missing one, selects 1092.
        model.setPublishFrom(publishSource);
        model.setMicoInfo(bundle.getString("com.ss.android.ugc.live.intent.extra.MICO_INFO"));
        model.setMicoSource(bundle.getInt("com.ss.android.ugc.live.intent.extra.MICO_SOURCE"));
        // Builds a fresh Intent for the same Activity, which replaces the one made above.
        intent = new Intent(context, CameraCutActivity.class);
        // Stores cut mode 333 in the shared ShortVideoConfig before the screen opens.
        ShortVideoConfig.setCutMode(333);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", model);
        context.startActivity(intent);
    }

    @Override
    public void startVideoRecordActivity(Context context, Long maxRecordingTime, Bundle bundle) {
        // Each record and monitor pair brackets one stage, timing the ensure call and then the
        // auth key fetch.
        CameraFirstFrameMonitor.INSTANCE.recordStageStartTime("stage_ensure_res");
        ensureContextAndResource();
        CameraFirstFrameMonitor.INSTANCE.monitorStageCostTime("stage_ensure_res");
        CameraFirstFrameMonitor.INSTANCE.recordStageStartTime("stage_fetch_authkey");
        AuthKeyFetcher.fetchAuthKey();
        CameraFirstFrameMonitor.INSTANCE.monitorStageCostTime("stage_fetch_authkey");
        // Resets the action id and logs the start-publish event with it; shortVideoGraph is usable
        // here only because ensureContextAndResource ran above.
        long actionId = MakeVideoPathUtil.getInstance().resetActionId();
        shortVideoGraph.getLogService()
                .onAppLogEvent(context, "umeng", "log_start_publish", "gan", 0L, actionId, null);
        // A null maxRecordingTime keeps the existing limit.
        if (maxRecordingTime != null) {
            setMaxRecordingTime(maxRecordingTime);
        }
        UmengDottedValueManager.inst().clearPageList();
        // A non-empty co-video path selects the duet branch, which splits the video before
        // recording; otherwise the else branch only prepares the SDK and opens the recorder.
        String coVideoPath = bundle.getString("com.ss.android.ugc.live.intent.extra.CO_VIDEO_PATH");
        if (!TextUtils.isEmpty(coVideoPath)) {
            // Files without an ".mp4" suffix are renamed on disk and the local path is updated to
            // match, so the editor below reads the renamed file.
            if (!coVideoPath.endsWith(".mp4")) {
                EnvUtils.fileOperation().renameFile(coVideoPath, coVideoPath + ".mp4");
                coVideoPath = coVideoPath + ".mp4";
            }
            // Casts context to Activity for the loading dialog; every path that ends the chain
            // below hides it again.
            EnvUtils.progressDialogHelper()
                    .showLoadingDialog((Activity) context, context.getResources().getString(R.string.duet_split_loading));
            String ROOT_DIR = ToolFileIniter.draftDir() + System.currentTimeMillis() + "_"
                    + ToolFileUtil.getRandomPathName();
            ToolFileUtil.ensureDirExists(ROOT_DIR);
            // The split outputs live in the fresh work root, and their paths are passed to the
            // recorder on success.
            String splitAudioPath = ROOT_DIR + "split_audio.wav";
            String splitVideoPath = ROOT_DIR + "split_audio.mp4";
            String inputVideoPath = coVideoPath;
            // 拆分合拍视频的音频和视频
            Observable.<Integer>create(emitter -> {
                // Runs on the io thread; the editor is created and initialized with the single
                // duet video and no audio tracks.
                VEEditor editor = new VEEditor(ROOT_DIR);
                editor.init(new String[]{inputVideoPath}, new String[0], null, VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_ORIGINAL);
                int[] videoInfo = new int[10];
                ak.getVideoFileInfo(inputVideoPath, videoInfo);
                // With remux enabled the source size is kept; otherwise each side is halved and
                // rounded to a multiple of 16, so 1080 by 1920 becomes 544 by 960.
                int width = ShortVideoSettingKeys.ENABLE_COMPILE_REMUX.getValue() ? videoInfo[0]
                        : getBestEdge(videoInfo[0] / 2);
                int height = ShortVideoSettingKeys.ENABLE_COMPILE_REMUX.getValue() ? videoInfo[1]
                        : getBestEdge(videoInfo[1] / 2);
                // Encoder settings come from the stored setting keys; cloud config overrides them
                // only when ENABLE_CONFIG_FROM_VESDK equals 1.
                VEVideoEncodeSettings.a_2 settingsBuilder = new VEVideoEncodeSettings.a_2(3).setRotate(0)
                        .setEnableRemuxVideo(ShortVideoSettingKeys.ENABLE_COMPILE_REMUX.getValue())
                        .setVideoRes(width, height).setGopSize(ShortVideoSettingKeys.COMPILE_GOP_SIZE.getValue())
                        .setHwEnc(ShortVideoSettingKeys.COMPOSE_HARDWARE.getValue());
                if (ShortVideoSettingKeys.ENABLE_CONFIG_FROM_VESDK.getValue() == 1) {
                    settingsBuilder.overrideWithCloudConfig();
                }
                // prepare and setPageMode run before compile, which writes both the split video
                // and the split audio.
                editor.prepare();
                editor.setPageMode(-1);
                editor.compile(splitVideoPath, splitAudioPath, settingsBuilder.build(), new VEListener.k() {
                    @Override
                    public void onCompileDone() {
                        if (editor != null) {
                            editor.destroy();
                        }
                        // Compile success emits 0 then completes, which drives the doOnNext setup
                        // and the main-thread subscriber.
                        emitter.onNext(0);
                        emitter.onComplete();
                    }

                    @Override
                    public void onCompileProgress(float v) {

                    }

                    @Override
                    public void onCompileError(int ret, int ext, float v, String msg) {
                        if (editor != null) {
                            editor.destroy();
                        }
                        // A failure is reported as a VEException carrying the ext code and the
                        // message, which the error handler below unpacks.
                        emitter.onError(new VEException(ext, msg));
                        emitter.onComplete();
                    }
                });
                // Runs right after compile is requested, before the emitter necessarily fires.
                ToolsSourceProvider.ensureQingyanResouce();
            }).doOnNext(result -> {
                // Runs on the io thread after a successful split, before the main-thread
                // subscriber; it repeats the SDK setup of the non-duet branch with
                // initDownloadModel called twice.
                ToolsSourceProvider.initDownloadModel();
                ag.init(EnvUtils.context(), ShortVideoConfig.sDir);
                ag.setAssetManagerEnable(ToolsSourceProvider.enableLoadModelFromAssets());
                ag.setCloudConfigEnable(ToolsSourceProvider.enableVESdkCloudConfig());
                if (ag.needUpdateEffectModelFiles()) {
                    ag.updateEffectModelFiles();
                }
                ToolsSourceProvider.initDownloadModel();
                if (ShortVideoSettingKeys.ENABLE_CAMERA_LOG.getValue() == 1) {
                    ag.setLogLevel((byte) 15);
                    ag.registerLogger(new VesdkLogger());
                }
                if (!ToolsSourceProvider.enableLoadModelFromAssets()) {
                    ToolsSourceProvider.writeAllToolsSources();
                }
                ToolsSourceProvider.ensureQingyanResouce();
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        // Reports status 0 to the split success-rate monitor, then deletes the
                        // input video, since the split outputs replace it.
                        EnvUtils.monitorService().monitorStatusRate("hotsoon_duet_split_success_rate", 0, null);
                        EnvUtils.progressDialogHelper().hideLoadingDialog();
                        EnvUtils.fileOperation().removeFile(inputVideoPath);
                        Intent intent = new Intent(context, RecorderActivity.class);
                        // The split paths are added to the caller's bundle itself, so the caller's
                        // Bundle object is changed.
                        bundle.putString("com.ss.android.ugc.live.intent.extra.EXTRA_SPLIT_AUDIO", splitAudioPath);
                        bundle.putString("com.ss.android.ugc.live.intent.extra.EXTRA_SPLIT_VIDEO", splitVideoPath);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }, throwable -> {
                        // The dialog is hidden for every error, but only a VEException is reported
                        // with its code and description and shown as a toast; other errors end
                        // silently.
                        EnvUtils.progressDialogHelper().hideLoadingDialog();
                        if (throwable instanceof VEException) {
                            VEException veException = (VEException) throwable;
                            JSONObject errorInfo = new JSONObject();
                            errorInfo.put("errorCode", veException.getRetCd());
                            errorInfo.put("errorDesc", veException.getMsgDes());
                            EnvUtils.monitorService()
                                    .monitorStatusRate("hotsoon_duet_split_success_rate", veException.getRetCd(), errorInfo);
                            IESUIUtils.displayToast(context, "split fail");
                        }
                    });
        } else {
            // Non-duet path: SDK setup runs on the io thread, and the recorder opens on the main
            // thread only once the Single succeeds.
            Single.<Boolean>create(emitter -> {
                CameraFirstFrameMonitor.INSTANCE.recordStageStartTime("stage_init_vesdk");
                ag.init(EnvUtils.context(), ShortVideoConfig.sDir);
                ag.setCloudConfigEnable(ToolsSourceProvider.enableVESdkCloudConfig());
                ag.setAssetManagerEnable(ToolsSourceProvider.enableLoadModelFromAssets());
                ag.enableNewRecorder(true);
                // The log level depends on the channel, 15 for "local_test" and 7 otherwise; the
                // camera-log setting below can raise it to 15 in either case.
                if (TextUtils.equals(EnvUtils.logService().getChannel(), "local_test")) {
                    ag.setLogLevel((byte) 15);
                } else {
                    ag.setLogLevel((byte) 7);
                }
                if (ag.needUpdateEffectModelFiles()) {
                    ag.updateEffectModelFiles();
                }
                ToolsSourceProvider.initDownloadModel();
                if (ShortVideoSettingKeys.ENABLE_CAMERA_LOG.getValue() == 1) {
                    ag.setLogLevel((byte) 15);
                    ag.registerLogger(new VesdkLogger());
                }
                // Tool sources are written out only when models are not loaded from assets.
                if (!ToolsSourceProvider.enableLoadModelFromAssets()) {
                    ToolsSourceProvider.writeAllToolsSources();
                }
                ToolsSourceProvider.ensureQingyanResouce();
                emitter.onSuccess(true);
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        // Closes the VE SDK init stage opened inside the Single, and only on
                        // success; errors go to NoOpToolsConsumerN.
                        CameraFirstFrameMonitor.INSTANCE.monitorStageCostTime("stage_init_vesdk");
                        Intent intent = new Intent(context, RecorderActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }, NoOpToolsConsumerN.INSTANCE);
        }
    }

    @Override
    public int convertVideoToGif(String tempPngPath, String videoPath,
                                 String outputPath, int waterMarkXMargin, int waterMarkYBottomMargin, String waterMarkPath, float setpts,
                                 int fps, int gifWidth) {
        ensureContextAndResource();
        // Copies every argument into the GIF parameter object unchanged; the int result is
        // whatever video2GifSpeeup returns.
        FFMpegManager.c gifParams = new FFMpegManager.c();
        gifParams.tempPngPath = tempPngPath;
        gifParams.videoPath = videoPath;
        gifParams.outputPath = outputPath;
        gifParams.waterMarkXMargin = waterMarkXMargin;
        gifParams.waterMarkYBottomMargin = waterMarkYBottomMargin;
        gifParams.waterMarkPath = waterMarkPath;
        gifParams.setpts = setpts;
        gifParams.fps = fps;
        gifParams.gifWidth = gifWidth;
        return FFMpegManager.getInstance().video2GifSpeeup(gifParams);
    }

    @Override
    public void clipVideo(String inputVideoFile, String outputVideoFile, IWaterMarkRateOfProgressListener rateOfProgressListener) {
        ensureContextAndResource();
        // Forwards to the graph's watermark helper, which is available only after the ensure call
        // above.
        shortVideoGraph.getWaterMarkHelper().clipVideo(inputVideoFile, outputVideoFile, rateOfProgressListener);
    }

    @Override
    public void waterMarkWithDialogAsync(Activity activity, String inputVideoFile, String outputVideoFile, String logoPath, String ribbonText, IWaterMarkListener watermarkListener, String logoPosition) {
        ensureContextAndResource();
        shortVideoGraph.getWaterMarkHelper().waterMarkWithDialogAsync(activity,
                inputVideoFile,
                outputVideoFile,
                logoPath,
                ribbonText,
                watermarkListener,
                logoPosition);
    }

    @Override
    public void waterMarkWithoutDialog(Context activity,
                                       String inputVideoFile,
                                       String outputVideoFile,
                                       String logoPath,
                                       String ribbonText,
                                       boolean showRibbon,
                                       IWaterMarkRateOfProgressListener watermarkListener,
                                       String logoPosition) {
        ensureContextAndResource();
        shortVideoGraph.getWaterMarkHelper().waterMarkWithoutDialog(activity,
                inputVideoFile,
                outputVideoFile,
                logoPath,
                ribbonText,
                showRibbon,
                watermarkListener,
                logoPosition);
    }

    @Override
    public void deleteMusicTask(Context context) {
        // The ensure call runs on the main thread via subscribeOn, and the deletion step is
        // observed on the io thread, so deleteVideoTask's file work stays off the main thread.
        Observable.fromCallable(() -> {
            ensureContextInitialize();
            return null;
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .subscribe(o -> {
                    // deleteVideoTask already swallows its own exceptions; this catch is an extra
                    // guard around the call.
                    try {
                        deleteVideoTask();
                    } catch (Exception ignored) {

                    }
                }, NoOpToolsConsumerF.INSTANCE);
    }

    @Override
    public void fetchMvNewMessage(IIsTagNeedUpdatedListener isTagNeedUpdatedListener) {
        ensureContextInitialize();
        // May be null; in that case the listener below is built but no fetch starts and the
        // caller's listener is never called.
        EffectManager manager = ShortVideoEffectManager.inst().getEffectManager();
        CusFetchEffectChannelListener listener = new CusFetchEffectChannelListener() {
            @Override
            public void onSuccess(EffectChannelResponse effectChannelResponse) {
                // The caller's listener is reached only through isTagUpdated, and only when the
                // panel's tags contain "new"; a null response, a null panel or empty tags leave it
                // uncalled.
                if (effectChannelResponse != null) {
                    EffectPanelModel panelModel = effectChannelResponse.getPanelModel();
                    if (panelModel != null && !Lists.isEmpty(panelModel.getTags())) {
                        if (panelModel.getTags().contains("new")) {
                            manager.isTagUpdated(
                                    panelModel.getId(),
                                    panelModel.getTags_updated_at(),
                                    isTagNeedUpdatedListener);
                        }
                    }
                }
            }

            @Override
            public void onFail(ExceptionResult e) {
                // A failed fetch is reported as "no update needed" when a listener was given.
                if (isTagNeedUpdatedListener != null) {
                    isTagNeedUpdatedListener.onTagNeedNotUpdate();
                }
            }
        };
        if (manager != null) {
            // With a network the "mv" list is fetched remotely, passing false and report(true);
            // without one it is read from the cache with report(false).
            if (NetworkUtils.isNetworkAvailable(NetworkUtils.getAppContext())) {
                manager.fetchEffectList("mv",
                        false,
                        listener.report(true));
            } else {
                manager.fetchEffectListFromCache("mv",
                        listener.report(false));
            }
        }
    }

    private int getBestEdge(int srcEdge) {
        // Rounds to the nearest multiple of 16, with halves rounding up: 540 gives 33.75, then 34,
        // then 544; 8 gives 0.5, then 1, then 16; 0 stays 0.
        int n = (int) Math.round(srcEdge * 1.0 / 16);
        return n * 16;
    }

    @Override
    public void startChatRecordActivity(Context context, Bundle bundle) {
        ensureContextAndResource();
        // Copies the chat and topic extras into a WorkModel with a fresh work root; a missing key
        // stores null in the model.
        Intent intent = new Intent(context, ChatRecorderActivity.class);
        WorkModel workModel = new WorkModel();
        String chatTopic = bundle.getString("com.ss.android.ugc.live.intent.extra.EXTRA_JSB_TOPIC_ID");
        String chatTopicTitle = bundle.getString("com.ss.android.ugc.live.intent.extra.EXTRA_TOPIC_TITLE");
        String chatEnter = bundle.getString("com.ss.android.ugc.live.intent.extra.EXTRA_CHAT_RECORD_SOURCE");
        String aggEntrance = bundle.getString("com.ss.android.ugc.live.intent.extra.EXTRA_TOPIC_AGG_ENTRANCE");
        String videoId = bundle.getString("com.ss.android.ugc.live.intent.extra.EXTRA_JSB_TOPIC_VIDEO_ID");

        String ROOT_DIR = ToolFileIniter.draftDir() + System.currentTimeMillis() + "_"
                + ToolFileUtil.getRandomPathName();
        ToolFileUtil.ensureDirExists(ROOT_DIR);
        workModel.setWorkRoot(ROOT_DIR);
        workModel.setChatTopicId(chatTopic);
        workModel.setChatTopicTitle(chatTopicTitle);
        workModel.setChatEnterFrom(chatEnter);
        workModel.setAggEntrance(aggEntrance);
        workModel.setChatVideoId(videoId);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", workModel);
        context.startActivity(intent);
    }

    @Override
    public void startSdkLogService(Context context) {
        ensureContextAndResource();
    }

    @Override
    public void setMaxRecordingTime(long maxRecordingTime) {
        // Writes the limit to the shared ShortVideoConfig, so it applies to later recordings
        // started from any entry point.
        ensureContextInitialize();
        ShortVideoConfig.setMaxRecordingTime(maxRecordingTime);
    }

    /**
     * Returns null instead of throwing when the helper or database cannot be opened; the helper is
     * created once and reused.
     */
    private SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase db = null;
        try {
            if (newDraftDbHelper == null) {
                newDraftDbHelper = new NewDraftDbHelper(EnvUtils.context());
            }
            db = newDraftDbHelper.getWritableDatabase();
        } catch (Exception ignored) {
        }

        return db;
    }

    /**
     * Only the graph lookup is skipped after the first call; the plugin preload and the SDK
     * version report repeat on every call.
     */
    private void ensureContextInitialize() {
        if (shortVideoGraph == null) {
            shortVideoGraph = EnvUtils.graph();
        }

        GraphProvider.combinationGraph().provideIPlugin()
                .preload("com.ss.android.ugc.live.liveshortvideo_so");
        // Depends on shortVideoGraph being set just above.
        shortVideoGraph.getLiveStreamService().onGetSdkVersion(getSdkVersions());
    }

    /**
     * Builds a two-key map, one key for the VE SDK version parsed from the dependency string and
     * one for the effect SDK version.
     */
    private Map<String, String> getSdkVersions() {
        Map<String, String> dependencies = new HashMap<>();
        dependencies.put("vesdkSdkVersion", getSdkVersion("com.bytedance.ugc.framework.libs:vesdk:6.5.0.122-hotsoon"));
        dependencies.put("effectSdkVersion", ShortVideoEffectManager.getEffectSdkVersion());
        return dependencies;
    }

    private void ensureContextAndResource() {
        // give a chance to ensure context initialized
        ensureContextInitialize();
        // Also obtains the ShortVideoResourceLoader instance; the returned value is not used here.
        ShortVideoResourceLoader.inst();
    }

    /**
     * Returns the text after the last ":", so "a:b:c" gives "c" and a string without ":" is
     * returned whole.
     */
    private static String getSdkVersion(String dependency) {
        if (TextUtils.isEmpty(dependency)) {
            return "";
        }
        String[] pars = dependency.split(":");
        // split drops trailing empty strings, so an input made only of colons yields an empty
        // array and falls through to "".
        if (pars.length > 0) {
            return pars[pars.length - 1];
        }

        return "";
    }
}
