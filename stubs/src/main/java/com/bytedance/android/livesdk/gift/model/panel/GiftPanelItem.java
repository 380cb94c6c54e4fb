// Stand-in for the live-stream SDK's GiftPanelItem.
package com.bytedance.android.livesdk.gift.model.panel;

public class GiftPanelItem {
}
