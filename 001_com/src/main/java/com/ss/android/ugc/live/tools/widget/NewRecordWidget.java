/*
 * Drives the camera recording screen: it starts and stops recording of single pieces through the
 * VERecorder held in dataCenter and keeps the recorded pieces as TimeSpeedModel entries. It also
 * restores a draft's pieces and concatenates them before opening EditorActivity. State is shared
 * with other widgets only through dataCenter keys, which onChanged observes and the methods here
 * write back (is_recording, segment_list, cur_recording_time, work_model and others). While
 * recording, a main-thread Handler loop on message 273 polls the recorder's end frame time into
 * totalRecordingTime, refreshes the progress and stops at the time limit or at the auto-stop
 * point. Game-sticker mode is driven by MessageCenter callbacks, which onMessageReceived turns
 * into Handler messages. Order matters: onCreate builds views and registers observers, and a
 * native_init_finish value of 0 (from the owner or from the 3 s fallback) triggers the one-time
 * draft restore.
 */
package com.ss.android.ugc.live.tools.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bef.effectsdk.message.MessageCenter;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.Widget;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.TimeFormatUtils2;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.shortvideo.cameraalog.AlogSubmitter;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.manager.BeautyToolsManager;
import com.ss.android.ugc.live.shortvideo.manager.StickerManager;
import com.ss.android.ugc.live.shortvideo.manager.UmengDottedValueManager;
import com.ss.android.ugc.live.shortvideo.model.MaterialModel;
import com.ss.android.ugc.live.shortvideo.model.TimeSpeedModel;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.provider.ToolFileIniter;
import com.ss.android.ugc.live.shortvideo.sp.Properties;
import com.ss.android.ugc.live.shortvideo.util.DoubleClickUtil;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.MakeVideoPathUtil;
import com.ss.android.ugc.live.shortvideo.util.SystemDialogUtil;
import com.ss.android.ugc.live.shortvideo.util.ToolFileUtil;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;
import com.ss.android.ugc.live.shortvideo.widget.CircleRecordProgressView;
import com.ss.android.ugc.live.shortvideo.widget.CountDownView;
import com.ss.android.ugc.live.tools.edit.EditorActivity;
import com.ss.android.ugc.live.tools.screenshot.ShotScreenListener;
import com.ss.android.ugc.live.tools.utils.CameraEditMonitor;
import com.ss.android.ugc.live.tools.utils.ChallengeMaterialUtils;
import com.ss.android.ugc.live.tools.utils.TouchRecordHelper;
import com.ss.android.ugc.live.tools.utils.VideoFrameManager;
import com.ss.android.ugc.live.tools.utils.VideoTimeFormatter;
import com.ss.android.vesdk.VEException;
import com.ss.android.vesdk.VERecorder;
import com.ss.android.vesdk.ai;
import com.tt.android.qualitystat.UserStat;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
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
 * @description: 新的录制逻辑
 */

public class NewRecordWidget extends Widget implements Observer<KVData>, MessageCenter.Listener, ShotScreenListener.ShotScreenCallback {
    private static final String TAG = NewRecordWidget.class.getSimpleName();
    /**
     * Recorded pieces in recording order; deleteLastPiece removes from the tail. It is replaced by
     * the WorkModel's list on draft restore and is written back to the WorkModel after every add
     * or delete.
     */
    private LinkedList<TimeSpeedModel> timeSpeedModels = new LinkedList<>();
    /**
     * Speed passed to startRecordAsync, updated from the change_speed key.
     */
    private double speed = 1.0;
    private RelativeLayout recordLayout;
    private LinearLayout controlLayout;
    private CircleRecordProgressView progressView;
    private TextView timeText;
    private TextView finishButton;
    private ImageView deleteButton;
    private View blinkView;
    private TextView totalDurationText;
    private ObjectAnimator blinkAnimator;
    private RelativeLayout timeLayout;
    private CountDownView countDownView;
    private WorkModel workModel;
    /**
     * Mirrors the count_down key; together with isAutoStopWorking it decides whether a start goes
     * through the 5 s countdown.
     */
    private boolean isCountDown;
    /**
     * True only while a CountDownView is running; the tap callback ignores taps while it is set.
     */
    private boolean isCountingDown;
    public boolean isRecording;
    /**
     * Set by the first touch callback and cleared when a countdown starts or recording stops; it
     * picks the progress style (111 or 222) and the click_type reported.
     */
    private boolean isPressMode;
    /**
     * Mirrors auto_stop_status; while true the tick loop stops recording once totalRecordingTime
     * reaches lastStopTime.
     */
    public boolean isAutoStopWorking;
    /**
     * Recorded length in ms. While recording it comes from the recorder's end frame time;
     * otherwise it is recomputed from the pieces.
     */
    public long totalRecordingTime;
    /**
     * Auto-stop point in ms from the last_stop_time key; 0 or less means no point is set.
     */
    public long lastStopTime;
    /**
     * Touch time of the last accepted tap, used for the 300 ms debounce.
     */
    private long lastClickTime;
    private boolean recordStarted;
    /**
     * Makes restoreDraft act at most once per widget instance.
     */
    private boolean hasRestored;
    public VideoFrameManager vfManager;
    private long concatDuration;
    /**
     * Recording time in ms at which the next verification frame is captured; captures are 2000 ms
     * apart, starting at 500.
     */
    private int nextScreenshotTime;
    private String workRoot;
    /**
     * Static, so it is shared by every instance: only the first widget whose listener slot is
     * empty registers itself with MessageCenter, and onDestroy or cancelGameSticker clear it for
     * all.
     */
    private static MessageCenter.Listener messageListener;
    public TextView gameLoading;
    public ImageView btnStartGame;
    /**
     * Set when the game sticker is cancelled during recording, so the next is_game_sticker change
     * shows the start button instead of the loading layout.
     */
    private boolean pendingGameStickerBack = false;
    /**
     * False while a draft restore runs on the io thread; concatAndNext refuses to run until it is
     * true again.
     */
    private boolean restoreFinished = true;
    /**
     * Fallback run 3 s after onCreate: if native_init_finish is still absent or non-zero it writes
     * 0. Because that key is observed, this triggers restoreDraft and also unblocks startRecord on
     * page type 777.
     */
    private Runnable nativeInitRunnable = () -> {
        if (dataCenter.get("native_init_finish", 1) != 0) {
            dataCenter.put("native_init_finish", 0);
        }
    };
    /**
     * Caller-supplied page kind; 777 makes recording wait for native_init_finish, and 888 changes
     * the reported event page and keeps the chat fields in gotoEditor.
     */
    private int pageType;


    public NewRecordWidget(int pageType) {
        this.pageType = pageType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ig2;
    }

    /**
     * Leaving the screen ends the current piece without concatenating, so the recorder never keeps
     * recording in the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (isRecording)
            stopRecord(false);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * On return to a game-sticker session, game_sticker_restart is set and is_game_sticker is
     * re-posted so onChanged clears the pieces and restarts the effect.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (dataCenter.get("is_game_sticker", false)) {
            dataCenter.put("game_sticker_restart", true);
            dataCenter.put("is_game_sticker", true);
        }
    }

    /**
     * Unregisters from dataCenter and MessageCenter and cancels the pending fallback so it cannot
     * write to dataCenter after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dataCenter.removeObserver(this);
        MessageCenter.removeListener(messageListener);
        MessageCenter.destroy();
        messageListener = null;
        handler.removeCallbacks(nativeInitRunnable);
    }

    /**
     * Needs work_model in dataCenter before it runs, because the frame manager is built from
     * model.getFrames() before any observer is registered.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        initViews();
        WorkModel model = dataCenter.get("work_model");
        vfManager = new VideoFrameManager(model.getFrames(), dataCenter.get("cur_work_root"));
        // The next capture follows the last saved frame. For example, with no frames the first
        // capture is at 500 ms; with frames [500, 2500] it is at 4500 ms.
        int lastTime = CollectionUtils.isEmpty(model.getFrames()) ? 0 : model.getFrames().get(model.getFrames().size() - 1);
        if (lastTime == 0) {
            nextScreenshotTime = 500;
        } else {
            nextScreenshotTime = lastTime + 2000;
        }
        dataCenter.put("video_frame_manager", vfManager);
        // Every observed key is handled in onChanged; the chained calls register this widget once
        // per key.
        dataCenter.observeForever("change_speed", this)
                .observeForever("auto_stop_status", this)
                .observeForever("count_down", this)
                .observeForever("window_status", this, true)
                .observeForever("work_model", this, true)
                .observeForever("last_stop_time", this)
                .observeForever("update_record_view", this)
                .observeForever("time_layout_ready", this)
                .observeForever("update_tab_type", this)
                .observeForever("cur_work_root", this, true)
                .observeForever("native_init_finish", this, true)
                .observeForever("is_game_sticker", this, true)
                .observeForever("window_focus_change", this)
                .observeForever("game_sticker_back", this, true);
        // Starts the 3 s timeout for native_init_finish; onDestroy removes it.
        handler.postDelayed(nativeInitRunnable, 3000);
    }

    /**
     * Binds views and wires their listeners, then registers the MessageCenter listener if none is
     * registered yet.
     */
    private void initViews() {
        recordLayout = contentView.findViewById(R.id.g6a);
        controlLayout = contentView.findViewById(R.id.ekv);
        progressView = contentView.findViewById(R.id.ebr);
        timeText = (TextView) contentView.findViewById(R.id.eaq);
        finishButton = (TextView) contentView.findViewById(R.id.eay);
        btnStartGame = contentView.findViewById(R.id.ae0);
        gameLoading = contentView.findViewById(R.id.bgx);
        deleteButton = (ImageView) contentView.findViewById(R.id.adx);
        blinkView = contentView.findViewById(R.id.e_l);
        totalDurationText = contentView.findViewById(R.id.gyn);
        timeLayout = contentView.findViewById(R.id.g6m);
        progressView.setTimeLayout(timeLayout);
        // Tapping the time text asks to delete the last piece.
        timeText.setOnClickListener(v -> confirmDeletePiece());
        // The start-game button sends effect message 4097 and pauses effect audio before
        // recording, and only does so when a recorder exists.
        btnStartGame.setOnClickListener(v -> {
            VERecorder recorder = getVERecorder();
            if (recorder != null) {
                recorder.sendEffectMsg(4097, 0, 0, null);
                recorder.pauseEffectAudio(true);
                btnStartGame.setVisibility(View.GONE);
                startRecord();
            }
        });
        deleteButton.setOnClickListener(v -> cancelGameSticker());
        // The finish button does nothing while a draft restore is running, and repeat taps within
        // 2000 ms are dropped by DoubleClickUtil.
        finishButton.setOnClickListener(view -> {
            if (!dataCenter.get("has_finish_restore", true)) {
                return;
            }
            if (!DoubleClickUtil.isDoubleClick(finishButton.getId(), 2000)) {
                // Alpha 0.48 is the marker for "too short", set elsewhere when the total is under
                // 3000 ms. The exact float compare works because the same literal is assigned.
                // Otherwise a running piece is stopped with concatNow true, and an idle state
                // concatenates at once.
                if (finishButton.getAlpha() == 0.48f) {
                    IESUIUtils.displayToast(context, context.getResources().getString(R.string.kap));
                } else {
                    if (isRecording)
                        stopRecord(true);
                    else
                        concatAndNext();
                }
            }
        });
        // The first callback marks press mode and starts recording (after a 5 s countdown when
        // appointed recording is on). The second is a tap that toggles start and stop.
        TouchRecordHelper.checkClick(new Handler(Looper.getMainLooper()), progressView, 500, () -> {
            if (!isRecording) {
                isPressMode = true;
                if (isAutoStopWorking)
                    workModel.setAutoStopUsed(true);
                if (isAppointRecording())
                    startCountDown(5000);
                else
                    startRecord();
            }
        }, () -> {
            long touchTime = TouchRecordHelper.getTouchTime();
            // Taps within 300 ms of the last accepted one are logged and dropped without updating
            // lastClickTime. For example, taps at 1000 and 1250 leave only the first active.
            if (touchTime - lastClickTime <= 300) {
                AlogSubmitter.INSTANCE.submitAlog("RECORD", "time not right......");
                return;
            }
            lastClickTime = touchTime;
            // A running countdown swallows taps, so a tap cannot start a second recording or stop
            // one before it begins.
            if (!isCountingDown) {
                if (!isRecording) {
                    Map<String, String> eventData = new HashMap<>();
                    eventData.put("click_type", "click");
                    eventData.put("is_appoint", isAutoStopWorking ? String.valueOf(1) : String.valueOf(0));
                    EnvUtils.logService().onMobCombinerEventV3("video_click", eventData);

                    if (isAppointRecording())
                        startCountDown(5000);
                    else
                        startRecord();
                } else {
                    stopRecord(false);
                }
            }
        });
        // When the screen opens on the live tab, the record controls start hidden.
        if (dataCenter.get("turn_to_live_tab", false)) {
            recordLayout.setVisibility(View.INVISIBLE);
        }
        // Registers only if no instance holds the static listener, so a second widget does not
        // replace the first.
        if (messageListener == null) {
            messageListener = this;
            MessageCenter.init();
            MessageCenter.setListener(messageListener);
        }
    }

    /**
     * Shows a countdown of delayMS before startRecord. Nothing happens once the non-game limit
     * MAX_RECORDING_TIME is reached, and a delay of 0 or less starts at once.
     */
    private void startCountDown(int delayMS) {
        // A previewed duet video is paused so it does not play during the countdown.
        if (dataCenter.get("previewing_duet", false)) {
            getVERecorder().setPreviewDuetVideoPaused(true);
        }
        if (totalRecordingTime < ShortVideoConfig.MAX_RECORDING_TIME) {
            dataCenter.put("count_down_start", true);
            recordLayout.setVisibility(View.INVISIBLE);
            if (delayMS > 0) {
                countDownView = new CountDownView(context);
                // The countdown view is 200 dp square and is added to controlLayout for the
                // duration of the countdown.
                int size = (int) UIUtils.dip2Px(context, 200);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                countDownView.setLayoutParams(params);
                countDownView.setVisibility(View.VISIBLE);
                controlLayout.addView(countDownView);
                // When the countdown completes, the view reference and the flag are cleared before
                // recording starts.
                countDownView.setCountDownListener(() -> {
                    countDownView = null;
                    isCountingDown = false;
                    startRecord();
                });
                countDownView.start(delayMS);
                isCountingDown = true;
                isPressMode = false;
            } else {
                countDownView = null;
                startRecord();
            }
        }
    }

    /**
     * Starts one piece. Its guards run in order: the time limit, the native-init wait on page 777
     * and an already-running recording. It then sets the recording state, starts the tick loop and
     * the blink animation, and asks the recorder to record asynchronously at the current speed.
     */
    private void startRecord() {
        AlogSubmitter.INSTANCE.submitAlog("RECORD", "start record......");
        long maxTime;
        // Game-sticker sessions use MAX_GAME_TIME instead of MAX_RECORDING_TIME.
        if (dataCenter.get("is_game_sticker", false).booleanValue()) {
            maxTime = ShortVideoConfig.MAX_GAME_TIME;
        } else {
            maxTime = ShortVideoConfig.MAX_RECORDING_TIME;
        }
        // The toast shows the limit in whole seconds, so a 15000 ms limit is shown as 15.
        if (totalRecordingTime >= maxTime) {
            IESUIUtils.displayToast(context,
                    context.getResources().getString(R.string.lv2, maxTime / 1000L));
            return;
        }
        // On page type 777, recording waits until native_init_finish is 0 (absent counts as 1).
        if (dataCenter.get("native_init_finish", 1) != 0 && pageType == 777) {
            return;
        }
        if (isRecording) {
            return;
        }
        if (dataCenter.get("previewing_duet", false)) {
            getVERecorder().setPreviewDuetVideoPaused(true);
        }
        // State and the tick loop are set before the recorder call, so the 273 loop begins polling
        // right away.
        isRecording = true;
        recordLayout.setVisibility(View.VISIBLE);
        dataCenter.put("is_recording", true);
        dataCenter.put("is_origin_status", false);
        setupBgm();
        postRecordingTick();
        startBlink();
        VERecorder recorder = getVERecorder();
        if (recorder == null) {
            AlogSubmitter.INSTANCE.submitAlog("RECORD", "recorder null......");
            return;
        }
        // The start result arrives on the callback; handleStartRecordResult finishes the activity
        // on any code other than 0 or -105.
        recorder.startRecordAsync((float) speed, status_code -> handleStartRecordResult(status_code));
        recordStarted = true;
        Properties.KEY_LIVE_FRAGMENT.setValue(false);
        timeText.setVisibility(View.INVISIBLE);
        if (!recordStarted) {
            BeautyToolsManager tools = dataCenter.get("beauty_tool_manager");
            UmengDottedValueManager.inst().setFirstCamerapositon(dataCenter.get("camera_position"));
            UmengDottedValueManager.inst().setFirstBeautyLevel(tools == null ? 0 : tools.getBeautyLevel());
            UmengDottedValueManager.inst().setFirstReshapeLevel(tools == null ? 0 : tools.getUniqueEyesLevel());
            UmengDottedValueManager.inst().setFirstStickerId(dataCenter.get("sticker_id", "0"));
            UmengDottedValueManager.inst().setFirstFilterId(Integer.valueOf(dataCenter.get("filter_id", "0")));
            UmengDottedValueManager.inst().setFirstSpeedId(dataCenter.get("change_speed", 1));
            UmengDottedValueManager.inst().setFirstDelayId(5000);
            UmengDottedValueManager.inst().setFirstReshapeSource(StickerManager.getInstance().getEnlargeSource());
        }
        WorkModel workModel = dataCenter.get("work_model", new WorkModel());
        if (pageType == 888) {
        }
        // Press versus click comes from isPressMode, which only the first touch callback sets.
        String click_type = this.isPressMode ? "press" : "click";
        String sticker_id = dataCenter.get("sticker_effect_id", "0");
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "video_take", "camera").putModule("camera")
                .putEnterFrom(workModel.getSourceFrom())
                .put("click_type", click_type)
                .put("is_appoint", isCountDown? "1" : "0")
                .put("sticker_id", sticker_id)
                .put("user_id", String.valueOf(EnvUtils.liveStreamService().getCurUserId()))
                .submit("video_click");
    }

    /**
     * Records one finished piece: it adds a MaterialModel partition to UmengDottedValueManager,
     * writes a log line and sends a video_piece event. The piece spans from totalRecordingTime -
     * pieceDuration to totalRecordingTime.
     */
    private void reportPieceInfo(final long pieceDuration) {
        BeautyToolsManager tools = dataCenter.get("beauty_tool_manager");
        // Start and end are in ms. For example, a total of 5200 after a 2000 ms piece gives 3200
        // to 5200.
        MaterialModel recordModel = new MaterialModel((int) (totalRecordingTime - pieceDuration), (int) totalRecordingTime,
                TextUtils.isEmpty(workModel.getMusicPath()) ? 0 : 1,
                dataCenter.get("camera_position", 1),
                UmengDottedValueManager.inst().getFloatSpeed(dataCenter.get("change_speed", 1D)),
                dataCenter.get("count_down", false) ? 0 : 5000,
                dataCenter.get("sticker_effect_id", "0"),
                dataCenter.get("sticker_id", "0"),
                Integer.parseInt(dataCenter.get("filter_id", "0")),
                tools == null ? 0 : tools.getEnLargeEyesLevel(),
                tools == null ? 0 : tools.getUniqueEyesLevel(),
                tools == null ? 0 : tools.getBeautyLevel(),
                isAutoStopWorking ? 1 : 0,
                "off",
                dataCenter.get("challenge_id", 0L),
                dataCenter.get("filter_name", ""));
        UmengDottedValueManager.inst().addPartition(recordModel);
        StringBuilder recordInfo = new StringBuilder();
        recordInfo.append("STOP_RECORD").append("\n")
                .append("RECORD_INFO: ").append(recordModel.toString()).append("\n")
                .append("encode_style:").append(workModel.getRecordEncodeMode());
        AlogSubmitter.INSTANCE.submitAlog("RECORD", recordInfo.toString());
        Map<String, String> eventData = new HashMap<>();
        if (isPressMode) {
            eventData.put("click_type", "click");
        } else {
            eventData.put("click_type", "press");
        }

        String eventPage = (pageType == 888 ? "chat_video_take" : "video_take");
        eventData.put("event_page", eventPage);

        // piece_duration is taken from the last piece in the list, which onRecordStopped has just
        // appended.
        if (!CollectionUtils.isEmpty(timeSpeedModels))
            eventData.put("piece_duration", String.valueOf(timeSpeedModels.get(timeSpeedModels.size() - 1).getDuration()));
        eventData.put("piece_camera_id", dataCenter.get("camera_position", 0) == 0 ? "front" : "rear");
        eventData.put("piece_beauty_id", String.valueOf(tools == null ? 0 : tools.getBeautyLevel()));
        eventData.put("piece_sticker_id", dataCenter.get("sticker_id", "0"));
        eventData.put("piece_filter_id", dataCenter.get("filter_id", "0"));
        // Only the five exact speeds 0.5, 1.0, 2.0, 0.33 and 3.0 get a label; any other value
        // leaves piece_speed_id out.
        double speed = dataCenter.get("change_speed", 1D);
        if (speed == 0.5) {
            eventData.put("piece_speed_id", "slow");
        } else if (speed == 1.0) {
            eventData.put("piece_speed_id", "normal");
        } else if (speed == 2.0) {
            eventData.put("piece_speed_id", "fast");
        } else if (speed == 0.33) {
            eventData.put("piece_speed_id", "very_slow");
        } else if (speed == 3.0) {
            eventData.put("piece_speed_id", "very_fast");
        }
        eventData.put("piece_delay_id", String.valueOf(5));
        eventData.put("piece_reshape_id", String.valueOf(tools == null ? 0 : tools.getUniqueEyesLevel()));
        // Enlarge source 18 is reported as sticker and 17 as beauty; other values omit the key.
        switch (StickerManager.getInstance().getEnlargeSource()) {
            case 18:
                eventData.put("piece_reshape_source", "sticker");
                break;
            case 17:
                eventData.put("piece_reshape_source", "beauty");
                break;
        }
        EnvUtils.logService().onMobCombinerEventV3("video_piece", eventData);
    }

    /**
     * Ends the current piece. concatNow is forwarded to onRecordStopped, which then concatenates
     * and moves on to the editor. Calls while not recording are ignored.
     */
    public void stopRecord(final boolean concatNow) {
        if (!isRecording) {
            return;
        }
        AlogSubmitter.INSTANCE.submitAlog("RECORD", "stop record......");
        isRecording = false;
        isPressMode = false;
        // In game-sticker mode the time text and finish button stay hidden.
        if (!dataCenter.get("is_game_sticker", false).booleanValue()) {
            timeText.setVisibility(View.VISIBLE);
            finishButton.setVisibility(View.VISIBLE);
        }
        VERecorder recorder = getVERecorder();
        if (recorder != null) {
            // The piece's duration arrives asynchronously, and onRecordStopped moves handling back
            // to the UI thread.
            recorder.stopRecordAsync(pieceDuration -> onRecordStopped(pieceDuration, concatNow));
            getVERecorder().setEffectBgmEnable(true);
        }
    }

    /**
     * Reports the start status with the storage type. 0 and -105 count as success; any other code
     * reports a user error and finishes the hosting activity.
     */
    private void handleStartRecordResult(int status_code) {
        JSONObject eventData = new JSONObject();
        try {
            eventData.put("use_internal_storage", ToolFileIniter.isInternalStorage() ? "1" : "0");
        } catch (JSONException e) {

        }
        EnvUtils.monitorService().monitorStatusRate("hotsoon_video_start_record_status", status_code, eventData);
        if (status_code == 0 || status_code == -105) {
            return;
        }
        UserStat.reportError(HotsoonUserScene.Camera.Record, "Reaction", false);
        FragmentActivity activity = (FragmentActivity) context;
        activity.runOnUiThread(() -> {
            if (activity != null) {
                activity.finish();
            }
        });
    }

    /**
     * Effect background music is turned off when the work has its own music or a split video, so
     * only one audio source is recorded. The work's music range is then handed to the recorder.
     */
    private void setupBgm() {
        VERecorder recorder = getVERecorder();
        if (recorder != null) {
            if (!TextUtils.isEmpty(workModel.getMusicPath()) || !TextUtils.isEmpty(workModel.getSplitVideoPath())) {
                recorder.setEffectBgmEnable(false);
            } else {
                recorder.setEffectBgmEnable(true);
            }
            recorder.setRecordBGM(workModel.getMusicPath(), workModel.getMusicStart(), workModel.getMusicDuration(), 1);
        }
    }

    /**
     * Starts the 273 tick loop; the Handler keeps reposting it while recording.
     */
    private void postRecordingTick() {
        handler.sendEmptyMessage(273);
    }

    /**
     * Appointed recording means the countdown or auto-stop option is on; either one routes starts
     * through the 5 s countdown.
     */
    private boolean isAppointRecording() {
        return isCountDown || isAutoStopWorking;
    }

    /**
     * Pulses the blink view from opaque to clear every 500 ms, reversing forever until cancelBlink
     * stops it.
     */
    private void startBlink() {
        blinkAnimator = ObjectAnimator.ofFloat(blinkView, "alpha", 1.f, 0.f);
        blinkAnimator.setDuration(500L);
        blinkAnimator.setRepeatCount(ValueAnimator.INFINITE);
        blinkAnimator.setRepeatMode(ValueAnimator.REVERSE);
        blinkAnimator.start();
    }

    /**
     * Called on every tick and after each stop. It refreshes the duration label, enables finish
     * past 3000 ms outside game mode, redraws the progress ring and may capture a verification
     * frame.
     */
    public void updateProgressSegment() {
        totalDurationText.setText(VideoTimeFormatter.formatVideoStringDuration(totalRecordingTime));
        if (totalRecordingTime > 3000L && !dataCenter.get("is_game_sticker", false)) {
            finishButton.setVisibility(View.VISIBLE);
            finishButton.setAlpha(1.0f);
        }
        progressView.updateCircleProgress(isPressMode ? 111 : 222,
                timeSpeedModels, totalRecordingTime, true);
        captureVerityFrame();
    }

    /**
     * Captures at most one frame per call, once totalRecordingTime reaches nextScreenshotTime. The
     * shot is stored as <workRoot>verity_video_frame/<time>.jpg at 360x640, and its listener
     * reports back through onShotScreen.
     */
    private void captureVerityFrame() {
        if (totalRecordingTime >= nextScreenshotTime) {
            final int time = nextScreenshotTime;
            VERecorder recorder = getVERecorder();
            if (recorder != null) {
                recorder.shotScreen(workModel.getWorkRoot() + "verity_video_frame/"
                                + time + ".jpg",
                        360, 640, true, false, Bitmap.CompressFormat.JPEG, new ShotScreenListener(this, time));
                // The schedule only advances when a recorder took the shot. For example, after a
                // capture at 500 ms the next one is due at 2500 ms.
                nextScreenshotTime += 2000;
            }
        }
    }

    /**
     * Rebuilds recording state from a draft the first time native_init_finish changes while
     * is_draft_editing is set. It restores the pieces, total, finish button and progress, then
     * asks the recorder on an io thread to restore the piece files.
     */
    private void restoreDraft() {
        final boolean isDraft = dataCenter.get("is_draft_editing", false);
        workModel = dataCenter.get("work_model");
        if (isDraft && !hasRestored) {
            timeSpeedModels = workModel.getTimeSpeedModels();
            // The pieces are turned into duration and speed pairs, and the total is derived from
            // those pairs.
            List<ai> restoreItems = toRestoreItems(timeSpeedModels);
            totalRecordingTime = ai.calculateRealTime(restoreItems);
            dataCenter.put("work_model", workModel);
            dataCenter.put("segment_list", timeSpeedModels);
            dataCenter.put("cur_recording_time", totalRecordingTime);
            // Drafts longer than 3000 ms can finish at once; shorter ones get the 0.48 "too short"
            // alpha.
            if (totalRecordingTime > 3000L) {
                finishButton.setVisibility(View.VISIBLE);
                finishButton.setAlpha(1.0f);
            } else {
                finishButton.setAlpha(0.48f);
            }
            timeText.setVisibility(View.VISIBLE);
            progressView.restoreRecordProgress(333,
                    workModel.getTimeSpeedModels(), totalRecordingTime);
            if (workModel.getChooseMusicFrom() == 1001) {
                dataCenter.put("music_draft_restore", workModel);
            }
            // The recorder restore runs on an io thread. While it runs, restoreFinished and
            // has_finish_restore are false, which blocks finish, delete and concat.
            Single.just(true)
                    .map(aBoolean -> {
                        restoreFinished = false;
                        dataCenter.put("has_finish_restore", false);
                        return getVERecorder().tryRestore(restoreItems, workModel.getMusicPath(), workModel.getMusicStart(), 1);
                    })
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resultCode -> {
                        restoreFinished = true;
                        dataCenter.put("has_finish_restore", true);
                        // Result 0 shows the success toast; any other code redraws the progress
                        // with style 555 and shows the failure toast. Both outcomes are reported
                        // to the success-rate monitor.
                        if (resultCode == 0) {
                            IESUIUtils.displayToast(context, R.string.kmi);
                        } else {
                            progressView.updateCircleProgress(555,
                                    timeSpeedModels, totalRecordingTime, true);
                            IESUIUtils.displayToast(context, R.string.kmj);
                        }
                        EnvUtils.monitorService().monitorStatusRate("video_restore_success_rate", resultCode, null);
                    }, throwable -> {
                        restoreFinished = true;
                        dataCenter.put("has_finish_restore", true);
                        progressView.updateCircleProgress(555,
                                timeSpeedModels, totalRecordingTime, true);
                        IESUIUtils.displayToast(context, R.string.kmj);
                    });
            // Set right after scheduling the restore, so later native_init_finish changes do not
            // start a second one.
            hasRestored = true;
        }
    }

    /**
     * Maps each piece to a duration and speed pair in the same order; a null or empty list gives
     * an empty list.
     */
    private List<ai> toRestoreItems(List<TimeSpeedModel> timeSpeedModels) {
        List<ai> restoreItems = new ArrayList<>();
        if (!CollectionUtils.isEmpty(timeSpeedModels)) {
            for (TimeSpeedModel timeSpeedModel : timeSpeedModels) {
                restoreItems.add(new ai(timeSpeedModel.getDuration(), timeSpeedModel.getSpeed()));
            }
        }
        return restoreItems;
    }


    /**
     * Single dispatcher for every dataCenter key observed in onCreate; each case mirrors a value
     * into a field or changes visibility.
     */
    @Override
    public void onChanged(KVData kvData) {
        switch (kvData.getKey()) {
            case "work_model":
                workModel = (WorkModel) kvData.getData();
                break;
            case "change_speed":
                speed = (double) kvData.getData();
                break;
            case "count_down":
                isCountDown = (boolean) kvData.getData();
                break;
            // True hides the record controls; false shows them and raises them above sibling
            // views.
            case "window_status":
                if ((boolean) kvData.getData()) {
                    recordLayout.setVisibility(View.INVISIBLE);
                } else {
                    recordLayout.setVisibility(View.VISIBLE);
                    recordLayout.bringToFront();
                }
                break;
            case "auto_stop_status":
                isAutoStopWorking = (boolean) kvData.getData();
                break;
            // A positive value draws the auto-stop marker at that time on the progress ring; 0 or
            // less removes it.
            case "last_stop_time":
                lastStopTime = (long) kvData.getData();
                if (lastStopTime > 0) {
                    progressView.setCurStopTime(lastStopTime);
                    progressView.setAutoStopPoint(true);
                } else {
                    progressView.setAutoStopPoint(false);

                }
                break;
            // Any change of this key tries the draft restore; restoreDraft itself makes sure it
            // happens at most once.
            case "native_init_finish":
                restoreDraft();
                break;
            // The work root also sets where the recommended frame archive is written
            // (<root>frame.zip) and is copied into the WorkModel.
            case "cur_work_root":
                workRoot = (String) kvData.getData();
                VideoFrameManager.recommendZipUri = workRoot + "frame.zip";
                workModel.setWorkRoot(workRoot);
                break;
            case "update_tab_type":
                if ((int) kvData.getData() == 1) {
                    recordLayout.setVisibility(View.VISIBLE);
                    recordLayout.bringToFront();
                } else {
                    recordLayout.setVisibility(View.INVISIBLE);
                }
                break;
            // Entering or leaving game-sticker mode drops every recorded piece. Each
            // deleteLastPiece call ends by writing timeSpeedModels back into the WorkModel, so the
            // loop condition sees the list shrink.
            case "is_game_sticker":
                boolean isGameSticker = (Boolean) kvData.getData();
                dataCenter.put("game_sticker_end", !isGameSticker);
                while (!CollectionUtils.isEmpty(workModel.getTimeSpeedModels())) {
                    deleteLastPiece();
                }
                if (isGameSticker && getVERecorder() != null) {
                    if (messageListener == null) {
                        messageListener = this;
                        MessageCenter.setListener(messageListener);
                    }
                    // When a restart was requested (on resume, focus loss, cancel while recording
                    // or after the editor), effect message 4102 is sent once and the flag is
                    // cleared.
                    if (dataCenter.get("game_sticker_restart", false)) {
                        getVERecorder().sendEffectMsg(4102, 0, 0, null);
                        dataCenter.put("game_sticker_restart", false);
                    }
                    getVERecorder().setEffectBgmEnable(true);
                    getVERecorder().pauseEffectAudio(false);
                    // After a cancel during recording, only the start-game button is shown and the
                    // game layout is skipped.
                    if (pendingGameStickerBack) {
                        pendingGameStickerBack = false;
                        btnStartGame.setVisibility(View.VISIBLE);
                        break;
                    }
                    updateViewsVisibility(false);
                }
                break;
            case "game_sticker_back":
                cancelGameSticker();
                break;
            // Only during an active, unfinished game sticker: focus marks the game loaded, and
            // losing focus while recording stops the piece and requests a restart.
            case "window_focus_change":
                if (dataCenter.get("is_game_sticker", false)
                        && !dataCenter.get("game_sticker_end", false)) {
                    if ((boolean) kvData.getData()) {
                        dataCenter.put("is_game_loaded", true);
                    } else {
                        dataCenter.put("is_game_loaded", false);
                        if (isRecording) {
                            dataCenter.put("game_sticker_restart", true);
                            stopRecord(false);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Switches between the normal record controls (isGame true) and the game overlay (false). In
     * the overlay the loading text or start button is shown depending on is_game_loaded.
     */
    private void updateViewsVisibility(boolean isGame) {
        boolean isGameLoaded = dataCenter.get("is_game_loaded", false);
        gameLoading.setVisibility(isGame ? View.GONE : (isGameLoaded ? View.GONE : View.VISIBLE));
        btnStartGame.setVisibility(isGame ? View.GONE : (isGameLoaded ? View.VISIBLE : View.GONE));
        deleteButton.setVisibility(isGame ? View.GONE : View.VISIBLE);
        int visible = isGame ? View.VISIBLE : View.INVISIBLE;
        recordLayout.setVisibility(visible);
        controlLayout.setVisibility(visible);
        timeLayout.setVisibility(visible);
        progressView.setVisibility(visible);
        timeText.setVisibility(visible);
        finishButton.setVisibility(visible);
        blinkView.setVisibility(visible);
        totalDurationText.setVisibility(visible);
    }

    /**
     * The first call while recording sends effect message 4098, marks a pending back and a
     * restart, and stops the piece. The re-posted is_game_sticker from onRecordStopped then clears
     * the pieces and shows the start button. A call when not recording leaves game mode.
     */
    private void cancelGameSticker() {
        if (isRecording && getVERecorder() != null) {
            dataCenter.put("game_sticker_restart", true);
            pendingGameStickerBack = true;
            getVERecorder().sendEffectMsg(4098, 0, 0, null);
            stopRecord(false);
            return;
        }

        // If the same_sticker_mode key exists, on_back is posted; otherwise game mode is torn down
        // locally and announced through dataCenter.
        if (dataCenter.has("same_sticker_mode")) {
            dataCenter.put("on_back", true);
        } else {
            gameLoading.setVisibility(View.GONE);
            btnStartGame.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            recordLayout.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.VISIBLE);
            MessageCenter.removeListener(messageListener);
            messageListener = null;
            dataCenter.put("is_game_sticker", false);
            dataCenter.put("game_sticker_close", true);
            dataCenter.put("is_game_loaded", false);
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "camera").putModule("camera").submit("pm_game_sticker_cancel");
        }
    }

    /**
     * Removes the last piece. It recomputes the total from the remaining pieces, updates the
     * progress, the finish button and the auto-stop point, deletes the recorder's last fragment
     * and trims saved verification frames to the new total. It does nothing while is_recording is
     * set.
     */
    private void deleteLastPiece() {
        if (dataCenter.get("is_recording", false)) {
            return;
        }
        long recordingTime = totalRecordingTime;
        EnvUtils.logService().onMobCombinerEventV3("delete_piece", null);
        EnvUtils.logService().onAppLogEvent(context, "umeng",
                "log_ac_take_video_remove",
                ShortVideoConfig.LABEL, 0,
                MakeVideoPathUtil.getInstance().getActionId(), null);
        // An empty list skips the removal, but the partition, recorder fragment and frame trimming
        // below still run.
        if (!CollectionUtils.isEmpty(timeSpeedModels)) {
            timeSpeedModels.removeLast();
            dataCenter.put("segment_list", timeSpeedModels);
        }
        UmengDottedValueManager.inst().removeLastPartition();
        // Recomputes the total from the remaining pieces instead of subtracting, so it always
        // matches the list.
        totalRecordingTime = TimeSpeedModel.calculateRealTime(timeSpeedModels);
        progressView.updateCircleProgress(333,
                timeSpeedModels, totalRecordingTime, false);
        if (totalRecordingTime < 3000L) {
            finishButton.setVisibility(View.INVISIBLE);
        }
        dataCenter.put("cur_recording_time", totalRecordingTime);
        // The auto-stop point is dropped if it lay inside the deleted piece. For example, a total
        // going from 8000 to 5000 with lastStopTime 6000 clears it.
        if (lastStopTime >= totalRecordingTime && lastStopTime <= recordingTime) {
            isAutoStopWorking = false;
            dataCenter.put("auto_stop_status", false);
            lastStopTime = 0;
            progressView.setAutoStopPoint(false);
        }
        VERecorder recorder = getVERecorder();
        if (recorder != null) {
            recorder.deleteLastFrag();
        }
        // Frames later than the new total are dropped, and the next capture is rescheduled 2000 ms
        // after the last kept frame (or at 500 when none remain).
        vfManager.removeVideoFrame((int) totalRecordingTime);
        if (vfManager.getLastTime() == 0) {
            nextScreenshotTime = 500;
        } else {
            nextScreenshotTime = vfManager.getLastTime() + 2000;
        }
        // With no pieces left, the screen returns to its initial state and delete_last_finish is
        // posted.
        if (CollectionUtils.isEmpty(timeSpeedModels)) {
            dataCenter.put("cur_recording_time", 0L);
            timeText.setVisibility(View.INVISIBLE);
            finishButton.setVisibility(View.INVISIBLE);
            dataCenter.put("is_origin_status", true);
            dataCenter.put("delete_last_finish", true);
            progressView.updateCircleProgress(555,
                    timeSpeedModels, totalRecordingTime, true);
        }
        workModel.setTimeSpeedModels(timeSpeedModels);
    }

    /**
     * Confirms before deleting the last piece. It is blocked while a draft restore runs or the
     * recorder status is 3, and with no pieces it only shows a toast.
     */
    private void confirmDeletePiece() {
        if (!dataCenter.get("has_finish_restore", true) || getVERecorder().getRecordStatus() == 3) {
            return;
        }
        if (CollectionUtils.isEmpty(timeSpeedModels)) {
            IESUIUtils.displayToast(context, context.getResources().getString(R.string.kj8));
        } else {
            // The first callback logs the cancel; the second performs the deletion.
            SystemDialogUtil.showDefaultSystemDialog(context,
                    context.getResources().getString(R.string.kn4),
                    context.getResources().getString(R.string.kiy),
                    () -> {
                        EnvUtils.logService().onMobCombinerEventV3("cancel_delete_piece", null);
                    },
                    () -> {
                        deleteLastPiece();
                    });
        }
    }

    private void cancelBlink() {
        if (blinkAnimator != null) {
            blinkAnimator.cancel();
        }
    }

    /**
     * Returns null when no recorder has been put into dataCenter, which several callers check
     * before use.
     */
    public VERecorder getVERecorder() {
        return dataCenter.get("ve_recorder");
    }

    /**
     * Sends the per-feature video_take_features events (music, camera, beauty, sticker, filter,
     * speed, delay, take action, reshape, zoom) when concatenation starts. The legacy events use
     * current values and the V3 events use the first-recorded values from UmengDottedValueManager.
     */
    private void reportRecordParams() {
        if (TextUtils.isEmpty(workModel.getMusicPath())) {
            EnvUtils.logService().onMobCombinerEvent(context, "video_take_features",
                    "music", 2L, 0);
        } else {
            // A music id that is not a number skips this event silently.
            try {
                EnvUtils.logService().onMobCombinerEvent(context, "video_take_features",
                        "music", 1L, Long.parseLong(workModel.getMusicId()));
            } catch (NumberFormatException e) {
            }
        }
        UmengDottedValueManager tmpVM = UmengDottedValueManager.inst();
        BeautyToolsManager tools = dataCenter.get("beauty_tool_manager");
        EnvUtils.logService().onMobCombinerEvent(context, "video_take_features", "camera",
                tmpVM.getCamerePositionVal(dataCenter.get("camera_position", 0)), 0);
        //摄像头
        Map<String, String> eventData = new HashMap<>();
        eventData.put("take_type", "camera");
        // First camera position 0 is reported as front and 1 as rear; other values omit camera_id.
        switch (tmpVM.getFirstCamerapositon()) {
            case 0:
                eventData.put("camera_id", "front");
                break;
            case 1:
                eventData.put("camera_id", "rear");
                break;
        }
        EnvUtils.logService().onMobCombinerEventV3("video_take_features", eventData);
        //美颜
        EnvUtils.logService().onMobCombinerEvent(context, "video_take_features", "beauty",
                tmpVM.getNonzeroVal(tools == null ? 0 : tools.getBeautyLevel()), 0);
        eventData = new HashMap<>();
        eventData.put("take_type", "beauty");
        eventData.put("beauty_id", String.valueOf(tmpVM.getFirstBeautyLevel()));
        EnvUtils.logService().onMobCombinerEventV3("video_take_features", eventData);
        //贴纸
        try {
            JSONObject eventDataObject = new JSONObject();
            eventDataObject.put("value", dataCenter.get("sticker_id", "0"));
            EnvUtils.logService().onMobCombinerEvent(context, "video_take_features", "stickers", 0, 0,
                    eventDataObject);
        } catch (Exception e) {
        }
        eventData = new HashMap<>();
        eventData.put("take_type", "sticker");
        eventData.put("sticker_id", String.valueOf(tmpVM.getFirstStickerId()));
        EnvUtils.logService().onMobCombinerEventV3("video_take_features", eventData);
        //滤镜
        EnvUtils.logService().onMobCombinerEvent(context, "video_take_features", "filter",
                tmpVM.getNonzeroVal(Integer.parseInt(dataCenter.get("filter_id", "0"))), 0);
        eventData = new HashMap<>();
        eventData.put("take_type", "filter");
        eventData.put("filter_id", String.valueOf(tmpVM.getFirstFilterId()));
        EnvUtils.logService().onMobCombinerEventV3("video_take_features", eventData);
        //速率
        EnvUtils.logService().onMobCombinerEvent(context, "video_take_features", "speed",
                tmpVM.getSpeedVal(dataCenter.get("change_speed", 1.0D)), 0);
        eventData = new HashMap<>();
        eventData.put("take_type", "speed");
        eventData.put("speed_id", String.valueOf(tmpVM.getFirstSpeedId()));
        EnvUtils.logService().onMobCombinerEventV3("video_take_features", eventData);

        // The delay is always reported as 5000 ms, which matches the fixed countdown used by
        // startCountDown.
        EnvUtils.logService().onMobCombinerEvent(context, "video_take_features", "delay",
                tmpVM.getCountDownVal(5000), 0);
        eventData = new HashMap<>();
        eventData.put("take_type", "delay");
        eventData.put("delay_id", String.valueOf(tmpVM.getFirstDelayId() / 1000));
        EnvUtils.logService().onMobCombinerEventV3("video_take_features", eventData);
        EnvUtils.logService().onMobCombinerEvent(context, "video_take_features", "take_action",
                isPressMode ? 2L : 1L, 0);
        EnvUtils.logService().onMobCombinerEvent(context, "video_take_features", "reshape",
                tools == null ? 0 : tools.getUniqueEyesLevel(), 0);
        eventData = new HashMap<>();
        eventData.put("take_type", "reshape");
        eventData.put("reshape_id", String.valueOf(tmpVM.getFirstReshapeLevel()));
        EnvUtils.logService().onMobCombinerEventV3("video_take_features", eventData);
        // This map already carries reshape_id, so the second event sends reshape_id together with
        // reshape_source. Any source other than 18 is reported as beauty.
        switch (tmpVM.getFirstReshapeSource()) {
            case 17:
                eventData.put("reshape_source", "beauty");
                break;
            case 18:
                eventData.put("reshape_source", "sticker");
                break;
            default:
                eventData.put("reshape_source", "beauty");
                break;
        }
        EnvUtils.logService().onMobCombinerEventV3("video_take_features", eventData);
        eventData = new HashMap<>();
        eventData.put("take_type", "music");
        if (TextUtils.isEmpty(workModel.getMusicPath())) {
            eventData.put("music_status", "off");
        } else {
            eventData.put("music_status", "on");
        }
        EnvUtils.logService().onMobCombinerEventV3("video_take_features", eventData);
        eventData = new HashMap<>();
        eventData.put("take_type", "zoom");
        eventData.put("is_zoom", dataCenter.get("is_zoom_used", false) ? "1" : "0");
        EnvUtils.logService().onMobCombinerEventV3("video_take_features", eventData);
    }

    /**
     * Turns MessageCenter callbacks into Handler messages so the work runs on the Handler's
     * thread.
     */
    @Override
    public void onMessageReceived(int messageType, int arg1, int arg2, String obj) {
        Message message = Message.obtain();
        // Message 4099 counts only while a game sticker is active: it marks the game ended, keeps
        // arg1 as the game score and posts 819, which stops and concatenates. Message 4104 posts
        // 1092.
        if (dataCenter.get("is_game_sticker", false) && messageType == 4099) {
            message.what = 819;
            dataCenter.put("game_sticker_end", true);
            handler.sendMessage(message);
            workModel.setGameScore(String.valueOf(arg1));
        } else if (messageType == 4104) {
            message.what = 1092;
            handler.sendMessage(message);
        }
    }

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the widget. All recording state changes from the tick loop happen there.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // a verity frame was captured at msg.arg1
                case 546:
                    final int videoFrameTime = msg.arg1;
                    vfManager.addVideoFrame(videoFrameTime);
                    break;
                // periodic recording progress check
                case 273:
                    // The loop continues only while recording with a recorder present; otherwise
                    // it stops and drops any queued frame messages.
                    if (isRecording && getVERecorder() != null) {
                        totalRecordingTime = getVERecorder().getEndFrameTime();
                        // With auto-stop on, progress is shown until the total reaches
                        // lastStopTime. For example, a stop point of 8000 and a tick reading 8030
                        // stop the piece and turn auto-stop off.
                        if (isAutoStopWorking) {
                            if (totalRecordingTime < lastStopTime) {
                                updateProgressSegment();
                            } else {
                                stopRecord(false);
                                isAutoStopWorking = false;
                                dataCenter.put("auto_stop_status", false);
                            }
                        } else {
                            // Game mode does not redraw the progress and stops with concatenation
                            // at MAX_GAME_TIME. Normal mode redraws until MAX_RECORDING_TIME and
                            // then stops with concatenation.
                            if (isRecording) {
                                boolean isGameSticker = dataCenter.get("is_game_sticker", false);
                                if (isGameSticker) {
                                    if (totalRecordingTime >= ShortVideoConfig.MAX_GAME_TIME) {
                                        stopRecord(true);
                                    }
                                } else {
                                    if (totalRecordingTime < ShortVideoConfig.MAX_RECORDING_TIME) {
                                        updateProgressSegment();
                                    } else
                                        stopRecord(true);
                                }

                            }
                        }
                        // Reposted with no delay, so polling repeats as often as the message queue
                        // allows until recording ends.
                        handler.sendEmptyMessage(273);
                    } else {
                        handler.removeMessages(273);
                        handler.removeMessages(546);
                    }
                    break;
                // game sticker finished
                case 819:
                    // Stops and concatenates only if a piece is still recording.
                    if (isRecording && getVERecorder() != null) {
                        stopRecord(true);
                    }
                    break;
                // game sticker loaded
                case 1092:
                    // Marks the game loaded, turns effect audio back on and swaps the loading text
                    // for the start button.
                    dataCenter.put("is_game_loaded", true);
                    VERecorder recorder = getVERecorder();
                    if (recorder != null) {
                        recorder.setEffectBgmEnable(true);
                        recorder.pauseEffectAudio(false);
                    }
                    btnStartGame.setVisibility(View.VISIBLE);
                    gameLoading.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Fills the WorkModel from the concat output (output[0] video, output[1] audio), resets
     * volumes and reverse and vote data, then opens EditorActivity with the model and the concat
     * timing.
     */
    private void gotoEditor(String[] output, long concatDuration, long concatStartTime) {
        EnvUtils.logService().onAppLogEvent(context, "umeng",
                "log_ac_take_video_next",
                ShortVideoConfig.LABEL, 0,
                MakeVideoPathUtil.getInstance().getActionId(), null);
        // A missing creation id is set to the current time in ms.
        if (TextUtils.isEmpty(workModel.getCreationId())) {
            workModel.setCreationId(String.valueOf(System.currentTimeMillis()));
        }
        workModel.setAudioFilePaths(new String[]{output[1]});
        workModel.setVideoFilePaths(new String[]{output[0]});
        workModel.setWaveVolume(100);
        workModel.setMusicVolume(100);
        workModel.setVideoReverseFilePaths(null);
        workModel.setAudioReverseFilePaths(null);
        workModel.setVoteModel(null);
        workModel.setUsefulVoteModel(null);
        workModel.setOutPutVideoFilePath(workModel.getWorkRoot() + "output.mp4");
        workModel.setPublishFrom(546);
        workModel.setVideoSegmentInfo(UmengDottedValueManager.inst().getMaterialJsonString());
        workModel.setChooseFilterFrom(ChallengeMaterialUtils.isFilterUsed() ? 1 : 0);
        workModel.setIsStickerDemo(TextUtils.equals(dataCenter.get("recommend_music_id", "0"), workModel.getMusicId()) ||
                ChallengeMaterialUtils.isRecommentStickerUsed(dataCenter.get("recommend_sticker_id", "0")));
        workModel.setShotChallengeId(ChallengeMaterialUtils.getFinalChallengeId());
        workModel.setTimeSpeedModels(timeSpeedModels);
        // Only page type 888 keeps the chat topic and entry fields; other pages clear them.
        if (pageType != 888) {
            workModel.setChatTopicTitle("");
            workModel.setChatTopicId("");
            workModel.setChatEnterFrom("");
        }

        final Intent data = new Intent(context, EditorActivity.class);
        data.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", workModel)
                .putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_GO_NEXT_DURATION", concatDuration)
                .putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_GO_NEXT_START_TIME", concatStartTime)
                .putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_IS_FROM_DRAFT", dataCenter.get("is_draft_editing", false));
        if (context != null) {
            // The request code is the WorkModel's micro source value.
            startActivityForResult(data, workModel.getMicoSource());
        }
        CameraEditMonitor.getInstance().start("record_to_editor_duration", this.concatDuration);
        // When editing a draft, the recording activity is finished after the editor starts.
        if (dataCenter.get("is_draft_editing", false)) {
            FragmentActivity activity = (FragmentActivity) context;
            if (activity != null) {
                activity.finish();
            }
        }
        // In game-sticker mode a restart is requested, so returning from the editor restarts the
        // effect.
        if (dataCenter.get("is_game_sticker", false)) {
            dataCenter.put("game_sticker_restart", true);
        }
    }

    /**
     * Concatenates the recorded fragments and moves to the editor. It needs a finished restore, a
     * recorder whose status is not 3 and at least one fragment file under the work root; with zero
     * fragments it only shows a toast.
     */
    private void concatAndNext() {
        if (!restoreFinished) {
            return;
        }
        VERecorder recorder = getVERecorder();
        if (recorder != null && recorder.getRecordStatus() != 3) {
            int fragCount = ToolFileUtil.getFragCount(workModel.getWorkRoot());
            AlogSubmitter.INSTANCE.submitAlog("MUX", "frag count:" + fragCount);
            if (fragCount != 0) {
                AlogSubmitter.INSTANCE.submitAlog("MUX", "CONCAT_SHOWLOADING");
                reportRecordParams();
                final long concatStartTime = TimeFormatUtils2.currentTimeMillis();
                EnvUtils.progressDialogHelper().showLoadingDialog((Activity) context, context.getResources().getString(R.string.km2));
                UserStat.onEventStart(HotsoonUserScene.Camera.Record);
                // Concatenation runs on an io thread behind a loading dialog, and the result is
                // handled on the main thread.
                Single.just(true)
                        .map(aBoolean -> {
                            // Starts empty so a VEException yields an empty array. The error is
                            // reported with code -20000 and the editor is not opened.
                            String[] output = {};
                            try {
                                String commentStr = dataCenter.get("comment_str");
                                String metaStr = dataCenter.get("meta_str");
                                CameraEditMonitor.getInstance().start("record_concat_duration");
                                output = concatVideos(commentStr, metaStr);
                                concatDuration = CameraEditMonitor.getInstance().end("record_concat_duration");
                            } catch (VEException e) {
                                JSONObject extra = new JSONObject();
                                try {
                                    extra.put("errorDesc", e.getMsgDes());
                                    extra.put("errorCode", e.getRetCd());
                                } catch (JSONException e1) {
                                }
                                EnvUtils.monitorService().monitorStatusRate("hotsoon_concat_success_rate", -20000, extra);
                            }
                            return output;
                        })
                        .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .subscribe(output -> {
                            // The dialog is hidden and the user-stat event closed on success and
                            // error alike; only a non-empty output goes on to the editor.
                            EnvUtils.progressDialogHelper().hideLoadingDialog();
                            UserStat.onEventEnd(HotsoonUserScene.Camera.Record);
                            AlogSubmitter.INSTANCE.submitAlog("MUX", "CONCAT_FINISH:" + output);
                            JSONObject extra = new JSONObject();
                            try {
                                extra.put("is_vesdk", "1");
                            } catch (JSONException e) {
                            }
                            if (output.length != 0) {
                                EnvUtils.monitorService().monitorStatusRate("hotsoon_concat_success_rate", 0, extra);
                                gotoEditor(output, TimeFormatUtils2.currentTimeMillis() - concatStartTime, concatStartTime);
                            }
                        }, throwable -> {
                            // On error, the segments/data.txt file is read on an io thread and
                            // written to the log for diagnosis.
                            AlogSubmitter.INSTANCE.submitAlog("MUX", "CONCAT_ERROR:" + throwable.getMessage());
                            Observable.create((ObservableEmitter<String> emitter) -> {
                                String data = ToolFileUtil.readTxtToString(workModel.getWorkRoot() + "segments/data.txt");
                                AlogSubmitter.INSTANCE.submitAlog("MUX", "data.txt:" + data);
                            }).subscribeOn(Schedulers.io()).subscribe();
                            EnvUtils.progressDialogHelper().hideLoadingDialog();
                            UserStat.onEventEndWithError(HotsoonUserScene.Camera.Record, "Reaction", false, "");
                        });
                // Runs as soon as the concat is scheduled, not after it finishes: the frame times
                // are saved into the WorkModel and the frames are zipped.
                workModel.setFrames(vfManager.getTimes());
                workModel.setRecommendUri(null);
                vfManager.zipVideoFrames(true);
            } else {
                IESUIUtils.displayToast(context, R.string.ca_);
            }
        }
    }

    /**
     * Synchronized, so concat requests on this widget run one at a time.
     */
    private synchronized String[] concatVideos(String comment, String meta) {
        return getVERecorder().concat(0, "", "");
    }

    private void onRecordStopped(final long pieceDuration, final boolean concatNow) {
        ((FragmentActivity) context).runOnUiThread(() -> {
            // Runs on the UI thread. It records the stopped piece, updates the finish state,
            // progress and shared keys, clears a passed auto-stop point, reports the piece and
            // then optionally concatenates.
            dataCenter.put("is_recording", false);
            if (timeSpeedModels == null) {
                timeSpeedModels = new LinkedList<>();
            }
            // Each piece is appended with its duration and a speed of 1.0.
            timeSpeedModels.add(new TimeSpeedModel((int) pieceDuration, 1.0));
            // At 3000 ms or more the finish button becomes active; below that it gets the 0.48
            // "too short" alpha that the finish listener checks.
            if (totalRecordingTime >= 3000L) {
                finishButton.setAlpha(1.0f);
            } else {
                finishButton.setAlpha(0.48f);
            }
            dataCenter.put("segment_list", timeSpeedModels);
            workModel.setVideoLength((int) totalRecordingTime);
            dataCenter.put("work_model", workModel);
            dataCenter.put("cur_recording_time", totalRecordingTime);
            cancelBlink();
            updateProgressSegment();
            progressView.updateCircleProgress(333, timeSpeedModels, totalRecordingTime, true);
            // A stop before the auto-stop point counts as a manual stop and removes the point. For
            // example, stopping at 4000 with a point at 6000 clears it.
            if (totalRecordingTime < lastStopTime) {
                isAutoStopWorking = false;
                dataCenter.put("auto_stop_status", false);
                lastStopTime = 0;
                progressView.setAutoStopPoint(false);
            }
            reportPieceInfo(pieceDuration);
            workModel.setTimeSpeedModels(timeSpeedModels);
            // Concatenation runs only after the piece list and WorkModel are updated, so the
            // concat and editor see the final piece.
            if (concatNow) concatAndNext();
            // Re-posting is_game_sticker when a restart is pending makes onChanged clear the
            // pieces and restart the game effect once the piece has stopped.
            if (dataCenter.get("is_game_sticker", false)
                    && dataCenter.get("game_sticker_restart", false)) {
                dataCenter.put("is_game_sticker", true);
            }
        });
    }

    /**
     * Callback from the ShotScreenListener created in captureVerityFrame; videoTime is the capture
     * time passed to that listener.
     */
    @Override
    public void onShotScreen(final int status, final int videoTime) {
        // Only status 0 saves the frame, via message 546 on the Handler; failed shots are not
        // recorded, so their time is never added to the frame manager.
        if (status == 0) {
            android.os.Message msg = android.os.Message.obtain();
            msg.arg1 = videoTime;
            msg.what = 546;
            handler.sendMessage(msg);
        }
    }
}
