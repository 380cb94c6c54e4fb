/*
 * Fields of one feedback submission, fixed at construction, plus three mutable extras: qrid, uris
 * and extraPersistentParams, which are set later.
 */
package com.ss.android.ugc.feedback.model;

import android.text.TextUtils;

public class FeedbackRequest {

  public final String content;
  public final String appkey;
  public final String contact;
  public final String report_type;
  public final String report_content;
  public final long user_id;
  public final String image_uri;

  /**
   * qrid defaults to 0 and the other two extras default to null until their setters run.
   */
  private int qrid;
  private String uris;
  private String extraPersistentParams;

  public String getExtraPersistentParams() {
    return extraPersistentParams;
  }

  public int getQrid() {
    return qrid;
  }

  public String getUris() {
    return uris;
  }

  public void setExtraPersistentParams(String extraPersistentParams) {
    this.extraPersistentParams = extraPersistentParams;
  }

  public void setQrid(int qrid) {
    this.qrid = qrid;
  }

  public void setUris(String uris) {
    this.uris = uris;
  }

  public FeedbackRequest(String content, String appkey, String contact, String report_type, String report_content,
      long user_id, String image_uri) {
    this.content = content;
    this.appkey = appkey;
    this.contact = contact;
    this.report_type = report_type;
    this.report_content = report_content;
    this.user_id = user_id;
    // A null or empty image URI is stored as an empty string, so image_uri is never null. The
    // other strings keep whatever was passed in.
    this.image_uri = TextUtils.isEmpty(image_uri) ? "" : image_uri;
  }
}
