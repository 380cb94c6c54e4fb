package com.ss.android.ugc.live.shortvideo.util;

import android.text.TextUtils;

import com.ss.android.ugc.effectmanager.common.model.UrlModel;
import com.ss.android.ugc.live.shortvideo.model.ImageModel;
import com.ss.android.ugc.live.shortvideo.model.StickerBean;

/**
 * Conversions and comparisons between the effect platform's models and the short video ones.
 */
public class TypeUtils {

    private TypeUtils() {
    }

    /**
     * The same image as an ImageModel for the image helper; null for null.
     */
    public static ImageModel toImgModel(UrlModel urlModel) {
        if (urlModel == null) {
            return null;
        }
        ImageModel imageModel = new ImageModel();
        imageModel.setUri(urlModel.getUri());
        imageModel.setUrls(urlModel.getUrlList());
        return imageModel;
    }

    /**
     * Two stickers are the same when both are null or their effect ids are equal.
     */
    public static boolean stickerEqual(StickerBean a, StickerBean b) {
        if (a == null || b == null) {
            return a == b;
        }
        return TextUtils.equals(a.getEffectId(), b.getEffectId());
    }
}
