/*
 * Describes one locally stored media item by id, file path, size, date, type, duration,
 * dimensions, location and MIME type. Identity is the id alone: equals and hashCode look only at
 * id. Ordering is by date, newest first. buildCameraModel makes a special entry that sorts ahead
 * of every real item. The file Uri is built from filePath on the first getUri call and then
 * cached.
 */
package com.ss.android.ugc.live.shortvideo.model;

import android.net.Uri;
import android.util.Pair;

import java.io.File;

public class MediaModel implements IMedia, Comparable<MediaModel> {
    private long id;
    private String filePath;
    private long fileSize;
    private long date;
    private int type;
    private long duration;
    private String thumbnail;
    private int width;
    private int height;
    private Pair<Double, Double> location;
    private String mimeType;
    /**
     * Holds the cached result of getUri. It stays null until getUri is first called.
     */
    private Uri uri;

    public long getDate() {
        return date;
    }

    public long getDuration() {
        return duration;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getHeight() {
        return height;
    }

    public long getId() {
        return id;
    }

    public Pair<Double, Double> getLocation() {
        return location;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the 64-bit id to an int as (int)(id ^ (id >>> 32)). For example, id
        // -1 gives 0. Models that equals treats as the same therefore share a hash.
        return Long.valueOf(id).hashCode();
    }

    public Uri getUri() {
        // Once built, the Uri is cached, and a later setFilePath does not refresh it, so filePath
        // must be set before the first call. A null filePath makes the File constructor throw
        // NullPointerException.
        if (uri == null) {
            uri = Uri.fromFile(new File(filePath));
        }
        return uri;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLocation(Pair<Double, Double> location) {
        this.location = location;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Only the id is set here; every other field keeps its default until a setter assigns it.
     */
    public MediaModel(long id) {
        this.id = id;
    }

    /**
     * A date of Long.MAX_VALUE makes compareTo return -1 against any item with a smaller date, so
     * sorting places this entry first. Every camera entry has id -1, so all of them are equal to
     * each other.
     */
    public static MediaModel buildCameraModel(int type) {
        MediaModel model = new MediaModel(-1);
        model.date = Long.MAX_VALUE;
        model.type = type;
        return model;
    }

    @Override
    public int compareTo(MediaModel another) {
        // This sorts by date descending. Dates 200 against 100 return -1, so the item dated 200
        // comes first, and equal dates return 0. The code compares values rather than subtracting
        // them, so Long.MAX_VALUE cannot overflow the result. Because equals uses id instead, two
        // distinct items with the same date compare as 0.
        return date > another.date ? -1 : date < another.date ? 1 : 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Only another MediaModel with the same id is equal. A null argument or any other type
        // gives false.
        return obj == this || obj instanceof MediaModel && obj != null && id == ((MediaModel) obj).id;
    }
}
