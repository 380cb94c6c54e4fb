// Stand-in for the live-stream SDK's gift cell of the gift panel.
package com.bytedance.android.livesdk.gift.model.panel;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.livesdk.gift.model.Gift;

public class GiftPanel extends BasePanel<Gift> {
    public GiftPanel(Gift gift) {
        super(1, gift);
    }

    @Override
    public long getId() {
        return obj == null ? 0 : obj.getId();
    }

    @Override
    public String getName() {
        return obj == null ? null : obj.getName();
    }

    @Override
    public ImageModel getImage() {
        return obj == null ? null : obj.getImage();
    }
}
