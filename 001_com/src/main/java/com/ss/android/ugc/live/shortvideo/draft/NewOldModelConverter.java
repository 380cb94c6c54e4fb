/*
 * Converts a SynthModel into the WorkModel form, copies music fields from a WorkModel into a
 * MusicModel, and turns publish codes into source labels. synthModelToworkModel copies SynthModel
 * fields one by one. It fills defaults for empty paths and the work root, and stores several
 * choices as integer codes; getMusicChooseFrom supplies one of them. isFromKaraoke and
 * getEnterFrom later test the publish code that synthModelToworkModel writes, so the codes written
 * there and the codes tested there must stay in step. All methods are static and keep no state.
 */
package com.ss.android.ugc.live.shortvideo.draft;

import android.text.TextUtils;

import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.effect.FilterEffectUtil;
import com.ss.android.ugc.live.shortvideo.model.MusicModel;
import com.ss.android.ugc.live.shortvideo.model.SynthModel;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;

public class NewOldModelConverter {

    /**
     * The private constructor stops instances being made, since the class only holds static
     * helpers.
     */
    private NewOldModelConverter() {
    }

    /**
     * A music choice made on the edit page wins and gives 1002; otherwise any non-empty music path
     * gives 1001, else 0. For example, an edit-page choice with an empty path still gives 1002.
     */
    public static int getMusicChooseFrom(SynthModel synthModel) {
        if (synthModel.isEditPageChooseMusic())
            return 1002;
        else if (!TextUtils.isEmpty(synthModel.getMusicPath()))
            return 1001;
        else
            return 0;
    }

    public static boolean isFromKaraoke(WorkModel workModel) {
        // True only for publish codes 4101, 4100 and 4098, the same set getEnterFrom labels
        // "karaoke"; of these, synthModelToworkModel itself only ever writes 4101.
        return workModel.getPublishFrom() == 4101 || workModel.getPublishFrom() == 4100 || workModel.getPublishFrom() == 4098;
    }

    /**
     * Only id, name, singer, duration and path are copied into the new MusicModel; its other
     * fields keep their defaults.
     */
    public static MusicModel workModelToMusicModel(WorkModel workModel) {
        MusicModel musicModel = new MusicModel();
        musicModel.setId_str(workModel.getMusicId());
        musicModel.setName(workModel.getMusicName());
        musicModel.setSinger(workModel.getMusicSinger());
        musicModel.setDuration(workModel.getMusicDuration());
        musicModel.setPath(workModel.getMusicPath());
        return musicModel;
    }

    public static WorkModel synthModelToworkModel(SynthModel synthModel) {
        WorkModel workModel = new WorkModel();
        // A null or empty input file gives an empty path array rather than an array holding an
        // empty string, so the array length shows whether a video path exists.
        if (!TextUtils.isEmpty(synthModel.getInputFile()))
            workModel.setVideoFilePaths(new String[]{synthModel.getInputFile()});
        else
            workModel.setVideoFilePaths(new String[]{});

        // A non-empty overall filter file sets filter source 2 and copies the filter id; otherwise
        // a record-page filter choice sets 1; with neither, the filter source and filter id are
        // left unset.
        if (!TextUtils.isEmpty(synthModel.getOveralFilterFile())) {
            workModel.setChooseFilterFrom(2);
            workModel.setFilterId(synthModel.getFilterId());
        } else if (synthModel.isRecordPageChooseFilter())
            workModel.setChooseFilterFrom(1);
        // Drafts not flagged as new publish have their effect string passed through
        // FilterEffectUtil.convertOldEffect; new ones are copied unchanged.
        if (!synthModel.isNewPublish()) {
            workModel.setFilterEffectArr(FilterEffectUtil.convertOldEffect(synthModel.getEffectStr()));
        } else {
            workModel.setFilterEffectArr(synthModel.getEffectStr());
        }
        workModel.setTimeEffectKey(synthModel.getEffect());
        // The cast to int truncates the effect input toward zero.
        workModel.setTimeEffectStart((int) synthModel.getEffectInput());
        workModel.setVideoReverseFilePaths(synthModel.getVideoReverseFilePaths());
        // An empty work root falls back to the shared ShortVideoConfig.sDir.
        if (TextUtils.isEmpty(synthModel.getWorkRoot())) {
            workModel.setWorkRoot(ShortVideoConfig.sDir);
        } else {
            workModel.setWorkRoot(synthModel.getWorkRoot());
        }
        workModel.setOutPutVideoFilePath(synthModel.getOutputFile());
        workModel.setVideoLength(synthModel.getVideoLength());
        workModel.setVideoWidth(synthModel.getWidth());
        workModel.setVideoHeight(synthModel.getHeifght());
        // Audio paths follow the same rule as video paths: an empty or null file gives an empty
        // array.
        if (!TextUtils.isEmpty(synthModel.getInputAudioFile())) {
            workModel.setAudioFilePaths(new String[]{synthModel.getInputAudioFile()});
        } else {
            workModel.setAudioFilePaths(new String[]{});
        }
        workModel.setMusicDuration((int) synthModel.getMusicDuration());
        workModel.setMusicStart(synthModel.getMusicStart());
        workModel.setMusicPath(synthModel.getMusicPath());
        workModel.setMusicName(synthModel.getMusicText());
        workModel.setMusicSinger(synthModel.getMusicSinger());
        workModel.setTransitions(synthModel.getTransitions());
        workModel.setVideoRatio(synthModel.getVideoRatio());
        // The publish code is chosen in priority order. The karaoke flag gives 4101, even when
        // original is 1. Otherwise, an original value other than 1 gives 4096 for photo film, 4097
        // for share, and 273 in all other cases. An original of 1 gives 546. Example: a shared
        // photo film with original 0 gets 4096, because photo film is checked first.
        if (synthModel.isFromKaraok())
            workModel.setPublishFrom(4101);
        else if (synthModel.getOriginal() != 1) {
            if (synthModel.isPhotoFilm())
                workModel.setPublishFrom(4096);
            else if (synthModel.isFromShare())
                workModel.setPublishFrom(4097);
            else
                workModel.setPublishFrom(273);
        } else {
            workModel.setPublishFrom(546);
        }
        workModel.setActivityId(synthModel.getActivityId());
        workModel.setActionId(synthModel.getActionId());
        workModel.setVideoLength(synthModel.getVideoLength());
        workModel.setVideoDescription(synthModel.getVideoDescription());
        workModel.setEnterFrom(synthModel.getEnterFrom());
        workModel.setSourceFrom(synthModel.getSource());
        workModel.setChooseDuration(synthModel.getChooseDuration());
        workModel.setChooseStartTime(synthModel.getChooseStartTime());
        // Taken from getMusicChooseFrom, so the edit-page choice still outranks a plain music
        // path.
        workModel.setChooseMusicFrom(NewOldModelConverter.getMusicChooseFrom(synthModel));
        workModel.setKarapkMixAudioModel(synthModel.getKarapkMixAudioModel());
        workModel.setKSongInfo(synthModel.getKSongInfo());
        workModel.setNewDraft(synthModel.isNewPublish());
        workModel.setMusicUnionSource(synthModel.getUnionSource());
        workModel.setTimeSpeedModels(synthModel.getTimeSpeedModels());
        workModel.setMusicVolume(synthModel.getMusicVolume());
        workModel.setWaveVolume(synthModel.getVideoVolume());
        workModel.setMusicTrack(synthModel.getMusicTrack());
        workModel.setDuetId(synthModel.getDuetId());
        workModel.setDraftId(synthModel.getDraftId());
        // True is stored as 1 and false as 0, here and for the compile mode below.
        workModel.setRecordEncodeMode(synthModel.isVideoHardWare() ? 1 :
                0);
        workModel.setCompileEncodeMode(synthModel.isComposeHardWare() ? 1 :
                0);
        workModel.setShootType(synthModel.getShootType());
        workModel.setIsRotated(synthModel.getIsRotated());
        workModel.setSegmentsDraftRoot(synthModel.getSegmentsDraftRoot());
        workModel.setNewDraft(synthModel.isNewPublish());
        workModel.setMusicId(synthModel.getMusicId());
        workModel.setMusicVolume(synthModel.getMusicVolume());
        // Local music is stored as 3001 and all other music as 3002.
        workModel.setMusicType(synthModel.isLocalMusic() ? 3001 :
                3002);
        workModel.setHashTag(synthModel.getVideoHashTag());
        workModel.setAtFriendsList(synthModel.getAtFriendsList());
        workModel.setFinalCoverPath(synthModel.getDrawPath());

        return workModel;
    }

    /**
     * Turns a WorkModel's publish code into a source label; a true draft flag overrides the code
     * and always gives "video_draft".
     */
    public static String getEnterFrom(WorkModel model, boolean draft) {
        String publishFrom = String.valueOf(model.getPublishFrom());
        String enterFrom = "video";
        if (draft) {
            enterFrom = "video_draft";
        } else {
            // Codes not listed keep the starting value "video"; 819 sets "video_draft" and then
            // runs into default, which only breaks. Example: 4103 gives "album", an unlisted 5000
            // gives "video".
            switch (Integer.valueOf(publishFrom)) {
            case 546:
                enterFrom = "video";
                break;
            case 273:
                enterFrom = "gallery";
                break;
            case 4096:
                enterFrom = "photo_movie";
                break;
            case 4097:
                enterFrom = "sdk_share";
                break;
            case 4098:
            case 4100:
            case 4101:
                enterFrom = "karaoke";
                break;
            case 4102:
            case 4103:
            case 4104:
                enterFrom = "album";
                break;
            case 4105:
                enterFrom = "review_page";
                break;
            case 819:
                enterFrom = "video_draft";
            default:

                break;
            }
        }
        return enterFrom;
    }
}
