// Stand-in for the live-stream SDK's image loading helpers.
package com.bytedance.android.livesdk.chatroom.utils;

import android.graphics.Bitmap;
import com.bytedance.android.live.base.model.ImageModel;
import com.facebook.drawee.view.SimpleDraweeView;
import io.reactivex.Observable;

public final class ImageLoadUtils {
    private ImageLoadUtils() {
    }

    public static void loadImageWithDrawee(SimpleDraweeView view, ImageModel model) {
        ImageUtils.loadImageWithDrawee(view, model);
    }

    public static Observable<Bitmap> loadFirstAvailableImageBitmap(ImageModel model) {
        return Observable.empty();
    }
}
