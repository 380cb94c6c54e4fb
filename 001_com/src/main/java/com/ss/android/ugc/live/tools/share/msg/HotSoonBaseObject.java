/*
 * Base for parcelable share payloads: subclasses give a type code, and checkArgs accepts by
 * default.
 */
package com.ss.android.ugc.live.tools.share.msg;

import android.os.Parcelable;

public abstract class HotSoonBaseObject implements Parcelable {
  @Override
  public int describeContents() {
    return 0;
  }

  public abstract int getObjectType();

  public boolean checkArgs() {
    return true;
  }
}
