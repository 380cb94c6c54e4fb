/*
 * Static helpers sit between the interceptors and their bodies: one passes a URL through the
 * dispatcher, and one forwards RequestParamsInterceptor's intercept call to its twin method, which
 * does the actual rewriting.
 */
package com.ss.android.ugc.core.network.interceptor;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.intercept.Interceptor;
import com.ss.android.dispatcher.UrlDispatcher;
import com.ss.android.ugc.live.lancet.LancetSettings;

import java.net.URISyntaxException;

public class RequestLancet {
  static String filterUrl(UrlDispatcher urlDispatcher, String url) {
    if (LancetSettings.ENABLE_LANCET_URI.getValue()) {
      try {
        return urlDispatcher.filterUrl(url);
      } catch (IllegalArgumentException e) {
        // With the setting on, a failure caused by URISyntaxException leaves the URL unchanged and
        // any other exception propagates; with it off, every exception propagates.
        if (e != null && e.getCause() instanceof URISyntaxException) {
          // ignore illegal argument exceptions caused by a malformed url
          return url;
        } else {
          throw e;
        }
      } catch (Exception e) {
        throw e;
      }
    } else {
      return urlDispatcher.filterUrl(url);
    }
  }

  /**
   * Called from RequestParamsInterceptor.intercept with that interceptor itself.
   */
  public static SsResponse com_ss_android_ugc_live_launch_LaunchMonitorLancet_RequestInterceptor_intercept(
      RequestParamsInterceptor interceptor, Interceptor.Chain chain) throws Exception {
    return interceptor.RequestInterceptor__intercept$___twin___(chain);
  }
}
