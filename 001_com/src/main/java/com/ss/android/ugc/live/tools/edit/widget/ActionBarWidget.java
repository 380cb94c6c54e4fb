/*
 * Runs the top bar of the video edit screen, which has a back button and a re-record button. A
 * back tap only writes "quit" to the shared dataCenter. This widget observes that key and reacts
 * in handleQuit, which logs and either posts "finish" or shows a confirm dialog first. A re-record
 * tap checks eligibility and asks for storage permissions. If needed, it then copies the draft's
 * files into a fresh work root on an IO thread and points the WorkModel at the copies. Finally
 * handleBackToRecord clears the edit-only state and opens a recorder screen. All of these steps
 * share the WorkModel read from dataCenter, and the hasGoRecordPage flag guards against repeat
 * taps.
 */
package com.ss.android.ugc.live.tools.edit.widget;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.Widget;
import com.bytedance.ies.uikit.rtl.AutoRTLImageView;
import com.ss.android.permission.PermissionRequest;
import com.ss.android.permission.callback.PermissionCallback;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.model.CaptionItemModel;
import com.ss.android.ugc.live.shortvideo.model.InfoStickerModel;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.provider.ToolFileIniter;
import com.ss.android.ugc.live.shortvideo.util.DoubleClickUtil;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.SystemDialogUtil;
import com.ss.android.ugc.live.shortvideo.util.ToolFileUtil;
import com.ss.android.ugc.live.shortvideo.util.WorkModelHelper;
import com.ss.android.ugc.live.tools.window.ChatRecorderActivity;
import com.ss.android.ugc.live.tools.window.RecorderActivity;
import com.ss.android.vesdk.VEEditor;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * Also receives dataCenter updates for "show_content", "performClickRecord" and "quit" through
 * onChanged, once onCreate has registered them.
 */
public class ActionBarWidget extends Widget implements Observer<KVData> {
    private AutoRTLImageView backButton;
    private RelativeLayout actionBarLayout;
    private TextView rerecordButton;
    /**
     * Set to true once storage permission is granted, so further re-record taps return early. It
     * is reset only when the file copy reports -1.
     */
    public boolean hasGoRecordPage;
    /**
     * Read from dataCenter key "work_model" in onCreate. The re-record path mutates this same
     * object in place.
     */
    public WorkModel mWorkModel;
    private VEEditor editor;
    /**
     * New draft directory made for one re-record attempt. It is built from the draft dir, the
     * current millis, an underscore and a random path name, and later becomes the model's work
     * root.
     */
    public String tmpWorkRoot;
    /**
     * These three paths are written on the IO thread during the copy and read on the main thread
     * in the success callback. Each stays null unless its copy branch ran.
     */
    public String targetAudioPath;
    public String targetMusicPath;
    public String targetVideoPath;
    ILogService logService;
    /**
     * Holds the copy subscription so onDestroy can cancel it.
     */
    public Disposable disposable;

    @Override
    public int getLayoutId() {
        return R.layout.ifq;
    }

    /**
     * Wires both buttons. Back only signals through dataCenter. Re-record holds the whole
     * copy-and-relaunch flow.
     */
    private void initListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed back into this widget's own onChanged "quit" case, so a back tap and an
                // external "quit" put go through the same handleQuit logic.
                dataCenter.put("quit", true);
            }
        });

        rerecordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops a second relaunch once permission was granted and a copy or relaunch is in
                // progress.
                if (hasGoRecordPage) {
                    return;
                }
                // Models that cannot be re-recorded get a dialog instead. Its positive button
                // posts "finish", which closes the editor, and its negative button does nothing.
                if (!canRerecord(mWorkModel)) {
                    String msg = context.getResources().getString(R.string.jho);
                    String ok = context.getResources().getString(R.string.je9);
                    String cancle = context.getResources().getString(R.string.iv1);
                    SystemDialogUtil.showSelfSystemDialog(context, "", msg, ok, cancle, new SystemDialogUtil.OnNegativeBtnClickListener() {
                        @Override
                        public void onNegativeBtnClick() {

                        }
                    }, new SystemDialogUtil.OnPositiveBtnClickListener() {
                        @Override
                        public void onPositiveBtnClick() {
                            dataCenter.put("finish", true);
                        }
                    });
                } else {
                    // Debounces rapid taps on the same view id before the permission prompt.
                    if (DoubleClickUtil.isDoubleClick(v.getId())) {
                        return;
                    }
                    // Re-recording needs both external storage permissions. If either is denied
                    // the callback does nothing, and hasGoRecordPage stays false, so the user can
                    // tap again.
                    PermissionRequest.with((Activity) context).request(new PermissionCallback() {
                                @Override
                                public void onPermissionDenied(String... deniedPermissions) {
                                }

                                @Override
                                public void onPermissionsGrant(String... grantedPermissions) {
                                    // Set before any work starts, so taps during the loading
                                    // dialog are ignored.
                                    hasGoRecordPage = true;
                                    // A copy is made only when the model has no origin root, or
                                    // that origin no longer exists on disk. Once a copy succeeds,
                                    // the old root is stored as the origin, so a later re-record
                                    // of the same model whose origin still exists goes straight to
                                    // handleBackToRecord.
                                    if (TextUtils.isEmpty(mWorkModel.getOriginWorkRoot()) || !EnvUtils.fileOperation().checkFileExists(mWorkModel.getOriginWorkRoot())) {
                                        EnvUtils.progressDialogHelper().showLoadingDialog((Activity) context, context.getResources().getString(R.string.j80));
                                        // Paths here are joined by plain string concatenation with
                                        // no separator added. Every suffix such as "segments" or
                                        // "split_audio.wav" is appended directly to the root
                                        // string.
                                        tmpWorkRoot = ToolFileIniter.draftDir() + String.valueOf(System.currentTimeMillis()) + "_" + ToolFileUtil.getRandomPathName();

                                        // The segments directory is created up front on the
                                        // calling thread, before the copy into it runs.
                                        ToolFileUtil.ensureDirExists(tmpWorkRoot + "segments");
                                        // The copy runs in map on Schedulers.io() because of
                                        // subscribeOn, and the result is delivered on the main
                                        // thread. It returns 0 on success and -1 when any
                                        // IOException is thrown. Other exceptions reach the error
                                        // consumer instead.
                                        disposable = Single.just(true).map(new io.reactivex.functions.Function<Object, Integer>() {
                                            @Override
                                            public Integer apply(Object o) throws Exception {
                                                try {

                                                    //音频和视频
                                                    ToolFileUtil.copyDirectiory(mWorkModel.getWorkRoot() + "segments", tmpWorkRoot + "segments");
                                                    // The split audio and video are copied as a pair,
                                                    // and only the audio file's existence is checked
                                                    // first.
                                                    if (EnvUtils.fileOperation().checkFileExists(mWorkModel.getSplitAudiPath())) {
                                                        targetAudioPath = tmpWorkRoot + "split_audio.wav";
                                                        targetVideoPath = tmpWorkRoot + "split_audio.mp4";
                                                        EnvUtils.fileOperation().fileChannelCopy(mWorkModel.getSplitAudiPath(), targetAudioPath);
                                                        EnvUtils.fileOperation().fileChannelCopy(mWorkModel.getSplitVideoPath(), targetVideoPath);
                                                    }
                                                    // Only music whose parent directory is "local_music"
                                                    // is copied into the new root under a random .mp3
                                                    // name. Other music paths are left pointing where
                                                    // they were.
                                                    if (checkUseLocalMusic(mWorkModel.getMusicPath())) {
                                                        String dstPath = tmpWorkRoot + "local_music/";
                                                        ToolFileUtil.ensureDirExists(dstPath);
                                                        targetMusicPath = dstPath + ShortVideoConfig.getRandomFileName(".mp3");
                                                        EnvUtils.fileOperation().fileChannelCopy(mWorkModel.getMusicPath(), targetMusicPath);
                                                    }

                                                    // The frame directories are copied only when they
                                                    // exist and have a nonzero size, so empty
                                                    // directories are skipped.
                                                    if (EnvUtils.fileOperation().checkFileExists(mWorkModel.getWorkRoot() + "video_frame/") && EnvUtils.fileOperation().getDirSize(mWorkModel.getWorkRoot() + "video_frame/") > 0) {
                                                        ToolFileUtil.copyDirectiory(mWorkModel.getWorkRoot() + "video_frame/", tmpWorkRoot + "video_frame/");
                                                    }
                                                    if (EnvUtils.fileOperation().checkFileExists(mWorkModel.getWorkRoot() + "verity_video_frame/") && EnvUtils.fileOperation().getDirSize(mWorkModel.getWorkRoot() + "verity_video_frame/") > 0) {
                                                        ToolFileUtil.copyDirectiory(mWorkModel.getWorkRoot() + "verity_video_frame/", tmpWorkRoot + "verity_video_frame/");
                                                    }
                                                    //字幕
                                                    for (int i = 0; i < mWorkModel.getCaptionModel().stickers.size(); i++) {
                                                        // For each caption sticker whose current file
                                                        // exists, its directory relative to the work root is
                                                        // copied into the same relative place under the new
                                                        // root.
                                                        CaptionItemModel model = mWorkModel.getCaptionModel().stickers.get(i);
                                                        if (EnvUtils.fileOperation().checkFileExists(model.caption.getPath())) {
                                                            EnvUtils.fileOperation().fileChannelCopy(mWorkModel.getWorkRoot() + model.caption.getDir(), tmpWorkRoot + model.caption.getDir());
                                                        }
                                                    }
                                                    //投票
                                                    if (mWorkModel.getVoteModel() != null) {
                                                        // The vote model is copied the same way as captions,
                                                        // by its relative directory. The useful-vote model
                                                        // is not copied here, although its path is remapped
                                                        // below if a file is found.
                                                        String voteModelPath = mWorkModel.getVoteModel().getPath();
                                                        if (EnvUtils.fileOperation().checkFileExists(voteModelPath)) {
                                                            EnvUtils.fileOperation().fileChannelCopy(mWorkModel.getWorkRoot() + mWorkModel.getVoteModel().getDir(), tmpWorkRoot + mWorkModel.getVoteModel().getDir());
                                                        }
                                                    }

                                                } catch (IOException e) {
                                                    // An IOException aborts the remaining copies. The
                                                    // success callback then sees -1.
                                                    return -1;
                                                }
                                                // Reached only after every step ran without an
                                                // IOException.
                                                return 0;
                                            }
                                        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<Integer>() {
                                            // Runs on the main thread. The loading dialog is
                                            // hidden first in both outcomes.
                                            @Override
                                            public void accept(Integer state) throws Exception {
                                                EnvUtils.progressDialogHelper().hideLoadingDialog();
                                                if (state == 0) {
                                                    // The root swap happens before the path remapping
                                                    // below, because that remapping builds paths from
                                                    // getWorkRoot(), which must already be the new root.
                                                    mWorkModel.setOriginWorkRoot(mWorkModel.getWorkRoot());
                                                    mWorkModel.setWorkRoot(tmpWorkRoot);
                                                    //重新设置视频和音频路径
                                                    if (EnvUtils.fileOperation().checkFileExists(targetAudioPath) && EnvUtils.fileOperation().checkFileExists(targetVideoPath)) {
                                                        // The split paths are swapped only if both copied
                                                        // files exist. Otherwise the model keeps its old
                                                        // paths.
                                                        mWorkModel.setSplitVideoPath(targetVideoPath);
                                                        mWorkModel.setSplitAudiPath(targetAudioPath);
                                                    }
                                                    //重新设置音频
                                                    if (EnvUtils.fileOperation().checkFileExists(targetMusicPath)) {
                                                        mWorkModel.setMusicPath(targetMusicPath);
                                                    }

                                                    //重新设置字幕
                                                    for (int i = 0; i < mWorkModel.getCaptionModel().stickers.size(); i++) {
                                                        // Each caption path is rebuilt as new root plus
                                                        // relative dir. Example: with root "/d/123_x/" and
                                                        // dir "caption/1", the path becomes
                                                        // "/d/123_x/caption/1", but only if that file
                                                        // exists.
                                                        CaptionItemModel model = mWorkModel.getCaptionModel().stickers.get(i);
                                                        String captionPath = mWorkModel.getWorkRoot() + model.caption.getDir();
                                                        if (EnvUtils.fileOperation().checkFileExists(captionPath)) {
                                                            model.caption.setPath(captionPath);
                                                        }
                                                    }
                                                    //投票
                                                    if (mWorkModel.getVoteModel() != null) {
                                                        String voteModelPath = mWorkModel.getWorkRoot() + mWorkModel.getVoteModel().getDir();
                                                        if (EnvUtils.fileOperation().checkFileExists(voteModelPath)) {
                                                            mWorkModel.getVoteModel().setPath(voteModelPath);
                                                        }
                                                    }
                                                    if (mWorkModel.getUsefulVoteModel() != null) {
                                                        String usefulVoteModelPath = mWorkModel.getWorkRoot() + mWorkModel.getUsefulVoteModel().getDir();
                                                        if (EnvUtils.fileOperation().checkFileExists(usefulVoteModelPath)) {
                                                            mWorkModel.getUsefulVoteModel().setPath(usefulVoteModelPath);
                                                        }
                                                    }
                                                    // Relaunches the recorder with the model that now
                                                    // points at the copied draft.
                                                    handleBackToRecord();
                                                } else {
                                                    // After a failed copy the flag is cleared so the
                                                    // user can retry. The model keeps its original root.
                                                    hasGoRecordPage = false;
                                                    return;
                                                }

                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                // On an unexpected error only the dialog is hidden.
                                                // hasGoRecordPage is left as it was.
                                                EnvUtils.progressDialogHelper().hideLoadingDialog();
                                            }
                                        });

                                    } else {
                                        // The origin root exists, so no copy is needed and the
                                        // current model is handed straight to the recorder.
                                        handleBackToRecord();
                                    }
                                }

                            },
                            android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    );
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending copy result from touching the model or starting an activity
        // after this widget is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Undoes the observe calls made in onCreate.
        dataCenter.removeObserver(this);
    }

    //更新重新录制按钮
    private void updateButtonVisibility() {
        // Unboxing requires "is_from_draft" to hold a Boolean in dataCenter. A missing value would
        // throw here.
        boolean isFromDraft = (boolean) dataCenter.get("is_from_draft");
        if (isFromDraft) {
            // A draft with a game score keeps only the back button.
            if (mWorkModel.getGameScore() != null) {
                backButton.setVisibility(View.VISIBLE);
                rerecordButton.setVisibility(View.GONE);
            } else {
                // A draft without a game score hides back and detaches its listener, so re-record
                // is the only action left.
                backButton.setVisibility(View.GONE);
                backButton.setOnClickListener(null);
                backButton.setClickable(false);
                rerecordButton.setVisibility(View.VISIBLE);
            }
        } else {
            backButton.setVisibility(View.VISIBLE);
            rerecordButton.setVisibility(View.GONE);
        }
    }

    /**
     * Logs the back event as "video" or "gallery" depending on the publish source. It then either
     * confirms or finishes.
     */
    private void handleQuit() {
        // The string passed here is "video" exactly when getPublishFrom() is 546, and "gallery"
        // for every other value. The same split picks the event names below.
        logService.onMobCombinerEvent(context, "edit_back", mWorkModel.getPublishFrom() == 546 ? "video" : "gallery", 0, 0);
        HashMap<String, String> logHolder = new HashMap<>();
        // With unsaved edits, a confirm dialog is always shown before leaving.
        if (hasUnsavedChanges()) {
            if (mWorkModel.getPublishFrom() == 546) {
                logService.onMobCombinerEventV3("video_edit_back_show", logHolder);
            } else {
                logService.onMobCombinerEventV3("gallery_edit_back_show", logHolder);
            }
            showBackConfirmDialog();
        } else {
            if (mWorkModel.getPublishFrom() == 546) {
                logService.onMobCombinerEventV3("video_edit_back", logHolder);
                // Even without unsaved edits, a video-source model with a game score still asks
                // for confirmation instead of finishing at once.
                if (mWorkModel.getGameScore() != null) {
                    showBackConfirmDialog();
                    return;
                }
            } else {
                logService.onMobCombinerEventV3("gallery_edit_back", logHolder);
            }
            dataCenter.put("finish", true);
        }
    }

    /**
     * Picks one of three messages. Game-score models get one for drafts and another for
     * non-drafts, and every other model gets a third. The first callback only logs a cancel, and
     * the second logs a confirm and posts "finish".
     */
    private void showBackConfirmDialog() {
        boolean isFromDraft = (boolean) dataCenter.get("is_from_draft");
        String message = "";
        // Like updateButtonVisibility, this unboxes "is_from_draft", so the key must be set.
        if (mWorkModel.getGameScore() != null) {
            if (isFromDraft) {
                message = context.getString(R.string.d4p);
            } else {
                message = context.getString(R.string.d4q);
            }
        } else {
            message = context.getString(R.string.kjq);
        }
        SystemDialogUtil.showDefaultSystemDialog(context, "", message, () -> {
            HashMap<String, String> logHolder = new HashMap<>();
            if (mWorkModel.getPublishFrom() == 546) {
                logService.onMobCombinerEventV3("video_edit_back_cancel", logHolder);
            } else {
                logService.onMobCombinerEventV3("gallery_edit_back_cancel", logHolder);
            }
        }, () -> {
            // Confirming is the only path out of this dialog that closes the editor.
            HashMap<String, String> logHolder = new HashMap<>();
            if (mWorkModel.getPublishFrom() == 546) {
                logService.onMobCombinerEventV3("video_edit_back_confirm", logHolder);
            } else {
                logService.onMobCombinerEventV3("gallery_edit_back_confirm", logHolder);
            }
            dataCenter.put("finish", true);
        });
    }

    /**
     * Views and the model are looked up before updateButtonVisibility and initListeners run, since
     * both dereference them. logService is also set here, before any quit can be handled.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        logService = EnvUtils.graph().getLogService();
        backButton = (AutoRTLImageView) containerView.findViewById(R.id.fam);

        rerecordButton = (TextView) containerView.findViewById(R.id.gts);
        actionBarLayout = (RelativeLayout) containerView.findViewById(R.id.e0t);
        // The cast requires "work_model" to already be in dataCenter before this widget is
        // created.
        mWorkModel = (WorkModel) dataCenter.get("work_model");
        editor = (VEEditor) dataCenter.get("editor");
        // Registers this widget for show_content, performClickRecord and quit. The content view is
        // made visible at the same time, and show_content can hide it later.
        dataCenter.observe("show_content", this, true);
        contentView.setVisibility(View.VISIBLE);
        dataCenter.observe("performClickRecord", this, true);
        dataCenter.observe("quit", this, true);
        updateButtonVisibility();
        initListeners();
    }

    /**
     * Reports whether any edit would be lost by leaving. Each rule ORs into hasChange, so one
     * match is enough.
     */
    private boolean hasUnsavedChanges() {
        // The music checks apply only when a music path is set. Example: music set with music
        // volume 80 gives true, even if "is_change_music" is false.
        boolean hasChange = false;

        //music
        hasChange = hasChange || (!TextUtils.isEmpty(mWorkModel.getMusicPath()) && dataCenter.get("is_change_music", false));
        //music volume
        hasChange = (!TextUtils.isEmpty(mWorkModel.getMusicPath()) && mWorkModel.getMusicVolume() < 100)
                || (!TextUtils.isEmpty(mWorkModel.getMusicPath()) && mWorkModel.getWaveVolume() < 100)
                || hasChange;
        //filter
		hasChange = (!WorkModelHelper.isRecordPageChooseFilter(mWorkModel) && mWorkModel.getFilterId() != 0) || hasChange;
        //effect
        hasChange = (null != mWorkModel.getFilterEffectArr() || mWorkModel.getTimeEffectKey() != 0) || hasChange;

        //caption
        hasChange = (mWorkModel.getCaptionModel() != null && mWorkModel.getCaptionModel().stickers.size() > 0) || hasChange;
        // A filter counts only when it was not chosen on the record page and its id is nonzero. A
        // non-null filter-effect array counts even when it is empty. Caption and info stickers
        // count when their lists are non-empty.
        hasChange = (mWorkModel.getInfoStickerModel() != null && mWorkModel.getInfoStickerModel().stickers.size() > 0) || hasChange;

        // Any sound-effect segment also counts as a change.
        if (!CollectionUtils.isEmpty(mWorkModel.getSoundEffectSegmentList())) {
            hasChange = true;
        }
        // Example: no music, filter id 0, null effect array, time effect key 0, no stickers and no
        // sound effects gives false, so back finishes without a dialog.
        return hasChange;
    }

    /**
     * Strips the edit-only state from the model before it goes back to the recorder. The model is
     * mutated before the launch, so it stays reset even if the launch fails.
     */
    public void handleBackToRecord() {
        // Time effects are cleared, and filter effects are set to an empty array rather than null.
        mWorkModel.setTimeEffectKey(0)
                .setTimeEffectStart(0)
                .setFilterEffectArr(new String[0])
        ;
        mWorkModel.setInfoStickerModel(new InfoStickerModel());
        // Music is cleared unless its choose-from value is 1001 or 1003, in which case it is kept.
        if (mWorkModel.getChooseMusicFrom() != 1001
                && mWorkModel.getChooseMusicFrom() != 1003) {
            mWorkModel.setMusicPath("")
                    .setMusicStart(0)
                    .setMusicSinger("")
                    .setMusicDuration(0)
                    .setMusicId("")
                    .setMusicName("")
                    .setMusicTrack(-1)
                    .setMusicTrackUrl("")
                    .setMusicType(0)
            ;
        }
        // The filter id is reset only when its choose-from value is 2.
        if (mWorkModel.getChooseFilterFrom() == 2) {
            mWorkModel.setFilterId(0);
        }
        // The recommendation uri, verify id, sound effects, captions, both vote models and auto
        // captions are always cleared.
        mWorkModel.setRecommendUri(null);
        mWorkModel.setVerifyVideoId("");
        mWorkModel.setSoundEffectSegmentList(null);
        mWorkModel.setCaptionModel(null);
        mWorkModel.setVoteModel(null);
        mWorkModel.setIsOpenAutoCaption(false);
        mWorkModel.setUsefulVoteModel(null);

        Intent intent = new Intent(context, RecorderActivity.class);
        // A non-empty chat topic id switches the target to ChatRecorderActivity.
        if (!TextUtils.isEmpty(mWorkModel.getChatTopicId()))
            intent = new Intent(context, ChatRecorderActivity.class);
        // The recorder gets the reset model and a from-draft flag of true.
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", mWorkModel);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_IS_FROM_DRAFT", true);
        // "finish" is posted only after startActivity returns. If it throws, the exception is
        // swallowed and the editor stays open.
        try {
            startActivity(intent);
            dataCenter.put("finish", true);
        } catch (Exception e) {
        }
    }


    /**
     * Returns true only when the publish source is 546.
     */
    public boolean canRerecord(WorkModel mWorkModel) {
        if (mWorkModel.getPublishFrom() == 546) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Returns true when the file's immediate parent directory is named "local_music". For example,
     * "/a/local_music/b.mp3" gives true and "/a/music/b.mp3" gives false.
     */
    public boolean checkUseLocalMusic(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        } else {
            // A non-empty path needs a directory part, because getParentFile returns null for a
            // bare file name.
            File file = new File(path);
            File parent = file.getParentFile();
            String name = parent.getName();
            if (TextUtils.equals(name, "local_music")) {
                return true;
            } else {
                return false;
            }
        }


    }

    /**
     * Dispatches observed dataCenter keys.
     */
    @Override
    public void onChanged(KVData kvData) {
        // Updates are ignored once the view is no longer valid, and so are updates with an empty
        // key.
        if (!isViewValid() || TextUtils.isEmpty(kvData.getKey()))
            return;
        switch (kvData.getKey()) {
            case "show_content":
                // Only bit 0 of the int decides visibility. For example, 3 & 1 = 1 makes the
                // content visible, and 2 & 1 = 0 makes it gone.
                int showType = (int) kvData.getData();
                if ((showType & 0x01) > 0) {
                    contentView.setVisibility(View.VISIBLE);
                } else {
                    contentView.setVisibility(View.GONE);
                }
                break;
            case "performClickRecord":
                if ((boolean) kvData.getData()) {
                    // An external record request is routed to the button that
                    // updateButtonVisibility left active. Game-score models have only back, which
                    // leads to quit, and other models use re-record.
                    if (mWorkModel.getGameScore() != null) {
                        backButton.performClick();
                    } else {
                        rerecordButton.performClick();
                    }
                }
                return;
            case "quit":
                // Reached from the back button or from any other put of "quit". Only a true value
                // triggers handleQuit.
                if ((boolean) kvData.getData()) {
                    handleQuit();
                }
                break;
            default:
                break;
        }
    }
}
