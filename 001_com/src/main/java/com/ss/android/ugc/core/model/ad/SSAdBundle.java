/*
 * Wrapper that Gson fills from a JSON object whose ad key holds the SSAd.
 */
package com.ss.android.ugc.core.model.ad;

import com.google.gson.annotations.SerializedName;

public class SSAdBundle {
    @SerializedName("ad")
    private SSAd ad;

    public SSAd getAd() {
        return ad;
    }

    public void setAd(SSAd ad) {
        this.ad = ad;
    }
}
