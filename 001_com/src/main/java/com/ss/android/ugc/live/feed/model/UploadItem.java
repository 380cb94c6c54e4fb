/*
 * Holds the state of one video upload-and-publish job: the local file, the upload endpoints and
 * chunk position, retry counters, timings, status flags and a free-form JSON extra object. Most
 * members are plain getters and setters. The few with logic do four things: they read the file at
 * filePath for its size and hash, rotate through the list of upload URLs, consult global state
 * from e.inst() when reporting the original flag, and parse or query the extra JSON object. Every
 * method that has logic first asks PatchProxy whether changeQuickRedirect supplies a replacement,
 * and if so returns that replacement's result instead of running its own body. Nothing here is
 * synchronized, so threads that share an instance see its fields without coordination.
 */
package com.ss.android.ugc.live.feed.model;

import com.bytedance.common.utility.b_2;
import com.bytedance.common.utility.collection.f;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.core.model.feed.Media;
import com.ss.android.ugc.live.video.e;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadItem {
    /**
     * Static, so a single redirect is shared by every UploadItem; each PatchProxy guard below
     * passes it in.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used here only as the starting value of publishStartTime.
     */
    private static final long UNSET = -1;
    private long acitivityId;
    private long startOffset;
    private String filePath;
    private long uploadStartTime;
    /**
     * Starts at -1 rather than 0, so an item whose publish time was never recorded can be told
     * apart from one recorded at time zero.
     */
    private long publishStartTime = UNSET;
    private boolean isChunk;
    private int chunkSize;
    private String chunkMd5;
    private long totalDuration;
    private long uploadDuration;
    private int chunkRetryCount;

    private String text;
    private String description;
    private String materialId;
    private UploadOrderModel.UploadUrl uploadUrl;
    private int width;
    private int height;
    private float poster;
    private String md5;
    private Media media;
    private long userId;
    private String thumb;
    private String sdkVideoId;
    private boolean isTransToVideo;
    private boolean isCutFullScreen;
    private String appKey;
    private boolean isFromDraft;
    private String finalHost;

    public boolean isVideoHardWare() {
        return isVideoHardWare;
    }

    public void setVideoHardWare(boolean videoHardWare) {
        isVideoHardWare = videoHardWare;
    }

    private boolean isVideoHardWare;

    public boolean isComposeHardWare() {
        return isComposeHardWare;
    }

    public void setComposeHardWare(boolean composeHardWare) {
        isComposeHardWare = composeHardWare;
    }

    private boolean isComposeHardWare;

    public int getmPublishFrom() {
        return mPublishFrom;
    }

    public void setmPublishFrom(int mPublishFrom) {
        this.mPublishFrom = mPublishFrom;
    }

    /**
     * Separate from the publish source that getOriginal reads from e.inst(); getOriginal never
     * looks at this field.
     */
    private int mPublishFrom;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    private int recordDuration;

    private UploadStatus mUploadStatus;
    private int progress;
    private long eachStepRetryCount;
    /**
     * Package-private, so code in this package can reach it directly as well as through getHandler
     * and setHandler.
     */
    f handler;
    private String effectIds;//道具ids
    /**
     * A plain flag; nothing in this class acts on it, and any cancellation has to be checked by
     * whoever runs the upload.
     */
    private boolean cancel = false;
    private long retryInterval;

    public boolean isCutFullScreen() {
        return isCutFullScreen;
    }

    public void setCutFullScreen(boolean cutFullScreen) {
        this.isCutFullScreen = cutFullScreen;
    }

    public boolean isFromDraft() {
        return isFromDraft;
    }

    public void setFromDraft(boolean fromDraft) {
        isFromDraft = fromDraft;
    }

    /**
     * The array is returned and stored by reference with no copy, so a caller that changes its
     * elements changes this item's state.
     */
    public int[] getmEffectArrl() {
        return mEffectArrl;
    }

    public void setmEffectArrl(int[] mEffectArrl) {
        this.mEffectArrl = mEffectArrl;
    }

    private int[] mEffectArrl;

    public long getAcitivityId() {
        return acitivityId;
    }

    public void setAcitivityId(long acitivityId) {
        this.acitivityId = acitivityId;
    }

    public long getPublishStartTime() {
        return publishStartTime;
    }

    public void setPublishStartTime(long publishStartTime) {
        this.publishStartTime = publishStartTime;
    }

    /**
     * Only the path, progress and thumbnail are set here; every other field keeps its Java default
     * (0, false or null), except publishStartTime and score, which start at -1.
     */
    public UploadItem(String filePath, int progress, String thumb) {
        this.filePath = filePath;
        this.progress = progress;
        this.thumb = thumb;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public UploadStatus getUploadStatus() {
        return mUploadStatus;
    }

    public void setUploadStatus(UploadStatus uploadStatus) {
        mUploadStatus = uploadStatus;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public UploadOrderModel.UploadUrl getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(UploadOrderModel.UploadUrl uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Reads the length from the file system on every call instead of caching it;
     * java.io.File.length returns 0 for a missing file, and a null filePath makes the File
     * constructor throw NullPointerException.
     */
    public long getFileSize() {
        // When the patch redirect claims this method, its result is returned and the body below is
        // skipped; the same guard opens every method in this class that has logic.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12263, new Class[0], Long.TYPE)) {
            return (long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12263, new Class[0], Long.TYPE);
        }
        File file = new File(filePath);
        return file.length();
    }

    public float getPoster() {
        return poster;
    }

    public void setPoster(float poster) {
        this.poster = poster;
    }

    /**
     * Hashes the whole file at filePath on every call and stores the result in md5, so a value
     * given to setMd5 is replaced by the next call here; the cost grows with file size.
     */
    public String getMd5() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12264, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12264, new Class[0], String.class);
        }
        this.md5 = b_2.md5Hex(new File(filePath));
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public Media getMedia() {
        return media;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public boolean isTransToVideo() {
        return isTransToVideo;
    }

    public void setTransToVideo(boolean transToVideo) {
        isTransToVideo = transToVideo;
    }

    public int getOriginal() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12265, new Class[0], Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12265, new Class[0], Integer.TYPE);
        }
        // The publish source is read from e.inst() on each call, so the returned value can change
        // without setOriginal ever being called.
        if (e.inst().getPublishFrom() == 1092) {
            //来源为1092时不标记原创
            return -1;
        }
        return original;
    }

    public void setOriginal(int original) {
        this.original = original;
    }

    /**
     * Defaults to 0 until setOriginal is called.
     */
    private int original;


    private int totalRetryCount;
    /**
     * Starts at -1, so an item that was never scored can be told apart from a score of 0.
     */
    private int score = -1;

    private String finalErrorUrl;

    public String getFinalErrorUrl() {
        return finalErrorUrl;
    }

    public void setFinalErrorUrl(String finalErrorUrl) {
        this.finalErrorUrl = finalErrorUrl;
    }

    /**
     * Stays null until one of the setExtra overloads runs; getExtraString handles null, but the
     * property setters and getters below call methods on it directly, so it must be set before
     * they are used.
     */
    private JSONObject extra;

    private boolean fromBodyDance = false;


    public JSONObject getExtra() {
        return extra;
    }

    public void setExtra(JSONObject extra) {
        this.extra = extra;
    }

    public String getFinalHost() {
        return finalHost;
    }

    public void setFinalHost(String finalHost) {
        this.finalHost = finalHost;
    }

    /**
     * Parses the string into a new JSONObject and stores it through the JSONObject overload; any
     * exception while parsing is printed, and extra keeps its previous value.
     */
    public void setExtra(String extra) {
        if (PatchProxy.isSupport(new Object[]{extra}, this, changeQuickRedirect, false, 12266, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{extra}, this, changeQuickRedirect, false, 12266, new Class[]{String.class}, Void.TYPE);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(extra);
            setExtra(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serializes the current object on each call, so keys added later through setExtraProperty
     * show up in the returned string.
     */
    public String getExtraString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12267, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12267, new Class[0], String.class);
        }
        if (extra != null) {
            return extra.toString();
        } else {
            return null;
        }
    }

    /**
     * T erases to Object, so JSONObject.put(String, Object) is the overload always chosen; a
     * JSONException from put, such as one for a non-finite number, is printed and the key is not
     * stored.
     */
    public <T> void setExtraProperty(String key, T value) {
        if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, false, 12268, new Class[]{String.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, false, 12268, new Class[]{String.class, Object.class}, Void.TYPE);
            return;
        }
        try {
            extra.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * getString throws JSONException for a missing key; it is caught here, so a missing key yields
     * null.
     */
    public String getExtraPropertyStr(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 12269, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 12269, new Class[]{String.class}, String.class);
        }
        String value = null;
        try {
            value = extra.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * optLong returns 0 when the key is missing or its value cannot be read as a number, so 0 is
     * indistinguishable from an absent key.
     */
    public long getExtraLong(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 12270, new Class[]{String.class}, Long.TYPE)) {
            return (long) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 12270, new Class[]{String.class}, Long.TYPE);
        }
        long value = extra.optLong(key);
        return value;
    }

    /**
     * Returns the live list, so changes made through it affect which URL nextUrl picks.
     */
    public ArrayList<UploadOrderModel.UploadUrl> getUploadUrls() {
        return uploadUrls;
    }

    /**
     * Also moves the current uploadUrl to the first entry; a null or empty list replaces
     * uploadUrls but leaves the current uploadUrl unchanged.
     */
    public void setUploadUrls(ArrayList<UploadOrderModel.UploadUrl> uploadUrls) {
        if (PatchProxy.isSupport(new Object[]{uploadUrls}, this, changeQuickRedirect, false, 12271, new Class[]{ArrayList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{uploadUrls}, this, changeQuickRedirect, false, 12271, new Class[]{ArrayList.class}, Void.TYPE);
            return;
        }
        this.uploadUrls = uploadUrls;
        if (uploadUrls != null && !uploadUrls.isEmpty()) {
            this.uploadUrl = uploadUrls.get(0);
        }
    }

    private ArrayList<UploadOrderModel.UploadUrl> uploadUrls;

    /**
     * Advances uploadUrl to the next entry and wraps to the first one after the last; with a null
     * or empty list it does nothing.
     */
    public void nextUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12272, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12272, new Class[0], Void.TYPE);
            return;
        }
        if (uploadUrls == null || uploadUrls.isEmpty()) {
            return;
        }
        // indexOf compares with equals; if the current URL is not in the list, index is -1 and the
        // next branch picks element 0.
        int index = uploadUrls.indexOf(uploadUrl);
        // With three URLs and the current one at index 1, it moves to index 2; from index 2 it
        // wraps to 0; with a single URL it stays on index 0.
        if (index < uploadUrls.size() - 1) {
            uploadUrl = uploadUrls.get(index + 1);
        } else {
            uploadUrl = uploadUrls.get(0);
        }
    }

    public f getHandler() {
        return handler;
    }

    public void setHandler(f handler) {
        this.handler = handler;
    }

    public int getTotalRetryCount() {
        return totalRetryCount;
    }

    public void setTotalRetryCount(int totalRetryCount) {
        this.totalRetryCount = totalRetryCount;
    }

    public long getEachStepRetryCount() {
        return eachStepRetryCount;
    }

    public void setEachStepRetryCount(long eachStepRetryCount) {
        this.eachStepRetryCount = eachStepRetryCount;
    }

    public String getEffectIds() {
        return effectIds;
    }

    public void setEffectIds(String effectIds) {
        this.effectIds = effectIds;
    }

    public boolean isCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public long getRetryInterval() {
        return retryInterval;
    }

    public void setRetryInterval(long retryInterval) {
        this.retryInterval = retryInterval;
    }

    public long getUploadStartTime() {
        return uploadStartTime;
    }

    public void setUploadStartTime(long uploadStartTime) {
        this.uploadStartTime = uploadStartTime;
    }

    /**
     * This counter only grows; it goes back down only through setTotalRetryCount.
     */
    public void increaseTotalRetryCount() {
        this.totalRetryCount++;
    }

    /**
     * Like the total count, this one is lowered only through its setter; the two counters are kept
     * separately and are not linked.
     */
    public void increaseEachRetryCount() {
        this.eachStepRetryCount++;
    }

    public boolean isChunk() {
        return isChunk;
    }

    public void setChunk(boolean chunk) {
        isChunk = chunk;
    }

    public int getChunkSize() {
        return chunkSize;
    }

    public void setChunkSize(int chunkSize) {
        this.chunkSize = chunkSize;
    }

    public long getStartOffset() {
        return startOffset;
    }

    public void setStartOffset(long startOffset) {
        this.startOffset = startOffset;
    }

    public String getChunkMd5() {
        return chunkMd5;
    }

    public void setChunkMd5(String chunkMd5) {
        this.chunkMd5 = chunkMd5;
    }

    public long getUploadDuration() {
        return uploadDuration;
    }

    public void setUploadDuration(long uploadDuration) {
        this.uploadDuration = uploadDuration;
    }

    public int getChunkRetryCount() {
        return chunkRetryCount;
    }

    /**
     * Unlike the other retry counters, this one has no setter; it changes only through this method
     * and chunkRetryCountReset.
     */
    public void chunkRetryCountIncrease() {
        this.chunkRetryCount++;
    }

    /**
     * Sets the chunk counter back to zero and leaves totalRetryCount and eachStepRetryCount as
     * they are.
     */
    public void chunkRetryCountReset() {
        this.chunkRetryCount = 0;
    }

    public int getRecordDuration() {
        return recordDuration;
    }

    public void setRecordDuration(int recordDuration) {
        this.recordDuration = recordDuration;
    }

    public String getSdkVideoId() {
        return sdkVideoId;
    }

    public void setSdkVideoId(String sdkVideoId) {
        this.sdkVideoId = sdkVideoId;
    }

    public int getVideoPicNums() {
        return videoPicNums;
    }

    public void setVideoPicNums(int videoPicNums) {
        this.videoPicNums = videoPicNums;
    }

    private int videoPicNums;

    public long getSynthDuration() {
        return synthDuration;
    }

    public void setSynthDuration(long synthDuration) {
        this.synthDuration = synthDuration;
    }

    public long getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(long totalDuration) {
        this.totalDuration = totalDuration;
    }

    private long synthDuration;

    public String getAuthKey() {
        return authKey;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    private String authKey;


    /**
     * The value is stored in mUploadStatus through setUploadStatus; this class enforces no order
     * of transitions between the constants.
     */
    public enum UploadStatus {
        UPLOADING, SUCCESS, FAIL, VIDEO, SYNTHING;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public boolean isFromBodyDance() {
        return fromBodyDance;
    }

    public void setFromBodyDance(boolean fromBodyDance) {
        this.fromBodyDance = fromBodyDance;
    }
}
