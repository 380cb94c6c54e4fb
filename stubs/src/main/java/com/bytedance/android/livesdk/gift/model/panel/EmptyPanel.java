// Stand-in for the live-stream SDK's empty gift panel cell.
package com.bytedance.android.livesdk.gift.model.panel;

public class EmptyPanel extends BasePanel<Object> {
    public EmptyPanel() {
        super(0, null);
    }
}
