/*
 * Holds enterprise settings that Gson fills from the JSON keys in the annotations: two link
 * strings and an int read from enterprise_phone_card_show_time, exposed through getters, with
 * setters for the links only.
 */
package com.ss.android.ugc.live.setting.model;

import com.google.gson.annotations.SerializedName;

public class EnterpriseSettings {

    @SerializedName("enterprise_apply_link")
    private String enterpriseApplyLink;

    @SerializedName("enterprise_modify_information_link")
    private String enterpriseModifyInformationLink;

    @SerializedName("enterprise_phone_card_show_time")
    private int phoneCardShowTime = 2;

    public String getEnterpriseApplyLink() {
        return enterpriseApplyLink;
    }

    public String getEnterpriseModifyInformationLink() {
        return enterpriseModifyInformationLink;
    }

    /**
     * The getter name differs from the field; it returns phoneCardShowTime.
     */
    public int getShowTime() {
        return phoneCardShowTime;
    }

    public void setEnterpriseApplyLink(String enterpriseApplyLink) {
        this.enterpriseApplyLink = enterpriseApplyLink;
    }

    public void setEnterpriseModifyInformationLink(String enterpriseModifyInformationLink) {
        this.enterpriseModifyInformationLink = enterpriseModifyInformationLink;
    }
}
