/*
 * Loads a saved WorkModel's edit state into a VEEditor. This covers the colour filter, filter,
 * sound and time effects, music tracks, captions and several kinds of sticker, plus the canvas
 * setup and beat-driven clip ranges for flow-memory slideshows. Each init method reads the model
 * and issues editor calls in order. Several methods write ids the editor hands back, such as the
 * music track and sticker ids, into the model so that later edits can address them. Only
 * initFilter, initFilterEffect, initSoundEffect and initTimeEffect accept a null editor or model;
 * the other methods dereference both directly.
 */
package com.ss.android.ugc.live.tools.utils;

import android.text.TextUtils;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.effect.FilterEffectManager;
import com.ss.android.ugc.live.shortvideo.effect.FilterEffectUtil;
import com.ss.android.ugc.live.shortvideo.effect.TimeEffectManager;
import com.ss.android.ugc.live.shortvideo.filter.FilterManager;
import com.ss.android.ugc.live.shortvideo.model.CaptionItemModel;
import com.ss.android.ugc.live.shortvideo.model.CaptionModel;
import com.ss.android.ugc.live.shortvideo.model.ClipAlgorithmParam;
import com.ss.android.ugc.live.shortvideo.model.FlowMemoryMusicModel;
import com.ss.android.ugc.live.shortvideo.model.InfoStickerModel;
import com.ss.android.ugc.live.shortvideo.model.SoundEffectSegment;
import com.ss.android.ugc.live.shortvideo.model.StickerItemModel;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.WorkModelHelper;
import com.ss.android.ugc.live.tools.edit.view.infosticker.utils.InfoStickerUtils;
import com.ss.android.ugc.live.tools.edit.view.sound.SoundEffectSegmentManager;
import com.ss.android.vesdk.VEEditor;
import com.ss.android.vesdk.VESize;
import com.ss.android.vesdk.clipparam.VEAlgorithmPath;
import com.ss.android.vesdk.clipparam.VEClipAlgorithmParam;
import com.ss.android.vesdk.filterparam.VECanvasFilterParam;

import java.util.ArrayList;
import java.util.List;

public class VEEditorUtils {
    /**
     * Resolved once, when the class is first used, so the EnvUtils graph must already be set up by
     * then.
     */
    private static final ILogService logService = EnvUtils.graph().getLogService();

    /**
     * Copies the four beat-analysis file paths into the structure that setAlgorithmMusic passes to
     * VEEditor.setMusicAndResult.
     */
    public static VEAlgorithmPath wrapAlgorithmPath(FlowMemoryMusicModel model) {
        VEAlgorithmPath algorithmPath = new VEAlgorithmPath();
        algorithmPath.setDownBeatsPath(model.getDownBeatsPath());
        algorithmPath.setVeBeatsPath(model.getVeBeatsPath());
        algorithmPath.setNoStrengthBeatsPath(model.getNoStrengthBeatsPath());
        algorithmPath.setOnlineBeatsPath(model.getOnlineBeatsPath());
        return algorithmPath;
    }

    /**
     * Same mapping as the FlowMemoryMusicModel overload, taking the beat paths stored on the work
     * itself.
     */
    public static VEAlgorithmPath wrapAlgorithmPath(WorkModel workModel) {
        VEAlgorithmPath algorithmPath = new VEAlgorithmPath();
        algorithmPath.setDownBeatsPath(workModel.getDownBeatsPath());
        algorithmPath.setVeBeatsPath(workModel.getVeBeatsPath());
        algorithmPath.setNoStrengthBeatsPath(workModel.getNoStrengthBeatsPath());
        algorithmPath.setOnlineBeatsPath(workModel.getOnlineBeatsPath());
        return algorithmPath;
    }
    //滤镜
    public static void initFilter(WorkModel workModel, VEEditor veEditor) {
        if (veEditor != null && workModel != null) {
            // A filter id of 0 means no filter. The filter is also skipped when
            // WorkModelHelper.isRecordPageChooseFilter reports true; otherwise its directory is
            // looked up by id and applied at full intensity (1.0).
            if (workModel.getFilterId() != 0) {
                if (!WorkModelHelper.isRecordPageChooseFilter(workModel)) {
                    String filterPath = FilterManager.inst().
                            getFilterDir(workModel.getFilterId() + "");
                    veEditor.setColorFilter(filterPath, 1.f);
                }
            }
        }
    }

    //滤镜特效
    public static FilterEffectManager initFilterEffect(WorkModel workModel, VEEditor veEditor) {
        // When both arguments are present, a manager is created even if no filter effects were
        // saved, so callers get one to add effects to later; otherwise null is returned.
        FilterEffectManager filterEffectManager = null;
        if (veEditor != null && workModel != null) {
            filterEffectManager = new FilterEffectManager(veEditor);
            if (workModel.getFilterEffectArr() != null && workModel.getFilterEffectArr().length > 0) {
                filterEffectManager.addFilterEffects(FilterEffectUtil.getEffectSegments(workModel.getFilterEffectArr()));
            }
        }
        return filterEffectManager;
    }

    public static SoundEffectSegmentManager initSoundEffect(WorkModel workModel, VEEditor veEditor) {
        SoundEffectSegmentManager soundEffectSegmentManager = null;
        if (veEditor != null && workModel != null) {
            soundEffectSegmentManager = new SoundEffectSegmentManager(veEditor);
            // Segments are added in the order they appear in the saved list.
            if (!CollectionUtils.isEmpty(workModel.getSoundEffectSegmentList())) {
                for (int i = 0; i < workModel.getSoundEffectSegmentList().size(); i++) {
                    SoundEffectSegment soundEffectSegment = workModel.getSoundEffectSegmentList().get(i);
                    soundEffectSegmentManager.addEffect(soundEffectSegment);
                }
            }
        }
        return soundEffectSegmentManager;
    }

    /**
     * 初始化聊天窗样式
     */
    public static void initChatSticker(WorkModel workModel, VEEditor veEditor) {
        // The placement formula, also used for useful, vote and chat-caption image stickers,
        // treats the offsets as the sticker centre relative to the canvas. It subtracts half the
        // sticker size to get the top-left corner and expresses size and corner as fractions of
        // the canvas. For example, on a 720-wide canvas, a 360-wide sticker centred at 0.5 gets
        // scaleX 0.5 and posX (360 − 180) / 720 = 0.25.
        if (workModel.getChatTitleModel() != null) {
            VESize veSize = WorkModelHelper.getVESize(workModel);
            StickerItemModel model = workModel.getChatTitleModel().getItemModel();
            float scaleX = model.initWidth / veSize.width;
            float scaleY = model.initHeight / veSize.height;
            float posX = (model.currentOffsetX * veSize.width - model.initWidth / 2) / veSize.width;
            float posY = (model.currentOffsetY * veSize.height - model.initHeight / 2) / veSize.height;
            // The editor's sticker id is stored back on the item model; the layer and time calls
            // after this line address the sticker by that id.
            model.id = veEditor.addImageSticker(workModel.getChatTitleModel().getPath() + "/single.png", posX, posY, scaleX, scaleY);
            veEditor.setInfoStickerLayer(model.id, model.layerWeight);
            veEditor.setInfoStickerTime(model.id, model.startTime, model.endTime);
        }
    }

    //初始化信息贴纸
    public static void initInfoSticker(WorkModel workModel, VEEditor veEditor) {
        InfoStickerModel infoStickerModel = workModel.getInfoStickerModel();
        if (infoStickerModel != null && !Lists.isEmpty(infoStickerModel.stickers)) {
            for (StickerItemModel stickerItemModel : infoStickerModel.stickers) {
                // Vote, useful and chat stickers are skipped here because they are drawn as image
                // stickers by their own init methods.
                if (InfoStickerUtils.isVoteSticker(stickerItemModel.extra) || InfoStickerUtils.isUsefulSticker(stickerItemModel.extra) || InfoStickerUtils.isChatSticker(stickerItemModel.extra)) {
                    continue;
                }
                // A sticker whose resource directory has size 0 (missing or empty) is skipped
                // rather than handed to the editor.
                if (EnvUtils.fileOperation().getDirSize(stickerItemModel.path) == 0) {
                    continue;
                }
                // A non-empty extra string is passed as a one-element argument array, and an empty
                // one as null. The returned id is used for the rest of the setup but is not saved
                // on the model.
                int id = veEditor.addInfoSticker(stickerItemModel.path, TextUtils.isEmpty(stickerItemModel.extra) ? null : new String[]{stickerItemModel.extra});
                veEditor.setInfoStickerPosition(id, stickerItemModel.currentOffsetX, stickerItemModel.currentOffsetY);
                veEditor.setInfoStickerScale(id, stickerItemModel.scale);
                veEditor.setInfoStickerRotation(id, -stickerItemModel.rotateAngle);
                veEditor.setInfoStickerTime(id, stickerItemModel.startTime, stickerItemModel.endTime);
                veEditor.setInfoStickerLayer(id, stickerItemModel.layerWeight);
            }
        }
    }

    //初始化音乐
    public static void initMusic(WorkModel workModel, VEEditor veEditor) {
        // Without a music path, the error is only logged and the model's music track is left as it
        // was.
        if (TextUtils.isEmpty(workModel.getMusicPath())) {
            logService.onALogErrorEvent("CameraEdit", "music path null");
        } else {
            int musicTrack = veEditor.addAudioTrack(workModel.getMusicPath(), workModel.getMusicStart(), workModel.getMusicDuration(),
                    0, workModel.getMusicDuration() - workModel.getMusicStart(), true, 0, workModel.getMusicDuration());
            // The track index is kept on the model so later volume changes or music swaps can
            // address this track.
            workModel.setMusicTrack(musicTrack);
            // Volume is stored as a percentage and converted to a fraction, so 80 becomes 0.8.
            veEditor.setVolume(musicTrack, 1, workModel.getMusicVolume() * 1.0f / 100f);
        }
    }

    //初始化时间特效
    public static TimeEffectManager initTimeEffect(WorkModel workModel, VEEditor veEditor) {
        // Returns null when the editor or the model is missing; otherwise returns a manager even
        // when the work has no time effect.
        TimeEffectManager timeEffectManager = null;
        if (veEditor != null && workModel != null) {
            timeEffectManager = new TimeEffectManager(veEditor);
            timeEffectManager.setIsFastImport(workModel.getIsFastImport());
            timeEffectManager.setVolume(workModel.getWaveVolume() / 100);
            if (workModel.getVideoReverseFilePaths() != null) {
                // Reverse media paths are handed to the editor before any time effect is set up,
                // and only when the video reverse paths are present.
                veEditor.setReverseMediaPaths(workModel.getVideoReverseFilePaths(), workModel.getAudioReverseFilePaths());
            }
            // A time effect key of 0 means none; any other key is passed on as a decimal string
            // together with its saved start.
            if (workModel.getTimeEffectKey() != 0) {
                timeEffectManager.initTimeEffect(workModel.getTimeEffectKey() + "", workModel.getTimeEffectStart());
            }
        }

        return timeEffectManager;
    }

    //初始化字幕
    public static void initCaption(WorkModel workModel, VEEditor veEditor) {
        CaptionModel captionModel = workModel.getCaptionModel();
        if (captionModel != null && !Lists.isEmpty(captionModel.stickers)) {
            for (CaptionItemModel model : captionModel.stickers) {
                // Captions whose resource directory has size 0 are skipped.
                if (EnvUtils.fileOperation().getDirSize(model.caption.getPath()) == 0) {
                    continue;
                }
                int id = -1;
                // For chat works, a caption is drawn from its single.png as an image sticker,
                // using the same placement formula as initChatSticker; every other caption is
                // added as an info sticker from its directory.
                if (WorkModelHelper.isChat(workModel)) {
                    //如果是表白聊天窗 使用图片模拟，初始化图片贴纸
                    VESize veSize = WorkModelHelper.getVESize(workModel);
                    String path = model.caption.getPath() + "/single.png";
                    float scaleX = model.initWidth / veSize.width;
                    float scaleY = model.initHeight / veSize.height;
                    float posX = (model.currentOffsetX * veSize.width - model.initWidth / 2) / veSize.width;
                    float posY = (model.currentOffsetY * veSize.height - model.initHeight / 2) / veSize.height;
                    id = veEditor.addImageSticker(path, posX, posY, scaleX, scaleY);
                } else {
                    id = veEditor.addInfoSticker(model.caption.getPath(), null);
                }
                // The id is saved even when negative, so a caption the editor refused keeps a
                // negative id, and none of the setup calls below are made for it.
                model.id = id;
                if (id >= 0) {
                    veEditor.setInfoStickerPosition(id, model.currentOffsetX, model.currentOffsetY);
                    veEditor.setInfoStickerScale(id, model.scale);
                    veEditor.setInfoStickerRotation(id, -model.rotateAngle);
                    //针对表白聊天板 需要设置alpha透明度
                    if (WorkModelHelper.isChat(workModel)) {
                        // Chat captions stay fully transparent unless automatic captions are
                        // turned on for the work.
                        veEditor.setInfoStickerAlpha(id, workModel.getIsOpenAutoCaption() ? 1f : 0f);
                    }
                    veEditor.setInfoStickerTime(id, model.startTime, model.endTime);
                    veEditor.setInfoStickerLayer(id, model.layerWeight);
                }
            }
        }
    }

    //初始化有用贴纸
    public static void initUsefulSticker(WorkModel workModel, VEEditor veEditor, VESize veSize) {
        // Uses the canvas size passed by the caller rather than one derived from the model, unlike
        // initChatSticker.
        if (workModel.getUsefulVoteModel() != null) {
            StickerItemModel model = workModel.getUsefulVoteModel().getItemModel();
            float scaleX = model.initWidth / veSize.width;
            float scaleY = model.initHeight / veSize.height;
            float posX = (model.currentOffsetX * veSize.width - model.initWidth / 2) / veSize.width;
            float posY = (model.currentOffsetY * veSize.height - model.initHeight / 2) / veSize.height;
            model.id = veEditor.addImageSticker(workModel.getUsefulVoteModel().getPath() + "/single.png",
                    posX, posY, scaleX, scaleY);
            veEditor.setInfoStickerLayer(model.id, model.layerWeight);
            veEditor.setInfoStickerTime(model.id, model.startTime, model.endTime);
        }
    }

    //按指定起点设置音乐
    public static void setMusic(WorkModel workModel, VEEditor veEditor, int musicStartTime) {
        // Same as initMusic, except that the caller's start time replaces the saved music start,
        // both as the start and in the length argument.
        if (TextUtils.isEmpty(workModel.getMusicPath())) {
            logService.onALogErrorEvent("CameraEdit", "music path null");
        } else {
            int musicTrack = veEditor.addAudioTrack(workModel.getMusicPath(), musicStartTime, workModel.getMusicDuration(),
                    0, workModel.getMusicDuration() - musicStartTime, true, 0, workModel.getMusicDuration());
            workModel.setMusicTrack(musicTrack);
            veEditor.setVolume(musicTrack, 1, workModel.getMusicVolume() * 1.0f / 100f);
        }
    }

    public static void initVoteSticker(WorkModel workModel, VEEditor veEditor, VESize veSize) {
        if (workModel.getVoteModel() != null && workModel.getVoteModel().getItemModel() != null) {
            StickerItemModel model = workModel.getVoteModel().getItemModel();
            float scaleX = model.initWidth / veSize.width;
            float scaleY = model.initHeight / veSize.height;
            float posX = (model.currentOffsetX * veSize.width - model.initWidth / 2) / veSize.width;
            float posY = (model.currentOffsetY * veSize.height - model.initHeight / 2) / veSize.height;
            String animationPath = workModel.getVoteModel().getPath() + "/single.png";
            // The sticker is added only when its single.png exists; otherwise model.id keeps
            // whatever value it had.
            if (EnvUtils.fileOperation().checkFileExists(animationPath)) {
                model.id = veEditor.addImageSticker(animationPath, posX, posY, scaleX, scaleY);
                veEditor.setInfoStickerLayer(model.id, model.layerWeight);
                veEditor.setInfoStickerTime(model.id, model.startTime, model.endTime);
            }
        }
    }

    //初始化背景 正常分辨率
    public static int initBlurEditor(WorkModel workModel, VEEditor veEditor, int videoWidth, int videoHeight) {
        // Builds the flow-memory canvas with one entry per resized image and returns
        // VEEditor.initWithCanvas's result code. Each entry gets a video-frame blur background of
        // radius 13, sized to the given video width and height.
        List<String> blurImgs = workModel.getMemoryModel().getResizeImgs();
        VECanvasFilterParam[] anim = new VECanvasFilterParam[blurImgs.size()];
        for (int i = 0; i < blurImgs.size(); i++) {
            VECanvasFilterParam line = new VECanvasFilterParam();
            line.sourceType = VECanvasFilterParam.SourceType.VIDEOFRAME.ordinal();
            line.radius = 13;
            line.width = videoWidth;
            line.height = videoHeight;
            anim[i] = line;
        }
        // 编辑页面不需要裁剪
        int[] in = new int[blurImgs.size()];
        int[] out = new int[blurImgs.size()];
        // Without saved clip params, every image gets the fixed range 0 to 2000. With them, trim
        // points are read by index, so getParams() must hold at least one entry per image or
        // get(i) throws.
        if (CollectionUtils.isEmpty(workModel.getParams())) {
            for (int i = 0; i < blurImgs.size(); i++) {
                in[i] = 0;
                out[i] = 2000;
            }
        } else {
            for (int i = 0; i < blurImgs.size() && i <= in.length - 1 && i <= out.length - 1; i++) {
                in[i] = workModel.getParams().get(i).getTrimIn();
                out[i] = workModel.getParams().get(i).getTrimOut();
            }
        }
        int result = veEditor.initWithCanvas(blurImgs.toArray(new String[0]),
                in, out, null, null, null, null, null, anim,
                VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_ORIGINAL,
                VEEditor.VIDEO_GRAVITY.CENTER_IN_PARENT,
                VEEditor.VIDEO_SCALETYPE.CENTER);
        // Audio setup depends on the same params check. With no params, the editor's own beat
        // algorithm is started; with params, a single track is added from the default memory music
        // or the user's music, chosen by getIsDefaultMusicUsed. A null path adds no track.
        if (CollectionUtils.isEmpty(workModel.getParams())) { //按照默认音乐加点
            veEditor.initBingoAlgorithm();
            logService.onALogEvent("CameraFlowMemory", "initBingo");
        } else {
            String musicPath = null;
            int musicStartTime = 0;
            int musicDuration = 0;
            if (workModel.getIsDefaultMusicUsed()) {
                FlowMemoryMusicModel musicModel = workModel.getMemoryModel().getMusicModel();
                musicPath = musicModel.getMusicPath();
                musicStartTime = musicModel.getMusicStart();
                musicDuration = musicModel.getMusicDuration();
            } else {
                musicPath = workModel.getMusicPath();
                musicStartTime = workModel.getMusicStart();
                musicDuration = workModel.getMusicDuration();
            }
            if (musicPath != null) {
                veEditor.addAudioTrack(musicPath, musicStartTime, musicDuration, true);
            }
        }
        // Runs after the tracks are set up, whichever audio branch was taken.
        veEditor.setTrackDurationType(0, 0, 0);
        logService.onALogEvent("CameraFlowMemory", "canvas width : " + workModel.getVideoWidth() + "  canvas height : " +
                workModel.getVideoHeight());
        return result;
    }

    //将素材设置到对应的节点
    public static List<ClipAlgorithmParam> setAlgorithmMusic(VEEditor veEditor, VEAlgorithmPath veAlgorithmPath,
                                                             String musicPath, int musicStartTime, int musicDuration) {
        // Never returns null: an empty list means there was no music path or that
        // setMusicAndResult returned a negative code. On success, the editor's random solve runs
        // first, and then each computed video range is copied field by field into a
        // ClipAlgorithmParam, keeping the editor's order.
        List<ClipAlgorithmParam> clipAlgorithmParams = null;
        if (TextUtils.isEmpty(musicPath)) {
            logService.onALogErrorEvent("CameraFlowMemory", "music_path null");
            clipAlgorithmParams = new ArrayList<>();
        } else {
            int result = veEditor.setMusicAndResult(musicPath, musicStartTime, musicDuration, veAlgorithmPath);
            if (result >= 0) {
                veEditor.genRandomSolve();
                clipAlgorithmParams = new ArrayList<>();
                for (int i = 0; i < veEditor.getAllVideoRangeData().size(); i++) {
                    VEClipAlgorithmParam veClipAlgorithm = veEditor.getAllVideoRangeData().get(i);
                    ClipAlgorithmParam clipAlgorithm = new ClipAlgorithmParam();
                    clipAlgorithm.setIndex(veClipAlgorithm.index);
                    clipAlgorithm.setTrimIn(veClipAlgorithm.trimIn);
                    clipAlgorithm.setTrimOut(veClipAlgorithm.trimOut);
                    clipAlgorithm.setBingoEffect(veClipAlgorithm.bingoEffect);
                    clipAlgorithm.setRange(veClipAlgorithm.range);
                    clipAlgorithm.setRotate(veClipAlgorithm.rotate);
                    clipAlgorithmParams.add(clipAlgorithm);
                }
                logService.onALogEvent("CameraFlowMemory", "update Music result: " + result);
            } else {
                logService.onALogErrorEvent("CameraFlowMemory", "algorithm parse error");
                clipAlgorithmParams = new ArrayList<>();
            }
        }
        return clipAlgorithmParams;
    }
}
