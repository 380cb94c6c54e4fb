/*
 * Holds the URL prefix and channel lists for hybrid pages, mapped by Gson from the keys "prefix"
 * and "channel". The constructor seeds defaults chosen by AppConfig2.IS_I18N, so every new
 * instance starts with both lists non-empty. A key present in the JSON replaces the whole seeded
 * list rather than adding to it.
 */
package com.ss.android.ugc.browser.live.config;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.config.AppConfig2;

import java.util.ArrayList;
import java.util.List;

public class HybridUrlConfig {
    @SerializedName("prefix")
    private List<String> prefixList = new ArrayList<>();
    @SerializedName("channel")
    private List<String> channelList = new ArrayList<>();

    public List<String> getChannelList() {
        return channelList;
    }

    public List<String> getPrefixList() {
        return prefixList;
    }

    public HybridUrlConfig() {
        if (AppConfig2.IS_I18N) {
            prefixList.add(".*api.intl.example/falcon/");
            prefixList.add(".*s16a.intlcdn.example/ies/magic/");
            channelList.add("vigo_falcon_i18n");
            channelList.add("runtime");
        } else {
            prefixList.add(".*live.sdk.example/falcon/");
            channelList.add("live_inapp");
            channelList.add("live_inapp_activity");
            channelList.add("live_inroom");
        }
    }

    /**
     * Stores the given reference as is, so passing null makes getChannelList return null.
     */
    public void setChannelList(List<String> channelList) {
        this.channelList = channelList;
    }

    public void setPrefixList(List<String> prefixList) {
        this.prefixList = prefixList;
    }
}
