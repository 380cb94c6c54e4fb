/*
 * Gson model of a privacy policy reply: a status_code and a data object with an int version and
 * title, content, got_it, read_more and read_more_url strings. Absent fields stay 0 or null.
 */
package com.ss.android.ugc.live.terms.model;

import com.google.gson.annotations.SerializedName;

public class PrivacyPolicyResponse {
    @SerializedName("status_code")
    public int statusCode;

    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("version")
        public int version;

        @SerializedName("title")
        public String title;

        @SerializedName("content")
        public String content;

        @SerializedName("got_it")
        public String gotIt;

        @SerializedName("read_more")
        public String readMore;

        @SerializedName("read_more_url")
        public String readMoreUrl;
    }
}
