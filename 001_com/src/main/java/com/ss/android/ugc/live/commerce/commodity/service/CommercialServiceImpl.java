/*
 * Implements the commercial service with fixed answers: init and onActivityResult do nothing, no
 * schema is treated as a union schema, the recommend link is null, the sale status is 0, and
 * gotoCommodity opens nothing.
 */
package com.ss.android.ugc.live.commerce.commodity.service;

import android.content.Context;
import android.content.Intent;

import com.ss.android.ugc.core.commerce.commodity.ICommercialService;
import com.ss.android.ugc.core.commerce.commodity.JumpCallback;
import com.ss.android.ugc.core.commerce.commodity.JumpListener;

import java.util.Map;

public class CommercialServiceImpl implements ICommercialService {
    @Override
    public void init(Context context) {

    }

    @Override
    public boolean isUnionSchema(String schema) {
        return false;
    }

    /**
     * All seven arguments are accepted and ignored, so neither the callback nor the listener is
     * invoked by this method.
     */
    @Override
    public void show(Context context, JumpTargetType jumpTargetType, JumpPageType jumpPageType, String params, Map<String, String> clickInfo, JumpCallback callback, JumpListener listener) {

    }

    @Override
    public String getCommerceEShopRecommendLink() {
        return null;
    }

    @Override
    public void gotoCommodity(Context context, int itemType, String itemId) {

    }

    @Override
    public int getCommerceSaleStatusOn() {
        return 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

}
