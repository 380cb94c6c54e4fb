/*
 * Describes one image folder for a picker: its id, display name, image count, newest image uri and
 * modified time. The no-argument constructor builds the all-images entry, with id "all_piv_id",
 * the same localized label as ALL_IMG_FOLDER, a count of 0 and no uri. The five-argument
 * constructor fills every field from the caller without checks.
 */
package com.ss.android.ugc.live.shortvideo.model;

import android.net.Uri;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

public class FolderInfo {

    /**
     * Resolved once, when the class is initialized, through the application context reached from
     * EnvUtils, so that service must be ready before FolderInfo is first used. The no-argument
     * constructor reads the same string again instead of reusing this value.
     */
    public static final String ALL_IMG_FOLDER = EnvUtils.graph().getLiveStreamService().getApplicationContext().getString(R.string.ili);

    private String id;
    private String name;
    private long imgCounts;
    private Uri newestImgUri;
    private long modifiedTime;

    public String getId() {
        return id;
    }

    public long getImgCounts() {
        return imgCounts;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public String getName() {
        return name;
    }

    public Uri getNewestImgUri() {
        return newestImgUri;
    }

    public FolderInfo() {
        id = "all_piv_id";
        name = EnvUtils.graph().getLiveStreamService().getApplicationContext().getString(R.string.ili);
        imgCounts = 0;
        newestImgUri = null;
        modifiedTime = 0;
    }

    public FolderInfo(String fId, String fName, long counts, Uri uri, long time) {
        id = fId;
        name = fName;
        imgCounts = counts;
        newestImgUri = uri;
        modifiedTime = time;
    }

    @Override
    public String toString() {
        // Text for logs and debugging only; the uri is printed with its own toString, and a null
        // uri appears as null.
        return "FolderInfo{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", imgCounts=" + imgCounts +
                ", newestImgUri=" + newestImgUri +
                ", modifiedTime=" + modifiedTime +
                '}';
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgCounts(long imgCounts) {
        this.imgCounts = imgCounts;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewestImgUri(Uri newestImgUri) {
        this.newestImgUri = newestImgUri;
    }
}
