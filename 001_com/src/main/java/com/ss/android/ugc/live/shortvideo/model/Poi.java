/*
 * Holds one place record read from JSON, with the same key on each field for fastjson and Gson so
 * either library maps the payload the same way. It nests a PoiAddressInfo for the address and
 * carries a list of highlight strings, a log map, coordinates and icon data. Being Serializable,
 * it can be passed whole. Its equals and hashCode compare only id, name, addressInfo,
 * highlightList, distance and logExtra, so two records that differ only in coordinates, user
 * count, type code, icon or poiExt count as equal.
 */
package com.ss.android.ugc.live.shortvideo.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class Poi implements Serializable {
    /**
     * Fixed stream version; changing it makes earlier serialized Poi objects fail to deserialize.
     */
    private static final long serialVersionUID = -5711768813152309426L;

    @JSONField(name = "id")
    @SerializedName("id")
    private long id;

    @JSONField(name = "name")
    @SerializedName("name")
    private String name;

    @JSONField(name = "address_info")
    @SerializedName("address_info")
    private PoiAddressInfo addressInfo;

    @JSONField(name = "highlight")
    @SerializedName("highlight")
    private List<String> highlightList;

    @JSONField(name = "distance")
    @SerializedName("distance")
    private long distance;

    /**
     * Package-private like the fields below it, so classes in this package can read it without the
     * getter; none of these fields take part in equals or hashCode.
     */
    @JSONField(name = "user_count")
    @SerializedName("user_count")
    long userCount;

    @JSONField(name = "log_extra")
    @SerializedName("log_extra")
    private Map<String, String> logExtra;

    @JSONField(name = "longitude")
    @SerializedName("longitude")
    double longitude;

    @JSONField(name = "latitude")
    @SerializedName("latitude")
    double latitude;

    @JSONField(name = "poi_ext")
    @SerializedName("poi_ext")
    PoiExtentionStruct poiExt;

    @JSONField(name = "type_code")
    @SerializedName("type_code")
    String typeCode;

    @JSONField(name = "item_icon")
    @SerializedName("item_icon")
    ImageModel itemIcon;


    public PoiAddressInfo getAddressInfo() {
        return addressInfo;
    }

    public long getDistance() {
        return distance;
    }

    public List<String> getHighlightList() {
        return highlightList;
    }

    public long getId() {
        return id;
    }

    public ImageModel getItemIcon() {
        return itemIcon;
    }

    public double getLatitude() {
        return latitude;
    }

    public Map<String, String> getLogExtra() {
        return logExtra;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public PoiExtentionStruct getPoiExt() {
        return poiExt;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public long getUserCount() {
        return userCount;
    }
    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by xoring its halves: id 5 gives 5, while id 4294967296
        // (1 shifted left 32) gives 1.
        int result = (int) (id ^ (id >>> 32));
        // Each later field is mixed in by multiplying the running value by 31 and adding the
        // field's hash, with 0 for null, so field order matters to the result.
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (addressInfo != null ? addressInfo.hashCode() : 0);
        result = 31 * result + (highlightList != null ? highlightList.hashCode() : 0);
        // distance is folded the same way as id. Any field added to equals must also be added here
        // so that equal objects keep equal hashes.
        result = 31 * result + (int) (distance ^ (distance >>> 32));
        result = 31 * result + (logExtra != null ? logExtra.hashCode() : 0);
        return result;
    }

    public void setAddressInfo(PoiAddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    public void setHighlightList(List<String> highlightList) {
        this.highlightList = highlightList;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setItemIcon(ImageModel itemIcon) {
        this.itemIcon = itemIcon;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLogExtra(Map<String, String> logExtra) {
        this.logExtra = logExtra;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPoiExt(PoiExtentionStruct poiExt) {
        this.poiExt = poiExt;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setUserCount(long userCount) {
        this.userCount = userCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means a subclass instance never equals a plain Poi.
        if (o == null || getClass() != o.getClass()) return false;

        Poi poi = (Poi) o;

        if (id != poi.id) return false;
        if (distance != poi.distance) return false;
        // Null-safe check: two null names match, and a null against a non-null name does not.
        if (name != null ? !name.equals(poi.name) : poi.name != null) return false;
        if (addressInfo != null ? !addressInfo.equals(poi.addressInfo) : poi.addressInfo != null) return false;
        if (highlightList != null ? !highlightList.equals(poi.highlightList) : poi.highlightList != null) return false;
        return logExtra != null ? logExtra.equals(poi.logExtra) : poi.logExtra == null;
    }
}
