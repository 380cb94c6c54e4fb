/*
 * Contract for opening scheme URLs from a named source, with overloads adding a scheme-app flag
 * and a string map, plus an HTTP URL check.
 */
package com.ss.android.ugc.core.utils;

import android.content.Context;

import java.util.Map;

public interface UrlSchemeHandler {
  boolean openScheme(Context context, String schemeUrl, String fromWhere, boolean isFromSchemeApp);
  boolean openScheme(Context context, String schemeUrl, String fromWhere, boolean isFromSchemeApp, Map<String, String> polling);
  boolean openScheme(Context context, String schemeUrl, String fromWhere);
  boolean isHttpUrl(String urlString);
}
