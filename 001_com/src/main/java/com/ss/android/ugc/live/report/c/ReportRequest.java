/*
 * Gson-mapped request body for a chat report: message ids, a free-text description, a report
 * version and a list of picture strings.
 */
package com.ss.android.ugc.live.report.c;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class ReportRequest {
  @SerializedName("msg_ids") private long[] msgIds;
  @SerializedName("more_description") private String moreDesc;
  @SerializedName("chat_report_version") private int reportVersion;
  @SerializedName("pic_list") private List<String> picList;

  public String getMoreDesc() {
    return moreDesc;
  }

  public long[] getMsgIds() {
    return msgIds;
  }

  public List<String> getPicList() {
    return picList;
  }

  public int getReportVersion() {
    return reportVersion;
  }

  public void setMoreDesc(String moreDesc) {
    this.moreDesc = moreDesc;
  }

  public void setMsgIds(long[] msgIds) {
    this.msgIds = msgIds;
  }

  public void setReportVersion(int reportVersion) {
    this.reportVersion = reportVersion;
  }

  /**
   * Takes one comma-joined string and splits it into the list, so "a,b" becomes ["a", "b"]. The
   * argument must be non-null, and the list from Arrays.asList is fixed-size.
   */
  public void setPicList(String picList) {
    this.picList = Arrays.asList(picList.split(","));
  }
}
