/*
 * Runs the publish step of the video editing flow. On create it reads the draft flag, the cover
 * position and the work model from dataCenter, builds a PublishModel, and starts either background
 * synthesis or synthesis with upload, depending on the build and the user's settings. A click runs
 * an account-bind check, an optional one-time confirm dialog and a short button animation, then
 * onPublishBtnClick, which checks the video before handlePublish fills in the sync and watermark
 * flags. goPublish then starts the foreground upload, or emits a true pair into publishSubject,
 * which the background synthesis received earlier, and opens the next screen.
 */
package com.ss.android.ugc.live.tools.publish.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.ies.utility.SharedPrefHelper;
import com.bytedance.router.SmartRouter;
import com.ss.android.permission.PermissionRequest;
import com.ss.android.permission.callback.PermissionCallback;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.utils.MediaStoreHelper;
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.cameraalog.AlogSubmitter;
import com.ss.android.ugc.live.shortvideo.dagger.ShortVideoContext;
import com.ss.android.ugc.live.shortvideo.draft.NewOldModelConverter;
import com.ss.android.ugc.live.shortvideo.mediainfo.MediaInfoUtil;
import com.ss.android.ugc.live.shortvideo.model.Circle;
import com.ss.android.ugc.live.shortvideo.model.HashTag;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.sp.Properties;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.SharedPrefUtil;
import com.ss.android.ugc.live.shortvideo.util.ToolFileUtil;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;
import com.ss.android.ugc.live.tools.edit.view.infosticker.list.InfoStickerManager;
import com.ss.android.ugc.live.tools.publish.ConcurrentSliceUploader;
import com.ss.android.ugc.live.tools.publish.PublishConfirmDialog;
import com.ss.android.ugc.live.tools.publish.PublishManager;
import com.ss.android.ugc.live.tools.publish.callback.EditDescriptionProvider;
import com.ss.android.ugc.live.tools.publish.callback.PublishChannelView;
import com.ss.android.ugc.live.tools.publish.model.PublishModel;
import com.ss.android.ugc.live.tools.utils.CameraEditMonitor;
import com.ss.android.ugc.live.tools.window.PreUploadDialog;

import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishWidget extends BaseWidget {
    private boolean isFromDraft;
    public PublishModel publishModel;
    public WorkModel workModel;
    private EditDescriptionProvider descriptionCallback;
    private PublishChannelView bottomCallback;
    private boolean published;
    /**
     * Cover position captured at creation; the click event compares it with the current dataCenter
     * value to report whether the cover was changed.
     */
    private int coverPos;
    private TextView publishButton;
    private PublishManager publishManager = PublishManager.getInstance();
    private ILogService logService;
    private PreUploadDialog preUploadDialog;
    /**
     * Set when the PublishModel is built; 0 means it was never set, so no stay time is reported.
     */
    public long stayTime = 0;
    /**
     * Starts as (false, null) so the synthesis pipeline sees a not-yet-published state; goPublish
     * later emits (true, model) on the background path.
     */
    private BehaviorSubject<Pair<Boolean, PublishModel>> publishSubject = BehaviorSubject.createDefault(new Pair<Boolean, PublishModel>(false, null));
    private ConcurrentSliceUploader synthCallback;

    public PublishWidget() {
        logService = EnvUtils.logService();
    }

    /**
     * Skips the bind check, the confirm dialog and the animation, and goes straight to the
     * validation in onPublishBtnClick.
     */
    public void clickPublish() {
        onPublishBtnClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the listener stops the pre-upload dialog from starting synthesis or upload
        // calls once the widget is destroyed.
        if (preUploadDialog != null) {
            preUploadDialog.removePreUploadActionListener();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.bon;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        publishButton = (TextView) contentView.findViewById(R.id.gxs);
        // These keys must already be in dataCenter; a missing Boolean or Integer makes the
        // unboxing cast throw.
        isFromDraft = (Boolean) dataCenter.get("is_from_draft");
        coverPos = (Integer) dataCenter.get("cover_pos");
        workModel = (WorkModel) dataCenter.get("work_model");
        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accounts that isOnlyInsAccount reports are sent to phone binding instead of
                // publishing; the click does nothing else in that case.
                if (ShortVideoContext.getGraph().getLiveStreamService().isOnlyInsAccount()) {
                    Map<String, String> params = new HashMap<>();
                    params.put("scene_type", "instagram");
                    ShortVideoContext.getGraph().getLiveStreamService().startBindPhone((Activity) context, 1, params);
                } else {
                    publishVideo();
                }
            }
        });
        // prepareWorkModel must run first, because startPreUpload passes publishModel to the
        // manager.
        prepareWorkModel();
        initPreUpload();

    }

    private void showPublishConfirmDialog() {
        PublishConfirmDialog confirmDialog = new PublishConfirmDialog(context);
        // Only the positive button continues to publishVideo; any other button just dismisses.
        confirmDialog.setBtnClickListener((dialog, which) -> {
            dialog.dismiss();
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    publishVideo();
                    break;
            }
        });
        confirmDialog.show();
    }
    public void publishVideo() {
        // The goods confirm dialog appears at most once. For example, on the first publish with
        // goodsId 5 the counter is saved as 1 and the dialog is shown; confirming calls
        // publishVideo again, the stored 1 now skips this block, and publishing continues.
        if (!(SharedPrefHelper.from(context).getInt("publish_goods_tips_show", 0) >= 1)
                && workModel.getGoodsInfo() != null && workModel.getGoodsInfo().getGoodsId() > 0) {
            SharedPrefHelper.from(context).putEnd("publish_goods_tips_show",  1);
            showPublishConfirmDialog();
            return;
        }

        // The original work root is deleted on its own thread so file I/O stays off the UI thread;
        // this starts before the animation.
        new Thread(() -> {
            if(EnvUtils.fileOperation().checkFileExists(workModel.getOriginWorkRoot())){
                ToolFileUtil.deleteDirectory(workModel.getOriginWorkRoot());
            }
        }).start();
        // Alpha pulses 1 to 0.8 to 1 over 200 ms, and publishing runs only when the animation
        // ends.
        ObjectAnimator animator = ObjectAnimator.ofFloat(publishButton, "alpha", 1.0f, 0.8f, 1.0f);
        animator.setDuration(200);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                onPublishBtnClick();
                Long now = System.currentTimeMillis();
                // Stay time is reported only when it was set and is under one hour (3,600,000 ms);
                // for example, a 90-second stay is sent as stay_duration 90000.
                if (stayTime > 0 && now - stayTime < 3600000) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("stay_duration", now - stayTime);
                        EnvUtils.monitorService().monitorDuration("publish_page_stay_time", jsonObject, null);
                    } catch (JSONException e) {

                    }
                }

            }
        });
        animator.start();
    }

    private void prepareWorkModel() {
        if (workModel != null) {
            // Only the first video path is checked. If it is missing, the method shows a toast and
            // returns with publishModel still null, so handlePublish later skips all its work. A
            // null workModel also leaves publishModel null.
            if (workModel.getVideoFilePaths() != null && workModel.getVideoFilePaths().length > 0) {
                AlogSubmitter.INSTANCE.submitAlog("SYNTHESIS", "====startSynthesisVideo=====");
                AlogSubmitter.INSTANCE.submitAlog("SYNTHESIS", "video_file: " + workModel.getVideoFilePaths()[0]);
                AlogSubmitter.INSTANCE.submitAlog("SYNTHESIS", "work root: " + workModel.getWorkRoot());
                AlogSubmitter.INSTANCE.submitAlog("SYNTHESIS", "work root exists: " + EnvUtils.fileOperation().checkFileExists(workModel.getWorkRoot()));
                AlogSubmitter.INSTANCE.submitAlog("SYNTHESIS", "is from draft: " + isFromDraft);
                AlogSubmitter.INSTANCE.submitAlog("SYNTHESIS", "video_file exists: " + EnvUtils.fileOperation().checkFileExists(workModel.getVideoFilePaths()[0]));
                if (!EnvUtils.fileOperation().checkFileExists(workModel.getVideoFilePaths()[0])) {
                    IESUIUtils.displayToast(context, R.string.kn9);
                    return;
                }
            }
            publishModel = new PublishModel();
            publishModel.setWorkModel(workModel);
            publishModel.setFromDraft(isFromDraft);
            publishModel.setUserId(EnvUtils.liveStreamService().getCurUserId());
            // Start of the stay-time measurement reported after publishing.
            stayTime = System.currentTimeMillis();
            MediaInfoUtil.INSTANCE.recordExtraPublishMediaInfo(workModel);
        }
    }

    /**
     * In I18N builds the dialog's listeners and settings choose the mode; other builds go straight
     * to startSynthesisByMode.
     */
    private void initPreUpload() {
        preUploadDialog = new PreUploadDialog(context, 0);
        if (AppBuildConfig.I18N) {
            preUploadDialog.setPreUploadActionListener(new PreUploadDialog.PreUploadActionListener() {
                @Override
                public void onReject() {
                    // Rejecting saves the preference as off and falls back to background
                    // synthesis. Cancelling the dialog also falls back, but leaves the preference
                    // unchanged.
                    Properties.ENABLE_PREUPLOAD.setValue(false);
                    startBackGroundSynth();
                }

                @Override
                public void onEnable() {
                    EnvUtils.logService().onMobCombinerEventV3("pm_videobooster_popup_agree", null);
                    Properties.ENABLE_PREUPLOAD.setValue(true);
                    startPreUpload();
                }
            });
            preUploadDialog.setOnCancelListener(dialog -> startBackGroundSynth());
            // Decision order: server switch off gives background synthesis; the user's pre-upload
            // flag picks by mode; a due hint records its time and shows the dialog, so the
            // dialog's buttons pick the mode; otherwise background synthesis.
            if (CoreSettingKeys.ENABLE_PRE_UPLOAD.getValue()) {
                if (EnvUtils.liveStreamService().getCurUser().getPreUpload()) {
                    startSynthesisByMode();
                } else if (shouldShowPreUploadHint()) {
                    // The time is saved before the dialog is shown, so the hint interval counts
                    // from this showing.
                    Properties.TIME_LAST_PREUPLOAD_SHOW.setValue(System.currentTimeMillis());
                    showPreUploadHint();
                } else {
                    startBackGroundSynth();
                }
            } else {
                startBackGroundSynth();
            }
        } else {
            startSynthesisByMode();
        }
    }

    private void startSynthesisByMode() {
        // The mode comes from PublishManager.isPreUpload on the work model; goPublish uses the
        // same test later, so both steps agree.
        if (PublishManager.isPreUpload(workModel)) {
            startPreUpload();
        } else {
            startBackGroundSynth();
        }
    }

    public void startBackGroundSynth() {
        // preUpload 0 marks background mode; the progress callback does nothing.
        workModel.setPreUpload(0);
        publishManager.publishPreSynth(publishSubject, workModel, (range) -> {

        }, synthCallback);
    }

    public void startPreUpload() {
        // preUpload 1 marks upload mode, and UI update notifications are turned off before
        // synthesis with upload begins.
        workModel.setPreUpload(1);
        publishManager.setShouldNotifyUIUpate(false, workModel);
        publishManager.handleSynthesisWithUpload(workModel, publishModel);
    }

    /**
     * Compares the seconds since the hint was last shown with PREUPLOAD_HINT_SEQUENCE days. With a
     * sequence of 3, the limit is 259200 s; a hint shown 2 days ago (172800 s) gives false. If the
     * hint was never shown, the stored time is 0 and the elapsed time is large, so the result is
     * true.
     */
    private boolean shouldShowPreUploadHint() {
        long lastShowTime = Properties.TIME_LAST_PREUPLOAD_SHOW.getValue();
        float second = (float) (System.currentTimeMillis() - lastShowTime) / 1000;
        int showSeq = ShortVideoSettingKeys.PREUPLOAD_HINT_SEQUENCE.getValue();
        return (long) second > showSeq * 60 * 60 * 24;
    }

    private void showPreUploadHint() {
        EnvUtils.logService().onMobCombinerEventV3("pm_videobooster_popup_show", null);
        // The guard keeps the dialog from being shown twice.
        if (preUploadDialog != null && !preUploadDialog.isShowing()) {
            preUploadDialog.show();
        }
    }


    /**
     * Fills in the PublishModel's sync and watermark flags, then calls goPublish; it does nothing
     * when publishModel is null.
     */
    private void handlePublish() {
        dataCenter.put("wrapWorkModel", false);
        workModel.setEnterFrom(NewOldModelConverter.getEnterFrom(workModel, isFromDraft));
        if (publishModel != null) {
            publishModel.setFromDraft(isFromDraft);
            publishModel.setUserId(EnvUtils.liveStreamService().getCurUserId());
            // The group sync choice is applied only when the user has joined and the service
            // allows showing it; hasJoinToFlameGroup must be in dataCenter for the unboxing to
            // succeed.
            if ((Boolean) dataCenter.get("hasJoinToFlameGroup") && EnvUtils.liveStreamService().showSyncToFlameGroup()) {
                publishModel.setSyncToFlameGroup((Boolean) dataCenter.get("is_syn_flame"));
                logService.onALogEvent("CameraPublish",
                        "handlePublish  checked " + dataCenter.get("is_syn_flame"));
            }
            // The sync choice is saved as the last-used value even when the group branch above was
            // skipped.
            Properties.OPEN_SYNC_TO_GROUP_LAST_TIME.setValue(dataCenter.get("is_syn_flame"));
            dataCenter.put("updateSynVigo", publishModel);
            // Each platform sync flag is true only when the new sync setting, the server
            // permission and the bottom checkbox all hold; otherwise it is set to false.
            if (ShortVideoSettingKeys.ENABLE_NEW_SYNC_PROCESS.getValue() && EnvUtils.liveStreamService().isAllowDouyinSync() && bottomCallback.isDouYinChecked()) {
                publishModel.setSyncToDouyin(true);
            } else {
                publishModel.setSyncToDouyin(false);
            }
            if (ShortVideoSettingKeys.ENABLE_NEW_SYNC_PROCESS.getValue() && EnvUtils.liveStreamService().isAllowToutiaoSync() && bottomCallback.isToutiaoChecked()) {
                publishModel.setSyncToToutiao(true);
            } else {
                publishModel.setSyncToToutiao(false);
            }
            // Each branch below sets the final watermark flag. It is true only when the local-save
            // option is visible and checked and storage permission is granted.
            publishModel.setNeedWaterMark(Properties.SAVE_TO_ALBUM.getValue());
            if (bottomCallback.isLocalViewVisible() != View.GONE && bottomCallback.isLocalChecked()) {
                // Both permission outcomes publish; a denial only turns off the watermark. The
                // never-ask dialog shows the widget's string resource.
                PermissionRequest.with(((FragmentActivity) context)).neverAskDialog(new PermissionRequest.NeverAskDialog() {
                    @Override
                    protected String getPermissionMessage(Activity context, String... permission) {
                        return PublishWidget.this.context.getResources().getString(R.string.ise);
                    }
                }).request(new PermissionCallback() {
                    @Override
                    public void onPermissionDenied(String... permission) {
                        publishModel.setWorkModel(workModel);
                        publishModel.setNeedWaterMark(false);
                        goPublish(publishModel);
                    }

                    @Override
                    public void onPermissionsGrant(String... permissions) {
                        publishModel.setWorkModel(workModel);
                        publishModel.setNeedWaterMark(true);
                        goPublish(publishModel);
                    }
                }, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
            } else {
                publishModel.setWorkModel(workModel);
                publishModel.setNeedWaterMark(false);
                goPublish(publishModel);
            }
        }
    }


    /**
     * Returns early after a publish or once dataCenter is gone. Videos shorter than the 2800
     * minimum get a toast instead.
     */
    public void onPublishBtnClick() {
        if (published || dataCenter == null) {
            return;
        }
        if (workModel.getVideoLength() < 2800) {
            IESUIUtils.displayToast(context, R.string.iuu);
            return;
        }
        // The current cover position is read again for the event. For example, a creation value of
        // 0 and a current value of 3 report cover 1, which means changed.
        String enterFrom = (String) dataCenter.get("enter_from");
        String enterPages = (String) dataCenter.get("enter_pages");
        HashTag hashTag = (HashTag) dataCenter.get("hashtag");
        int coverPos = (Integer) dataCenter.get("cover_pos");
        // descriptionCallback and bottomCallback must be set through their setters before a click,
        // because this event and handlePublish both call them.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "release_page").put("enter_from", enterFrom)
                .put("enter_page", enterPages)
                .put("cover", this.coverPos == coverPos ? 0 : 1)
                .put("title", this.workModel.getVideoTitle())
                .put("text", descriptionCallback.getEditDescription().getText().toString())
                .put("at_status", descriptionCallback.getEditDescription().getMentionTextCount() == 0 ? "off" : "on")
                .put("download_status", bottomCallback.isLocalChecked() ? "on" : "off")
                .put("hashtag_id", hashTag == null ? 0 : hashTag.getId())
                .put("music", "")
                .put("music_id", "")
                .put("aweme_status", SharedPrefUtil.isDouyinSyncChecked(context, EnvUtils.liveStreamService().getCurUserId()) ? "on" : "off")
                .put("news_article_status", SharedPrefUtil.isToutiaoSyncCheked(context, EnvUtils.liveStreamService().getCurUserId()) ? "on" : "off")
                .submit("video_publish_click", EnvUtils.logService());

        // The first video file is checked again at click time, because it can be removed after the
        // widget was created.
        if (workModel.getVideoFilePaths() != null && workModel.getVideoFilePaths().length > 0
                && !MediaStoreHelper.isFileExists(workModel.getVideoFilePaths()[0])) {
            logService.onALogErrorEvent("CameraPublish", "视频源文件被删除");
            IESUIUtils.displayToast(context, R.string.kn9);
            return;
        }
        handlePublish();
    }

    public void setOnGetBottomCallback(PublishChannelView bottomCallback) {
        this.bottomCallback = bottomCallback;
    }

    public void setOnGetDescriptionCallback(EditDescriptionProvider callback) {
        this.descriptionCallback = callback;
    }

    /**
     * Shows or hides the whole widget view, not only the button.
     */
    public void showPublishBtn(boolean show) {
        if(show){
            contentView.setVisibility(View.VISIBLE);
        }else{
            contentView.setVisibility(View.GONE);
        }
    }


    /**
     * Uses the same isPreUpload test that chose the synthesis mode: upload mode starts the
     * foreground upload, and background mode resumes the pipeline by emitting true.
     */
    public void goPublish(PublishModel model) {
        EnvUtils.monitorService().monitorStatusRate("truly_publish_success_rate" ,1 ,null);
        CameraEditMonitor.getInstance().start("water_mark_duration");
        if (PublishManager.isPreUpload(workModel)) {
            publishManager.startForeGrondUpload(workModel, model);
        } else {
            publishSubject.onNext(new Pair<>(true, model));
        }

        // Set right after dispatch so any later click returns early in onPublishBtnClick.
        published = true;
        Circle circle = (Circle) dataCenter.get("circle");
        Circle synCircle = (Circle) dataCenter.get("syn_circle");
        // Only the first matching case runs: mico info sets a result with its source; a non-draft
        // circle of type 0 opens the community page; a non-draft sync circle opens it and sets
        // result 276; a direct-publish intent with a chat topic sets 279 and opens the chat
        // collection; anything else opens the main activity.
        if (!TextUtils.isEmpty(model.getWorkModel().getMicoInfo())) {
            Intent intent = new Intent();
            intent.putExtra("share_result", true);
            ((FragmentActivity) context).setResult(model.getWorkModel().getMicoSource(), intent);
        } else if (!isFromDraft && circle != null && workModel.getCircleType() == 0) {
            EnvUtils.uiService().startCommunityActivityOnPublish(context,workModel.getOutPutVideoFilePath(),circle.getId());
        } else if (!isFromDraft && synCircle != null) {
            EnvUtils.uiService().startCommunityActivityOnSyncToCircle(context,workModel.getOutPutVideoFilePath(),synCircle.getId());
            ((FragmentActivity) context).setResult(276);
        } else if (((FragmentActivity) context).getIntent().hasExtra("com.ss.android.ugc.live.intent.extra.DIRECT_PUBLISH")
                && !TextUtils.isEmpty(workModel.getChatTopicId())) {
            ((FragmentActivity) context).setResult(279);
            // The chat topic id must be numeric text, because Long.parseLong throws otherwise.
            SmartRouter.buildRoute(context, "//video_chat_collection")
                    .withParam("chat_topic_id", Long.parseLong(workModel.getChatTopicId()))
                    .withParam("enter_from", "chat_publish")
                    .withParam("event_page", "chat_aggregation")
                    .open();
        } else {
            EnvUtils.uiService().startMainActivityOnPublish(context,workModel.getOutPutVideoFilePath());
        }

        // Info sticker listeners are cleared, and finish is set to true in dataCenter as the last
        // step.
        EnvUtils.liveStreamService().onPublishStart();
        InfoStickerManager.inst().setOnLoadOverListener(null);
        InfoStickerManager.inst().removeEffectManagerListener();
        dataCenter.put("finish", true);
    }
}
