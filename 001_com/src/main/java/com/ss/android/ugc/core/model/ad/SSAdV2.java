/*
 * Holds one ad's fields, read from the JSON keys named in the Gson @SerializedName annotations,
 * and answers the IAdModel display and style checks from two integer codes, feedType and
 * displayType, plus a check for missing video info. Each derived check reads the codes again on
 * every call, so changing a code through its setter changes every answer at once. A single
 * logExtra field backs both the draw and the plain log-extra accessors.
 */
package com.ss.android.ugc.core.model.ad;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.config.AppConfig2;

import java.util.List;

public class SSAdV2 implements IAdModel, SSAdConstant {
  /**
   * Compared against 1 by isPictureAD and against 2 by isLandScapeVideo; any other value makes
   * both false.
   */
  @SerializedName("display_type")
  private int displayType;
  @SerializedName("effective_play_time")
  private int effectivePlayTime;
  @SerializedName("effective_play_track_url_list")
  private List<String> effectivePlayTrackUrlList;
  /**
   * Read by isLanding (1), the fake-draw checks (2 and 3), allowSlide and both UI-style checks,
   * where 0 also counts toward draw style.
   */
  @SerializedName("feed_type")
  private int feedType;
  private boolean isFakeNative;
  /**
   * No accessor here reads or writes it; it only feeds the two UI-style checks, where true makes
   * both false unless AppConfig2.IS_I18N is set.
   */
  private boolean isPromotionAd;
  private boolean isRealNative;
  @SerializedName("log_extra")
  private String logExtra;
  @SerializedName("playover_track_url_list")
  private List<String> playOverTrackUrlList;
  @SerializedName("play_track_url_list")
  private List<String> playTrackUrlList;
  @SerializedName("show_button_color_seconds")
  private int showButtonColorSeconds;
  @SerializedName("show_button_seconds")
  private int showButtonSeconds;
  @SerializedName("title")
  private String title;
  @SerializedName("video_info")
  private SSAdVideoModel videoInfo;

  public int getDisplayType() {
    return this.displayType;
  }

  /**
   * Shares logExtra with getLogExtra, so both return whatever either setter stored last.
   */
  @Override
  public String getDrawLogExtra() {
    return this.logExtra;
  }

  @Override
  public int getEffectivePlayTime() {
    return this.effectivePlayTime;
  }

  @Override
  public List<String> getEffectivePlayTrackUrlList() {
    return this.effectivePlayTrackUrlList;
  }

  public int getFeedType() {
    return this.feedType;
  }

  @Override
  public String getLogExtra() {
    return this.logExtra;
  }

  @Override
  public List<String> getPlayOverTrackUrlList() {
    return this.playOverTrackUrlList;
  }

  @Override
  public List<String> getPlayTrackUrlList() {
    return this.playTrackUrlList;
  }

  public int getShowButtonColorSeconds() {
    return this.showButtonColorSeconds;
  }

  public int getShowButtonSeconds() {
    return this.showButtonSeconds;
  }

  public String getTitle() {
    return this.title;
  }

  public SSAdVideoModel getVideoInfo() {
    return this.videoInfo;
  }

  @Override
  public boolean isFakeNative() {
    return this.isFakeNative;
  }

  @Override
  public boolean isRealNative() {
    return this.isRealNative;
  }

  @Override
  public boolean showDrawOnly() {
    return false;
  }

  @Override
  public boolean isLanding() {
    return this.feedType == 1;
  }

  public boolean isPictureAD() {
    return this.displayType == 1;
  }

  @Override
  public boolean allowSlide() {
    // The inverse of isFakeDraw: only feedType 2 blocks sliding, so 0, 1 and 3 all allow it.
    return this.feedType != 2;
  }

  @Override
  public boolean isFakeDraw() {
    return this.feedType == 2;
  }

  /**
   * Same test as isFakeDraw; both are true only for feedType 2.
   */
  @Override
  public boolean isFakeDrawFixed() {
    return this.feedType == 2;
  }

  @Override
  public boolean isFakeDrawSlide() {
    return this.feedType == 3;
  }

  @Override
  public boolean isLandScapeVideo() {
    return this.displayType == 2;
  }

  @Override
  public boolean showBoth() {
    return !showFeedOnly();
  }

  @Override
  public boolean showFeedOnly() {
    // True for a picture ad (displayType 1) or when videoInfo is null; for example, displayType 2
    // with video info gives false here and true in showBoth.
    return isPictureAD() || getVideoInfo() == null;
  }

  @Override
  public boolean isDrawUIStyle() {
    // Always true under IS_I18N; otherwise feedType 0 or 3 without the promotion flag qualifies.
    // For example, feedType 3 without promotion gives true, and feedType 2 gives false.
    return AppConfig2.IS_I18N || ((this.feedType == 0 || isFakeDrawSlide()) && !isPromotionAd);
  }

  @Override
  public boolean isFeedUIStyle() {
    // Never true under IS_I18N; otherwise only feedType 2 without promotion qualifies, so outside
    // I18N feedType 1 has neither UI style.
    return !AppConfig2.IS_I18N && isFakeDrawFixed() && !isPromotionAd;
  }

  public void setDisplayType(int displayType) {
    this.displayType = displayType;
  }

  /**
   * Writes the same field as setLogExtra, so a later call to either overwrites the value the other
   * stored.
   */
  @Override
  public void setDrawLogExtra(String logExtra) {
    this.logExtra = logExtra;
  }

  public void setEffectivePlayTime(int effectivePlayTime) {
    this.effectivePlayTime = effectivePlayTime;
  }

  public void setEffectivePlayTrackUrlList(List<String> effectivePlayTrackUrlList) {
    this.effectivePlayTrackUrlList = effectivePlayTrackUrlList;
  }

  @Override
  public void setFakeNative(boolean isFakeNative) {
    this.isFakeNative = isFakeNative;
  }

  public void setFeedType(int feedType) {
    this.feedType = feedType;
  }

  @Override
  public void setLogExtra(String logExtra) {
    this.logExtra = logExtra;
  }

  public void setPlayOverTrackUrlList(List<String> playOverTrackUrlList) {
    this.playOverTrackUrlList = playOverTrackUrlList;
  }

  public void setPlayTrackUrlList(List<String> playTrackUrlList) {
    this.playTrackUrlList = playTrackUrlList;
  }

  @Override
  public void setRealNative(boolean isRealNative) {
    this.isRealNative = isRealNative;
  }

  public void setShowButtonColorSeconds(int showButtonColorSeconds) {
    this.showButtonColorSeconds = showButtonColorSeconds;
  }

  public void setShowButtonSeconds(int showButtonSeconds) {
    this.showButtonSeconds = showButtonSeconds;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setVideoInfo(SSAdVideoModel videoInfo) {
    this.videoInfo = videoInfo;
  }
}
