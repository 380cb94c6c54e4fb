/*
 * Process-wide singleton that answers config lookups from one of two sources: a JSON string found
 * in the installed APK through ApkUtil.findIdStringValue, or the ss.properties asset. The
 * constructor tries the APK string first and always loads ss.properties. getValue then uses the
 * JSON whenever it was accepted, and the properties only when it was not. The typed getters return
 * their default when the value found has another type or is missing.
 */
package com.ss.android.ugc.live.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.util.Properties;

import org.json.JSONObject;

//优先读取APK中嵌入的配置，读取不到再从ss.properties中读取
public class SsConfigReader {
    private static SsConfigReader instance;
    private Properties properties;
    private JSONObject remoteConfig;

    public Object get(String key) {
        return getValue(key);
    }

    private String getSourceDir(Context context) {
        try {
            ApplicationInfo ai = context.getApplicationInfo();
            if (ai != null) {
                return ai.sourceDir;
            }
        } catch (Throwable throwable) {
        }
        return null;
    }

    private boolean hasUmengChannel(JSONObject remoteConfig) {
        try {
            String umengChannel = remoteConfig.getString("meta_umeng_channel");
            return !TextUtils.isEmpty(umengChannel);

        } catch (Throwable throwable) {
        }
        return false;
    }

    /**
     * Double-checked creation. A failure in the constructor, such as ss.properties failing to
     * open, is swallowed and leaves instance null, so this can return null and a later call tries
     * again.
     */
    public static SsConfigReader inst(Context context) {

        if (instance == null) {
            synchronized (SsConfigReader.class) {
                if (instance == null) {
                    try {
                        instance = new SsConfigReader(context);
                    } catch (Exception e) {
                    }
                }
            }
        }

        return instance;
    }

    private SsConfigReader(Context context) throws Exception {
        properties = new Properties();
        try {
            remoteConfig = loadRemoteConfig(context);
        } catch (Exception e) {
        }

        // An Application context already owns the app's assets; any other context goes through its
        // application context.
        if (context instanceof Application) {
            properties.load(context.getAssets().open("ss.properties"));
        } else {
            properties.load(context.getApplicationContext().getAssets()
                    .open("ss.properties"));
        }

    }

    private Object getValue(String k) {
        Object ret = null;
        try {
            // Once the JSON is in use the properties are never consulted: a key missing from the
            // JSON makes JSONObject.get throw, which is caught and yields null.
            if (remoteConfig != null) {
                ret = remoteConfig.get(k);
            } else if (properties != null) {
                if (properties.containsKey(k)) {
                    ret = properties.get(k);
                }
            }

        } catch (Exception e) {
        }
        return ret;
    }

    private JSONObject loadRemoteConfig(Context context) {
        try {
            String sourceDir = getSourceDir(context);
            String configString = ApkUtil.findIdStringValue(sourceDir, 1903654775);
            if (!TextUtils.isEmpty(configString)) {
                JSONObject jsObj = new JSONObject(configString);
                // The JSON is accepted only if it parses and has a non-empty meta_umeng_channel
                // string; otherwise null sends all lookups to ss.properties.
                if (hasUmengChannel(jsObj)) {
                    return jsObj;
                }


            }
        } catch (Throwable throwable) {
        }
        return null;
    }

    public Boolean getBoolean(String key, Boolean def) {
        Object obj = getValue(key);
        if (obj instanceof Boolean) {
            return (Boolean) obj;
        }
        return def;
    }

    public int getInt(String key, int def) {
        Object obj = getValue(key);
        if (obj instanceof Integer) {
            return (int) obj;
        }
        return def;
    }

    public String getString(String key, String def) {
        Object obj = getValue(key);
        if (obj instanceof String) {
            return (String) obj;
        }
        return def;
    }
}
