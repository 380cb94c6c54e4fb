/*
 * Holds the inputs and progress of one picture-and-text post being published. The inputs are the
 * target circle, activity and debate ids, the text, the mentioned users, the local image paths,
 * the photo URIs and an extra string map. The progress side is the status code, a progress number,
 * any failure Throwable and the resulting Media. Each instance gets a random UUID when it is
 * constructed, and equals and hashCode depend on that UUID alone. Two objects therefore match only
 * when they share a uuid, whatever their other fields hold. setUuid replaces this identity.
 */
package com.ss.android.ugc.core.model.circle;

import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.TextExtraStruct;
import com.ss.android.ugc.core.utils.HashUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PicTextPostData {
    private String authKey;
    private long activityId;
    private List<TextExtraStruct> atUsers;
    private long circleId;
    private String description;
    private Map<String, String> ext;
    private List<String> imagePaths;
    private Media media;
    private int progress;
    private String photoUris;
    private long publishTime;
    /**
     * Starts at 0 for every new post; what other codes mean is not defined in this class.
     */
    private int status = 0;
    /**
     * Holds the failure recorded through setThrowable; nothing here clears it when the status
     * changes.
     */
    private Throwable throwable;
    private String title;
    /**
     * Generated fresh for each instance, so two posts with identical content are still distinct
     * until setUuid makes them share an id.
     */
    private String uuid = UUID.randomUUID().toString();
    private long userId;
    private long debateId;

    /**
     * Source-only marker with no members; status stays a plain int.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
    }

    public long getActivityId() {
        return this.activityId;
    }

    public List<TextExtraStruct> getAtUsers() {
        return this.atUsers;
    }

    public String getAuthKey() {
        return this.authKey;
    }

    public long getCircleId() {
        return this.circleId;
    }

    public long getDebateId() {
        return this.debateId;
    }

    public String getDescription() {
        return this.description;
    }

    public Map<String, String> getExt() {
        return this.ext;
    }

    public List<String> getImagePaths() {
        return this.imagePaths;
    }

    public Media getMedia() {
        return this.media;
    }

    public String getPhotoUris() {
        return this.photoUris;
    }

    public int getProgress() {
        return this.progress;
    }

    public long getPublishTime() {
        return this.publishTime;
    }

    public int getStatus() {
        return this.status;
    }

    public Throwable getThrowable() {
        return this.throwable;
    }

    public String getTitle() {
        return this.title;
    }

    public long getUserId() {
        return this.userId;
    }

    public String getUuid() {
        return this.uuid;
    }

    /**
     * Hashes the uuid only, matching equals. Changing the uuid while the object sits in a
     * hash-based collection moves it to a different bucket, so lookups made with the new hash will
     * miss it.
     */
    public int hashCode() {
        return HashUtils.hashCode(this.uuid);
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public void setAtUsers(List<TextExtraStruct> atUsers) {
        this.atUsers = atUsers;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    public void setCircleId(long circleId) {
        this.circleId = circleId;
    }

    public void setDebateId(long debateId) {
        this.debateId = debateId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExt(Map<String, String> ext) {
        this.ext = ext;
    }

    public void setImagePaths(List<String> imagePaths) {
        this.imagePaths = imagePaths;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public void setPhotoUris(String photoUris) {
        this.photoUris = photoUris;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean equals(Object obj) {
        // Accepts any PicTextPostData, including subclasses, and compares the uuids only; status,
        // content and progress play no part.
        if (obj instanceof PicTextPostData) {
            return this.uuid.equals(((PicTextPostData) obj).getUuid());
        }
        return false;
    }
}
