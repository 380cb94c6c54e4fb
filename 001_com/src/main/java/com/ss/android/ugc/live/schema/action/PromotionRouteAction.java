/*
 * Opens the video promotion page through SmartRouter with the item_id and ad_id parameters and
 * fixed source values, always reporting success.
 */
package com.ss.android.ugc.live.schema.action;

import android.content.Context;

import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.core.route.action.SchemaAction;
import com.ss.android.ugc.core.route.action.SchemaParams;

public class PromotionRouteAction extends SchemaAction {
    @Override
    public boolean act(Context context, String url, SchemaParams params) {
        // Either id falls back to -1 when absent; the route is opened anyway, and ad_id is
        // forwarded as promotion_order_id.
        long itemId = params.getLong("item_id", -1L);
        long orderId = params.getLong("ad_id", -1L);
        SmartRouter.buildRoute(context, "//video_promotion")
                .withParam("extra_key_id", itemId)
                .withParam("promotion_order_id", orderId)
                .withParam("enter_from", "hit_headline")
                .withParam("source", "message")
                .withParam("from_message", true)
                .open();
        return true;
    }
}
