/*
 * Extends ShareItem with media-specific data: the Media object, a share URL and suffix, an image
 * path, and flags that steer how the share behaves.
 */
package com.ss.android.ugc.share.model;

import com.ss.android.ugc.core.model.media.Media;

public interface ShareMedia extends ShareItem {
  Media getMedia();
  boolean isForceUserMediaShareDesc();
  boolean isFromJsb();
  boolean isImageWebPage();
  boolean openInsideApp();
  String getUrl();
  String getShareSuffix();
  String getImagePath();
}
