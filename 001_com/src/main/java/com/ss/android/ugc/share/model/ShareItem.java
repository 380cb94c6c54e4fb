/*
 * Read-only view of a shareable item: its ids, texts, thumbnail URL, app name and how its preview
 * is drawn.
 */
package com.ss.android.ugc.share.model;

public interface ShareItem {

  int getDefaultRes();

  boolean needVideoPlayIcon();

  String getThumbUrl();

  String getTitle();

  String getShareText();

  String getDescription();

  long getItemId();

  long getGroupId();

  String getAppName();

  long getAdId();
}
