/*
 * Describes one ad tracking event: id, tag, label, log extra, refer, event type, duration and two
 * kinds of extra data. Callers fill a Builder, whose constructor takes the four required values,
 * and call build. They may still add custom info or ad extra data to the built object. extra()
 * then folds everything into one JSONObject. The Builder's customInfo and adExtraData are passed
 * by reference, so later additions change the same map or JSON object the caller supplied.
 */
package com.ss.android.ugc.core.model.ad;

import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SSAdEventData {

    private long id;
    private String tag;
    private String label;
    private String logExtra;
    private String refer;
    private String type; //upload data type, default to "none"
    private long duration;
    private JSONObject adExtraData;
    private Map<String, Object> customInfo;
    private boolean isStandardAd = true;
    private long nonStandardId;

    public JSONObject getAdExtraData() {
        return this.adExtraData;
    }

    public Map<String, Object> getCustomInfo() {
        return this.customInfo;
    }

    public long getDuration() {
        return this.duration;
    }

    public long getId() {
        return this.id;
    }

    public String getLabel() {
        return this.label;
    }

    public String getLogExtra() {
        return this.logExtra;
    }

    public long getNonStandardId() {
        return this.nonStandardId;
    }

    public String getRefer() {
        return this.refer;
    }

    public String getTag() {
        return this.tag;
    }

    public String getType() {
        return this.type;
    }

    public boolean isStandardAd() {
        return this.isStandardAd;
    }

    private SSAdEventData() {
    }


    public JSONObject extra() {
        JSONObject jsonObject = null;
        try {
            // Custom info is copied first, so fixed keys put afterwards overwrite any custom entry
            // with the same name, such as "refer".
            if (this.customInfo == null || this.customInfo.size() <= 0) {
                jsonObject = new JSONObject();
            } else {
                try {
                    jsonObject = new JSONObject(this.customInfo);
                } catch (Exception e) {
                    jsonObject = new JSONObject();
                }
            }
            jsonObject.put("is_ad_event", 1);
            if (!TextUtils.isEmpty(this.logExtra)) {
                jsonObject.put("log_extra", this.logExtra);
            }
            // A type of "none" (the Builder default) or an empty type adds no ad_event_type key.
            // For example, type "none", duration 0 and logExtra "x" produce
            // {"is_ad_event":1,"log_extra":"x"}.
            if (!(TextUtils.isEmpty(this.type) || TextUtils.equals(this.type, "none"))) {
                jsonObject.put("ad_event_type", this.type);
            }
            if (!TextUtils.isEmpty(this.refer)) {
                jsonObject.put("refer", this.refer);
            }
            if (this.duration > 0) {
                jsonObject.put("duration", this.duration);
            }
            if (this.adExtraData != null) {
                // The extra data is nested as its string form, not as a JSON object.
                jsonObject.put("ad_extra_data", this.adExtraData.toString());
            }
        } catch (Exception e2) {
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        return "SSAdEventData{id=" + this.id + ", tag='" + this.tag + "', label='" + this.label + "', logExtra='" + this.logExtra + "', refer='" + this.refer + "', type='" + this.type + "', duration=" + this.duration + ", adExtraData=" + this.adExtraData + ", customInfo=" + this.customInfo + "}";
    }

    public void addCustomInfo(Map<String, Object> map) {
        if (this.customInfo == null) {
            this.customInfo = new HashMap<>();
        }
        if (map != null) {
            this.customInfo.putAll(map);
        }
    }

    /**
     * A source-retention marker with no members, placed on Builder.type's parameter. It leaves
     * nothing at runtime and checks nothing by itself.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdEventType {

    }

    private SSAdEventData(Builder builder) {
        this.id = builder.id;
        this.tag = builder.tag;
        this.label = builder.label;
        this.logExtra = builder.logExtra;
        this.refer = builder.refer;
        this.type = builder.type;
        this.duration = builder.duration;
        this.adExtraData = builder.adExtraData;
        this.customInfo = builder.customInfo;
        this.isStandardAd = builder.isStandardAd;
        this.nonStandardId = builder.nonStandardId;
    }

    public void addAdExtraData(JSONObject extraData) {
        if (extraData != null) {
            if (this.adExtraData == null) {
                // With no existing extra data, the passed object itself is adopted, so later
                // additions write into the caller's JSONObject.
                this.adExtraData = extraData;
                return;
            }
            try {
                Iterator<String> keys = extraData.keys();
                if (keys != null) {
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // Keys from extraData overwrite existing keys of the same name. A failure
                        // stops the merge but keeps the keys already copied.
                        this.adExtraData.put(key, extraData.opt(key));
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    public void addAdExtraData(String key, Object value) {
        if (this.adExtraData == null) {
            this.adExtraData = new JSONObject();
        }
        try {
            // Android's JSONObject.put with a null value removes the key instead of storing null.
            // A JSONException, such as one for a null key, is ignored.
            this.adExtraData.put(key, value);
        } catch (JSONException e) {
        }
    }

    public static final class Builder {

        public long id;
        public String tag;
        public String label;
        public String logExtra;
        public String refer;
        /**
         * Defaults to "none", which extra() treats like an empty type.
         */
        public String type = "none";
        public long duration;
        public JSONObject adExtraData;
        public Map<String, Object> customInfo;
        public boolean isStandardAd = true;
        public long nonStandardId;

        public Builder(long id, String tag, String label, String logExtra) {
            this.id = id;
            this.tag = tag;
            this.label = label;
            this.logExtra = logExtra;
        }

        public SSAdEventData build() {
            // Each build returns a new event, but events built from one Builder share its
            // customInfo and adExtraData objects.
            return new SSAdEventData(this);
        }

        public Builder adExtraData(JSONObject adExtraData) {
            this.adExtraData = adExtraData;
            return this;
        }

        public Builder customInfo(Map<String, Object> customInfo) {
            this.customInfo = customInfo;
            return this;
        }

        public Builder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder isStandardAd(boolean isStandardAd) {
            this.isStandardAd = isStandardAd;
            return this;
        }

        public Builder nonStandardId(long nonStandardId) {
            this.nonStandardId = nonStandardId;
            return this;
        }

        public Builder refer(String refer) {
            this.refer = refer;
            return this;
        }

        public Builder type(@AdEventType String type) {
            this.type = type;
            return this;
        }


    }

}
