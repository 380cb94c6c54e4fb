/*
 * Describes an image share whose thumbnail is built once, in the constructor, from the file at
 * imagePath. The bitmap is scaled to 100 pixels wide, JPEG-encoded at quality 100 and kept as
 * bytes. Title, description and shareable are set afterwards, and getAppName always yields null.
 */
package com.ss.android.ugc.share.model;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bytedance.common.utility.BitmapUtils;
import com.ss.android.ugc.core.model.share.IShareAble;

import java.io.ByteArrayOutputStream;

public class ShareImageContent implements ShareData {
  private String title;
  private String description;
  private String imagePath;
  private byte[] thumbData;
  private IShareAble shareAble;

  @Override
  public String getAppName() {
    return null;
  }

  @Override
  public String getDescription() {
    return description;
  }

  @Override
  public String getImagePath() {
    return imagePath;
  }

  @Override
  public IShareAble getShareAble() {
    return shareAble;
  }

  @Override
  public byte[] getThumbData() {
    return thumbData;
  }

  @Override
  public String getTitle() {
    return title;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setShareAble(IShareAble shareAble) {
    this.shareAble = shareAble;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public ShareImageContent(String imagePath) {
    this.imagePath = imagePath;
    thumbData = loadThumbData(imagePath);
  }

  /**
   * Returns an empty array, never null, when the path is empty or the bitmap can't be decoded, so
   * getThumbData callers need no null check.
   */
  private byte[] loadThumbData(String filePath) {
    byte[] ret = null;
    if (TextUtils.isEmpty(filePath)) {
      return new byte[0];
    }

    final Bitmap sourceBitmap = BitmapUtils.getBitmapFromSD(filePath);
    if(sourceBitmap == null) {
      return new byte[0];
    }

    int bitmapWidth = sourceBitmap.getWidth();
    int bitmapHeight = sourceBitmap.getHeight();

    // scale to a fixed width, keeping the aspect ratio
    int width = 100;
    // The float division keeps the aspect ratio: a 1080x1920 source gives 1920/1080*100 = 177.8,
    // which rounds to 178.
    int height = Math.round((float)bitmapHeight / bitmapWidth * width);
    Bitmap thumbBitmap = Bitmap.createScaledBitmap(sourceBitmap, width, height, true);
    // Each bitmap is recycled right after its last use, the source once scaled and the thumbnail
    // once compressed, to release its pixel memory early.
    sourceBitmap.recycle();

    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    thumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
    thumbBitmap.recycle();
    ret = baos.toByteArray();
    try {
      baos.close();
    } catch (Exception e) {
    }
    return ret;
  }
}
