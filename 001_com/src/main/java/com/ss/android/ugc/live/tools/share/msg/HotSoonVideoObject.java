/*
 * A parcelable share payload that holds one video path and reports type code 1. checkArgs passes
 * only when the path is non-empty, and the parcel carries only that single string.
 */
package com.ss.android.ugc.live.tools.share.msg;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class HotSoonVideoObject extends HotSoonBaseObject {
  private String videoPath;

  @Override
  public int getObjectType() {
    return 1;
  }

  public String getVideoPath() {
    return this.videoPath;
  }

  @Override
  public boolean checkArgs() {
    return !TextUtils.isEmpty(this.videoPath);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.videoPath);
  }

  public HotSoonVideoObject() {
  }

  public HotSoonVideoObject(Parcel in) {
    // This must mirror writeToParcel: reads and writes have to stay in the same order, and right
    // now the parcel holds just the path.
    this.videoPath = in.readString();
  }

  public static final Parcelable.Creator<HotSoonVideoObject>  CREATOR = new Parcelable.Creator<HotSoonVideoObject>() {
    public HotSoonVideoObject[] newArray(int val) {
      return new HotSoonVideoObject[val];
    }

    public HotSoonVideoObject createFromParcel(Parcel p) {
      return new HotSoonVideoObject(p);
    }
  };
}
