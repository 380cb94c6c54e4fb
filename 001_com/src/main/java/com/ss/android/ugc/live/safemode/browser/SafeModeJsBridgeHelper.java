/*
 * Supplies the public function list for the page's JS bridge and registers a RestartAppMethod
 * under the one name that list holds.
 */
package com.ss.android.ugc.live.safemode.browser;

import android.content.Context;

import com.bytedance.ies.web.jsbridge.IESJsBridge;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SafeModeJsBridgeHelper {

  private WeakReference<Context> contextRef;
  protected List<String> publicFuncs;
  protected IESJsBridge jsBridge;

  public SafeModeJsBridgeHelper(Context context) {
    contextRef = new WeakReference<>(context);
  }

  private void onBridgeAttached(IESJsBridge jsBridge) {

  }

  /**
   * Creates the list on the first call and appends the name on every call, returning the same list
   * each time. Two calls leave the name in it twice.
   */
  public List<String> addPublicFunc() {
    if (publicFuncs == null) {
      publicFuncs = new ArrayList<>();
    }
    publicFuncs.add("safe_mode_recover");
    return publicFuncs;
  }

  public void setIesJsBridge(IESJsBridge jsBridge) {
    this.jsBridge = jsBridge;
    if (this.jsBridge != null) {
      onBridgeAttached(this.jsBridge);
      registerRecoverMethod(this.jsBridge);
    }
  }

  private void registerRecoverMethod(IESJsBridge jsBridge) {
    jsBridge.registerJavaMethod("safe_mode_recover", new RestartAppMethod());
  }
}
