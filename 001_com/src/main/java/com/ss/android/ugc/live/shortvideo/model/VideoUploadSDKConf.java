/*
 * Gson-mapped configuration for the video upload path, holding timeouts, retry limits, DNS and
 * network switches, and two nested objects for domains and parameters. Each field is filled from
 * its @SerializedName key. The accessors add no logic, so whatever the JSON gives, including
 * negatives, reaches callers unchanged. Fields with initializers keep those values when their key
 * is absent, because Gson constructs the object through the implicit no-arg constructor; the rest
 * fall back to 0 or null.
 */
package com.ss.android.ugc.live.shortvideo.model;

import com.google.gson.annotations.SerializedName;

public class VideoUploadSDKConf {

    /**
     * Defaults to 6 when "alive_maxfail_time" is missing.
     */
    @SerializedName("alive_maxfail_time")
    private int aliveMaxfailTime = 6;
    @SerializedName("tcp_open_timeout")
    private int tcpOpenTimeout = 5 * 1000;
    @SerializedName("version")
    private int version = 1;
    /**
     * Package-private rather than private, so other classes in this package can read it directly
     * as well as through the getter. With no initializer, it is null when the JSON has no
     * "upload_domain" object, and getUploadDomain then returns null.
     */
    @SerializedName("upload_domain")
    UploadDomain uploadDomain;
    /**
     * These int switches have no initializer, so each reads 0 when its key is absent.
     */
    @SerializedName("use_sdk")
    int useSdk;
    @SerializedName("use_chunk")
    int useChunk;
    /**
     * Null when "params" is missing, the same as uploadDomain.
     */
    @SerializedName("params")
    UploadParams params;
    @SerializedName("ttuploader_https")
    int ttuploaderHttps;
    /**
     * Defaults to 2, while mainDNSType has no initializer and defaults to 0, so the two DNS types
     * differ when neither key is sent.
     */
    @SerializedName("back_dns_type")
    private int backDNSType = 2;
    @SerializedName("enable_quic")
    private int enableQuic;
    @SerializedName("main_dns_type")
    private int mainDNSType;
    @SerializedName("enable_extern_dns")
    private int enableExternDns;
    @SerializedName("enable_ttnet_dns")
    private int enableTTnetDns;
    /**
     * The Java name does not follow its key: this field is filled from "enable_ttnet", not from a
     * key containing "extern". Search by the key string when tracing where it comes from.
     */
    @SerializedName("enable_ttnet")
    private int enableExternNet;
    @SerializedName("ttnet_config_value")
    private int ttnetConfigValue;
    /**
     * Defaults to 2 when the key is missing.
     */
    @SerializedName("back_up_used_delay_time")
    private int backUpUsedDelayTime = 2;
    @SerializedName("max_fans_count")
    private long maxFansCount;

    @SerializedName("expired_time")
    private int expiredTime = 60;
    public int getAliveMaxfailTime() {
        return aliveMaxfailTime;
    }

    public int getBackDNSType() {
        return backDNSType;
    }

    public int getBackUpUsedDelayTime() {
        return backUpUsedDelayTime;
    }

    public int getEnableExternDns() {
        return enableExternDns;
    }

    public int getEnableExternNet() {
        return enableExternNet;
    }

    public int getEnableQuic() {
        return enableQuic;
    }

    public int getEnableTTnetDns() {
        return enableTTnetDns;
    }

    public int getExpiredTime(){
        return expiredTime;
    }
    public int getMainDNSType() {
        return mainDNSType;
    }

    public long getMaxFansCount() {
        return maxFansCount;
    }

    /**
     * Reads openResume, which is declared at the bottom of the class. Field order matters neither
     * to Java nor to Gson.
     */
    public int getOpenResume() {
        return openResume;
    }

    public UploadParams getParams() {
        return params;
    }

    public int getTcpOpenTimeout() {
        return tcpOpenTimeout;
    }

    public int getTtnetConfigValue() {
        return ttnetConfigValue;
    }

    public int getTtuploaderHttps() {
        return ttuploaderHttps;
    }

    public UploadDomain getUploadDomain() {
        return uploadDomain;
    }

    public int getUseChunk() {
        return useChunk;
    }

    public int getUseSdk() {
        return useSdk;
    }

    public int getVersion() {
        return version;
    }

    public void setAliveMaxfailTime(int aliveMaxfailTime) {
        this.aliveMaxfailTime = aliveMaxfailTime;
    }

    public void setBackDNSType(int backDNSType) {
        this.backDNSType = backDNSType;
    }

    public void setBackUpUsedDelayTime(int backUpUsedDelayTime) {
        this.backUpUsedDelayTime = backUpUsedDelayTime;
    }

    public void setEnableExternDns(int enableExternDns) {
        this.enableExternDns = enableExternDns;
    }

    public void setEnableExternNet(int enableExternNet) {
        this.enableExternNet = enableExternNet;
    }

    public void setEnableQuic(int enableQuic) {
        this.enableQuic = enableQuic;
    }

    public void setEnableTTnetDns(int enableTTnetDns) {
        this.enableTTnetDns = enableTTnetDns;
    }

    public void setExpiredTime(int expiredTime){
        this.expiredTime = expiredTime;
    }
    public void setMainDNSType(int mainDNSType) {
        this.mainDNSType = mainDNSType;
    }

    public void setMaxFansCount(long maxFansCount) {
        this.maxFansCount = maxFansCount;
    }

    public void setOpenResume(int openResume) {
        this.openResume = openResume;
    }

    public void setParams(UploadParams params) {
        this.params = params;
    }

    public void setTcpOpenTimeout(int tcpOpenTimeout) {
        this.tcpOpenTimeout = tcpOpenTimeout;
    }

    public void setTtnetConfigValue(int ttnetConfigValue) {
        this.ttnetConfigValue = ttnetConfigValue;
    }

    public void setTtuploaderHttps(int ttuploaderHttps) {
        this.ttuploaderHttps = ttuploaderHttps;
    }

    public void setUploadDomain(UploadDomain uploadDomain) {
        this.uploadDomain = uploadDomain;
    }

    public void setUseChunk(int useChunk) {
        this.useChunk = useChunk;
    }

    public void setUseSdk(int useSdk) {
        this.useSdk = useSdk;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Still mapped from "open_resume" even though it sits after the methods. It has no
     * initializer, so it is 0 when absent.
     */
    @SerializedName("open_resume")
    private int openResume;

}
