/*
 * Keeps the recorder screen's background music in step across three places: the widget's own
 * fields and labels, the shared "work_model" entry in dataCenter, and the VERecorder. Music
 * arrives by several routes: restored from the work model in initViews, returned by the picker or
 * cut page under request 1100, resolved from a sticker or recommend id through the music and
 * tool-play view models, or pushed by ToolPlayInfoDispatcher into updateMusicAndInfo. Each route
 * that sets music updates the labels, writes the work model back to dataCenter and ends in
 * configureRecorderMusic. onChanged reacts to dataCenter keys by showing or hiding the music
 * views, reassigning shared state, or running the exit flow, which can save a draft. onCreate must
 * call initViews before it registers observers, because initViews creates the view models those
 * observers attach to.
 */
package com.ss.android.ugc.live.tools.widget;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.Widget;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.router.SmartRouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.medialib.coexist.FFMpegManager;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig;
import com.ss.android.ugc.live.shortvideo.bridge.CameraJbInfo;
import com.ss.android.ugc.live.shortvideo.bridge.IToolPlayInfo;
import com.ss.android.ugc.live.shortvideo.bridge.ToolPlayInfoDispatcher;
import com.ss.android.ugc.live.shortvideo.bridge.depend.OnImageReadyListener;
import com.ss.android.ugc.live.shortvideo.cameraalog.AlogSubmitter;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.dialog.MusicPopUpWindow;
import com.ss.android.ugc.live.shortvideo.draft.ModelConverter;
import com.ss.android.ugc.live.shortvideo.draft.NewOldModelConverter;
import com.ss.android.ugc.live.shortvideo.filter.FilterManager;
import com.ss.android.ugc.live.shortvideo.manager.DraftManager;
import com.ss.android.ugc.live.shortvideo.manager.MusicImportManager;
import com.ss.android.ugc.live.shortvideo.manager.MusicManager;
import com.ss.android.ugc.live.shortvideo.manager.UmengDottedValueManager;
import com.ss.android.ugc.live.shortvideo.mediainfo.MediaInfoUtil;
import com.ss.android.ugc.live.shortvideo.model.Circle;
import com.ss.android.ugc.live.shortvideo.model.HashTag;
import com.ss.android.ugc.live.shortvideo.model.NewDraftModel;
import com.ss.android.ugc.live.shortvideo.model.TimeSpeedModel;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.MakeVideoPathUtil;
import com.ss.android.ugc.live.shortvideo.util.ProduceDurationManager;
import com.ss.android.ugc.live.shortvideo.util.SystemDialogUtil;
import com.ss.android.ugc.live.shortvideo.util.ToolFileUtil;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;
import com.ss.android.ugc.live.shortvideo.util.VideoUtils;
import com.ss.android.ugc.live.tools.draft.DraftViewModel;
import com.ss.android.ugc.live.tools.hashtag.util.StringFormatter;
import com.ss.android.ugc.live.tools.music.constants.MusicDataType;
import com.ss.android.ugc.live.tools.music.model.CameraMusic;
import com.ss.android.ugc.live.tools.music.model.MusicQuery;
import com.ss.android.ugc.live.tools.music.viewmodel.MusicMainViewModel;
import com.ss.android.ugc.live.tools.toolplay.ToolPlayItem;
import com.ss.android.ugc.live.tools.toolplay.ToolPlayViewModel;
import com.ss.android.ugc.live.tools.utils.ChallengeMaterialUtils;
import com.ss.android.ugc.live.tools.utils.VideoFrameManager;
import com.ss.android.ugc.live.tools.window.RecorderActivity;
import com.ss.android.vesdk.AudioFileUtils;
import com.ss.android.vesdk.VERecorder;
import com.ss.android.ttve.editorInfo.EditorInfoBuilder;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.UUID;

/**
 * Observer<KVData> receives the dataCenter keys registered in onCreate, IToolPlayInfo receives
 * pushed jump info, and the two popup interfaces handle the re-cut and dismiss callbacks of
 * musicPopUp.
 */
public class MusicWidget extends Widget implements Observer<KVData>, IToolPlayInfo, MusicPopUpWindow.OnReCutMusicListener, MusicPopUpWindow.OnWindowDismissListener {

    public SimpleDraweeView toolPlayCover;
    /**
     * The last music applied through applyCameraMusic; configureRecorderMusic reads its original
     * user id to decide whether the maximum recording time follows the audio length.
     */
    private CameraMusic cameraMusic;
    private DraftViewModel draftViewModel;
    private ImageView musicIcon, coverImage;

    /**
     * Recorded segments taken from "segment_list"; when this is empty outside draft editing,
     * exitWithConfirm leaves without asking.
     */
    private LinkedList<TimeSpeedModel> timeSpeedModels;
    private MusicMainViewModel musicViewModel;
    /**
     * Built once by createMusicPopUp near the end of onCreate, so it is null until then; the
     * "hide_window" case checks for null before dismissing.
     */
    private MusicPopUpWindow musicPopUp;
    private String musicAuthor;
    private long musicDuration;
    private String musicId;
    private String musicName;
    private String musicPath;
    private String musicPicUrl;
    private String musicTrackUrl;
    private ToolPlayViewModel toolPlayViewModel;
    private ToolPlayItem toolPlayBanner;
    /**
     * Cut offset returned by the picker or cut page, written to the work model as the music start.
     */
    private int cutStartTime;
    /**
     * Music resolved for a sticker music id; the path observer applies music only while this is
     * non-null, and resetMusic clears it.
     */
    private CameraMusic stickerMusic;
    private TextView musicTitle, musicLabel;
    private long originUserId;
    private String originText;
    private View rootView;
    /**
     * Read only when createMusicPopUp builds the popup, so later changes do not change which popup
     * variant is shown.
     */
    private boolean musicUnionMode;
    private RelativeLayout pendantContainer;
    /**
     * Set by the dismiss click and never cleared, so showToolPlayEntry stops re-showing the
     * pendant for the rest of this widget's life.
     */
    private boolean pendantDismissed;
    /**
     * Kept by fetchRecommendMusic so that, once the music info arrives, the sticker and music can
     * be downloaded together.
     */
    private String stickerId;
    private WorkModel workModel;
    /**
     * Work directory taken from "cur_work_root"; the exit paths delete it.
     */
    private String workRoot;

    /**
     * rootView is the anchor that onMusicButtonClick uses to show the popup at the bottom of the
     * screen.
     */
    public MusicWidget(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ig1;
    }

    /**
     * 判断是否展示贴纸入口并展示
     */
    private void showToolPlayEntry() {
        // The pendant returns only when a banner has arrived from the pendant observer and the
        // user has not dismissed it.
        if (toolPlayBanner == null || pendantDismissed) {
            return;
        }
        pendantContainer.setVisibility(View.VISIBLE);
    }

    private void finishRecorder() {
        // The cast requires the host to be a RecorderActivity; a null context just skips
        // finishing.
        RecorderActivity context = (RecorderActivity) this.context;
        if (context == null) {
            return;
        }
        context.finish();
    }

    public VERecorder getVERecorder() {
        // The recorder is shared with other widgets through the "ve_recorder" key rather than held
        // by this widget.
        return dataCenter.get("ve_recorder");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerInfoObserver in onCreate so the dispatcher stops calling
        // updateMusicAndInfo after destroy.
        ToolPlayInfoDispatcher.inst().removeInfoObserver(this);
    }

    @Override
    public void onMusicMenuDismiss() {
        // Publishing false makes onChanged show the music views and the pendant again.
        dataCenter.put("window_status", false);
    }

    /**
     * The pendant is hidden together with the music views, so anything that covers the music UI
     * also covers the pendant.
     */
    private void hideMusicViews() {
        musicIcon.setVisibility(View.GONE);
        musicLabel.setVisibility(View.GONE);
        musicTitle.setVisibility(View.GONE);
        pendantContainer.setVisibility(View.GONE);
    }

    private void createMusicPopUp() {
        WorkModel model = dataCenter.get("work_model");
        // With union mode on, or with choose-from 1003 (set by configureRecorderMusic when a jsb
        // music id exists), the popup gets no remove or change-music callbacks; otherwise it gets
        // one that clears the music with the title shown and one that opens the music page.
        if (musicUnionMode || model.getChooseMusicFrom() == 1003) {
            musicPopUp = new MusicPopUpWindow(context, this, this, 19);

        } else {
            musicPopUp = new MusicPopUpWindow(context, this, () -> {
                resetMusic(true);
            }, this, () -> {
                // The picked music comes back to onActivityResult under request code 1100, the
                // same code the music button and cut page use.
                Intent intent =
                        SmartRouter.buildRoute(context, "//camera/camera_music").withParam("com.ss.android.ugc.live.intent.extra.EXTRA_ENTER_FROM", "video_take")
                                .withParam("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_ROOT", model.getWorkRoot())
                                .buildIntent();
                startActivityForResult(intent, 1100);
            }, 17);
        }
    }

    private void clearStickerMusicId() {
        // A missing work model counts as having no music path.
        boolean emptyMusicPath = TextUtils.isEmpty(workModel == null ? null : workModel.getMusicPath());
        boolean isChooseFromSticker = dataCenter.get("is_choose_from_sticker", false);
        // Only music that is set and came from a sticker is cleared; writing "0" makes onChanged
        // call onStickerMusicIdChanged, which resets the music without showing the title and
        // clears "is_choose_from_sticker".
        if (!emptyMusicPath && isChooseFromSticker) {
            dataCenter.put("sticker_music_id", "0");
        }
    }

    private void showMusicViews() {
        musicIcon.setVisibility(View.VISIBLE);
        // With a split video path only the icon is shown, matching what initViews does for that
        // case.
        if (TextUtils.isEmpty(workModel.getSplitVideoPath())) {
            // "is_origin_status" defaults to true, so the title shows unless that key was
            // explicitly set to false.
            if (dataCenter.get("is_origin_status", true)) {
                musicTitle.setVisibility(View.VISIBLE);
            }
            // The label needs a music path and a non-origin status; INVISIBLE keeps its layout
            // space while it is hidden.
            if (TextUtils.isEmpty(musicPath) || dataCenter.get("is_origin_status", true)) {
                musicLabel.setVisibility(View.INVISIBLE);
            } else {
                musicLabel.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onReCutMusic() {
        // The "source" key is always put just above, so the cut event is always logged.
        Map<String, String> map = new HashMap<>();
        map.put("edit_page", "video_take");
        map.put("source", workModel.getSourceFrom());
        if (map.containsKey("source")) {
            EnvUtils.graph().getLogService().onMobCombinerEventV3("change_music_cut", map);
        }
        // Opens the cut page with the current work-model music; music type 3001 is passed as the
        // local-music flag, and the result, including the new cut start, returns to
        // onActivityResult under 1100.
        startActivityForResult(
                SmartRouter.buildRoute(context, "//camera/cutMusic")
                        .withParam("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_TEXT", workModel.getMusicName())
                        .withParam("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_AUTHOR", workModel.getMusicSinger())
                        .withParam("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_PIC", workModel.getMusicCover())
                        .withParam("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_PATH", workModel.getMusicPath())
                        .withParam("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_ID", workModel.getMusicId())
                        .withParam("com.ss.android.ugc.live.intent.extra.EXTRA_IS_LOCAL_MUSIC", workModel.getMusicType() == 3001)
                        .withParam("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_AUDIO_TRACK", workModel.getMusicTrackUrl())
                        .withParam("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_CUT_START_TIME", workModel.getMusicStart())
                        .withParam("com.ss.android.ugc.live.intent.extra.EXTRA_ENTER_FROM", "video_take")
                        .withParam("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE", dataCenter.get("record_enter_source", 0))
                        .withParam("com.ss.android.ugc.live.intent.extra.EXTRA_ORIGIN_TEXT", originText)
                        .withParam("com.ss.android.ugc.live.intent.extra.EXTRA_ORIGIN_USER_ID", originUserId)
                        .buildIntent(), 1100);
    }

    /**
     * Binds the views and picks the first UI state from dataCenter flags; it also creates both
     * view models, which onCreate needs right after.
     */
    private void initViews() {
        musicIcon = contentView.findViewById(R.id.et5);
        musicTitle = contentView.findViewById(R.id.eae);
        musicLabel = contentView.findViewById(R.id.ftp);
        coverImage = contentView.findViewById(R.id.eaj);
        pendantContainer = contentView.findViewById(R.id.goz);
        toolPlayCover = contentView.findViewById(R.id.g0d);
        coverImage.setOnClickListener(new MusicWidgetSecondClickListener(this));
        toolPlayCover.setOnClickListener(new MusicWidgetClick10Listener(this));
        musicIcon.setOnClickListener(new MusicWidgetClick11Listener(this));
        musicTitle.setOnClickListener(new MusicWidgetClickListener(this));
        // On the live tab every music view starts hidden.
        if (dataCenter.get("turn_to_live_tab", false)) {
            hideMusicViews();
        }
        // Draft editing hides the title, and restoreMusic then shows the label instead.
        if (dataCenter.get("is_draft_editing", false)) {
            musicTitle.setVisibility(View.GONE);
        }
        // Falls back to a fresh WorkModel, so later code that dereferences workModel still has an
        // object when none was published.
        workModel = dataCenter.get("work_model", new WorkModel());
        //存在拆分视频路径时，只展示音乐图标
        if (TextUtils.isEmpty(workModel.getSplitVideoPath())) {
            // restoreMusic only acts when the model has both a music name and a path.
            restoreMusic(workModel);
        } else {
            hideMusicViews();
            musicIcon.setVisibility(View.VISIBLE);
            musicIcon.bringToFront();
        }
        // Both view models come from the activity, so other users of the same activity share the
        // same instances and their LiveData.
        RecorderActivity context = (RecorderActivity) this.context;
        musicViewModel = ViewModelProviders.of(context).get(MusicMainViewModel.class);
        toolPlayViewModel = ViewModelProviders.of(context).get(ToolPlayViewModel.class);
        // The pendant is fetched only for the "plus" and "hashtag_aggregation" sources outside the
        // live tab, with the hashtag id or an empty string; in draft editing it is neither fetched
        // nor hidden here.
        if ((TextUtils.equals(workModel.getSourceFrom(), "plus") || TextUtils.equals(workModel.getSourceFrom(), "hashtag_aggregation")) && !dataCenter.get("turn_to_live_tab", false)) {
            if (!dataCenter.get("is_draft_editing", false)) {
                HashTag hashTag = workModel.getHashTag();
                if (hashTag != null) {
                    // The result comes back through getToolPlayPendant, observed in onCreate.
                    toolPlayViewModel.fetchPendant("video_post", String.valueOf(hashTag.getId()));
                } else {
                    toolPlayViewModel.fetchPendant("video_post", "");
                }
            }
        } else {
            pendantContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Runs after each music change; it restarts the auto-stop state, turns music on in the
     * recorder and publishes the music model for other widgets.
     */
    private void configureRecorderMusic() {
        musicTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A repeat limit of -1 makes the marquee scroll without end.
        musicTitle.setMarqueeRepeatLimit(-1);
        dataCenter.put("auto_stop_status", false);
        dataCenter.put("last_stop_time", 0L);
        getVERecorder().useMusic(true);
        dataCenter.put("recorder_music_info", NewOldModelConverter.workModelToMusicModel(workModel));
        AudioFileUtils.AudioFileInfo audioFileInfo = null;
        // An unreadable music file is logged with its path and whether it exists, a toast is shown
        // and the recorder is finished; the code below still runs afterwards.
        if (!TextUtils.isEmpty(workModel.getMusicPath())) {
            audioFileInfo = AudioFileUtils.getAudioFileInfo(workModel.getMusicPath());
            if (audioFileInfo == null) {
                AlogSubmitter.INSTANCE.submitAlog("RECORD", "=======music path: " + workModel.getMusicPath());
                AlogSubmitter.INSTANCE.submitAlog("RECORD", "=======music path exists: " + EnvUtils.fileOperation().checkFileExists(workModel.getMusicPath()));
                IESUIUtils.displayToast(EnvUtils.context(), R.string.d05);
                finishRecorder();
            }
        }
        // A jsb music id switches to union mode: the import manager gets the music, choose-from
        // becomes 1003, and publishing "music_union_mode" makes onChanged set musicUnionMode.
        if (!TextUtils.isEmpty(dataCenter.get("jsb_music_id", ""))) {
            MusicImportManager.inst().setMusicModel(NewOldModelConverter.workModelToMusicModel(workModel));
            workModel.setChooseMusicFrom(1003);
            dataCenter.put("music_union_mode", true);
            // The limit is raised only for music with an original user id, a readable file and a
            // duration above 15000; for example a duration of 30000 becomes 30000 in
            // ShortVideoConfig, the work model's max type and "cur_max_recording_time".
            if (cameraMusic != null && cameraMusic.getOroginalUserId() > 0 && audioFileInfo != null && audioFileInfo.duration > 15000) {
                int duration = audioFileInfo.duration;
                ShortVideoConfig.setMaxRecordingTime(duration);
                workModel.setVideoMaxType(duration);
                dataCenter.put("cur_max_recording_time", duration);
            }
        } else {
            // Without a jsb music id any earlier imported music model is cleared.
            MusicImportManager.inst().setMusicModel(null);
        }
    }

    /**
     * Shared by the close button and the "on_back" key; "has_finish_restore" defaults to true, so
     * the exit is blocked only when that key is explicitly false.
     */
    private void exitWithConfirm() {
        if (dataCenter.get("has_finish_restore", true)) {
            // Users who are not logged in cannot save a draft, so the work directory is deleted
            // and the recorder closes right away.
            if (!EnvUtils.graph().getLiveStreamService().isLogin()) {
                ToolFileUtil.deleteDirectory(workRoot);
                finishRecorder();
            } else {
                final boolean isDraftEditing = dataCenter.get("is_draft_editing");
                // A new recording with no segments has nothing worth saving, so it closes without
                // a dialog and logs the cancel.
                if (!isDraftEditing && CollectionUtils.isEmpty(timeSpeedModels)) {
                    ToolFileUtil.deleteDirectory(dataCenter.get("cur_work_root", ""));
                    finishRecorder();
                    EnvUtils.logService().onMobCombinerEventV3("camera_cancel", null);
                    EnvUtils.logService().onAppLogEvent(context, "umeng", "log_ac_take_video_close", ShortVideoConfig.LABEL, 0, MakeVideoPathUtil.getInstance().getActionId(), null);
                } else {
                    String text1, text2, text3;
                    Map<String, Object> map = new HashMap<>();
                    // The dialog texts differ between draft editing and a new recording; the first
                    // callback deletes the work directory and closes in both cases.
                    if (isDraftEditing) {
                        text1 = context.getResources().getString(R.string.jl3);
                        text2 = context.getResources().getString(R.string.iv1);
                        text3 = context.getResources().getString(R.string.je9);
                    } else {
                        text1 = context.getResources().getString(R.string.jhn);
                        text2 = context.getResources().getString(R.string.kd7);
                        text3 = context.getResources().getString(R.string.job);
                    }
                    SystemDialogUtil.showSelfSystemDialog(context, "", text1, text2, text3, () -> {
                        if (isDraftEditing) {
                            ToolFileUtil.deleteDirectory(workRoot);
                            finishRecorder();
                        } else {
                            ToolFileUtil.deleteDirectory(workRoot);
                            finishRecorder();
                        }
                    }, () -> {
                        // The second choice saves a draft, only for a new recording; draft editing
                        // has no action for it.
                        if (!isDraftEditing) {
                            RecorderActivity context = (RecorderActivity) this.context;
                            if (context != null) {
                                EnvUtils.progressDialogHelper().showLoadingDialog(context, EnvUtils.context().getResources().getString(R.string.km2));
                            }
                            // The map runs on an io thread (subscribeOn) and the draft is
                            // delivered on the main thread; concat gives the video path at index 0
                            // and the audio path at index 1.
                            Single.just(true).map(ready -> {
                                final String[] paths = getVERecorder().concat();
                                final int[] tmp = FFMpegManager.getInstance().initVideoToCover(paths[0]);
                                final int[] array = FFMpegManager.getInstance().getCover(0);
                                // The cover decoder returns a status at index 0 and the width and
                                // height at indexes 2 and 3.
                                int width = tmp[2];
                                int height = tmp[3];
                                workModel.setVideoHeight(height);
                                workModel.setVideoWidth(width);
                                NewDraftModel draftModel;
                                // Only status 0 builds the cover bitmap, saves it as cover.png
                                // under the work root and fills the work model before converting
                                // it to a draft.
                                if (tmp[0] == 0) {
                                    Bitmap bitmap = Bitmap.createBitmap(array, width, height, Bitmap.Config.ARGB_8888);
                                    FFMpegManager.getInstance().uninitVideoToCover();
                                    String coverimage_path = workModel.getWorkRoot() + "cover.png";
                                    ShortVideoConfig.bitmap2File(coverimage_path, bitmap);
                                    workModel.setFinalCoverPath(coverimage_path);
                                    workModel.setAudioFilePaths(new String[]{paths[1]});
                                    workModel.setVideoFilePaths(new String[]{paths[0]});
                                    workModel.setOutPutVideoFilePath(workRoot + "output.mp4");
                                    workModel.setCoverTimeStamp(0);
                                    workModel.setMusicVolume(100);
                                    workModel.setWaveVolume(100);
                                    workModel.setVideoSegmentInfo(UmengDottedValueManager.inst().getMaterialJsonString());
                                    // The work root and segment list are read again from
                                    // dataCenter so the draft gets their current values.
                                    workRoot = dataCenter.get("cur_work_root");
                                    timeSpeedModels = dataCenter.get("segment_list");
                                    workModel.setWorkRoot(workRoot);
                                    workModel.setTimeSpeedModels(timeSpeedModels);
                                    workModel.setChooseFilterFrom(ChallengeMaterialUtils.isFilterUsed() ? 1 : 0);
                                    workModel.setShotChallengeId(ChallengeMaterialUtils.getFinalChallengeId());
                                    workModel.updateProduceDuration(ProduceDurationManager.getInstance().endProduce());
                                    // A creation id is made from the current time only when the
                                    // model has none, so a resumed work keeps its id.
                                    if (TextUtils.isEmpty(workModel.getCreationId())) {
                                        workModel.setCreationId(String.valueOf(System.currentTimeMillis()));
                                    }
                                    workModel.setMediaInfo(MediaInfoUtil.INSTANCE.mapToJsonStr(EditorInfoBuilder.buildEditorInfoJson()));
                                    draftModel = ModelConverter.workmodelToDraftModel(workModel);
                                } else {
                                    EnvUtils.progressDialogHelper().hideLoadingDialog();
                                    draftModel = new NewDraftModel();
                                }
                                return draftModel;
                            })
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(draft -> draftViewModel.insertDraftItem(draft, UUID.randomUUID().toString(), String.valueOf(System.currentTimeMillis())), throwable -> {
                                    });
                        }
                    });
                    // This runs as soon as the dialog is shown, before the user picks either
                    // choice, and stores the frame times in the work model.
                    VideoFrameManager videoFrameManager = dataCenter.get("video_frame_manager");
                    if (videoFrameManager != null) {
                        workModel.setFrames(videoFrameManager.getTimes());
                        workModel.setRecommendUri(null);
                        videoFrameManager.zipVideoFrames(false);
                    }
                }
            }
        }
    }

    /**
     * initViews must come first: it creates toolPlayViewModel and musicViewModel, which the
     * observers below use.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        initViews();
        RecorderActivity context = (RecorderActivity) this.context;
        // Each non-null pendant logs a show event, becomes the banner, shows the container even if
        // it was dismissed earlier, and loads its first icon URL into toolPlayCover.
        toolPlayViewModel.getToolPlayPendant().observe(context, toolPlayItem -> {
            if (toolPlayItem == null) {
                return;
            }
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "video_record")
                    .put("icon_name", "贴纸玩法")
                    .put("banner_id", String.valueOf(toolPlayItem.getId()))
                    .submit("record_icon_show", EnvUtils.logService());
            toolPlayBanner = toolPlayItem;
            if (pendantContainer != null) {
                pendantContainer.setVisibility(View.VISIBLE);
            }
            EnvUtils.frescoHelper().getImageBitmap(toolPlayItem.getIcon().getUrls().get(0), this.context, new OnImageReadyListener() {
                @Override
                public void onImageLoadFail(Exception e) {

                }

                @Override
                public void onImageLoadSuccess(Bitmap bitmap) {
                    toolPlayCover.setImageBitmap(bitmap);
                }
            });
        });
        // An insert result of 0 counts as success: it reports to the monitor, opens the profile
        // tab, refreshes the draft cover and finishes the recorder; other values only hide the
        // loading dialog.
        draftViewModel = ViewModelProviders.of(context).get(DraftViewModel.class);
        draftViewModel.getDraftInsert().observe(context, integer -> {
            EnvUtils.progressDialogHelper().hideLoadingDialog();
            if (integer == 0) {
                EnvUtils.monitorService().monitorStatusRate("hotsoon_draft_create_fail_rate", 0, null);
                EnvUtils.uiService().startMainActivityProfileTab(this.context);
                DraftManager.getInstance().updateEntranceCover();
                if (context != null) {
                    context.finish();
                }
            }
        });
        // Status 0 ends the music-id flow with a toast and a filter reload; any other status, and
        // also a null value, moves on to downloading the sticker and music with the stored
        // stickerId.
        musicViewModel.getMusicLiveData().observe(context, music -> {
            if (music != null && music.getStatus() == 0) {
                IESUIUtils.displayToast(this.context, R.string.jz1);
                EnvUtils.progressDialogHelper().hideLoadingDialog();
                FilterManager.inst().loadRemoteFilter();
                FilterManager.inst().loadLiveRemoteFilter();
            } else {
                toolPlayViewModel.downLoadStickerAndMusic(music, stickerId, this.context);
            }
        });
        // The combined download result applies the sticker when it has an effect id and applies
        // the music when a path exists; the loading dialog is always hidden first.
        toolPlayViewModel.getToolPlayInfoLiveData().observe(context, toolPlayInfo -> {
            EnvUtils.progressDialogHelper().hideLoadingDialog();
            if (toolPlayInfo == null) {
                return;
            }
            if (toolPlayInfo.getStickerBean() != null && !TextUtils.isEmpty(toolPlayInfo.getStickerBean().getEffectId())) {
                dataCenter.put("update_sticker_info", toolPlayInfo.getStickerBean());
            }
            if (!TextUtils.isEmpty(toolPlayInfo.getMusicPath())) {
                applyCameraMusic(toolPlayInfo.getCameraMusic(), toolPlayInfo.getMusicPath());
            }
            FilterManager.inst().loadRemoteFilter();
            FilterManager.inst().loadLiveRemoteFilter();
        });
        // Codes 111 and 222 share one toast, 333 and 444 share another, and other codes show
        // nothing; the filters reload in every case.
        toolPlayViewModel.getToolPlayException().observe(context, exception -> {
            EnvUtils.progressDialogHelper().hideLoadingDialog();
            switch (exception.getErrorCode()) {
                case 111:
                case 222:
                    IESUIUtils.displayToast(this.context, R.string.kri);
                    break;
                case 333:
                case 444:
                    IESUIUtils.displayToast(this.context, R.string.kj1);
                    break;
                default:
                    break;
            }
            FilterManager.inst().loadRemoteFilter();
            FilterManager.inst().loadLiveRemoteFilter();
        });
        // Sticker music with status 0 is cleared through clearStickerMusicId; any other status
        // starts a music-only download, whose path arrives in the next observer.
        musicViewModel.getStickerMusicData().observe(context, music -> {
            if (music == null) {
                return;
            }
            stickerMusic = music;
            if (music.getStatus() == 0) {
                IESUIUtils.displayToast(this.context, R.string.jz1);
                clearStickerMusicId();
                EnvUtils.progressDialogHelper().hideLoadingDialog();
            } else {
                toolPlayViewModel.downLoadMusic(music);
            }
        });
        // A downloaded path is applied only when stickerMusic is still set, and then the music is
        // marked as chosen from a sticker; otherwise the sticker music id is cleared.
        toolPlayViewModel.getMusicPathLiveData().observe(context, musicPath -> {
            if (TextUtils.isEmpty(musicPath) || stickerMusic == null) {
                clearStickerMusicId();
            } else {
                dataCenter.put("is_choose_from_sticker", true);
                applyCameraMusic(stickerMusic, musicPath);
            }
        });
        // A failed download shows a toast and clears any sticker-chosen music.
        toolPlayViewModel.getMusicDownLoadError().observe(context, error -> {
            IESUIUtils.displayToast(context, R.string.kj1);
            clearStickerMusicId();
        });
        // Unregistered in onDestroy.
        ToolPlayInfoDispatcher.inst().registerInfoObserver(this);
        // Every key here is routed to onChanged; "sticker_music_id" is added separately below.
        dataCenter.observeForever("auto_stop_status", this)
                .observeForever("window_status", this, true)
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
                .observeForever("handle_jsb_params", this, true)
                .observeForever("update_tab_type", this)
                .observeForever("is_game_sticker", this, true)
                .observeForever("hide_window", this);
        // The popup is built here, after the observers, and reads musicUnionMode and the work
        // model at this point.
        createMusicPopUp();
        // Registered after the popup exists, so a reset coming through this key finds the widget
        // fully set up.
        dataCenter.observeForever("sticker_music_id", this, true);
        //noinspection ConstantConditions
        fetchRecommendMusic(dataCenter.get("jsb_music_id", ""), dataCenter.get("jsb_sticker_id", ""));
    }

    /**
     * Same exit flow as the "on_back" key.
     */
    final void onCloseClick(View view) {
        exitWithConfirm();
    }

    /**
     * The flag keeps showToolPlayEntry from bringing the pendant back later.
     */
    final void onPendantDismissClick(View view) {
        pendantContainer.setVisibility(View.GONE);
        pendantDismissed = true;
    }

    /**
     * 贴纸搜索到的音乐切换
     *
     * @param stickerMusicId 音乐的id
     */
    private void onStickerMusicIdChanged(String stickerMusicId) {
        // An empty id is ignored, "0" means reset without showing the title, and any other id is
        // queried; the answer arrives through getStickerMusicData.
        if (TextUtils.isEmpty(stickerMusicId)) {
            return;
        }
        if (TextUtils.equals("0", stickerMusicId)) {
            resetMusic(false);
            dataCenter.put("is_choose_from_sticker", false);
            return;
        }
        MusicQuery query = new MusicQuery.MusicQueryBuilder().setMusicId(stickerMusicId)
                .build();
        musicViewModel.fetchMusicDatas(MusicDataType.TYPE_STICKER_MUSIC_INFO, query);
    }

    /**
     * Clears both the widget fields and the work model, turns music off in the recorder and clears
     * "recorder_music_info"; showTitle is true only for the popup's remove action.
     */
    private void resetMusic(boolean showTitle) {
        musicPath = "";
        cutStartTime = 0;
        musicAuthor = "";
        musicDuration = 0;
        musicId = "";
        musicName = "";
        stickerMusic = null;
        // The track is set to -1 and the type and choose-from to 0, matching a work model with no
        // music.
        workModel.setChooseMusicFrom(0).setMusicPath("").setMusicStart(0).setMusicSinger("").setMusicDuration(0).setMusicId("").setMusicName("").setMusicTrack(-1).setMusicTrackUrl("").setMusicType(0);
        dataCenter.put("work_model", workModel);
        if (showTitle) {
            musicTitle.setVisibility(View.VISIBLE);
        }
        musicTitle.setText(R.string.km4);
        musicTitle.setEllipsize(null);
        musicLabel.setVisibility(View.INVISIBLE);
        getVERecorder().useMusic(false);
        dataCenter.put("recorder_music_info", null);
    }

    /**
     * Reloads music already present in the work model, for example from a draft, without fetching
     * anything; the cut start is reset to 0 in the field.
     */
    private void restoreMusic(WorkModel model) {
        if (!TextUtils.isEmpty(model.getMusicName()) && !TextUtils.isEmpty(model.getMusicPath())) {
            musicPath = model.getMusicPath();
            musicName = model.getMusicName();
            cutStartTime = 0;
            musicAuthor = model.getMusicSinger();
            musicId = model.getMusicId();
            musicTrackUrl = model.getMusicTrackUrl();
            musicDuration = model.getMusicDuration();
            // The track image is loaded in the background and published as "wav_bitmap" only on
            // success; a failure is ignored.
            if (!TextUtils.isEmpty(musicTrackUrl)) {
                EnvUtils.frescoHelper().getImageBitmap(musicTrackUrl, context, new OnImageReadyListener() {
                    @Override
                    public void onImageLoadFail(Exception e) {
                    }

                    @Override
                    public void onImageLoadSuccess(Bitmap bitmap) {
                        dataCenter.put("wav_bitmap", bitmap);
                    }
                });
            }
            // Original takes in I18N builds show only the music name; otherwise the text is name
            // and author joined by "-", for example "Song-Artist".
            if (dataCenter.get("is_original_take", false) && AppBuildConfig.I18N) {
                musicLabel.setText(musicName);
                musicTitle.setText(musicName);
            } else {
                musicLabel.setText(musicName + "-" + musicAuthor);
                musicTitle.setText(musicName + "-" + musicAuthor);
            }
            musicLabel.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            musicLabel.setMarqueeRepeatLimit(-1);
            // Draft editing shows the label at once, while a new recording keeps it invisible
            // until showMusicViews decides.
            if (dataCenter.get("is_draft_editing", false)) {
                musicLabel.setVisibility(View.VISIBLE);
            } else {
                musicLabel.setVisibility(View.INVISIBLE);
            }
            configureRecorderMusic();
        }
    }

    /**
     * 点击贴纸推荐头标
     *
     * @param view 贴纸按钮view
     */
    final void onPendantClick(View view) {
        // Clicks before any banner has arrived are ignored; otherwise a click event is logged and
        // the banner's schema is opened.
        if (toolPlayBanner == null) {
            return;
        }
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "video_record")
                .put("icon_name", "贴纸玩法")
                .put("banner_id", String.valueOf(toolPlayBanner.getId()))
                .submit("record_icon_click", EnvUtils.logService());
        String schema = toolPlayBanner.getSchema();
        EnvUtils.liveStreamService().openScheme(context, schema, "", false);
    }

    @Override
    public void updateMusicAndInfo(CameraJbInfo jbInfo) {
        if (jbInfo == null) {
            return;
        }
        // Circle ids above 0 create a visible circle and set the circle type to 1; a non-numeric
        // activity id is skipped.
        if (jbInfo.getCircleId() > 0) {
            Circle circle = new Circle();
            circle.setId(jbInfo.getCircleId());

            circle.setVisible(true);
            workModel.setCircle(circle);
            workModel.setCircleType(1);
        }
        if (jbInfo.getHashTagId() > 0) {
            HashTag hashTag = new HashTag();
            hashTag.setId(jbInfo.getHashTagId());
            workModel.setHashTag(hashTag);
        }
        if (!TextUtils.isEmpty(jbInfo.getActivityId()) && VideoUtils.isNumeric(jbInfo.getActivityId())) {
            workModel.setActivityId(Long.valueOf(jbInfo.getActivityId()));
        }
        if (!TextUtils.isEmpty(jbInfo.getTopicId())) {
            dataCenter.put("notify_switch_to_chat", jbInfo.getTopicId());
        } else if (!TextUtils.isEmpty(jbInfo.getMvId())) {
            dataCenter.put("notify_switch_to_mv", jbInfo.getMvId());
        } else if (AppBuildConfig.I18N && !TextUtils.isEmpty(jbInfo.getStickerCategoryKey())) {
            dataCenter.put("notify_open_sticker_tab", jbInfo.getStickerCategoryKey());
        } else {
            fetchRecommendMusic(jbInfo.getMusicId(), jbInfo.getStickerId());
        }
    }

    @Override
    public void onChanged(KVData data) {
        switch (data.getKey()) {
            case "work_model":
                workModel = data.getData();
                break;
            case "cur_work_root":
                workRoot = data.getData();
                // Relies on workModel being non-null, which initViews makes sure of with its
                // default.
                workModel.setWorkRoot(workRoot);
                break;
            case "window_status":
                // An open popup hides the music views; a closed one shows them and the pendant
                // again.
                if ((boolean) data.getData()) {
                    hideMusicViews();
                } else {
                    showMusicViews();
                    showToolPlayEntry();
                }
                break;
            case "segment_list":
                timeSpeedModels = data.getData();
                workModel.setTimeSpeedModels(timeSpeedModels);
                break;
            case "is_recording":
                boolean isRecording = data.getData();
                // Music views return when recording stops, unless a game sticker is active.
                if (!isRecording && !dataCenter.get("is_game_sticker", false)) {
                    showMusicViews();
                } else {
                    hideMusicViews();
                }
                break;
            case "count_down_start":
                hideMusicViews();
                break;
            case "is_game_sticker":
                boolean isSticker = data.getData();
                if (isSticker) {
                    hideMusicViews();
                }
                break;
            case "delete_last_finish":
                showMusicViews();
                showToolPlayEntry();
                break;
            case "update_tab_type":
                int tabType = data.getData();
                // Only tab type 1 without a game sticker shows the music views and pendant; any
                // other tab hides them.
                if (tabType == 1 && !dataCenter.get("is_game_sticker", false)) {
                    showMusicViews();
                    showToolPlayEntry();
                } else {
                    hideMusicViews();
                }
                break;
            case "music_union_mode":
                // Any value on this key turns union mode on; nothing here turns it off.
                musicUnionMode = true;
                break;
            case "on_back":
                exitWithConfirm();
                break;
            case "hide_window":
                if (musicPopUp != null && musicPopUp.isShowing()) {
                    musicPopUp.dismiss();
                }
                break;
            case "sticker_music_id":
                onStickerMusicIdChanged(data.getData());
                break;
            default:
                break;
        }
    }

    /**
     * With no music the button opens the music page; with music it toggles the popup and logs the
     * click.
     */
    final void onMusicButtonClick(View view) {
        if (TextUtils.isEmpty(workModel.getMusicPath())) {
            startActivityForResult(SmartRouter.buildRoute(context, "//camera/camera_music").withParam("com.ss.android.ugc.live.intent.extra.EXTRA_ENTER_FROM", "video_take").withParam("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_ROOT", workModel.getWorkRoot()).buildIntent(), 1100);
        } else {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "video_take")
                    .putModule("top_tab")
                    .put("music", MusicManager.getInstance().getTitle())
                    .put("music_id", MusicManager.getInstance().getMusicId())
                    .submit("music_video_take_icon_click", EnvUtils.logService());
            // A second click while the popup is showing closes it instead of opening it again.
            if (musicPopUp != null && musicPopUp.isShowing()) {
                musicPopUp.dismiss();
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("song_id", workModel.getMusicId());
                map.put("edit_page", "video_take");
                EnvUtils.logService().onMobCombinerEventV3("change_music_show", map);
                // musicPopUp is set in onCreate, so this path needs onCreate to have run; showing
                // it publishes "window_status" true, which hides the music views.
                musicPopUp.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                dataCenter.put("window_status", true);
            }
        }
    }

    /**
     * A music id takes priority over a sticker id; with only a sticker id, the sticker and music
     * download starts with no music info.
     */
    private void fetchRecommendMusic(String musicId, String stickerId) {
        if (TextUtils.isEmpty(musicId) && TextUtils.isEmpty(stickerId)) {
            return;
        }
        this.stickerId = stickerId;
        // The loading dialog shown here is hidden by whichever observer receives the result or
        // error.
        EnvUtils.progressDialogHelper().showLoadingDialog((Activity) context, EnvUtils.str(R.string.kq5));
        if (!TextUtils.isEmpty(musicId)) {
            MusicQuery query = new MusicQuery.MusicQueryBuilder().setMusicId(musicId).build();
            musicViewModel.fetchMusicDatas(MusicDataType.TYPE_MUSIC_INFO, query);
        } else {
            toolPlayViewModel.downLoadStickerAndMusic(null, stickerId, context);
        }
        // Both ids are published even when one of them is empty.
        dataCenter.put("recommend_music_id", musicId);
        dataCenter.put("recommend_sticker_id", stickerId);

    }

    /**
     * A null music is ignored; otherwise the widget, the labels and the work model take the music
     * and path.
     */
    private void applyCameraMusic(CameraMusic camerMusic, String musicPath) {
        if (camerMusic == null) {
            return;
        }
        cameraMusic = camerMusic;
        this.musicPath = musicPath;
        // In I18N builds, music with an original user id shows its name, or, when the name is
        // empty, the title template formatted with "@" and the author.
        if (camerMusic.getOroginalUserId() > 0 && AppBuildConfig.I18N) {
            if (TextUtils.isEmpty(camerMusic.getMusicName())) {
                workModel.setMusicName(StringFormatter.format(camerMusic.getOriginalTitelTpl(), "@" + camerMusic.getAuthorName()));
                musicLabel.setText(StringFormatter.format(camerMusic.getOriginalTitelTpl(), "@" + camerMusic.getAuthorName()));
                musicTitle.setText(StringFormatter.format(camerMusic.getOriginalTitelTpl(), "@" + camerMusic.getAuthorName()));
            } else {
                workModel.setMusicName(camerMusic.getMusicName());
                musicLabel.setText(camerMusic.getMusicName());
                musicTitle.setText(camerMusic.getMusicName());
            }
        } else {
            workModel.setMusicName(camerMusic.getMusicName());
            musicLabel.setText(camerMusic.getMusicName() + "-" + camerMusic.getAuthorName());
            musicTitle.setText(camerMusic.getMusicName() + "-" + camerMusic.getAuthorName());
        }
        if (workModel != null) {
            if (camerMusic.getAudioTrack() != null && !CollectionUtils.isEmpty(camerMusic.getAudioTrack().getUrls())) {
                workModel.setMusicTrackUrl(camerMusic.getAudioTrack().getUrls().get(0));
            }
            workModel.setMusicSinger(camerMusic.getAuthorName());
            workModel.setMusicStart(camerMusic.getStartTime());
            workModel.setMusicId(camerMusic.getMid());
            workModel.setMusicType(3002);
            // The music duration is multiplied by 1000 before it is stored; the type becomes 3002
            // and choose-from becomes 1001.
            workModel.setMusicDuration(camerMusic.getDuration() * 1000);
            workModel.setMusicPath(musicPath);
            workModel.setChooseMusicFrom(1001);
        }
        dataCenter.put("work_model", workModel);
        configureRecorderMusic();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data intent is ignored, and only request 1100 is handled; it covers both the
        // picker and the cut page.
        if (data == null) {
            return;
        }
        if (requestCode == 1100) {
            this.musicPath = data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_PATH");
            this.musicName = data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_TEXT");
            this.cutStartTime = data.getIntExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_CUT_START_TIME", 0);
            this.musicAuthor = data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_AUTHOR");
            this.musicId = data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_ID");
            this.musicPicUrl = data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_PIC");
            this.musicTrackUrl = data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_AUDIO_TRACK");
            // The duration is read as a long but stored in the work model as an int.
            this.musicDuration = data.getLongExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_DURATION", 0);
            this.originUserId = data.getLongExtra("com.ss.android.ugc.live.intent.extra.EXTRA_ORIGIN_USER_ID", 0);
            this.originText = data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_ORIGIN_TEXT");
            if (!TextUtils.isEmpty(this.musicTrackUrl)) {
                EnvUtils.frescoHelper().getImageBitmap(musicTrackUrl, context, new OnImageReadyListener() {
                    @Override
                    public void onImageLoadFail(Exception e) {
                    }

                    @Override
                    public void onImageLoadSuccess(Bitmap bitmap) {
                        dataCenter.put("wav_bitmap", bitmap);
                    }
                });
            }
            // Uses the same title rule as applyCameraMusic, with the returned origin text as the
            // template.
            if (originUserId > 0 && AppBuildConfig.I18N) {
                if (TextUtils.isEmpty(musicName)) {
                    musicLabel.setText(StringFormatter.format(originText, "@" + musicAuthor));
                    musicTitle.setText(StringFormatter.format(originText, "@" + musicAuthor));
                } else {
                    musicLabel.setText(musicName);
                    musicTitle.setText(musicName);
                }
            } else {
                musicLabel.setText(musicName + "-" + musicAuthor);
                musicTitle.setText(musicName + "-" + musicAuthor);
            }
            if (workModel != null) {
                workModel.setMusicTrackUrl(musicTrackUrl);
                workModel.setMusicName(musicName);
                workModel.setMusicSinger(musicAuthor);
                workModel.setMusicStart(cutStartTime);
                workModel.setMusicId(musicId);
                workModel.setMusicType(3002);
                workModel.setMusicDuration((int) musicDuration);
                workModel.setMusicPath(musicPath);
                workModel.setChooseMusicFrom(1001);
                workModel.setMusicCover(musicPicUrl);
            }
            dataCenter.put("work_model", workModel);
            // Picker music is never treated as chosen from a sticker, so clearStickerMusicId will
            // not reset it.
            dataCenter.put("is_choose_from_sticker", false);
            configureRecorderMusic();
        }
    }
}
