// Stand-in for the live-stream SDK's chat room image loader.
package com.bytedance.android.livesdk.chatroom.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;
import com.bytedance.android.live.base.model.ImageModel;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ImageLoader {
    private ImageLoader() {
    }

    public static void loadImage(ImageView view, ImageModel model) {
        loadImage(view, model, -1, -1);
    }

    public static void loadImage(ImageView view, ImageModel model, int width, int height) {
        String url = firstUrl(model);
        if (view != null && url != null) {
            view.setImageURI(Uri.parse(url));
        }
    }

    public static void loadRoundImage(ImageView view, ImageModel model, int placeholder) {
        String url = firstUrl(model);
        if (view == null) {
            return;
        }
        if (url != null) {
            view.setImageURI(Uri.parse(url));
        } else if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
    }

    public static void loadImageWithDrawee(SimpleDraweeView view, ImageModel model) {
        ImageUtils.loadImageWithDrawee(view, model);
    }

    private static String firstUrl(ImageModel model) {
        if (model == null || model.getUrls() == null) {
            return null;
        }
        for (String url : model.getUrls()) {
            if (!TextUtils.isEmpty(url)) {
                return url;
            }
        }
        return null;
    }
}
