/*
 * Location reporting settings read from JSON through Gson names, with a default for every field.
 * Because every parameter has a default, Kotlin also generates a no-argument constructor, so
 * missing keys keep these defaults. The time defaults are 600,000 for upload interval and cache
 * time, 120,000 for fetch interval and 30,000 for timeout. The class overrides equals and hashCode
 * by hand over the same ten properties, so the two stay consistent.
 */
package com.ss.android.ugc.live.location

import com.google.gson.annotations.SerializedName

/**
 * 位置信息设置项
 */
data class LocationSetting(
        // 上传的wifi数量
        @SerializedName("wifi_max") val wifiMax: Int = 10,
        // 上传的bss数量
        @SerializedName("bss_max") val bssMax: Int = 10,
        // 获取poi信息的数量，默认0,不获取
        @SerializedName("poi_max") val poiMax: Int = 0,
        // 是否上传gps信息，默认true, 上传
        @SerializedName("gps_upload") val gpsUpload: Boolean = true,
        // 是否上传获取地理位置权限,默认true，上传
        @SerializedName("permission_upload") val permissionUpload: Boolean = true,
        // 地理位置上传间隔
        @SerializedName("upload_internal") val uploadInternal: Long = 10 * 60 * 1000,
        //　获取地理位置的间隔，单位　ｍｓ, 默认值是两分钟
        @SerializedName("get_location_internal") val getLocationInternal: Long = 120 * 1000,
        //　地理位置缓存时间
        @SerializedName("location_cache_time_max") val locationCacheTimeMax: Long = 10 * 60 * 1000,
        //　获取地址时的超时时间
        @SerializedName("location_time_out") val locationTimeOut: Long = 30 * 1000,
        //　是否在启动汇报地理信息
        @SerializedName("report_at_start") val reportAtStart: Boolean = true
) {
    companion object {}

    /**
     * Prints only eight fields and leaves out permissionUpload and reportAtStart, so two settings
     * that differ only in those print the same text.
     */
    override fun toString(): String =
            "wifi_max = $wifiMax; bss_max = $bssMax; poi_max = $poiMax; gps_upload = $gpsUpload; " +
                    "upload_interval = $uploadInternal; get_location_internal = $getLocationInternal; " +
                    "location_cache_time_max = ${locationCacheTimeMax}location_time_out = $locationTimeOut"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationSetting) return false
        // Compares all ten constructor properties; any single difference makes the two unequal.
        return wifiMax == other.wifiMax &&
                bssMax == other.bssMax &&
                poiMax == other.poiMax &&
                gpsUpload == other.gpsUpload &&
                permissionUpload == other.permissionUpload &&
                uploadInternal == other.uploadInternal &&
                getLocationInternal == other.getLocationInternal &&
                locationCacheTimeMax == other.locationCacheTimeMax &&
                locationTimeOut == other.locationTimeOut &&
                reportAtStart == other.reportAtStart
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier fold with Booleans as 1 or 0. With the defaults, the first
        // steps give 10, 320, 9920 and then 31 * 9920 + 1 = 307,521 after gpsUpload.
        var result = wifiMax.hashCode()
        result = 31 * result + bssMax.hashCode()
        result = 31 * result + poiMax.hashCode()
        result = 31 * result + (if (gpsUpload) 1 else 0)
        result = 31 * result + (if (permissionUpload) 1 else 0)
        result = 31 * result + uploadInternal.hashCode()
        result = 31 * result + getLocationInternal.hashCode()
        result = 31 * result + locationCacheTimeMax.hashCode()
        result = 31 * result + locationTimeOut.hashCode()
        result = 31 * result + (if (reportAtStart) 1 else 0)
        return result
    }
}
