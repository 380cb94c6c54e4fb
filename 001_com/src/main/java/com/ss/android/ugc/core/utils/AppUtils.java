/*
 * Static helpers for an Android app with no shared state: each method reads what it needs from the
 * given Context or from ResourceUtils.getContext(). They check whether packages are installed,
 * convert between file paths, file URIs and media-store content URIs, and turn network and parsing
 * exceptions into integer error codes. They also load URLs into a WebView with a Referer and extra
 * headers, and log permission-popup events. All startAdsAppActivity overloads funnel into the
 * five-argument form, which picks a route by the shape of the URL. For in-app webview links it
 * calls handleWebviewBrowser, which reads query flags through parseBooleanFlag and parseIntParam,
 * and the four-argument loadWebViewUrl feeds the three-argument one.
 */
package com.ss.android.ugc.core.utils;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.WebView;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.frameworks.baselib.network.http.util.UrlBuilder;
import com.bytedance.ies.api.exceptions.server.ApiServerException;
import com.bytedance.router.SmartRouter;
import com.google.gson.JsonParseException;
import com.ss.android.common.config.ConfigRefresher;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.common.util.ToolUtils;
import com.ss.android.http.legacy.client.HttpResponseException;
import com.ss.android.ugc.core.route.UrlEventUtils;
import com.ss.android.ugc.live.basegraph.GraphFacade;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {
    public static String getHsPackageName() {
        return ResourceUtils.getContext().getPackageName();
    }

    /**
     * Only the exact string "1" counts as true; null, empty, "true" or "0" all give false.
     */
    protected static boolean parseBooleanFlag(String b) {
        if (StringUtils.isEmpty(b)) {
            return false;
        }
        return "1".equals(b);
    }

    /**
     * Uses the application context from ResourceUtils. Only NameNotFoundException is caught, so a
     * missing package gives false while any other failure propagates to the caller.
     */
    public static boolean isAppInstalled(String packageName) {
        PackageInfo info = null;
        try {
            info = LancetHelper.getPackageInfo(ResourceUtils.getContext().getPackageManager(), packageName, 0);
        } catch (PackageManager.NameNotFoundException ex) {
        }
        return info != null;
    }

    /**
     * Any exception while looking up the fixed package name gives false instead of propagating.
     */
    public static boolean isAwemeInstalled(@NonNull Context context) {
        try {
            PackageInfo packageInfo = LancetHelper.getPackageInfo(context.getPackageManager(), "com.ss.android.ugc.aweme", 0);
            return packageInfo != null;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isHttpUrl(String url) {
        return !StringUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static boolean isWeixinInstalled(@NonNull Context context) {
        try {
            PackageInfo packageInfo = LancetHelper.getPackageInfo(context.getPackageManager(), "com.tencent.mm", 0);
            return packageInfo != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Loads with the default Referer rule and no explicit referer; see the four-argument overload
     * for how the Referer is chosen.
     */
    public static void loadWebViewUrl(String url, WebView webView) {
        loadWebViewUrl(url, webView, null, true);
    }

    /**
     * Launches with no fallback package, no new-task flag and isSelfSchema false.
     */
    public static boolean startAdsAppActivity(@NonNull Context context, String url) {
        return startAdsAppActivity(context, url, null);
    }

    /**
     * Returns defValue when the text is null, empty or not a valid int; for example "12" gives 12,
     * while "abc" or "99999999999" give defValue.
     */
    protected static int parseIntParam(String rotateParam, int defValue) {
        int ret = defValue;
        if (!StringUtils.isEmpty(rotateParam)) {
            try {
                ret = Integer.parseInt(rotateParam);
            } catch (Exception e) {
            }
        }

        return ret;
    }

    /**
     * A FileProvider content URI is used only when both the device and the app's target SDK are
     * Android N or later; otherwise, or with a null context, a plain file URI is returned. The
     * authority is the package name plus ".AndroidN.FileProvider", so a provider with that
     * authority must be declared in the manifest or getUriForFile throws.
     */
    public static Uri getFileProviderUri(Context context, File file) {
        if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && context.getApplicationInfo
                ().targetSdkVersion >= Build.VERSION_CODES
                .N) {
            return FileProvider.getUriForFile(context,
                    context.getPackageName() + ".AndroidN.FileProvider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * Returns -1 when the context is null, the name is empty, there is no package manager, or the
     * lookup fails or finds nothing.
     */
    public static int getVersionCodeFromInstalledApk(@Nullable Context context, String packageName) {
        int versionCode = -1;
        if (context == null || TextUtils.isEmpty(packageName)) {
            return versionCode;
        }
        PackageManager pm = context.getPackageManager();
        if (pm != null) {
            try {
                PackageInfo packageInfo = LancetHelper.getPackageInfo(pm, packageName, 0);
                if (null != packageInfo) {
                    versionCode = packageInfo.versionCode;
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
        return versionCode;
    }

    /**
     * Maps a failure to an integer error code, starting from 18 when no branch matches. The branch
     * order matters because the types overlap: UnknownHostException and SSLPeerUnverifiedException
     * are IOExceptions and must be tested before the IOException branch, and the Gson and fastjson
     * parse exceptions are RuntimeExceptions and must be tested before the RuntimeException
     * branch.
     */
    public static int checkApiException(@Nullable Context context, Throwable ex) {
        int errorCode = 18;
        if (ex instanceof ConnectTimeoutException) {
            errorCode = 13;
        } else if (ex instanceof SocketTimeoutException) {
            errorCode = 14;
        } else if (ex instanceof SocketException) {
            errorCode = 15;

        } else if (ex instanceof SSLPeerUnverifiedException) {
            errorCode = 21;

        } else if (ex instanceof HttpResponseException) {
            HttpResponseException rexp = (HttpResponseException) ex;
            if (rexp.getStatusCode() == 503) {
                errorCode = 19;
            } else {
                errorCode = 16;
            }
        } else if (ex instanceof JSONException || ex instanceof com.alibaba.fastjson.JSONException || ex instanceof
                JsonParseException) {
            errorCode = 22;
        } else if (ex instanceof UnknownHostException) {
            errorCode = 20;

        } else if (ex instanceof IOException) {
            errorCode = 15;

        } else if (ex instanceof RuntimeException) {
            // A RuntimeException is unwrapped when its cause is non-null and not itself a
            // RuntimeException; for example a RuntimeException wrapping an UnknownHostException
            // recurses and yields 20. A null cause or a runtime cause keeps 18.
            Throwable th = ex.getCause();
            if (!(th instanceof RuntimeException) && th != null) {
                errorCode = checkApiException(context, th);
            } else {
                errorCode = 18;
            }
        } else if (ex instanceof ApiServerException) {
            errorCode = ((ApiServerException) ex).getErrorCode();
        }

        // Codes 20, 15 and 14 become 12 when the device reports no network, so the wrapped
        // UnknownHostException above gives 12 with no connectivity. With a null context this check
        // is skipped and the code stays as classified.
        if (context != null) {
            if ((errorCode == 20 || errorCode == 15 || errorCode == 14)) {
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    errorCode = 12;
                }
            }
        }
        return errorCode;
    }

    /**
     * Looks up the media-store image whose DATA column equals the path and builds its external
     * content URI from the row ID. Returns null for an empty path, no matching row, or any
     * exception, including a null cursor or a non-numeric ID.
     */
    public static Uri convertPathToUri(Context context, String path) {
        Uri uri = null;
        if (StringUtils.isEmpty(path)) {
            return uri;
        } else {
            Cursor cursor = null;
            try {
                ContentResolver cr = context.getContentResolver();
                String[] selectionArgs = {
                        path
                };
                String[] columns = new String[]{
                        MediaStore.Images.ImageColumns._ID
                };

                cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, MediaStore
                        .Images.ImageColumns.DATA + "= ?", selectionArgs, null);
                if (cursor.moveToFirst()) {
                    String _Id = cursor.getString(0);
                    uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            Long.parseLong(_Id));
                }

            } catch (Exception e) {
                uri = null;
            } finally {
                // Closing in finally releases the cursor on both the match path and the exception
                // path.
                if (cursor != null) {
                    cursor.close();
                }
            }

            return uri;
        }
    }

    /**
     * 应用是否正在前台
     *
     * @param pkgName packageName
     */
    public static boolean isForegroundApp(Context context, String pkgName) {
        // Returns true only when a process with foreground importance lists pkgName and the
        // activity monitor also reports a current activity. An empty name, a null process list or
        // any exception gives false.
        boolean isRun = false;
        if (StringUtils.isEmpty(pkgName)) {
            return isRun;
        }
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context
                    .ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> apps = am.getRunningAppProcesses();
            if (apps == null) {
                return isRun;
            }
            for (ActivityManager.RunningAppProcessInfo app : apps) {
                if (app.importance == ActivityManager.RunningAppProcessInfo
                        .IMPORTANCE_FOREGROUND) {
                    // Foreground processes that list no packages are skipped.
                    if (app.pkgList == null || app.pkgList.length == 0) {
                        continue;
                    }
                    for (String s : app.pkgList) {
                        if (pkgName.equals(s) && GraphFacade.depends().activityMonitor().currentActivity() != null) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        return isRun;

    }

    /**
     * Resolves a URI to a file path, trying several sources in order. On KitKat and later
     * UriUtils.formatUri is tried first, and a non-empty result is returned. Otherwise an empty or
     * file scheme gives the URI path, the exact scheme "http" returns the whole URI string, and a
     * content URI is queried for its DATA column. Any other scheme, or a null URI, gives null.
     */
    public static String convertUriToPath(Context context, Uri uri) {
        String filePath = null;
        if (uri != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                String formattedPath = UriUtils.formatUri(context, uri);
                if (!TextUtils.isEmpty(formattedPath)) {
                    return formattedPath;
                }
            }
            String scheme = uri.getScheme();
            if (StringUtils.isEmpty(scheme) || ContentResolver.SCHEME_FILE.equals(scheme)) {
                filePath = uri.getPath();
            } else if ("http".equals(scheme)) {
                return uri.toString();
            } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                Cursor cursor = null;
                try {
                    String[] columns = {
                            MediaStore.Images.ImageColumns.DATA
                    };
                    // The path is set to empty before the query, so a content URI for which both
                    // lookups fail returns an empty string rather than null.
                    filePath = "";
                    cursor = context.getContentResolver().query(uri, columns, null, null, null);
                    if (cursor.moveToFirst()) {
                        filePath = cursor.getString(0);
                    }
                } catch (Exception e) {
                } finally {
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Exception e) {
                        }
                    }
                }
                if (!StringUtils.isEmpty(filePath)) {
                    return filePath;
                }
                // Second attempt: treats the last path segment as a media-store image ID. On
                // KitKat and later a segment such as "image:42" is cut at the colon, giving "42"
                // as the ID.
                try {
                    ContentResolver cr = context.getContentResolver();
                    String where = MediaStore.Images.Media._ID + "= ?";
                    String p = uri.getLastPathSegment();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !StringUtils
                            .isEmpty(p) && p.contains(":")) {
                        p = p.split(":")[1];
                    }
                    String[] selectionArgs = {p};

                    String[] columns = new String[]{
                            MediaStore.Images.ImageColumns.DATA
                    };

                    cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                            where, selectionArgs, null);
                    if (cursor.moveToFirst()) {
                        filePath = cursor.getString(0);
                    }
                } catch (Exception e) {
                } finally {
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Exception e) {
                        }
                    }
                }
            }

        }
        return filePath;
    }

    /**
     * Builds, but does not start, an intent for the in-app webview route from a link's query
     * parameters. Returns null when data is null, the url parameter is missing or empty, or any
     * step throws, such as a malformed percent escape during decoding.
     */
    public static Intent handleWebviewBrowser(@NonNull Context context, Uri data) {
        Intent intent = null;
        if (data == null) {
            return intent;
        }

        try {
            intent = SmartRouter.buildRoute(context, "//webview").buildIntent();
            String url = data.getQueryParameter("url");
            if (StringUtils.isEmpty(url)) {
                return null;
            }

            // data is non-null here, so each flag is just its query parameter checked with
            // parseBooleanFlag.
            boolean rotateParam = data == null ? false : parseBooleanFlag(data.getQueryParameter
                    ("rotate"));
            boolean noLayerParam = data == null ? false : parseBooleanFlag(data.getQueryParameter
                    ("no_hw"));
            boolean hideMoreParam = data == null ? false : parseBooleanFlag(data.getQueryParameter
                    ("hide_more"));
            boolean hideBarParam = data == null ? false : parseBooleanFlag(data.getQueryParameter
                    ("hide_bar"));
            boolean hideWebviewstatusBar = data == null ? false : parseBooleanFlag(data
                    .getQueryParameter("hide_status_bar"));
            boolean hideWebviewNavBar = data == null ? false : parseBooleanFlag(data
                    .getQueryParameter("hide_nav_bar"));

            // Reads the same hide_more parameter as hideMoreParam, so the two flags are always
            // equal.
            boolean hideShareParam = data == null ? false : parseBooleanFlag(data
                    .getQueryParameter("hide_more"));
            int withLoding = data == null ? 0 : parseIntParam(data.getQueryParameter
                    ("with_loading"), 0);
            // with_loading is always put, defaulting to 0 when it is absent or non-numeric.
            intent.putExtra("with_loading", withLoding);
            int forbiddenJump = data == null ? 0 : parseIntParam(data.getQueryParameter
                    ("forbidden_jump"), 0);

            String adId = data.getQueryParameter("ad_id");
            if (!StringUtils.isEmpty(adId)) {
                try {
                    // A non-numeric ad_id is dropped without failing the whole intent.
                    long ad_id = Long.parseLong(adId);
                    intent.putExtra("ad_id", ad_id);
                } catch (Exception e) {
                }
            }

            String logExtra = data.getQueryParameter("log_extra");
            if (!StringUtils.isEmpty(logExtra)) {
                intent.putExtra("bundle_download_app_log_extra", logExtra);
            }

            // The url is decoded here, before hotsoon_event_info is appended. The rebuilt URL is
            // decoded again before it is set as the intent data.
            url = URLDecoder.decode(url, "UTF-8");

            String queryValue = UrlEventUtils.getQueryValue(data, "hotsoon_event_info");

            // If the URL cannot be rebuilt with the extra parameter, the decoded URL is used
            // without it.
            if (!TextUtils.isEmpty(queryValue)) {
                try {
                    UrlBuilder urlBuilder = new UrlBuilder(url);
                    urlBuilder.addParam("hotsoon_event_info", queryValue);
                    url = urlBuilder.build();
                } catch (Exception ignored) {
                }
            }

            // Setting either hide_bar or hide_nav_bar to "1" hides the navigation bar.
            if (hideBarParam || hideWebviewNavBar) {
                intent.putExtra("hide_nav_bar", true);
            }

            if (hideWebviewstatusBar) {
                intent.putExtra("hide_status_bar", true);
            }

            url = URLDecoder.decode(url, "UTF-8");
            LancetHelper.setData(intent, Uri.parse(url));
            intent.putExtra("swipe_mode", 2);
            intent.putExtra("show_toolbar", true);
            // orientation 0 is put only when rotate is "1".
            if (rotateParam) {
                intent.putExtra("orientation", 0);
            }
            if (noLayerParam) {
                intent.putExtra("bundle_no_hw_acceleration", noLayerParam);
            }
            if (hideShareParam) {
                intent.putExtra("hide_more", hideShareParam);
            }
            if (hideMoreParam) {
                intent.putExtra("hide_more", hideMoreParam);
            }
            if (forbiddenJump != 0) {
                intent.putExtra("bundle_forbidden_jump", forbiddenJump);
            }
            // The title comes from the link itself, falling back to the target URL's own title
            // parameter; a non-empty title_extra overrides both.
            String title = data.getQueryParameter("title");
            if (StringUtils.isEmpty(title)) {
                title = Uri.parse(url).getQueryParameter("title");
            }

            String titleExtra = data.getQueryParameter("title_extra");
            if (StringUtils.isEmpty(titleExtra)) {
                titleExtra = title;
            }

            // With no title at all, a single space is put as the title and
            // bundle_user_webview_title is set to true.
            if (!StringUtils.isEmpty(titleExtra)) {
                intent.putExtra("title", URLDecoder.decode(titleExtra, "UTF-8"));
            } else {
                intent.putExtra("title", " ");
                intent.putExtra("bundle_user_webview_title", true);
            }

            String gdLabel = data.getQueryParameter("gd_label");
            if (!StringUtils.isEmpty(gdLabel)) {
                intent.putExtra("gd_label", gdLabel);
            }

            String gdExtJson = data.getQueryParameter("gd_ext_json");
            if (!StringUtils.isEmpty(gdExtJson)) {
                intent.putExtra("gd_ext_json", gdExtJson);
            }
            String webKey = data.getQueryParameter("webview_track_key");
            if (!StringUtils.isEmpty(webKey)) {
                intent.putExtra("webview_track_key", webKey);
            }

            String wapHeaders = data.getQueryParameter("wap_headers");
            if (!StringUtils.isEmpty(wapHeaders)) {
                intent.putExtra("wap_headers", wapHeaders);
            }

            // -1 means the parameter is absent or non-numeric, and then no commodity type extra is
            // put.
            int mCommodityType = parseIntParam(data.getQueryParameter
                    ("bundle_commodity_type"), -1);
            if (mCommodityType != -1) {
                intent.putExtra("bundle_commodity_type", mCommodityType);
            }
        } catch (Exception e) {
            intent = null;
        }
        return intent;
    }

    /**
     * Launches without the new-task flag and with isSelfSchema false.
     */
    public static boolean startAdsAppActivity(@NonNull Context context, String url,
                                              @Nullable String secondPkg) {
        return startAdsAppActivity(context, url, secondPkg, false);
    }

    /**
     * @param headerJson 数据格式
     *                      {
     *                      'Header':'value',
     *                      'Header':'value',
     *                      ...
     *                      }
     */
    public static void appendUserAgentandWapHeader(HashMap<String, String> map, String ua,
                                                   JSONObject headerJson) {
        // Copies each header from headerJson whose name and value are both non-empty into map,
        // then puts ua as User-Agent. A non-empty ua therefore overrides any User-Agent entry from
        // the JSON. A null map makes this a no-op, and a null headerJson or an empty ua skips only
        // its own part.
        if (null == map) {
            return;
        }
        if (null != headerJson) {
            Iterator<String> itr = headerJson.keys();
            while (itr != null && itr.hasNext()) {
                try {
                    String header = itr.next();
                    String headerValue = headerJson.optString(header);
                    if (!StringUtils.isEmpty(header) && !StringUtils.isEmpty(headerValue)) {
                        map.put(header, headerValue);
                    }
                } catch (Exception e) {
                }
            }
        }
        if (!StringUtils.isEmpty(ua)) {
            map.put("User-Agent", ua);
        }

    }

    /**
     * Loads url into webView, first passing http and https URLs through
     * ConfigRefresher.filterUrlOnUIThread when the view has a context. With no extra headers the
     * load goes through WebViewLoader.loadUrl; otherwise WebView.loadUrl is called with the
     * headers. A null view or an empty URL does nothing.
     */
    public static void loadWebViewUrl(String url, WebView webView, Map<String, String>
            extraHeader) {
        if (webView == null || StringUtils.isEmpty(url)) {
            return;
        }

        boolean isHttpUrl = isHttpUrl(url);

        Context context = webView.getContext();
        if (isHttpUrl && context != null) {
            url = ConfigRefresher.getInstance(context).filterUrlOnUIThread(url);
        }
        if (extraHeader == null || extraHeader.isEmpty()) {
            WebViewLoader.loadUrl(webView, url);
        } else {
            webView.loadUrl(url, extraHeader);
        }
    }

    /**
     * @param referReClz http Referer
     */
    public static void loadWebViewUrl(String url, WebView webView,
                                      String referReClz, boolean useDefaultRefer) {
        if (webView == null || StringUtils.isEmpty(url)) {
            return;
        }

        boolean isHttpUrl = isHttpUrl(url);

        String refer = null;

        // Picks the Referer. An http or https URL with useDefaultRefer set and no referReClz gets
        // a fixed default; otherwise referReClz is used as given. The check below then clears it
        // for non-http URLs, so a custom-scheme URL never gets a Referer, whatever referReClz
        // holds.
        if (isHttpUrl && useDefaultRefer && StringUtils.isEmpty(referReClz)) {
            refer = "https://nativeapp.example";
        } else {
            refer = referReClz;
        }

        // 只有在是http协议的时候才增加referer
        if (!isHttpUrl) {
            refer = null;
        }

        // The map is always non-null, so a load with no Referer passes an empty map and goes
        // through WebViewLoader in the three-argument overload.
        HashMap<String, String> extraHeader = new HashMap<>();
        if (!StringUtils.isEmpty(refer)) {
            extraHeader.put("Referer", refer);
        }

        loadWebViewUrl(url, webView, extraHeader);
    }

    /**
     * Logs a system_popup event only for the location, phone-state and external-storage
     * permissions, each mapped to its popup_type; any other permission logs nothing. permission
     * must be non-null because equals is called on it, while an empty source or actionType is
     * simply left out.
     */
    public static void onEventV3(String permission, V3Utils.TYPE type, String source, String actionType) {
        String popupType;
        if (permission.equals("android.permission.ACCESS_FINE_LOCATION")) {
            popupType = "system_position";
        } else if (permission.equals("android.permission.READ_PHONE_STATE")) {
            popupType = "call";
        } else if (permission.equals("android.permission.WRITE_EXTERNAL_STORAGE")
                || permission.equals("android.permission.READ_EXTERNAL_STORAGE")) {
            popupType = "save";
        } else {
            popupType = null;
        }
        if (!TextUtils.isEmpty(popupType)) {
            V3Utils.EventBuilder submitter = V3Utils.newEvent(type, V3Utils.BELONG.VIDEO, null);
            if (!TextUtils.isEmpty(source)) {
                submitter.putSource(source);
            }
            if (!TextUtils.isEmpty(actionType)) {
                submitter.put("action_type", actionType);
            }
            submitter.put("popup_type", popupType).submit("system_popup");
        }
    }

    /**
     * Launches with isSelfSchema false.
     */
    public static boolean startAdsAppActivity(@NonNull Context context, String url, @Nullable
    String secondPkg, boolean singleTask) {
        return startAdsAppActivity(context, url, secondPkg, singleTask, false);
    }

    /**
     * Opens url by trying routes in this order. An empty url launches secondPkg, and an http or
     * https url opens the in-app browser route. The app's own scheme with host webview goes
     * through handleWebviewBrowser, and any other own-scheme link goes to the schema activity
     * unless isSelfSchema is set. Other links use ACTION_VIEW, then an snssdk action fallback,
     * then secondPkg. A null context returns false.
     */
    public static boolean startAdsAppActivity(@NonNull Context context, final String url, @Nullable
    String secondPkg, boolean singleTask, boolean isSelfSchema) {
        if (context == null) {
            return false;
        }

        // a failure while resolving the target gives false, a failure while launching still gives true
        try {
            if (StringUtils.isEmpty(url)) {
                if (StringUtils.isEmpty(secondPkg)) {
                    return false;
                }
                if (!ToolUtils.isInstalledApp(context, secondPkg)) {
                    return false;
                }
                try {
                    context.startActivity(ToolUtils.getLaunchIntentForPackage(context, secondPkg));
                } catch (Exception e) {
                }
                return true;
            }


            Uri data = Uri.parse(url);

            // single_top=1 in the URL adds FLAG_ACTIVITY_SINGLE_TOP to every route below except
            // the secondPkg launch intent.
            boolean isSingleTop = false;
            try {
                isSingleTop = TextUtils.equals(data.getQueryParameter("single_top"), "1");
            } catch (Exception e) {
            }

            if (isHttpUrl(url)) {
                try {
                    Intent intent = SmartRouter.buildRoute(context, "//browser").buildIntent();
                    LancetHelper.setData(intent, data);
                    intent.putExtra("swipe_mode", 2);
                    if (isSingleTop) {
                        // 已存在相同Activity放到栈顶不重新创建
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    }
                    context.startActivity(intent);
                } catch (Exception e) {
                }

                return true;
            }

            String scheme = data.getScheme();
            boolean ishotsoon = SchemeUtils.isSelfScheme(scheme);
            String host = data.getHost();
            if (ishotsoon && "webview".equals(host)) {
                try {
                    // If handleWebviewBrowser returns null, the putExtra below throws inside this
                    // try, so nothing starts and the method still returns true.
                    Intent intent = handleWebviewBrowser(context, data);

                    intent.putExtra("swipe_mode", 2);
                    if (isSingleTop) {
                        // 已存在相同Activity放到栈顶不重新创建
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    }

                    if (intent != null) {
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                }

                return true;
            }

            if (ishotsoon) {
                // With isSelfSchema set, an own-scheme link that is not a webview link is not
                // launched, and the result is false.
                if (!isSelfSchema) {
                    try {
                        Intent intent = SmartRouter.buildRoute(context, "//schema/activity")
                                .withParam("is_from_self", true).buildIntent();
                        LancetHelper.setData(intent, data);
                        if (isSingleTop) {
                            // 已存在相同Activity放到栈顶不重新创建
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        }
                        context.startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                }
                return false;
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            LancetHelper.setData(intent, data);

            if (isSingleTop) {
                // 已存在相同Activity放到栈顶不重新创建
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
            //check if installed.
            boolean isInstall = ToolUtils.isInstalledApp(context, intent);

            // When no app resolves the ACTION_VIEW intent, an snssdk scheme gets one more try as a
            // custom action. For example, scheme snssdkabc becomes action
            // com.ss.android.sdk.snssdkabc, carrying the original url as open_url. A url with no
            // scheme throws on startsWith here, and the outer catch returns false.
            if (!isInstall) {
                if (scheme.startsWith("snssdk")) {
                    intent = new Intent("com.ss.android.sdk." + scheme);
                    isInstall = ToolUtils.isInstalledApp(context, intent);
                    if (isInstall) {
                        try {
                            intent.putExtra("open_url", url);
                            if (isSingleTop) {
                                // 已存在相同Activity放到栈顶不重新创建
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            }
                            context.startActivity(intent);
                        } catch (Exception e) {
                        }
                        return true;
                    }
                }
            } else {
                try {
                    intent.putExtra("open_url", url);
                    // singleTask only affects this installed ACTION_VIEW launch, where it adds
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (singleTask) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                } catch (Exception e) {
                }
                return true;
            }
            // Last resort, reached when neither the view intent nor the snssdk action resolves:
            // launch secondPkg's launcher intent if that package is installed.
            if (StringUtils.isEmpty(secondPkg)) {
                return false;
            }
            if (!ToolUtils.isInstalledApp(context, secondPkg)) {
                return false;
            }
            try {
                context.startActivity(ToolUtils.getLaunchIntentForPackage(context, secondPkg));
            } catch (Exception e) {
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
