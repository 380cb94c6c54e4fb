/*
 * Returns null as the recommend link on every call.
 */
package com.ss.android.ugc.live.commerce.eshop;

public class EShopLinkProvider {
    public String getCommerceEShopRecommendLink() {
        return null;
    }
}
