/*
 * Describes one purchasable diamond package: diamond and bonus counts, price, id, store sku and a
 * description. Gson reads it through field annotations and fastjson through annotated accessors.
 * The store's own details for the sku are attached later as a transient SkuDetail, which Gson
 * skips. Per-currency prices arrive as a list of CurrencyPrice entries.
 */
package com.ss.android.ugc.live.wallet.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Desc:
 * Charge deal configuration.
 */
public class ChargeDeal2 {
    /**
     * Some JSON names differ from accessor names: giving_count goes through
     * getRewardDiamondCount/setRewardDiamondCount, and iap_id through getSku/setSku.
     */
    @SerializedName("diamond_count") private int diamondCount;
    @SerializedName("giving_count") private int givingCount;
    /**
     * price and exchange_price are ints, while SkuDetail.price and CurrencyPrice.price are
     * strings; nothing in this class converts between them.
     */
    @SerializedName("price") private int price;
    @SerializedName("id") private long id;
    @SerializedName("exchange_price") private int exchangePrice;
    @SerializedName("iap_id") private String iapId;
    /**
     * Starts empty, so getDescribe returns null only if the JSON or setDescribe supplies null.
     */
    @SerializedName("describe") private String describe = "";
    /**
     * Selection state with no JSON name annotation, so Gson maps it by the field name chosen;
     * isChosen/setChosen carry no JSONField.
     */
    private boolean chosen;
    private transient SkuDetail skuDetail;

    /**
     * Read under currency_price by both Gson and fastjson. It has no setter, so only
     * deserialization fills it.
     */
    @SerializedName("currency_price") @JSONField(name = "currency_price") private List<CurrencyPrice> currencyPrice;

    public List<CurrencyPrice> getCurrencyPrice() {
        return currencyPrice;
    }

    @JSONField(name="describe") public String getDescribe() {
        return describe;
    }

    /**
     * 购买钻石数
     */
    @JSONField(name = "diamond_count") public int getDiamondCount() {
        return diamondCount;
    }

    @JSONField(name = "exchange_price") public int getExchangePrice() {
        return exchangePrice;
    }

    @JSONField(name = "id") public long getId() {
        return id;
    }

    /**
     * cash to be charged
     */
    @JSONField(name = "price") public int getPrice() {
        return price;
    }

    @JSONField(name = "giving_count") public int getRewardDiamondCount() {
        return givingCount;
    }

    @JSONField(name = "iap_id") public String getSku() {
        return iapId;
    }

    public SkuDetail getSkuDetail() {
        return skuDetail;
    }

    /**
     * whether the deal is selected
     */
    public boolean isChosen() {
        return chosen;
    }

    public void setChosen(boolean chosen) {
        this.chosen = chosen;
    }

    @JSONField(name="describe") public void setDescribe(String describe) {
        this.describe = describe;
    }

    @JSONField(name = "diamond_count") public void setDiamondCount(int diamondCount) {
        this.diamondCount = diamondCount;
    }

    @JSONField(name = "exchange_price") public void setExchangePrice(int exchangePrice) {
        this.exchangePrice = exchangePrice;
    }

    @JSONField(name = "id") public void setId(long id) {
        this.id = id;
    }

    @JSONField(name = "price") public void setPrice(int price) {
        this.price = price;
    }

    @JSONField(name = "giving_count") public void setRewardDiamondCount(int rewardDiamondCount) {
        this.givingCount = rewardDiamondCount;
    }

    @JSONField(name = "iap_id") public void setSku(String iap_id) {
        this.iapId = iap_id;
    }

    public void setSkuDetail(SkuDetail skuDetail) {
        this.skuDetail = skuDetail;
    }

    /**
     * Immutable record of a store sku's type, price string, title, description and currency code,
     * set once through the six-argument constructor.
     */
    public static class SkuDetail {
        private final String sku;
        private final String type;
        private final String price;
        private final String title;
        private final String description;
        private final String priceCurrencyCode;

        public SkuDetail(String sku, String type, String price, String title, String description,
                         String priceCurrencyCode) {
            this.sku = sku;
            this.type = type;
            this.price = price;
            this.title = title;
            this.description = description;
            this.priceCurrencyCode = priceCurrencyCode;
        }

        public String getDescription() {
            return description;
        }

        public String getPrice() {
            return price;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }

        public String getSku() {
            return sku;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * One currency_price entry holding currency, display form and price, all strings, with getters
     * only.
     */
    public static class CurrencyPrice {
        @SerializedName("currency") @JSONField(name = "currency") private String currency;

        @SerializedName("price_show_form") @JSONField(name = "price_show_form") private String priceShowForm;

        @SerializedName("price") @JSONField(name = "price") private String price;

        public String getCurrency() {
            return currency;
        }

        public String getPrice() {
            return price;
        }

        public String getPriceShowForm() {
            return priceShowForm;
        }
    }
}
