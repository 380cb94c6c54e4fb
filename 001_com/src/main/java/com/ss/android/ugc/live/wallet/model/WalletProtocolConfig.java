/*
 * Holds the draw protocol display settings read by Gson: a show flag plus link text and URL,
 * compared field by field with equals.
 */
package com.ss.android.ugc.live.wallet.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 钱包协议协议
 */

public class WalletProtocolConfig {
    /**
     * Starts at -1, so a config whose JSON lacks show_draw_protocol can be told apart from one
     * that sets 0.
     */
    @SerializedName("show_draw_protocol") private int showProtocol = -1;
    @SerializedName("draw_protocol_text") private String protocolText;
    @SerializedName("draw_protocol_url") private String protocolUrl;

    public String getProtocolText() {
        return protocolText;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public int getShowProtocol() {
        return showProtocol;
    }

    public void setProtocolText(String protocolText) {
        this.protocolText = protocolText;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }

    public void setShowProtocol(int showProtocol) {
        this.showProtocol = showProtocol;
    }

    /**
     * Takes a WalletProtocolConfig, not an Object, so it runs only when the argument's static type
     * matches; equals(Object) keeps identity. config must not be null, while text and URL compare
     * null-safely via TextUtils.
     */
    public boolean equals(WalletProtocolConfig config) {
        return (this.showProtocol == config.showProtocol && TextUtils.equals(protocolText, config.protocolText)
            && TextUtils.equals(protocolUrl, config.protocolUrl));
    }
}
