/*
 * Holds the identity of one app session on a channel and moves it between three forms: a Builder
 * for construction, JSON through toJson and parseFromJson, and an Android Parcel through
 * writeToParcel and CREATOR. The identity is made of ids, version, platform, a de-duplicated list
 * of FantasyChannelApi entries and string custom parameters. The JSON and Parcel paths differ:
 * JSON drops empty custom entries and omits empty collections, while the Parcel writes every field
 * in a fixed order that createFromParcel must read back in that same order. equals and hashCode
 * cover the same eight fields, so two instances match only when ids, numbers, API lists and custom
 * maps all match.
 */
package com.alvabex.fantasy.common.wschannel.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FantasyChannelApp implements Parcelable {
    private int mAppId;
    private String mDeviceId;
    private String mInstallId;
    private String mSessionId;
    private int mAppVersion;
    private int mPlatform;
    /**
     * Null when no list was supplied or parsed. toJson, equals and hashCode all accept null, and
     * the Parcel round trip keeps it null.
     */
    private List<FantasyChannelApi> channelApis;
    /**
     * Starts as an empty map and is only ever replaced by a non-null map, so writeToParcel can
     * call size() on it without a check.
     */
    private Map<String, String> mCustomParams = new HashMap<>();

    /**
     * Used by buildFromJson and CREATOR, which then fill the fields directly; custom params stay
     * as the initial empty map until filled.
     */
    private FantasyChannelApp() {

    }

    /**
     * The API list is copied, skipping null elements and any element already present by
     * FantasyChannelApi.equals, so [a, null, a] becomes [a]. The custom map is kept as the same
     * instance the caller passed, so later changes to it show through this object; a null map
     * leaves the empty default.
     */
    private FantasyChannelApp(int mAppId, String mDeviceId, String mInstallId, String mSessionId, int mAppVersion, int mPlatform, List<FantasyChannelApi> apis, Map<String, String> custom) {
        this.mAppId = mAppId;
        this.mDeviceId = mDeviceId;
        this.mInstallId = mInstallId;
        this.mSessionId = mSessionId;
        this.mAppVersion = mAppVersion;
        this.mPlatform = mPlatform;

        if (apis != null) {
            channelApis = new ArrayList<>(apis.size());
            for (FantasyChannelApi api : apis) {
                if (api != null && !channelApis.contains(api))
                    channelApis.add(api);
            }
        }

        if (custom != null) {
            mCustomParams = custom;
        }
    }

    public int getAppId() {
        return mAppId;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public String getInstallId() {
        return mInstallId;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public int getAppVersion() {
        return mAppVersion;
    }

    public int getPlatform() {
        return mPlatform;
    }

    public List<FantasyChannelApi> getChannelApis() {
        return channelApis;
    }

    /**
     * Numbers are always written. String ids go through JSONObject.put, which on Android removes
     * the key when the value is null, so a null id is absent from the output.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject ret = new JSONObject();
        ret.put("app_id", mAppId);
        ret.put("device_id", mDeviceId);
        ret.put("install_id", mInstallId);
        ret.put("session_id", mSessionId);
        ret.put("app_version", mAppVersion);
        ret.put("platform", mPlatform);

        // channel_apis is omitted both for a null and an empty list, so parseFromJson on the
        // output leaves channelApis untouched rather than setting an empty list.
        if (channelApis != null && !channelApis.isEmpty()) {
            JSONArray channelApiArray = new JSONArray();
            for (FantasyChannelApi api : channelApis) {
                channelApiArray.put(api.toJson());
            }
            ret.put("channel_apis", channelApiArray);
        }

        // Entries with a null or empty key or value are dropped, but custom_params is still
        // written as {} when the map is non-empty and every entry is dropped; e.g. {"a":"",
        // "b":"1"} yields {"b":"1"}.
        if (mCustomParams != null && !mCustomParams.isEmpty()) {
            JSONObject tmp = new JSONObject();
            Set<Map.Entry<String, String>> entries = mCustomParams.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    tmp.put(key, value);
                }
            }
            ret.put("custom_params", tmp);
        }
        return ret;
    }

    /**
     * Overwrites fields in place, with missing scalars becoming 0 or the empty string through
     * optInt and optString. A missing or empty channel_apis or custom_params leaves the existing
     * list or map as it was, so on a reused instance old values survive.
     */
    public void parseFromJson(JSONObject object) {
        if (object == null)
            return;
        mAppId = object.optInt("app_id");
        mDeviceId = object.optString("device_id");
        mInstallId = object.optString("install_id");
        mSessionId = object.optString("session_id");
        mAppVersion = object.optInt("app_version");
        mPlatform = object.optInt("platform");
        JSONArray channelApiArray = object.optJSONArray("channel_apis");
        if (channelApiArray != null && channelApiArray.length() > 0) {
            channelApis = new ArrayList<>();
            final int count = channelApiArray.length();
            for (int i = 0; i < count; i++) {
                // Each array element becomes a new FantasyChannelApi; an element equal to an
                // earlier one is dropped, keeping the first.
                FantasyChannelApi api = new FantasyChannelApi();
                api.parseFromJson(channelApiArray.optJSONObject(i));
                if (!channelApis.contains(api)) {
                    channelApis.add(api);
                }
            }
        }

        // optString turns non-string values into text, so a numeric value 5 is stored as "5";
        // empty keys and values are skipped as in toJson.
        JSONObject custom = object.optJSONObject("custom_params");
        if (custom != null && custom.length() > 0) {
            mCustomParams = new HashMap<>();
            Iterator<String> keys = custom.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!TextUtils.isEmpty(key)) {
                    String value = custom.optString(key);
                    if (!TextUtils.isEmpty(value)) {
                        mCustomParams.put(key, value);
                    }
                }
            }
        }
    }

    public Map<String, String> getCustomParams() {
        return mCustomParams;
    }

    public static class Builder {
        private int appId;
        private String deviceId;
        private String installId;
        private String sessionId;
        private int appVersion;
        private int platform;
        private List<FantasyChannelApi> channelApis;
        private Map<String, String> customParams;

        public Builder setAppId(int appId) {
            this.appId = appId;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setInstallId(String installId) {
            this.installId = installId;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder setAppVersion(int appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setPlatform(int platform) {
            this.platform = platform;
            return this;
        }

        public Builder setChannelApis(List<FantasyChannelApi> channelApis) {
            this.channelApis = channelApis;
            return this;
        }

        public Builder setCustomParams(Map<String, String> customParams) {
            this.customParams = customParams;
            return this;
        }

        /**
         * Passes the list and map through the private constructor, which copies and de-duplicates
         * the list but keeps the map by reference.
         */
        public FantasyChannelApp build() {
            return new FantasyChannelApp(appId, deviceId, installId, sessionId, appVersion, platform, channelApis, customParams);
        }

        /**
         * Ignores every value set on this Builder; the result comes only from the JSON.
         */
        public FantasyChannelApp buildFromJson(JSONObject object) {
            FantasyChannelApp app = new FantasyChannelApp();
            app.parseFromJson(object);
            return app;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FantasyChannelApp app = (FantasyChannelApp) o;

        if (mAppId != app.mAppId) return false;
        if (mAppVersion != app.mAppVersion) return false;
        if (mPlatform != app.mPlatform) return false;
        if (mDeviceId != null ? !mDeviceId.equals(app.mDeviceId) : app.mDeviceId != null)
            return false;
        if (mInstallId != null ? !mInstallId.equals(app.mInstallId) : app.mInstallId != null)
            return false;
        if (mSessionId != null ? !mSessionId.equals(app.mSessionId) : app.mSessionId != null)
            return false;
        if (channelApis != null ? !channelApis.equals(app.channelApis) : app.channelApis != null)
            return false;
        return mCustomParams != null ? mCustomParams.equals(app.mCustomParams) : app.mCustomParams == null;
    }

    /**
     * Combines the same fields equals compares, using 31 as multiplier and 0 for null, so equal
     * instances hash equally.
     */
    @Override
    public int hashCode() {
        int result = mAppId;
        result = 31 * result + (mDeviceId != null ? mDeviceId.hashCode() : 0);
        result = 31 * result + (mInstallId != null ? mInstallId.hashCode() : 0);
        result = 31 * result + (mSessionId != null ? mSessionId.hashCode() : 0);
        result = 31 * result + mAppVersion;
        result = 31 * result + mPlatform;
        result = 31 * result + (channelApis != null ? channelApis.hashCode() : 0);
        result = 31 * result + (mCustomParams != null ? mCustomParams.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match createFromParcel exactly: app id, three strings, version,
     * platform, API list, entry count, then key/value pairs. Adding a field means adding it at the
     * same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mAppId);
        dest.writeString(mDeviceId);
        dest.writeString(mInstallId);
        dest.writeString(mSessionId);
        dest.writeInt(mAppVersion);
        dest.writeInt(mPlatform);
        // writeTypedList writes a -1 length for a null list, which createTypedArrayList reads back
        // as null.
        dest.writeTypedList(channelApis);
        dest.writeInt(mCustomParams.size());
        if (mCustomParams.size() > 0) {
            for (Map.Entry<String, String> entry : mCustomParams.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
    }

    public static final Creator<FantasyChannelApp> CREATOR = new Creator<FantasyChannelApp>() {
        @Override
        public FantasyChannelApp createFromParcel(Parcel in) {
            FantasyChannelApp app = new FantasyChannelApp();
            app.mAppId = in.readInt();
            app.mDeviceId = in.readString();
            app.mInstallId = in.readString();
            app.mSessionId = in.readString();
            app.mAppVersion = in.readInt();
            app.mPlatform = in.readInt();
            app.channelApis = in.createTypedArrayList(FantasyChannelApi.CREATOR);
            // The count sets how many key/value string pairs are read; zero leaves the default
            // empty map. Entries go into the map created by the field initializer.
            final int customSize = in.readInt();
            if (customSize > 0) {
                for (int i = 0; i < customSize; i++) {
                    String key = in.readString();
                    String value = in.readString();
                    app.mCustomParams.put(key, value);
                }
            }
            return app;
        }

        @Override
        public FantasyChannelApp[] newArray(int size) {
            return new FantasyChannelApp[size];
        }
    };
}
