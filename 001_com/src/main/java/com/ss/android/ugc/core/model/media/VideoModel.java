/*
 * Describes one video as delivered in JSON: its main address pair (uri plus url list), size and
 * duration, several cover images and a quality list. It also holds a long version, an H.265
 * version with expiry values for both codecs, and lists for GIF and download addresses. Every
 * persistent field carries matching Gson and fastjson keys. The three transient fields, coverType
 * and the two local paths, are set only by code. Getters return the stored objects and setters
 * store references as given, with no copying or checks, so a missing key leaves 0, false or null.
 */
package com.ss.android.ugc.core.model.media;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;

import java.util.List;

public class VideoModel {
    /**
     * uri and urlList are independent fields, and nothing keeps them in step. SinglePathPlayable
     * sets both from one URL, so in that case uri equals the list's only element.
     */
    @SerializedName("uri")
    @JSONField(name = "uri")
    private String uri;

    @SerializedName("url_list")
    @JSONField(name = "url_list")
    private List<String> urlList;

    @SerializedName("width")
    @JSONField(name = "width")
    private int width;

    @SerializedName("height")
    @JSONField(name = "height")
    private int height;

    /**
     * duration is a double, while longDuration below is a float and Music's duration is an int. No
     * unit is stated here, so check how each one is filled before comparing them.
     */
    @SerializedName("duration")
    @JSONField(name = "duration")
    private double duration;

    @SerializedName("cover")
    @JSONField(name = "cover")
    private ImageModel coverModel;

    @SerializedName("cover_medium")
    @JSONField(name = "cover_medium")
    private ImageModel coverMediumModel;

    @SerializedName("cover_thumb")
    @JSONField(name = "cover_thumb")
    private ImageModel coverThumbModel;

    @SerializedName("cover_normal")
    @JSONField(name = "cover_normal")
    private ImageModel coverNormal;

    @SerializedName("dynamic_cover")
    @JSONField(name = "dynamic_cover")
    private ImageModel dynamicCoverModel;

    @SerializedName("first_frame")
    @JSONField(name = "first_frame")
    private ImageModel firstFrame;

    /**
     * Transient and absent from JSON, so it is 0 after parsing, which equals CoverType.NORMAL.
     * Nothing in this class reads it to choose among the cover fields.
     */
    private transient int coverType;

    @SerializedName("quality_info")
    @JSONField(name = "quality_info")
    private List<QualityModel> qualityInfo;

    @SerializedName("long_video_uri")
    @JSONField(name = "long_video_uri")
    private String longUri;

    @SerializedName("long_video_url")
    @JSONField(name = "long_video_url")
    private List<String> longUrls;

    @SerializedName("long_video_duration")
    @JSONField(name = "long_video_duration")
    private float longDuration;

    /**
     * The H.265 pair mirrors uri and urlList for a second encoding, and videoLocalPathH265 mirrors
     * videoLocalPath. Code that picks one encoding must read the matching pair, because no getter
     * here falls back from one to the other.
     */
    @SerializedName("h265_uri")
    @JSONField(name = "h265_uri")
    private String h265Uri;

    @SerializedName("h265_url_list")
    @JSONField(name = "h265_url_list")
    private List<String> h265UrlList;

    /**
     * Both expiry values are plain longs copied from JSON. This class never compares them with a
     * clock, so any expiry check is the caller's job.
     */
    @SerializedName("h264_expire")
    @JSONField(name = "h264_expire")
    private long h264Expire;

    @SerializedName("h265_expire")
    @JSONField(name = "h265_expire")
    private long h265Expire;

    @SerializedName("gif_url_list")
    @JSONField(name = "gif_url_list")
    private List<String> gifUrlList;

    @SerializedName("download_url_list")
    @JSONField(name = "download_url_list")
    private List<String> downloadList;

    @SerializedName("suffix_logo_download_url_list")
    @JSONField(name = "suffix_logo_download_url_list")
    private List<String> suffixLogoDownloadUrlList;

    @SerializedName("suffix_logo_id")
    @JSONField(name = "suffix_logo_id")
    private String suffixLogoId;

    @SerializedName("preload_size")
    @JSONField(name = "preload_size")
    private long preloadSize;

    @SerializedName("allow_cache")
    @JSONField(name = "allow_cache")
    private boolean allowCache;

    @SerializedName("water_mark")
    @JSONField(name = "water_mark")
    private boolean waterMark;

    /**
     * The local paths are transient, so Gson skips them and a model rebuilt from JSON has them
     * null until code sets them again.
     */
    private transient String videoLocalPath;

    private transient String videoLocalPathH265;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    /**
     * Stores the caller's list itself. SinglePathPlayable passes Collections.singletonList, which
     * is immutable, so adding to the list returned by getUrlList on such a model throws
     * UnsupportedOperationException.
     */
    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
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

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public ImageModel getCoverModel() {
        return coverModel;
    }

    public void setCoverModel(ImageModel coverModel) {
        this.coverModel = coverModel;
    }

    public ImageModel getCoverMediumModel() {
        return coverMediumModel;
    }

    public void setCoverMediumModel(ImageModel coverMediumModel) {
        this.coverMediumModel = coverMediumModel;
    }

    public ImageModel getCoverThumbModel() {
        return coverThumbModel;
    }

    public void setCoverThumbModel(ImageModel coverThumbModel) {
        this.coverThumbModel = coverThumbModel;
    }

    public ImageModel getCoverNormal() {
        return coverNormal;
    }

    public void setCoverNormal(ImageModel coverNormal) {
        this.coverNormal = coverNormal;
    }

    public ImageModel getDynamicCoverModel() {
        return dynamicCoverModel;
    }

    public void setDynamicCoverModel(ImageModel dynamicCoverModel) {
        this.dynamicCoverModel = dynamicCoverModel;
    }

    public ImageModel getFirstFrame() {
        return firstFrame;
    }

    public void setFirstFrame(ImageModel firstFrame) {
        this.firstFrame = firstFrame;
    }

    public int getCoverType() {
        return coverType;
    }

    public void setCoverType(int coverType) {
        this.coverType = coverType;
    }

    public List<QualityModel> getQualityInfo() {
        return qualityInfo;
    }

    public void setQualityInfo(List<QualityModel> qualityInfo) {
        this.qualityInfo = qualityInfo;
    }

    public String getLongUri() {
        return longUri;
    }

    public void setLongUri(String longUri) {
        this.longUri = longUri;
    }

    public List<String> getLongUrls() {
        return longUrls;
    }

    public void setLongUrls(List<String> longUrls) {
        this.longUrls = longUrls;
    }

    public float getLongDuration() {
        return longDuration;
    }

    public void setLongDuration(float longDuration) {
        this.longDuration = longDuration;
    }

    public String getH265Uri() {
        return h265Uri;
    }

    public void setH265Uri(String h265Uri) {
        this.h265Uri = h265Uri;
    }

    public List<String> getH265UrlList() {
        return h265UrlList;
    }

    public void setH265UrlList(List<String> h265UrlList) {
        this.h265UrlList = h265UrlList;
    }

    public long getH264Expire() {
        return h264Expire;
    }

    public void setH264Expire(long h264Expire) {
        this.h264Expire = h264Expire;
    }

    public long getH265Expire() {
        return h265Expire;
    }

    public void setH265Expire(long h265Expire) {
        this.h265Expire = h265Expire;
    }

    public List<String> getGifUrlList() {
        return gifUrlList;
    }

    public void setGifUrlList(List<String> gifUrlList) {
        this.gifUrlList = gifUrlList;
    }

    public List<String> getDownloadList() {
        return downloadList;
    }

    public void setDownloadList(List<String> downloadList) {
        this.downloadList = downloadList;
    }

    public List<String> getSuffixLogoDownloadUrlList() {
        return suffixLogoDownloadUrlList;
    }

    public void setSuffixLogoDownloadUrlList(List<String> suffixLogoDownloadUrlList) {
        this.suffixLogoDownloadUrlList = suffixLogoDownloadUrlList;
    }

    public String getSuffixLogoId() {
        return suffixLogoId;
    }

    public void setSuffixLogoId(String suffixLogoId) {
        this.suffixLogoId = suffixLogoId;
    }

    public long getPreloadSize() {
        return preloadSize;
    }

    public void setPreloadSize(long preloadSize) {
        this.preloadSize = preloadSize;
    }

    public boolean isAllowCache() {
        return allowCache;
    }

    public void setAllowCache(boolean allowCache) {
        this.allowCache = allowCache;
    }

    public boolean isWaterMark() {
        return waterMark;
    }

    public void setWaterMark(boolean waterMark) {
        this.waterMark = waterMark;
    }

    public String getVideoLocalPath() {
        return videoLocalPath;
    }

    public void setVideoLocalPath(String videoLocalPath) {
        this.videoLocalPath = videoLocalPath;
    }

    public String getVideoLocalPathH265() {
        return videoLocalPathH265;
    }

    public void setVideoLocalPathH265(String videoLocalPathH265) {
        this.videoLocalPathH265 = videoLocalPathH265;
    }

    /**
     * The values for coverType are 0 NORMAL, 1 MEDIUM and 2 THUMB. They are plain int constants,
     * so setCoverType accepts any int, not only these three.
     */
    public interface CoverType {
        int NORMAL = 0;
        int MEDIUM = 1;
        int THUMB = 2;
    }

    /**
     * This boxed overload of setAllowCache turns null into false instead of failing on unboxing,
     * so setAllowCache((Boolean) null) leaves allowCache false. A primitive argument resolves to
     * the boolean overload. A bare null literal resolves here, because the primitive version
     * cannot take null.
     */
    public void setAllowCache(Boolean allowCache) {
        this.allowCache = allowCache != null && allowCache;
    }
}
