// Stand-in for the app log library's analytics client: ids are made and kept on the device, events go to android.util.Log (not served by any registry).
package com.ss.android.common.applog;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.ss.android.common.AppContext;

import org.json.JSONObject;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class AppLog {
    private static final String TAG = "AppLog";
    private static final String PREFS = "applog_stats";

    public interface ILogSessionHook {
        void onLogSessionStart(long sessionId);

        void onLogSessionBatchEvent(long sessionId, String session, JSONObject extra);

        void onLogSessionTerminate(long sessionId, String session, JSONObject extra);
    }

    public interface ILogEncryptConfig {
        boolean getEncryptSwitch();

        boolean getEventV3Switch();

        boolean getRecoverySwitch();
    }

    public interface ConfigUpdateListener {
        void onConfigUpdate();

        void onRemoteConfigUpdate(boolean success);
    }

    public static class NewUserModeConfig {
        private boolean mNewUserMode;
        private boolean mAutoMode;

        public NewUserModeConfig setNewUserMode(boolean newUserMode) {
            mNewUserMode = newUserMode;
            return this;
        }

        public NewUserModeConfig setAutoMode(boolean autoMode) {
            mAutoMode = autoMode;
            return this;
        }

        public void done() {
            sNewUserMode = mNewUserMode;
            sAutoMode = mAutoMode;
        }
    }

    private static volatile AppLog sInstance;
    private static volatile AppContext sAppContext;
    private static volatile ConfigUpdateListener sConfigUpdateListener;
    private static volatile ILogSessionHook sSessionHook;
    private static volatile ILogEncryptConfig sEncryptConfig;
    private static volatile AliYunUUIDHandler sAliYunHandler;
    private static volatile String sDeviceId = "";
    private static volatile String sInstallId = "";
    private static volatile String sClientId = "";
    private static volatile long sUserId;
    private static volatile String sAbSdkVersion;
    private static volatile String sReleaseBuild = "";
    private static volatile String sLanguage = "";
    private static volatile String sRegion = "";
    private static volatile JSONObject sAppTrack;
    private static volatile Bundle sCustomerHeader;
    private static volatile boolean sNotRequestSender;
    private static volatile boolean sNewUserMode;
    private static volatile boolean sAutoMode;
    private static volatile int sAppCount;
    private static volatile long sSessionId;

    private AppLog() {
    }

    public static AppLog getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AppLog.class) {
                if (sInstance == null) {
                    sInstance = new AppLog();
                }
            }
        }
        return sInstance;
    }

    public NewUserModeConfig newUserMode() {
        return new NewUserModeConfig();
    }

    public static void setAppContext(AppContext appContext) {
        sAppContext = appContext;
        Context context = appContext == null ? null : appContext.getContext();
        if (context != null && GlobalContext.getContext() == null) {
            GlobalContext.setContext(context);
        }
        loadIds(context);
    }

    private static synchronized void loadIds(Context context) {
        if (context == null || !sDeviceId.isEmpty()) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String did = sp.getString("device_id", "");
        String iid = sp.getString("install_id", "");
        String cid = sp.getString("clientudid", "");
        SharedPreferences.Editor editor = sp.edit();
        if (did.isEmpty()) {
            did = newNumericId();
            editor.putString("device_id", did);
        }
        if (iid.isEmpty()) {
            iid = newNumericId();
            editor.putString("install_id", iid);
        }
        if (cid.isEmpty()) {
            cid = UUID.randomUUID().toString();
            editor.putString("clientudid", cid);
        }
        editor.apply();
        sDeviceId = did;
        sInstallId = iid;
        sClientId = cid;
        ConfigUpdateListener listener = sConfigUpdateListener;
        if (listener != null) {
            listener.onConfigUpdate();
        }
    }

    private static String newNumericId() {
        long v = new SecureRandom().nextLong() & Long.MAX_VALUE;
        return String.valueOf(1000000000000L + v % 9000000000000000000L);
    }

    /**
     * Returns the id that loadIds drew at random, or an empty string until setAppContext has run
     * with a context; in the library this id is the one the log server assigns when the device
     * registers.
     */
    public static String getServerDeviceId() {
        return sDeviceId;
    }

    public static String getInstallId() {
        return sInstallId;
    }

    public static String getClientId() {
        return sClientId;
    }

    public static String getAppId() {
        AppContext ctx = sAppContext;
        return ctx == null ? "" : String.valueOf(ctx.getAid());
    }

    public static void setAbSDKVersion(String abSdkVersion) {
        sAbSdkVersion = abSdkVersion;
    }

    public static void setUserId(long userId) {
        sUserId = userId;
    }

    public static void setConfigUpdateListener(ConfigUpdateListener listener) {
        sConfigUpdateListener = listener;
    }

    public static void setSessionHook(ILogSessionHook hook) {
        sSessionHook = hook;
    }

    public static void setLogEncryptConfig(ILogEncryptConfig config) {
        sEncryptConfig = config;
    }

    public static void setAliYunHanlder(AliYunUUIDHandler handler) {
        sAliYunHandler = handler;
    }

    public static void setReleaseBuild(String releaseBuild) {
        sReleaseBuild = releaseBuild == null ? "" : releaseBuild;
    }

    public static void setIsNotRequestSender(boolean notRequestSender) {
        sNotRequestSender = notRequestSender;
    }

    public static void setAppTrack(JSONObject track) {
        sAppTrack = track;
    }

    public static void setCustomerHeader(Bundle header) {
        sCustomerHeader = header;
    }

    public static void setAppLanguageAndRegion(String language, String region) {
        sLanguage = language == null ? "" : language;
        sRegion = region == null ? "" : region;
    }

    public static void addAppCount() {
        sAppCount++;
    }

    public static void onActivityCreate(Context context) {
        if (context != null && GlobalContext.getContext() == null) {
            GlobalContext.setContext(context);
        }
    }

    public static void activeUser(Activity activity) {
        if (sSessionId == 0) {
            sSessionId = System.currentTimeMillis();
            ILogSessionHook hook = sSessionHook;
            if (hook != null) {
                hook.onLogSessionStart(sSessionId);
            }
        }
    }

    public static void onAppQuit() {
        long session = sSessionId;
        sSessionId = 0;
        ILogSessionHook hook = sSessionHook;
        if (hook != null && session != 0) {
            hook.onLogSessionTerminate(session, String.valueOf(session), null);
        }
    }

    public static void onEvent(Context context, String category, String tag, String label, long value, long extValue) {
        onEvent(context, category, tag, label, value, extValue, null);
    }

    public static void onEvent(Context context, String category, String tag, String label, long value, long extValue,
                               JSONObject extJson) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, category + " " + tag + " " + label + " " + value + " " + extValue
                    + (extJson == null ? "" : " " + extJson));
        }
    }

    public static void recordMiscLog(Context context, String logType, JSONObject log) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "misc " + logType + " " + log);
        }
    }

    static void putIdentityParams(Map<String, String> params) {
        AppContext ctx = sAppContext;
        putIfAbsent(params, "device_id", sDeviceId);
        putIfAbsent(params, "iid", sInstallId);
        putIfAbsent(params, "device_platform", "android");
        putIfAbsent(params, "os_api", String.valueOf(Build.VERSION.SDK_INT));
        putIfAbsent(params, "os_version", Build.VERSION.RELEASE);
        putIfAbsent(params, "device_type", Build.MODEL);
        putIfAbsent(params, "device_brand", Build.BRAND);
        putIfAbsent(params, "language", sLanguage.isEmpty() ? Locale.getDefault().getLanguage() : sLanguage);
        if (sAbSdkVersion != null) {
            putIfAbsent(params, "ab_sdk_version", sAbSdkVersion);
        }
        if (!sRegion.isEmpty()) {
            putIfAbsent(params, "region", sRegion);
        }
        if (ctx != null) {
            putIfAbsent(params, "aid", String.valueOf(ctx.getAid()));
            putIfAbsent(params, "app_name", ctx.getAppName());
            putIfAbsent(params, "version_code", String.valueOf(ctx.getVersionCode()));
            putIfAbsent(params, "version_name", ctx.getVersion());
            putIfAbsent(params, "update_version_code", String.valueOf(ctx.getUpdateVersionCode()));
            putIfAbsent(params, "channel", ctx.getChannel());
            putIfAbsent(params, "manifest_version_code", String.valueOf(ctx.getManifestVersionCode()));
        }
    }

    private static void putIfAbsent(Map<String, String> params, String key, String value) {
        if (value != null && !value.isEmpty() && !params.containsKey(key)) {
            params.put(key, value);
        }
    }

    public static void getSSIDs(Map<String, String> map) {
        if (map == null) {
            return;
        }
        putIfAbsent(map, "device_id", sDeviceId);
        putIfAbsent(map, "install_id", sInstallId);
        putIfAbsent(map, "clientudid", sClientId);
        if (sUserId > 0) {
            map.put("user_id", String.valueOf(sUserId));
        }
    }

    public static String addCommonParams(String url, boolean isApi) {
        return NetUtil.addCommonParams(url, isApi);
    }

    public static void appendCommonParams(StringBuilder url, boolean isApi) {
        if (url == null) {
            return;
        }
        String full = NetUtil.addCommonParams(url.toString(), isApi);
        url.setLength(0);
        url.append(full);
    }

    public static int checkHttpRequestException(Throwable t, String[] remoteIp) {
        if (t == null) {
            return 0;
        }
        if (t instanceof SocketTimeoutException) {
            return 2;
        }
        if (t instanceof UnknownHostException) {
            return 3;
        }
        if (t instanceof IOException) {
            return 4;
        }
        return 1;
    }

    public static String getVersion(Context context) {
        PackageInfo info = packageInfo(context, 0);
        return info == null ? "" : info.versionName;
    }

    public static String getSigHash(Context context) {
        PackageInfo info = packageInfo(context, PackageManager.GET_SIGNATURES);
        if (info == null || info.signatures == null || info.signatures.length == 0) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(info.signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static PackageInfo packageInfo(Context context, int flags) {
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), flags);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getRomInfo() {
        return Build.DISPLAY;
    }

    public static String getCustomVersion() {
        return sReleaseBuild;
    }
}
