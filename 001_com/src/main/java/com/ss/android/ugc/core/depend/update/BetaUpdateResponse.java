/*
 * Maps the beta check JSON into a message and a data block with the download URL, version code,
 * title and change notes.
 */
package com.ss.android.ugc.core.depend.update;

import com.google.gson.annotations.SerializedName;

public class BetaUpdateResponse {
  @SerializedName("data")
  private Data data;
  @SerializedName("message")
  private String message;

  public Data getData() {
    return data;
  }

  public String getMessage() {
    return message;
  }

  /**
   * Success means the message is exactly "success", with matching case. A null message counts as
   * failure.
   */
  public boolean isSuccess() {
    return "success".equals(message);
  }

  /**
   * Filled in by Gson from snake_case keys. Missing keys leave the strings null and the version
   * code 0.
   */
  public static class Data {
    @SerializedName("download_url")
    private String downloadUrl;
    @SerializedName("real_version_code")
    private int realVersionCode;
    @SerializedName("title")
    private String title;
    @SerializedName("whats_new")
    private String whatsNew;

    public String getDownloadUrl() {
      return downloadUrl;
    }

    public int getRealVersionCode() {
      return realVersionCode;
    }

    public String getTitle() {
      return title;
    }

    public String getWhatsNew() {
      return whatsNew;
    }
  }
}
