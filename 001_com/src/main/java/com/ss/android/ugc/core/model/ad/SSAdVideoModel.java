/*
 * Carries an ad video's thumbnail size, URLs, duration, ids and tracking URL lists, each filled
 * from the JSON key in its @SerializedName annotation. fromVideoModel builds one from a VideoModel
 * instead, copying only size, URLs and duration and leaving every other field at its default.
 */
package com.ss.android.ugc.core.model.ad;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.media.VideoModel;

import java.util.List;

public class SSAdVideoModel {
  /**
   * Uses the same JSON key as SSAdV2's effective play time, but the two are separate fields, and
   * neither class copies one into the other.
   */
  @SerializedName("effective_play_time")
  private int effectivePlayTime;
  @SerializedName("effective_play_track_url_list")
  private List<String> effectivePlayTrackUrlList;
  /**
   * Width and height come from the thumb_width and thumb_height keys rather than from keys for the
   * video's own size.
   */
  @SerializedName("thumb_height")
  private int height;
  @SerializedName("playover_track_url_list")
  private List<String> playOverTrackUrlList;
  @SerializedName("play_track_url_list")
  private List<String> playTrackUrlList;
  @SerializedName("url_list")
  private List<String> urlList;
  /**
   * A double, so fractional durations keep their fraction; it stays 0 when the key is absent.
   */
  @SerializedName("video_duration")
  private double videoDuration;
  @SerializedName("video_group_id")
  private long videoGroupId;
  @SerializedName("video_id")
  private String videoId;
  @SerializedName("video_transpose")
  private int videoTranspose;
  @SerializedName("thumb_width")
  private int width;

  public int getEffectivePlayTime() {
    return this.effectivePlayTime;
  }

  public List<String> getEffectivePlayTrackUrlList() {
    return this.effectivePlayTrackUrlList;
  }

  public int getHeight() {
    return this.height;
  }

  public List<String> getPlayOverTrackUrlList() {
    return this.playOverTrackUrlList;
  }

  public List<String> getPlayTrackUrlList() {
    return this.playTrackUrlList;
  }

  public List<String> getUrlList() {
    return this.urlList;
  }

  public double getVideoDuration() {
    return this.videoDuration;
  }

  public long getVideoGroupId() {
    return this.videoGroupId;
  }

  public String getVideoId() {
    return this.videoId;
  }

  public int getVideoTranspose() {
    return this.videoTranspose;
  }

  public int getWidth() {
    return this.width;
  }

  public void setEffectivePlayTime(int effectivePlayTime) {
    this.effectivePlayTime = effectivePlayTime;
  }

  public void setEffectivePlayTrackUrlList(List<String> effectivePlayTrackUrlList) {
    this.effectivePlayTrackUrlList = effectivePlayTrackUrlList;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public void setPlayOverTrackUrlList(List<String> playOverTrackUrlList) {
    this.playOverTrackUrlList = playOverTrackUrlList;
  }

  public void setPlayTrackUrlList(List<String> playTrackUrlList) {
    this.playTrackUrlList = playTrackUrlList;
  }

  public void setUrlList(List<String> urlList) {
    this.urlList = urlList;
  }

  public void setVideoDuration(double videoDuration) {
    this.videoDuration = videoDuration;
  }

  public void setVideoGroupId(long videoGroupId) {
    this.videoGroupId = videoGroupId;
  }

  public void setVideoId(String videoId) {
    this.videoId = videoId;
  }

  public void setVideoTranspose(int videoTranspose) {
    this.videoTranspose = videoTranspose;
  }

  public void setWidth(int width) {
    this.width = width;
  }

  /**
   * Leaves the id, group id, transpose, effective play time and all three tracking lists at 0 or
   * null, so callers that need them must set them afterwards. A null videoModel throws
   * NullPointerException at the first getter call.
   */
  public static SSAdVideoModel fromVideoModel(VideoModel videoModel) {
    SSAdVideoModel adVideoModel = new SSAdVideoModel();
    adVideoModel.setWidth(videoModel.getWidth());
    adVideoModel.setHeight(videoModel.getHeight());
    // No new list is built; the model takes the same reference that getUrlList returns.
    adVideoModel.setUrlList(videoModel.getUrlList());
    adVideoModel.setVideoDuration(videoModel.getDuration());
    return adVideoModel;
  }
}
