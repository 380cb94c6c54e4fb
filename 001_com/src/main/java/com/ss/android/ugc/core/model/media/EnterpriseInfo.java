/*
 * Single-field model holding a telephone string under the key telephone for both Gson and
 * fastjson. Null when the key is absent.
 */
package com.ss.android.ugc.core.model.media;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class EnterpriseInfo {
    @SerializedName("telephone")
    @JSONField(name = "telephone")
    private String telephone;

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

}
