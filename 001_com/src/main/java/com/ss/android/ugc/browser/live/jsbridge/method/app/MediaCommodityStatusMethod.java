/*
 * Passes a web page's commodity status to ICommerceService. It reads "draft_id" as a decimal
 * string and "goods_title" as the status and calls updateMediaCommodityStatus. Any failure makes
 * it call the service again with 0 and "".
 */
package com.ss.android.ugc.browser.live.jsbridge.method.app;

import com.bytedance.ies.web.jsbridge.IJavaMethod;
import com.bytedance.ies.web.jsbridge.JsMsg;
import com.ss.android.ugc.core.commerce.ICommerceService;

import org.json.JSONObject;

public class MediaCommodityStatusMethod implements IJavaMethod {
    ICommerceService commodityService;

    public MediaCommodityStatusMethod(ICommerceService commodityService) {
        this.commodityService = commodityService;
    }

    private void updateCommodityStatus(JSONObject params) {
        try {
            // For example, "123" gives 123, while a missing key or "abc" throws and falls into the
            // catch.
            long draftId = Long.parseLong(params.getString("draft_id"));
            String status = params.getString("goods_title");
            if (commodityService != null)
                commodityService.updateMediaCommodityStatus(draftId, status);
        } catch (Throwable throwable) {
            // Throwable also catches failures from the service call itself, which leads to a
            // second call with 0 and "".
            if (commodityService != null)
                commodityService.updateMediaCommodityStatus(0, "");
        }
    }

    @Override
    public void call(JsMsg msg, JSONObject ret) throws Exception {
        if (msg != null && msg.params != null) {
            updateCommodityStatus(msg.params);
        }
    }
}
