/*
 * Profile data of an organisation or enterprise account: type, name, phone number, micro app link
 * and name, official and download links, member count, company level, profile status and a list of
 * OrgEntHashTag. Each field has the same key for Gson and fastjson, so either parser maps it
 * alike. The class only stores and returns values; it neither checks nor derives any of them.
 */
package com.ss.android.ugc.core.model.user;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrgEntInfo {
    /**
     * A long code stored as sent. It is 0 when absent, which this class does not tell apart from a
     * real 0.
     */
    @SerializedName("type")
    @JSONField(name = "type")
    private long type;

    @SerializedName("name")
    @JSONField(name = "name")
    private String name;

    /**
     * Kept as a string, so leading zeros and separators stay exactly as sent.
     */
    @SerializedName("telephone")
    @JSONField(name = "telephone")
    private String telephone;

    /**
     * The micro app url and its display name are separate fields, and either may be null without
     * the other.
     */
    @SerializedName("micro_app_url")
    @JSONField(name = "micro_app_url")
    private String microAppUrl;

    @SerializedName("micro_app_name")
    @JSONField(name = "micro_app_name")
    private String microAppName;

    @SerializedName("official_link")
    @JSONField(name = "official_link")
    private String officialLink;

    @SerializedName("download_link")
    @JSONField(name = "download_link")
    private String downloadLink;

    /**
     * A long count, 0 when the key is missing.
     */
    @SerializedName("member_count")
    @JSONField(name = "member_count")
    private long memberCount;

    /**
     * The company level and profile status are int codes kept as parsed; no range is enforced
     * here.
     */
    @SerializedName("company_level")
    @JSONField(name = "company_level")
    private int companyLevel;

    @SerializedName("profile_status")
    @JSONField(name = "profile_status")
    private int profileStatus;

    /**
     * The Java name differs from the key "hashtag_list". The annotations, not the field name,
     * decide the mapping, so renaming the field keeps parsing working but changing the key does
     * not.
     */
    @SerializedName("hashtag_list")
    @JSONField(name = "hashtag_list")
    private List<OrgEntHashTag> orgEntHashTagList;

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getMicroAppUrl() {
        return microAppUrl;
    }

    public void setMicroAppUrl(String microAppUrl) {
        this.microAppUrl = microAppUrl;
    }

    public String getMicroAppName() {
        return microAppName;
    }

    public void setMicroAppName(String microAppName) {
        this.microAppName = microAppName;
    }

    public String getOfficialLink() {
        return officialLink;
    }

    public void setOfficialLink(String officialLink) {
        this.officialLink = officialLink;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public void setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
    }

    public long getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(long memberCount) {
        this.memberCount = memberCount;
    }

    public int getCompanyLevel() {
        return companyLevel;
    }

    public void setCompanyLevel(int companyLevel) {
        this.companyLevel = companyLevel;
    }

    public int getProfileStatus() {
        return profileStatus;
    }

    public void setProfileStatus(int profileStatus) {
        this.profileStatus = profileStatus;
    }

    public List<OrgEntHashTag> getOrgEntHashTagList() {
        return orgEntHashTagList;
    }

    public void setOrgEntHashTagList(List<OrgEntHashTag> orgEntHashTagList) {
        this.orgEntHashTagList = orgEntHashTagList;
    }

}
