/*
 * Screen that previews several selected clips as one timeline, lets the user reorder them and edit
 * one clip at a time, then compiles the result and hands it to the editor. MediaSelectManager
 * holds the shared clip list, the per-clip working copies and the timeline params. Each change
 * from the list adapter or the single-clip panel is pushed into the VEEditor through
 * updateSceneTime or updateSceneFileOrder, and the multi-clip controller is then refreshed.
 * Compiling runs through VideoCutViewModel, whose LiveData results close the progress dialog and
 * open the editor. Returning from the editor either forwards the result and finishes, or rebuilds
 * the VEEditor.
 */
package com.ss.android.ugc.live.tools.album.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ttve.editorInfo.EditorInfoBuilder;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.manager.SSLinearLayoutManager;
import com.ss.android.ugc.live.shortvideo.model.MultiCutVideoModel;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.ui.OnItemCallbackHelper;
import com.ss.android.ugc.live.shortvideo.ui.ShortVideoSSActivity;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.IntentUtil;
import com.ss.android.ugc.live.shortvideo.util.MediaSelectManager;
import com.ss.android.ugc.live.shortvideo.util.WorkModelHelper;
import com.ss.android.ugc.live.tools.album.adapter.SelectedVideoAdapter;
import com.ss.android.ugc.live.tools.album.viewmodel.VideoCutViewModel;
import com.ss.android.ugc.live.tools.album.widget.CameraCutControllerView;
import com.ss.android.ugc.live.tools.album.widget.SingleCutView;
import com.ss.android.ugc.live.tools.edit.EditorActivity;
import com.ss.android.ugc.live.tools.utils.VideoFrameManager;
import com.ss.android.ugc.live.tools.utils.VideoTimeFormatter;
import com.ss.android.vesdk.EditorCallback;
import com.ss.android.vesdk.VEEditor;
import com.tt.android.qualitystat.UserStat;

import io.reactivex.subjects.PublishSubject;

import org.json.JSONException;
import org.json.JSONObject;

public class CameraMultiCutVideoActivity extends ShortVideoSSActivity {

    /**
     * Serialized project taken from the intent in readIntentArgs, given to the view model when
     * compiling, and updated and forwarded in openEditor.
     */
    private WorkModel workModel;
    /**
     * Built from the work model's frames and root; its times become the model's frame list in
     * openEditor, and its data is cleared on every activity result.
     */
    private VideoFrameManager frameSplitter;
    private SurfaceView previewSurface;
    public CameraCutControllerView multiControllView;
    public RelativeLayout topBarMulti;
    public RelativeLayout bottomLayoutMulti;

    public SingleCutView singleCutPopupWindow;
    private TextView durationText;
    private RecyclerView selectedRecycler;

    /**
     * Created in initVeEditor and replaced with a new instance on each non-forwarded activity
     * result; onPause destroys it only when the activity is finishing.
     */
    public VEEditor veEditor;

    private VideoCutViewModel cutViewModel;
    private ImageView compileButton;


    public SelectedVideoAdapter selectedVideoAdapter;
    /* 点击剪辑的选中视频 */
    public MultiCutVideoModel curEditModel;
    /**
     * Working copy that the single-clip panel edits instead of the list item; it is stored in
     * MediaSelectManager by path, so reopening the same clip reuses it.
     */
    public MultiCutVideoModel copyModel;
    /**
     * Carries play positions from the multi-clip controller to the list adapter; subscribed in
     * initSelectedVideoList and handed to the controller in initMultiControls.
     */
    private PublishSubject<Integer> playPosSubject = PublishSubject.create();
    private TextView backText;


    //初始化单段剪辑面版
    private void initSingleCutPopup() {
        singleCutPopupWindow = (SingleCutView) findViewById(R.id.gg2);
        // Every outcome first closes the panel so the bars reappear and controller playback
        // resumes, then switches the editor timeline back to multi-clip mode and refreshes the
        // controller.
        singleCutPopupWindow.setSingleCutFinishListener(new SingleCutView.CutResultListener() {
            @Override
            public void onCancel(MultiCutVideoModel curEdit) {
                onSingleDismiss();
                // restoreCopyModel runs before changeToMultiEditMode, so the rebuilt scene times
                // use whatever state it leaves behind.
                MediaSelectManager.restoreCopyModel(curEditModel, curEdit);
                veEditor.updateSceneTime(MediaSelectManager.changeToMultiEditMode());
                multiControllView.refreshControllUI(CameraMultiCutVideoActivity.this);
            }

            @Override
            public void onDelete(MultiCutVideoModel curEdit) {
                onSingleDismiss();
                // Delete removes the list row, the stored copy and the clip itself; deleteVideo
                // returns the new scene times, so the existing editor drops the clip without being
                // recreated.
                if (selectedVideoAdapter != null) {
                    selectedVideoAdapter.removeItem(curEditModel);
                }

                MediaSelectManager.removeCopyedModel(curEditModel.getPath());
                veEditor.updateSceneTime(MediaSelectManager.deleteVideo(curEdit.getPath()));
                multiControllView.refreshControllUI(CameraMultiCutVideoActivity.this);
            }

            @Override
            public void onEnsure(MultiCutVideoModel model) {
                onSingleDismiss();
                // Confirm stores the edited copy under its path before switching back, and
                // updateTime pushes the new times into the matching list row.
                MediaSelectManager.addCopyModel(model);
                veEditor.updateSceneTime(MediaSelectManager.changeToMultiEditMode());
                multiControllView.refreshControllUI(CameraMultiCutVideoActivity.this);
                selectedVideoAdapter.updateTime(model.getPath(), model);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While the single-clip panel is showing, back goes to the panel instead of leaving the
        // screen.
        if (singleCutPopupWindow != null && singleCutPopupWindow.getVisibility() == View.VISIBLE) {
            singleCutPopupWindow.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A finishing activity releases the editor; otherwise it is only paused, and onResume
        // plays it again.
        if (this.isFinishing()) {
            veEditor.destroy();
        } else {
            veEditor.pause();
        }
    }

    @Override
    protected void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.album.ui.CameraMultiCutVideoActivity", "onResume", true);
        super.onResume();
        veEditor.play();
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.album.ui.CameraMultiCutVideoActivity", "onResume", false);
    }

    /**
     * Undoes what onVideoSelect hides: shows both bars again and marks the controller as playing.
     */
    public void onSingleDismiss() {
        multiControllView.setPlaying(true);
        bottomLayoutMulti.setVisibility(View.VISIBLE);
        topBarMulti.setVisibility(View.VISIBLE);
    }

    //初始化多段剪辑面版
    private void initMultiControls() {
        multiControllView.setPlayPosSubject(playPosSubject);
        multiControllView.setSelectTimeChangeListener(cutPos -> {
            // Every "%d" in the localized format becomes "%.1f", so the value prints with one
            // decimal; for example, 12.34 prints as 12.3.
            String timeFormat = EnvUtils.str(R.string.jht).replace("%d", "%.1f");
            String showTime = String.format(timeFormat, VideoTimeFormatter.formatFloatVideoDuration(cutPos));
            durationText.setText(showTime);
        });

        // The controller and the single-clip panel share the one VideoCutViewModel scoped to this
        // activity.
        multiControllView.setVideoCutViewModel(cutViewModel);
        multiControllView.refreshControllUI(this);
        singleCutPopupWindow.setVideoCutViewModel(cutViewModel);
    }


    private void readIntentArgs() {
        Intent intent = getIntent();
        if (intent != null) {
            workModel = (WorkModel) intent.getSerializableExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL");
            long voiceDuration = getIntent().getLongExtra("extra_origin_voice_length", 0);
            // The original voice length sets the recording limit. Above 15500, the video duration
            // setting times 1000 is used; above 0 up to 15500, the limit is 15000; 0 or a missing
            // extra leaves it unchanged. For example, 20000 picks the setting and 9000 picks
            // 15000.
            if (voiceDuration > 15500) {
                ShortVideoConfig.setMaxRecordingTime(ShortVideoSettingKeys.VIDEO_DURATION.getValue() * 1000);
            } else if (voiceDuration > 0) {
                ShortVideoConfig.setMaxRecordingTime(15000);
            }

            // cutViewModel, workModel and frameSplitter are all read by the later onCreate steps,
            // so this method has to run first.
            cutViewModel = ViewModelProviders.of(this).get(VideoCutViewModel.class);
            frameSplitter = new VideoFrameManager(workModel.getFrames(), workModel.getWorkRoot());

        }
    }

    private void bindViews() {

        previewSurface = findViewById(R.id.gjm);
        multiControllView = findViewById(R.id.fte);
        durationText = findViewById(R.id.gcr);
        selectedRecycler = findViewById(R.id.gcz);
        compileButton = findViewById(R.id.e70);
        bottomLayoutMulti = findViewById(R.id.e9y);
        topBarMulti = findViewById(R.id.g9_);
        backText = findViewById(R.id.fv9);
        backText.setOnClickListener(new CameraMultiCutFirstClickListener(this));
        compileButton.setOnClickListener(new CameraMultiCutSecondClickListener(this));

    }

    private void initSelectedVideoList() {
        // step3. 初始化选中视频列表
        selectedVideoAdapter = new SelectedVideoAdapter(this,
                new SelectedVideoAdapter.VideoOperationListener() {
                    @Override
                    public void onVideoSelect(MultiCutVideoModel video) {
                        // Remembers the tapped row, hides both bars and stops the controller's
                        // progress checks while the single-clip panel drives playback.
                        curEditModel = video;
                        topBarMulti.setVisibility(View.GONE);
                        bottomLayoutMulti.setVisibility(View.GONE);
                        multiControllView.stopCheckProgress();


                        if (singleCutPopupWindow != null) {
                            singleCutPopupWindow.setVeEditor(veEditor);
                            // A CloneNotSupportedException silently skips the copy setup, but the
                            // display and timeline changes below still run.
                            try {
                                // Reuses the copy already stored for this path, so earlier edits
                                // are kept; otherwise the row is cloned and the clone stored, and
                                // the panel works on that copy.
                                if (MediaSelectManager.getCopyedModel(curEditModel.getPath()) != null) {
                                    copyModel = MediaSelectManager.getCopyedModel(curEditModel.getPath());
                                } else {
                                    copyModel = (MultiCutVideoModel) curEditModel.clone();
                                    MediaSelectManager.addCopyModel(copyModel);
                                }
                                //处理复制的数据
                                MediaSelectManager.setSingleEditModels(copyModel);
                                singleCutPopupWindow.setCurEditModel(copyModel);
                            } catch (CloneNotSupportedException ignored) {
                            }

                            veEditor.setDisplayState(1f, 1f, 0, 0, 0);
                            // The editor timeline is narrowed to the tapped row itself, not its
                            // copy; the panel then restores its saved state and becomes visible.
                            veEditor.updateSceneTime(MediaSelectManager.changeToSingleEditMode(video));
                            singleCutPopupWindow.setPlaying(true);
                            singleCutPopupWindow.tryRestore();
                            singleCutPopupWindow.setVisibility(View.VISIBLE);

                        }
                    }

                    @Override
                    public void onVideoPostionChange(int fromPosition, int toPosition) {
                        // After a drag, the file order is rebuilt from the manager's current list
                        // and the controller is redrawn; only after that are the file indexes
                        // reset.
                        veEditor.updateSceneFileOrder(MediaSelectManager.buildVETimeLineParams());
                        if (multiControllView != null) {
                            multiControllView.refreshControllUI(CameraMultiCutVideoActivity.this);
                        }
                        MediaSelectManager.resetVideoFileIndex();
                    }
                });
        // Horizontal list with drag support from an ItemTouchHelper driven by OnItemCallbackHelper
        // over the same adapter.
        selectedRecycler.setLayoutManager(new SSLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectedRecycler.setAdapter(selectedVideoAdapter);
        OnItemCallbackHelper helper = new OnItemCallbackHelper(selectedVideoAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(helper);
        itemTouchHelper.attachToRecyclerView(selectedRecycler);
        //步骤4在底部显示选择的是哪个视频
        selectedVideoAdapter.setSeletedVideoList(MediaSelectManager.copyToNewList());

        // Each position the controller publishes is handed to the adapter to mark the playing
        // clip.
        playPosSubject.subscribe(integer -> selectedVideoAdapter.setCurPlayingPosition((Integer) integer));
        // Each compile progress value is forwarded through runOnUiThread to the dialog opened in
        // onCompileClick.
        cutViewModel.getCompileProgreeLiveData().observe(this, integer -> runOnUiThread(() -> EnvUtils.progressDialogHelper().setProgress(integer)));
        // Ends a compile started in onCompileClick. The dialog and the stat event are closed on
        // either outcome; only success turns surface redraw back off and opens the editor, while
        // failure leaves the user on this screen.
        cutViewModel.getFrameLiveData().observe(this, success -> {
            EnvUtils.progressDialogHelper().hideProgressDialog();
            UserStat.onEventEnd(HotsoonUserScene.Camera.Compile);
            if (success) {
                veEditor.setSurfaceReDraw(false);
                openEditor();
            }
        });


    }

    private void openEditor() {
        Intent intent = new Intent(this, EditorActivity.class);
        IntentUtil.checkAndCopyPassThroughValue(this, intent);
        // A creation id is set from the current time in milliseconds only when none exists, so a
        // second compile keeps the first id.
        if (TextUtils.isEmpty(workModel.getCreationId())) {
            workModel.setCreationId(String.valueOf(System.currentTimeMillis()));
        }
        workModel.setRecommendUri(null);
        // The frame times collected by frameSplitter replace the model's frames, and the flags
        // mark the model as a new, unrotated, multi-clip draft that is not a full-screen cut.
        workModel.setFrames(frameSplitter.getTimes());
        workModel.setNewDraft(true);
        workModel.setIsFullScreenCut(false);
        workModel.setMultiCut(true);
        workModel.setIsRotated(0);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", workModel);
        startActivityForResult(intent, 300);
    }

    private int initVeEditor() {
        // The selection is checked before the editor is created. No paths returns -400 with a
        // toast, and the first missing file returns -300; otherwise the init2 result is returned,
        // and both callers treat only 0 as success.
        String[] paths = MediaSelectManager.getSelectedPaths();
        if (paths == null || paths.length == 0) {
            IESUIUtils.displayToast(this, R.string.iuf);
            return -400;
        }
        for (String path : paths) {
            if (!EnvUtils.fileOperation().checkFileExists(path)) {
                IESUIUtils.displayToast(this, R.string.iuj);
                return -300;
            }
        }

        // step2. 初始化 veEditor SDK
        veEditor = new VEEditor(workModel.getWorkRoot(), previewSurface);
        // Trim in and out points come from the same selection whose paths were just checked; the
        // last argument is the preview ratio taken from the work model.
        int result = veEditor.init2(MediaSelectManager.getSelectedPaths(),
                MediaSelectManager.getSelectedTrimIn(),
                MediaSelectManager.getSelectedTrimOut(),
                null,
                null,
                null,
                null, WorkModelHelper.getPreVideoRatio(workModel));
        // Setup runs only when init2 returns 0; on failure, neither controller view receives the
        // new editor.
        if (result == 0) {
            veEditor.setScaleMode(VEEditor.SCALE_MODE.SCALE_MODE_CENTER_INSIDE);
            veEditor.setLoopPlay(true);
            veEditor.setOnInfoListener(new EditorCallback() {
                @Override
                public void onCallback(int editor_callback_type,
                        int editor_callback_ext,
                        float editor_callback_f,
                        String editor_callback_msg) {
                    switch (editor_callback_type) {

                    }
                }
            });
            // Editor errors go to the monitor service under one key, with all four callback values
            // packed into a JSON object.
            veEditor.setOnErrorListener(new EditorCallback() {
                @Override
                public void onCallback(int editor_callback_type,
                        int editor_callback_ext,
                        float editor_callback_f,
                        String editor_callback_msg) {

                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("editor_callback_type", editor_callback_type);
                        jsonObject.put("editor_callback_ext", editor_callback_ext);
                        jsonObject.put("editor_callback_f", editor_callback_f);
                        jsonObject.put("editor_callback_msg", editor_callback_msg);
                    } catch (JSONException e) {
                        // should never happen
                    }
                    EnvUtils.monitorService()
                            .monitorStatusRate("cut_editor_veditor_on_callback", -1, jsonObject);
                }
            });
            // step3. 设置 page mode 及其他属性
            veEditor.setPageMode(1);
            veEditor.setPreviewFps(30);
            // step4. 启动 VEEditor SDK 的预览功能
            veEditor.prepare();

            // Scene times built from the current selection are applied after prepare, and then
            // both controller views get this editor instance.
            veEditor.updateSceneTime(MediaSelectManager.buildVETimeLineParams());


            multiControllView.setVeEditor(veEditor);
            singleCutPopupWindow.setVeEditor(veEditor);
        }
        return result;
    }

    final void onBackClick(View view) {
        onBackPressed();
    }

    final void onCompileClick(View view) {
        // A duration below 3 * 1000 is refused with a toast; for example, 2500 stops here and 3000
        // proceeds.
        if (veEditor.getDuration() < 3 * 1000) {
            IESUIUtils.displayToast(this, R.string.jhr);
        } else {
            // Redraw is turned on and both progress checks are stopped before splitting; the frame
            // LiveData observer in initSelectedVideoList later closes the dialog and, on success,
            // turns redraw off.
            veEditor.setSurfaceReDraw(true);
            singleCutPopupWindow.stopCheckProgress();
            multiControllView.stopCheckProgress();
            EnvUtils.progressDialogHelper().showProgressDialog(this, EnvUtils.str(R.string.kng));
            UserStat.onEventStart(HotsoonUserScene.Camera.Compile);
            EditorInfoBuilder.addInfo("te_import_file_trim_duration", veEditor.getDuration());
            cutViewModel.splitVideoAndAudioFile(workModel, veEditor.getDuration(), veEditor, frameSplitter);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Frame data is cleared on every return, before the result code is examined.
        frameSplitter.clearData();
        // Result codes 1, 2 and 276 are passed up to the caller and end this screen. Any other
        // code, a cancel included, rebuilds the editor, whatever the request code was.
        if (resultCode == 1 || resultCode == 2 || resultCode == 276) {
            setResult(resultCode, data);
            this.finish();
        } else {
            if (initVeEditor() != 0) {
                finish();
            } else {
                // Playback resumes over the range the controller currently selects, from its seek
                // start to its end play time, using the after-speed range flag.
                veEditor.setInOut(multiControllView.calculateSeekStartTime(), multiControllView.getEndPlayTime(), VEEditor.SET_RANGE_MODE.EDITOR_TIMERANGE_FLAG_AFTER_SPEED);
                veEditor.play();
                multiControllView.setPlaying(true);
                multiControllView.startUpdatePlayCursor();
            }
        }
    }

    @Override
    protected boolean useImmerseMode() {
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.album.ui.CameraMultiCutVideoActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hcj);
        //step1 读参
        readIntentArgs();
        //step2 绑定
        bindViews();
        //step3 初始化已经加载的视频
        initSelectedVideoList();
        //step4 单个剪辑
        initSingleCutPopup();
        // Must follow bindViews and initSingleCutPopup, because it hands the editor to
        // multiControllView and singleCutPopupWindow. A nonzero result closes the screen before
        // playback or controller setup.
        int result = initVeEditor();
        //step5 初始化控件事件

        if (result != 0) {
            finish();
            // The closing trace call is repeated on this early exit, so each start trace in
            // onCreate has a matching end.
            ActivityAgent.onTrace("com.ss.android.ugc.live.tools.album.ui.CameraMultiCutVideoActivity", "onCreate", false);
            return;
        }
        veEditor.play();
        // Controller wiring runs only after a successful init and after playback has started.
        initMultiControls();
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.album.ui.CameraMultiCutVideoActivity", "onCreate", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.album.ui.CameraMultiCutVideoActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
