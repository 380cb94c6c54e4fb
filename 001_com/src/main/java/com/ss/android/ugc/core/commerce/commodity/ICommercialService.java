/*
 * Declares commodity navigation. show picks a JumpTargetType and a JumpPageType and takes a params
 * string, a click-info map, a JumpCallback and a JumpListener. The remaining methods cover init,
 * schema checks, links, commodity pages, a sale-status int and forwarded activity results.
 */
package com.ss.android.ugc.core.commerce.commodity;

import android.content.Context;
import android.content.Intent;
import java.util.Map;

public interface ICommercialService {
    void init(Context context);

    boolean isUnionSchema(String schema);

    void show(Context context, JumpTargetType jumpTargetType, JumpPageType jumpPageType, String params, Map<String, String> clickInfo, JumpCallback callback, JumpListener listener);

    String getCommerceEShopRecommendLink();

    void gotoCommodity(Context context, int itemType, String itemId);

    int getCommerceSaleStatusOn();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    enum JumpTargetType {
        JUMP_TARGET_NATIVE,
        JUMP_TARGET_WEB
    }

    enum JumpPageType {
        JUMP_PAGE_DETAIL,
        JUMP_PAGE_SHOP
    }
}
