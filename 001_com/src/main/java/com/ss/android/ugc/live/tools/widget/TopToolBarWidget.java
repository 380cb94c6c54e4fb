/*
 * Runs the top toolbar of the recording screen: the back button, the music picker entry or
 * selected-music title, the camera switch, and a "more" pop-up with speed, auto-stop, countdown
 * and flash toggles. It talks to the rest of the recorder mainly through the shared dataCenter.
 * onCreate subscribes to a set of keys, onChanged updates visibility and cached state, and click
 * handlers write keys such as window_status, auto_stop_status, count_down and btn_change_camera.
 * Music chosen in the picker or cut screen comes back through onActivityResult with request code
 * 1100, is cached in fields, copied into workModel and republished as work_model. Going back
 * either deletes the work directory or turns the recorded segments into a draft on an IO thread.
 */
package com.ss.android.ugc.live.tools.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.Widget;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.router.SmartRouter;
import com.ss.android.medialib.coexist.FFMpegManager;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.liveshortvideo_so.I18nFlags;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.OnImageReadyListener;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.dialog.ChooseStopPointPopWindow;
import com.ss.android.ugc.live.shortvideo.dialog.MorePopView;
import com.ss.android.ugc.live.shortvideo.dialog.MusicPopUpWindow;
import com.ss.android.ugc.live.shortvideo.draft.ModelConverter;
import com.ss.android.ugc.live.shortvideo.interpolator.EaseInOutInterpolator;
import com.ss.android.ugc.live.shortvideo.manager.DraftManager;
import com.ss.android.ugc.live.shortvideo.manager.MusicManager;
import com.ss.android.ugc.live.shortvideo.manager.UmengDottedValueManager;
import com.ss.android.ugc.live.shortvideo.model.NewDraftModel;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.model.TimeSpeedModel;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.util.DoubleClickUtil;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.MakeVideoPathUtil;
import com.ss.android.ugc.live.shortvideo.util.ProduceDurationManager;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;
import com.ss.android.ugc.live.shortvideo.util.SystemDialogUtil;
import com.ss.android.ugc.live.shortvideo.util.ToolFileUtil;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;
import com.ss.android.ugc.live.shortvideo.util.VideoUtils;
import com.ss.android.ugc.live.tools.animation.AnimationHelper;
import com.ss.android.ugc.live.tools.animation.AnimationType;
import com.ss.android.ugc.live.tools.draft.DraftViewModel;
import com.ss.android.ugc.live.tools.gesture.GestureListener;
import com.ss.android.ugc.live.tools.gesture.GestureManager;
import com.ss.android.ugc.live.tools.hashtag.util.HashtagFormatter;
import com.ss.android.ugc.live.tools.utils.FilterChallengeUtils;
import com.ss.android.ugc.live.tools.utils.VideoFrameManager;
import com.ss.android.ugc.live.tools.window.RecorderActivity;
import com.ss.android.vesdk.VERecorder;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.UUID;

public class TopToolBarWidget extends Widget implements Observer<KVData>, MusicPopUpWindow.OnReCutMusicListener,
        MusicPopUpWindow.OnWindowDismissListener, GestureListener {

    private RelativeLayout topBarLayout;

    private ImageView backButton;

    private LinearLayout newMusicStyleLayout;

    private ImageView oldMusicButton;

    private ImageView cameraChangeButton;

    private ImageView moreButton;

    private LinearLayout musicInfoLayout;

    private TextView musicTitleText;

    private ILogService logService;

    private ProgressDialogHelper progressDialogHelper;

    /**
     * View the music and stop-point pop-up windows are shown against, always at its bottom edge.
     */
    private View anchorView;

    private MusicPopUpWindow musicPopUpWindow;

    private ChooseStopPointPopWindow stopPointPopWindow;

    /**
     * Pop-up holding the speed, auto-stop, countdown and flash toggles. It is shown and hidden
     * with a 160 ms alpha-scale animation, and onMoreClick treats an alpha of exactly 0 as hidden.
     */
    public MorePopView morePopView;


    /**
     * Local mirror of the auto_stop_status key. It is refreshed from dataCenter in onMoreClick and
     * onChanged, and it is cleared whenever new music is shown or the auto-stop toggle is
     * unchecked.
     */
    public boolean isAutoStopWorking;

    private DraftViewModel draftViewModel;

    /**
     * Read only by initMusicWindows, where true selects the simpler music pop-up without the reset
     * and change-music callbacks.
     */
    private boolean cameraMusicDisabled;

    /**
     * The music fields below cache the current selection. bindMusicInfo (from workModel) or
     * onActivityResult (from the picker result) fill them, resetMusicState clears them, and
     * onShowAutoStopClick passes them to the stop-point window.
     */
    private String musicPath;
    private String musicName;
    private String musicSinger;
    private String musicId;
    private long originUserId;
    private String originText;
    private int musicCutStartTime;
    private String musicTrackUrl;
    private String musicPicUrl;
    private boolean localMusic;
    private long musicDuration;

    /**
     * 是否所有的views都初始化完毕
     */
    private boolean viewsInitialized;

    /**
     * Loads the bitmap behind musicTrackUrl asynchronously for bindMusicInfo and onActivityResult.
     */
    private IFrescoHelper frescoHelper;
    /**
     * Starts true, so back presses work unless onChanged receives has_finish_restore as false.
     * While it is false, handleBackPress returns immediately.
     */
    private boolean hasFinishRestore = true;

    @Override
    public int getLayoutId() {
        return R.layout.ig6;
    }

    /**
     * Recorded segments taken from segment_list. handleBackPress uses a non-empty list to decide
     * that there is something worth asking about before leaving.
     */
    private LinkedList<TimeSpeedModel> segmentList;

    /**
     * Directory of the current work, taken from cur_work_root. It is deleted when the user
     * discards the recording, and output.mp4 is placed inside it when a draft is saved.
     */
    private String workRoot;

    /**
     * Shared work model. It is replaced whenever work_model changes and is read directly by
     * initViews and the click handlers, so those paths assume a value has already arrived through
     * onChanged.
     */
    public WorkModel workModel;

    /**
     * Bitmap loaded from musicTrackUrl. It is handed to the stop-point window and also published
     * under wav_bitmap.
     */
    public Bitmap wavBitmap;

    public TopToolBarWidget(ILogService logService, View anchorView,
                            ProgressDialogHelper progressDialogHelper, IFrescoHelper frescoHelper) {
        // Only stores the collaborators; views, pop-ups and observers are set up later in
        // onCreate.
        this.logService = logService;
        this.anchorView = anchorView;
        this.progressDialogHelper = progressDialogHelper;
        this.frescoHelper = frescoHelper;
    }

    /* ============================  Gesture below============================ */

    @Override
    public boolean onRotation(float degree) {
        // Like every gesture callback here except onDown, this ignores the event and returns
        // false.
        return false;
    }

    @Override
    public boolean onRotationEnd(float degree) {
        return false;
    }

    @Override
    public boolean onRecordBtnTouchDown() {
        return false;
    }

    @Override
    public boolean onDoubleClick(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        return false;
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
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return false;
    }

    @Override
    public boolean onRecordBtnTouchMove(float progress) {
        return false;
    }

    @Override
    public boolean onScaleEnd(ScaleGestureDetector detector) {
        return false;
    }

    @Override
    public boolean onRecordBtnToucnUp() {
        return false;
    }

    @Override
    public boolean onSingleTabUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    @Override
    public void setWidgetCallback(Widget.WidgetCallback widgetCallback) {
        super.setWidgetCallback(widgetCallback);
    }


    @Override
    public boolean onDown(MotionEvent e) {
        // 在按下屏幕等UI场景，隐藏更多弹出框
        hideMorePop();
        return false;
    }

    @Override
    public boolean onUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /* ============================  Gesture end============================ */

    private void finishActivity() {
        // The cast assumes the widget is hosted in a RecorderActivity; the null check only covers
        // a missing context.
        RecorderActivity activity = (RecorderActivity) context;
        if (activity != null) {
            activity.finish();
        }
    }

    public VERecorder getVERecorder() {
        // The recorder is looked up in dataCenter on every call rather than cached, so callers
        // always get whatever ve_recorder was last stored.
        return dataCenter.get("ve_recorder");
    }

    @Override
    public void onMusicMenuDismiss() {
        // Clearing window_status makes onChanged restore the toolbar controls that were hidden
        // while a pop-up was open.
        dataCenter.put("window_status", false);
    }

    /**
     * 隐藏更多弹出框
     */
    public void hideMorePop() {
        // Plays the 160 ms hide animation and only sets the view to GONE once it ends. Callers
        // invoke this on every screen press, recording start, countdown and tab change, whether or
        // not the pop-up is open.
        AnimationHelper.executeAnima(AnimationType.Type.ALPHA_SCALE, morePopView, 160, false, 0.5f, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                morePopView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registrations made in onCreate: the gesture observer, the music pop-up
        // listener and the dataCenter observers. It then clears any running animations.
        GestureManager.inst().removeGestureObsever(this);
        if (musicPopUpWindow != null) {
            musicPopUpWindow.unRegisterListener();
        }
        dataCenter.removeObserver(this);
        AnimationHelper.clearAllAnima();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen closes the stop-point window and resets the flash toggle together
        // with the flash_light_open key, so flash is shown as off on return.
        stopPointPopWindow.dismiss();
        morePopView.clearFlashLightCheck();
        dataCenter.put("flash_light_open", false);
    }

    /**
     * 点击更多的弹出框展示
     */
    public void showMoerPop() {
        // The flash entry is hidden when camera_position is 1, matching the camera_position case
        // in onChanged.
        int curCameraPos = dataCenter.get("camera_position", Integer.valueOf(0));
        morePopView.setFlashVisible(curCameraPos != 1);
        // The view is made visible before the show animation starts so that the fade-in can be
        // seen.
        morePopView.setVisibility(View.VISIBLE);
        AnimationHelper.executeAnima(AnimationType.Type.ALPHA_SCALE, morePopView, 160, true, 0.5f, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
    }


    private void initMusicWindows() {
        // Reads work_model directly, so a work model must already be in dataCenter when onCreate
        // runs.
        WorkModel model = dataCenter.get("work_model");
        // When camera music is disabled or chooseMusicFrom is 1003, the pop-up is built with the
        // code 19 and no reset or change callbacks. Otherwise it gets code 17, a reset callback
        // that clears the music, and a change callback that reopens the music picker.
        if (cameraMusicDisabled || model.getChooseMusicFrom() == 1003) {
            musicPopUpWindow = new MusicPopUpWindow(context,
                    this, TopToolBarWidget.this, 19);
        } else {
            musicPopUpWindow = new MusicPopUpWindow(context,
                    this, () -> {
                        resetMusicState();
                    }, TopToolBarWidget.this,
                    new MusicPopUpWindow.OnChangeMusicListener() {
                        @Override
                        public void onChangeMusic() {
                            Intent i = SmartRouter.buildRoute(context, "//camera/camera_music")
                                    .withParam("com.ss.android.ugc.live.intent.extra.EXTRA_ENTER_FROM", "video_take")
                                    .withParam("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_ROOT", model.getWorkRoot())
                                    .buildIntent();
                            // Uses request code 1100, so the chosen music is handled by the same
                            // onActivityResult branch as the other music entry points.
                            startActivityForResult(i, 1100);
                        }
                    }, 17);
        }
        stopPointPopWindow = new ChooseStopPointPopWindow(context, "",
                null,
                (time) -> {
                    dataCenter.put("last_stop_time", time);
                    if (time > 0) {
                        TopToolBarWidget.this.isAutoStopWorking = true;
                        dataCenter.put("auto_stop_status", true);
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("event_page", "take_page");
                    map.put("take_type", "appoint_confirm");
                    logService.onMobCombinerEventV3("video_take", map);
                }, EnvUtils.graph().getLiveStreamService());
        // Dismissing the stop-point window clears window_status, and onChanged then brings the
        // toolbar back.
        stopPointPopWindow.setOnDismissListener(() -> {
            dataCenter.put("window_status", false);
        });
    }

    /**
     * 恢复初始未选择音乐的状态
     */
    private void resetMusicState() {
        // Clears both the cached fields and the work model's music data (track -1, type 0). It
        // then republishes work_model so that observers see the recording has no music.
        musicPath = "";
        musicCutStartTime = 0;
        musicSinger = "";
        musicDuration = 0L;
        musicId = "";
        musicName = "";
        workModel.setChooseMusicFrom(0).setMusicPath("").setMusicStart(0)
                .setMusicSinger("").setMusicDuration(0).setMusicId("")
                .setMusicName("").setMusicTrack(-1).setMusicTrackUrl("")
                .setMusicType(0);
        dataCenter.put("work_model", workModel);
        // Shows whichever picker entry the USE_NEW_MUSIC_STYLE setting selects, mirroring the
        // choice made in initViews.
        if (ShortVideoSettingKeys.USE_NEW_MUSIC_STYLE.getValue()) {
            newMusicStyleLayout.setVisibility(View.VISIBLE);
        } else {
            oldMusicButton.setVisibility(View.VISIBLE);
        }
        musicInfoLayout.setVisibility(View.GONE);
        // Tells the recorder to stop mixing in music.
        getVERecorder().useMusic(false);
    }

    /**
     * 展示已选的音乐标题
     */
    private void showMusicTitle() {
        // Both picker entries are hidden together, so this works the same whichever music style is
        // active.
        newMusicStyleLayout.setVisibility(View.GONE);
        oldMusicButton.setVisibility(View.GONE);
        musicInfoLayout.setVisibility(View.VISIBLE);
        musicTitleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A repeat limit of -1 makes the marquee scroll indefinitely for long titles.
        musicTitleText.setMarqueeRepeatLimit(-1);
        // Showing a new track cancels any auto stop already in effect and resets last_stop_time to
        // 0, so a stop point chosen before this music does not carry over.
        if (isAutoStopWorking) {
            isAutoStopWorking = false;
            dataCenter.put("auto_stop_status", false);
            dataCenter.put("last_stop_time", 0L);
        }
        getVERecorder().useMusic(true);
    }

    public void onShowAutoStopClick() {
        // Sets cur_show_window to 3 and window_status to true before the early return. Because 3
        // is not 1, onChanged hides the whole top bar even when the window turns out to be already
        // showing.
        hideMorePop();
        dataCenter.put("cur_show_window", 3);
        dataCenter.put("window_status", true);
        if (stopPointPopWindow == null || stopPointPopWindow.isShowing()) {
            return;
        }
        // The window is given the recorded time and the music timing (path, cut start, total
        // duration, local flag, bitmap) so it can place the stop point. updateDrawType runs after
        // these setters, just before the window is shown.
        stopPointPopWindow
                .setMusicPath(musicPath)
                .setRecordedTime(dataCenter.get("cur_recording_time", Long.valueOf(0L)))
                .setLocalMusic(localMusic)
                .setMusicCutStartTime(musicCutStartTime)
                .setMusicTotalTime(musicDuration)
                .setWavBitmap(wavBitmap)
                .updateDrawType()
                .showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }


    private void handleBackPress() {
        if (!hasFinishRestore) {
            return;
        }
        // A logged-out user leaves immediately: the work directory is deleted without a prompt.
        if (!EnvUtils.graph().getLiveStreamService().isLogin()) {
            ToolFileUtil.deleteDirectory(workRoot);
            finishActivity();
            return;
        }
        // Despite its name, isRecording holds the value stored under is_draft_editing. The prompt
        // appears when editing a draft or when at least one segment has been recorded; otherwise
        // the else branch quits silently.
        boolean isRecording = dataCenter.get("is_draft_editing");
        if (isRecording || (!isRecording && !CollectionUtils.isEmpty(segmentList))) {
            Map<String, String> params = new HashMap<>();
            String title;
            String contentText;
            String okText;
            // The title, message and confirm label depend on whether a draft is being edited or a
            // new recording is being left.
            if (isRecording) {
                title = context.getResources().getString(R.string.jl3);
                contentText = context.getResources().getString(R.string.iv1);
                okText = context.getResources().getString(R.string.je9);
            } else {
                title = context.getResources().getString(R.string.jhn);
                contentText = context.getResources().getString(R.string.kd7);
                okText = context.getResources().getString(R.string.job);
            }
            // The confirm callback deletes the work directory and closes the activity in both
            // cases. The second callback saves a draft, and only does so for a new recording.
            SystemDialogUtil.showSelfSystemDialog(context, "", title, contentText, okText, () -> {
                if (isRecording) {
                    ToolFileUtil.deleteDirectory(workRoot);
                    finishActivity();
                } else {
                    ToolFileUtil.deleteDirectory(workRoot);
                    finishActivity();
                }
            }, () -> {
                if (!isRecording) {
                    RecorderActivity activity = (RecorderActivity) context;
                    if (activity != null) {
                        progressDialogHelper.showLoadingDialog(activity, EnvUtils.context().getResources().getString(R.string.km2));
                    }
                    // The draft is built on an IO thread and the result is delivered on the main
                    // thread. Completion is reported through draftViewModel's draft-insert
                    // observer registered in onCreate.
                    Single.just(true).map(aBoolean -> {
                        //save draft
                        String[] concatPaths = getVERecorder().concat();
                        String videoFilePath = concatPaths[0];
                        String audioFilePath = concatPaths[1];
                        // initVideoToCover returns an int array; this code reads index 0 as the
                        // status, and indices 2 and 3 as width and height. getCover(0) supplies
                        // the RGB pixels of the frame used for the cover.
                        int[] info = FFMpegManager.getInstance().initVideoToCover(videoFilePath);
                        int[] rgbData = FFMpegManager.getInstance().getCover(0);
                        int videoWidth = info[2];
                        int videoHeight = info[3];
                        workModel.setVideoHeight(videoHeight);
                        workModel.setVideoWidth(videoWidth);
                        NewDraftModel draft;
                        // A status of 0 is the only case that produces a real draft.
                        if (info[0] == 0) {
                            // The cover is written as cover.png inside the work root and recorded
                            // as the final cover path with cover timestamp 0. Music and wave
                            // volume both default to 100.
                            Bitmap coverBitmap = Bitmap.createBitmap(rgbData, videoWidth, videoHeight,
                                    Bitmap.Config.ARGB_8888);
                            FFMpegManager.getInstance().uninitVideoToCover();
                            String sPath = workModel.getWorkRoot() + "cover.png";
                            ShortVideoConfig.bitmap2File(sPath, coverBitmap);
                            workModel.setFinalCoverPath(sPath);
                            workModel.setAudioFilePaths(new String[]{audioFilePath});
                            workModel.setVideoFilePaths(new String[]{videoFilePath});
                            workModel.setOutPutVideoFilePath(workRoot + "output.mp4");
                            workModel.setCoverTimeStamp(0);
                            workModel.setMusicVolume(100);
                            workModel.setWaveVolume(100);
                            workModel.setVideoSegmentInfo(UmengDottedValueManager.inst().getMaterialJsonString());
                            workModel.setChooseFilterFrom(!FilterChallengeUtils.isFilterUsed() ? 0 : 1);
                            workModel.setShotChallengeId(FilterChallengeUtils.getFinalChallengeId());
                            // workRoot and segmentList are re-read from dataCenter before being
                            // stored, so the draft reflects the latest values rather than the
                            // cached fields.
                            workRoot = dataCenter.get("cur_work_root");
                            segmentList = dataCenter.get("segment_list");
                            workModel.setWorkRoot(workRoot);
                            workModel.setTimeSpeedModels(segmentList);
                            workModel.updateProduceDuration(ProduceDurationManager.getInstance().endProduce());
                            // A creation id is only generated when none exists, using the current
                            // time in milliseconds, so re-saving an existing draft keeps its id.
                            if (TextUtils.isEmpty(workModel.getCreationId())) {
                                workModel.setCreationId(String.valueOf(System.currentTimeMillis()));
                            }
                            draft = ModelConverter.workmodelToDraftModel(workModel);
                        } else {
                            // On any other status, the loading dialog is hidden and an empty
                            // NewDraftModel is passed on to be inserted.
                            progressDialogHelper.hideLoadingDialog();
                            draft = new NewDraftModel();
                        }
                        return draft;
                    }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(draft -> {
                        // Each insert gets a fresh random UUID and the current timestamp.
                        draftViewModel.insertDraftItem(draft, UUID.randomUUID().toString(), String.valueOf(System.currentTimeMillis()));
                    }, error -> {
                    });
                }
            });
            // This runs as soon as the dialog is shown, before the user picks an option. It copies
            // the frame times into the work model, clears the recommend URI and calls
            // zipVideoFrames(false).
            VideoFrameManager manager = dataCenter.get("video_frame_manager");
            workModel.setFrames(manager.getTimes());
            workModel.setRecommendUri(null);
            manager.zipVideoFrames(false);
        } else {
            // Nothing to keep: the directory under cur_work_root is deleted, the activity finishes
            // and the cancel events are logged.
            ToolFileUtil.deleteDirectory(dataCenter.get("cur_work_root", ""));
            finishActivity();
            logService.onMobCombinerEventV3("camera_cancel", null);
            logService.onAppLogEvent(context, "umeng",
                    "log_ac_take_video_close", ShortVideoConfig.LABEL, 0L, MakeVideoPathUtil.getInstance().getActionId(), null);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Each key below is routed to onChanged. Some registrations pass true as a third argument,
        // while the rest use the two-argument form.
        dataCenter.observeForever("auto_stop_status", this)
                .observeForever("window_status", this)
                .observeForever("work_model", this, true)
                .observeForever("cur_work_root", this, true)
                .observeForever("is_recording", this)
                .observeForever("on_back", this)
                .observeForever("delete_last_finish", this)
                .observeForever("count_down_start", this)
                .observeForever("camera_position", this, true)
                .observeForever("music_union_mode", this, true)
                .observeForever("hash_mode", this, true)
                .observeForever("music_draft_restore", this, true)
                .observeForever("segment_list", this, true)
                .observeForever("update_tab_type", this)
                .observeForever("hide_window", this);
        RecorderActivity activity = (RecorderActivity) context;
        draftViewModel = ViewModelProviders.of(activity).get(DraftViewModel.class);
        // Runs when a draft insert reports back. The loading dialog is always hidden. Only a value
        // of 0 leads on to the monitor report, the profile tab, the draft-entrance cover refresh
        // and finishing the activity.
        draftViewModel.getDraftInsert().observe(activity, integer -> {
            EnvUtils.progressDialogHelper().hideLoadingDialog();
            if (integer == 0) {
                EnvUtils.monitorService().monitorStatusRate("hotsoon_draft_create_fail_rate",
                        0, null);
                EnvUtils.uiService().startMainActivityProfileTab(context);
                DraftManager.getInstance().updateEntranceCover();
                if (activity != null)
                    activity.finish();
            }
        });
        GestureManager.inst().addGestureObsever(this);
        // initMusicWindows runs before initViews, and both read workModel or work_model. The views
        // only exist once initViews has run.
        initMusicWindows();
        initViews();
    }

    @Override
    public void onReCutMusic() {

        // Logs change_music_cut with the source taken from the work model.
        Map<String, String> params = new HashMap<>();
        params.put("edit_page", "video_take");
        params.put("source", workModel.getSourceFrom());

        if (params.containsKey("source")) {
            EnvUtils.graph().getLogService().onMobCombinerEventV3("change_music_cut", params);
        }

        // The cut screen is opened with the current music from workModel. EXTRA_IS_LOCAL_MUSIC is
        // true only when the music type is 3001. The result comes back under request code 1100 and
        // is handled like a new pick.
        Intent i = SmartRouter.buildRoute(context, "//camera/cutMusic").withParam("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_TEXT", workModel.getMusicName())
                .withParam("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_AUTHOR", workModel.getMusicSinger())
                .withParam("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_PIC", workModel.getMusicCover())
                .withParam("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_PATH", workModel.getMusicPath())
                .withParam("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_ID", workModel.getMusicId())
                .withParam("com.ss.android.ugc.live.intent.extra.EXTRA_IS_LOCAL_MUSIC", workModel.getMusicType() == 3001)
                .withParam("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_AUDIO_TRACK", workModel.getMusicTrackUrl())
                .withParam("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_CUT_START_TIME", workModel.getMusicStart())
                .withParam("com.ss.android.ugc.live.intent.extra.EXTRA_ENTER_FROM", "video_take")
                .withParam("com.ss.android.ugc.live.intent.extra.EXTRA_ORIGIN_TEXT", originText)
                .withParam("com.ss.android.ugc.live.intent.extra.EXTRA_ORIGIN_USER_ID", originUserId)
                .withParam("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE", dataCenter.get("record_enter_source", 0))
                .buildIntent();
        startActivityForResult(i, 1100);
    }

    private void initViews() {
        topBarLayout = (RelativeLayout) contentView.findViewById(R.id.gou);
        backButton = (ImageView) contentView.findViewById(R.id.eah);
        cameraChangeButton = (ImageView) contentView.findViewById(R.id.ebu);
        newMusicStyleLayout = (LinearLayout) contentView.findViewById(R.id.ea0);
        moreButton = (ImageView) contentView.findViewById(R.id.ebb);
        morePopView = (MorePopView) contentView.findViewById(R.id.ft6);
        musicInfoLayout = (LinearLayout) contentView.findViewById(R.id.fm3);
        musicTitleText = (TextView) contentView.findViewById(R.id.gwg);
        oldMusicButton = (ImageView) contentView.findViewById(R.id.ea1);


        // Exactly one music entry is visible: the new-style layout or the old button, depending on
        // the setting.
        if (ShortVideoSettingKeys.USE_NEW_MUSIC_STYLE.getValue()) {
            oldMusicButton.setVisibility(View.GONE);
            newMusicStyleLayout.setVisibility(View.VISIBLE);
        } else {
            newMusicStyleLayout.setVisibility(View.GONE);
            oldMusicButton.setVisibility(View.VISIBLE);
        }

        // When turn_to_live_tab is set, the bar starts invisible. It reappears through
        // update_tab_type or other visibility cases in onChanged.
        if (dataCenter.get("turn_to_live_tab", false)) {
            topBarLayout.setVisibility(View.INVISIBLE);
        }

        backButton.setOnClickListener(v -> onCancelClick(v));
        newMusicStyleLayout.setOnClickListener(v -> onChangeMusicClick(v));
        oldMusicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMusicCameraClick(v);
            }

            public void onMusicCameraClick(View v) {
                // Opens the same music picker as the new-style entry. Here the work root is passed
                // under the EXTRA_WORK_MODEL extra.
                Intent i = SmartRouter.buildRoute(context, "//camera/camera_music")
                        .withParam("com.ss.android.ugc.live.intent.extra.EXTRA_ENTER_FROM", "video_take")
                        .withParam("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", workModel.getWorkRoot())
                        .buildIntent();
                startActivityForResult(i, 1100);
            }
        });
        moreButton.setOnClickListener(v -> onMoreClick(v));

        musicInfoLayout.setOnClickListener(v -> onMusicIconClick(v));
        cameraChangeButton.setOnClickListener(v -> onCameraClick(v));

        morePopView.registerOnMoreItemClickListener(new MorePopView.OnMoreItemClickListener() {
            @Override
            public void onItemClick(int id, boolean check) {
                // Item ids map to actions. 33 toggles the speed panel and resets change_speed to
                // 1.0 when unchecked. 11 opens the stop-point window when checked and clears all
                // auto-stop state when unchecked. 22 toggles the countdown with a toast. 44
                // switches the torch and records flash_light_open.
                switch (id) {
                    case 33:
                        dataCenter.put("show_speed_panel", check);
                        if (!check) {
                            dataCenter.put("change_speed", 1.0);
                        }
                        break;
                    case 11:
                        if (check) {
                            onShowAutoStopClick();
                        } else {
                            TopToolBarWidget.this.isAutoStopWorking = false;
                            TopToolBarWidget.this.dataCenter.put("auto_stop_status", false);
                            TopToolBarWidget.this.dataCenter.put("last_stop_time", 0L);
                        }
                        break;
                    case 22:
                        IESUIUtils.displayToast(context, check ? R.string.kjo : R.string.kjn);
                        dataCenter.put("count_down", check);
                        break;
                    case 44:
                        getVERecorder().setTorch(check);
                        dataCenter.put("flash_light_open", check);
                        break;

                    default:
                        break;
                }
            }
        });

        // Set before bindMusicInfo is called, because bindMusicInfo returns early while this flag
        // is false.
        viewsInitialized = true;
        // When editing a draft, the music control is shown dimmed to 0.32 alpha and disabled. It
        // targets the title if the draft has music, otherwise the picker entry.
        boolean isDraft = dataCenter.get("is_draft_editing", false);
        if (isDraft) {
            setMusicEnabled(!TextUtils.isEmpty(workModel.getMusicPath()), false);
        }
        // Without a split video path, existing music is bound and shown. With one, the bar is
        // brought to the front and every music control is hidden.
        if (TextUtils.isEmpty(workModel.getSplitVideoPath())) {
            bindMusicInfo(workModel);
        } else {
            topBarLayout.bringToFront();
            if (ShortVideoSettingKeys.USE_NEW_MUSIC_STYLE.getValue()) {
                newMusicStyleLayout.setVisibility(View.GONE);
            } else {
                oldMusicButton.setVisibility(View.GONE);
            }
            musicInfoLayout.setVisibility(View.GONE);
        }
    }

    final void onCancelClick(View v) {
        handleBackPress();
    }

    /**
     * 更改摄像头翻转的margin
     */
    public void changeReverseMargin(int end) {
        // end is in pixels. rightMargin is always set, and marginEnd is also set on API 17 and
        // above, where it is available for right-to-left layouts.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cameraChangeButton.getLayoutParams();
        params.rightMargin = end;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            params.setMarginEnd(end);
        }
        cameraChangeButton.setLayoutParams(params);
    }


    final void onChangeMusicClick(View view) {
        // Same picker route and request code as the pop-up's change-music callback.
        Intent i = SmartRouter.buildRoute(context, "//camera/camera_music").withParam("com.ss.android.ugc.live.intent.extra.EXTRA_ENTER_FROM",
                "video_take"
        ).withParam("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_ROOT", workModel.getWorkRoot())
                .buildIntent();
        startActivityForResult(i, 1100);
    }

    final void onMusicIconClick(View v) {
        // The click is logged with the title and id from MusicManager, not from workModel.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "video_take").putModule("top_tab")
                .put("music", MusicManager.getInstance().getTitle())
                .put("music_id", MusicManager.getInstance().getMusicId())
                .submit("music_video_take_icon_click", logService);
        // Toggles the pop-up. The dismiss path relies on onMusicMenuDismiss to clear
        // window_status, while the show path sets it to true.
        if (musicPopUpWindow != null && musicPopUpWindow.isShowing()) {
            musicPopUpWindow.dismiss();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("song_id", workModel.getMusicId());
            params.put("edit_page", "video_take");
            EnvUtils.logService().onMobCombinerEventV3("change_music_show", params);
            musicPopUpWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
            dataCenter.put("window_status", true);
        }
    }

    /**
     * 绑定音乐相关的数据
     */
    private void bindMusicInfo(WorkModel workModel) {
        // Does nothing until the views exist or when the model has no music name.
        if (!viewsInitialized || TextUtils.isEmpty(workModel.getMusicName())) {
            return;
        }
        musicPath = workModel.getMusicPath();
        musicName = workModel.getMusicName();
        // The cut start is reset to 0 here, not taken from the model.
        musicCutStartTime = 0;
        musicSinger = workModel.getMusicSinger();
        musicId = workModel.getMusicId();
        musicTrackUrl = workModel.getMusicTrackUrl();
        musicDuration = workModel.getMusicDuration();
        if (!TextUtils.isEmpty(musicTrackUrl)) {
            // The image loads asynchronously; on success it replaces wavBitmap and publishes it. A
            // failure leaves any previous bitmap in place.
            frescoHelper.getImageBitmap(musicTrackUrl, context, new OnImageReadyListener() {
                @Override
                public void onImageLoadSuccess(Bitmap bitmap) {
                    wavBitmap = bitmap;
                    dataCenter.put("wav_bitmap", wavBitmap);
                }

                @Override
                public void onImageLoadFail(Exception e) {

                }
            });
        }

        localMusic = false;
        // Only an original take in an I18N build shows the bare name. Otherwise the title is
        // "name-singer", for example "Song-Artist".
        if (dataCenter.get("is_original_take", false) && I18nFlags.I18N) {
            musicTitleText.setText(musicName);
        } else {
            musicTitleText.setText(musicName + "-" + musicSinger);
        }
        showMusicTitle();
    }

    final void onMoreClick(View v) {
        // Both events are logged before the double-click guard, so even an ignored second click is
        // counted.
        logService.onAppLogEvent(context, "umeng",
                "take_video_more", "click", 0L, 0L);

        Map<String, String> params = new HashMap<>();
        params.put("event_page", "take_page");
        params.put("take_type", "adjuster_set");
        logService.onMobCombinerEventV3("video_take", params);
        // A second click on this button within 160 ms is ignored.
        if (DoubleClickUtil.isDoubleClick(R.id.ebb, 160L)) {
            return;
        }
        // Resyncs the auto-stop flag from dataCenter so the pop-up's auto-stop toggle is unchecked
        // if auto stop has since been turned off elsewhere.
        isAutoStopWorking = dataCenter.get("auto_stop_status", false);
        if (!isAutoStopWorking) {
            morePopView.unCheckAutoStop();
        }
        if (morePopView.getAlpha() == 0.0f) {
            showMoerPop();
        } else {
            hideMorePop();
        }
    }

    @Override
    public void onChanged(KVData data) {
        // Each case reads data.getData() into a typed field or local, so the value stored under a
        // key must match that type.
        switch (data.getKey()) {
            case "auto_stop_status":
                isAutoStopWorking = data.getData();
                break;
            case "has_finish_restore":
                hasFinishRestore = data.getData();
                break;
            case "segment_list":
                segmentList = data.getData();
                // Keeps the work model's time-speed list in step with the latest segments. This
                // assumes workModel has already arrived.
                workModel.setTimeSpeedModels(segmentList);
                break;
            case "window_status":
                boolean isWindowShow = data.getData();
                // cur_show_window is written by whichever component opens a window. A value of 1
                // hides individual controls and slides the camera switch margin from 64 to 8 dp.
                // Any other value hides the whole bar.
                int curShowWindows = dataCenter.get("cur_show_window", 0);
                if (isWindowShow) {
                    if (curShowWindows == 1) {
                        backButton.setVisibility(View.INVISIBLE);
                        if (TextUtils.isEmpty(workModel.getMusicPath())) {
                            if (ShortVideoSettingKeys.USE_NEW_MUSIC_STYLE.getValue()) {
                                newMusicStyleLayout.setVisibility(View.INVISIBLE);
                            } else {
                                oldMusicButton.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            musicInfoLayout.setVisibility(View.INVISIBLE);
                        }
                        moreButton.setVisibility(View.INVISIBLE);
                        animateReverseMargin(64, 8);
                    } else {
                        topBarLayout.setVisibility(View.INVISIBLE);
                    }
                    hideMorePop();
                } else {
                    // On close, the picker entry returns only when there is neither music nor a
                    // split video. The title returns only when there is music and no split video.
                    // The margin animates back from 8 to 64 dp.
                    if (curShowWindows == 1) {
                        backButton.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(workModel.getMusicPath()) && TextUtils.isEmpty(workModel.getSplitVideoPath())) {
                            if (ShortVideoSettingKeys.USE_NEW_MUSIC_STYLE.getValue()) {
                                newMusicStyleLayout.setVisibility(View.VISIBLE);
                            } else {
                                oldMusicButton.setVisibility(View.VISIBLE);
                            }
                        } else if (TextUtils.isEmpty(workModel.getSplitVideoPath())) {
                            musicInfoLayout.setVisibility(View.VISIBLE);
                        }
                        moreButton.setVisibility(View.VISIBLE);
                        animateReverseMargin(8, 64);
                    } else {
                        topBarLayout.setVisibility(View.VISIBLE);
                        topBarLayout.bringToFront();
                        // With a split video, every music control stays invisible after the bar
                        // returns, matching the split-video case in initViews.
                        if (!TextUtils.isEmpty(workModel.getSplitVideoPath())) {
                            newMusicStyleLayout.setVisibility(View.INVISIBLE);
                            oldMusicButton.setVisibility(View.INVISIBLE);
                            musicInfoLayout.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                break;
            case "cur_work_root":
                workRoot = data.getData();
                // Keeps the model's work root in step with the key. This assumes a work model has
                // already arrived.
                workModel.setWorkRoot(workRoot);
                break;
            case "work_model":
                workModel = data.getData();
                break;
            case "update_tab_type":
                int type = data.getData();
                // Any tab type other than 1 hides the bar and closes the more pop-up.
                if (type != 1) {
                    hideMorePop();
                    topBarLayout.setVisibility(View.INVISIBLE);
                } else {
                    topBarLayout.setVisibility(View.VISIBLE);
                    topBarLayout.bringToFront();
                }
                break;
            case "is_recording":
                boolean recording = data.getData();
                if (recording) {
                    topBarLayout.setVisibility(View.INVISIBLE);
                    hideMorePop();
                } else {
                    topBarLayout.setVisibility(View.VISIBLE);
                    topBarLayout.bringToFront();
                    // When recording stops, the model is re-read and the music control is disabled
                    // and dimmed. For example, with music this gives setMusicEnabled(true, false),
                    // leaving the title disabled at 0.32 alpha.
                    workModel = dataCenter.get("work_model");
                    setMusicEnabled(!TextUtils.isEmpty(workModel.getMusicPath()), false);
                }
                break;
            case "count_down_start":
                topBarLayout.setVisibility(View.INVISIBLE);
                hideMorePop();
                break;
            case "delete_last_finish":
                // After the last segment is deleted, the control is re-enabled at full alpha. The
                // title or the picker entry is chosen by whether the cached musicPath is empty.
                setMusicEnabled(!TextUtils.isEmpty(this.musicPath), true);
                break;
            case "on_back":
                handleBackPress();
                break;
            case "camera_position":
                int curCameraPos = data.getData();
                // The null check covers a camera_position value arriving before initViews has
                // created the pop-up. Position 1 also clears any flash toggle.
                if (morePopView != null) {
                    morePopView.setFlashVisible(curCameraPos != 1);
                    if (curCameraPos == 1) {
                        morePopView.clearFlashLightCheck();
                    }
                }
                break;
            case "hide_window":
                // Closes whichever of the two pop-up windows is currently showing.
                if (musicPopUpWindow != null && musicPopUpWindow.isShowing()) {
                    musicPopUpWindow.dismiss();
                }
                if (stopPointPopWindow != null && stopPointPopWindow.isShowing()) {
                    stopPointPopWindow.dismiss();
                }
                break;
            default:
                break;
        }
    }

    final void onCameraClick(View view) {
        Map<String, String> params = new HashMap<>();
        params.put("take_type", "camera");
        params.put("song_id", workModel.getMusicId());
        logService.onMobCombinerEventV3("video_take", params);
        //转摄像头
        dataCenter.put("btn_change_camera", true);
    }

    private void animateReverseMargin(int start, int to) {
        // Animates an int in dp from start to to over 160 ms with ease-in-out. Each frame is
        // converted to pixels and applied through changeReverseMargin, for example 64, then 40,
        // then 8 dp.
        ValueAnimator mValueAnimator = ObjectAnimator.ofInt(start, to);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                changeReverseMargin((int) EnvUtils.dp2px(value));
            }
        });
        mValueAnimator.setInterpolator(new EaseInOutInterpolator());
        mValueAnimator.setDuration(160L);
        mValueAnimator.start();
    }

    /**
     * 设置音乐是否可点击属性
     */
    private void setMusicEnabled(boolean enabled, boolean animAlpha) {
        // The first flag picks the control: the title when music exists, otherwise the picker
        // entry for the active style. The second flag sets both enabled state and look: true means
        // enabled at alpha 1.0, and false means disabled at alpha 0.32.
        if (enabled) {
            musicInfoLayout.setEnabled(animAlpha);
            musicInfoLayout.setAlpha(animAlpha ? 1.0f : 0.32f);
        } else {
            if (ShortVideoSettingKeys.USE_NEW_MUSIC_STYLE.getValue()) {
                newMusicStyleLayout.setEnabled(animAlpha);
                newMusicStyleLayout.setAlpha(animAlpha ? 1.0f : 0.32f);
            } else {
                oldMusicButton.setEnabled(animAlpha);
                oldMusicButton.setAlpha(animAlpha ? 1.0f : 0.32f);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or empty result is ignored, as is any request code other than 1100.
        if (data == null) {
            return;
        }
        if (requestCode == 1100) {
            musicPath = data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_PATH");
            musicName = data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_TEXT");
            musicCutStartTime = data.getIntExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_CUT_START_TIME", 0);
            musicSinger = data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_AUTHOR");
            musicId = data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_ID");
            musicPicUrl = data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_PIC");
            musicTrackUrl = data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_AUDIO_TRACK");
            musicDuration = data.getLongExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_DURATION", 0);
            // A duration of 0, whether missing or explicit, is replaced by measuring the audio
            // file at musicPath.
            if (musicDuration == 0) {
                musicDuration = VideoUtils.getAudioFileLength(musicPath);
            }

            originUserId = data.getLongExtra("com.ss.android.ugc.live.intent.extra.EXTRA_ORIGIN_USER_ID", 0L);
            originText = data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_ORIGIN_TEXT");
            if (!TextUtils.isEmpty(musicTrackUrl)) {
                frescoHelper.getImageBitmap(musicTrackUrl, context, new OnImageReadyListener() {
                    @Override
                    public void onImageLoadSuccess(Bitmap bitmap) {
                        wavBitmap = bitmap;
                        dataCenter.put("wav_bitmap", wavBitmap);
                    }

                    @Override
                    public void onImageLoadFail(Exception e) {

                    }
                });
            }
            localMusic = data.getBooleanExtra("com.ss.android.ugc.live.intent.extra.EXTRA_IS_LOCAL_MUSIC", false);
            // In I18N builds with a positive origin user id, a missing music name falls back to
            // originText formatted with "@" plus the singer, while a present name is shown alone.
            // Every other case shows "name-singer".
            if (originUserId > 0 && I18nFlags.I18N) {
                if (TextUtils.isEmpty(musicName)) {
                    musicTitleText.setText(HashtagFormatter.format(originText, "@" + musicSinger));
                } else {
                    musicTitleText.setText(musicName);
                }
            } else {
                musicTitleText.setText(musicName + "-" + musicSinger);
            }
            if (workModel != null) {
                // The pick is written into the model with music type 3002 and chooseMusicFrom
                // 1001. The long duration is narrowed to int.
                workModel.setMusicTrackUrl(musicTrackUrl)
                        .setMusicName(musicName)
                        .setMusicSinger(musicSinger)
                        .setMusicStart(musicCutStartTime)
                        .setMusicId(musicId)
                        .setMusicType(3002)
                        .setMusicDuration((int) musicDuration)
                        .setMusicPath(musicPath)
                        .setChooseMusicFrom(1001)
                        .setMusicCover(musicPicUrl);
            }
            // work_model is republished and the title is shown, which also cancels any active auto
            // stop and switches the recorder's music on.
            dataCenter.put("work_model", workModel);
            showMusicTitle();
        }
    }
}
