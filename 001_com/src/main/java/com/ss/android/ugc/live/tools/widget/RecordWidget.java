/*
 * Runs the recording controls of a segmented camera screen. A circular progress button starts and
 * stops VERecorder segments by press or tap, with an optional countdown. While recording, a
 * self-reposting Handler message polls the recorder's end frame time. Each tick updates the
 * duration text, the progress ring and periodic verification frame captures, and stops the segment
 * at the maximum length or at an auto-stop point. State is shared through the dataCenter key-value
 * store, which this class both observes (speed, countdown, auto-stop, work model, work root,
 * native init) and writes (recording flag, segment list, current time). Each stopped segment is
 * appended to segmentList and logged; the next button concatenates the segments on an io thread
 * and opens EditorActivity with the filled WorkModel.
 */
package com.ss.android.ugc.live.tools.widget;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.Widget;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IAntiCheatService;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.manager.BeautyToolsManager;
import com.ss.android.ugc.live.shortvideo.manager.StickerManager;
import com.ss.android.ugc.live.shortvideo.manager.UmengDottedValueManager;
import com.ss.android.ugc.live.shortvideo.model.InfoStickerModel;
import com.ss.android.ugc.live.shortvideo.model.MaterialModel;
import com.ss.android.ugc.live.shortvideo.model.TimeSpeedModel;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.provider.ToolFileIniter;
import com.ss.android.ugc.live.shortvideo.sp.Properties;
import com.ss.android.ugc.live.shortvideo.util.DoubleClickUtil;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.MakeVideoPathUtil;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;
import com.ss.android.ugc.live.shortvideo.util.SystemDialogUtil;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;
import com.ss.android.ugc.live.shortvideo.widget.CircleRecordProgressView;
import com.ss.android.ugc.live.shortvideo.widget.CountDownView;
import com.ss.android.ugc.live.tools.shot.ShotScreenHelper;
import com.ss.android.ugc.live.tools.edit.EditorActivity;
import com.ss.android.ugc.live.tools.utils.ClickUtils;
import com.ss.android.ugc.live.tools.utils.DurationTracker;
import com.ss.android.ugc.live.tools.utils.FilterChallengeUtils;
import com.ss.android.ugc.live.tools.utils.TimeFormatUtils;
import com.ss.android.ugc.live.tools.utils.VideoFrameManager;
import com.ss.android.ugc.live.tools.window.RecorderActivity;
import com.ss.android.vesdk.VEException;
import com.ss.android.vesdk.VEListener;
import com.ss.android.vesdk.VERecorder;
import com.tt.android.qualitystat.UserStat;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Observer<KVData> to react to the dataCenter keys registered in onCreate, and
 * ShotScreenListener to learn when a requested frame capture has finished.
 */
public class RecordWidget extends Widget implements Observer<KVData>, ShotScreenHelper.ShotScreenListener {

    private static final String TAG = RecordWidget.class.getSimpleName();
    /**
     * Width and height of the verification frame images passed to shotScreen.
     */
    private static final int VIDEO_SHOT_X = 360;
    private static final int VIDEO_SHOT_Y = 640;
    /**
     * Recording time in ms at which the first verification frame is captured when no frames exist
     * yet.
     */
    private static final int FIRST_SHOT_TIME = 500;
    /**
     * Gap in ms between captures; nextShotTime advances by this after each request, so frames fall
     * at 500, 2500, 4500 and so on.
     */
    private static final int SHOT_INTERVAL = 2000;
    /**
     * Handler message codes: the first drives the polling loop, the second carries a captured
     * frame's time in arg1.
     */
    private static final int MSG_WHAT_UPDATE_PROGRESS = 273;
    private static final int MSG_WHAT_FRAME_COMPLETED = 546;
    /**
     * Mode codes passed to the progress view: press or tap while recording, the touch-cancel code
     * after a segment ends or is removed, and the delete-all code when everything is cleared.
     */
    private static final int UPDATE_PRESS_MODE = 111;
    private static final int UPDATE_CLICK_MODE = 222;
    private static final int UPDATE_TOUCH_CANCEL_MODE = 333;
    private static final int UPDATE_DELETE_ALL_MODE = 555;
    /**
     * Countdown length in ms, used by both press and tap starts.
     */
    private static final int COUNT_DOWN_DURATION = 5000;
    /**
     * Total length in ms of all recorded segments; read from the recorder's end frame time while
     * recording, and recomputed from segmentList after a deletion.
     */
    public long totalRecordingTime;
    /**
     * Auto-stop target in ms from "last_stop_time"; zero or less means no target.
     */
    public long lastStopTime;
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the widget.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WHAT_UPDATE_PROGRESS:
                    // Polling ends as soon as recording stops or the recorder is gone. Removing
                    // both message types also drops pending frame-saved messages, so those frames
                    // are never added to vfManager.
                    if (!isRecording || getVERecorder() == null) {
                        handler.removeMessages(MSG_WHAT_UPDATE_PROGRESS);
                        handler.removeMessages(MSG_WHAT_FRAME_COMPLETED);
                        return;
                    }
                    totalRecordingTime = getVERecorder().getEndFrameTime();
                    // With auto-stop on, lastStopTime is the limit instead of the maximum length.
                    // Example: with a target of 8000, ticks update progress until the end frame
                    // time reaches 8000; then the segment stops without going to the editor, and
                    // auto-stop is switched off for all observers.
                    if (isAutoStopWorking) {
                        if (totalRecordingTime < lastStopTime) {
                            updateProgressSegment();
                        } else {
                            stopRecord(false);

                            isAutoStopWorking = false;
                            dataCenter.put("auto_stop_status", false);
                        }
                    } else {
                        // When the maximum is reached, stopRecord(true) makes the stop chain into
                        // concatenation and the editor.
                        if (totalRecordingTime < ShortVideoConfig.MAX_RECORDING_TIME) {
                            updateProgressSegment();
                        } else {
                            //如果达到最大时长，停止录制并自动进入下一步
                            stopRecord(true);
                        }
                    }
                    // Reposts with no delay, so polling repeats as fast as the looper drains it.
                    // After stopRecord clears isRecording, the next tick ends the loop.
                    handler.sendEmptyMessage(MSG_WHAT_UPDATE_PROGRESS);
                    break;
                case MSG_WHAT_FRAME_COMPLETED:
                    // arg1 is the recording time the frame was requested for; it comes from the
                    // ShotScreenHelper operation id via onShotScreen.
                    int time = msg.arg1;
                    vfManager.addVideoFrame(time);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Mirrors "auto_stop_status". It is also cleared locally when the target is reached or when a
     * segment holding the target is removed.
     */
    public boolean isAutoStopWorking;
    /**
     * Tracks the capture times of verification frames. It is shared through "video_frame_manager"
     * and zipped when finishing.
     */
    public VideoFrameManager vfManager;
    /**
     * True from startRecording until stopRecord; it guards against a double stop and turns a tap
     * into a stop.
     */
    public boolean isRecording;
    /**
     * Touch time of the last accepted tap, used to drop taps that come within 300 ms.
     */
    private long lastClickTime;
    private boolean isCountDown;
    /**
     * True when the current segment was started by a long press; stopRecord and a countdown reset
     * it.
     */
    private boolean isPressMode;
    private ImageView recordButton;
    private ImageView nextButton;
    private CircleRecordProgressView progressView;
    /**
     * Durations of the recorded segments, in order. The list is published as "segment_list", saved
     * into the WorkModel, and replaced by the draft's list on restore.
     */
    private LinkedList<TimeSpeedModel> segmentList = new LinkedList<>();
    private CountDownView countDownView;
    private RelativeLayout rootLayout;
    private LinearLayout countDownContainer;
    private View recordingIndicator;
    private ObjectAnimator blinkAnimator;
    private TextView durationText;
    private RelativeLayout timeLayout;
    /**
     * Speed factor from "change_speed", passed to startRecordAsync; defaults to 1.
     */
    private double changeSpeed = 1;
    private boolean hasStartedRecording;
    /**
     * True while the countdown view runs; taps are ignored meanwhile.
     */
    private boolean isCountingDown;
    /**
     * False while a draft restore runs in the background; finishAndConcat does nothing until the
     * restore completes.
     */
    private boolean canRestore = true;
    private WorkModel workModel;
    private String outputWorkRoot;
    /**
     * Makes restoreDraft act once, even if "native_init_finish" is delivered repeatedly.
     */
    private boolean isDraftRestored;
    private ProgressDialogHelper loadingDialogHelper;
    private Handler mainHandler;
    /**
     * Concatenation time in ms, handed on to the tracker that measures the time to reach the
     * editor.
     */
    private long concatDuration;
    /**
     * Recording time in ms at which the next verification frame should be captured.
     */
    private int nextShotTime;

    @Override
    public int getLayoutId() {
        return R.layout.ig4;
    }


    /**
     * Starts the polling loop; each message reposts itself while recording continues.
     */
    private void startProgressUpdates() {
        handler.sendEmptyMessage(MSG_WHAT_UPDATE_PROGRESS);
    }

    /**
     * A countdown is used when the user turned it on or when an auto-stop point is active.
     */
    private boolean shouldCountDown() {
        return isCountDown || isAutoStopWorking;
    }

    private void stopBlinkAnimation() {
        if (blinkAnimator != null) {
            blinkAnimator.cancel();
        }
    }

    /**
     * The recorder is owned elsewhere and fetched from dataCenter on each call, so it may be null
     * before it has been stored.
     */
    public VERecorder getVERecorder() {
        return (VERecorder) dataCenter.get("ve_recorder");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dataCenter.removeObserver(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //如果正在录制，暂停时停止录制
        if (isRecording) {
            stopRecord(false);
        }
    }

    /**
     * Fades the indicator from opaque to transparent over 500 ms and back, endlessly, until
     * stopBlinkAnimation cancels it. Each call creates a new animator and replaces the reference.
     */
    private void startBlinkAnimation() {
        blinkAnimator = ObjectAnimator.ofFloat(recordingIndicator, "alpha", 1f, 0.0f);
        blinkAnimator.setDuration(500);
        blinkAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        blinkAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        blinkAnimator.start();
    }

    /**
     * Called on every polling tick and once after a stop. It formats the time, shows the next
     * button beyond 3000 ms, redraws the ring from the segments plus the current total, and may
     * request a frame capture.
     */
    public void updateProgressSegment() {
        durationText.setText(TimeFormatUtils.formatVideoStringDuration(totalRecordingTime));
        if (totalRecordingTime > 3000) {
            nextButton.setVisibility(View.VISIBLE);
            nextButton.setAlpha(1f);
        }
        progressView
                .updateCircleProgress(isPressMode ? UPDATE_PRESS_MODE : UPDATE_CLICK_MODE,
                        segmentList, totalRecordingTime, true);
        captureVerityFrame();
    }

    /**
     * Acts only when no draft restore is pending and nothing is recording. An empty list shows a
     * toast; otherwise a confirmation dialog asks first.
     */
    private void confirmDeleteLastPiece() {
        boolean isCanRestore = dataCenter.get("has_finish_restore", true);
        boolean isRecordingByOtherTouch = dataCenter.get("is_recording", false);
        if (isCanRestore && !isRecordingByOtherTouch) {
            if (CollectionUtils.isEmpty(segmentList)) {
                IESUIUtils.displayToast(context, context.getResources().getString(R.string.kj8));
                return;
            }
            SystemDialogUtil.showDefaultSystemDialog(context, context.getResources().getString(R.string.kn4),
                    context.getResources().getString(R.string.kiy), () -> {
                        // The first callback only logs the cancellation; the second performs the
                        // deletion.
                        EnvUtils.logService().onMobCombinerEventV3("cancel_delete_piece",null);
                    }, () -> {
                        // Checked again because recording may have started while the dialog was
                        // open.
                        boolean isRecordingNow = dataCenter.get("is_recording", false);
                        if (!isRecordingNow) {
                            // The old total is kept to tell whether the auto-stop point lay inside
                            // the removed segment.
                            long needDeleteTime = this.totalRecordingTime;
                            EnvUtils.logService().onMobCombinerEventV3("delete_piece", null);
                            EnvUtils.logService().onAppLogEvent(context, "umeng", "log_ac_take_video_remove", ShortVideoConfig.LABEL, 0, MakeVideoPathUtil.getInstance().getActionId(), null);

                            if (!CollectionUtils.isEmpty(segmentList)) {
                                segmentList.removeLast();
                                dataCenter.put("segment_list", segmentList);
                            }
                            UmengDottedValueManager.inst().removeLastPartition();

                            // The total is recomputed from the remaining segments rather than read
                            // from the recorder.
                            this.totalRecordingTime = TimeSpeedModel.calculateRealTime(segmentList);
                            progressView.updateCircleProgress(UPDATE_TOUCH_CANCEL_MODE, segmentList, this.totalRecordingTime, false);
                            if (totalRecordingTime < 3000) {
                                nextButton.setVisibility(View.INVISIBLE);
                            }
                            dataCenter.put("cur_recording_time", this.totalRecordingTime);
                            // Example: removing a segment that ended at 9000 leaves 6000; an
                            // auto-stop at 8000 satisfies 6000 <= 8000 <= 9000, so it is cleared
                            // because its target was inside the removed part.
                            if (lastStopTime >= totalRecordingTime && lastStopTime <= needDeleteTime) {
                                isAutoStopWorking = false;
                                dataCenter.put("auto_stop_status", false);
                                lastStopTime = 0;
                                progressView.setAutoStopPoint(false);
                            }
                            // The recorder drops its own last fragment, so its fragments stay in
                            // step with segmentList.
                            getVERecorder().deleteLastFrag();
                            vfManager.removeVideoFrame((int) totalRecordingTime);
                            // The frame schedule restarts from the last frame vfManager still
                            // holds: none gives 500, and a last frame at 4500 gives 6500.
                            if (vfManager.getLastTime() == 0) {
                                nextShotTime = FIRST_SHOT_TIME;
                            } else {
                                nextShotTime = vfManager.getLastTime() + SHOT_INTERVAL;
                            }
                            // When the last segment is gone, the time is published as 0, both
                            // buttons are hidden, "delete_last_finish" is signalled and the ring
                            // is cleared.
                            if (CollectionUtils.isEmpty(segmentList)) {
                                dataCenter.put("cur_recording_time", 0L);
                                recordButton.setVisibility(View.INVISIBLE);
                                nextButton.setVisibility(View.INVISIBLE);
                                dataCenter.put("delete_last_finish", true);
                                progressView.updateCircleProgress(UPDATE_DELETE_ALL_MODE, segmentList, this.totalRecordingTime, true);
                            }
                        }
                    });
        }
    }

    /**
     * Captures once the total reaches nextShotTime. Example: with nextShotTime 2500 and a total of
     * 2530, the frame is written as verity_video_frame/2500.jpg and the next time becomes 4500.
     * One slot is handled per tick, so a jump past several slots is caught up over later ticks.
     */
    private void captureVerityFrame() {
        if (totalRecordingTime < nextShotTime) {
            return;
        }
        int shotTime = nextShotTime;
        // Without a recorder, nextShotTime is not advanced, so the same slot is retried on the
        // next tick.
        if (getVERecorder() != null) {
            getVERecorder().shotScreen(workModel.getWorkRoot() + "verity_video_frame/" + shotTime + ".jpg",
                    VIDEO_SHOT_X, VIDEO_SHOT_Y, true, false,
                    Bitmap.CompressFormat.JPEG, new ShotScreenHelper(this, shotTime));
            nextShotTime += SHOT_INTERVAL;
        }
    }

    /**
     * Blocked while a draft restore runs. It reports the features, shows a loading dialog,
     * concatenates on an io thread, then opens the editor on the main thread.
     */
    private void finishAndConcat() {
        if (!canRestore) {
            return;
        }
        reportTakeFeatures();
        loadingDialogHelper.showLoadingDialog((Activity) context,
                context.getResources().getString(R.string.km2));
        UserStat.onEventStart(HotsoonUserScene.Camera.Record);
        Single.just(true)
                .map(aBoolean -> {
                    // An empty array is the default. If concat throws VEException, a failure rate
                    // is reported and the subscriber, seeing the empty array, only hides the
                    // dialog.
                    String[] videoAudioFilePath = new String[0];
                    try {
                        String comment_str = (String) dataCenter.get("comment_str");
                        String meta_str = (String) dataCenter.get("meta_str");
                        DurationTracker.getInstance().start("record_concat_duration");
                        videoAudioFilePath = concatVideo(comment_str, meta_str);
                        concatDuration = DurationTracker.getInstance().end("record_concat_duration");
                    } catch (VEException e) {
                        JSONObject extraParams = new JSONObject();
                        try {
                            extraParams.put("errorDesc", e.getMsgDes());
                            extraParams.put("errorCode", e.getRetCd());
                        } catch (JSONException e1) {
                        }
                        EnvUtils.monitorService().monitorStatusRate("hotsoon_concat_success_rate", -20000, extraParams);
                    }
                    return videoAudioFilePath;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(videoAudioFilePath -> {
                    loadingDialogHelper.hideLoadingDialog();
                    JSONObject extraParams = new JSONObject();
                    try {
                        extraParams.put("is_vesdk", "1");
                    } catch (JSONException e) {
                    }
                    // Only a non-empty result counts as success and opens the editor.
                    if (videoAudioFilePath.length != 0) {
                        EnvUtils.monitorService().monitorStatusRate("hotsoon_concat_success_rate", 0, extraParams);
                        openEditor(videoAudioFilePath);
                        UserStat.onEventEnd(HotsoonUserScene.Camera.Record);
                    }
                }, throwable -> {
                    loadingDialogHelper.hideLoadingDialog();
                    UserStat.onEventEndWithError(HotsoonUserScene.Camera.Record, "Reaction", false, "");
                });
        // These steps run right after subscribing, not after concatenation ends, so storing frame
        // times and zipping happen while concatenation may still be running.
        workModel.setFrames(vfManager.getTimes());
        workModel.setRecommendUri(null);
        vfManager.zipVideoFrames(true);
    }

    /**
     * Runs only when dataCenter reports that a draft is being edited and it has not been restored
     * yet. The Boolean cast needs "is_draft_editing" to be present.
     */
    private void restoreDraft() {
        boolean isDraftEditing = (Boolean) dataCenter.get("is_draft_editing");
        workModel = (WorkModel) dataCenter.get("work_model");
        if (isDraftEditing && !isDraftRestored) {
            // The draft's segment list replaces the current one; the total is computed from the
            // converted segments.
            segmentList = workModel.getTimeSpeedModels();
            List<com.ss.android.vesdk.ai> segments = toVeSegments(segmentList);
            totalRecordingTime = com.ss.android.vesdk.ai.calculateRealTime(segments);
            dataCenter.put("work_model", workModel);
            dataCenter.put("segment_list", segmentList);
            dataCenter.put("cur_recording_time", totalRecordingTime);
            // 3000 ms is the same threshold as elsewhere; alpha 0.48 marks the next button as
            // disabled, which onNextClick checks.
            if (totalRecordingTime > 3000) {
                nextButton.setVisibility(View.VISIBLE);
                nextButton.setAlpha(1f);
            } else {
                nextButton.setAlpha(0.48f);
            }
            recordButton.setVisibility(View.VISIBLE);
            progressView
                    .restoreRecordProgress(UPDATE_TOUCH_CANCEL_MODE, workModel.getTimeSpeedModels(),
                            totalRecordingTime);
            if (workModel.getChooseMusicFrom() == 1001) {
                dataCenter.put("music_draft_restore", workModel);
            }
            // canRestore and "has_finish_restore" are set false on the io thread. While tryRestore
            // runs, finishing, deletion, the next button and recording start are all blocked.
            Single.just(true).map(aBoolean -> {
                canRestore = false;
                dataCenter.put("has_finish_restore", false);
                return getVERecorder()
                        .tryRestore(segments, workModel.getMusicPath(), workModel.getMusicStart(), 1);
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ret -> {
                        canRestore = true;
                        dataCenter.put("has_finish_restore", true);
                        // A result of 0 counts as success. Any other code redraws the ring as
                        // cleared and shows the failure toast, and the code is also reported as
                        // the restore rate.
                        if (ret == 0) {
                            IESUIUtils.displayToast(context, R.string.kmi);
                        } else {
                            progressView
                                    .updateCircleProgress(UPDATE_DELETE_ALL_MODE, segmentList,
                                            totalRecordingTime, true);
                            IESUIUtils.displayToast(context, R.string.kmj);
                        }
                        JSONObject extraParams = new JSONObject();
                        EnvUtils.monitorService().monitorStatusRate("video_restore_success_rate", ret, extraParams);
                    }, throwable -> {
                        canRestore = true;
                        dataCenter.put("has_finish_restore", true);
                        progressView
                                .updateCircleProgress(UPDATE_DELETE_ALL_MODE, segmentList,
                                        totalRecordingTime, true);
                        IESUIUtils.displayToast(context, R.string.kmj);
                    });
            // Set right after scheduling the restore, not after it completes, so a second
            // notification does not start it again.
            isDraftRestored = true;
        }
    }

    /**
     * Binds the views and wires the buttons. It reads "work_model" from dataCenter, so that value
     * must exist before onCreate.
     */
    private void initViews() {
        rootLayout = contentView.findViewById(R.id.g6a);
        countDownContainer = contentView.findViewById(R.id.ekv);
        progressView = contentView.findViewById(R.id.ebr);
        recordButton = contentView.findViewById(R.id.fbd);
        nextButton = contentView.findViewById(R.id.fco);
        recordingIndicator = contentView.findViewById(R.id.e_l);
        durationText = contentView.findViewById(R.id.gyn);
        timeLayout = contentView.findViewById(R.id.g6m);
        progressView.setTimeLayout(timeLayout);

        WorkModel workModel = (WorkModel) dataCenter.get("work_model");

        // When the work has a split video path, the root is lifted by a 21 dp bottom margin.
        if (!TextUtils.isEmpty(workModel.getSplitVideoPath())) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rootLayout
                    .getLayoutParams();
            params.bottomMargin = (int) EnvUtils.dp2px(21);
            rootLayout.setLayoutParams(params);
        }

        recordButton.setOnClickListener(this::onDeleteClick);

        nextButton.setOnClickListener(this::onNextClick);

        // ClickUtils gets the main handler and a 500 ms threshold. The first callback is the
        // long-press path, since it sets isPressMode; the second is the tap path.
        ClickUtils.checkClick(mainHandler, progressView, 500, () -> {
            if (!isRecording) {
                isPressMode = true;
                Map<String, String> clickTypeMap = new HashMap();
                clickTypeMap.put("click_type", "press");
                clickTypeMap.put("is_appoint", isAutoStopWorking? String.valueOf(1):String.valueOf(0));
                if(isAutoStopWorking){
                    // autoStopUsed is recorded on the work model only on the press path.
                    workModel.setAutoStopUsed(true);
                }
                EnvUtils.graph().getLogService().onMobCombinerEventV3("video_click",clickTypeMap);
                if (shouldCountDown()) {
                    startCountDown(COUNT_DOWN_DURATION);
                } else {
                    startRecording();
                }
            }
        }, () -> {
            long curTime = ClickUtils.getTouchTime();
            // Taps within 300 ms of the previously accepted tap are ignored.
            if (curTime - lastClickTime > 300) {
                lastClickTime = curTime;
                //当在倒计时的过程中让它不能被点击，防止重复点击
                if (isCountingDown) {
                    return;
                }
                if (!isRecording) {
                    Map<String, String> clickTypeMap = new HashMap();
                    clickTypeMap.put("click_type", "click");
                    clickTypeMap.put("is_appoint",isAutoStopWorking?String.valueOf(1):String.valueOf(0));
                    EnvUtils.logService().onMobCombinerEventV3("video_click",clickTypeMap);
                    if (shouldCountDown()) {
                        startCountDown(COUNT_DOWN_DURATION);
                    } else {
                        startRecording();
                    }
                } else {
                    // A tap while recording stops the segment without moving on to the editor.
                    stopRecord(false);
                }

            }
        });
        // The controls stay hidden when "turn_to_live_tab" is set.
        if (dataCenter.get("turn_to_live_tab", false)) {
            rootLayout.setVisibility(View.INVISIBLE);
        } else {
            rootLayout.bringToFront();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initViews();
        // Views come first, then the frame manager built from the saved frames, then the capture
        // schedule, and finally the dataCenter observers.
        WorkModel workModel = (WorkModel) dataCenter.get("work_model");
        vfManager = new VideoFrameManager(workModel.getFrames(),
                (String) dataCenter.get("cur_work_root"));
        int lastFrameTime = 0;
        if (CollectionUtils.isEmpty(workModel.getFrames())) {
            lastFrameTime = 0;
        } else {
            // Saved frames hold Integer capture times in order; the last one is the latest
            // capture.
            lastFrameTime = (Integer) workModel.getFrames().get(workModel.getFrames().size() - 1);
        }
        // Example: saved frames [500, 2500] give a nextShotTime of 4500; no frames give 500.
        if (lastFrameTime == 0) {
            nextShotTime = FIRST_SHOT_TIME;
        } else {
            nextShotTime = lastFrameTime + SHOT_INTERVAL;
        }
        dataCenter.put("video_frame_manager", vfManager);
        dataCenter.observeForever("change_speed", this)
                .observeForever("auto_stop_status", this)
                .observeForever("count_down", this)
                .observeForever("window_status", this)
                .observeForever("work_model", this, true)
                .observeForever("last_stop_time", this)
                .observeForever("update_record_view", this)
                .observeForever("time_layout_ready", this)
                .observeForever("update_tab_type", this)
                .observeForever("cur_work_root", this, true)
                .observeForever("native_init_finish", this, true);
    }

    /**
     * At the maximum length it shows a toast. It returns silently until the restore is done,
     * native init reports 0, recorder init is done, the view is valid and the screen is not being
     * destroyed.
     */
    private void startRecording() {
        if (totalRecordingTime >= ShortVideoConfig.MAX_RECORDING_TIME) {
            IESUIUtils.displayToast(context, context.getResources()
                    .getString(R.string.lv2,
                            ShortVideoConfig.MAX_RECORDING_TIME / 1000));
        } else {
            boolean isCanRestore = dataCenter.get("has_finish_restore", true);
            // The default of 1 means a missing value counts as not ready; only 0 lets recording
            // start.
            int nativeInitStatus = dataCenter.get("native_init_finish", 1);
            boolean previewingDuet = dataCenter.get("previewing_duet", false);
            boolean hasInitDone = dataCenter.get("verecorder_init_done", false);
            boolean isDestroying = dataCenter.get("is_destroying", false);
            if (!isCanRestore
                    || nativeInitStatus != 0 || !hasInitDone
                    || !isViewValid() || isDestroying) {
                return;
            }

            if (previewingDuet) {
                //如果合拍的视频处于预览状态，此时要暂停它的播放
                getVERecorder().setPreviewDuetVideoPaused(true);
            }

            // Flags are set before the polling loop and the recorder call, so the first tick
            // already sees isRecording.
            isRecording = true;
            rootLayout.setVisibility(View.VISIBLE);
            dataCenter.put("is_recording", true);
            if (getVERecorder() != null) {
                // The effect's background music is enabled only when there is neither music nor a
                // split video. The recording BGM is set from the work model either way.
                if (TextUtils.isEmpty(workModel.getMusicPath())
                        && TextUtils.isEmpty(workModel.getSplitVideoPath())) {
                    getVERecorder().setEffectBgmEnable(true);
                } else {
                    getVERecorder().setEffectBgmEnable(false);
                }
                getVERecorder().setRecordBGM(
                        workModel.getMusicPath(),
                        workModel.getMusicStart(),
                        workModel.getMusicDuration(), 1);
            }
            startProgressUpdates();
            startBlinkAnimation();
            if (getVERecorder() != null) {
                // The start result arrives in onDone. A nonzero ret reports an error and finishes
                // RecorderActivity through runOnUiThread.
                getVERecorder().startRecordAsync((float) changeSpeed, new VEListener.f() {
                    @Override
                    public void onDone(int ret) {
                        JSONObject extraParams = new JSONObject();
                        try {
                            extraParams.put("is_new_record", "1");
                            extraParams.put("use_internal_storage", ToolFileIniter.isInternalStorage() ? "1" : "0");
                        } catch (JSONException e) {
                        }
                        EnvUtils.monitorService().monitorStatusRate("hotsoon_video_start_record_status", ret, extraParams);
                        if (ret != 0) {
                            UserStat.reportError(HotsoonUserScene.Camera.Record, "Reaction", false);
                            final RecorderActivity activity = (RecorderActivity) context;
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    activity.finish();
                                }
                            });
                        }
                    }
                });
                hasStartedRecording = true;
                Properties.KEY_LIVE_FRAGMENT.setValue(false);

                // The delete button is hidden while recording; stopRecord shows it again.
                recordButton.setVisibility(View.INVISIBLE);
                if (!hasStartedRecording) {
                    BeautyToolsManager beautyToolsManager = (BeautyToolsManager) dataCenter
                            .get("beauty_tool_manager");
                    UmengDottedValueManager.inst().setFirstCamerapositon((Integer) dataCenter.get("camera_position"));
                    UmengDottedValueManager.inst().setFirstBeautyLevel(
                            beautyToolsManager == null ? 0 : beautyToolsManager.getBeautyLevel());
                    UmengDottedValueManager.inst()
                            .setFirstReshapeLevel(beautyToolsManager != null ? beautyToolsManager
                                    .getUniqueEyesLevel() : 0);
                    UmengDottedValueManager.inst()
                            .setFirstStickerId(dataCenter.get("sticker_id", "0"));
                    UmengDottedValueManager.inst()
                            .setFirstFilterId(Integer.valueOf(dataCenter.get("filter_id", "0")));
                    UmengDottedValueManager.inst()
                            .setFirstSpeedId(dataCenter.get("change_speed", 1));
                    UmengDottedValueManager.inst().setFirstDelayId(5000);
                    UmengDottedValueManager.inst()
                            .setFirstReshapeSource(StickerManager.getInstance().getEnlargeSource());
                }
                // A fresh WorkModel is used only for this log event when the key is missing.
                WorkModel workModel = dataCenter.get("work_model", new WorkModel());
                V3Utils.newEvent(V3Utils.TYPE.OTHER, V3Utils.BELONG.VIDEO_TAKE, "camera")
                        .putModule("camera")
                        .putEnterFrom(workModel.getSourceFrom())
                        .put("click_type", isPressMode ? "press" : "click")
                        .put("is_appoint", isCountDown ? "1" : "0")
                        .put("user_id", String.valueOf(EnvUtils.liveStreamService().getCurUserId()))
                        .submit("video_click");
            }
        }
    }

    /**
     * Sends one event per capture feature in two forms: older numeric events with the current
     * values, and V3 maps with the values recorded at the first recording.
     */
    private void reportTakeFeatures() {
        if (TextUtils.isEmpty(workModel.getMusicPath())) {
            EnvUtils.logService().onMobCombinerEvent(context,"video_take_features", "music", 2, 0);
        } else {
            // If the music id does not parse, that event is skipped.
            try {
                EnvUtils.logService().onMobCombinerEvent(context,"video_take_features", "music", 1,
                        Long.parseLong(workModel.getMusicId()));
            } catch (NumberFormatException e) {
            }
        }
        UmengDottedValueManager inst = UmengDottedValueManager.inst();

        BeautyToolsManager beautyToolsManager = (BeautyToolsManager) dataCenter
                .get("beauty_tool_manager");
        EnvUtils.logService().onMobCombinerEvent(context,"video_take_features", "camera",
                inst.getCamerePositionVal(dataCenter.get("camera_position", 0)), 0);

        Map<String, String> cameraId = new HashMap();
        cameraId.put("take_type", "camera");
        int firstCameraId = inst.getFirstCamerapositon();
        // First camera position 0 maps to front and 1 to rear; other values leave camera_id out.
        switch (firstCameraId) {
            case 0:
                cameraId.put("camera_id", "front");
                break;
            case 1:
                cameraId.put("camera_id", "rear");
                break;
            default:
        }
        EnvUtils.logService().onMobCombinerEventV3("video_take_features",cameraId);
        EnvUtils.logService().onMobCombinerEvent(context,"video_take_features", "beauty",
                inst.getNonzeroVal(
                        beautyToolsManager == null ? 0 : beautyToolsManager.getBeautyLevel()), 0);
        Map<String, String> beauty = new HashMap();
        beauty.put("take_type", "beauty");
        beauty.put("beauty_id", String.valueOf(inst.getFirstBeautyLevel()));
        EnvUtils.logService().onMobCombinerEventV3("video_take_features",beauty);
        try {
            JSONObject extra = new JSONObject();
            extra.put("value", dataCenter.get("sticker_id", "0"));
            EnvUtils.logService().onMobCombinerEvent(context,"video_take_features", "stickers", 0L, 0L, extra);
        } catch (Exception e) {
        }
        Map<String, String> sticker = new HashMap();
        sticker.put("take_type", "sticker");
        sticker.put("sticker_id", String.valueOf(inst.getFirstStickerId()));
        EnvUtils.logService().onMobCombinerEventV3("video_take_features",sticker);
        EnvUtils.logService().onMobCombinerEvent(context,"video_take_features", "filter",
                inst.getNonzeroVal(Integer.parseInt(dataCenter.get("filter_id", "0"))), 0);
        Map<String, String> filter = new HashMap();
        filter.put("take_type", "filter");
        filter.put("filter_id", String.valueOf(inst.getFirstFilterId()));
        EnvUtils.logService().onMobCombinerEventV3("video_take_features",filter);
        EnvUtils.logService().onMobCombinerEvent(context,"video_take_features", "speed",
                inst.getSpeedVal(dataCenter.get("change_speed", 1.0D)), 0);
        Map<String, String> speed = new HashMap();
        speed.put("take_type", "speed");
        speed.put("speed_id", String.valueOf(inst.getFirstSpeedId()));
        EnvUtils.logService().onMobCombinerEventV3("video_take_features",speed);
        EnvUtils.logService()
                .onMobCombinerEvent(context,"video_take_features", "delay", inst.getCountDownVal(5000), 0);
        Map<String, String> delay = new HashMap();
        delay.put("take_type", "delay");
        // The delay is stored in ms and reported in seconds; 5000 becomes "5".
        delay.put("delay_id", String.valueOf(inst.getFirstDelayId() / 1000));
        EnvUtils.logService().onMobCombinerEventV3("video_take_features",delay);
        EnvUtils.logService().onMobCombinerEvent(context,"video_take_features", "take_action", isPressMode ? 2L : 1L, 0L);
        EnvUtils.logService().onMobCombinerEvent(context,"video_take_features", "reshape",
                beautyToolsManager == null ? 0L : beautyToolsManager.getUniqueEyesLevel(), 0L);
        Map<String, String> reshape = new HashMap();
        reshape.put("take_type", "reshape");
        reshape.put("reshape_id", String.valueOf(inst.getFirstReshapeLevel()));
        EnvUtils.logService().onMobCombinerEventV3("video_take_features",reshape);
        // The reshape map, already sent once, is sent a second time with reshape_source added;
        // codes other than 18 are reported as beauty.
        int firstReshapeSource = inst.getFirstReshapeSource();
        switch (firstReshapeSource) {
            case 17: {
                reshape.put("reshape_source", "beauty");
                break;
            }
            case 18: {
                reshape.put("reshape_source", "sticker");
                break;
            }
            default:
                reshape.put("reshape_source", "beauty");
        }
        EnvUtils.logService().onMobCombinerEventV3("video_take_features",reshape);
        Map<String, String> music = new HashMap();
        music.put("take_type", "music");

        if (TextUtils.isEmpty(workModel.getMusicPath())) {
            music.put("music_status", "off");
        } else {
            music.put("music_status", "on");
        }
        EnvUtils.logService().onMobCombinerEventV3("video_take_features",music);
        Map<String, String> zoom = new HashMap();
        zoom.put("take_type", "zoom");

        zoom.put("is_zoom", dataCenter.get("is_zoom_used", false) ? "1" : "0");
        EnvUtils.logService().onMobCombinerEventV3("video_take_features",zoom);
    }

    /**
     * Handles each observed key. The casts assume the stored types: Boolean, Double, Long, Integer
     * or String. Registered keys without a case, such as "update_record_view" and
     * "time_layout_ready", fall through to default.
     */
    @Override
    public void onChanged(KVData kvData) {
        switch (kvData.getKey()) {
            case "window_status":
                boolean needHide = (boolean) kvData.getData();
                if (needHide) {
                    rootLayout.setVisibility(View.INVISIBLE);
                } else {
                    rootLayout.setVisibility(View.VISIBLE);
                    rootLayout.bringToFront();
                }
                break;
            case "work_model":
                workModel = (WorkModel) kvData.getData();
                break;
            case "change_speed":
                changeSpeed = (double) kvData.getData();
                break;
            case "count_down":
                isCountDown = (boolean) kvData.getData();
                break;
            case "auto_stop_status":
                isAutoStopWorking = (boolean) kvData.getData();
                break;
            case "last_stop_time":
                lastStopTime = (long) kvData.getData();
                if (lastStopTime > 0) {
                    progressView.setCurStopTime(lastStopTime);
                    progressView.setAutoStopPoint(true);
                } else {
                    progressView.setAutoStopPoint(false);
                }
                break;
            case "cur_work_root":
                outputWorkRoot = (String) kvData.getData();
                // The work root also sets the static zip path of VideoFrameManager. This relies on
                // workModel already being set by a "work_model" notification.
                VideoFrameManager.recommendZipUri = outputWorkRoot + "frame.zip";
                workModel.setWorkRoot(outputWorkRoot);
                break;
            case "update_tab_type":
                int type = (int) kvData.getData();

                if (type == 1) {
                    rootLayout.setVisibility(View.VISIBLE);
                    rootLayout.bringToFront();
                } else {
                    rootLayout.setVisibility(View.INVISIBLE);
                }
                break;
            case "native_init_finish":
                // Called on every native-init notification; restoreDraft's own flags limit the
                // work to one run.
                restoreDraft();
                break;
            default:
        }
    }

    /**
     * Builds a MaterialModel covering [total - segmentTime, total] ms; for example, a total of
     * 7000 with a 2000 segment gives 5000 to 7000. It is added to the partition list that deletion
     * trims and openEditor serialises into the segment info.
     */
    private void addSegmentPartition(long segmentTime) {
        BeautyToolsManager beautyToolsManager = (BeautyToolsManager) dataCenter
                .get("beauty_tool_manager");
        MaterialModel materialModel = new MaterialModel(
                (int) (totalRecordingTime - segmentTime),
                (int) totalRecordingTime,
                TextUtils.isEmpty(workModel.getMusicPath()) ? 0 : 1,
                UmengDottedValueManager.inst()
                        .getCameraType(dataCenter.get("camera_position", 1)),
                UmengDottedValueManager.inst().getFloatSpeed(dataCenter.get("change_speed", 1.0D)),
                dataCenter.get("count_down", false) ? 0 : 5000,
                dataCenter.get("sticker_effect_id", "0"),
                dataCenter.get("sticker_id", "0"),
                Integer.parseInt(dataCenter.get("filter_id", "0")),
                beautyToolsManager == null ? 0 : beautyToolsManager.getEnLargeEyesLevel(),
                beautyToolsManager == null ? 0 : beautyToolsManager.getUniqueEyesLevel(),
                beautyToolsManager == null ? 0 : beautyToolsManager.getBeautyLevel(),
                this.isAutoStopWorking ? 1 : 0,
                dataCenter.get("flash_light_open", false) ? "on" : "off",
                dataCenter.get("challenge_id", 0L),
                dataCenter.get("filter_name", "")
        );
        UmengDottedValueManager.inst().addPartition(materialModel);
        Map<String,String> eventV3 = new HashMap();
        if(isPressMode){
            eventV3.put("click_type","click");
        }else{
            eventV3.put("click_type","press");
        }
        // Runs after onRecordStopped appended the segment, so the last entry is the segment just
        // finished.
        if(!CollectionUtils.isEmpty(segmentList)){
            eventV3.put("piece_duration", String.valueOf(segmentList.get(segmentList.size() - 1)
                    .getDuration()));
        }
        eventV3.put("piece_camera_id",dataCenter.get("camera_position", 0) == 0 ? "front": "rear");
        eventV3.put("piece_beauty_id",String.valueOf(beautyToolsManager == null ? 0 : beautyToolsManager.getBeautyLevel()));
        eventV3.put("piece_sticker_id", dataCenter.get("sticker_id", "0"));
        eventV3.put("piece_filter_id", dataCenter.get("filter_id", "0"));
        // Only exactly 0.5, 1.0 and 2.0 get a speed label; other speeds leave the key out.
        double speed = dataCenter.get("change_speed", 1.0D);
        if(speed==0.5){
            eventV3.put("piece_speed_id","slow");
        }else if(speed==1.0){
            eventV3.put("piece_speed_id","normal");
        }else if(speed == 2.0){
            eventV3.put("piece_speed_id","fast");
        }
        eventV3.put("piece_delay_id", String.valueOf(5));
        eventV3.put("piece_reshape_id", String.valueOf(beautyToolsManager == null ? 0 : beautyToolsManager
                .getUniqueEyesLevel()));
        int enlargeSource = StickerManager.getInstance().getEnlargeSource();
        // Only source codes 17 and 18 get a label; other values leave piece_reshape_source out.
        switch (enlargeSource) {
            case 17: {
                eventV3.put("piece_reshape_source", "beauty");
                break;
            }
            case 18: {
                eventV3.put("piece_reshape_source", "sticker");
                break;
            }
        }
        EnvUtils.logService().onMobCombinerEventV3("video_piece",eventV3);

    }

    /**
     * Does nothing when not recording. It clears the flags at once, so the polling loop ends on
     * its next tick. Segment bookkeeping waits for onRecordStopped, which receives the duration
     * from the recorder. With finish true, the stop chains into concatenation and the editor.
     */
    public void stopRecord(boolean finish) {
        if (!isRecording) {
            return;
        }
        isRecording = false;
        isPressMode = false;

        recordButton.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.VISIBLE);
        if (getVERecorder() != null) {
            getVERecorder().stopRecordAsync(
                    segmentDuration -> onRecordStopped(segmentDuration, finish));
            // The effect's background music is re-enabled after every stop, whatever music is
            // chosen.
            getVERecorder().setEffectBgmEnable(true);
        }
    }

    /**
     * Pauses the duet preview, refuses at the maximum length, hides the controls and signals
     * "count_down_start". A positive duration shows a 200 dp CountDownView whose listener starts
     * recording; zero or less starts recording at once.
     */
    private void startCountDown(int duration) {
        boolean previewingDuet = dataCenter.get("previewing_duet", false);
        if (previewingDuet) {
            getVERecorder().setPreviewDuetVideoPaused(true);
        }
        if (totalRecordingTime >= ShortVideoConfig.MAX_RECORDING_TIME) {
            return;
        }
        dataCenter.put("count_down_start", true);
        rootLayout.setVisibility(View.INVISIBLE);
        if (duration > 0) {
            countDownView = new CountDownView(context);
            int width = (int) UIUtils.dip2Px(context, 200);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
            countDownView.setLayoutParams(params);
            countDownView.setVisibility(View.VISIBLE);
            countDownContainer.addView(countDownView);
            countDownView.setCountDownListener(() -> {
                countDownView = null;
                isCountingDown = false;
                startRecording();
            });
            countDownView.start(duration);
            // Set after the view starts; taps are ignored until the listener clears it.
            isCountingDown = true;
            isPressMode = false;
        } else {
            countDownView = null;
            startRecording();
        }
    }

    /**
     * Expects the concat result as [video path, audio path]. It fills the work model with fresh
     * output settings, full volumes, reset reverse, vote and sticker data, and the segment and
     * partition info, then launches the editor.
     */
    private void openEditor(String[] videoAudioFilePath) {
        EnvUtils.logService().onAppLogEvent(context, "umeng", "log_ac_take_video_next", ShortVideoConfig.LABEL, 0, MakeVideoPathUtil.getInstance().getActionId(), null);
        if (TextUtils.isEmpty(workModel.getCreationId())) {
            // A missing creation id is taken from the current time in ms.
            workModel.setCreationId(String.valueOf(System.currentTimeMillis()));
        }
        workModel.setAudioFilePaths(new String[]{videoAudioFilePath[1]});
        workModel.setVideoFilePaths(new String[]{videoAudioFilePath[0]});
        workModel.setWaveVolume(100);
        workModel.setMusicVolume(100);
        workModel.setVideoReverseFilePaths(null);
        workModel.setAudioReverseFilePaths(null);
        workModel.setVoteModel(null);
        workModel.setUsefulVoteModel(null);
        workModel.setInfoStickerModel(new InfoStickerModel());
        // The output path is built from outputWorkRoot before it is re-read below, so it uses the
        // value held before this method.
        workModel.setOutPutVideoFilePath(outputWorkRoot + "output.mp4");
        workModel.setVideoSegmentInfo(UmengDottedValueManager.inst().getMaterialJsonString());
        workModel.setChooseFilterFrom(FilterChallengeUtils.isFilterUsed() ? 1 : 0);
        workModel.setShotChallengeId(FilterChallengeUtils.getFinalChallengeId());
        outputWorkRoot = (String) dataCenter.get("cur_work_root");
        workModel.setWorkRoot(outputWorkRoot);
        workModel.setTimeSpeedModels(segmentList);
        Intent intent = new Intent(context, EditorActivity.class);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", workModel);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_IS_FROM_DRAFT",
                dataCenter.get("is_draft_editing", false));
        DurationTracker.getInstance().start("record_to_editor_duration", concatDuration);
        if (context != null) {
            // The request code is the work model's getMicoSource value.
            startActivityForResult(intent, workModel.getMicoSource());
        }
        boolean isDraftEditing = dataCenter.get("is_draft_editing", false);
        // When a draft is being edited, the recorder activity is closed after the editor is
        // launched.
        if (isDraftEditing) {
            RecorderActivity recorderContext = (RecorderActivity) context;
            if (recorderContext != null) {
                recorderContext.finish();
            }
        }
    }

    /**
     * Called by the recorder when a stop completes; all the work is posted to the UI thread. The
     * segment is stored with speed 1.0 whatever changeSpeed was, and totalRecordingTime is the
     * value from the last polling tick.
     */
    private void onRecordStopped(long segmentDuration, boolean finish) {
        RecorderActivity recorderActivity = (RecorderActivity) context;
        recorderActivity.runOnUiThread(() -> {
            dataCenter.put("is_recording", false);
            segmentList.add(new TimeSpeedModel((int) segmentDuration, 1.0));
            // The next button looks enabled from 3000 ms; onNextClick reads this alpha.
            if (totalRecordingTime >= 3000) {
                nextButton.setAlpha(1f);
            } else {
                nextButton.setAlpha(0.48f);
            }
            dataCenter.put("segment_list", segmentList);
            workModel.setVideoLength((int) totalRecordingTime);
            dataCenter.put("work_model", workModel);
            dataCenter.put("cur_recording_time", totalRecordingTime);
            stopBlinkAnimation();
            updateProgressSegment();
            progressView
                    .updateCircleProgress(UPDATE_TOUCH_CANCEL_MODE, segmentList, totalRecordingTime, true);
            // A stop before the auto-stop target, for example at 6000 with a target of 8000,
            // clears the auto-stop.
            if (totalRecordingTime < lastStopTime) {
                isAutoStopWorking = false;
                dataCenter.put("auto_stop_status", false);
                lastStopTime = 0;
                progressView.setAutoStopPoint(false);
            }
            // Logged after the list is updated, so piece_duration reads this segment.
            addSegmentPartition(segmentDuration);
            // Concatenation is chained here, so it runs only after the segment has been added.
            if (finish) {
                finishAndConcat();
            }
        });
    }

    /**
     * Asks the recorder to join all recorded fragments; openEditor reads the result as [video,
     * audio]. Synchronized, so concurrent calls run one at a time.
     */
    private synchronized String[] concatVideo(String commentStr, String meta_str)
            throws VEException {
        return getVERecorder().concat(0, "", "");
    }

    @Override
    public void onShotScreen(int status, int operationId) {
        if (status == 0) {
            Message msg = Message.obtain();
            msg.arg1 = operationId;
            msg.what = MSG_WHAT_FRAME_COMPLETED;
            handler.sendMessage(msg);
        }
    }

    /**
     * Converts each segment's duration and speed in order; a null or empty list gives an empty
     * list.
     */
    private List<com.ss.android.vesdk.ai> toVeSegments(List<TimeSpeedModel> models) {
        List<com.ss.android.vesdk.ai> segments = new ArrayList<>();
        if (!CollectionUtils.isEmpty(models)) {
            for (TimeSpeedModel model : models) {
                segments.add(new com.ss.android.vesdk.ai(model.getDuration(), model.getSpeed()));
            }
        }
        return segments;
    }

    final void onDeleteClick(View view) {
        confirmDeleteLastPiece();
    }

    /**
     * Ignored while a restore is pending or on a second press within 2000 ms. A button that looks
     * disabled shows a toast. While recording, it stops with finish so concatenation follows the
     * stop; otherwise it concatenates directly.
     */
    final void onNextClick(View view) {
        boolean isCanRestore = dataCenter.get("has_finish_restore", true);
        if (!isCanRestore || DoubleClickUtil.isDoubleClick(nextButton.getId(), 2000)) {
            return;
        }
        // Exact float comparison against the 0.48f alpha set elsewhere.
        if (nextButton.getAlpha() == 0.48f) {
            IESUIUtils.displayToast(context, context.getResources().getString(R.string.kap));
            return;
        }
        if (isRecording) {
            stopRecord(true);
            return;
        }
        finishAndConcat();
    }

    /**
     * The dialog helper is shown during concatenation. mainHandler is bound to the main looper and
     * given to ClickUtils for press timing.
     */
    public RecordWidget(ProgressDialogHelper loadingDialogHelper, IAntiCheatService antiCheatService) {
        this.loadingDialogHelper = loadingDialogHelper;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

}
