/*
 * Holds the bind-prompt settings: a day count not to show the prompt after a bind click, another
 * after a cancel click, and the list of scenes. toJsonString and fromJson convert it to and from a
 * JSON string. A null config becomes "", and empty or unparsable text becomes null. equals
 * compares the scenes and both day counts.
 */
package com.ss.android.ugc.live.account.bind.config;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.bytedance.ies.api.c;
import com.bytedance.ies.api.exceptions.local.JSONParseException;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BindConfig {

    @SerializedName("click_bind_not_show_days")
    private int bindShowRate;
    @SerializedName("click_cancel_not_show_days")
    private int cancelShowRate;
    @SerializedName("scenes")
    private List<String> scenes;


    public int getBindShowRate() {
        return bindShowRate;
    }

    public int getCancelShowRate() {
        return cancelShowRate;
    }

    public List<String> getScenes() {
        return scenes;
    }

    public void setBindShowRate(int bindShowRate) {
        this.bindShowRate = bindShowRate;
    }

    public void setCancelShowRate(int cancelShowRate) {
        this.cancelShowRate = cancelShowRate;
    }

    public void setScenes(List<String> scenes) {
        this.scenes = scenes;
    }

    public static String toJsonString(BindConfig config){
        return config == null ? "" : JSON.toJSONString(config);
    }

    public static BindConfig fromJson(String jsonStr){
        BindConfig config = null;
        try {
            // Empty or null text returns null without attempting a parse; a JSONParseException is
            // swallowed, so the caller sees null for malformed input too.
            config = TextUtils.isEmpty(jsonStr) ? null : c.parseObject(jsonStr, BindConfig.class);
        } catch (JSONParseException e) {
        }
        return config;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !(o instanceof BindConfig)) return false;

        BindConfig other = (BindConfig) o;

        // A null scenes list makes equals false even against another config with null scenes,
        // unless it is the same instance. Two configs with scenes ["a"] and counts 3 and 7 are
        // equal.
        return scenes != null
                && scenes.equals(other.getScenes())
                && bindShowRate == other.getBindShowRate()
                && cancelShowRate == other.getCancelShowRate();
    }
}
