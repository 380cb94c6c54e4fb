/*
 * Passes a URL through UrlDispatcher, with error handling that depends on the ENABLE_LANCET_URI
 * setting; QueryHeaderInterceptor uses it.
 */
package com.ss.android.ugc.core.network.interceptor;

import com.ss.android.dispatcher.UrlDispatcher;
import com.ss.android.ugc.live.lancet.LancetSettings;

import java.net.URISyntaxException;

public class UrlFilterHelper {
  static String filterUrl(UrlDispatcher urlDispatcher, String url) {
    if (LancetSettings.ENABLE_LANCET_URI.getValue()) {
      try {
        return urlDispatcher.filterUrl(url);
      } catch (IllegalArgumentException e) {
        // Example: with the setting on, a dispatcher call failing on a malformed URL with a
        // URISyntaxException cause returns the input URL unchanged.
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
}
