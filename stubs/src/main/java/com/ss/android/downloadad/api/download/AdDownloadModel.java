// Stand-in for the ad download SDK's ad download model and its builder; holds the values set.
package com.ss.android.downloadad.api.download;

import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.model.b;

import org.json.JSONObject;

import java.util.List;

public class AdDownloadModel implements DownloadModel {
    private long adId;
    private boolean isAd;
    private int modelType;
    private String logExtra;
    private String downloadUrl;
    private String packageName;
    private String appName;
    private String appIcon;
    private b deepLink;
    private List<String> clickTrackUrl;
    private JSONObject extra;
    private String versionName;
    private boolean needWifi;
    private boolean showToast;

    @Override public long getId() { return adId; }
    @Override public String getDownloadUrl() { return downloadUrl; }
    @Override public String getPackageName() { return packageName; }
    @Override public String getName() { return appName; }
    @Override public String getAppIcon() { return appIcon; }
    @Override public b getDeepLink() { return deepLink; }
    @Override public int getModelType() { return modelType; }
    @Override public String getVersionName() { return versionName; }
    @Override public boolean isAd() { return isAd; }
    @Override public String getLogExtra() { return logExtra; }
    @Override public List<String> getClickTrackUrl() { return clickTrackUrl; }
    @Override public JSONObject getExtra() { return extra; }
    @Override public boolean isNeedWifi() { return needWifi; }

    public boolean isShowToast() {
        return showToast;
    }

    public static class Builder {
        private final AdDownloadModel model = new AdDownloadModel();

        public Builder setAdId(long adId) { model.adId = adId; return this; }
        public Builder setIsAd(boolean isAd) { model.isAd = isAd; return this; }
        public Builder setModelType(int modelType) { model.modelType = modelType; return this; }
        public Builder setLogExtra(String logExtra) { model.logExtra = logExtra; return this; }
        public Builder setDownloadUrl(String downloadUrl) { model.downloadUrl = downloadUrl; return this; }
        public Builder setPackageName(String packageName) { model.packageName = packageName; return this; }
        public Builder setAppName(String appName) { model.appName = appName; return this; }
        public Builder setAppIcon(String appIcon) { model.appIcon = appIcon; return this; }
        public Builder setDeepLink(b deepLink) { model.deepLink = deepLink; return this; }
        public Builder setClickTrackUrl(List<String> clickTrackUrl) { model.clickTrackUrl = clickTrackUrl; return this; }
        public Builder setExtra(JSONObject extra) { model.extra = extra; return this; }
        public Builder setVersionName(String versionName) { model.versionName = versionName; return this; }
        public Builder setNeedWifi(boolean needWifi) { model.needWifi = needWifi; return this; }
        public Builder setIsShowToast(boolean showToast) { model.showToast = showToast; return this; }

        public AdDownloadModel build() {
            return model;
        }
    }
}
