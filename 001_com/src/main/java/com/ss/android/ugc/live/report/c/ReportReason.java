/*
 * Gson-mapped model of one selectable report reason: a numeric reason_type, its display text and a
 * show_detail flag. Repositories build it from server JSON, from ad data through setters, or from
 * bundled resource arrays through the two-argument constructor.
 */
package com.ss.android.ugc.live.report.c;

import com.google.gson.annotations.SerializedName;

public class ReportReason {
  @SerializedName("reason_type") private int reasonType;
  @SerializedName("text") private String text;
  @SerializedName("show_detail") private int showDetail;

  /**
   * Lets Gson and setter-based builders create an instance; fields stay 0 or null until they are
   * set.
   */
  public ReportReason() {
  }

  public int getReasonType() {
    return reasonType;
  }

  public int getShowDetail() {
    return showDetail;
  }

  public String getText() {
    return text;
  }

  public void setReasonType(int reasonType) {
    this.reasonType = reasonType;
  }

  public void setShowDetail(int showDetail) {
    this.showDetail = showDetail;
  }

  public void setText(String text) {
    this.text = text;
  }

  public ReportReason(int reasonType, String text) {
    this.reasonType = reasonType;
    this.text = text;
  }
}
