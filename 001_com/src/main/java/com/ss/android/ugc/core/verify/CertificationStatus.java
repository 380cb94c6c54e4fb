/*
 * Plain data holder that Gson fills from a response: the three SerializedName keys map JSON fields
 * onto an int status and two strings, and the getters and setters read and write them with no
 * checks.
 */
package com.ss.android.ugc.core.verify;

import com.google.gson.annotations.SerializedName;

public class CertificationStatus {
    /**
     * A key missing from the JSON leaves the int at 0 and the strings null, because Gson only sets
     * the fields it finds.
     */
    @SerializedName("hotsoon_certification_status")
    private int hotsoonCertificationStatus;

    @SerializedName("real_name")
    private String realName;

    @SerializedName("cert_id")
    private String certId;

    public int getHotsoonCertificationStatus() {
        return hotsoonCertificationStatus;
    }

    public void setHotsoonCertificationStatus(int hotsoonCertificationStatus) {
        this.hotsoonCertificationStatus = hotsoonCertificationStatus;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCertId() {
        return certId;
    }

    public void setCertId(String certId) {
        this.certId = certId;
    }
}
