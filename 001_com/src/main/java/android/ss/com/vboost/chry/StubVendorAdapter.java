/*
 * A VendorSdk that does nothing: both calls return false, the thumbnail is null and the pool size
 * is -1.
 */
package android.ss.com.vboost.chry;

import android.content.Context;
import android.os.Bundle;
import android.ss.com.vboost.AppSceneEvent;
import android.ss.com.vboost.Status;
import android.ss.com.vboost.thumbnail.ThumbnailInfo;

import com.ss.android.agilelogger.ALog;

public class StubVendorAdapter implements VendorSdk {

  @Override public boolean register(Context activity, String appKey) {
    // Logs under the CHRYKit tag that vendor registration gave false, matching the returned value.
    ALog.i("CHRYKit","注册厂商sdk合作 : "+false);
    return false;
  }

  @Override public boolean notifyAppScene(AppSceneEvent event, Status status, Bundle bundle) {
    return false;
  }

  public ThumbnailInfo fetchImageThumbnail() {
    return null;
  }

  public int getPoolSize() {
    // Negative value, so it is never a real pool size.
    return -1;
  }
}
