/*
 * Maps the JSON keys edit_goods_url and has_goods, for both fastjson and Gson, onto a URL string
 * and a flag exposed through ICommerceInfo.
 */
package com.ss.android.ugc.live.shortvideo.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.live.shortvideo.bridge.depend.model.ICommerceInfo;

public class CommerceInfo implements ICommerceInfo {

    @JSONField(name = "edit_goods_url")
    @SerializedName("edit_goods_url")
    private String editGoodsUrl;

    /**
     * When the key is absent the flag stays at its default, false.
     */
    @JSONField(name = "has_goods")
    @SerializedName("has_goods")
    private boolean hasGoods;

    public String getEditGoodsUrl() {
        return editGoodsUrl;
    }

    public boolean isHasGoods() {
        return hasGoods;
    }

    public void setEditGoodsUrl(String editGoodsUrl) {
        this.editGoodsUrl = editGoodsUrl;
    }

    public void setHasGoods(boolean hasGoods) {
        this.hasGoods = hasGoods;
    }
}
