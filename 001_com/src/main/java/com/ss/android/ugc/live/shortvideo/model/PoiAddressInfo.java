/*
 * Holds the address parts of a place: province, city, district, full address, short address and
 * city code, all strings mapped from JSON keys under both fastjson and Gson. It is Serializable so
 * it can travel inside a Poi, and Poi's own equals and hashCode defer to this class's versions.
 * All six fields take part in both equals and hashCode, so two instances with the same six
 * strings, nulls included, are equal.
 */
package com.ss.android.ugc.live.shortvideo.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PoiAddressInfo implements Serializable {
    /**
     * Fixed stream version; changing it breaks reading earlier serialized instances.
     */
    private static final long serialVersionUID = -5974583832523696922L;

    @JSONField(name = "province")
    @SerializedName("province")
    private String province;

    @JSONField(name = "city")
    @SerializedName("city")
    private String city;

    @JSONField(name = "district")
    @SerializedName("district")
    private String district;

    @JSONField(name = "address")
    @SerializedName("address")
    private String address;

    @JSONField(name = "simple_addr")
    @SerializedName("simple_addr")
    private String simpleAddr;

    @JSONField(name = "city_code")
    @SerializedName("city_code")
    private String cityCode;

    @Override
    public int hashCode() {
        // Starts from province's hash, or 0 when null, then for each later field multiplies by 31
        // and adds its hash; with all six fields null the result is 0.
        int result = province != null ? province.hashCode() : 0;
        result = 31 * result + (city != null ? city.hashCode() : 0);
        result = 31 * result + (district != null ? district.hashCode() : 0);
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + (simpleAddr != null ? simpleAddr.hashCode() : 0);
        result = 31 * result + (cityCode != null ? cityCode.hashCode() : 0);
        return result;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getProvince() {
        return province;
    }

    public String getSimpleAddr() {
        return simpleAddr;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setSimpleAddr(String simpleAddr) {
        this.simpleAddr = simpleAddr;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PoiAddressInfo that = (PoiAddressInfo) o;

        // Each field is compared null-safely in the same order as in hashCode, returning false at
        // the first mismatch.
        if (province != null ? !province.equals(that.province) : that.province != null) return false;
        if (city != null ? !city.equals(that.city) : that.city != null) return false;
        if (district != null ? !district.equals(that.district) : that.district != null) return false;
        if (address != null ? !address.equals(that.address) : that.address != null) return false;
        if (simpleAddr != null ? !simpleAddr.equals(that.simpleAddr) : that.simpleAddr != null) return false;
        return cityCode != null ? cityCode.equals(that.cityCode) : that.cityCode == null;
    }
}
