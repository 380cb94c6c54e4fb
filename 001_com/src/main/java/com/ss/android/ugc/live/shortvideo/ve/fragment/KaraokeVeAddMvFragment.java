/*
 * Runs a karaoke camera-recording screen. A KaraokeRecorder records video segments over a
 * background track, while a lyric list scrolls in step with the audio play time; the recorded
 * fragments are then concatenated and handed to NewKaraokeEditorActivity. onCreate reads the work
 * model and builds the beauty settings, and onCreateView wires the views before creating the
 * recorder. The recorder's preview callback sets the music and builds the beauty and sticker
 * tools. While a segment records, a WeakHandler message loop polls the play time every 25 ms and
 * moves the progress ring, the timer and the highlighted lyric, and it finishes at the model's
 * record length. The start, stop, delete and reset paths keep segments, totalRecordTime,
 * curAudioPlayTime and hasStopRecord in step with the recorder's fragments.
 */
package com.ss.android.ugc.live.shortvideo.ve.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.dataplatform.experiments.ExperimentConfigs;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.router.SmartRouter;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.dialog.BaseBottomDialog;
import com.ss.android.ugc.live.shortvideo.dialog.BeautyToolsDialog;
import com.ss.android.ugc.live.shortvideo.filter.FilterManager;
import com.ss.android.ugc.live.shortvideo.filter.FilterModel;
import com.ss.android.ugc.live.shortvideo.filter.FilterScrollLayout;
import com.ss.android.ugc.live.shortvideo.karaok.adapter.LrcListAdapter;
import com.ss.android.ugc.live.shortvideo.karaok.util.TimeUtils;
import com.ss.android.ugc.live.shortvideo.ksong.lyrics.model.LyricsLineInfo;
import com.ss.android.ugc.live.shortvideo.ksong.manager.KSongManager;
import com.ss.android.ugc.live.shortvideo.ksong.widget.TextImgView;
import com.ss.android.ugc.live.shortvideo.manager.BeautyToolsManager;
import com.ss.android.ugc.live.shortvideo.manager.LinearLayoutManagerWithSmoothScroller;
import com.ss.android.ugc.live.shortvideo.manager.VEBeautyManager;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.model.TimeSpeedModel;
import com.ss.android.ugc.live.shortvideo.provider.MRPresenterProvider;
import com.ss.android.ugc.live.shortvideo.sp.Properties;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.LayoutUtils;
import com.ss.android.ugc.live.shortvideo.util.LrcHelper;
import com.ss.android.ugc.live.shortvideo.util.SystemDialogUtil;
import com.ss.android.ugc.live.shortvideo.util.ToolsSourceProvider;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;
import com.ss.android.ugc.live.shortvideo.util.VeRecordBtnGestureDetector;
import com.ss.android.ugc.live.shortvideo.ve.KaraokeEventState;
import com.ss.android.ugc.live.shortvideo.ve.model.KaraokeWorkModel;
import com.ss.android.ugc.live.shortvideo.ve.ui.KaraokeAddMvView;
import com.ss.android.ugc.live.shortvideo.ve.ui.NewKaraokeEditorActivity;
import com.ss.android.ugc.live.shortvideo.ve.widget.VECircleRecordProgressView;
import com.ss.android.ugc.live.shortvideo.ve.widget.VEKSongStickerView;
import com.ss.android.ugc.live.shortvideo.view.IBottomDialogView;
import com.ss.android.ugc.live.shortvideo.view.IViewpagerView;
import com.ss.android.ugc.live.shortvideo.widget.SViewPager;
import com.ss.android.vesdk.VEAudioEncodeSettings;
import com.ss.android.vesdk.VECameraSettings;
import com.ss.android.vesdk.VEListener;
import com.ss.android.vesdk.VEVideoEncodeSettings;
import com.ss.android.vesdk.VESdkConfig;
import com.ss.android.vesdk.karaoke.AudioPlayCompletedCallback;
import com.ss.android.vesdk.karaoke.KaraokeRecorder;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class KaraokeVeAddMvFragment extends KaraokeVeRecordBaseFragment implements WeakHandler.IHandler, IBottomDialogView, IViewpagerView, SViewPager.OnSingleTapListener {
    /**
     * True while no segment is recording. It starts true so the first tap or long press begins
     * recording, and most handlers check it before calling stopRecord.
     */
    public boolean hasStopRecord = true;
    private RelativeLayout recordingContainer;
    private View toolsRightLayout;
    private View topToolsLayout;
    private VECircleRecordProgressView btnRecordView;
    private TextImgView btnResing;
    private TextImgView btnFinish;
    private TextImgView btnDelete;
    private TextImgView btnReverse;
    private View ktvDot;
    private TextView recordTimeTv;

    public static final String TAG = KaraokeVeAddMvFragment.class.getSimpleName();
    private TextImgView btnSticker;
    private TextImgView btnBeauty;
    private KaraokeAddMvView addMvView;
    private KaraokeMoreDialog karaokeMoreDialog;
    private View toolsMore;
    private View closeImg;
    private TextView songNameTv;
    private RecyclerView lrcList;

    /**
     * Drives the polling loop with message 1001 and is built in onCreate with this fragment as its
     * IHandler.
     */
    private WeakHandler handler;
    /**
     * Background-audio play position in milliseconds, read from the recorder. Lyric start times
     * are compared against this value plus the model's start offset.
     */
    private long curAudioPlayTime;
    /**
     * Milliseconds recorded so far. It is taken from the play time while recording and from
     * TimeSpeedModel.calculateRealTime(segments) after a delete. Zero means nothing is recorded,
     * which decides the back behaviour, the bottom bar and the timer visibility.
     */
    private long totalRecordTime;
    private KaraokeWorkModel karaokeWorkModel;
    /**
     * Per-session output folder under the work root, named by the current time in milliseconds and
     * passed to the recorder as its root.
     */
    private String videoRooot;
    private LrcListAdapter lrcListAdapter;
    /**
     * Lyric lines for the model's start-to-end range, padded with default lines to at least four
     * entries.
     */
    private List<LyricsLineInfo> lrcListData;
    /**
     * Start time of the line after selectedIndex. It is read only while hasNextLrc is true.
     */
    private long nextSelectTime;
    private boolean hasNextLrc;
    private int selectedIndex;
    private ImageView recordImg;
    private  VECameraSettings.CAMERA_FACING_ID cameraPosition = VECameraSettings.CAMERA_FACING_ID.FACING_FRONT;
    /**
     * Set by the long-press start. It picks progress mode 111 instead of 222 in updateView and is
     * cleared on every stop.
     */
    private boolean isLongClick;
    private VEKSongStickerView stickerView;
    private FilterScrollLayout filterLayout;
    private View surfaceContainer;
    private SurfaceView surfaceView;
    public KaraokeRecorder veRecorder;
    public BeautyToolsManager mBeautyToolsManager;
    public BeautyToolsDialog mBeautyToolsDialog;
    /**
     * Holds one TimeSpeedModel per stopped segment, each at speed 1.0. Its size is expected to
     * match the recorder's fragment count, because reset and delete call deleteLastFrag once per
     * entry.
     */
    private List<TimeSpeedModel> segments;

    @Override
    public void onBottomDialogDismiss() {
        afterHideBottomDialog();
    }

    /**
     * Each 1001 message refreshes the view and, while recording continues, posts itself again 25
     * ms later. onStopRecord removes pending 1001 messages, which ends the loop.
     */
    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case 1001:
                updateView();
                if (!hasStopRecord) {
                    handler.sendEmptyMessageDelayed(1001, 25);
                }
                break;
        }
    }


    /**
     * Called from the recorder's audio-completion callback; it takes no action.
     */
    public void onMusicPlayEnd() {
    }



    @Override
    public void reRecord() {
        resetRecord();
    }



    public void startRecord() {
        onStartRecord();
    }

    public void stopRecord() {
        onStopRecord();
    }




    /**
     * The record limit in milliseconds. It caps the progress ring, the timer text, and the
     * auto-finish check in updateView.
     */
    private long getRecordMaxTime() {
        return karaokeWorkModel.getRecordLength();
    }


    /**
     * Runs after initView, because resetRecord touches views and the recorder that initRecorder
     * builds on surfaceView.
     */
    private void initData() {
        initRecorder();
        resetRecord();
    }

    @Override
    public boolean onBackPressed() {
       return handleBack();
    }

    /**
     * Closes a running segment first, so its fragment and TimeSpeedModel exist before concat runs.
     */
    private void onFinishRecord() {
        if (!hasStopRecord) {
            stopRecord();
        }
        concatVideo();
    }

    /**
     * Clears the recorder fragments and counters first, so the lyric list and the view redraw from
     * zero.
     */
    private void resetRecord() {
        resetRecordParams();
        resetRecordLrcList();
        resetRecordView();
    }

    /**
     * Hides the bottom bar, the recording controls and the timer so a bottom panel can take their
     * place; afterHideBottomDialog restores them.
     */
    private void beforeShowDialog() {
        addMvView.updateBottomVisibility(false);
        recordingContainer.setVisibility(View.GONE);
        recordTimeTv.setVisibility(View.GONE);
    }

    /**
     * Returns true when the press was consumed by one of three actions: hiding an open panel,
     * stopping a running segment, or showing the exit dialog once totalRecordTime is above 0. It
     * returns false only when no panel is open, nothing is recording and nothing is recorded,
     * which lets the caller leave.
     */
    private boolean handleBack() {
        boolean isFinish = true;
        if ( !hideDialog()) {
            if (!hasStopRecord) {
                stopRecord();
            }else if (totalRecordTime > 0){
                showExitDialog();
            }else {
                isFinish = false;
            }
        }
        return isFinish;
    }

    /**
     * Of the gesture callbacks, only double tap, single tap and filter change act; the others are
     * left empty.
     */
    private void initFilterScrollLayout() {
        filterLayout.attach(registerInterface(new FilterScrollLayout.FilterScrollView() {
            @Override
            public void onScrollFilter(int i, FilterModel filterModel, int i1, FilterModel filterModel1, float v) {

            }

            @Override
            public void onDown(MotionEvent motionEvent) {

            }

            @Override
            public void onUp(MotionEvent motionEvent) {

            }

            @Override
            public void onScaleBegin(ScaleGestureDetector scaleGestureDetector) {

            }

            @Override
            public void onScale(ScaleGestureDetector scaleGestureDetector) {

            }

            @Override
            public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {

            }

            @Override
            public void onDoubleTap(MotionEvent motionEvent) {
                // A double tap switches the camera only while no segment is recording.
                if (hasStopRecord) {
                    veRecorder.changeCamera();
                }
            }

            @Override
            public void onSingalTap(MotionEvent event) {
                singleTap(event.getX(), event.getY());
            }

            @Override
            public void onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {

            }

            @Override
            public void onChangeFilter(int index, FilterModel filterModel) {
                // Applies the filter to the engine, then copies the index into the beauty manager
                // and the dialog, so both show the swiped filter.
                VEBeautyManager.inst().setFilter(FilterManager.inst().getFilterDir(filterModel.getFilterId()), false);
                if (index != mBeautyToolsManager.getSelectedFilterIndex()) {
                    mBeautyToolsManager.setSelectedFilterIndex(index);
                }
                if (mBeautyToolsDialog != null) {
                    mBeautyToolsDialog.selectFilterIndex(index);
                }
            }

        }));
    }


    /**
     * Calls deleteLastFrag once per stored segment before clearing the list, so the recorder drops
     * as many fragments as segments held. An empty list deletes none.
     */
    private void resetRecordParams() {
        for (int i = 0; i < segments.size(); i++) {
            veRecorder.deleteLastFrag();
        }
        segments.clear();
        curAudioPlayTime = 0;
        totalRecordTime = 0;

    }



    /**
     * Hides each of the beauty, sticker and more panels that is visible and reports whether any
     * was hidden. Callers treat true as "this tap or back press is consumed".
     */
    public boolean hideDialog() {
        boolean hasHide = false;
        if (null != mBeautyToolsDialog && mBeautyToolsDialog.isVisible()) {
            mBeautyToolsDialog.hide();
            hasHide = true;
        }

        if (null != stickerView && stickerView.isStickerDialogVisible()) {
            stickerView.hideStickerDialog();
            hasHide = true;
        }

        if (null != karaokeMoreDialog && karaokeMoreDialog.isVisible()) {
            karaokeMoreDialog.hide();
            hasHide = true;
        }
        return hasHide;
    }

    /**
     * Creates the dialog only on the first call and routes its dismissal to afterHideBottomDialog;
     * every call sets the VESDK flag.
     */
    public void initBeautiToolsDialog() {
        if (mBeautyToolsDialog == null) {
            mBeautyToolsDialog = BeautyToolsDialog.newInstance(getContext(), mBeautyToolsManager, this, this, dialog -> {
                onBottomDialogDismiss();
            }, 0);
        }
        mBeautyToolsDialog.setVESDK(true);
    }


    /**
     * Needs veRecorder and mBeautyToolsDialog set, so the preview callback runs it after
     * initBeautiToolsDialog.
     */
    public void initStickerView() {
        stickerView.setmMediaRecordPresenter(veRecorder);
        stickerView.setmBeautyToolsDialog(mBeautyToolsDialog);
        stickerView.setSingalTapListener(this);
        stickerView.setCameraAction(registerInterface(new VEKSongStickerView.CameraAction() {
            @Override
            public void reverseCamera() {
                veRecorder.changeCamera();
            }

            @Override
            public int getCameraAction() {
                // Reports 1 for the front camera and 0 for any other facing.
                return veRecorder.getCameraFacing() == VECameraSettings.CAMERA_FACING_ID.FACING_FRONT ? 1 : 0;
            }
        }));
    }



    /**
     * Posts its work through surfaceContainer to the UI thread. Filter touch is enabled for any
     * code, but beauty level, eye level, filter and stickers are applied only when code is 0.
     */
    public void onNativeInitCallBack(int code) {
        runOnUiThread(() -> {
            filterLayout.setCanTouch(true);
            if (code == 0) {
                VEBeautyManager.inst().switchBeautyLevel(mBeautyToolsManager.getBeautyLevel());
                VEBeautyManager.inst().switchEnlargeEyesLevel(mBeautyToolsManager.getUniqueEyesLevel());
                // Uses the layout's current filter directory, or the first filter from
                // FilterManager when filterLayout is null.
                VEBeautyManager.inst().setFilter(filterLayout == null
                        ? FilterManager.inst().getFilterDir( FilterManager.inst().getAllFilter().get(0).getFilterId())
                        : filterLayout.getCurFilterDir(), false);
                stickerView.reinitSticker();
            }
        });
    }

    /**
     * The model travels as a Serializable argument under the same key that initArgs reads back.
     */
    public static KaraokeVeAddMvFragment newInstance(KaraokeWorkModel karaokeWorkModel) {

        Bundle args = new Bundle();
        args.putSerializable("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_KARAOKE_WORK_MODEL", karaokeWorkModel);
        KaraokeVeAddMvFragment fragment = new KaraokeVeAddMvFragment();
        fragment.setArguments(args);
        return fragment;
    }




    /**
     * Maps the AB setting value 1, 2 or 3 to a camera type; any other value keeps TYPE1.
     */
    protected VECameraSettings.CAMERA_TYPE getCameraType(int value) {
        VECameraSettings.CAMERA_TYPE type = VECameraSettings.CAMERA_TYPE.TYPE1;
        switch (value) {
            case 1:
                type = VECameraSettings.CAMERA_TYPE.TYPE1;
                break;
            case 2:
                type = VECameraSettings.CAMERA_TYPE.TYPE2;
                break;
            case 3:
                type= VECameraSettings.CAMERA_TYPE.TYPE_CHRYCamera;
                break;
        }
        return type;
    }

    /**
     * Finish stays unclickable at 0.32 alpha until totalRecordTime reaches 3000. For example, 2999
     * keeps it off and 3000 turns it on.
     */
    private void checkFinish() {
        if (totalRecordTime < 3000) {
            btnFinish.setClickable(false);
            btnFinish.setAlpha(0.32f);
        } else {
            btnFinish.setClickable(true);
            btnFinish.setAlpha(1f);
        }

    }

    /**
     * Runs veRecorder.concat through a registered RxJava Single. Index 0 of the result goes to
     * onConcatSuceess as the video and index 1 as the thumb, and any error goes to onConcatFailed.
     */
    private void concatVideo() {
        register(Single.fromCallable(new Callable<String[]>() {
            @Override
            public String[] call() throws Exception {
                return veRecorder.concat();
            }
        }).observeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(strings -> onConcatSuceess(strings[0], strings[1]), throwable -> onConcatFailed(throwable)));
    }

    /**
     * With curTime as the recorded total plus the start offset, returns the line before the first
     * line whose start is not below curTime, clamped to 0. For example, starts 1000, 2000, 3000
     * with curTime 2500 returns 1. When every line starts before curTime, the loop ends and 0 is
     * returned.
     */
    private int  findCurLrcIndex() {
        int curTime = (int) (totalRecordTime + karaokeWorkModel.getStart());
        int i = 0;
        for (i = 0; i < lrcListData.size(); i++) {
            if (curTime  > lrcListData.get(i).getStartTime()) {
                continue;
            } else {
                i--;
                return Math.max(i, 0);
            }
        }
        return 0;
    }



    /**
     * Without arguments, karaokeWorkModel and videoRooot stay null. Otherwise the session folder
     * is created before the recorder uses it, and the model's type is set to "music_record".
     */
    private void initArgs() {
        if (getArguments() != null) {
            karaokeWorkModel = (KaraokeWorkModel) getArguments().getSerializable("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_KARAOKE_WORK_MODEL");
            videoRooot = new File(karaokeWorkModel.getWorkRoot(), String.valueOf(System.currentTimeMillis())).getAbsolutePath();
            EnvUtils.fileOperation().ensureDirExists(videoRooot);
            karaokeWorkModel.setType("music_record");
        }
    }



    /**
     * The list and adapter are created empty; resetRecordLrcList fills them later through
     * initData.
     */
    private void initLrcList() {
        lrcListAdapter = new LrcListAdapter(getContext());
        LinearLayoutManagerWithSmoothScroller layoutManager = new LinearLayoutManagerWithSmoothScroller(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        lrcList.setLayoutManager(layoutManager);
        lrcList.setAdapter(lrcListAdapter);
    }

    /**
     * With no segments, shows a toast. Otherwise it opens a confirmation dialog whose second
     * action removes the last segment and updates the timing and controls.
     */
    private void onDeleteLast() {
        if (CollectionUtils.isEmpty(segments)) {
            EnvUtils.displayToast(R.string.kj8);
        } else {
            SystemDialogUtil.showDefaultSystemDialog(getContext(), EnvUtils.str(R.string.kn4), EnvUtils.str(R.string.kiy), () -> {

            }, () -> {
                // Checked again because the callback runs later, when segments may already be
                // empty.
                if (!CollectionUtils.isEmpty(segments)) {
                    segments.remove(segments.size() - 1);
                    // Recomputes the total from the remaining segments and aligns the play time to
                    // it, so the lyric list jumps back to the cut point.
                    totalRecordTime = TimeSpeedModel.calculateRealTime(segments);
                    curAudioPlayTime = totalRecordTime;
                    btnRecordView.updateCircleProgress(333, segments, totalRecordTime, false);
                    updateCurLrcList();
                    checkFinish();
                    updateTimeTv();
                    veRecorder.deleteLastFrag();
                    // Deleting the only remaining segment resets the whole screen, including the
                    // lyric list and controls.
                    if (Lists.isEmpty(segments)) {
                        resetRecord();
                    }

                }
            });
        }
    }

    /**
     * Returns the controls to the not-yet-recorded state and redraws the ring from the current
     * segments and totalRecordTime, which resetRecordParams has just cleared.
     */
    private void resetRecordView() {
        recordImg.setImageResource(R.drawable.d7l);
        addMvView.updateBottomVisibility(true);
        recordTimeTv.setVisibility(View.INVISIBLE);
        btnResing.setVisibility(View.INVISIBLE);
        btnDelete.setVisibility(View.INVISIBLE);
        btnFinish.setVisibility(View.INVISIBLE);
        toolsRightLayout.setVisibility(View.VISIBLE);
        btnRecordView.setMaxRecordTime((int) getRecordMaxTime());
        btnRecordView.updateCircleProgress(555, segments, totalRecordTime, true);
    }




    /**
     * Runs from the preview callback. It sets the background track from 0 to the model's record
     * length and the original-voice file, reinitializes the record, and enables the original voice
     * with DRC off.
     */
    private void setVesdkMusic() {
        if (veRecorder != null) {
            veRecorder.setRecordBGM(karaokeWorkModel.getBgMusicFile(), 0, (int) karaokeWorkModel.getRecordLength(), 1);
            veRecorder.setOriginalPath(karaokeWorkModel.getOriginVoiceFile());
            veRecorder.reInitRecord();
            veRecorder.setOriginalEnable(true);
            veRecorder.setDRCEnable(false);
        }
    }




    /**
     * The dialog's last callback stops any running segment, drops every recorder fragment and
     * finishes the activity when one is attached.
     */
    private void showExitDialog() {
        SystemDialogUtil.showSelfSystemDialog(getContext(), getResources().getString(R.string.kmd), "", getResources().getString(R.string.kma), getResources().getString(R.string.kik), null, () -> {
            if (!hasStopRecord) {
                stopRecord();
            }
            deleteAllSegments();
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
    }

    /**
     * Drops every recorder fragment and zeroes the counters through resetRecordParams, without
     * touching the views.
     */
    private void deleteAllSegments() {
        resetRecordParams();
    }

    /**
     * Recomputes the selected line from scratch. A delete moves time backwards, and the
     * incremental path in updateCurLrcListInternal only moves forward.
     */
    private void updateCurLrcList() {
        selectedIndex = findCurLrcIndex();
        updateNextLrcTime();
        lrcListAdapter.setSelectIndex(selectedIndex);
        lrcList.smoothScrollToPosition(selectedIndex);
        lrcListAdapter.updateLrcTime(curAudioPlayTime + karaokeWorkModel.getStart());
    }

    /**
     * When the selected line is the last one, hasNextLrc becomes false. nextSelectTime keeps its
     * old value but is then not read.
     */
    private void updateNextLrcTime() {
        if (selectedIndex + 1 < lrcListData.size()) {
            nextSelectTime = lrcListData.get(selectedIndex + 1).getStartTime();
            hasNextLrc = true;
        } else {
            hasNextLrc = false;
        }
    }

    /**
     * Shows both values with TimeUtils.formatVideoDuration as "recorded / limit" and makes the
     * timer visible.
     */
    private void updateTimeTv() {
        recordTimeTv.setVisibility(View.VISIBLE);
        recordTimeTv.setText(String.format("%s / %s", TimeUtils.formatVideoDuration(totalRecordTime), TimeUtils.formatVideoDuration(getRecordMaxTime())));

    }

    /**
     * Polled every 25 ms while recording. It takes the recorder's play time as both the position
     * and the recorded total, clamping a negative value to 0, then advances the lyric and redraws
     * the ring and timer. Reaching the model's record length calls onFinishRecord; for example,
     * 60000 of 60000 finishes.
     */
    private void updateView() {
        curAudioPlayTime = veRecorder.getAudioPlayTimeMs();
        totalRecordTime = Math.max(curAudioPlayTime, 0);
        updateCurLrcListInternal();
        btnRecordView.updateCircleProgress((isLongClick) ? 111 : 222, segments, totalRecordTime, true);
        updateTimeTv();
        checkFinish();
        if (totalRecordTime >= getRecordMaxTime()) {
            onFinishRecord();
        }
    }


    /**
     * Restores what beforeShowDialog hid. The bottom bar returns only when nothing is recorded,
     * and the timer only when something is.
     */
    public void afterHideBottomDialog() {
        addMvView.updateBottomVisibility(totalRecordTime <= 0);
        recordingContainer.setVisibility(View.VISIBLE);
        recordTimeTv.setVisibility(totalRecordTime <= 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Stops a running segment before pausing the recorder, so that segment is added to segments
     * and the polling loop ends.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!hasStopRecord) {
            stopRecord();
        }
        if (veRecorder != null) {
            veRecorder.onPause();
        }
    }

    public void showBeautyToolsDialog() {
        if (mBeautyToolsDialog != null) {
            if (!mBeautyToolsDialog.isVisible()) {
                mBeautyToolsDialog.show(R.id.g9u);
            }

        }
    }

    /**
     * Returns true when the tap only closed a panel. Otherwise it forwards the tap to a touch
     * sticker in use and returns false.
     */
    @Override
    public boolean singleTap(float x, float y) {
        if (!hideDialog()) {
            if (stickerView.isUsingTouchSticker()) {
                stickerView.processTouchEvent(x, y);
            }
            return false;
        }
        return true;
    }






    /**
     * Unregisters the sticker sensor and clears the render view's surface callbacks before
     * destroying the recorder.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (stickerView != null) {
            stickerView.unRegisterSensor();
        }
        if (veRecorder != null && veRecorder.getRenderView() != null) {
            veRecorder.getRenderView().clearSurfaceCallbacks();
        }
        if (veRecorder != null) {
            veRecorder.onDestroy();
        }

    }

    /**
     * Resumes the recorder, then logs the show event only when the fragment is visible and the
     * edit page type is not "karaoke_music_edit_page".
     */
    @Override
    public void onResume() {
        super.onResume();
        if (veRecorder != null) {
            veRecorder.onResume();
        }
        if (!isHidden && !"karaoke_music_edit_page".equals(KaraokeEventState.inst().getEditPageType())) {
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "karaoke_video_record_page").putEnterFrom(KaraokeEventState.inst().getEditPageType()).submit("karaoke_video_record_show");
        }

    }

    /**
     * Ignored unless the view is valid and no segment is running. The rate setting is divided by
     * 1000 with integer division, so 4500 passes 4. The first 1001 message starts the polling
     * loop, and filter swiping is locked during recording.
     */
    private void onStartRecord() {
        if (isViewValid() && hasStopRecord) {
            int videoRateControl = ShortVideoSettingKeys.VIDEO_RATE_CONTROL.getValue().intValue();
            veRecorder.startRecord(videoRateControl / 1000);
            hasStopRecord = false;
            curAudioPlayTime = veRecorder.getAudioPlayTimeMs();
            btnFinish.setVisibility(View.VISIBLE);
            btnResing.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.INVISIBLE);
            toolsRightLayout.setVisibility(View.INVISIBLE);
            addMvView.updateBottomVisibility(false);
            recordImg.setImageResource(R.drawable.c_s);
            handler.sendEmptyMessage(1001);
            filterLayout.setCanScroll(false);
        }
    }

    /**
     * Reads the play time before stopping, so totalRecordTime is the stop position. The length
     * from stopRecord, or 0 without a recorder, becomes a new segment at speed 1.0. Delete is
     * shown only when the last polled play time is above 0.
     */
    private void onStopRecord() {
        if (!hasStopRecord) {
            int length = 0;
            if (veRecorder != null) {
                totalRecordTime = veRecorder.getAudioPlayTimeMs();
                length = veRecorder.stopRecord();
            }
            segments.add(new TimeSpeedModel(length, 1.0));
            hasStopRecord = true;
            isLongClick = false;
            handler.removeMessages(1001);
            btnRecordView.updateCircleProgress(333, segments, totalRecordTime, true);
            if (curAudioPlayTime > 0) {
                btnDelete.setVisibility(View.VISIBLE);
            }
            toolsRightLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates without a parent, then runs initView before initData, so the recorder gets an
     * existing surfaceView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hn_, null, false);
        initView(view);
        initData();
        return view;
    }

    /**
     * The list spans the screen width and is 128dp tall. The adapter receives the stored
     * large-mode flag to size its text.
     */
    public void updateLrcSize() {
        boolean lrcMode = Properties.KARAOKE_LRC_LARGE_MODE.getValue();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lrcList.getLayoutParams();
        params.width = EnvUtils.screenWidth();
        if (lrcMode) {
            params.height = (int) EnvUtils.dp2px(128.0f);
        } else {
            params.height = (int) EnvUtils.dp2px(128.0f);
        }
        lrcList.setLayoutParams(params);
        if (null != lrcListAdapter) {
            lrcListAdapter.setLrcSizeMode(lrcMode);
        }
        lrcList.invalidate();
    }

    /**
     * Sets the label, the shared text colour and the icon of each of the six tool buttons.
     */
    private void initTextImgView() {
        btnReverse.getTextView().setText(R.string.ksf);
        btnReverse.getTextView().setTextColor(getResources().getColor(R.color.asd));
        btnReverse.getImgView().setImageResource(R.drawable.cmf);

        btnBeauty.getTextView().setText(R.string.ks7);
        btnBeauty.getTextView().setTextColor(getResources().getColor(R.color.asd));
        btnBeauty.getImgView().setImageResource(R.drawable.cmc);

        btnSticker.getTextView().setText(R.string.ksj);
        btnSticker.getTextView().setTextColor(getResources().getColor(R.color.asd));
        btnSticker.getImgView().setImageResource(R.drawable.cmr);

        btnResing.getTextView().setText(R.string.iug);
        btnResing.getTextView().setTextColor(getResources().getColor(R.color.asd));
        btnResing.getImgView().setImageResource(R.drawable.c_c);
        btnFinish.getTextView().setText(R.string.jaa);
        btnFinish.getTextView().setTextColor(getResources().getColor(R.color.asd));
        btnFinish.getImgView().setImageResource(R.drawable.c_q);

        btnDelete.getTextView().setText(R.string.kix);
        btnDelete.getTextView().setTextColor(getResources().getColor(R.color.asd));
        btnDelete.getImgView().setImageResource(R.drawable.cth);

    }

    private void resetRecordLrcList() {
        Pair<Integer,Integer> lrcIndex =  LrcHelper.getLrcIndex(karaokeWorkModel.getStart(), karaokeWorkModel.getEnd());
        if (Lists.isEmpty(KSongManager.inst().getLrcList())) {
            lrcListData = new ArrayList<>();
        } else {
            lrcListData = new ArrayList<>(KSongManager.inst().getLrcList()).subList(lrcIndex.first, lrcIndex.second + 1);
        }

        if (lrcListData.size() < 4) {
           int missingCount = 4 - lrcListData.size();
           for(int i = 0; i < missingCount; i++) {
               lrcListData.add(LyricsLineInfo.getDefault());
           }
        }
        selectedIndex = 0;
        updateNextLrcTime();
        if (lrcListAdapter != null) {
            lrcListAdapter.setLrcListAndNotify(lrcListData);
            lrcListAdapter.setSelectIndex(selectedIndex);
        }
        lrcList.scrollToPosition(selectedIndex);
        updateLrcSize();

    }

    /**
     * Advances at most one line per poll, once the play time plus the start offset reaches
     * nextSelectTime. Without an advance, it only passes the current time to the adapter.
     */
    private void updateCurLrcListInternal() {
        if (hasNextLrc && (curAudioPlayTime + karaokeWorkModel.getStart()) >= nextSelectTime) {
            selectedIndex++;
            if (selectedIndex < lrcListData.size()) {
               // If the following line starts less than 400 ms after the new one, for example at
               // 12000 and 12300, the list jumps by the previous row's measured height (32dp when
               // that row is not laid out) and selects at once. Otherwise the selection and smooth
               // scroll are posted to the list.
               if (selectedIndex + 1 < lrcListData.size() && (lrcListData.get(selectedIndex + 1).getStartTime() - lrcListData.get(selectedIndex).getStartTime() < 400)) {
                   int defaultHeight = (int) EnvUtils.dp2px(32.0f);
                   int height = defaultHeight;
                   RecyclerView.ViewHolder viewHolder = lrcList.findViewHolderForLayoutPosition(selectedIndex - 1);
                   if (viewHolder != null && viewHolder.itemView != null) {
                       height =  viewHolder.itemView.getMeasuredHeight();
                   }
                   lrcList.scrollBy(0, height);
                   lrcListAdapter.setSelectIndex(selectedIndex);
               } else {
                   lrcList.post(() ->{
                       lrcListAdapter.setSelectIndex(selectedIndex);
                       lrcList.smoothScrollToPosition(selectedIndex);
                   });
               }
            }
            updateNextLrcTime();
        } else {
            lrcListAdapter.updateLrcTime(curAudioPlayTime + karaokeWorkModel.getStart());
        }
    }

    /**
     * Reads karaokeWorkModel and mBeautyToolsManager, so onCreate must have run. It wires every
     * button, the panels and the lyric list before initData creates the recorder.
     */
    private void initView(View view) {
        surfaceView = view.findViewById(R.id.gjn);
        surfaceContainer = view.findViewById(R.id.fmr);
        LayoutUtils.resizeSurface(getContext(), surfaceView);
        topToolsLayout = view.findViewById(R.id.gqh);
        closeImg = view.findViewById(R.id.egu);
        songNameTv = view.findViewById(R.id.ggw);
        toolsMore = view.findViewById(R.id.gp6);
        toolsRightLayout = view.findViewById(R.id.gp7);
        btnReverse = view.findViewById(R.id.ebu);
        btnBeauty = view.findViewById(R.id.ea8);
        btnSticker = view.findViewById(R.id.ec6);
        ktvDot = view.findViewById(R.id.ffe);
        lrcList = view.findViewById(R.id.fol);
        recordingContainer = view.findViewById(R.id.g_0);
        btnResing = view.findViewById(R.id.ebs);
        btnRecordView = view.findViewById(R.id.ebr);
        btnFinish = view.findViewById(R.id.eay);
        btnDelete = view.findViewById(R.id.eap);
        recordTimeTv = view.findViewById(R.id.gy4);
        filterLayout = view.findViewById(R.id.evo);
        stickerView = view.findViewById(R.id.gj3);
        recordImg = view.findViewById(R.id.g6e);

        songNameTv.setText(karaokeWorkModel.getTitle());
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the activity only when handleBack did not consume the press.
                if (!handleBack()) {
                   getActivity().finish();
                }
                ActionLogger.onViewClick(v,false);
            }
        });
        toolsMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_video_record_page").submit("karaoke_record_more_icon_click");
                // Stops a running segment before the more panel toggles.
                if (!hasStopRecord) {
                    stopRecord();
                }
                if (karaokeMoreDialog != null) {
                    if (!karaokeMoreDialog.isVisible()) {
                        // Closes any other panel first, then hides the recording controls before
                        // showing this one.
                        hideDialog();
                        beforeShowDialog();
                        karaokeMoreDialog.show(R.id.g9u);
                    }else {
                        hideDialog();
                    }
                }
                ActionLogger.onViewClick(v,false);
            }
        });

        btnReverse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (veRecorder != null) {
                    veRecorder.changeCamera();
                }
                ActionLogger.onViewClick(v,false);
            }
        });
        btnBeauty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBeautyToolsDialog != null) {
                    if (!mBeautyToolsDialog.isVisible()) {
                        hideDialog();
                        beforeShowDialog();
                        showBeautyToolsDialog();
                    }else {
                        hideDialog();
                    }
                }
                ActionLogger.onViewClick(v,false);
            }
        });

        btnSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (stickerView != null) {
                   if (!stickerView.isStickerDialogVisible()) {
                       hideDialog();
                       beforeShowDialog();
                       stickerView.showStickerDialog();
                   }else {
                       hideDialog();
                   }
               }
                ActionLogger.onViewClick(v,false);
            }
        });


        // The long-press callback starts recording with isLongClick set. The finger-up listener
        // toggles between start and stop, so releasing after a long-press start takes the stop
        // branch unless that release comes within 300 of the last accepted one.
        VeRecordBtnGestureDetector.checkClick(new Handler(Looper.getMainLooper()), btnRecordView, 500, () -> {
                    if (hasStopRecord) {
                        isLongClick = true;
                        startRecord();
                    }
                },
                new VeRecordBtnGestureDetector.OnFingerUpListener() {
                    private long mLastClickRecordTime;

                    @Override
                    public void onFingerUp() {
                        //忽略300毫秒内的重复点击
                        long clickTime = VeRecordBtnGestureDetector.getTouchTime();
                        // mLastClickRecordTime starts at 0, so the first release passes whenever
                        // the touch time is above 300.
                        if (clickTime - mLastClickRecordTime > 300) {
                            mLastClickRecordTime = clickTime;
                            if (hasStopRecord) {
                                startRecord();
                            } else {
                                stopRecord();
                            }
                        }
                    }
                });
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFinishRecord();
                ActionLogger.onViewClick(v,false);
            }
        });

        btnResing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hasStopRecord) {
                    stopRecord();
                }
                // Any running segment is stopped first; the full reset happens only through the
                // dialog's callback.
                SystemDialogUtil.showDefaultSystemDialog(getContext(), EnvUtils.str(R.string.kk7), "", null, () -> resetRecord());
                ActionLogger.onViewClick(v,false);
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Deleting is allowed only while no segment is recording.
               if (hasStopRecord) {
                   onDeleteLast();
               }
                ActionLogger.onViewClick(v,false);
            }
        });

        initFilterScrollLayout();
        // The sticker dialog's dismissal restores the controls, like the other two panels.
        stickerView.initStickerDialog(mBeautyToolsManager, dialog -> {
            afterHideBottomDialog();
        });


        // The more panel starts without MIDI and with the stored lyric size, and its hide listener
        // restores the controls.
        karaokeMoreDialog = KaraokeMoreDialog.newInstance(getContext());
        karaokeMoreDialog.setHasMidi(false);
        karaokeMoreDialog.setLrcSize(Properties.KARAOKE_LRC_LARGE_MODE.getValue());
        karaokeMoreDialog.setOnHideListener(new BaseBottomDialog.OnHideListener() {
            @Override
            public void onHide(BaseBottomDialog dialog) {
                afterHideBottomDialog();
            }
        });

        karaokeMoreDialog.setKaraokeMoreListener(new KaraokeMoreDialog.KaraokeMoreListenerAdapter() {
            @Override
            public void onFeedBack() {
                // Builds the feedback route intent, then replaces its data with the configured
                // feedback URL plus utm_source before starting it.
                Intent intent = SmartRouter.buildRoute(getContext(), "//feedback")
                        .withParam("key_appkey", EnvUtils.graph().getLiveStreamService().getFeedKey())
                        .withParam("bundle_user_webview_title", true)
                        .withParam("utm_source", "karaoke_music_search")
                        .withParam("source", "karaoke_music_search")
                        .withParam("custom_feedback_url", true).buildIntent();
                UrlBuilder builder = new UrlBuilder(ShortVideoSettingKeys.KMUSIC_FEEDBACK_URL.getValue());
                builder.addParam("utm_source", "karaoke_music_search");
                KaraokeVeAddMvFragment$3$_lancet.com_ss_android_ugc_live_lancet_Target26Lancet$IntentLancet_setData(intent, Uri.parse(builder.build()));
                startActivity(intent);
            }

            @Override
            public void onLrcModeChanged(boolean isLargeMode) {
                // Persists the choice first, because updateLrcSize reads the stored value rather
                // than the argument.
                Properties.KARAOKE_LRC_LARGE_MODE.setValue(isLargeMode);
                updateLrcSize();
            }
        });
        initLrcList();
        initTextImgView();
    }


    /**
     * Posts to surfaceContainer's queue, which requires initView to have set surfaceContainer.
     */
    private void runOnUiThread(Runnable runnable) {
        surfaceContainer.post(runnable);
    }

    @Override
    public void onFilterItemClick(int position) {
        // Selecting a filter in the beauty dialog moves the scroll layout. Its onChangeFilter
        // callback then applies the filter to the engine.
        filterLayout.setFilter(position);
    }

    /**
     * Shows a dialog only while the view is valid. It cannot be cancelled, and its one button
     * resets every segment and the screen.
     */
    private void onConcatFailed(Throwable throwable) {
         if (isViewValid()) {
             new AlertDialog.Builder(getContext()).setMessage(getString(R.string.jm2)).setCancelable(false).setPositiveButton(getString(R.string.jm1), (dialog, which) -> {
                 resetRecord();

             }).create().show();
         }
    }

    /**
     * Stores the video path in the model and opens the editor with 1001 and the model.
     */
    private void onConcatSuceess(String video, String thumb) {
        karaokeWorkModel.setVideoPath(video);
        NewKaraokeEditorActivity.enterByKaraokeWorkModel(getActivity(), 1001, karaokeWorkModel);
    }


    /**
     * Logs the show event whenever isHidden is false after the base class has handled the change.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isHidden){
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "karaoke_video_record_page").putEnterFrom(KaraokeEventState.inst().getEditPageType()).submit("karaoke_video_record_show");

        }
    }

    /**
     * Configures VESdkConfig before any recorder exists, writing tool sources out when models are
     * not loaded from assets. A negative stored beauty or unique-eyes level falls back to the
     * shooting config, while eyesLevel is used as stored. The handler, arguments and segments list
     * are set here so onCreateView can use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FilterManager.inst().loadRemoteFilter();
        EnvUtils.graph().inject(this);
        ToolsSourceProvider.initDownloadModel();

        VESdkConfig.setCloudConfigEnable(ToolsSourceProvider.enableVESdkCloudConfig());
        VESdkConfig.init(getContext(), ShortVideoConfig.sDir);
        VESdkConfig.setAssetManagerEnable(ToolsSourceProvider.enableLoadModelFromAssets());
        if (!ToolsSourceProvider.enableLoadModelFromAssets()) {
            ToolsSourceProvider.writeAllToolsSources();
        }
        VESdkConfig.enableNewRecorder(true);

        int beautyLevel = Properties.BEAUTY_LEVEL.getValue();
        if (beautyLevel < 0) {
            beautyLevel = ShortVideoSettingKeys.VIDEO_SHOOTING_CONF.getValue().getBeautyEffectLevel();
        }

        int eyesLevel = Properties.ENLARGE_EYES_LEVEL.getValue();

        int uniqueEyesLevel = Properties.UNIQUE_ENLARGE_EYES_LEVEL.getValue();
        if (uniqueEyesLevel < 0) {
            uniqueEyesLevel = ShortVideoSettingKeys.VIDEO_SHOOTING_CONF.getValue().getFaceReshapeLevel();
        }


        int filterIndex = 0;


        mBeautyToolsManager = new BeautyToolsManager(filterIndex, beautyLevel, eyesLevel, uniqueEyesLevel, 0);

        handler = new WeakHandler(this);
        initArgs();
        segments = new ArrayList<>();
    }

    /**
     * addMvView is set only when the host implements KaraokeAddMvView; otherwise it stays null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof  KaraokeAddMvView){
            addMvView = (KaraokeAddMvView) context;
        }
    }

    /**
     * Builds the recorder on surfaceView under videoRooot and registers it with
     * MRPresenterProvider. It then attaches the callbacks and initializes with 720x1280 camera
     * preview and encode settings, which cloud config may override when that setting is 1. A
     * nonzero result shows a toast and finishes the activity.
     */
    private void initRecorder() {
        if (ExperimentConfigs.isEnableNewCamera(true) == 1) {
            KaraokeRecorder.setKaraokeConfig(1);
        }
        veRecorder = new KaraokeRecorder(videoRooot, EnvUtils.context(), surfaceView);
        MRPresenterProvider.inst().setVeRecorder(veRecorder);
        veRecorder.setAudioPlayCompletedCallback(registerInterface(new AudioPlayCompletedCallback() {
            @Override
            public void onComplete(boolean b) {
                onMusicPlayEnd();
            }

        }));

        veRecorder.setRecorderStateListener(registerInterface(new VEListener.RecorderStateListener() {
            @Override
            public void onNativeInit(int code, String msg) {
                onNativeInitCallBack(code);
            }

            @Override
            public void onHardEncoderInit(final boolean result) {

            }
        }));

        // Preview start completes the setup that needs a running recorder: music, beauty dialog,
        // stickers, face detection and the gravity sensor.
        veRecorder.setRecorderPreviewListener(registerInterface((VEListener.RecorderPreviewListener) (code, msg) -> {
            setVesdkMusic();
            initBeautiToolsDialog();
            initStickerView();

            if (surfaceView != null) {
                // Reapplying the same layout params and requesting layout forces a fresh layout
                // pass for the surface.
                ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
                surfaceView.setLayoutParams(lp);
                surfaceView.requestLayout();
            }


            if (stickerView != null) {
                stickerView.initFaceDetect();
                stickerView.registerGravitySensor();
            }
        }));
        veRecorder.setCameraStateListener(registerInterface(new VEListener.CameraOpenCallback() {
            @Override
            public void cameraOpenSuccess() {

            }

            @Override
            public void cameraOpenFailed(int code) {

            }
        }));


        VECameraSettings.Builder cameraBuilder = new VECameraSettings.Builder();
        cameraBuilder.setOptionFlag((byte) 3);
        cameraBuilder.setCameraFacing(cameraPosition);
        cameraBuilder.setPreviewSize(720, 1280);
        cameraBuilder.setCameraType(getCameraType(ShortVideoSettingKeys.CAMERA_AB_SETTING_KEY.getValue().getCameraType()));

        if (ShortVideoSettingKeys.ENABLE_CONFIG_FROM_VESDK.getValue() == 1) {
            cameraBuilder.overrideWithCloudConfig();
        }
        VECameraSettings cameraSettings = cameraBuilder.build();

        VEVideoEncodeSettings.EncodeSettingsBuilder builder = new VEVideoEncodeSettings.EncodeSettingsBuilder(1);
        builder.setVideoRes(720, 1280);
        builder.setSupportHwEnc(ShortVideoSettingKeys.VIDEO_IS_HARDWARE.getValue());
        builder.setSWCRF(ShortVideoSettingKeys.VIDEO_RECORD_CRF.getValue());
        if (ShortVideoSettingKeys.ENABLE_CONFIG_FROM_VESDK.getValue() == 1) {
            builder.overrideWithCloudConfig();
        }
        VEVideoEncodeSettings videoEncodeSettings = builder.build();


        VEAudioEncodeSettings audioEncodeSettings = new VEAudioEncodeSettings();
        int ret = veRecorder.init(cameraSettings, videoEncodeSettings, audioEncodeSettings, 4, Integer.MAX_VALUE);

        // Called whatever init returned, before the result is checked.
        veRecorder.getRenderView().preSurfaceCreated();

        if (ret != 0) {
            IESUIUtils.displayToast(getContext(), "init fail...");
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }
}
