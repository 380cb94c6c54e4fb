/*
 * Collects app and device identity once, at construction: version name and code from manifest
 * metadata with package-info fallbacks, the update version code, the channel from SsConfigReader,
 * and a device ID that depends on privacy consent. The getters then return these cached values,
 * while the A/B getters return null or 0. Loading also sets AppLog's release-build flag and its
 * AliYun handler. Each read is wrapped so that a failure leaves the field at its default.
 */
package com.ss.android.ugc.live.app.appsupport;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.android.ManifestData;
import com.ss.android.common.AppContext;
import com.ss.android.common.applog.AliYunUUIDHandler;
import com.ss.android.common.applog.AppLog;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ALogWrapper;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.nav.PrivacyPolicyManager;
import com.ss.android.ugc.live.app.SsConfigReader;

public class AppInfoProvider implements AppContext {
    /**
     * Source of privacy consent. It must be assigned before loadAppInfo runs, because loadDeviceId
     * subscribes to it.
     */
    private PrivacyPolicyManager observer;
    /**
     * Stays "unknown" unless the config holds a non-empty meta_umeng_channel.
     */
    private String channel = "unknown";
    private final String appName;
    private final String feedbackAppKey;
    private final int aid;
    private int versionCode;
    private String version;
    private Context context;
    private int updateVersionCode;
    private int manifestVersionCode;
    private String deviceId;
    private String manifestVersion;

    public String getAbClient() {
        return null;
    }

    public String getAbFeature() {
        return null;
    }

    public String getAbGroup() {
        return null;
    }

    public String getAbVersion() {
        return null;
    }

    public long getAbFlag() {
        return 0L;
    }

    public int getAid() {
        return this.aid;
    }

    public String getAppName() {
        return this.appName;
    }

    public String getChannel() {
        return this.channel;
    }

    public Context getContext() {
        return this.context;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getFeedbackAppKey() {
        return this.feedbackAppKey;
    }

    public String getManifestVersion() {
        return this.manifestVersion;
    }

    public int getManifestVersionCode() {
        return this.manifestVersionCode;
    }

    /**
     * Read from resources on every call, unlike appName, which comes from the constructor.
     */
    public String getStringAppName() {
        return this.context.getResources().getString(R.string.imc);
    }

    public String getTweakedChannel() {
        return this.channel;
    }

    public int getUpdateVersionCode() {
        return this.updateVersionCode;
    }

    public String getVersion() {
        return this.version;
    }

    public int getVersionCode() {
        return this.versionCode;
    }

    /**
     * Starts as an empty string. Outside I18N builds, each true consent emission replaces it with
     * the value from getDeviceIdSafely, which can happen after construction has returned; errors
     * on the stream are ignored.
     */
    private void loadDeviceId() {
        this.deviceId = "";
        if (!AppConfig2.IS_I18N) {
            observer.observeAllowPrivacyEvent().subscribe(allow -> {
                if (allow) {
                    try {
                        deviceId = SystemServiceUtils.getDeviceIdSafely((TelephonyManager)context.getSystemService("phone"));
                    } catch (Exception e) {
                    }
                }
            }, NoOpErrorConsumer.INSTANCE);
        }
    }

    private void loadAppInfo() {
        this.loadDeviceId();
        PackageManager pm = this.context.getPackageManager();
        String pkgName = this.context.getPackageName();
        PackageInfo packageInfo = null;

        try {
            packageInfo = SystemServiceUtils.getPackageInfoSafely(pm, pkgName, 0);
        } catch (Exception e) {
            ;
        }

        try {
            this.version = ManifestData.getString(this.context, "SS_VERSION_NAME");
        } catch (Exception e) {
            ;
        }

        // The manifest name wins, and the package versionName is used only when it is empty.
        if (StringUtils.isEmpty(this.version) && packageInfo != null) {
            this.version = packageInfo.versionName;
        }

        try {
            this.versionCode = ManifestData.getInt(this.context, "SS_VERSION_CODE");
        } catch (Exception e) {
            ;
        }

        // -1 is the constructor default and remains when the read throws. Both -1 and 0 fall back
        // to the package version code, or to 1 when there is no package info.
        if (this.versionCode == -1 || this.versionCode == 0) {
            this.versionCode = packageInfo != null ? packageInfo.versionCode : 1;
        }

        try {
            this.updateVersionCode = ManifestData.getInt(this.context, "UPDATE_VERSION_CODE");
        } catch (Exception e) {
            ;
        }

        // Without package info, these stay -1 and "".
        if (packageInfo != null) {
            this.manifestVersionCode = packageInfo.versionCode;
            this.manifestVersion = packageInfo.versionName;
        }

        if (this.deviceId == null) {
            this.deviceId = "";
        }

        // "-1" means neither source gave a name.
        if (this.version == null) {
            this.version = "-1";
        }

        String meta_umeng_channel = null;

        try {
            meta_umeng_channel = SsConfigReader.inst(this.context).getString("meta_umeng_channel", "");
        } catch (Exception e) {
            ALogWrapper.e("GetChannel", e);
        }

        if (meta_umeng_channel != null && meta_umeng_channel.length() > 0) {
            this.channel = meta_umeng_channel;
        }

        try {
            AppLog.setReleaseBuild(SsConfigReader.inst(this.context).getString("release_build", ""));
        } catch (Exception e) {
            ;
        }

        try {
            AppLog.setAliYunHanlder(AliYunUUIDHandler.inst());
        } catch (Exception e) {
            ;
        }
    }

    /**
     * Defaults are set before loadAppInfo so a failed read leaves a known value, and observer is
     * assigned before loading because loadDeviceId subscribes to it.
     */
    public AppInfoProvider(Context context, String appName, String feedbackAppKey, int aid, PrivacyPolicyManager observer) {
        this.versionCode = -1;
        this.updateVersionCode = -1;
        this.manifestVersionCode = -1;
        this.manifestVersion = "";
        this.context = context;
        this.appName = appName;
        this.feedbackAppKey = feedbackAppKey;
        this.aid = aid;
        this.observer = observer;
        this.loadAppInfo();
    }
}
