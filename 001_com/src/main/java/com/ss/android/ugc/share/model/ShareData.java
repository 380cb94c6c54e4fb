/*
 * Contract for content handed to a share target: text, a local image path, thumbnail bytes, the
 * shareable source and an app name.
 */
package com.ss.android.ugc.share.model;

import com.ss.android.ugc.core.model.share.IShareAble;

public interface ShareData {
  String getTitle();

  String getDescription();

  String getImagePath();

  byte[] getThumbData();

  IShareAble getShareAble();

  String getAppName();
}
