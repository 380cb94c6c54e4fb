/*
 * Contract for vendor adapters: register with a context and app key, and report an app scene event
 * with its status and extras, each returning a boolean.
 */
package android.ss.com.vboost.chry;

import android.content.Context;
import android.os.Bundle;
import android.ss.com.vboost.AppSceneEvent;
import android.ss.com.vboost.Status;

public interface VendorSdk {
  boolean register(Context activity, String appKey);
  boolean notifyAppScene(AppSceneEvent event, Status status, Bundle bundle);
}
