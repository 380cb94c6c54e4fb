/*
 * Describes an enterprise account's commerce extras: a download package name, a pop-up shop, an
 * e-commerce shop link, and two flags for showing sale items and sale lives. Each field has the
 * same key for Gson and fastjson, so either parser fills it alike. The class only stores and
 * returns values.
 */
package com.ss.android.ugc.core.model.user;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class EnterpriseAccountInfo {
    @SerializedName("download_package_name")
    @JSONField(name = "download_package_name")
    private String downloadPackageName;

    @SerializedName("pop_up_shop")
    @JSONField(name = "pop_up_shop")
    private PopUpShop popUpShop;

    /**
     * The getter is spelt geteCommerceShopInfo and the setter setECommerceShopInfo, so callers
     * must use these exact names.
     */
    @SerializedName("e_commerce_shop_info")
    @JSONField(name = "e_commerce_shop_info")
    private ECommerceShopInfo eCommerceShopInfo;

    /**
     * Both flags default to false when their keys are absent, so showing sale items or sale lives
     * needs the payload to send true.
     */
    @SerializedName("enable_show_commerce_sale_item")
    @JSONField(name = "enable_show_commerce_sale_item")
    private boolean enableShowCommerceSaleItem;

    @SerializedName("enable_show_commerce_sale_live")
    @JSONField(name = "enable_show_commerce_sale_live")
    private boolean enableShowCommerceSaleLive;

    public String getDownloadPackageName() {
        return downloadPackageName;
    }

    public void setDownloadPackageName(String downloadPackageName) {
        this.downloadPackageName = downloadPackageName;
    }

    public PopUpShop getPopUpShop() {
        return popUpShop;
    }

    public void setPopUpShop(PopUpShop popUpShop) {
        this.popUpShop = popUpShop;
    }

    public ECommerceShopInfo geteCommerceShopInfo() {
        return eCommerceShopInfo;
    }

    public void setECommerceShopInfo(ECommerceShopInfo eCommerceShopInfo) {
        this.eCommerceShopInfo = eCommerceShopInfo;
    }

    public boolean isEnableShowCommerceSaleItem() {
        return enableShowCommerceSaleItem;
    }

    public void setEnableShowCommerceSaleItem(boolean enableShowCommerceSaleItem) {
        this.enableShowCommerceSaleItem = enableShowCommerceSaleItem;
    }

    public boolean isEnableShowCommerceSaleLive() {
        return enableShowCommerceSaleLive;
    }

    public void setEnableShowCommerceSaleLive(boolean enableShowCommerceSaleLive) {
        this.enableShowCommerceSaleLive = enableShowCommerceSaleLive;
    }

    /**
     * Holder for the shop's url, mapped by both parsers under "url". It is static, so parsers can
     * build it without an outer instance.
     */
    public static class ECommerceShopInfo {
        @SerializedName("url")
        @JSONField(name = "url")
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
