/*
 * Pairs the Uri of a file to be shared with a title. VideoShareHelper builds one from a saved
 * video's Uri and the media's share title.
 */
package com.ss.android.ugc.share.model;

import android.net.Uri;

public class ShareFileInfo {
  private Uri fileUri;
  private String title;

  public Uri getFileUri() {
    return fileUri;
  }

  public String getTitle() {
    return title;
  }

  public void setFileUri(Uri fileUri) {
    this.fileUri = fileUri;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public ShareFileInfo(Uri fileUri, String title){
    this.fileUri = fileUri;
    this.title = title;
  }
}
