// Stand-in for the live-stream SDK's nine-patch background loader (leaves backgrounds as they are).
package com.bytedance.android.livesdk.chatroom.utils;

import android.view.View;
import com.bytedance.android.live.base.model.ImageModel;

public final class NinePatchUtil {
    public static final NinePatchUtil INSTANCE = new NinePatchUtil();

    private NinePatchUtil() {
    }

    public void loadNinePatchDrawable(ImageModel image, View target, boolean mirror, Runnable onApplied) {
    }
}
