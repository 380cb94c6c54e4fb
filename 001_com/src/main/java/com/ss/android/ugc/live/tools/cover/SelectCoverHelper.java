/*
 * Drives a video editor for choosing a cover frame. initEnv builds the editor from a WorkModel and
 * a SurfaceView; getThumbnail extracts scored frames and keeps the highest-scoring timestamp as
 * the recommended cover; selectCover seeks the preview; destroyEnv tears the editor down. The
 * editor field is the shared state, and every method that calls into it, other than initEnv, first
 * checks it for null, so such calls do nothing or return 0 or null before a successful initEnv or
 * after destroyEnv. Frame results reach the caller only through an OnGetCoverCallback registered
 * beforehand.
 */
package com.ss.android.ugc.live.tools.cover;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveMonitor;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.model.MaskData;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.ToolsSourceProvider;
import com.ss.android.ugc.live.shortvideo.util.WorkModelHelper;
import com.ss.android.ugc.live.tools.utils.VEEditorUtils;
import com.ss.android.vesdk.VECommonCallback;
import com.ss.android.vesdk.VEEditor;
import com.ss.android.vesdk.VESdkConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class SelectCoverHelper {
    public static final String TAG = SelectCoverHelper.class.getSimpleName();
    /**
     * Holds the timestamp and score of the best frame seen so far; it starts at timestamp 0 with
     * score 0.0, so a frame must score above 0 to replace it.
     */
    private Pair<Integer, Float> maxScore = new Pair(0, 0.0f);
    private ILiveMonitor liveMonitor;
    public VEEditor mVEEditor;
    public WorkModel mWorkModel;
    private SurfaceView surfaceView;
    /**
     * Copied from maxScore only when frame extraction signals its end.
     */
    private int recommendCoverTime;
    /**
     * Records the last time asked of selectCover, even when no editor exists to seek.
     */
    private int selectTime;
    /**
     * Volatile, so a reader on another thread sees destroyEnv's write without extra locking.
     */
    private volatile boolean destroyed;
    private OnGetCoverCallback getCoverCallback;

    public Pair<Integer, Float> getMaxScore() {
        return this.maxScore;
    }

    public int getRecommendCoverTime() {
        return this.recommendCoverTime;
    }

    public int getSelectTime() {
        return this.selectTime;
    }

    public VEEditor getmVEEditor() {
        return this.mVEEditor;
    }

    public boolean isDestroyed() {
        return this.destroyed;
    }

    public SelectCoverHelper() {

    }

    public void unRegisterGetCoverCallBack() {
        this.getCoverCallback = null;
    }

    /**
     * Returns the editor's current playback position, or 0 once the editor is gone.
     */
    public int getCoverTime() {
        return this.mVEEditor != null ? this.mVEEditor.getCurPosition() : 0;
    }

    /**
     * Reads the frame currently displayed by the editor, so its content depends on the last seek.
     */
    public Bitmap getSelectedCover() {
        return this.mVEEditor != null ? this.mVEEditor.getCurrDisplayImage() : null;
    }

    /**
     * The flag is set first, so anything checking isDestroyed sees teardown before the editor is
     * released.
     */
    public void destroyEnv() {
        this.destroyed = true;
        if (this.mVEEditor != null) {
            // Pending frame extraction is cancelled before destroy, so no frame callback is left
            // running against a destroyed editor.
            this.mVEEditor.cancelGetVideoFrames();
            this.mVEEditor.destroy();
        }

        // Clearing the reference turns later editor-backed calls into no-ops.
        this.mVEEditor = null;
        this.surfaceView = null;
    }

    public void registerGetCoverCallBack(SelectCoverHelper.OnGetCoverCallback callback) {
        this.getCoverCallback = callback;
    }

    /**
     * Maps 0, 1 and 2 to the three cover type labels; any other value gives an empty string.
     */
    public static String getCoverType(int type) {
        String coverType = "";
        switch(type) {
            case 0:
                coverType = "default";
                break;
            case 1:
                coverType = "recommend";
                break;
            case 2:
                coverType = "mannual";
        }

        return coverType;
    }

    public void selectCover(int time, VEEditor.SEEK_MODE mode) {
        // The time is stored before the null check, so getSelectTime reflects the request even
        // when no seek happens.
        this.selectTime = time;
        if (this.mVEEditor != null) {
            this.mVEEditor.seek(time, mode);
        }

    }

    /**
     * Asks the editor for frames at the given times and sizes; each frame comes back with a score
     * from the NOEFFECT_SCORE mode.
     */
    public void getThumbnail(int[] timeArray, int imgW, int imgH) {
        if (this.mVEEditor != null) {
            VEEditor.GET_FRAMES_FLAGS flag = VEEditor.GET_FRAMES_FLAGS.GET_FRAMES_MODE_NOEFFECT_SCORE;
            this.mVEEditor.getImages(timeArray, imgW, imgH, flag, (byte[] rgba, int timestamp, int width, int height, float score) -> {
                // Without a registered callback every frame is dropped and maxScore stays
                // unchanged.
                if (this.getCoverCallback != null) {
                    // A null frame marks the end of frame extraction
                    if (rgba == null && this.mVEEditor != null) {
                        // Example: frames scoring 0.3 at 1000, 0.7 at 2000 and 0.7 at 3000 leave
                        // maxScore at (2000, 0.7), because only a strictly higher score replaces
                        // it, so 2000 becomes the recommended time.
                        this.recommendCoverTime = this.maxScore.first;
                        this.getCoverCallback.onGetCoverOver(this.maxScore);
                        // On the end marker the rest of the extraction is cancelled and the cancel
                        // result is returned to the editor.
                        return this.mVEEditor.cancelGetVideoFrames();
                    } else {
                        if (this.maxScore != null && this.maxScore.second.floatValue() < score) {
                            // Strict comparison keeps the earliest timestamp among equal top
                            // scores.
                            this.maxScore = new Pair(timestamp, score);
                        }

                        this.getCoverCallback.onGetCover(rgba, timestamp, width, height);
                        // Ordinary frames return 0 after being handed to the callback.
                        return 0;
                    }
                } else {
                    return 0;
                }
            });
        }
    }

    /**
     * Resets the destroyed flag, configures the SDK, then builds the editor in one of four ways
     * chosen by the work model. If the work root is null no editor is created, and the helper
     * stays inert.
     */
    public void initEnv(Context context, SurfaceView camera, WorkModel workModel) {
        this.destroyed = false;
        this.surfaceView = camera;
        this.mWorkModel = workModel;
        this.liveMonitor = EnvUtils.graph().getLiveMonitor();
        // SDK configuration is applied before any VEEditor is constructed.
        VESdkConfig.setCloudConfigEnable(ToolsSourceProvider.enableVESdkCloudConfig());
        VESdkConfig.init(context, ShortVideoConfig.sDir);
        VESdkConfig.setAssetManagerEnable(ToolsSourceProvider.enableLoadModelFromAssets());
        String workPath = this.mWorkModel.getWorkRoot();
        if (workPath != null) {
            this.mVEEditor = new VEEditor(this.mWorkModel.getWorkRoot(), this.surfaceView);
            int result = 0;
            // A non-empty MV source path takes the MV branch, checked ahead of the publish-source
            // branches.
            if (!TextUtils.isEmpty(this.mWorkModel.getMvSourcePath())) {
                String[] mvImages;
                // A block buster model supplies its image list; otherwise the work model's MV
                // images are used.
                if (this.mWorkModel.getBusterModel() != null) {
                    mvImages = this.mWorkModel.getBusterModel().getImageList().toArray(new String[0]);
                } else {
                    mvImages = this.mWorkModel.getMvImgs();
                }

                // One type label per image, all "img", so the two arrays have equal length.
                String[] imgTypes = new String[mvImages.length];

                for(int i = 0; i < mvImages.length; ++i) {
                    imgTypes[i] = "img";
                }

                result = this.mVEEditor.initMV(this.mWorkModel.getMvSourcePath(), mvImages, imgTypes);
                // Mask results are attached after initMV, one per MaskData, whatever initMV
                // returned.
                if (!CollectionUtils.isEmpty(this.mWorkModel.getMaskData())) {
                    Iterator iterator = this.mWorkModel.getMaskData().iterator();

                    while(iterator.hasNext()) {
                        MaskData maskData = (MaskData)iterator.next();
                        this.mVEEditor.setExternalAlgorithmResult(maskData.getOriginPath(), maskData.getAlgorithmName(), maskData.getMaskPath());
                    }
                }
            } else if (this.mWorkModel.getPublishFrom() == 273 && this.mWorkModel.getIsFastImport()) {
                // Only the first video path is used; the single cut range trims both the video and
                // the audio track.
                String file = this.mWorkModel.getVideoFilePaths()[0];
                int seekStartTime = this.mWorkModel.getCutStartTime();
                int seekEndTime = this.mWorkModel.getCutEndTime();
                // The same cut speed is passed for video and audio.
                result = this.mVEEditor.init2(new String[]{file}, new int[]{seekStartTime}, new int[]{seekEndTime}, this.mWorkModel.getTransitions(), this.mWorkModel.getAudioFilePaths(), new int[]{seekStartTime}, new int[]{seekEndTime}, new float[]{this.mWorkModel.getCutSpeed()}, new float[]{this.mWorkModel.getCutSpeed()}, WorkModelHelper.getRotateDegree(this.mWorkModel), WorkModelHelper.getPreVideoRatio(this.mWorkModel));
            } else if (this.mWorkModel.getPublishFrom() == 4104) {
                // This branch does not set result, so it stays 0 and the setup below always runs.
                int previewHeight = EnvUtils.screenHeight();
                int previewWidth = EnvUtils.screenWidth();
                VEEditorUtils.initBlurEditor(this.mWorkModel, this.mVEEditor, previewWidth, previewHeight);
            } else {
                // The default branch passes all video paths with the work model's transitions and
                // audio paths.
                result = this.mVEEditor.init(this.mWorkModel.getVideoFilePaths(), this.mWorkModel.getTransitions(), this.mWorkModel.getAudioFilePaths(), WorkModelHelper.getPreVideoRatio(this.mWorkModel));
            }

            // Any non-zero init result skips all configuration, leaving the editor built but
            // unprepared.
            if (result == 0) {
                if (this.mWorkModel.getIsFastImport()) {
                    // Only fast-imported work caps the output to the video's own width and height.
                    this.mVEEditor.setMaxWidthHeight(this.mWorkModel.getVideoWidth(), this.mWorkModel.getVideoHeight());
                }

                this.mVEEditor.setUseLargeMattingModel(true);
                // Preview is fixed at 30 frames per second.
                this.mVEEditor.setPreviewFps(30);
                // Source 4104 uses canvas scaling; every other source is center-cropped.
                if (workModel.getPublishFrom() == 4104) {
                    this.mVEEditor.setScaleMode(VEEditor.SCALE_MODE.SCALE_MODE_CANVAS);
                } else {
                    this.mVEEditor.setScaleMode(VEEditor.SCALE_MODE.SCALE_MODE_CENTER_CROP);
                }

                // Packs each info event's type, ext, float and message into a JSON object.
                this.mVEEditor.setOnInfoListener(new VECommonCallback() {
                    @Override
                    public void onCallback(int type, int ext, float arg1, String arg2) {
                        JSONObject extraJson = new JSONObject();

                        try {
                            extraJson.put("editor_callback_type", type);
                            extraJson.put("editor_callback_ext", ext);
                            extraJson.put("editor_callback_f", arg1);
                            extraJson.put("editor_callback_msg", arg2);
                        } catch (JSONException ignored) {
                        }

                    }
                });
                // Packs each error event's fields into a JSON object the same way as the info
                // listener.
                this.mVEEditor.setOnErrorListener(new VECommonCallback() {
                    @Override
                    public void onCallback(int type, int ext, float arg1, String arg2) {
                        JSONObject extraJson = new JSONObject();

                        try {
                            extraJson.put("editor_callback_type", type);
                            extraJson.put("editor_callback_ext", ext);
                            extraJson.put("editor_callback_f", arg1);
                            extraJson.put("editor_callback_msg", arg2);
                        } catch (JSONException ignored) {
                        }

                    }
                });
                // Filter, caption and info stickers are applied before prepare.
                VEEditorUtils.initFilter(this.mWorkModel, this.mVEEditor);
                VEEditorUtils.initCaption(this.mWorkModel, this.mVEEditor);
                VEEditorUtils.initInfoSticker(this.mWorkModel, this.mVEEditor);
                // Posting to the view's queue defers the sticker setup until after this method and
                // prepare have returned.
                this.surfaceView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The editor may have been destroyed before the posted task runs, so it is
                        // checked again here.
                        if (SelectCoverHelper.this.mVEEditor != null) {
                            // Useful and vote stickers are sized from the editor's initial size.
                            VEEditorUtils.initUsefulSticker(SelectCoverHelper.this.mWorkModel, SelectCoverHelper.this.mVEEditor, SelectCoverHelper.this.mVEEditor.getInitSize());
                            VEEditorUtils.initVoteSticker(SelectCoverHelper.this.mWorkModel, SelectCoverHelper.this.mVEEditor, SelectCoverHelper.this.mVEEditor.getInitSize());
                        }

                    }
                });
                // Time and filter effects are applied only after prepare.
                this.mVEEditor.prepare();
                VEEditorUtils.initTimeEffect(this.mWorkModel, this.mVEEditor);
                VEEditorUtils.initFilterEffect(this.mWorkModel, this.mVEEditor);
            }
        }
    }

    /**
     * Receives each extracted frame as raw bytes with its timestamp and size, then the best
     * timestamp and score once extraction ends.
     */
    public interface OnGetCoverCallback {
        void onGetCover(byte[] data, int timestamp, int width, int height);

        void onGetCoverOver(Pair<Integer, Float> maxScore);
    }
}
