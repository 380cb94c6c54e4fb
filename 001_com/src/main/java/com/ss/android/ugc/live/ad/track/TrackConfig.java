/*
 * Tracker settings read from JSON through Gson SerializedName keys, with field initializers giving
 * the defaults. Because the class has an implicit no-argument constructor, Gson runs those
 * initializers, so a key missing from the JSON keeps its default while a present key overwrites
 * it. Only getters and setters are defined, and no value is checked.
 */
package com.ss.android.ugc.live.ad.track;

import com.google.gson.annotations.SerializedName;

public class TrackConfig {
  @SerializedName("enable_new_tracker")
  private boolean enableNewTracker = true;

  @SerializedName("enable_async_task_pool")
  private boolean enableAsyncTaskPool = true;

  @SerializedName("enable_custom_ua")
  private boolean enableCustomUA = true;

  /**
   * Defaults to 2 and is returned unchanged; no lower or upper bound is enforced here.
   */
  @SerializedName("max_retry_time")
  private int maxRetryTime = 2;

  @SerializedName("enable_i18n_track_event")
  private boolean enableI18nTrackEvent = true;

  /**
   * These two flags have no initializer, so unlike the other boolean settings they default to
   * false.
   */
  @SerializedName("enable_head_method")
  private boolean enableHeadMethod;

  @SerializedName("enable_buildin_network")
  private boolean enableBuildinNetwork;

  @SerializedName("tracking_syntax_regex")
  private String trackingSyntaxRegex = "\\|,\\{,\\}";

  @SerializedName("view_track_check_interval")
  private long viewTrackCheckInterval = 250L;

  @SerializedName("view_track_thread_mode")
  private int viewTrackThreadMode = 1;

  public int getMaxRetryTime() {
    return this.maxRetryTime;
  }

  public String getTrackingSyntaxRegex() {
    return this.trackingSyntaxRegex;
  }

  public long getViewTrackCheckInterval() {
    return this.viewTrackCheckInterval;
  }

  public int getViewTrackThreadMode() {
    return this.viewTrackThreadMode;
  }

  public boolean isEnableAsyncTaskPool() {
    return this.enableAsyncTaskPool;
  }

  public boolean isEnableBuildinNetwork() {
    return this.enableBuildinNetwork;
  }

  public boolean isEnableCustomUA() {
    return this.enableCustomUA;
  }

  public boolean isEnableHeadMethod() {
    return this.enableHeadMethod;
  }

  public boolean isEnableI18nTrackEvent() {
    return this.enableI18nTrackEvent;
  }

  public boolean isEnableNewTracker() {
    return this.enableNewTracker;
  }

  public void setEnableAsyncTaskPool(boolean enableAsyncTaskPool) {
    this.enableAsyncTaskPool = enableAsyncTaskPool;
  }

  public void setEnableBuildinNetwork(boolean enableBuildinNetwork) {
    this.enableBuildinNetwork = enableBuildinNetwork;
  }

  public void setEnableCustomUA(boolean enableCustomUA) {
    this.enableCustomUA = enableCustomUA;
  }

  public void setEnableHeadMethod(boolean enableHeadMethod) {
    this.enableHeadMethod = enableHeadMethod;
  }

  public void setEnableI18nTrackEvent(boolean enableI18nTrackEvent) {
    this.enableI18nTrackEvent = enableI18nTrackEvent;
  }

  public void setEnableNewTracker(boolean enableNewTracker) {
    this.enableNewTracker = enableNewTracker;
  }

  public void setMaxRetryTime(int maxRetryTime) {
    this.maxRetryTime = maxRetryTime;
  }

  public void setTrackingSyntaxRegex(String trackingSyntaxRegex) {
    this.trackingSyntaxRegex = trackingSyntaxRegex;
  }

  public void setViewTrackCheckInterval(long viewTrackCheckInterval) {
    this.viewTrackCheckInterval = viewTrackCheckInterval;
  }

  public void setViewTrackThreadMode(int viewTrackThreadMode) {
    this.viewTrackThreadMode = viewTrackThreadMode;
  }
}
