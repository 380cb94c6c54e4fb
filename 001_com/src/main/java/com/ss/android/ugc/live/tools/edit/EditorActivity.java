/*
 * Runs the video edit screen. onCreate reads a WorkModel from the launching intent and seeds a
 * DataCenter with shared keys. It then builds and prepares a VEEditor preview on the surface view,
 * and only after that loads the editing widgets into the root and secondary containers. The
 * widgets and this activity exchange state through the DataCenter: one side puts a key such as
 * "show_content", "finish" or "is_show_loading", and the other side reacts to it in onChanged.
 * Lifecycle callbacks pause and resume playback and report how long the page was open.
 * startPublishActivity hands the WorkModel on to PublishActivity, and onActivityResult applies a
 * chosen song or passes some results back to the caller.
 */
package com.ss.android.ugc.live.tools.edit;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.HsWidgetManager;
import com.bytedance.ies.sdk.widgets.KVData;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.AudioFocusUtils;
import com.ss.android.ugc.core.utils.TimeFormatUtils2;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveMonitor;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.effect.FilterEffectManager;
import com.ss.android.ugc.live.shortvideo.effect.TimeEffectManager;
import com.ss.android.ugc.live.shortvideo.manager.UmengDottedValueManager;
import com.ss.android.ugc.live.shortvideo.manager.VideoRecordTimeManager;
import com.ss.android.ugc.live.shortvideo.model.MaskData;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.model.StickerItemModel;
import com.ss.android.ugc.live.shortvideo.model.VEResultSize;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.ui.ShortVideoSSActivity;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.MakeVideoPathUtil;
import com.ss.android.ugc.live.shortvideo.util.MediaSelectManager;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;
import com.ss.android.ugc.live.shortvideo.util.ToolsSourceProvider;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;
import com.ss.android.ugc.live.shortvideo.util.VideoUtils;
import com.ss.android.ugc.live.shortvideo.util.WorkModelHelper;
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig;
import com.ss.android.ugc.live.tools.edit.view.infosticker.list.InfoStickerManager;
import com.ss.android.ugc.live.tools.edit.view.infosticker.utils.ScreenUtils;
import com.ss.android.ugc.live.tools.edit.view.sound.SoundEffectSegmentManager;
import com.ss.android.ugc.live.tools.edit.widget.ActionBarWidget;
import com.ss.android.ugc.live.tools.edit.widget.AutoCaptionWidget;
import com.ss.android.ugc.live.tools.edit.widget.CaptionAddWidget;
import com.ss.android.ugc.live.tools.edit.widget.CaptionEditWidget;
import com.ss.android.ugc.live.tools.edit.widget.EditorBottomWidget;
import com.ss.android.ugc.live.tools.edit.widget.EditorTopWidget;
import com.ss.android.ugc.live.tools.edit.widget.EffectWidget;
import com.ss.android.ugc.live.tools.edit.widget.FilterLayoutWidget;
import com.ss.android.ugc.live.tools.edit.widget.FilterScrollWidget;
import com.ss.android.ugc.live.tools.edit.widget.InfoStickerEditWidget;
import com.ss.android.ugc.live.tools.edit.widget.InfoStickerPagerWidget;
import com.ss.android.ugc.live.tools.edit.widget.InfoStickerSearchWidget;
import com.ss.android.ugc.live.tools.edit.widget.MusicCutWidget;
import com.ss.android.ugc.live.tools.edit.widget.MusicOperationWidget;
import com.ss.android.ugc.live.tools.edit.widget.NextWidget;
import com.ss.android.ugc.live.tools.edit.widget.SoundEffectWidget;
import com.ss.android.ugc.live.tools.edit.widget.VoteEditWidget;
import com.ss.android.ugc.live.tools.hashtag.util.StringFormatter;
import com.ss.android.ugc.live.tools.publish.PublishActivity;
import com.ss.android.ugc.live.tools.utils.CameraEditMonitor;
import com.ss.android.ugc.live.tools.utils.VEEditorUtils;
import com.ss.android.vesdk.VEEditor;
import com.ss.android.vesdk.VESize;
import com.ss.android.vesdk.ag;
import com.ss.android.vesdk.ak;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Observes KVData so that every DataCenter key registered with this activity as observer is
 * delivered to onChanged.
 */
public class EditorActivity extends ShortVideoSSActivity implements Observer<KVData> {
    private View rootView;
    /**
     * Created in initScreenController once the editor has initialised; it stays null if editor
     * setup fails earlier. onBackPressed and onChanged dereference it, and observeDataCenter and
     * onDestroy check it first.
     */
    public PreviewScaler mScreenController;
    private SurfaceView previewSurface;
    /**
     * Created in initVEEditor and destroyed in onDestroy. The same instance is also shared with
     * widgets under the "editor" key.
     */
    public VEEditor mVEEditor;
    public WorkModel mWorkModel;
    private HsWidgetManager widgetManager;
    public DataCenter mDataCenter;
    private ActionBarWidget actionBarWidget;
    private FilterLayoutWidget filterLayoutWidget;
    private FilterScrollWidget filterScrollWidget;
    private MusicOperationWidget musicOperationWidget;
    private MusicCutWidget musicCutWidget;
    private InfoStickerPagerWidget infoStickerPagerWidget;
    private InfoStickerEditWidget infoStickerEditWidget;
    private SoundEffectWidget soundEffectWidget;
    private EditorBottomWidget editorBottomWidget;
    private EditorTopWidget editorTopWidget;
    private CaptionAddWidget captionAddWidget;
    private CaptionEditWidget captionEditWidget;
    private InfoStickerSearchWidget infoStickerSearchWidget;
    private NextWidget nextWidget;
    private EffectWidget effectWidget;
    private VoteEditWidget voteEditWidget;
    private AutoCaptionWidget autoCaptionWidget;
    private View secondaryView;
    private TextView chatHintView;
    ILogService logService;
    ILiveStreamService liveStreamService;
    ILiveMonitor liveMonitor;
    ProgressDialogHelper progressDialogHelper;
    /**
     * Set in onPause and cleared in onResume. The loading dialog callback reads it so that it does
     * not restart playback while the page is paused.
     */
    public boolean isPause;
    /**
     * pageResumeTime and recordResumeTime are both stamped in onResume, and onPause subtracts each
     * one from the current time to get the elapsed span.
     */
    private long pageResumeTime;
    private long recordResumeTime;
    private SoundEffectSegmentManager soundEffectManager;
    private String pageName;
    private Activity activity;
    /**
     * Cleared in onDestroy so that onChanged ignores DataCenter events that arrive after the
     * activity is torn down.
     */
    boolean isActive = true;

    @Override
    protected boolean useImmerseMode() {
        return false;
    }

    /**
     * Places the chat hint at 72% of the full screen height, less 16dp. For example, a 2000px
     * screen at density 3 gives 1440 − 48 = 1392px of top margin.
     */
    private void adjustChatTopMargin() {
        if (WorkModelHelper.isChat(mWorkModel)) {
            float top = ScreenUtils.getFullScreenHeight(this) * 0.72f - UIUtils.dip2Px(this, 16f);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) chatHintView.getLayoutParams();
            params.topMargin = (int) top;
            chatHintView.requestLayout();
        }
    }

    private void observeDataCenter() {
        // Posted to the root view so that it runs after onCreate returns. By then initVEEditor has
        // already stored "vesize".
        rootView.post(new Runnable() {
            @Override
            public void run() {
                if (mScreenController != null) {
                    VESize size = mDataCenter.get("vesize");
                    // A missing size means editor preparation did not complete, so the page is
                    // closed instead of scaling with no size.
                    if(size == null){
                        logService.onALogErrorEvent("CameraEdit","VESize init fail");
                        finish();
                    }else{
                        // The work model keeps a copy of the editor's initial size, and the screen
                        // controller is initialised from the same size.
                        VEResultSize resultSize = new VEResultSize(size.width, size.height);
                        mWorkModel.setVeSize(resultSize);
                        mScreenController.init(size);
                    }

                }
            }
        });
        // Each key observed here is dispatched by onChanged. The "finish" and "is_show_loading"
        // keys are registered earlier, in initDataCenter.
        mDataCenter.observe("show_content", this);
        mDataCenter.observe("scaleSurfaceViewCaption", this);
        mDataCenter.observe("scaleSurfaceViewEffectSound", this);
        mDataCenter.observe("scaleSurfaceViewSticker", this);
        mDataCenter.observe("startPublishActivity", this);
        mDataCenter.observe("is_show_chat_auto_caption_hint", this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marked before pausing the editor so that a loading dialog callback firing afterwards
        // will not call play().
        isPause = true;
        if (mVEEditor != null) {
            mVEEditor.pause();
        }
        // The dialog and sticker pager are only torn down when the activity is really finishing,
        // not on an ordinary pause.
        if (isFinishing()) {
            progressDialogHelper.hideLoadingDialog();
            if (infoStickerPagerWidget != null) {
                this.infoStickerPagerWidget.finish();
            }
        }
        AudioFocusUtils.returnFocus();
        // Adds the time since the last resume to the recording-time total. The page stay time is
        // measured the same way and reported through reportPageStayDuration.
        VideoRecordTimeManager.getInstance().addDuration(System.currentTimeMillis() - recordResumeTime);
        long pageElapseTime = System.currentTimeMillis() - pageResumeTime;
        reportPageStayDuration(pageElapseTime);
    }

    /**
     * Sets the edit challenge from the first info sticker with a positive challengeId, then picks
     * the overall challenge id, preferring the shot challenge when it is non-zero. Example:
     * stickers with ids 0, 12, 30 and shot id 0 give edit 12 and challenge 12. With shot id 5, the
     * challenge becomes 5 and the edit id stays 12.
     */
    private void updateChallengeId(){
        // Reset first so that a challenge from an earlier publish attempt does not survive once
        // its sticker is gone.
        mWorkModel.setEditChallengeId(0);
        if (mWorkModel.getInfoStickerModel() != null) {
            for (StickerItemModel tempItemModel : mWorkModel.getInfoStickerModel().stickers) {
                if (tempItemModel.challengeId > 0) {
                    mWorkModel.setEditChallengeId(tempItemModel.challengeId);
                    break;
                }
            }
        }

        if ( mWorkModel.getShotChallengeId() == 0) {
            mWorkModel.setChallengeId(mWorkModel.getEditChallengeId());
        } else {
            mWorkModel.setChallengeId(mWorkModel.getShotChallengeId());
        }
    }

    @Override
    protected void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.edit.EditorActivity", "onResume", true);
        super.onResume();
        isPause = false;
        // Playback restarts only if initVEEditor created the editor. A failed setup leaves it
        // null.
        if (this.mVEEditor != null) {
            this.mVEEditor.play();
        }
        AudioFocusUtils.gainFocus();
        // Both timestamps are started here and consumed in onPause.
        this.pageResumeTime = System.currentTimeMillis();
        this.recordResumeTime = System.currentTimeMillis();
        // Pushes this page name onto the shared page list when the list already holds pages and
        // its last entry is a different page, so that repeated resumes do not add duplicates.
        List<String> list = UmengDottedValueManager.inst().getPageList();
        if (!CollectionUtils.isEmpty(list)) {
            if (!TextUtils.equals(list.get(list.size() - 1), pageName)) {
                UmengDottedValueManager.inst().addPage(pageName);
            } else if (CollectionUtils.isEmpty(list)) {
                UmengDottedValueManager.inst().addPage(pageName);
            }
        }
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.edit.EditorActivity", "onResume", false);
    }

    /**
     * Builds the publish intent around the current WorkModel, with challenge ids refreshed by
     * updateChallengeId. The work model's mico source is used as the request code, and
     * onActivityResult later checks that code.
     */
    public void startPublishActivity() {
        if (mWorkModel != null) {
            Intent intent = new Intent(this, PublishActivity.class);
            mWorkModel.setActionId(MakeVideoPathUtil.getInstance().getActionId());
            // The cover type is reset to 0 on each publish attempt, before the model is serialised
            // into the intent.
            mWorkModel.setCoverType(0);

            boolean is_from_draft = mDataCenter.get("is_from_draft", false);
            updateChallengeId();
            intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_PUBLISH_DRFAT", false);
            intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_IS_FROM_DRAFT", is_from_draft);
            intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", mWorkModel);
            if (WorkModelHelper.isChat(mWorkModel)) {
                // Chat works ask the publish screen to publish directly.
                intent.putExtra("com.ss.android.ugc.live.intent.extra.DIRECT_PUBLISH", true);
            }
            startActivityForResult(intent, mWorkModel.getMicoSource());
            // When editing a draft, this screen closes itself through the "finish" key, which
            // onChanged turns into finish(), right after launching publish.
            if (is_from_draft) {
                mDataCenter.put("finish", true);
            }
        }
    }

    /**
     * Records the video length, then works out the display width and height. These drive the
     * PreviewScaler, which is shared with widgets under "edit_screen_controller".
     */
    private void initScreenController() {
        this.mWorkModel.setVideoLength(this.mVEEditor.getDuration());
        int videoWidth = 0;
        int videoHeight = 0;
        int rotation = 0;
        // Without an MV source, the dimensions come from the first video file: width, height and
        // rotation are read from slots 0, 1 and 2 of the ten-slot array.
        if (TextUtils.isEmpty(this.mWorkModel.getMvSourcePath())) {
            int[] videoRotateAspect = new int[10];
            ak.getVideoFileInfo(this.mWorkModel.getVideoFilePaths()[0], videoRotateAspect);
            rotation = videoRotateAspect[2];
            videoWidth = videoRotateAspect[0];
            videoHeight = videoRotateAspect[1];
            // a rotated video swaps its width and height
            if (rotation == 90 || rotation == 270) {
                this.mWorkModel.setVideoWidth(videoHeight);
                this.mWorkModel.setVideoHeight(videoWidth);
            } else {
                this.mWorkModel.setVideoWidth(videoWidth);
                this.mWorkModel.setVideoHeight(videoHeight);
            }
            // A fast import wider than 720 is scaled down to 720 wide while keeping its aspect
            // ratio. Example: 1080×1920 gives a ratio of 1.5, so the height becomes 1920 / 1.5 =
            // 1280 and the size becomes 720×1280.
            if (mWorkModel.getIsFastImport() && mWorkModel.getVideoWidth() > 720) {
                double ratio = mWorkModel.getVideoWidth() * 1.0 / 720f;
                double newVideoHeightDouble = mWorkModel.getVideoHeight() / ratio;
                mWorkModel.setVideoHeight((int) newVideoHeightDouble);
                mWorkModel.setVideoWidth(720);
            }
        } else {
            // MV works always use a fixed 720×1280 size.
            this.mWorkModel.setVideoWidth(720);
            this.mWorkModel.setVideoHeight(1280);
        }
        this.mScreenController = new PreviewScaler(activity, this.mVEEditor, this.mWorkModel.getVideoHeight(), this.mWorkModel.getVideoWidth());
        this.mDataCenter.put("edit_screen_controller", this.mScreenController);
        // Reports the pixel count. For 720×1280 that is 921600.
        liveMonitor.monitorDirectOnTimer("hotsoon_movie_publish", "process_resolution", this.mWorkModel.getVideoWidth() * this.mWorkModel.getVideoHeight());
    }

    /**
     * Seeds the keys that widgets and onChanged rely on with their starting values. It must run
     * before any widget loads or any observer reads them, and loadWorkModel calls it as soon as
     * the work model is known.
     */
    private void initDataCenter() {
        Intent intent = getIntent();
        this.mDataCenter.put("fm", this.getSupportFragmentManager());
        // 1349 is also the value onBackPressed restores when it closes the music, filter or
        // sticker panels.
        this.mDataCenter.put("show_content", 1349);
        this.mDataCenter.put("work_model", this.mWorkModel);
        this.mDataCenter.put("is_from_draft", intent.getBooleanExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_IS_FROM_DRAFT", false));
        this.mDataCenter.put("finish", false);
        this.mDataCenter.put("quit", false);
        this.mDataCenter.put("performClickRecord", false);
        this.mDataCenter.put("is_show_loading", false);
        this.mDataCenter.put("is_stop_scroll", false);
        this.mDataCenter.put("is_can_gesture", true);
        // These two keys are observed before the editor is built, so a widget can close the page
        // or show loading from the start.
        this.mDataCenter.observe("finish", this);
        this.mDataCenter.observe("is_show_loading", this);
    }

    /**
     * Reads the WorkModel from the intent and sends entry analytics. It returns false, after
     * calling finish(), when the extra is missing. onCreate still goes on to initVEEditor, which
     * checks for a null model itself.
     */
    private boolean loadWorkModel() {
        Intent intent = this.getIntent();
        if (intent != null) {
            this.mWorkModel = (WorkModel) intent.getSerializableExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL");
            if (this.mWorkModel == null) {
                this.finish();
                return false;
            } else {
                this.initDataCenter();

                logService.onAppLogEvent(this, "umeng", "log_refer_video_edit", ShortVideoConfig.LABEL, 0L, MakeVideoPathUtil.getInstance().getActionId(), (JSONObject) null);
                logService.onMobCombinerEvent(this, "video_edit", "source", 1L, 0L);
                Map<String, String> params = new HashMap<>();

                // The source tag logged as "enter_from" follows the publish origin: 546 is logged
                // as "video" and 273 as "gallery". For 4096 the tag is "album" when an MV source
                // path exists and "photo_movie" otherwise. Any other origin logs an empty string.
                String enterFrom = "";
                if (mWorkModel.getPublishFrom() == 546) {
                    enterFrom = "video";
                } else if (mWorkModel.getPublishFrom() == 273) {
                    enterFrom = "gallery";
                } else if (mWorkModel.getPublishFrom() == 4096) {
                    if (!TextUtils.isEmpty(mWorkModel.getMvSourcePath())) {
                        enterFrom = "album";
                    } else {
                        enterFrom = "photo_movie";
                    }
                }

                params.put("enter_from", enterFrom);
                if (mWorkModel.getPublishFrom() == 273) {
                    // For multi-cut gallery imports, the remaining video count from
                    // MediaSelectManager is sent. Otherwise "1" is sent.
                    params.put("gallery_upload_num", mWorkModel.isMultiCut() ? String.valueOf(MediaSelectManager.getLeftVideoCount()) : "1");
                }
                logService.onMobCombinerEventV3("video_edit_click", params);
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Attaches the background audio to the editor, and must run after initScreenController because
     * it reads the video length. The three branches are split video, MV source and plain music.
     */
    private void initMusicTrack() {
        // A stored duration of 0 means unknown, so it is measured from the audio file.
        if (!TextUtils.isEmpty(mWorkModel.getMusicPath()) && mWorkModel.getMusicDuration() == 0) {
            mWorkModel.setMusicDuration(VideoUtils.getAudioFileLength(mWorkModel.getMusicPath()));
        }
        if (!TextUtils.isEmpty(mWorkModel.getSplitVideoPath())) {
            // For split videos, the split audio is laid over the whole video, from 0 to the video
            // length, and its track index is kept as the music track.
            int index = this.mVEEditor.addAudioTrack(this.mWorkModel.getSplitAudiPath(), 0, this.mWorkModel.getVideoLength(),
                    0, this.mWorkModel.getVideoLength(), true, 0, this.mWorkModel.getVideoLength());
            mWorkModel.setMusicTrack(index);
        } else if (mWorkModel.getMvSourcePath() != null) {
            // When the MV's own music is used, its background track becomes the music track. Its
            // volume is the model's 0–100 setting scaled to 0–1, so 80 becomes 0.8.
            if (mWorkModel.getMvMusicUsed() == 1) {
                mWorkModel.setMusicTrack(mVEEditor.getMVBackgroundAudioTrackIndex());
                mVEEditor.setVolume(mVEEditor.getMVBackgroundAudioTrackIndex(), 1, mWorkModel.getMusicVolume() * 1f / 100);
            } else {
                // Otherwise the MV's built-in audio is dropped before the chosen music is added,
                // so that only one background track plays.
                mVEEditor.deleteAudioTrack(mVEEditor.getMVBackgroundAudioTrackIndex());
                VEEditorUtils.initMusic(mWorkModel, mVEEditor);
            }
        } else {
            VEEditorUtils.initMusic(mWorkModel, mVEEditor);
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored while the preview is animating between scales. Otherwise only
        // the first visible panel in this order handles the press.
        if (!this.mScreenController.isAnimation()) {
            if (effectWidget.getEffectVisibility()) {
                effectWidget.onEffectBackPressed();
            } else if (soundEffectWidget.getSoundEffectVisibility()) {
                soundEffectWidget.onEffectBackPressed();
            } else if (captionAddWidget.getCaptionAddVisibility()) {
                captionAddWidget.onCaptionBackPressed();
                // Closing the add-caption panel also brings back the caption editor's back
                // control.
                captionEditWidget.showBack(true);
            } else if (captionEditWidget.getCaptionEditVisibility()) {
                captionEditWidget.onCaptionBackPressed();
            } else if (musicOperationWidget.getMusicOperationLayoutVisibility()) {
                mDataCenter.put("show_content", 1349);
            } else if (filterLayoutWidget.getFilterLayoutVisibility()) {
                mDataCenter.put("show_content", 1349);
            } else if (musicCutWidget.getMusicCutLayoutVisibility()) {
                // Backing out of music cut returns to content 8 and asks listeners to reset the
                // cut through "resetCutMusic".
                mDataCenter.put("show_content", 8);
                mDataCenter.put("resetCutMusic", true);
            } else if (infoStickerEditWidget.getInfoStickerEditDurationVisibility()) {
                infoStickerEditWidget.quitTimeEditState();
                infoStickerEditWidget.hideTimeEdit();
            } else if (voteEditWidget.getVoteEditVisibility()) {
                voteEditWidget.onBackPressed();
            } else if (infoStickerPagerWidget.getInfoStickerPagerVisibility()) {
                mDataCenter.put("show_content", 1349);
            } else if ((Boolean) mDataCenter.get("is_from_draft")) {
                mDataCenter.put("performClickRecord", true);
            } else {
                mDataCenter.put("quit", true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mScreenController != null) {
            mScreenController.onDestroy();
        }
        // Cleared right after super.onDestroy so that DataCenter events delivered during the rest
        // of the teardown are ignored by onChanged.
        isActive = false;
        if (this.mVEEditor != null) {
            // Any reverse-video job is cancelled before the editor is destroyed.
            this.mVEEditor.cancelReverseVideo();
            this.mVEEditor.destroy();
        }
        this.progressDialogHelper.hideLoadingDialog();
        // The info sticker list is cleared on destroy so that the next editor session starts
        // without stickers from this one.
        InfoStickerManager.inst().clearList();
        widgetManager.unload(actionBarWidget);
        widgetManager.unload(filterLayoutWidget);
        widgetManager.unload(filterScrollWidget);
        widgetManager.unload(musicOperationWidget);
        widgetManager.unload(musicCutWidget);
        widgetManager.unload(infoStickerEditWidget);
        widgetManager.unload(infoStickerPagerWidget);
        widgetManager.unload(infoStickerSearchWidget);
        widgetManager.unload(nextWidget);
        widgetManager.unload(soundEffectWidget);
        widgetManager.unload(editorTopWidget);
        widgetManager.unload(editorBottomWidget);
        widgetManager.unload(captionAddWidget);
        widgetManager.unload(captionEditWidget);
        widgetManager.unload(effectWidget);
        widgetManager.unload(autoCaptionWidget);
    }

    /**
     * Creates all widgets and loads the ones the current work model calls for, then reports how
     * long loading took. It runs after initVEEditor, so the video length and the editor-related
     * DataCenter entries are already set when these checks and widgets run.
     */
    private void initWidgets() {
        long t1 = System.currentTimeMillis();
        nextWidget = new NextWidget();
        actionBarWidget = new ActionBarWidget();
        filterLayoutWidget = new FilterLayoutWidget();
        filterScrollWidget = new FilterScrollWidget();
        musicOperationWidget = new MusicOperationWidget();
        musicCutWidget = new MusicCutWidget();
        infoStickerPagerWidget = new InfoStickerPagerWidget();
        infoStickerEditWidget = new InfoStickerEditWidget();
        soundEffectWidget = new SoundEffectWidget();
        editorBottomWidget = new EditorBottomWidget();
        editorTopWidget = new EditorTopWidget();
        captionAddWidget = new CaptionAddWidget();
        captionEditWidget = new CaptionEditWidget();
        infoStickerSearchWidget = new InfoStickerSearchWidget();
        effectWidget = new EffectWidget();
        voteEditWidget= new VoteEditWidget();
        autoCaptionWidget = new AutoCaptionWidget();
        // The filter scroll and filter layout widgets are skipped when WorkModelHelper says the
        // filter was chosen on the record page.
        if (!WorkModelHelper.isRecordPageChooseFilter(mWorkModel)) {
            widgetManager.load(R.id.g_u, filterScrollWidget, false);
        }
        if (WorkModelHelper.isChat(mWorkModel)) {
            // The auto caption widget goes into the secondary container looked up in onCreate. All
            // other widgets use the root container.
            widgetManager.load(R.id.akl, autoCaptionWidget, false);
        }
        widgetManager.load(R.id.g_u, infoStickerEditWidget, false);
        widgetManager.load(R.id.g_u, actionBarWidget, false);
        widgetManager.load(R.id.g_u, editorBottomWidget, false);
        widgetManager.load(R.id.g_u, editorTopWidget, false);
        widgetManager.load(R.id.g_u, nextWidget, false);
        // The effect widget loads for MV works. For other works it loads only if the origin is
        // neither 4096 nor 4103 and the video is at least 3 * 1000 long, so a length of 2999
        // leaves it out.
        if (!TextUtils.isEmpty(this.mWorkModel.getMvSourcePath())) {
            widgetManager.load(R.id.g_u, effectWidget, true);
        } else if (this.mWorkModel.getPublishFrom() != 4096
                && this.mWorkModel.getPublishFrom() != 4103) {
            if (this.mWorkModel.getVideoLength() >= 3 * 1000) {
                widgetManager.load(R.id.g_u, effectWidget, true);
            }
        }
        widgetManager.load(R.id.g_u, captionEditWidget, true);
        widgetManager.load(R.id.g_u, captionAddWidget, true);
        if (!WorkModelHelper.isRecordPageChooseFilter(mWorkModel)) {
            widgetManager.load(R.id.g_u, filterLayoutWidget, true);
        }
        widgetManager.load(R.id.g_u, infoStickerPagerWidget, true);
        // The music widgets load when music was not chosen on the record page, or when the origin
        // is 273, 4096 or 4103. In either case split videos never get them, because their audio
        // comes from the split track.
        if (!WorkModelHelper.isRecordPageChooseMusic(mWorkModel)
                || mWorkModel.getPublishFrom() == 273
                || mWorkModel.getPublishFrom() == 4096
                || mWorkModel.getPublishFrom() == 4103) {
            if (TextUtils.isEmpty(this.mWorkModel.getSplitVideoPath())) {
                widgetManager.load(R.id.g_u, musicOperationWidget, true);
                widgetManager.load(R.id.g_u, musicCutWidget, true);
            }
        }
        widgetManager.load(R.id.g_u, voteEditWidget, true);
        if (AppBuildConfig.I18N) {
            widgetManager.load(R.id.g_u, soundEffectWidget, true);
        }
        if (ShortVideoSettingKeys.ENABLE_INFO_STICKER_SEARCH.getValue() == 1) {
            widgetManager.load(R.id.g_u, infoStickerSearchWidget, true);
        }
        // The elapsed time is sent as the "duration" extra with status 0. A JSON error is dropped
        // so that timing never blocks setup.
        long t2 = System.currentTimeMillis();
        JSONObject extra = new JSONObject();
        try {
            extra.put("duration", (t2 - t1));
            liveMonitor.monitorStatusRate("editor_widget_duration", 0, extra);
        } catch (JSONException e) {
        }
    }

    /**
     * Builds, initialises and prepares the editor for the work model, then stores the editor and
     * its helper managers in the DataCenter. It returns false after finish() on any failure: a
     * null model or work root, an MV without images, a non-zero init result, or a negative prepare
     * result. On success it also creates mScreenController through initScreenController.
     */
    private boolean initVEEditor() {
        // The shared editing setup and download model are configured before the work model is
        // checked, so this happens even when setup then fails.
        ToolsSourceProvider.initDownloadModel();
        ag.setCloudConfigEnable(ToolsSourceProvider.enableVESdkCloudConfig());
        ag.init(this, ShortVideoConfig.sDir);
        ag.setAssetManagerEnable(ToolsSourceProvider.enableLoadModelFromAssets());
        if (mWorkModel == null || mWorkModel.getWorkRoot() == null) {
            logService.onALogErrorEvent("CameraEdit","WorkRoot null");
            finish();
            return false;
        }
        mVEEditor = new VEEditor(mWorkModel.getWorkRoot(), this.previewSurface);
        // Start time for the first-frame metric, taken before init so that the cost includes init
        // and prepare.
        long until = TimeFormatUtils2.currentTimeMillis();
        // On the first rendered frame, reports the time since init, the time since the go-next
        // start time from the intent, the video length and the source. Any exception is swallowed
        // so that reporting cannot break the preview.
        mVEEditor.setFirstFrameListener(() -> {
            try {
                long duration = mWorkModel.getVideoLength();
                long cost = TimeFormatUtils2.currentTimeMillis() - until;
                long goNextStartTime = getIntent().getLongExtra("com.ss.android.ugc.live.intent.extra.EXTRA_GO_NEXT_START_TIME", -1L);
                long go_next = getIntent().getLongExtra("com.ss.android.ugc.live.intent.extra.EXTRA_GO_NEXT_DURATION", -1L);
                String sourceFrom = mWorkModel.getSourceFrom();
                long endDuration = TimeFormatUtils2.currentTimeMillis() - goNextStartTime;
                V3Utils.newEvent().put("duration", endDuration).put("enter_from", sourceFrom).put("go_next", go_next).put("edit_first_frame", cost).put("length", duration).submit("rd_video_edit_first_frame");
            } catch (Exception e) {
            }
        });
        long t1 = System.currentTimeMillis();
        String[] musicPaths = null;
        // Audio paths from the model are passed to init only under the same condition that loads
        // the music widgets. Otherwise musicPaths stays null.
        if (!WorkModelHelper.isRecordPageChooseMusic(mWorkModel)
                || mWorkModel.getPublishFrom() == 273
                || mWorkModel.getPublishFrom() == 4096
                || mWorkModel.getPublishFrom() == 4103) {
            musicPaths = mWorkModel.getAudioFilePaths();
        }
        int ret = -1;
        if (!TextUtils.isEmpty(this.mWorkModel.getMvSourcePath())) {
            String[] imgFilePaths = this.mWorkModel.getMvImgs();

            // An MV needs at least one image, and each one is tagged "img". With no images the
            // page finishes.
            if (imgFilePaths != null && imgFilePaths.length != 0) {
                String[] imgType = new String[imgFilePaths.length];
                int i;
                for (i = 0; i < imgFilePaths.length; ++i) {
                    imgType[i] = "img";
                }
                ret = mVEEditor.initMV(mWorkModel.getMvSourcePath(), imgFilePaths, imgType);
                // Each mask is registered with the editor against its origin path and algorithm
                // name.
                if (!CollectionUtils.isEmpty(mWorkModel.getMaskData())) {
                    for (MaskData maskData : mWorkModel.getMaskData()) {
                        mVEEditor.setExternalAlgorithmResult(maskData.getOriginPath(), maskData.getAlgorithmName(), maskData.getMaskPath());
                    }
                }
                mDataCenter.put("is_mv_music_used", mWorkModel.getMvMusicUsed() == 1);
            } else {
                this.finish();
                return false;
            }
        } else {
            //这里判断是否是快速导入
            if (mWorkModel.getPublishFrom() == 273 && mWorkModel.getIsFastImport()) {
                logService.onALogEvent("CameraEdit","Fast Import init");
                String importPath = mWorkModel.getVideoFilePaths()[0];
                int cutStartTime = mWorkModel.getCutStartTime();
                int cutEndTime = mWorkModel.getCutEndTime();
                ret = mVEEditor.init2(new String[]{importPath}, new int[]{cutStartTime}, new int[]{cutEndTime}
                        , mWorkModel.getTransitions(), musicPaths, new int[]{cutStartTime}, new int[]{cutEndTime},
                        new float[]{mWorkModel.getCutSpeed()}, new float[]{mWorkModel.getCutSpeed()},
                        WorkModelHelper.getRotateDegree(mWorkModel), WorkModelHelper.getPreVideoRatio(mWorkModel));
            } else {
                // Music paths are dropped for split videos because initMusicTrack adds the split
                // audio track itself.
                if (!TextUtils.isEmpty(this.mWorkModel.getSplitVideoPath())) {
                    musicPaths = null;
                }


                ret = mVEEditor.init(this.mWorkModel.getVideoFilePaths(), mWorkModel.getTransitions(), musicPaths, WorkModelHelper.getPreVideoRatio(mWorkModel));

            }
        }
        long t2 = System.currentTimeMillis();
        JSONObject extra = new JSONObject();
        try {
            extra.put("duration", (int) (t2 - t1));
            // The init result code is reported as the status together with its duration, before
            // success is checked, so failures are counted too.
            liveMonitor.monitorStatusRate("editor_veditor_init_status_rate", ret, extra);
        } catch (Exception e) {
        }
        // The original sound volume is the 0–100 wave volume scaled to 0–1, so 50 becomes 0.5. It
        // is applied before the init result is checked.
        mVEEditor.setVolume(mVEEditor.getResManager().mOriginalSoundTrackIndex, mVEEditor.getResManager().mOriginalSoundTrackType, mWorkModel.getWaveVolume() * 1f / 100);
        logService.onALogEvent("CameraEdit", "setVideoVolume : " + 1f * mWorkModel.getWaveVolume() / 100 +
                "index : " + mVEEditor.getResManager().mOriginalSoundTrackIndex + "type : " + mVEEditor.getResManager().mOriginalSoundTrackType);

        if (ret != 0) {
            logService.onALogErrorEvent("CameraEdit", "Editor init fail: " + ret);
            finish();
            return false;
        } else {
            mVEEditor.setOnErrorListener((type, ext, f, msg) -> logService.onALogErrorEvent("CameraEdit", "error.  type: " + type + " ext: " + ext + "  f: " + f + " msg: " + msg));
            // From here the order matters: the screen controller sets the video length and size,
            // which initMusicTrack and the fast-import size cap then read. adaptScreen's layout
            // params are also passed to getInitSize after prepare.
            this.initScreenController();
            if (mWorkModel.getIsFastImport()) {
                mVEEditor.setMaxWidthHeight(mWorkModel.getVideoWidth(), mWorkModel.getVideoHeight());
            }
            this.initMusicTrack();
            VEEditorUtils.initFilter(this.mWorkModel, this.mVEEditor);
            LinearLayout.LayoutParams params = mScreenController.adaptScreen();
            this.previewSurface.setLayoutParams(params);
            this.mVEEditor.setUseLargeMattingModel(true);
            this.mVEEditor.setPreviewFps(30);
            soundEffectManager = VEEditorUtils.initSoundEffect(this.mWorkModel, this.mVEEditor);
            mDataCenter.put("sound_effect_manager", soundEffectManager);
            long t3 = System.currentTimeMillis();
            int prepare = mVEEditor.prepare();
            long t4 = System.currentTimeMillis();
            // Only a negative prepare result counts as failure. Zero or positive continues, and
            // the value is reported as the status.
            if (prepare < 0) {
                logService.onALogErrorEvent("CameraEdit", "Editor prepare fail");
                finish();
                return false;
            } else {
                // Stored for observeDataCenter's posted runnable, which finishes the page if the
                // value is absent.
                VESize vesize = mVEEditor.getInitSize(params.width, params.height);
                this.mDataCenter.put("vesize", vesize);

                JSONObject extra2 = new JSONObject();
                int duration2 = (int) (t4 - t3);
                try {
                    extra2.put("duration", duration2);
                    liveMonitor.monitorStatusRate("editor_veditor_prepare_status_rate", prepare, extra2);
                } catch (JSONException e) {
                }
                // When reverse file paths already exist, widgets are told through
                // "is_finish_reverse" that reversing has finished.
                if (mWorkModel.getVideoReverseFilePaths() != null) {
                    mDataCenter.put("is_finish_reverse", true);
                }
                TimeEffectManager timeEffectManager = VEEditorUtils.initTimeEffect(this.mWorkModel, this.mVEEditor);
                mDataCenter.put("time_effect_manager", timeEffectManager);
                FilterEffectManager filterEffectManager = VEEditorUtils.initFilterEffect(this.mWorkModel, this.mVEEditor);
                mDataCenter.put("filter_effect_manager", filterEffectManager);
                mVEEditor.setScaleMode(VEEditor.SCALE_MODE.SCALE_MODE_CENTER_CROP);
                this.mVEEditor.setLoopPlay(true);
                this.mVEEditor.setDestroyVersion(false);
                // "editor" is put last, after all managers, so the editor appears only once setup
                // is complete.
                mDataCenter.put("editor", mVEEditor);
                return true;
            }
        }
    }

    /**
     * Skips an empty page name, zero durations and anything over 3600000 ms (one hour). For
     * example, 4000000 ms is not reported.
     */
    private void reportPageStayDuration(long duration) {
        if (!TextUtils.isEmpty(pageName) && duration != 0 && duration <= 3600000) {
            V3Utils.newEvent(V3Utils.TYPE.OTHER, V3Utils.BELONG.VIDEO, pageName)
                    .put("stay_duration", duration)
                    .submit("page_stay_duration", EnvUtils.graph().getLogService());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.edit.EditorActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        pageName = "edit_page";
        activity = this;
        this.setContentView(R.layout.hd_);
        EnvUtils.graph().getLiveStreamService().disableSlide(this);
        logService = EnvUtils.graph().getLogService();
        liveStreamService = EnvUtils.graph().getLiveStreamService();
        liveMonitor = EnvUtils.graph().getLiveMonitor();
        progressDialogHelper = EnvUtils.graph().getProgressDialogHelper();
        logService.onALogEvent("CameraEdit","onCreate");
        this.rootView = this.findViewById(R.id.g_u);
        this.secondaryView = this.findViewById(R.id.akl);
        this.chatHintView = findViewById(R.id.abw);
        this.previewSurface = this.findViewById(R.id.h5t);
        isActive = true;
        // The DataCenter is tied to this activity's ViewModel provider, and the widget manager
        // shares it with every widget loaded into the root container.
        this.mDataCenter = DataCenter.create(ViewModelProviders.of(this), this);
        this.widgetManager = HsWidgetManager.of(this, this.rootView);
        this.widgetManager.setDataCenter(this.mDataCenter);
        boolean isValid = this.loadWorkModel();
        if (!isValid) {
            logService.onALogErrorEvent("CameraEdit","WorkModel null");
        }
        boolean isEditValid = initVEEditor();
        if (isEditValid) {
            this.observeDataCenter();
            this.initWidgets();
            logService.onALogEvent("CameraEdit","onCreate Over");

            // The chat hint is only repositioned for chat works, after the widgets exist.
            if (WorkModelHelper.isChat(mWorkModel)) {
                adjustChatTopMargin();
            }
        }
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.edit.EditorActivity", "onCreate", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.edit.EditorActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
        // On focus, ends whichever editor-open timer applies. The first matching case wins: a
        // non-draft with an import path, then a non-draft with video files, then a draft with
        // video files.
        if (hasFocus && mWorkModel != null && mDataCenter != null) {
            if (!((Boolean) mDataCenter.get("is_from_draft", false)) && mWorkModel.getVideoImportPath() != null) {
                Map<String, String> durationParams = new HashMap<>();
                durationParams.put("is_fast_import", String.valueOf(mWorkModel.getIsFastImport()));
                durationParams.put("not_fast_import_result", String.valueOf(mWorkModel.getNotFastResult()));
                CameraEditMonitor.getInstance().end("cut_to_editor_duration", durationParams);

            } else if (!((Boolean) mDataCenter.get("is_from_draft", false)) && mWorkModel.getVideoFilePaths() != null) {
                CameraEditMonitor.getInstance().end("record_to_editor_duration");
            } else if (((Boolean) mDataCenter.get("is_from_draft", false)) && mWorkModel.getVideoFilePaths() != null) {
                CameraEditMonitor.getInstance().end("draft_to_editor_duration");
            }
        }
    }

    @Override
    public void onChanged(KVData kvData) {
        // Events are dropped after onDestroy and for empty keys. The scale keys assume
        // mScreenController was created, which holds because they are observed only after
        // initVEEditor succeeds.
        if (isActive && !TextUtils.isEmpty(kvData.getKey())) {
            switch (kvData.getKey()) {
                case "scaleSurfaceViewSticker":
                    mScreenController.scaleViewBySticker((Boolean) kvData.getData());
                    break;
                case "scaleSurfaceViewEffectSound":
                    mScreenController.scaleViewByEffect((Boolean) kvData.getData());
                    break;
                case "scaleSurfaceViewCaption":
                    mScreenController.scaleViewByCaption((Boolean) kvData.getData());
                    break;
                case "finish":
                    if ((Boolean) kvData.getData()) {
                        finish();
                    }
                    break;
                case "is_show_loading":
                    if ((Boolean) kvData.getData()) {
                        // Shows loading for at most 2000. When it ends, playback resumes unless
                        // the page is paused, and the key is reset to false so that a later true
                        // fires again.
                        this.progressDialogHelper.showLoadingDialogLimitTime(this, getString(R.string.km2), 2000, new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {
                                if (!isPause) {
                                    mVEEditor.play();
                                }

                                mDataCenter.put("is_show_loading", false);
                            }
                        });
                    } else {
                        progressDialogHelper.hideLoadingDialog();
                    }
                    break;
                case "startPublishActivity":
                    startPublishActivity();
                    break;
                case "is_show_chat_auto_caption_hint":
                    // The hint view and the bottom widget's auto-caption control are kept
                    // opposite: showing the hint disables the control.
                    boolean showAutoCaption = kvData.getData(false);
                    chatHintView.setVisibility(showAutoCaption ? View.VISIBLE : View.GONE);
                    if (editorBottomWidget != null) {
                        editorBottomWidget.setAutoCaptionEnable(!showAutoCaption);
                    }
                    break;
                default:
                    break;

            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logService.onALogEvent("CameraEdit", "result_code : " + resultCode + "request_code :" + requestCode);
        // Only RESULT_OK (-1) with a music path changes the song. The finishing checks below run
        // either way.
        if (resultCode == -1 && data != null) {
            if (data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_PATH") != null) {
                mDataCenter.put("is_change_music", true);
                boolean isLocalMusic = data.getBooleanExtra("com.ss.android.ugc.live.intent.extra.EXTRA_IS_LOCAL_MUSIC", false);
                String musicName = data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_TEXT");
                String originName = data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_ORIGIN_TEXT");
                long originUserId = data.getLongExtra("com.ss.android.ugc.live.intent.extra.EXTRA_ORIGIN_USER_ID", 0);

                // For i18n builds, when the picked sound has an origin user but no name, the name
                // is built from the origin text and "@" plus the author tag.
                if (originUserId > 0
                        && AppBuildConfig.I18N
                        && TextUtils.isEmpty(musicName)) {
                    String tag = data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_AUTHOR");
                    musicName = StringFormatter.format(originName, "@" + tag);
                }

                // Local music is stored as 3001 and other music as 3002. The start and duration
                // default to 0 when missing.
                mWorkModel.setMusicType(isLocalMusic ? 3001 : 3002)
                        .setMusicId(data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_ID"))
                        .setMusicName(musicName)
                        .setMusicPath(data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_PATH"))
                        .setMusicStart(data.getIntExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_CUT_START_TIME", 0))
                        .setMusicDuration(data.getIntExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_DURATION", 0))
                        .setMusicTrackUrl(data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_AUDIO_TRACK"));
                mWorkModel.setMusicSelectType("music_search");
                mWorkModel.setMusicNewRecType(data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_NEW_REC_TYPE"));
                // A duration of 0 is replaced by the measured length of the new audio file.
                if (mWorkModel.getMusicDuration() == 0) {
                    mWorkModel.setMusicDuration(VideoUtils.getAudioFileLength(mWorkModel.getMusicPath()));
                }
                mDataCenter.put("work_model", mWorkModel);

                if (!TextUtils.isEmpty(data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_FROM"))) {
                    mWorkModel.setChooseMusicFrom(1002);
                }

                // "changeAudio" is put after the work model is republished, so listeners read the
                // updated music fields.
                mDataCenter.put("changeAudio", true);
            }
        }

        // Results 1 or 2 for request codes 1 or 2, as well as results 276 and 279, are passed to
        // this activity's caller and close the editor.
        if ((requestCode == 1 || requestCode == 2) && (resultCode == 1 || resultCode == 2)) {
            setResult(resultCode, data);
            this.finish();
        } else if (resultCode == 276) {
            setResult(276);
            this.finish();
        } else if (resultCode == 279) {
            setResult(279);
            this.finish();
        }
    }

}
