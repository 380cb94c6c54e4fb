/*
 * Bundles an amount, a params string, an optional account and an optional title into an object
 * with final fields, which can only be made through Builder. The builder takes amount and params
 * up front and account and title through chained calls, and build copies all four values across.
 */
package com.ss.android.ugc.core.model.wallet;

/**
 * What the cashier panel needs to start an aggregate payment.
 */
public class CJPayParams {
    private final long amount;
    private final String params;
    private final CJPayAccount account;
    private final String title;

    private CJPayParams(Builder builder) {
        this.amount = builder.amount;
        this.params = builder.params;
        this.account = builder.account;
        this.title = builder.title;
    }

    public long getAmount() {
        return amount;
    }

    public String getParams() {
        return params;
    }

    public CJPayAccount getAccount() {
        return account;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Pairs an app id with a merchant id; both are fixed at construction.
     */
    public static class CJPayAccount {
        private final String appId;
        private final String merchantId;

        public CJPayAccount(String appId, String merchantId) {
            this.appId = appId;
            this.merchantId = merchantId;
        }

        public String getAppId() {
            return appId;
        }

        public String getMerchantId() {
            return merchantId;
        }
    }

    public static class Builder {
        /**
         * The required values are final and set in the constructor. The others stay null unless
         * their chained method is called, and build does not check for null.
         */
        private final long amount;
        private final String params;
        private CJPayAccount account;
        private String title;

        public Builder(long amount, String params) {
            this.amount = amount;
            this.params = params;
        }

        public Builder account(CJPayAccount account) {
            this.account = account;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public CJPayParams build() {
            return new CJPayParams(this);
        }
    }
}
