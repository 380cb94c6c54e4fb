/*
 * Holds process-wide static state for a media picker and a multi-clip video editor: photos grouped
 * by album, the photos and videos the user has selected, and a list of clip models that is
 * mirrored into parallel arrays for the VE SDK timeline. updateMultiCutVideoModels builds the clip
 * models from picked media, reads each file's info and sizes the arrays. Speed changes, copied
 * edits, deletions and single or multi mode switches then change the models, and updateArrayParams
 * copies the models into the arrays. buildVETimeLineParams and the mode switches wrap those arrays
 * in a VideoPathList. The clip list and the arrays are null until updateMultiCutVideoModels has
 * run with a non-empty list, so methods that read them must be called after it.
 */
package com.ss.android.ugc.live.shortvideo.util;

import android.text.TextUtils;

import com.bytedance.apm.util.ListUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ttve.editorInfo.EditorInfoBuilder;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.model.FolderInfo;
import com.ss.android.ugc.live.shortvideo.model.LocalImage;
import com.ss.android.ugc.live.shortvideo.model.MediaModel;
import com.ss.android.ugc.live.shortvideo.model.MultiCutVideoModel;
import com.ss.android.ugc.live.shortvideo.model.ThumbModel;
import com.ss.android.vesdk.ROTATE_DEGREE;
import com.ss.android.vesdk.VESdkConfig;
import com.ss.android.vesdk.VideoPathList;
import com.ss.android.vesdk.AudioFileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MediaSelectManager {
    /**
     * Edited clip models keyed by clip path; cleared whenever the clip list is rebuilt.
     */
    private static Map<String, MultiCutVideoModel> copys = new HashMap<>();
    /**
     * Thumbnail lists keyed by the identifier given to saveThumbs; the first list stored for a key
     * is kept.
     */
    private static Map<String, List<ThumbModel>> thumbKeep = new HashMap<>();
    /**
     * Single thumbnails keyed by the string given to saveThumbForSingle; getExistsThumbs looks
     * them up with keys from ThumbHelper.obtainKey.
     */
    private static Map<String, ThumbModel> thumbCache = new HashMap<>();
    /**
     * Photos per album id; getAllPhotos treats the key "all_piv_id" as the combined album.
     */
    private static Map<String, List<LocalImage>> photoMap = new HashMap<>();
    private static List<FolderInfo> folderList = new ArrayList<>();
    private static List<MediaModel> videoList = new ArrayList<>();
    private static List<LocalImage> photoList = new ArrayList<>();
    private static List<LocalImage> selectedPhotoList = new ArrayList<>();
    private static List<MediaModel> selectedVideoList = new ArrayList<>();
    /**
     * Holds the strings passed to deleteVideo, which changeToMultiEditMode compares against clip
     * paths.
     */
    private static List<String> deleteIndexList = new ArrayList<>();
    private static List<MultiCutVideoModel> singleEditModels;

    /**
     * Parallel arrays: slot i describes the clip at position i of multiCutVideoModels. They are
     * allocated with the clip count in updateMultiCutVideoModels and filled by updateArrayParams.
     */
    private static String[] selectedPaths;
    private static int[] selectedTrimIn;
    private static int[] selectedTrimOut;
    private static int[] selectedDuration;
    private static double[] selectedSpeed;
    private static long[] selectedSampleTime;
    private static int[] videoFileIndexes;
    private static boolean[] seletedEnables;
    private static ROTATE_DEGREE[] selectedRatations;
    private static int[] selectedCodecId;
    private static String[] selectedResolutions;

    private static List<MultiCutVideoModel> multiCutVideoModels;

    private MediaSelectManager() {
    }

    public static List<FolderInfo> getFolderList() {
        return folderList;
    }

    public static List<MultiCutVideoModel> getMultiCutVideoModels() {
        return multiCutVideoModels;
    }

    public static List<LocalImage> getPhotoList() {
        return photoList;
    }

    public static String[] getSelectedPaths() {
        return selectedPaths;
    }

    public static List<LocalImage> getSelectedPhotoList() {
        return selectedPhotoList;
    }

    public static double[] getSelectedSpeed() {
        return selectedSpeed;
    }

    public static int[] getSelectedTrimIn() {
        return selectedTrimIn;
    }

    public static int[] getSelectedTrimOut() {
        return selectedTrimOut;
    }

    public static List<MediaModel> getSelectedVideoList() {
        return selectedVideoList;
    }

    public static boolean[] getSeletedEnables() {
        return seletedEnables;
    }

    public static List<MultiCutVideoModel> getSingleEditModels() {
        return singleEditModels;
    }

    public static int[] getVideoFileIndexes() {
        return videoFileIndexes;
    }

    public static List<MediaModel> getVideoList() {
        return videoList;
    }

    public static void clearPhotoList() {
        photoList.clear();
    }

    public static int getSelectedPhotoCount() {
        return selectedPhotoList.size();
    }

    public static int getSelectedVideoCount() {
        return selectedVideoList.size();
    }

    public static void init() {
        init(true);
    }

    /**
     * Counts the true slots in seletedEnables, which updateArrayParams fills from each clip's play
     * flag; the array must exist, so updateMultiCutVideoModels has to have run first.
     */
    public static int getEnableCount() {
        int enableCount = 0;
        boolean[] enables = seletedEnables;
        int length = enables.length;

        for(int i = 0; i < length; ++i) {
            boolean isEnable = enables[i];
            if (isEnable) {
                ++enableCount;
            }
        }

        return enableCount;
    }

    /**
     * Each deleteVideo call adds one entry, so calling it twice with the same string lowers the
     * count by two; with 5 clips and 2 entries the result is 3.
     */
    public static int getLeftVideoCount() {
        return multiCutVideoModels != null && deleteIndexList != null ? multiCutVideoModels.size() - deleteIndexList.size() : 0;
    }

    /**
     * Renumbers each clip's file index to its current list position, then refreshes the arrays so
     * the timeline sees the new numbering.
     */
    public static void resetVideoFileIndex() {
        for (int i = 0; i < multiCutVideoModels.size(); i++) {
            MultiCutVideoModel model = multiCutVideoModels.get(i);
            model.setVideoFileIndex(i);
        }
        updateArrayParams();
    }

    /**
     * Refreshes the arrays from the models first so the returned list matches the current edits.
     * Its fields are assigned the static arrays themselves, so later changes to those arrays show
     * through it.
     */
    public static VideoPathList buildVETimeLineParams() {
        updateArrayParams();
        VideoPathList list = new VideoPathList(selectedPaths);
        list.vTrimIn = selectedTrimIn;
        list.vTrimOut = selectedTrimOut;
        list.enable = seletedEnables;
        list.rotate = selectedRatations;
        list.speed = selectedSpeed;
        list.videoFileIndex = videoFileIndexes;
        return list;
    }

    /**
     * 多片段编辑模式。
     */
    public static VideoPathList changeToMultiEditMode() {
        // Turns every clip back on except those whose path was passed to deleteVideo.
        for (MultiCutVideoModel model : multiCutVideoModels) {

            /**判断当前视频是否已经被单独删除。**/
            if (deleteIndexList.contains(model.getPath())) {
                model.setEnablePlay(false);
            } else {
                model.setEnablePlay(true);
            }
        }
        return buildVETimeLineParams();
    }

    /**
     * The list is new, but it holds the same model objects, so setters called on its items change
     * the managed clips too.
     */
    public static List<MultiCutVideoModel> copyToNewList() {
        List<MultiCutVideoModel> origins = new ArrayList<>();
        if (!CollectionUtils.isEmpty(multiCutVideoModels)) {
            for (MultiCutVideoModel model : multiCutVideoModels) {
                origins.add(model);
            }
        }
        return origins;
    }

    public static List<LocalImage> getAllPhotos() {
        // When the "all_piv_id" entry exists, it is extended in place and returned, so the stored
        // list grows as well.
        List<LocalImage> temp = photoMap.get("all_piv_id");
        if (temp == null) {
            temp = new ArrayList<>();
        }
        // The set is built once, before the loop, so it only screens out images already in the
        // combined list; an image found in two other albums but not in that list is added once for
        // each.
        HashSet<LocalImage> hashSet = new HashSet<>(temp);
        Set<Map.Entry<String, List<LocalImage>>> entries = photoMap.entrySet();
        for (Map.Entry<String, List<LocalImage>> entry : entries) {
            if (!"all_piv_id".equals(entry.getKey())) {
                for (LocalImage image : entry.getValue()) {
                    if (!hashSet.contains(image)) {
                        temp.add(image);
                    }
                }
            }
        }
        return temp;
    }

    /**
     * 更新使用数组参数列表。
     */
    public static void updateArrayParams() {
        MultiCutVideoModel model;
        // The loop runs over the clip list and writes slot i, so each array must hold at least as
        // many slots as there are clips.
        for (int i = 0; i < multiCutVideoModels.size(); i++) {
            model = multiCutVideoModels.get(i);
            selectedPaths[i] = model.getPath();
            selectedTrimIn[i] = model.getTrimIn();
            selectedTrimOut[i] = model.getTrimOut();
            // Stores the trimmed length; a clip trimmed from 1000 to 4000 stores 3000.
            selectedDuration[i] = model.getTrimOut() - model.getTrimIn();
            selectedSpeed[i] = model.getSpeed();
            selectedSampleTime[i] = model.getSampleTime();
            videoFileIndexes[i] = model.getVideoFileIndex();
            seletedEnables[i] = model.isEnablePlay();
            selectedRatations[i] = model.getRotateDegree();
            selectedCodecId[i] = model.getCodecId();
            // Resolution is written as width, star, height, for example "720*1280".
            selectedResolutions[i] = model.getWidth() + "*" + model.getHeight();
        }

        // Publishes the same per-clip data to the editor info as comma-joined strings.
        EditorInfoBuilder.addInfo("te_import_path", stringArrToStr(selectedPaths));
        EditorInfoBuilder.addInfo("te_import_file_duration", intArrToStr(selectedDuration));
        EditorInfoBuilder.addInfo("te_import_resolution", stringArrToStr(selectedResolutions));
        EditorInfoBuilder.addInfo("te_import_file_encode_type", intArrToStr(selectedCodecId));
    }

    public static void setSelectedPhotoList(List<LocalImage> selectedPhotoList) {
        MediaSelectManager.selectedPhotoList = selectedPhotoList;
    }

    public static boolean addFolderList(List<FolderInfo> list) {
        return folderList.addAll(list);
    }

    public static void addPhoto(LocalImage photo) {
        photoList.add(photo);
    }

    public static void addPhotoItem(LocalImage model) {
        selectedPhotoList.add(model);
    }

    public static void addPhotoList(List<LocalImage> list) {
        photoList.addAll(list);
    }

    public static boolean addSelectedPhotoList(List<LocalImage> list) {
        return selectedPhotoList.addAll(list);
    }

    public static boolean addSelectedVideoList(List<MediaModel> list) {
        return selectedVideoList.addAll(list);
    }

    public static void addVideoItem(MediaModel model) {
        selectedVideoList.add(model);
    }

    public static boolean addVideoList(List<MediaModel> list) {
        return videoList.addAll(list);
    }

    public static boolean containsPhotoItem(LocalImage model) {
        return selectedPhotoList.contains(model);
    }

    public static boolean containsVideoItem(MediaModel model) {
        return selectedVideoList.contains(model);
    }

    /**
     * Looks only in the flat photoList, not in the per-album map.
     */
    public static int getIndexInAll(LocalImage image) {
        return photoList.indexOf(image);
    }

    public static void clearPhotoList(String albumId) {
        List<LocalImage> photos = photoMap.get(albumId);
        if (photos != null) {
            photos.clear();
        }

    }

    public static VideoPathList deleteVideo(String fileName) {
        // changeToMultiEditMode matches this value against each clip's path, so the caller must
        // pass the same string the clip model holds as its path.
        deleteIndexList.add(fileName);
        return changeToMultiEditMode();
    }

    /**
     * Gives the 1-based position in the selection, or 0 when the photo is not selected, since
     * indexOf returns -1.
     */
    public static int getCheckNumOfPhoto(LocalImage model) {
        return 1 + selectedPhotoList.indexOf(model);
    }

    public static int getCheckNumOfVideo(MediaModel model) {
        return 1 + selectedVideoList.indexOf(model);
    }

    public static List<LocalImage> getPhotoList(String albumId) {
        return photoMap.get(albumId);
    }

    public static void removeCopyedModel(String request) {
        if (copys.containsKey(request)) {
            copys.remove(request);
        }
    }

    public static void removePhotoItem(LocalImage model) {
        if (selectedPhotoList.contains(model)) {
            selectedPhotoList.remove(model);
        }
    }

    public static void removeVideoItem(MediaModel model) {
        if (selectedVideoList.contains(model)) {
            selectedVideoList.remove(model);
        }
    }

    /**
     * Replaces any earlier list with a new list that holds just this model.
     */
    public static void setSingleEditModels(MultiCutVideoModel model) {
        singleEditModels = new ArrayList<>();
        singleEditModels.add(model);
    }

    public static MultiCutVideoModel getCopyedModel(String request) {
        return copys.containsKey(request) ? copys.get(request) : null;

    }

    public static ThumbModel getThumbCache(String path) {
        return thumbCache.containsKey(path) ? thumbCache.get(path) : null;
    }

    public static List<ThumbModel> getThumbs(String sameIdentify) {
        return thumbKeep.containsKey(sameIdentify) ? thumbKeep.get(sameIdentify) : null;
    }

    /**
     * 从多片段编辑模式进入单片段编辑模式。
     */
    public static VideoPathList changeToSingleEditMode(MultiCutVideoModel model) {
        // Enables only the clip whose path matches and disables the rest.
        for (MultiCutVideoModel multiCutVideoModel : multiCutVideoModels) {
            if (TextUtils.equals(multiCutVideoModel.getPath(), model.getPath())) {
                multiCutVideoModel.setEnablePlay(true);
            } else {
                multiCutVideoModel.setEnablePlay(false);
            }
        }
        // The returned list is discarded; the call refreshes the arrays from the models before the
        // chosen clip's slot is overridden.
        buildVETimeLineParams();
        return resetRotationAndInout(model);
    }

    /**
     * Any value other than 0, 90, 180 or 270 falls back to ROTATE_NONE; 45 gives ROTATE_NONE.
     */
    public static ROTATE_DEGREE getRotateDegree(int degree) {
        ROTATE_DEGREE rotateDegree = ROTATE_DEGREE.ROTATE_NONE;
        switch (degree) {
            case 0:
                rotateDegree = ROTATE_DEGREE.ROTATE_NONE;
                break;
            case 90:
                rotateDegree = ROTATE_DEGREE.ROTATE_90;
                break;
            case 180:
                rotateDegree = ROTATE_DEGREE.ROTATE_180;
                break;
            case 270:
                rotateDegree = ROTATE_DEGREE.ROTATE_270;
                break;
        }
        return rotateDegree;
    }

    /**
     * Maps a position in the flat photo list to that photo's index in the selection. It returns -1
     * when the position is out of range or the photo is not selected; position 3 holding the
     * second selected photo gives 1.
     */
    public static int getSelectedPosition(int position) {
        int ret = -1;
        if (position >= 0 && position <= (photoList.size() - 1)) {
            LocalImage image = photoList.get(position);
            if (containsPhotoItem(image)) {
                ret = selectedPhotoList.indexOf(image);
            }
        }
        return ret;
    }

    /**
     * Sums the untrimmed lengths of the enabled single-edit clips, taken from the normal trim
     * values. A span of 3000 at speed 2 adds 1500, or 3000 when removeSpeed is true. The compound
     * assignment truncates each float share to a long.
     */
    public static long getSingleDuration(boolean removeSpeed) {
        long duration = 0;
        for (MultiCutVideoModel model : singleEditModels) {
            if (model.isEnablePlay()) {
                int firstDuration = model.getNormalTrimOut() - model.getNormalTrimIn();
                if (removeSpeed) {
                    duration += firstDuration;
                } else {
                    duration += firstDuration * 1.f / model.getSpeed();
                }
            }
        }
        return duration;
    }

    /**
     * Same sum as getSingleDuration but over the multi-clip list and its current trim points; two
     * enabled clips of 2000 at speed 1 and 4000 at speed 2 give 4000.
     */
    public static long getTotalDuration(boolean removeSpeed) {
        long duration = 0;
        for (MultiCutVideoModel model : multiCutVideoModels) {
            if (model.isEnablePlay()) {
                int firstDuration = model.getTrimOut() - model.getTrimIn();
                if (removeSpeed) {
                    duration += firstDuration;
                } else {
                    duration += firstDuration * 1.f / model.getSpeed();
                }
            }
        }
        return duration;
    }


    /**
     * Joins values with commas and no trailing separator; {100, 200} gives "100,200", while null
     * or empty input gives "".
     */
    public static String intArrToStr(int[] arr) {
        String path = "";
        if (arr != null && arr.length != 0) {
            StringBuilder buffer = new StringBuilder();
            for (int i = 0; i < arr.length; i++) {
                buffer.append(arr[i]);
                if (i + 1 != arr.length) {
                    buffer.append(",");
                }
            }
            path = buffer.toString();
        }
        return path;
    }

    /**
     * Same joining as intArrToStr; a null element is written as "null".
     */
    public static String stringArrToStr(String[] arr) {
        String path = "";
        if (arr != null && arr.length != 0) {
            StringBuilder buffer = new StringBuilder();
            for (int i = 0; i < arr.length; i++) {
                buffer.append(arr[i]);
                if (i + 1 != arr.length) {
                    buffer.append(",");
                }
            }
            path = buffer.toString();
        }
        return path;
    }

    public static void changeWholeSpeed(float changed) {
        for (MultiCutVideoModel multiCutVideoModel : multiCutVideoModels) {
            multiCutVideoModel.setSpeed(changed);
            // The sample step scales with the speed factor, so at 2 the step doubles and about
            // half as many thumbnail points fit in the clip.
            long sampleTime = (long) (ThumbHelper.sSAMPLETIME * changed);
            multiCutVideoModel.setSampleTime(sampleTime);

            int duration = multiCutVideoModel.getTrimOut() - multiCutVideoModel.getTrimIn();
            int count = getThumbCount(sampleTime, duration);
            int[] sampleTimes = new int[count];

            for (int i = 0; i < count; i++) {
                // Points start at the clip's trim-in and are clamped to the trimmed length held in
                // duration.
                int point = (int) ((multiCutVideoModel.getTrimIn() + i * sampleTime));
                if (point > duration) {
                    point = duration;
                }
                sampleTimes[i] = point;
            }
            multiCutVideoModel.setPtsMs(sampleTimes);
        }
        // Pushes the new speeds and sample times into the arrays.
        updateArrayParams();
    }

    public static List<ThumbModel> getExistsThumbs(MultiCutVideoModel model) {
        List<ThumbModel> models = new ArrayList<>();
        for (int ptsMs : model.getPtsMs()) {
            // Only points already in the thumbnail cache are kept, so the result can be shorter
            // than the point list or empty.
            if (getThumbCache(ThumbHelper.obtainKey(model.getPath(), model.getSpeed(), ptsMs)) != null) {
                models.add(getThumbCache(ThumbHelper.obtainKey(model.getPath(), model.getSpeed(), ptsMs)));
            }
        }
        if (!ListUtils.isEmpty(models)) {
            // Sets the first thumbnail's width to the current thumbnail width from ThumbHelper
            // when the two differ.
            if (models.get(0).getWidth() != ThumbHelper.thumbSizeInfo()[0]) {
                models.get(0).setWidth(ThumbHelper.thumbSizeInfo()[0]);
            }
        }
        return models;
    }

    /**
     * With clearAll false, album photos, folders and the scanned video list are kept. The flat
     * photo list, both selections, the clip list and the deletion list are always emptied. The
     * copy map, the thumbnail caches, the single-edit list and the parallel arrays are left as
     * they are.
     */
    public static void init(boolean clearAll) {
        if (clearAll) {
            if (photoMap != null) {
                photoMap.clear();
            }

            if (folderList != null) {
                folderList.clear();
            }

            if (videoList != null) {
                videoList.clear();
            }

        }
        if (photoList != null) {
            photoList.clear();
        }
        if (selectedPhotoList != null) {
            selectedPhotoList.clear();
        }
        if (selectedVideoList != null) {
            selectedVideoList.clear();
        }

        if (multiCutVideoModels != null) {
            multiCutVideoModels.clear();
        }
        if (!CollectionUtils.isEmpty(deleteIndexList)) {
            deleteIndexList.clear();
        }
    }

    public static VideoPathList resetRotationAndInout(MultiCutVideoModel model) {
        // Resets every slot whose path matches: no rotation, and trim points back to the model's
        // normal trim range. The models themselves are not changed.
        for (int i = 0; i < selectedPaths.length; i++) {
            if (TextUtils.equals(model.getPath(), selectedPaths[i])) {
                selectedRatations[i] = ROTATE_DEGREE.ROTATE_NONE;
                selectedTrimIn[i] = model.getNormalTrimIn();
                selectedTrimOut[i] = model.getNormalTrimOut();
            }
        }
        VideoPathList list = new VideoPathList(selectedPaths);
        list.vTrimIn = selectedTrimIn;
        list.vTrimOut = selectedTrimOut;
        list.enable = seletedEnables;
        list.rotate = selectedRatations;
        list.speed = selectedSpeed;
        list.videoFileIndex = videoFileIndexes;
        return list;
    }

    /**
     * 缓存src
     */
    public static void addCopyModel(MultiCutVideoModel src) {
        // Stores the edited clip by path, then copies its fields onto the first clip in the list
        // with that path. The arrays are not refreshed here, so they lag until the next
        // updateArrayParams call.
        copys.put(src.getPath(), src);
        for (MultiCutVideoModel model : multiCutVideoModels) {
            if (TextUtils.equals(model.getPath(), src.getPath())) {
                model.setTrimIn(src.getTrimIn());
                model.setTrimOut(src.getTrimOut());
                model.setNormalTrimOut(src.getNormalTrimOut());
                model.setNormalTrimIn(src.getNormalTrimIn());
                model.setSpeed(src.getSpeed());
                model.setSampleTime(src.getSampleTime());
                model.setPtsMs(src.getPtsMs());
                model.setOriginPtsMs(src.getOriginPtsMs());
                model.setRotateDegree(src.getRotateDegree());
                model.setVideoFileIndex(src.getVideoFileIndex());
                model.setEnablePlay(src.isEnablePlay());
                model.setScrollX(src.getScrollX());
                model.setDragLeftX(src.getDragLeftX());
                model.setDragRightX(src.getDragRightX());
                model.setPath(src.getPath());
                model.setId(src.getId());
                model.setCodecId(src.getCodecId());
                model.setWidth(src.getWidth());
                model.setHeight(src.getHeight());
                break;
            }
        }
    }

    public static void updateMultiCutVideoModels(List<MediaModel> medias) {
        // A null or empty list leaves the current clips, copies and arrays untouched.
        if (!CollectionUtils.isEmpty(medias)) {

            if (multiCutVideoModels != null && multiCutVideoModels.size() > 0) {
                // Clearing the old list also empties any reference handed out earlier by
                // getMultiCutVideoModels, before a new list takes its place.
                multiCutVideoModels.clear();
            }

            if (!CollectionUtils.isEmpty(deleteIndexList)) {
                deleteIndexList.clear();
            }

            multiCutVideoModels = new ArrayList<>();
            copys.clear();

            ToolsSourceProvider.initDownloadModel();
            VESdkConfig.init(EnvUtils.context(), ShortVideoConfig.sDir);
            // The info array is reused for every file and overwritten by each getVideoFileInfo
            // call. The code reads slot 0 as width, 1 as height, 2 as rotation, 3 as duration and
            // 8 as codec id.
            int[] infos = new int[10];
            for (int i = 0; i < medias.size(); i++) {
                MediaModel mediaModel = medias.get(i);
                AudioFileUtils.getVideoFileInfo(mediaModel.getFilePath(), infos);
                int width;
                int height;
                int rotate = infos[2];
                // For 90 or 270 degree rotation, width and height are swapped so they describe the
                // picture as shown; 1920 by 1080 with rotation 90 becomes width 1080, height 1920.
                if (rotate == 90 || rotate == 270) {
                    width = infos[1];
                    height = infos[0];
                } else {
                    width = infos[0];
                    height = infos[1];
                }
                int codecId = infos[8];
                MultiCutVideoModel model = new MultiCutVideoModel();
                int duration = infos[3];
                long sampeTime = ThumbHelper.calculateSampleTime(duration);
                model.setPath(mediaModel.getFilePath());
                model.setSampleTime(sampeTime);
                model.setSpeed(1);
                model.setTrimIn(0);
                model.setTrimOut(duration);
                model.setNormalTrimIn(0);
                model.setNormalTrimOut(duration);
                model.setWidth(width);
                model.setHeight(height);
                model.setEnablePlay(true);
                model.setVideoFileIndex(i);
                model.setRotateDegree(ROTATE_DEGREE.ROTATE_NONE);
                model.setCodecId(codecId);

                // Points are spaced one sample step apart from zero and clamped to the duration;
                // duration 10000 with a step of 3000 gives 0, 3000, 6000 and 9000.
                int count = getThumbCount(sampeTime, duration);
                int[] sampleTimes = new int[count];

                for (int j = 0; j < count; j++) {
                    int point = (int) (j * sampeTime);
                    if (point > duration) {
                        point = duration;
                    }
                    sampleTimes[j] = point;
                }
                model.setPtsMs(sampleTimes);
                // Both point fields get the same array instance.
                model.setOriginPtsMs(sampleTimes);
                multiCutVideoModels.add(model);
            }
            // The arrays are sized to the clip count here and then filled, which is the state
            // updateArrayParams and the timeline builders rely on.
            int itemCount = multiCutVideoModels.size();
            selectedPaths = new String[itemCount];
            selectedTrimIn = new int[itemCount];
            selectedTrimOut = new int[itemCount];
            selectedDuration = new int[itemCount];
            selectedSpeed = new double[itemCount];
            selectedSampleTime = new long[itemCount];
            videoFileIndexes = new int[itemCount];
            seletedEnables = new boolean[itemCount];
            selectedRatations = new ROTATE_DEGREE[itemCount];
            selectedCodecId = new int[itemCount];
            selectedResolutions = new String[itemCount];
            updateArrayParams();
        }
    }

    public static void saveThumbForSingle(String sourcePath, ThumbModel thumbModel) {
        thumbCache.put(sourcePath, thumbModel);
    }

    public static void saveThumbs(List<ThumbModel> thumbModels, String sameIdentify) {
        // Only the first list stored for an identifier is kept; later lists for the same key are
        // ignored.
        if (!thumbKeep.containsKey(sameIdentify)) {
            thumbKeep.put(sameIdentify, thumbModels);
        }
    }

    public static void addPhotoList(String bucketId, List<LocalImage> photoList) {
        // A null list is stored as an empty one. For a new album the caller's own list becomes the
        // stored list; for a known album its items are appended.
        if (photoList == null) {
            photoList = new ArrayList<>();
        }
        List<LocalImage> oldPhotoList = photoMap.get(bucketId);
        if (oldPhotoList == null) {
            photoMap.put(bucketId, photoList);
        } else {
            oldPhotoList.addAll(photoList);
        }
    }

    public static void addSinglePhoto(String bucketId, LocalImage image) {
        List<LocalImage> photoList = photoMap.get(bucketId);
        if (photoList == null) {
            photoList = new ArrayList<>();
            photoList.add(image);
            photoMap.put(bucketId, photoList);
        } else {
            photoList.add(image);
        }
    }

    /**
     * An unknown album gets an empty entry added to the map, and the result is then -1.
     */
    public static int getIndexInAll(String bucketId, LocalImage image) {
        List<LocalImage> photoList = photoMap.get(bucketId);
        if (photoList == null) {
            photoList = new ArrayList<>();
            photoMap.put(bucketId, photoList);
        }
        return photoList.indexOf(image);
    }

    /**
     * Ceiling division of duration by step: 9000 and 3000 give 3, 10000 and 3000 give 4, and
     * duration 0 gives 0. The step must not be zero, because the long remainder would then throw
     * ArithmeticException.
     */
    public static int getThumbCount(long sampeTime, int duration) {
        int count;
        if (duration % sampeTime == 0) {
            count = (int) (duration / sampeTime);
        } else {
            count = (int) (duration / sampeTime + 1);
        }
        return count;
    }

    /**
     * Works like the one-argument version but reads the given album's list, and adds an empty
     * entry for an unknown album.
     */
    public static int getSelectedPosition(String bucketId, int position) {
        List<LocalImage> photoList = photoMap.get(bucketId);
        if (photoList == null) {
            photoList = new ArrayList<>();
            photoMap.put(bucketId, photoList);
        }
        int ret = -1;
        if (position >= 0 && position <= (photoList.size() - 1)) {
            LocalImage image = photoList.get(position);
            if (containsPhotoItem(image)) {
                ret = selectedPhotoList.indexOf(image);
            }
        }
        return ret;
    }

    /**
     * Copies the saved state from copy onto model. Unlike addCopyModel it does not touch the copy
     * map or copy the id.
     */
    public static void restoreCopyModel(MultiCutVideoModel copy, MultiCutVideoModel model) {
        model.setOriginPtsMs(copy.getOriginPtsMs());
        model.setScrollX(copy.getScrollX());
        model.setEnablePlay(copy.isEnablePlay());
        model.setDragRightX(copy.getDragRightX());
        model.setDragLeftX(copy.getDragLeftX());
        model.setSpeed(copy.getSpeed());
        model.setTrimIn(copy.getTrimIn());
        model.setTrimOut(copy.getTrimOut());
        model.setNormalTrimIn(copy.getNormalTrimIn());
        model.setNormalTrimOut(copy.getNormalTrimOut());
        model.setSampleTime(copy.getSampleTime());
        model.setPath(copy.getPath());
        model.setVideoFileIndex(copy.getVideoFileIndex());
        model.setRotateDegree(copy.getRotateDegree());
        model.setPtsMs(copy.getPtsMs());
        model.setCodecId(copy.getCodecId());
        model.setWidth(copy.getWidth());
        model.setHeight(copy.getHeight());
    }

    /**
     * Changes only the array slots whose path matches, not the models, so the next
     * updateArrayParams call writes the models' values back over these.
     */
    public static VideoPathList changeSingleSpeedAndInOutParams(float speed, int newIn, int newOut, String path) {
        for (int i = 0; i < selectedPaths.length; i++) {
            if (TextUtils.equals(path, selectedPaths[i])) {
                selectedTrimIn[i] = newIn;
                selectedTrimOut[i] = newOut;
                selectedSpeed[i] = speed;
            }
        }
        VideoPathList retList = new VideoPathList(selectedPaths);
        retList.vTrimIn = selectedTrimIn;
        retList.vTrimOut = selectedTrimOut;
        retList.enable = seletedEnables;
        retList.rotate = selectedRatations;
        retList.speed = selectedSpeed;
        retList.videoFileIndex = videoFileIndexes;
        return retList;
    }

}
