/*
 * Drives the recording screen's camera overlay: pinch, drag and seek-bar zoom, tap-to-focus,
 * front/back switching, and play/pause of a duet video. It also reports camera start-up results
 * and first-frame timing to monitoring. The recorder is read from the shared data center under
 * "ve_recorder" on each use. The widget reacts both to data-center keys (through onChanged) and to
 * gesture callbacks. Zoom input of any kind ends up in currentZoom, clamped to [0, maxZoom], and
 * reaches the recorder through a message posted to a main-looper handler. onCreate observes keys,
 * then runs initAll, then registers for gestures; onDestroy unregisters and clears the delegate of
 * each listener wrapper.
 */
package com.ss.android.ugc.live.tools.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.Widget;
import com.ss.android.ttve.model.VEFrame;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.shortvideo.CameraFirstFrameMonitor;
import com.ss.android.ugc.live.shortvideo.cameraalog.AlogSubmitter;
import com.ss.android.ugc.live.shortvideo.interpolator.EaseInOutInterpolator;
import com.ss.android.ugc.live.shortvideo.manager.VEBeautyManager;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.sp.Properties;
import com.ss.android.ugc.live.shortvideo.util.DoubleClickUtil;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.SystemDialogUtil;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;
import com.ss.android.ugc.live.tools.gesture.GestureObserver;
import com.ss.android.ugc.live.tools.gesture.GestureObserverManager;
import com.ss.android.ugc.live.tools.utils.RecordSettingsUtil;
import com.ss.android.ugc.live.tools.view.VerticalSeekBar;
import com.ss.android.vesdk.VEListener;
import com.ss.android.vesdk.VERecorder;
import com.tt.android.qualitystat.UserStat;

import io.reactivex.disposables.Disposable;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CameraWidget extends Widget implements Observer<KVData>, GestureObserver {

    /**
     * Panel that fades in and out. Its alpha, which is 0 or 1 once an animation ends, also serves
     * as the shown/hidden state: onProgressChanged ignores seek-bar changes while it is 0.
     */
    public LinearLayout zoomContainer;
    /**
     * Visible while duet playback is paused or not yet started, and hidden while it plays.
     */
    public ImageView btnPlay;
    private VerticalSeekBar zoomSeekBar;
    private LinearLayout focusContainer;
    /**
     * Upper bound for every zoom value. It is set only by onZoomSupport, so it is 0 until the
     * recorder reports zoom support.
     */
    public float maxZoom;
    /**
     * Ratios from the last zoom-support report. Only its emptiness is checked: an empty list
     * disables seek-bar zoom and pinch zoom.
     */
    public List<Integer> zoomList = new LinkedList<>();
    public float currentZoom;
    private Handler handler = new Handler();
    /**
     * Zoom saved each time a hide is scheduled. A record-button drag is added to this value rather
     * than to currentZoom, so a drag measures from where the previous gesture left off.
     */
    private float zoomBeforeHide;
    public RelativeLayout cameraRoot;
    public View touchArea;
    /**
     * Whether the duet video is playing. Each tap on touchArea flips it.
     */
    public boolean isPreviewing = false;
    /**
     * Starts true and is only ever set to false, in onPause. After the first pause,
     * checkMonitorNecessary returns false for the rest of this widget's life.
     */
    private boolean isActive = true;
    /**
     * Reset when the record button is pressed, so the first move of each press shows the zoom
     * panel exactly once.
     */
    private boolean isTouchMoved;
    /**
     * Created on first use and reused for later hides. Only stopDoHideAction cancels it and sets
     * it back to null.
     */
    private Runnable hideRunnable;
    /**
     * Local copies of data-center flags. While either is true, pinch zoom, the panel shown on
     * pinch, and the hide scheduled on scroll are all skipped.
     */
    private boolean isArStickerSelected;
    private boolean isGameSticker;
    /**
     * Static, so it is shared by all instances. Only the first frame the process reports after
     * start-up carries is_first_time 1.
     */
    public static boolean isFirstFrame = true;
    /**
     * Wrappers are kept in these fields so onDestroy can detach their delegates.
     */
    private RecorderListenerWrapper recorderStateListener;
    private PreviewListenerWrapper previewListener;
    private CameraOpenListenerWrapper cameraStateListener;
    private ZoomSupportListenerWrapper zoomListener;

    /**
     * Makes previewDuetVideo run only on the first play after creation, or on the first play after
     * delete_last_finish sets this back to true.
     */
    public boolean needPreviewDuet = true;


    @Override
    public int getLayoutId() {
        return R.layout.ifp;
    }

    @Override
    public boolean onPointerDown() {
        return false;
    }

    @Override
    public boolean onPointerUp() {
        return false;
    }

    @Override
    public boolean onRecordBtnTouchDown() {
        // Clearing the flag lets onRecordBtnTouchMove show the panel again on the first move of
        // this press.
        isTouchMoved = false;
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // From now on checkMonitorNecessary returns false, which stops first-frame stage
        // monitoring.
        isActive = false;
    }

    @Override
    public boolean onRecordBtnToucnUp() {
        // Releasing the record button starts the 3-second countdown to hide the zoom panel.
        doHideSeekBarAction();
        return false;
    }

    private void finishActivity() {
        FragmentActivity fragmentActivity = (FragmentActivity) context;

        if (fragmentActivity != null) {
            fragmentActivity.finish();
        }
    }

    /**
     * The order matters. The handler must exist before zoom messages are posted. Views must be
     * bound before the seek-bar listeners are attached and before updateFocusLayout reads
     * focusContainer and touchArea.
     */
    private void initAll() {
        initHandler();
        bindViews();
        initRecorderListeners();
        updateFocusLayout();
    }

    private void initHandler() {


        // Replaces the default handler with one bound to the main looper. startZoom posts here, so
        // recorder zoom calls always run on the main thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 17:
                        if (getVERecorder() != null) {
                            // arg1 holds the zoom multiplied by 1000, because Message only carries
                            // ints. For example, 2.5 is sent as 2500 and becomes 2.5f again here.
                            // Any fraction finer than 0.001 is lost when startZoom truncates the
                            // value.
                            int ratio = msg.arg1;
                            getVERecorder().startZoom(ratio / 1000.0f);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }


    public VERecorder getVERecorder() {
        // Looked up on every call, so it returns null until something stores the recorder under
        // this key.
        return dataCenter.get("ve_recorder");
    }

    /**
     * Stops the panel from hiding while the user is touching the seek bar or pinching.
     */
    public void stopDoHideAction() {
        handler.removeCallbacks(hideRunnable);
        hideRunnable = null;
    }

    private void initZoomListener() {
        // Wrapping the delegate lets onDestroy detach it from the recorder callback.
        zoomListener = new ZoomSupportListenerWrapper(new VERecorder.l() {
            @Override
            public boolean enableSmooth() {
                return false;
            }

            @Override
            public void onChange(int type, float rate, boolean isSmooth) {

            }

            @Override
            public void onZoomSupport(int cameraIndex, boolean bSupportZoom, boolean bSupportSmoothZoom, float maxZoom, List<Integer> zoomRatios) {
                // Every report overwrites maxZoom. A null ratio list leaves the previous zoomList
                // in place.
                CameraWidget.this.maxZoom = maxZoom;
                if (zoomRatios != null) {
                    zoomList.clear();
                    zoomList.addAll(zoomRatios);
                }

                // A new report resets a non-zero zoom to 0. This call goes straight to the
                // recorder rather than through the handler.
                if (currentZoom != 0.0f) {
                    currentZoom = 0.0f;
                    getVERecorder().startZoom(currentZoom);
                }
            }
        });
        getVERecorder().setCameraZoomListener(zoomListener);
    }

    public void checkPermission() {
        // Shows a dialog with two actions. The first only finishes the activity. The second tries
        // to open this app's system settings page and then finishes the activity whether or not
        // that launch succeeded.
        SystemDialogUtil.showDefaultSystemDialog(
                context, EnvUtils.str(R.string.k69), EnvUtils.str(R.string.inb),
                () -> finishActivity(),
                () -> {
                    try {
                        Uri localUri = Uri.parse("package:" + context.getPackageName());
                        Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", localUri);
                        startActivityForResult(localIntent, 0);
                    } catch (Exception e) {
                    }
                    finishActivity();
                });
    }


    public void doHideSeekBarAction() {
        // Saves the baseline for the next record-button drag before the panel goes away.
        zoomBeforeHide = currentZoom;
        if (hideRunnable == null) {
            hideRunnable = new Runnable() {
                @Override
                public void run() {
                    showFocusPannel(false);
                }
            };
        }

        // Each call posts the runnable again without removing earlier posts. stopDoHideAction
        // removes all pending posts of it.
        handler.postDelayed(hideRunnable, 3000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When a recorder exists, its onResume is called. Otherwise the zoom listener setup runs
        // instead.
        if (getVERecorder() != null) {
            getVERecorder().onResume();
        } else {
            initZoomListener();
        }
    }

    public boolean checkMonitorNecessary() {
        WorkModel WorkModel = dataCenter.get("work_model");
        // Monitoring happens only when all of these hold: a work model exists, the view is valid,
        // the source is "plus", no draft is being edited, and the widget has not been paused.
        return WorkModel != null && isViewValid() && TextUtils.equals(WorkModel.getSourceFrom(), "plus") && !dataCenter.get("is_draft_editing", false) && isActive;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters first so no gesture callbacks arrive during teardown.
        GestureObserverManager.inst().removeGestureObsever(this);
        // Each wrapper that was created has its delegate cleared. A wrapper never built (for
        // example when no recorder existed at init) stays null and is skipped.
        if (cameraStateListener != null) {
            cameraStateListener.dispose();
        }
        if (previewListener != null) {
            previewListener.dispose();
        }
        if (recorderStateListener != null) {
            recorderStateListener.dispose();
        }
        if (zoomListener != null) {
            zoomListener.dispose();
        }
    }

    private void bindViews() {
        zoomSeekBar = (VerticalSeekBar) contentView.findViewById(R.id.gc_);
        zoomContainer = (LinearLayout) contentView.findViewById(R.id.h9t);
        focusContainer = (LinearLayout) contentView.findViewById(R.id.ebl);
        btnPlay = (ImageView) contentView.findViewById(R.id.ebk);
        cameraRoot = (RelativeLayout) contentView.findViewById(R.id.ed0);
        touchArea = contentView.findViewById(R.id.gqv);

        // Pressing the seek bar cancels the hide. Lifting or cancelling the touch schedules the
        // hide again.
        zoomSeekBar.setOnSeekBarTouchListener(new VerticalSeekBar.OnSeekBarTouchListener() {
                                                  @Override
                                                  public void onCancle(MotionEvent event) {
                                                      doHideSeekBarAction();
                                                  }

                                                  @Override
                                                  public void onDown(MotionEvent event) {
                                                      stopDoHideAction();
                                                  }

                                                  @Override
                                                  public void onUp(MotionEvent event) {
                                                      doHideSeekBarAction();
                                                  }
                                              }
        );
        zoomSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                stopDoHideAction();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                doHideSeekBarAction();
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Changes are ignored when zoom is unsupported or the panel is fully hidden. This
                // also covers the setProgress calls made from scaleCamera while the panel is
                // hidden.
                if (zoomList.isEmpty() || zoomContainer.getAlpha() == 0f) {
                    return;
                }
                // Publishes that zoom has been used.
                dataCenter.put("is_zoom_used", true);
                // Worked example: progress 50 with maxZoom 4 gives a zoom of 2.0.
                currentZoom = getZoomByProgress(progress);
                startZoom(currentZoom);

            }
        });
        // Each tap on the area over the duet video toggles between playing and paused, and
        // publishes the new state as "previewing_duet".
        touchArea.setOnClickListener(v -> {
            // The second tap of a quick double tap is dropped, so a double tap does not toggle
            // twice.
            if (DoubleClickUtil.isDoubleClick(touchArea.getId())) {
                return;
            }
            if (isPreviewing) {
                getVERecorder().setPreviewDuetVideoPaused(true);
                btnPlay.setVisibility(View.VISIBLE);
                isPreviewing = false;
                dataCenter.put("previewing_duet", false);
            } else {
                // The first play starts the duet preview. Later plays only unpause it.
                if (needPreviewDuet) {
                    needPreviewDuet = false;
                    getVERecorder().previewDuetVideo();
                }
                getVERecorder().setPreviewDuetVideoPaused(false);
                btnPlay.setVisibility(View.GONE);
                isPreviewing = true;
                dataCenter.put("previewing_duet", true);
            }
        });

    }


    private void initRecorderListeners() {
        // Callbacks for encoder and native initialisation. They are wrapped so they can be
        // detached on destroy.
        recorderStateListener = new RecorderListenerWrapper(new VEListener.v() {
            @Override
            public void onHardEncoderInit(boolean isSupported) {
                WorkModel WorkModel = dataCenter.get("work_model");
                if (WorkModel != null) {
                    // The record encode mode is stored as 1 when hardware encoding is reported
                    // supported, and as 0 otherwise.
                    WorkModel.setRecordEncodeMode(isSupported ? 1 : 0);
                }
            }

            @Override
            public void onError(int errno, String content) {
            }

            @Override
            public void onNativeInit(int ret, String msg) {
                // Late callbacks that arrive after the view is no longer valid are ignored.
                if (!isViewValid())
                    return;
                if (checkMonitorNecessary()) {
                    CameraFirstFrameMonitor.INSTANCE.monitorStageCostTime("stage_native_init");
                }
                com.ss.android.ttve.editorInfo.a_2.addInfo("te_face_beauty_type", 0L);
                // The same result code is published under two keys. showFocusAt allows
                // tap-to-focus only when "native_init_finish" is 0.
                dataCenter.put("native_init_finish", ret);
                dataCenter.put("restore_effect", ret);
                WorkModel WorkModel = dataCenter.get("work_model");
                JSONObject json = new JSONObject();
                try {
                    json.put("errorDesc", msg);
                    json.put("record_hard_encode", WorkModel == null ? 0 : WorkModel.getRecordEncodeMode());
                } catch (JSONException e) {
                }
                // The raw result code is reported as the status, with the message and encode mode
                // attached as JSON.
                EnvUtils.monitorService().monitorStatusRate("hotsoon_sensetime_init_fail", ret, json);

                VERecorder VERecorder = getVERecorder();
                if (VERecorder != null) {
                    // Zoom ability is queried only after native init, and on the recorder that
                    // exists at this point.
                    VERecorder.queryZoomAbility();
                    VERecorder.setCameraFirstFrameOptimize(true);
                }
                V3Utils.Submitter event = V3Utils.newEvent(V3Utils.TYPE.OTHER, V3Utils.BELONG.VIDEO_TAKE, "camera")
                        .putModule("camera")
                        .putEnterFrom(WorkModel == null ? "plus" : WorkModel.getSourceFrom())
                        .put("user_id", String.valueOf(EnvUtils.liveStreamService().getCurUserId()));

                // The page-finish event reports is_success "1" only when ret is 0.
                if (ret == 0) {
                    event.put("is_success", "1").submit("pm_camera_page_finish");
                } else {
                    event.put("is_success", "0").submit("pm_camera_page_finish");
                }

                AlogSubmitter.INSTANCE.submitAlog("INIT", "nativeInt result: " + ret + "\n" + "msg:" + msg);
            }

            @Override
            public void onInfo(int infoKey, int value1, String value2) {

            }
        });
        // The preview, frame, camera-state and zoom listeners are attached only when a recorder
        // exists and the view is valid. Otherwise recorderStateListener is built but never
        // attached.
        if (getVERecorder() != null && isViewValid()) {
            getVERecorder().setRecorderStateListener(recorderStateListener);

            previewListener = new PreviewListenerWrapper(new VEListener.u() {
                @Override
                public void onPreviewResult(int ret, String msg) {
                    // The preview result code becomes the status rate, with the message attached.
                    JSONObject json = new JSONObject();
                    try {
                        json.put("errorDesc", msg);
                    } catch (JSONException e) {
                    }
                    EnvUtils.monitorService().monitorStatusRate("hotsoon_video_record_start_play", ret, json);

                    AlogSubmitter.INSTANCE.submitAlog("INIT", "start_play: " + ret + "\n" + "msg:" + msg);
                }
            });
            getVERecorder().setRecorderPreviewListener(previewListener);

            // The frame callback body runs at most once per registration, because it removes
            // itself on the first frame it handles.
            getVERecorder().setOnFrameAvailableListenerExt(new VERecorder.k() {
                @Override
                public VERecorder.k.a_2 config() {
                    VERecorder.k.a_2 config = new VERecorder.k.a_2();
                    config.format = VEFrame.ETEPixelFormat.TEPixFmt_OpenGL_RGBA8;
                    config.shouldFrameRendered = false;
                    return config;
                }

                @Override
                public void OnFrameAvailable(VEFrame frame) throws JSONException {
                    if (!isViewValid()) {
                        return;
                    }

                    // Unregisters immediately, so timing is reported only for the first rendered
                    // frame.
                    getVERecorder().setOnFrameAvailableListenerExt(null);
                    if (checkMonitorNecessary()) {
                        CameraFirstFrameMonitor.INSTANCE.monitorStageCostTime("stage_first_frame_render_success");


                        // The total start-up time is cast to int before it is reported as the
                        // user-stat duration and as the event's "duration" field.
                        int time = (int) CameraFirstFrameMonitor.INSTANCE.monitorTotalCostTime();
                        UserStat.reportTimeCost(HotsoonUserScene.Camera.Record, time);

                        WorkModel WorkModel = dataCenter.get("work_model");
                        V3Utils.newEvent()
                                .put("duration", time)
                                .put("enter_from", WorkModel == null ? "plus" : WorkModel.getSourceFrom())
                                .put("is_first_time", isFirstFrame ? 1 : 0)
                                .submit("rd_record_first_frame");
                    }
                    // Cleared even when monitoring was skipped, so any later first frame reports
                    // is_first_time 0.
                    isFirstFrame = false;
                }
            });

            cameraStateListener = new CameraOpenListenerWrapper(new VEListener.g() {
                @Override
                public void cameraOpenSuccess() {
                    // Records the camera-open stage only under the same conditions as the other
                    // monitored stages.
                    if (checkMonitorNecessary()) {
                        CameraFirstFrameMonitor.INSTANCE.monitorStageCostTime("stage_camera_open");
                    }
                    // A successful open is reported with status 0.
                    EnvUtils.monitorService().monitorStatusRate("hotsoon_camera_open_success_rate", 0, null);
                    AlogSubmitter.INSTANCE.submitAlog("INIT", "cameraOpenSuccess");
                }


                @Override
                public void cameraOpenFailed(int i) {
                    AlogSubmitter.INSTANCE.submitAlog("INIT", "cameraOpenFail\n" + "cameraType: " + i);
                    // A failed open logs the camera type and shows the permission dialog. Both
                    // choices in that dialog finish the activity.
                    checkPermission();
                }

                @Override
                public void onError(int i, String s) {
                    AlogSubmitter.INSTANCE.submitAlog("INIT", "cameraOpenError\n" + "ret: " + i + " msg:" + s);
                    // On an error, the dialog is shown and the error code is reported as the
                    // status of the same success-rate metric that success reports as 0.
                    checkPermission();
                    JSONObject json = new JSONObject();
                    try {
                        json.put("errorDesc", s);
                        json.put("errorCode", i);
                    } catch (JSONException e) {
                    }
                    EnvUtils.monitorService().monitorStatusRate("hotsoon_camera_open_success_rate", i, json);
                }

                @Override
                public void onInfo(int i, int i1, String s) {

                }
            });

            getVERecorder().setCameraStateListener(cameraStateListener);

            // Zoom listener setup runs last, once the recorder is known to exist.
            initZoomListener();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Keys observed here arrive in onChanged. "camera_position" is observed with an extra true
        // argument, and onChanged has no case for it.
        dataCenter.observe("cur_work_root", this)
                .observe("is_recording", this)
                .observe("delete_last_finish", this)
                .observe("camera_position", this, true)
                .observe("btn_change_camera", this)
                .observe("ar_sticker_select", this)
                .observe("count_down_start", this)
                .observe("update_tab_type", this)
                .observe("is_game_sticker", this)
        ;

        // Views and listeners are set up only after the observers are registered, and gesture
        // registration comes last.
        initAll();
        GestureObserverManager.inst().addGestureObsever(this);
    }

    private void updateFocusLayout() {
        WorkModel WorkModel = dataCenter.get("work_model");
        long curDuration = dataCenter.get("cur_recording_time", 0L);
        // The duet controls are shown only when a split video path exists and nothing has been
        // recorded yet.
        if (WorkModel == null || TextUtils.isEmpty(WorkModel.getSplitVideoPath()) || curDuration != 0) {
            focusContainer.setVisibility(View.GONE);
            touchArea.setVisibility(View.GONE);
            return;
        }

        focusContainer.setVisibility(View.VISIBLE);
        touchArea.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) focusContainer.getLayoutParams();
        RelativeLayout.LayoutParams touchAreaParams = (RelativeLayout.LayoutParams) touchArea.getLayoutParams();

        // The duet video occupies half the screen width, and its height is scaled by the video's
        // aspect ratio. Example: screen width 1080 and a 720x1280 video give duetWidth 540 and
        // duetHeight 960.
        int videoWidth = RecordSettingsUtil.getDuetVideoInfo()[0];
        int videoHeight = RecordSettingsUtil.getDuetVideoInfo()[1];
        int duetWidth = (int) (1f * EnvUtils.screenWidth() / 2.0f);
        int duetHeight = (int) ((videoHeight * 1.0f * duetWidth) / videoWidth);

        // 按 720x1280 的比例计算高度
        int lineHeight = (int) (duetWidth * 1.0f * 1280.0f / 720.0f);

        layoutParams.leftMargin = (int) (1f * EnvUtils.screenWidth() / 2.0f);
        // 72 dp plus half the gap between lineHeight and duetHeight centres the video in its slot.
        // Adding duetHeight and subtracting 48 dp places the focus container 48 dp above the
        // video's bottom edge. Example: with lineHeight equal to duetHeight 960, this gives 72 dp
        // + 960 − 48 dp.
        int topMargin = (int) (EnvUtils.dp2px(72) * 1f + (lineHeight - duetHeight) * 1f / 2 + duetHeight - EnvUtils.dp2px(48));
        // On screens with a display cutout, the status bar height is also added.
        if (EnvUtils.liveStreamService().isDigHole(EnvUtils.context())) {
            topMargin = topMargin + UIUtils.getStatusBarHeight(EnvUtils.context());
        }
        layoutParams.topMargin = topMargin;
        // The touch area gets exactly the duet video's position and size, so only taps on the
        // video toggle playback.
        touchAreaParams.topMargin = (int) (EnvUtils.dp2px(72) * 1f + (lineHeight - duetHeight) * 1f / 2);
        touchAreaParams.height = duetHeight;
        touchAreaParams.width = duetWidth;

        touchArea.setLayoutParams(touchAreaParams);
        focusContainer.setLayoutParams(layoutParams);
    }


    private void switchCamera() {
        int currentPosition = dataCenter.get("camera_position", 0);
        // Toggles between 0 and 1, which holds only while positions are 0 or 1.
        int targetPositon = 1 - currentPosition;
        // 首次切到后置相机时切换美颜等级
        if (targetPositon == 0) {
            boolean firstOpenBackCamera = Properties.KEY_FIRST_OPEN_BACK_CAMERA.getValue();
            if (firstOpenBackCamera) {
                Properties.KEY_FIRST_OPEN_BACK_CAMERA.setValue(false);
                VEBeautyManager.inst().switchBeautyLevel(0);
                dataCenter.put("first_change_backcamera", true);
            }
        } else {
            // Switching to position 1 turns off the flash flag if it was on.
            boolean ret = dataCenter.get("flash_light_open", false);
            if (ret) {
                dataCenter.put("flash_light_open", false);
            }
        }
        // The new position is stored in the data center and in persisted properties even when the
        // recorder is not asked to switch.
        dataCenter.put("camera_position", targetPositon);
        Properties.KEY_CAMERA_POSITION.setValue(targetPositon);
        boolean isDestroying = dataCenter.get("is_destroying", false);
        // changeCamera is called only after recorder init has finished, while the view is valid
        // and the screen is not being destroyed.
        if (dataCenter.get("verecorder_init_done", false) && isViewValid() && !isDestroying) {
            getVERecorder().changeCamera();
        }
        // Zoom state goes back to 0 and the panel is hidden at once without animation. Setting
        // progress before the alpha can still pass 0 to startZoom through onProgressChanged.
        currentZoom = 0f;
        zoomBeforeHide = 0.0f;
        zoomSeekBar.setProgress(0);
        zoomContainer.setAlpha(0f);
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onRotation(float rotation) {
        return false;
    }

    @Override
    public boolean onRotationEnd(float rotation) {
        return false;
    }

    @Override
    public boolean onSingleTabUp(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onUp(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {

        // A pinch shows the zoom panel and keeps it up, unless an AR or game sticker is active.
        // The method returns true either way.
        if (!isArStickerSelected && !isGameSticker) {
            showFocusPannel(true);
            stopDoHideAction();
        }
        return true;
    }

    @Override
    public boolean onScaleEnd(ScaleGestureDetector detector) {
        if (!isArStickerSelected && !isGameSticker) {
            doHideSeekBarAction();
        }
        return false;
    }

    private int progressFromZoom(float zoom) {
        // Converts zoom to a 0–100 progress value. Example: zoom 2 with maxZoom 4 gives 50.
        // Results are clamped to 0–100.
        int progress = (int) (zoom * 1.0f / maxZoom * 100);
        progress = Math.max(0, Math.min(100, progress));
        return progress;
    }


    public float getZoomByProgress(int progress) {
        // The inverse of progressFromZoom, clamped to [0, maxZoom].
        float zoom = progress * 1.0f / 100.0f * maxZoom;
        return Math.max(Math.min(maxZoom, zoom), 0.0f);
    }

    @Override
    public boolean onRecordBtnTouchMove(float dis) {
        // The drag distance always updates the zoom. Only the first move of a press cancels the
        // hide and shows the panel.
        scaleCameraByDistance(dis);
        if (!isTouchMoved) {
            stopDoHideAction();
            showFocusPannel(true);
            isTouchMoved = true;
        }
        return false;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (!isArStickerSelected && !isGameSticker) {
            // The change in span between the two fingers drives zoom. It is positive when the
            // fingers spread, which zooms in.
            return scaleCamera(detector.getCurrentSpan() - detector.getPreviousSpan());
        }
        return false;
    }

    /**
     * Zoom is scaled by 1000 into arg1 and handled on the main looper. See handleMessage.
     */
    public void startZoom(float zoom) {
        Message msg = new Message();
        msg.what = 17;
        msg.arg1 = (int) (zoom * 1000.0f);
        handler.sendMessage(msg);
    }

    public boolean scaleCamera(float distance) {
        if (zoomList.isEmpty()) {
            return false;
        }
        // Finger travel of 40% of (screen height − 250 dp) covers the full zoom range. Example: a
        // 2000 px screen with 250 dp = 750 px gives 500 px. With maxZoom 4, 125 px adds 1.0 to
        // currentZoom, and the result is clamped.
        float screenDetaValue = 0.4f * (UIUtils.getScreenHeight(context) - UIUtils.dip2Px(context, 250));
        float changedZoom = maxZoom / screenDetaValue * distance + currentZoom;
        currentZoom = Math.max(Math.min(maxZoom, changedZoom), 0.0f);
        // setProgress notifies the change listener when the value changes. That listener is what
        // sends the zoom to the recorder, and only while the panel is visible.
        zoomSeekBar.setProgress(progressFromZoom(currentZoom));
        return true;
    }

    public boolean scaleCameraByDistance(float distanceY) {
        float screenDetaValue = 0.4f * (EnvUtils.screenHeight() - EnvUtils.dp2px(250));
        // Same scaling as scaleCamera, but it is measured from zoomBeforeHide and uses the
        // EnvUtils sizes. Unlike scaleCamera, it does not check zoomList.
        float changedZoom = maxZoom / screenDetaValue * distanceY + zoomBeforeHide;
        currentZoom = Math.max(Math.min(maxZoom, changedZoom), 0.0f);
        zoomSeekBar.setProgress(progressFromZoom(currentZoom));
        return true;
    }

    @Override
    public boolean onDoubleClick(MotionEvent event) {
        // A double tap switches the camera unless recording, an AR sticker, teardown or a game
        // sticker is in progress. It returns true in every case.
        if ((boolean) dataCenter.get("is_recording", false) ||
                dataCenter.get("ar_sticker_select", false) ||
                dataCenter.get("is_destroying", false) ||
                dataCenter.get("is_game_sticker", false)) {
            return true;
        }
        switchCamera();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {

        // While a window is showing, a tap only asks for it to be hidden and does nothing else.
        boolean isWindowShowing = dataCenter.get("window_status", false);
        // Refreshes the cached AR flag from the data center on every tap.
        isArStickerSelected = dataCenter.get("ar_sticker_select", false);
        boolean isTouchSelected = dataCenter.get("touch_sticker_select", false);

        if (isWindowShowing) {
            dataCenter.put("hide_window", true);
            return true;
        }
        // Tap-to-focus runs only when no game, AR or touch sticker is selected.
        if (!dataCenter.get("is_game_sticker", false) && !isArStickerSelected && !isTouchSelected && !isGameSticker) {
            showFocusAt(event.getX(), event.getY());
        }
        return true;
    }

    public void showFocusPannel(boolean isShow) {
        // Returns early when the panel is already at the target alpha. Otherwise the animation
        // starts from the fixed opposite value, not from the current alpha.
        if (zoomContainer.getAlpha() == 0f && !isShow
                || zoomContainer.getAlpha() == 1.0f && isShow) {
            return;
        }
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(zoomContainer, "alpha",
                isShow ? 0 : 1f,
                isShow ? 1f : 0);
        alphaAnimator.setInterpolator(new EaseInOutInterpolator());
        alphaAnimator.setDuration(160);
        alphaAnimator.start();
    }

    @Override
    public void onChanged(KVData kvData) {
        switch (kvData.getKey()) {
            case "btn_change_camera": {
                switchCamera();
                break;
            }
            case "ar_sticker_select": {
                // Selecting an AR sticker while at position 1 switches to position 0.
                isArStickerSelected = (boolean) kvData.getData();
                int curCameraPosition = dataCenter.get("camera_position", 0);
                if (curCameraPosition == 1 && isArStickerSelected) {
                    switchCamera();
                }
                break;
            }
            case "is_game_sticker": {
                boolean isGameSticker = (boolean) kvData.getData();
                this.isGameSticker = (boolean) kvData.getData();
                int curCameraPosition = dataCenter.get("camera_position", 0);
                // Turning on a game sticker while at position 0 switches to position 1.
                if (isGameSticker && curCameraPosition == 0) {
                    switchCamera();
                }
                break;
            }
            case "update_tab_type": {
                int newTabType = (int) kvData.getData();
                // Only user-initiated tab changes realign the camera with "live_camera_position".
                // Tab type 2 also hides the zoom container through visibility, which is separate
                // from its alpha.
                boolean isChanging = dataCenter.get("is_bottom_tab_userchanging", false);
                if (isChanging) {
                    int curCameraPosition = dataCenter.get("camera_position", 0);
                    int userCameraPosition = dataCenter.get("live_camera_position", 0);
                    if (curCameraPosition != userCameraPosition) {
                        switchCamera();
                    }
                    if (newTabType == 2) {
                        zoomContainer.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            }
            case "is_recording":
                // Both values of the flag hide the focus container and the touch area.
                boolean isRecording = (boolean) kvData.getData();
                if (isRecording) {
                    focusContainer.setVisibility(View.GONE);
                    touchArea.setVisibility(View.GONE);
                } else {
                    focusContainer.setVisibility(View.GONE);
                    touchArea.setVisibility(View.GONE);
                }
                break;
            case "delete_last_finish":
                WorkModel WorkModel = dataCenter.get("work_model");
                // The duet controls reappear only when a split video path remains. The next play
                // then calls previewDuetVideo again.
                if (!TextUtils.isEmpty(WorkModel.getSplitVideoPath())) {
                    focusContainer.setVisibility(View.VISIBLE);
                    touchArea.setVisibility(View.VISIBLE);
                    btnPlay.setVisibility(View.VISIBLE);
                }
                needPreviewDuet = true;
                break;
            case "count_down_start":
                // Starting a countdown hides the duet controls.
                focusContainer.setVisibility(View.GONE);
                touchArea.setVisibility(View.GONE);
                break;
        }
    }

    private void showFocusAt(float x, float y) {
        int tag;
        // The tag on cameraRoot works as a lock: 1 while a focus indicator is on screen. Taps are
        // ignored until the tag is reset to 0, 500 ms after the animation ends.
        if (cameraRoot.getTag() != null) {
            tag = (int) cameraRoot.getTag();
        } else {
            tag = 0;
        }
        if (tag == 1)
            return;
        if (!isViewValid())
            return;

        // Defaults to 1, so focus is refused until native init has published a result of 0.
        int ret = dataCenter.get("native_init_finish", 1);
        if (ret != 0) {
            return;
        }
        if (getVERecorder() != null) {
            getVERecorder().setFocus(x, y);
        }

        final ImageView focusView = new ImageView(context);
        focusView.setImageResource(R.mipmap.igd);
        focusView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // The 65 dp square is offset by half of 60 dp from the tap point, then clamped so it stays
        // within the screen bounds. Example: a tap at x = 10 gives a negative left margin, which
        // is clamped to 0.
        int size = (int) UIUtils.dip2Px(context, 65);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.leftMargin = (int) ((int) x - UIUtils.dip2Px(context, 60) / 2.0f);
        params.topMargin = (int) y - ((int) UIUtils.dip2Px(context, 60) / 2);
        if (params.leftMargin > UIUtils.getScreenWidth(context) - size) {
            params.leftMargin = UIUtils.getScreenWidth(context) - size;
        }
        if (params.leftMargin < 0) {
            params.leftMargin = 0;
        }
        if (params.topMargin > UIUtils.getScreenHeight(context) - size) {
            params.topMargin = UIUtils.getScreenHeight(context) - size;
        }
        if (params.topMargin < 0) {
            params.topMargin = 0;
        }
        focusView.setLayoutParams(params);
        cameraRoot.addView(focusView);
        // Takes the lock before the animation starts.
        cameraRoot.setTag(1);

        // Both axes pulse through 1, then 1.1, then 0.95 in the same animator set.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(focusView, "scaleX", 1f, 1.1f, 0.95f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(focusView, "scaleY", 1f, 1.1f, 0.95f);
        // The end listener sits on the X animator alone. Both axes share the set's duration, so it
        // fires when the pulse finishes.
        animatorX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                focusView.setVisibility(View.GONE);
                if (cameraRoot != null) {
                    // The view is removed and the lock released 500 ms after the animation ends.
                    // Until then, new focus taps are ignored.
                    cameraRoot.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            cameraRoot.removeView(focusView);
                            cameraRoot.setTag(0);
                        }
                    }, 500);
                }
            }
        });

        animatorX.setInterpolator(new com.ss.android.medialib.coexist.d.a_2());
        animatorY.setInterpolator(new com.ss.android.medialib.coexist.d.a_2());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorX, animatorY);
        // 500 × 3 gives a total duration of 1500 ms.
        animatorSet.setDuration(500 * 3).start();
    }


    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // A scroll schedules the panel to hide, unless an AR or game sticker is active.
        if (!isArStickerSelected && !isGameSticker) {
            doHideSeekBarAction();
        }
        return false;
    }

    /**
     * Forwards open success and open failure to the delegate until dispose sets it to null.
     * isDisposed reports true from then on.
     */
    static class CameraOpenListenerWrapper implements VEListener.g, Disposable {
        CameraOpenListenerWrapper(VEListener.g delegate) {
            this.delegate = delegate;
        }

        VEListener.g delegate;

        @Override
        public void dispose() {
            delegate = null;
        }

        @Override
        public boolean isDisposed() {
            return delegate == null;
        }

        @Override
        public void cameraOpenSuccess() {
            if (delegate != null) {
                delegate.cameraOpenSuccess();
            }
        }

        @Override
        public void cameraOpenFailed(int i) {
            if (delegate != null) {
                delegate.cameraOpenFailed(i);
            }
        }

        @Override
        public void onError(int i, String s) {

        }

        @Override
        public void onInfo(int i, int i1, String s) {

        }
    }

    /**
     * Passes each zoom callback to the delegate. dispose sets the delegate to null, and isDisposed
     * then reports true.
     */
    static class ZoomSupportListenerWrapper implements VERecorder.l, Disposable {
        ZoomSupportListenerWrapper(VERecorder.l delegate) {
            this.delegate = delegate;
        }

        VERecorder.l delegate;


        @Override
        public void dispose() {
            delegate = null;
        }

        @Override
        public boolean enableSmooth() {
            return this.delegate.enableSmooth();
        }

        @Override
        public boolean isDisposed() {
            return delegate == null;
        }

        @Override
        public void onChange(int i, float v, boolean b) {
            this.delegate.onChange(i, v, b);
        }

        @Override
        public void onZoomSupport(int i, boolean b, boolean b1, float v, List<Integer> list) {
            this.delegate.onZoomSupport(i, b, b1, v, list);

        }
    }

    /**
     * Forwards preview results to the delegate while one is set. After dispose, results are
     * dropped.
     */
    static class PreviewListenerWrapper implements VEListener.u, Disposable {
        PreviewListenerWrapper(VEListener.u delegate) {
            this.delegate = delegate;
        }

        VEListener.u delegate;

        @Override
        public void dispose() {
            delegate = null;
        }

        @Override
        public boolean isDisposed() {
            return delegate == null;
        }

        @Override
        public void onPreviewResult(int i, String s) {
            if (delegate != null) {
                delegate.onPreviewResult(i, s);
            }
        }
    }

    /**
     * Forwards all four recorder callbacks to the delegate while it is set. After dispose, they
     * are dropped.
     */
    static class RecorderListenerWrapper implements VEListener.v, Disposable {

        VEListener.v delegate;

        @Override
        public void dispose() {
            delegate = null;
        }

        @Override
        public boolean isDisposed() {
            return delegate == null;
        }

        RecorderListenerWrapper(VEListener.v delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onHardEncoderInit(boolean soft) {
            if (delegate != null) {
                delegate.onHardEncoderInit(soft);
            }
        }

        @Override
        public void onError(int i, String s) {
            if (delegate != null) {
                delegate.onError(i, s);
            }
        }

        @Override
        public void onNativeInit(int i, String s) {
            if (delegate != null) {
                delegate.onNativeInit(i, s);
            }
        }

        @Override
        public void onInfo(int i, int i1, String s) {
            if (delegate != null) {
                delegate.onInfo(i, i1, s);
            }
        }
    }
}
