// Stand-in for the live-stream SDK's banner cell of the gift panel.
package com.bytedance.android.livesdk.gift.model.panel;

public class BannerPanel extends BasePanel<Object> {
    public BannerPanel(Object banner) {
        super(3, banner);
    }
}
