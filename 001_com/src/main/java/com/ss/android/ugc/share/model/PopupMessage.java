/*
 * Gson model for the start popup reply, carrying the popup's name and a URL. toString joins both
 * fields into one readable line.
 */
package com.ss.android.ugc.share.model;

import com.google.gson.annotations.SerializedName;

public class PopupMessage {
  @SerializedName("popup_name") private String popupName;
  @SerializedName("url") private String url;

  public String getPopupName() {
    return popupName;
  }

  public String getUrl() {
    return url;
  }

  @Override public String toString() {
    return "popup_name: "+popupName + "  url: "+url;
  }

  public void setPopupName(String popupName) {
    this.popupName = popupName;
  }

  public void setUrl(String url) {
    this.url = url;
  }
}
