/*
 * Makes a span of text act as a commodity link. It is drawn in a fixed resource color without an
 * underline. A tap opens the commodity through the commercial service with the stored type and
 * URL, then submits a commodity_link_click event that carries the user id.
 */
package com.ss.android.ugc.live.detail.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.utils.V3Utils;

public class CommodityLinkSpan extends ClickableSpan {
    private Context context;
    private String commodityUrl;
    private int commodityType;
    private long userId;

    private void gotoCommodity2() {
        GraphProvider.combinationGraph().provideICommercialService().gotoCommodity(context, commodityType, commodityUrl);
    }
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
        // The color is read from the held context's resources on every redraw, so that context
        // must stay usable while the text is shown.
        ds.setColor(context.getResources().getColor(R.color.ad_));
    }

    @Override
    public void onClick(View widget) {
        // Navigation is started before the analytics event is built and submitted.
        gotoCommodity2();
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.BUSINESS, "comment")
                .putModule("comment")
                .put("enter_from", "video_detail")
                .put("source", "comment")
                .put("user_id", userId)
                .submit("commodity_link_click");
    }

    public CommodityLinkSpan(Context context, String commodityUrl, int commodityType, long userId) {
        this.context = context;
        this.commodityUrl = commodityUrl;
        this.commodityType = commodityType;
        this.userId = userId;
    }
}
