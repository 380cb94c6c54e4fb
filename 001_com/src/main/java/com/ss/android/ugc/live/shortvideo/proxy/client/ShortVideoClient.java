/*
 * Opens the short-video camera screens: record, draft, share, karaoke, karaoke record, cut, chat
 * record and memory aggregation. It works through an injected IShortVideoFunction and an IPlugin
 * checker. A caller gets a fresh request from a factory method, fills its Bundle and flags with
 * chained setters, then calls apply(activity) once. apply starts the matching enter… method at
 * that flow's first stage number. Each enter… method walks numbered stages; a stage that must wait
 * for a permission dialog, plugin check or resource load returns, and its callback calls the same
 * method again with the next stage number. Setters called after apply change nothing, and the
 * static hasGoChatRecord flag is shared across all clients.
 */
package com.ss.android.ugc.live.shortvideo.proxy.client;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.permission.PermissionRequest;
import com.ss.android.permission.callback.PermissionCallback;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.plugin.PluginType;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.camera.DraftItem;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.model.music.MusicModel;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.ToastUtils;
import com.ss.android.ugc.effectmanager.effect.listener.IIsTagNeedUpdatedListener;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.live.shortvideo.bridge.provide.IShortVideoFunction;
import com.ss.android.ugc.live.shortvideo.bridge.provide.OnDownloadListener;
import com.ss.android.ugc.live.shortvideo.proxy.BuildConfig;
import com.ss.android.ugc.live.shortvideo.proxy.ShortVideoGraph;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Most public methods here pass straight through to shortVideoFunction, while the request classes
 * and enter… methods add the staged checks in front of the calls that open screens.
 */
public class ShortVideoClient {

    /**
     * Also returned by getShortVideoFunction; the synthesis check in the enter… methods reads the
     * function through the graph's shortVideoClient instead of this field.
     */
    public IShortVideoFunction shortVideoFunction;
    private IPlugin plugin;
    /**
     * Static, so there is one value per process rather than per client;
     * ChatRecordEntranceRequest.apply resets it to false and the chat-record start sets it to
     * true, so a second emission from the resource load does not open a second chat-record screen.
     */
    public static boolean hasGoChatRecord = false;

    public IShortVideoFunction getShortVideoFunction() {
        return shortVideoFunction;
    }

    public void deleteLeftDrafts() {
        shortVideoFunction.deleteLeftDraft();
    }

    /**
     * Only asks whether the Camera plugin package is installed, with no dialog, the same check
     * stageCheckPlugin uses when usePluginDialog is false.
     */
    public boolean isShortVideoAvailable() {
        return plugin.checkPluginInstalled(PluginType.Camera.getPackageName());
    }

    public void deleteMusicTask(Context context) {
        shortVideoFunction.deleteMusicTask(context);
    }

    public void fetchMvNewMessage(IIsTagNeedUpdatedListener listener) {
        shortVideoFunction.fetchMvNewMessage(listener);
    }

    public void fetchUploadAuthKey() {
        shortVideoFunction.fetchUploadAuthKey();
    }

    public void initToolsPluginInMiniApp() {
        shortVideoFunction.initToolsPluginInMiniApp();
    }

    public boolean isRecorderActivityResumed() {
        // Returns the function's isVideoRecordActivityFirstResume value, the same one stage 0 of
        // enterVideoRecordActivity uses to turn away push entries.
        return shortVideoFunction.isVideoRecordActivityFirstResume();
    }

    public void onSettingEnd() {
        shortVideoFunction.onSettingEnd();
    }

    public void preloadCameraRes(Context context) {
        shortVideoFunction.preloadCameraRes(context);
    }

    public void setMaxRecordingTime(long time) {
        shortVideoFunction.setMaxRecordingTime(time);
    }

    public void startEnterRecord(String eventModule) {
        shortVideoFunction.startEnterRecord(eventModule);
    }

    public void startSdkLogService(Context context) {
        shortVideoFunction.startSdkLogService(context);
    }

    public void transCloudControlCommand(JSONObject jsonObject) {
        shortVideoFunction.transCloudControlCommand(jsonObject);
    }

    public int getCurDraftCount(Context context) {
        // Draft count and newest draft are read from the DraftSpHelper.inst() singleton rather
        // than from the injected function.
        return DraftSpHelper.inst().getCurDraftCount(context);
    }

    public DraftItem getNewestDraftItem(Context context) {
        return DraftSpHelper.inst().getNewestDraftItem(context);
    }

    /**
     * Injected constructor; both dependencies are dereferenced without null checks, so neither may
     * be null.
     */
    @Inject
    public ShortVideoClient(IShortVideoFunction shortVideoFunction, IPlugin plugin) {
        this.shortVideoFunction = shortVideoFunction;
        this.plugin = plugin;
    }

    private void enterKaraokActivityStageStartActivity(KaraokEntranceRequest request, Activity activity) {
        // Last step of the karaoke flow: "hashtag_id" and "source" are read from the Bundle and
        // come back null when their setters were not called; onEnterSuccess fires only after the
        // start call returns.
        shortVideoFunction.startKaraokActivity(activity, request.intentExtras.getString("hashtag_id"), request.intentExtras.getString("source"));
        if (request.callback != null) {
            request.callback.onEnterSuccess();
        }
    }

    private void enterVideoDraftActivityStageStartActivity(VideoDraftEntranceRequest request, Activity activity) {
        // Last step of the draft flow; the whole Bundle, including "draft_enter_from" when set,
        // goes to the draft screen.
        shortVideoFunction.startVideoDraftActivity(activity, request.intentExtras);
        if (request.callback != null) {
            request.callback.onEnterSuccess();
        }
    }

    private void enterVideoRecordActivityStageStartActivity(VideoRecordEntranceRequest request, Activity activity) {
        // maxRecordingTime is a boxed Long and stays null when setMaxRecordingTime was never
        // called, so the function must accept null there.
        shortVideoFunction.startVideoRecordActivity(activity, request.maxRecordingTime, request.intentExtras);
        if (request.callback != null) {
            request.callback.onEnterSuccess();
        }
    }

    private void enterVideoShareActivityStageStartActivity(VideoShareEntranceRequest request, Activity activity) {
        // Last step of the share flow; the Bundle holds whatever setExtras copied in.
        shortVideoFunction.startVideoShareActivity(activity, request.intentExtra);
        if (request.callback != null) {
            request.callback.onEnterSuccess();
        }
    }

    private void enterKaraokRecordActivityStageStartActivity(KaraokRecordEntranceRequest request, Context activity) {
        // Passes four Bundle strings; "music" holds the fastjson text written by setMusic, not a
        // Music object.
        shortVideoFunction.startKaraokRecordActivity(activity, request.intentExtras.getString("music_id"), request.intentExtras.getString("music"), request.intentExtras.getString("hashtag_id"), request.intentExtras.getString("source"));
        if (request.callback != null) {
            request.callback.onEnterSuccess();
        }
    }

    //region 开启视频草稿箱页面请求
    public VideoDraftEntranceRequest requestEnterVideoDraftActivity() {
        // A new request on each call, because a request runs its flow only once.
        return new VideoDraftEntranceRequest();
    }

    /**
     * Draft requests have no permission stage: apply enters enterVideoDraftActivity at stage 2,
     * the plugin check.
     */
    public class VideoDraftEntranceRequest extends ShortVideoEntranceRequest {

        public Bundle intentExtras = new Bundle();

        public VideoDraftEntranceRequest setSource(int source) {
            // As in every setter here, an already-applied request is returned unchanged, so the
            // write below never happens after apply.
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putInt("draft_enter_from", source);
            return this;
        }

        @Override
        public void apply(Activity activity) {
            // compareAndSet lets only the first apply start the flow, even if two threads race; a
            // later apply does nothing, or throws when the live-stream debug config is open.
            if (applied.compareAndSet(false, true)) {
                enterVideoDraftActivity(this, activity, 2);
            } else {
                if (((ShortVideoGraph) GraphProvider.graph()).liveStreamService().isDebugConfigOpen()) {
                    throw new RuntimeException("VideoRecordEntranceRequest shouldn't be applied more than once !");
                }
            }
        }
    }

    public void enterVideoDraftActivity(VideoDraftEntranceRequest request, Activity activity, int stage) {
        // Stage 2 checks the plugin, or skips the check when isCheckPlugin is false; stage 3 opens
        // the draft screen. Any other stage value falls through both blocks and does nothing.
        if (stage == 2) {
            if (request.isCheckPlugin) {
                stageCheckPlugin(request, activity, () -> {
                    enterVideoDraftActivity(request, activity, 3);
                });
                // Returning here keeps the screen from opening before the plugin check answers;
                // its callback re-enters at stage 3.
                return;
            } else {
                // Moving stage forward lets the stage-3 block below run in this same call.
                stage = 3;
            }
        }

        if (stage == 3) {
            enterVideoDraftActivityStageStartActivity(request, activity);
        }
    }
    //endregion

    //region 录制页面发布页面请求 使用流程（从第 0 步开始进入流程）： 0 推送入口检查 -> 1 检查权限 -> 2 检查插件 -> 3 拷贝资源 -> 4 启动发布服务并打开录制页面
    public VideoRecordEntranceRequest requestEnterVideoRecordActivity() {
        return new VideoRecordEntranceRequest();
    }

    public class VideoRecordEntranceRequest extends ShortVideoEntranceRequest {

        /**
         * Every setter of this request writes into this Bundle under its own key, except fromPush
         * and setMaxRecordingTime, which use fields.
         */
        public Bundle intentExtras = new Bundle();
        public Long maxRecordingTime;
        /**
         * Read only by stage 0 of enterVideoRecordActivity.
         */
        public boolean isFromPush;

        /**
         * Returns the base type ShortVideoEntranceRequest, so chaining a record-specific setter
         * after this one needs a cast.
         */
        public ShortVideoEntranceRequest enableCreateDebate(boolean debate) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putBoolean("com.ss.android.ugc.live.intent.extra.EXTRA_ENABLE_CREATE_DEBATE", debate);
            return this;
        }

        public VideoRecordEntranceRequest fromPush(boolean fromPush) {
            if (checkApplyOrThrow()) {
                return this;
            }
            this.isFromPush = fromPush;
            return this;
        }

        public VideoRecordEntranceRequest openCircleDebate(boolean debate) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putBoolean("com.ss.android.ugc.live.intent.extra.EXTRA_OPEN_CIRCLE_DEBATE", debate);
            return this;
        }

        public VideoRecordEntranceRequest setAudioTrackUrl(String audioTrackUrl) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putString("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_AUDIO_TRACK", audioTrackUrl);
            return this;
        }

        public VideoRecordEntranceRequest setCircleId(long circleId) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putLong("com.ss.android.ugc.live.intent.extra.EXTRA_CIRCLE_ID", circleId);
            return this;
        }

        public VideoRecordEntranceRequest setCircleTitle(String circleTitle) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putString("com.ss.android.ugc.live.intent.extra.EXTRA_CIRCLE_TITLE", circleTitle);
            return this;
        }

        public VideoRecordEntranceRequest setCoVideoPath(String path) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putString("com.ss.android.ugc.live.intent.extra.CO_VIDEO_PATH", path);
            return this;
        }

        public VideoRecordEntranceRequest setCooperationType(String duetType) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putString("com.ss.android.ugc.live.intent.extra.DUET_TYPE", duetType);
            return this;
        }

        public VideoRecordEntranceRequest setDuetId(long duetId) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putLong("com.ss.android.ugc.live.intent.extra.DUET_ID", duetId);
            return this;
        }

        public VideoRecordEntranceRequest setDuetVideoDuration(long duration) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putLong("com.ss.android.ugc.live.intent.extra.DUET_DURATION", duration);
            return this;
        }

        public VideoRecordEntranceRequest setEnterFrom(String enterFrom) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putString("enter_from", enterFrom);
            return this;
        }

        public VideoRecordEntranceRequest setEnterSource(int source) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putInt("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE", source);
            return this;
        }

        public VideoRecordEntranceRequest setEntranceTab(String entranceTab) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putString("entrance_tab", entranceTab);
            return this;
        }

        public VideoRecordEntranceRequest setHashTag(HashTag hashTag) {
            if (checkApplyOrThrow()) {
                return this;
            }
            // The HashTag is stored as a fastjson string, so the record screen has to parse it
            // back.
            intentExtras.putString("com.ss.android.ugc.live.intent.extra.EXTRA_HASHTAG_MODEL", JSON.toJSONString(hashTag));
            return this;
        }

        public VideoRecordEntranceRequest setHideLiveTab(boolean isHide) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putBoolean("com.ss.android.ugc.live.intent.extra.EXTRA_HIDE_LIVE_TAB", isHide);
            return this;
        }

        public VideoRecordEntranceRequest setJsbMarK(int mark) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putInt("jsb_mark", mark);
            return this;
        }

        public VideoRecordEntranceRequest setJSBMusicId(String audioTrackId) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putString("com.ss.android.ugc.live.intent.extra.EXTRA_JSB_MUSIC_ID", audioTrackId);
            return this;
        }

        public VideoRecordEntranceRequest setJSBStickerId(String stickerId) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putString("com.ss.android.ugc.live.intent.extra.EXTRA_JSB_STICKER_ID", stickerId);
            return this;
        }

        public VideoRecordEntranceRequest setJumpToMv(String mvId) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putString("com.ss.android.ugc.live.intent.extra.EXTRA_JUMP_TO_MV", mvId);
            return this;
        }

        public VideoRecordEntranceRequest setLiveEnterFrom(String liveEnterFrom) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putString("live_enter_from", liveEnterFrom);
            return this;
        }

        public VideoRecordEntranceRequest setMusicAuthor(String musicAuthor) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putString("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_AUTHOR", musicAuthor);
            return this;
        }

        public VideoRecordEntranceRequest setMicroInfo(String microInfo) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putString("com.ss.android.ugc.live.intent.extra.MICO_INFO", microInfo);
            return this;
        }

        public VideoRecordEntranceRequest setMicroSource(int microSource) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putInt("com.ss.android.ugc.live.intent.extra.MICO_SOURCE", microSource);
            return this;
        }

        public VideoRecordEntranceRequest setMusicDuration(long duration) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putLong("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_DURATION", duration);
            return this;
        }

        public VideoRecordEntranceRequest setMusicId(String musicId) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putString("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_ID", musicId);
            return this;
        }

        public VideoRecordEntranceRequest setMusicModel(MusicModel musicModel) {
            if (checkApplyOrThrow()) {
                return this;
            }
            // Stored as fastjson text like setHashTag, so the receiver parses a MusicModel back
            // out of the string.
            intentExtras.putString("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_MODEL", JSON.toJSONString(musicModel));
            return this;
        }

        public VideoRecordEntranceRequest setMusicPath(String musicPath) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putString("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_PATH", musicPath);
            return this;
        }

        public VideoRecordEntranceRequest setMusicPicture(String musicPicture) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putString("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_PIC", musicPicture);
            return this;
        }

        public VideoRecordEntranceRequest setMusicText(String musicText) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putString("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_TEXT", musicText);
            return this;
        }

        public VideoRecordEntranceRequest setMvId(String mvId) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putString("com.ss.android.ugc.live.intent.extra.EXTRA_JSB_MV_ID", mvId);
            return this;
        }

        public VideoRecordEntranceRequest setMvMark(int mask) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putInt("com.ss.android.ugc.live.intent.extra.EXTRA_MV_MARK", mask);
            return this;
        }

        public VideoRecordEntranceRequest setOriginalVoiceTake(boolean needOriginalVideo) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putBoolean("com.ss.android.ugc.live.intent.extra.EXTRA_ORIGINAL_VOICE_TAKE", needOriginalVideo);
            return this;
        }

        public VideoRecordEntranceRequest setRealEnterFrom(String realEnterFrom) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putString("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_RECORD_REAL_ENTER_FROM", realEnterFrom);
            return this;
        }

        public VideoRecordEntranceRequest setRecordMode(int recordMode) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putInt("com.ss.android.ugc.live.intent.extra.EXTRA_RECORD_MODE", recordMode);
            return this;
        }

        public VideoRecordEntranceRequest setRecordType(String recordType) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putString("com.ss.android.ugc.live.intent.extra.EXTRA_RECORD_TYPE", recordType);
            return this;
        }

        public VideoRecordEntranceRequest setShowSticker(int shouldShowStickerDialog) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putInt("show_sticker_panel", shouldShowStickerDialog);
            return this;
        }

        public VideoRecordEntranceRequest setSource(String source) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putString("source", source);
            return this;
        }

        public VideoRecordEntranceRequest setSpecialSticker(String specialSticker) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putString("special_sticker", specialSticker);
            return this;
        }

        public VideoRecordEntranceRequest setStickerCategoryKey(String categoryKey) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putString("com.ss.android.ugc.live.intent.extra.EXTRA_JSB_STICKER_CATEGORY_KEY", categoryKey);
            return this;
        }

        public VideoRecordEntranceRequest setTemplateData(Effect data) {
            if (checkApplyOrThrow()) {
                return this;
            }
            // The only record extra stored as a Parcelable; the others are primitives, strings or
            // JSON text.
            intentExtras.putParcelable("com.ss.android.ugc.live.intent.extra.EXTRA_TEMPLATE_MVID", data);
            return this;
        }

        public VideoRecordEntranceRequest setTopicId(String topicId) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putString("com.ss.android.ugc.live.intent.extra.EXTRA_JSB_TOPIC_ID", topicId);
            return this;
        }

        public VideoRecordEntranceRequest setUnionEnterSource(String unionEnterSource) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putString("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_UNION_SOURCE", unionEnterSource);
            return this;
        }

        public VideoRecordEntranceRequest setUploadId(String uploadId) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putString("com.ss.android.ugc.live.intent.extra.EXTRA_JSB_UPLOAD_ID", uploadId);
            return this;
        }

        public VideoRecordEntranceRequest setVideoUploadActivityId(String activityId) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putString("com.ss.android.ugc.live.intent.extra.VIDEO_UPLOAD_ACTIVITY_ID", activityId);
            return this;
        }

        public VideoRecordEntranceRequest setMaxRecordingTime(long maxRecordingTime) {
            if (checkApplyOrThrow()) {
                return this;
            }
            // Kept in a field rather than the Bundle because stage 4 passes it to
            // startVideoRecordActivity as its own argument.
            this.maxRecordingTime = maxRecordingTime;
            return this;
        }

        @Override
        public void apply(Activity activity) {
            if (applied.compareAndSet(false, true)) {
                // The record flow starts at stage 0, the push-entry check, and runs through stages
                // 1 to 4 as the region comment lists.
                enterVideoRecordActivity(this, activity, 0);
            } else {
                if (((ShortVideoGraph) GraphProvider.graph()).liveStreamService().isDebugConfigOpen()) {
                    throw new RuntimeException("VideoRecordEntranceRequest shouldn't be applied more than once !");
                }
            }
        }
    }

    public void enterVideoRecordActivity(VideoRecordEntranceRequest request, Activity activity, int stage) {
        // Null request or activity ends the flow silently, with no callback.
        if (request == null || activity == null) {
            return;
        }

        // Runs on every entry, including re-entries from callbacks, so a synthesis that starts
        // while a dialog is open still stops the flow at the next stage; only a toast is shown and
        // the request's callback is not told.
        if (((ShortVideoGraph) GraphProvider.graph()).shortVideoClient().getShortVideoFunction().isSynthOngoing()) {
            IESUIUtils.displayToast(activity.getApplicationContext(), R.string.ktf);
            return;
        }

        if (stage == 0) {
            // Only push-triggered requests are checked: when isVideoRecordActivityFirstResume is
            // true, onEnterFailed is reported and nothing opens.
            if (request.isFromPush && shortVideoFunction.isVideoRecordActivityFirstResume()) {
                if (request.callback != null) {
                    request.callback.onEnterFailed();
                }
                return;
            }
            // Each stage records a start time, but the matching cost is recorded only inside the
            // stage's callback; a stage skipped by its flag records a start with no cost.
            shortVideoFunction.monitorCameraStageStartTime("stage_begin");
            stage = 1;
        }

        if (stage == 1) {
            shortVideoFunction.monitorCameraStageStartTime("stage_check_permission");
            if (request.isCheckPermission) {
                // Camera, microphone and read-storage permissions are asked together; the callback
                // records the cost and re-enters at stage 2.
                stageCheckPermission(request, activity, () -> {
                    shortVideoFunction.monitorCameraStageCostTime("stage_check_permission");
                    enterVideoRecordActivity(request, activity, 2);
                }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
                // Returning waits for the permission result; a denial reaches onCheckFailed(1) and
                // the flow stops there.
                return;
            } else {
                stage = 2;
            }
        }

        if (stage == 2) {
            shortVideoFunction.monitorCameraStageStartTime("stage_check_plugin");
            if (request.isCheckPlugin) {
                stageCheckPlugin(request, activity, () -> {
                    shortVideoFunction.monitorCameraStageCostTime("stage_check_plugin");
                    enterVideoRecordActivity(request, activity, 3);
                });
                return;
            } else {
                stage = 3;
            }
        }

        if (stage == 3) {
            shortVideoFunction.monitorCameraStageStartTime("stage_copy_res");
            // Stage 3 subscribes to the common-resource load. An emitted 2 re-enters at stage 4. A
            // -1 shows a toast only when BuildConfig.I18N is false. Any other value is ignored.
            // stage is still 3 after subscribe, so the stage-4 block below does not run in this
            // call.
            shortVideoFunction.loadShortVideoCommonRes().subscribe(integer -> {
                if (integer.equals(2)) {
                    shortVideoFunction.monitorCameraStageCostTime("stage_copy_res");
                    enterVideoRecordActivity(request, activity, 4);
                } else if (integer.equals(-1) && !BuildConfig.I18N) {
                    ToastUtils.centerToast(ResourceUtils.getContext(), R.string.kry);
                }
            }, throwable -> {
                return;
            });
        }

        if (stage == 4) {
            // startProduce and startEnterRecord (with the request's eventModule, possibly null)
            // run before the record screen opens and onEnterSuccess fires.
            shortVideoFunction.startProduce();
            shortVideoFunction.startEnterRecord(request.getEventModule());

            enterVideoRecordActivityStageStartActivity(request, activity);
        }
    }
    //endregion

    public class VideoShareEntranceRequest extends ShortVideoEntranceRequest {

        /**
         * setExtras copies every entry of the given Bundle in with putAll, so calling it twice
         * merges the bundles and later values win on shared keys.
         */
        public Bundle intentExtra = new Bundle();

        public VideoShareEntranceRequest setExtras(Bundle bundle) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtra.putAll(bundle);
            return this;
        }

        @Override
        public void apply(Activity activity) {
            if (applied.compareAndSet(false, true)) {
                // The share flow starts at stage 1 and asks only for read-storage permission.
                enterVideoShareActivity(this, activity, 1);
            } else {
                if (((ShortVideoGraph) GraphProvider.graph()).liveStreamService().isDebugConfigOpen()) {
                    throw new RuntimeException("VideoRecordEntranceRequest shouldn't be applied more than once !");
                }
            }
        }
    }

    public VideoShareEntranceRequest requestEnterVideoShareActivity() {
        return new VideoShareEntranceRequest();
    }

    public void enterVideoShareActivity(VideoShareEntranceRequest request, Activity activity, int stage) {
        // No null check and no synthesis check here, unlike the record flow; stage 1 is
        // permissions, stage 2 the plugin, stage 3 the start.
        if (stage == 1) {
            if (request.isCheckPermission) {
                stageCheckPermission(request, activity, () -> {
                    enterVideoShareActivity(request, activity, 2);
                }, Manifest.permission.READ_EXTERNAL_STORAGE);
                return;
            } else {
                stage = 2;
            }
        }

        if (stage == 2) {
            if (request.isCheckPlugin) {
                stageCheckPlugin(request, activity, () -> {
                    enterVideoShareActivity(request, activity, 3);
                });
                return;
            } else {
                stage = 3;
            }
        }

        if (stage == 3) {
            // startProduce is called before the share screen opens, as in the record and karaoke
            // flows.
            shortVideoFunction.startProduce();
            enterVideoShareActivityStageStartActivity(request, activity);
        }
    }

    //region 开启卡拉ok页面请求  检查权限 -> 检查插件 -> 拷贝资源 -> 跳转流程
    public class KaraokEntranceRequest extends ShortVideoEntranceRequest {

        public Bundle intentExtras = new Bundle();
        /**
         * This field hides the base class's isCheckPermission, and enterKaraokActivity reads it
         * through the KaraokEntranceRequest type, so it sees this false value; the base
         * checkPermission(boolean) setter writes the other field.
         */
        protected boolean isCheckPermission = false;

        public KaraokEntranceRequest setHashTagId(String hashTagId) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putString("hashtag_id", hashTagId);
            return this;
        }

        public KaraokEntranceRequest setSource(String s) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putString("source", s);
            return this;
        }

        @Override
        public void apply(Activity activity) {
            if (applied.compareAndSet(false, true)) {
                // The karaoke flow runs its stages in the order 444, 222, 333, 111, and apply
                // enters at 444.
                enterKaraokActivity(this, activity, 444);
            } else {
                if (((ShortVideoGraph) GraphProvider.graph()).liveStreamService().isDebugConfigOpen()) {
                    throw new RuntimeException("VideoRecordEntranceRequest shouldn't be applied more than once !");
                }
            }
        }
    }

    public KaraokEntranceRequest requestEnterKaraokActivity() {
        return new KaraokEntranceRequest();
    }

    public void enterKaraokActivity(KaraokEntranceRequest request, Activity activity, int stage) {
        // Runs before any stage, as in the record flow; a synthesis in progress only shows a
        // toast.
        if (((ShortVideoGraph) GraphProvider.graph()).shortVideoClient().getShortVideoFunction().isSynthOngoing()) {
            IESUIUtils.displayToast(activity.getApplicationContext(), R.string.ktf);
            return;
        }

        if (stage == 444) {
            // Because the field read here is this class's own false flag, the permission block is
            // passed over unless that field is set, and the flow goes straight to stage 222.
            if (request.isCheckPermission) {
                stageCheckPermission(request, activity, () -> {
                    enterKaraokActivity(request, activity, 222);
                }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
                return;
            } else {
                stage = 222;
            }
        }

        if (stage == 222) {
            if (request.isCheckPlugin) {
                stageCheckPlugin(request, activity, () -> {
                    enterKaraokActivity(request, activity, 333);
                });
                return;
            } else {
                stage = 333;
            }
        }

        if (stage == 333) {
            // The resource result goes to KaraOkResPreloadConsumer, which holds the activity and
            // request only weakly; stage stays 333, so the stage-111 block below does not run in
            // this call.
            shortVideoFunction.loadShortVideoCommonRes().subscribe(new KaraOkResPreloadConsumer(this, activity, request), throwable -> {
                // Load errors are swallowed, so a failed load ends the flow with no callback.
                return;
            });
        }

        // Stage 111 is reached only from KaraOkResPreloadConsumer after the load emits 2.
        if (stage == 111) {
            shortVideoFunction.startProduce();
            enterKaraokActivityStageStartActivity(request, activity);
        }
    }

    /**
     * Static, so it keeps no hidden reference to a client; it keeps the client strongly and the
     * activity and request through WeakReferences.
     */
    private static class KaraOkResPreloadConsumer implements Consumer<Integer> {

        ShortVideoClient client;
        WeakReference<Activity> activityRef;
        WeakReference<KaraokEntranceRequest> requestRef;

        @Override
        public void accept(Integer integer) {
            // Continues only on an emitted 2 while both the activity and request are still
            // reachable; if either was garbage-collected, the flow ends silently with no callback.
            if (integer.equals(2) && activityRef.get() != null && requestRef.get() != null) {
                client.enterKaraokActivity(requestRef.get(), activityRef.get(), 111);
            }
        }

        KaraOkResPreloadConsumer(ShortVideoClient client, Activity activity, KaraokEntranceRequest request) {
            this.client = client;
            activityRef = new WeakReference<>(activity);
            requestRef = new WeakReference<>(request);
        }
    }

    public KaraokRecordEntranceRequest requestEnterKaraokRecordActivity() {
        return new KaraokRecordEntranceRequest();
    }

    public class KaraokRecordEntranceRequest extends ShortVideoEntranceRequest {

        public Bundle intentExtras = new Bundle();
        /**
         * Hides the base isCheckPermission exactly as KaraokEntranceRequest does, so
         * enterKaraokRecordActivity reads this false flag.
         */
        protected boolean isCheckPermission = false;

        public KaraokRecordEntranceRequest setHashTagId(String hashTagId) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putString("hashtag_id", hashTagId);
            return this;
        }

        public KaraokRecordEntranceRequest setMusicId(String musicId) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putString("music_id", musicId);
            return this;
        }

        public KaraokRecordEntranceRequest setSource(String s) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putString("source", s);
            return this;
        }

        public KaraokRecordEntranceRequest setMusic(Music music) {
            if (checkApplyOrThrow()) {
                return this;
            }
            // The Music is stored as fastjson text under "music", and the start step passes it on
            // as a string.
            intentExtras.putString("music", JSON.toJSONString(music));
            return this;
        }

        @Override
        public void apply(Activity activity) {
            if (applied.compareAndSet(false, true)) {
                // Enters at 444 and follows the same stage order as the karaoke flow.
                enterKaraokRecordActivity(this, activity, 444);
            } else {
                if (((ShortVideoGraph) GraphProvider.graph()).liveStreamService().isDebugConfigOpen()) {
                    throw new RuntimeException("VideoRecordEntranceRequest shouldn't be applied more than once !");
                }
            }
        }
    }

    /**
     * Same as KaraOkResPreloadConsumer but resumes enterKaraokRecordActivity at stage 111.
     */
    private static class KaraOkRecordResPreloadConsumer implements Consumer<Integer> {

        ShortVideoClient client;
        WeakReference<Activity> activityRef;
        WeakReference<KaraokRecordEntranceRequest> requestRef;

        @Override
        public void accept(Integer integer) {
            // An emitted 2 with both referents still reachable is required; anything else drops
            // the flow silently.
            if (integer.equals(2) && activityRef.get() != null && requestRef.get() != null) {
                client.enterKaraokRecordActivity(requestRef.get(), activityRef.get(), 111);
            }
        }

        KaraOkRecordResPreloadConsumer(ShortVideoClient client, Activity activity, KaraokRecordEntranceRequest request) {
            this.client = client;
            activityRef = new WeakReference<>(activity);
            requestRef = new WeakReference<>(request);
        }
    }

    public void enterKaraokRecordActivity(KaraokRecordEntranceRequest request, Activity activity, int stage) {
        // Same stage order as enterKaraokActivity: 444 permissions (camera and microphone), 222
        // plugin, 333 resource load, 111 start.
        if (((ShortVideoGraph) GraphProvider.graph()).shortVideoClient().getShortVideoFunction().isSynthOngoing()) {
            IESUIUtils.displayToast(activity.getApplicationContext(), R.string.ktf);
            return;
        }

        if (stage == 444) {
            if (request.isCheckPermission) {
                stageCheckPermission(request, activity, () -> {
                    enterKaraokRecordActivity(request, activity, 222);
                }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
                return;
            } else {
                stage = 222;
            }
        }

        if (stage == 222) {
            if (request.isCheckPlugin) {
                stageCheckPlugin(request, activity, () -> {
                    enterKaraokRecordActivity(request, activity, 333);
                });
                return;
            } else {
                stage = 333;
            }
        }

        if (stage == 333) {
            // stage stays 333 after subscribing, so the stage-111 block only runs when the
            // consumer calls back in.
            shortVideoFunction.loadShortVideoCommonRes().subscribe(new KaraOkRecordResPreloadConsumer(this, activity, request), throwable -> {
                return;
            });
        }

        if (stage == 111) {
            shortVideoFunction.startProduce();
            enterKaraokRecordActivityStageStartActivity(request, activity);
        }
    }
    //endregion

    //region 剪辑页面相关  检查权限 -> 检查插件 -> 跳转流程

    public CameraCutRequest requestEnterCameraCutActivity() {
        // Each call gives a fresh request, since apply works only once per request.
        return new CameraCutRequest();
    }

    /**
     * The cut flow has no synthesis check and no resource load, and it never calls onEnterSuccess.
     */
    public class CameraCutRequest extends ShortVideoEntranceRequest {
        public Bundle intentExtras = new Bundle();


        public CameraCutRequest setImportPath(String importPath) {
            if (checkApplyOrThrow()) {
                return this;
            }
            // The import path goes into the Bundle and is also read back out of it at stage 3 to
            // be passed as a separate argument.
            intentExtras.putString("com.ss.android.ugc.live.intent.extra.EXTRA_IMPORT_PATH", importPath);
            return this;
        }

        public CameraCutRequest setMicoInfo(String mico_info) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putString("com.ss.android.ugc.live.intent.extra.MICO_INFO", mico_info);
            return this;
        }

        public CameraCutRequest setMicoSource(int micoSource) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putInt("com.ss.android.ugc.live.intent.extra.MICO_SOURCE", micoSource);
            return this;
        }

        public CameraCutRequest setPublishFrom(String source) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putString("publish_from", source);
            return this;
        }

        @Override
        public void apply(Activity activity) {
            if (applied.compareAndSet(false, true)) {
                // Starts at stage 1, the camera and microphone permission check.
                enterCameraCutActivity(this, activity, 1);
            } else {
                if (((ShortVideoGraph) GraphProvider.graph()).liveStreamService().isDebugConfigOpen()) {
                    throw new RuntimeException("VideoRecordEntranceRequest shouldn't be applied more than once !");
                }
            }
        }

        /**
         * Same as apply(Activity) but passes publishSchema down the flow to the four-argument
         * startCameraCutActivity; both overloads share the one applied flag.
         */
        public void apply(Activity activity, int publishSchema) {
            if (applied.compareAndSet(false, true)) {
                enterCameraCutActivity(this, activity, 1, publishSchema);
            } else {
                if (((ShortVideoGraph) GraphProvider.graph()).liveStreamService().isDebugConfigOpen()) {
                    throw new RuntimeException("VideoRecordEntranceRequest shouldn't be applied more than once !");
                }
            }
        }
    }

    public void enterCameraCutActivity(CameraCutRequest request, Activity activity, int stage) {
        // Stage 1 checks permissions, stage 2 the plugin, and stage 3 opens the cut screen.
        if (stage == 1) {
            if (request.isCheckPermission) {
                stageCheckPermission(request, activity, () -> {
                    enterCameraCutActivity(request, activity, 2);
                }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
                return;
            } else {
                stage = 2;
            }
        }

        if (stage == 2) {
            if (request.isCheckPlugin) {
                stageCheckPlugin(request, activity, () -> {
                    enterCameraCutActivity(request, activity, 3);
                });
                return;
            } else {
                stage = 3;
            }
        }

        if (stage == 3) {
            // Null when setImportPath was never called; it is passed on as is.
            String importPath = request.intentExtras.getString("com.ss.android.ugc.live.intent.extra.EXTRA_IMPORT_PATH");
            shortVideoFunction.startCameraCutActivity(activity, request.intentExtras, importPath);
        }
    }

    /**
     * Mirrors the three-argument version, with each re-entry lambda capturing publishSchema so it
     * survives the asynchronous stages.
     */
    public void enterCameraCutActivity(CameraCutRequest request, Activity activity, int stage, int publishSchema) {
        if (stage == 1) {
            if (request.isCheckPermission) {
                stageCheckPermission(request, activity, () -> {
                    enterCameraCutActivity(request, activity, 2, publishSchema);
                }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
                return;
            } else {
                stage = 2;
            }
        }

        if (stage == 2) {
            if (request.isCheckPlugin) {
                stageCheckPlugin(request, activity, () -> {
                    enterCameraCutActivity(request, activity, 3, publishSchema);
                });
                return;
            } else {
                stage = 3;
            }
        }

        if (stage == 3) {
            String importPath = request.intentExtras.getString("com.ss.android.ugc.live.intent.extra.EXTRA_IMPORT_PATH");
            shortVideoFunction.startCameraCutActivity(activity, request.intentExtras, importPath, publishSchema);
        }
    }
    //endregion

    //region 开启聊天录制页面  检查权限 -> 检查插件 -> 拷贝资源 -> 跳转流程

    public class ChatRecordEntranceRequest extends ShortVideoEntranceRequest {

        /**
         * The chat-record Bundle's topic id key is the same one setTopicId uses on record
         * requests.
         */
        public Bundle intentExtras = new Bundle();

        public ChatRecordEntranceRequest setAggregationEntrance(String aggregationEntrance) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putString("com.ss.android.ugc.live.intent.extra.EXTRA_TOPIC_AGG_ENTRANCE", aggregationEntrance);
            return this;
        }

        public ChatRecordEntranceRequest setChatRecordSource(String source) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putString("com.ss.android.ugc.live.intent.extra.EXTRA_CHAT_RECORD_SOURCE", source);
            return this;
        }

        public ChatRecordEntranceRequest setTopicId(String topicId) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putString("com.ss.android.ugc.live.intent.extra.EXTRA_JSB_TOPIC_ID", topicId);
            return this;
        }

        public ChatRecordEntranceRequest setTopicTitle(String title) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putString("com.ss.android.ugc.live.intent.extra.EXTRA_TOPIC_TITLE", title);
            return this;
        }

        public ChatRecordEntranceRequest setVideoId(String videoId) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putString("com.ss.android.ugc.live.intent.extra.EXTRA_JSB_TOPIC_VIDEO_ID", videoId);
            return this;
        }

        @Override
        public void apply(Activity activity) {
            // Cleared before the applied test, so even a repeated, rejected apply resets the flag
            // shared by all clients.
            hasGoChatRecord = false;
            if (applied.compareAndSet(false, true)) {
                // Enters at 444; the chat flow then goes 222 and 333, and the screen opens from
                // the resource load's result.
                enterChatRecordActivity(this, activity, 444);
            } else {
                if (((ShortVideoGraph) GraphProvider.graph()).liveStreamService().isDebugConfigOpen()) {
                    throw new RuntimeException("VideoRecordEntranceRequest shouldn't be applied more than once !");
                }
            }
        }
    }

    public ChatRecordEntranceRequest requestChatRecordEntranceRequest() {
        return new ChatRecordEntranceRequest();
    }

    /**
     * Static, with the activity held through a WeakReference and the function and request held
     * strongly.
     */
    private static class ChatRecordResPreloadConsumer implements Consumer<Integer> {

        private IShortVideoFunction shortVideoFunction;
        private WeakReference<Activity> weakReference;
        private ChatRecordEntranceRequest entranceRequest;

        @Override
        public void accept(Integer integer) throws Exception {
            // Runs on any emitted value, unlike the karaoke consumers that need a 2; nothing
            // happens when the activity was collected or a chat screen was already started.
            if (weakReference.get() == null || hasGoChatRecord) {
                return;
            } else {
                shortVideoFunction.startChatRecordActivity(weakReference.get(), entranceRequest.intentExtras);
                // Set after the start so later emissions from the same load, or other loads, skip
                // it until the next apply resets the flag.
                hasGoChatRecord = true;
            }
        }

        ChatRecordResPreloadConsumer(IShortVideoFunction shortVideoFunction, Activity activity, ChatRecordEntranceRequest entranceRequest) {
            this.shortVideoFunction = shortVideoFunction;
            weakReference = new WeakReference<>(activity);
            this.entranceRequest = entranceRequest;
        }
    }

    public void enterChatRecordActivity(ChatRecordEntranceRequest request, Activity activity, int stage) {
        // No synthesis check; permissions also include write-storage, the only flow here that asks
        // for it.
        if (stage == 444) {
            if (request.isCheckPermission) {
                stageCheckPermission(request, activity, () -> {
                    enterChatRecordActivity(request, activity, 222);
                }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                return;
            } else {
                stage = 222;
            }
        }

        if (stage == 222) {
            if (request.isCheckPlugin) {
                stageCheckPlugin(request, activity, () -> {
                    enterChatRecordActivity(request, activity, 333);
                });
                return;
            } else {
                stage = 333;
            }
        }

        if (stage == 333) {
            // This setting only chooses between the static consumer and the lambda below. Both
            // start the chat screen on any emitted value, but only the consumer checks that the
            // activity is still reachable; the lambda holds activity and request strongly.
            if (CoreSettingKeys.MEMORY_LEAK_FIX_OPTION.getValue().getVideoClientChatRecord()) {
                shortVideoFunction.loadShortVideoCommonRes().subscribe(new ChatRecordResPreloadConsumer(shortVideoFunction, activity, request), throwable -> {
                    return;
                });
            } else {
                shortVideoFunction.loadShortVideoCommonRes().subscribe(integer -> {
                    // Same hasGoChatRecord gate as the consumer, so only the first emission after
                    // apply opens a screen.
                    if (!hasGoChatRecord) {
                        shortVideoFunction.startChatRecordActivity(activity, request.intentExtras);
                        hasGoChatRecord = true;
                    }
                }, throwable -> {
                    // Load errors are swallowed here too, so a failed load ends the chat flow with
                    // no callback.
                    return;
                });
            }
        }
    }
    //endregion

    //region 开启内容聚合互动相关页面  检查权限 -> 检查插件 -> 跳转流程

    public class FlowMemoryAggregationRequest extends ShortVideoEntranceRequest {

        /**
         * Carries only the MICO_INFO and MICO_SOURCE extras, with the same keys as the record and
         * cut requests.
         */
        public Bundle intentExtras = new Bundle();

        public FlowMemoryAggregationRequest setMicoInfo(String mico_info) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putString("com.ss.android.ugc.live.intent.extra.MICO_INFO", mico_info);
            return this;
        }

        public FlowMemoryAggregationRequest setMicoSource(int micoSource) {
            if (checkApplyOrThrow()) {
                return this;
            }
            intentExtras.putInt("com.ss.android.ugc.live.intent.extra.MICO_SOURCE", micoSource);
            return this;
        }

        @Override
        public void apply(Activity activity) {
            if (applied.compareAndSet(false, true)) {
                // Starts at stage 1, camera and microphone permissions.
                enterFlowMemoryAggregationActivity(this, activity, 1);
            } else {
                if (((ShortVideoGraph) GraphProvider.graph()).liveStreamService().isDebugConfigOpen()) {
                    throw new RuntimeException("VideoRecordEntranceRequest shouldn't be applied more than once !");
                }
            }
        }
    }

    public FlowMemoryAggregationRequest requestMemoryAggregationRequestActivity() {
        return new FlowMemoryAggregationRequest();
    }

    public void enterFlowMemoryAggregationActivity(FlowMemoryAggregationRequest request, Activity activity, int stage) {
        // Permissions, then plugin, then the screen opens; there is no resource load, and
        // onEnterSuccess is never called.
        if (stage == 1) {
            if (request.isCheckPermission) {
                stageCheckPermission(request, activity, () -> {
                    enterFlowMemoryAggregationActivity(request, activity, 2);
                }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
                return;
            } else {
                stage = 2;
            }
        }

        if (stage == 2) {
            if (request.isCheckPlugin) {
                stageCheckPlugin(request, activity, () -> {
                    enterFlowMemoryAggregationActivity(request, activity, 3);
                });
                return;
            } else {
                stage = 3;
            }
        }

        if (stage == 3) {
            shortVideoFunction.startFlowMemoryAggregationActivity(activity, request.intentExtras);
        }
    }

    public void chooseIesOnlineMusic(Activity activity, String url, String path, String name, OnDownloadListener listener) {
        // The plugin check uses the fixed event name "download_music"; on cancel nothing happens
        // and the listener is never called.
        plugin.check(activity, PluginType.Camera, "download_music", new IPlugin.Callback() {
            @Override
            public void onCancel(String s) {

            }

            @Override
            public void onSuccess(String s) {
                shortVideoFunction.chooseIesOnlineMusic(activity, url, path, name, listener);
            }
        });
    }

    public int convertVideoToGif(String videoPath, String tag, String gifPath,
                                 int startTime, int cutTime, String textStickers,
                                 float speed, int maxSize, int maxEdge) {
        // Pure pass-through; the int result is whatever the function returns.
        return shortVideoFunction.convertVideoToGif(videoPath, tag, gifPath,
                startTime, cutTime, textStickers,
                speed, maxSize, maxEdge);
    }

    //通用检查权限流程方法
    private void stageCheckPermission(ShortVideoEntranceRequest entranceRequest, Activity activity, StageCallback stageCallback, String... permissions) {
        // Each dialog text uses the request's own string when it is non-null and otherwise falls
        // back to the default from PermissionRequest.NeverAskDialog.
        PermissionRequest.with(activity).neverAskDialog(new PermissionRequest.NeverAskDialog() {
            @Override
            protected String getPositiveText(Activity activity) {
                return entranceRequest.permissionDialogPositiveText != null ? entranceRequest.permissionDialogPositiveText : super.getPositiveText(activity);
            }

            @Override
            protected String getPermissionMessage(Activity activity, String... permissions) {
                return entranceRequest.permissionDialogMessage != null ? entranceRequest.permissionDialogMessage : super.getPermissionMessage(activity, permissions);
            }

            @Override
            protected String getPermissionTitle(Activity activity, String... permissions) {
                return entranceRequest.permissionDialogTitle != null ? entranceRequest.permissionDialogTitle : super.getPermissionTitle(activity, permissions);
            }
        }).request(new PermissionCallback() {
            @Override
            public void onPermissionsGrant(String... permissions) {
                // On grant, the stage callback resumes the flow at its next stage.
                if (stageCallback != null) {
                    stageCallback.onStageFinish();
                }
            }

            @Override
            public void onPermissionDenied(String... permissions) {
                // Denial reports type 1 and does not call the stage callback, so the flow stops.
                if (entranceRequest.callback != null) {
                    entranceRequest.callback.onCheckFailed(1);
                }
            }
        }, permissions);
    }

    //通用检查插件流程方法
    private void stageCheckPlugin(ShortVideoEntranceRequest entranceRequest, Activity activity, StageCallback stageCallback) {

        // With the dialog, the answer comes later through IPlugin.Callback; without it, the
        // install check answers at once and the flow continues in the same call.
        if (entranceRequest.usePluginDialog) {
            // A null eventModule is sent as an empty string.
            plugin.check(activity, PluginType.Camera, entranceRequest.eventModule == null ? "" : entranceRequest.eventModule, new IPlugin.Callback() {
                @Override
                public void onSuccess(String s) {
                    if (stageCallback != null) {
                        stageCallback.onStageFinish();
                    }
                }

                @Override
                public void onCancel(String s) {
                    if (entranceRequest.callback != null) {
                        entranceRequest.callback.onCheckFailed(2);
                    }
                }
            });
        } else {
            boolean success = plugin.checkPluginInstalled(PluginType.Camera.getPackageName());
            if (success) {
                if (stageCallback != null) {
                    stageCallback.onStageFinish();
                }
            } else {
                // Both plugin paths report a failure as type 2, so callers can tell it apart from
                // a permission denial (type 1).
                if (entranceRequest.callback != null) {
                    entranceRequest.callback.onCheckFailed(2);
                }
            }
        }
    }

    /**
     * An inner, non-static class, so each request is created through a ShortVideoClient and its
     * flow runs on that client's enter… methods. By default it checks permissions and the plugin,
     * and uses the plugin dialog.
     */
    public abstract class ShortVideoEntranceRequest {
        protected boolean isCheckPermission = true;
        protected boolean isCheckPlugin = true;
        protected boolean usePluginDialog = true;
        protected String permissionDialogTitle; //检查权限弹窗标题
        protected String permissionDialogMessage; //检查权限弹窗描述
        protected String permissionDialogPositiveText; //检查权限弹窗确认按钮内容
        protected String eventModule; // event_module
        protected ShortVideoEntranceRequestCallback callback;
        /**
         * Set once by apply through compareAndSet; afterwards checkApplyOrThrow makes every setter
         * a no-op.
         */
        protected AtomicBoolean applied = new AtomicBoolean(false);

         //getter
        public String getEventModule() {
            // The record flow passes this to startEnterRecord and the plugin check passes it to
            // plugin.check; it may be null.
            return eventModule;
        }
        //setter

        /**
         * 是否校验权限
         */
        public ShortVideoEntranceRequest checkPermission(boolean isCheckPermission) {
            if (checkApplyOrThrow()) {
                return this;
            }
            this.isCheckPermission = isCheckPermission;
            return this;
        }

        /**
         * 是否校验插件
         */
        public ShortVideoEntranceRequest checkPlugin(boolean isCheckPlugin) {
            if (checkApplyOrThrow()) {
                return this;
            }
            this.isCheckPlugin = isCheckPlugin;
            return this;
        }

        /**
         * 校验结果回调接口
         */
        public ShortVideoEntranceRequest setCallback(ShortVideoEntranceRequestCallback callback) {
            if (checkApplyOrThrow()) {
                return this;
            }
            this.callback = callback;
            return this;
        }

        public ShortVideoEntranceRequest setEventModule(String eventModule) {
            if (checkApplyOrThrow()) {
                return this;
            }
            this.eventModule = eventModule;
            return this;
        }

        /**
         * 权限框描述内容
         */
        public ShortVideoEntranceRequest setPermissionDialogMessage(String str) {
            if (checkApplyOrThrow()) {
                return this;
            }
            this.permissionDialogMessage = str;
            return this;
        }

        /**
         * 权限框确认按钮文字
         */
        public ShortVideoEntranceRequest setPermissionDialogPositiveText(String str) {
            if (checkApplyOrThrow()) {
                return this;
            }
            this.permissionDialogPositiveText = str;
            return this;
        }

        /**
         * 权限框标题
         */
        public ShortVideoEntranceRequest setPermissionDialogTitle(String str) {
            if (checkApplyOrThrow()) {
                return this;
            }
            this.permissionDialogTitle = str;
            return this;
        }

        /**
         * 是否使用插件弹窗
         */
        public ShortVideoEntranceRequest usePluginDialog(boolean usePluginDialog) {
            if (checkApplyOrThrow()) {
                return this;
            }
            this.usePluginDialog = usePluginDialog;
            return this;
        }


        protected boolean checkApplyOrThrow() {
            // Example: after apply, setSource("x") calls this, gets true back and returns without
            // writing; when the live-stream debug config is open the call throws instead of
            // returning.
            boolean isApplied = applied.get();
            if (isApplied && ((ShortVideoGraph) GraphProvider.graph()).liveStreamService().isDebugConfigOpen()) {
                throw new RuntimeException("VideoRecordEntranceRequest shouldn't be modified after applied !");
            }
            return isApplied;
        }

        /**
         * Each subclass starts its flow at its own first stage number.
         */
        public abstract void apply(Activity activity);
    }

    public interface ShortVideoEntranceRequestCallback {

        /**
         * Called with type 1 after a permission denial and type 2 after a failed or cancelled
         * plugin check.
         */
        void onCheckFailed(int type);

        /**
         * Fired only by the draft, record, share, karaoke and karaoke-record flows, after their
         * screen-start call.
         */
        void onEnterSuccess();

        /**
         * Called only by the record flow's push check.
         */
        void onEnterFailed();
    }

    private interface StageCallback {
        /**
         * Passed to stageCheckPermission and stageCheckPlugin; its onStageFinish re-enters the
         * enter… method at the next stage.
         */
        void onStageFinish();
    }

    public interface OnPluginEnsureCallBack {
        /**
         * Called when the resource load of ensurePlugin emits or fails.
         */
        void onPluginEnsureFinish();
    }

    /**
     * 提前检查权限、插件，并加载短视频资源
     */
    public void ensurePlugin(Activity activity, int stage, OnPluginEnsureCallBack onPluginEnsureCallBack) {
        // The stages run 22 (permissions), 33 (plugin with event "qi_game"), then 44 (resource
        // load); callers start at 22 to run the full chain, and any other value does nothing.
        if (stage == 22) {
            PermissionRequest.with(activity).request(new PermissionCallback() {
                @Override
                public void onPermissionsGrant(String... permissions) {
                    // A grant moves to stage 33; a denial below does nothing, so the finish
                    // callback is never called.
                    ensurePlugin(activity, 33, onPluginEnsureCallBack);
                }

                @Override
                public void onPermissionDenied(String... permissions) {

                }
            }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (stage == 33) {
            plugin.check(activity, PluginType.Camera, "qi_game", new IPlugin.Callback() {
                @Override
                public void onSuccess(String s) {
                    // On success moves to stage 44; a cancel is ignored and the callback never
                    // runs.
                    ensurePlugin(activity, 44, onPluginEnsureCallBack);
                }

                @Override
                public void onCancel(String s) {
                }
            });
        }

        if (stage == 44) {
            // The finish callback runs on every emitted value, whatever it is, and also on error,
            // so callers cannot tell from this callback alone whether the load worked.
            shortVideoFunction.loadShortVideoCommonRes().subscribe(integer -> {
                if (onPluginEnsureCallBack != null) {
                    onPluginEnsureCallBack.onPluginEnsureFinish();
                }
            }, throwable -> {
                if (onPluginEnsureCallBack != null) {
                    onPluginEnsureCallBack.onPluginEnsureFinish();
                }
            });
        }
    }
}
