/*
 * Implements VendorSdk by keeping the context given to register, while every call reports failure:
 * register and notifyAppScene return false and fetchImageThumbnail returns null.
 */
package android.ss.com.vboost.chry;

import android.content.Context;
import android.os.Bundle;
import android.ss.com.vboost.AppSceneEvent;
import android.ss.com.vboost.Status;
import android.ss.com.vboost.thumbnail.ThumbnailInfo;

public class ContextVendorAdapter implements VendorSdk {
  private Context context;

  @Override public boolean register(Context activity, String appKey) {
    // The context is stored but no shown method reads it.
    context = activity;
    return false;
  }

  @Override public boolean notifyAppScene(AppSceneEvent event, Status status, Bundle bundle) {
    return false;
  }

  public ThumbnailInfo fetchImageThumbnail() {
    return null;
  }
}
