/*
 * Plain holder for tracking SDK settings mapped from JSON by Gson through the SerializedName keys,
 * with a getter and setter per field and no validation.
 */
package com.ss.android.ugc.live.ad.track;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MmaSdkConfig {
  /**
   * Stays 0 when the key is absent, since the int field has no initializer.
   */
  @SerializedName("mma_sdk_enable")
  private int enable;

  @SerializedName("mma_sdk_config_xml")
  private String configUrl;

  /**
   * Both ratio lists stay null when their keys are absent, and the getters return the stored list
   * reference as is.
   */
  @SerializedName("show_ratios")
  private List<Integer> showRatios;

  @SerializedName("play_ratios")
  private List<Integer> playRatios;

  @SerializedName("max_report_duration")
  private double maxReportDuration;

  public String getConfigUrl() {
    return this.configUrl;
  }

  public int getEnable() {
    return this.enable;
  }

  public double getMaxReportDuration() {
    return this.maxReportDuration;
  }

  public List<Integer> getPlayRatios() {
    return this.playRatios;
  }

  public List<Integer> getShowRatios() {
    return this.showRatios;
  }

  public void setConfigUrl(String configUrl) {
    this.configUrl = configUrl;
  }

  public void setEnable(int enable) {
    this.enable = enable;
  }

  public void setMaxReportDuration(double maxReportDuration) {
    this.maxReportDuration = maxReportDuration;
  }

  public void setPlayRatios(List<Integer> playRatios) {
    this.playRatios = playRatios;
  }

  public void setShowRatios(List<Integer> showRatios) {
    this.showRatios = showRatios;
  }
}
