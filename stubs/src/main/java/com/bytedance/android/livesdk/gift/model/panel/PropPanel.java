// Stand-in for the live-stream SDK's prop cell of the gift panel.
package com.bytedance.android.livesdk.gift.model.panel;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.livesdk.gift.model.Prop;

public class PropPanel extends BasePanel<Prop> {
    public PropPanel(Prop prop) {
        super(2, prop);
    }

    @Override
    public long getId() {
        return obj == null ? 0 : obj.id;
    }

    @Override
    public String getDescribe() {
        return obj == null ? null : obj.description;
    }

    @Override
    public ImageModel getImage() {
        return obj == null || obj.gift == null ? null : obj.gift.getImage();
    }
}
