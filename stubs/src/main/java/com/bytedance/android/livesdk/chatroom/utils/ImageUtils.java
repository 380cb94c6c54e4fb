// Stand-in for the live-stream SDK's drawee image helpers.
package com.bytedance.android.livesdk.chatroom.utils;

import android.net.Uri;
import android.text.TextUtils;
import com.bytedance.android.live.base.model.ImageModel;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ImageUtils {
    private ImageUtils() {
    }

    public static void loadImageWithDrawee(SimpleDraweeView view, ImageModel model) {
        if (view == null || model == null || model.getUrls() == null) {
            return;
        }
        for (String url : model.getUrls()) {
            if (!TextUtils.isEmpty(url)) {
                view.setImageURI(Uri.parse(url));
                return;
            }
        }
    }
}
