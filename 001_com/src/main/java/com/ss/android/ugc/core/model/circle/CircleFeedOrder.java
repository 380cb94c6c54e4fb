/*
 * Describes one feed order or tab of a circle with a request type, title and URL, and maps the
 * same keys for both fastjson and Gson. Equality and hashing use only the title and the request
 * type, so two entries that differ only in URL are equal. isADType checks the type without regard
 * to case.
 */
package com.ss.android.ugc.core.model.circle;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CircleFeedOrder implements Serializable {
    /**
     * Fixed serialization id, so serialized entries stay compatible while this value is unchanged.
     */
    private static final long serialVersionUID = -718827047443624891L;

    @JSONField(name = "type")
    @SerializedName("type")
    public String requestType;

    @JSONField(name = "title")
    @SerializedName("title")
    public String title;

    @JSONField(name = "url")
    @SerializedName("url")
    public String url;

    public String getRequestType() {
        return this.requestType;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Combines the two equals fields as titleHash * 31 + typeHash, with null counting as 0; both
     * null gives 0. Keeping url out matches equals.
     */
    public int hashCode() {
        int i = 0;
        int hashCode = (this.title != null ? this.title.hashCode() : 0) * 31;
        if (this.requestType != null) {
            i = this.requestType.hashCode();
        }
        return hashCode + i;
    }

    public boolean isADType() {
        // Lower-cases the type before comparing, so "AD", "Ad" and "ad" all match; a null type is
        // never an ad.
        return this.requestType == null ? false : TextUtils.equals("ad", this.requestType.toLowerCase());
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        // Requires the exact same class, so a subclass instance never equals a plain
        // CircleFeedOrder.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CircleFeedOrder circleFeedOrder = (CircleFeedOrder) obj;
        if (!TextUtils.equals(this.title, circleFeedOrder.title) || !TextUtils.equals(this.requestType, circleFeedOrder.requestType)) {
            z = false;
        }
        return z;
    }

    /**
     * Source-only marker with no members; request type values remain plain strings.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }
}
