// Stand-in for the live-stream SDK's recharge package model.
package com.bytedance.android.livesdkapi.depend.model;

import java.util.ArrayList;
import java.util.List;

public class ChargeDeal {
    private List<CurrencyPrice> currencyPrice = new ArrayList<>();

    public List<CurrencyPrice> getCurrencyPrice() {
        return currencyPrice;
    }

    public static class CurrencyPrice {
        private String currency;
        private String priceShowForm;

        public String getCurrency() {
            return currency;
        }

        public String getPriceShowForm() {
            return priceShowForm;
        }
    }

    public static class HsSkuDetail {
        private final String sku;
        private final String type;
        private final String price;
        private final String title;
        private final String description;
        private final String priceCurrencyCode;

        public HsSkuDetail(String sku, String type, String price, String title, String description, String priceCurrencyCode) {
            this.sku = sku;
            this.type = type;
            this.price = price;
            this.title = title;
            this.description = description;
            this.priceCurrencyCode = priceCurrencyCode;
        }

        public String getSku() {
            return sku;
        }

        public String getType() {
            return type;
        }

        public String getPrice() {
            return price;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }
    }
}
