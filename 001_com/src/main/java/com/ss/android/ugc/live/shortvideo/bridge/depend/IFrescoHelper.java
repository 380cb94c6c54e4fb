package com.ss.android.ugc.live.shortvideo.bridge.depend;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.ugc.live.shortvideo.bridge.depend.model.IImageModel;

/**
 * Image-loading contract reached through IShortVideoGraph.frescoHelper(). Most methods accept a
 * plain ImageView, but resource, sized and GIF loading require a SimpleDraweeView. The overloads
 * taking an int add a placeholder. getImageBitmap returns nothing and reports its result through
 * the listener.
 */
public interface IFrescoHelper {

    /**
     * 加载照片
     * @param simpleDraweeView
     * @param imageModel
     */
    void bindImage(ImageView simpleDraweeView, IImageModel imageModel);

    /**
     * 加载图片
     * @param img
     * @param uriList
     */
    void loadImage(ImageView img, String uriList);

    /**
     * 加载图片
     * @param simpleDraweeView
     * @param uriList
     * @param placeHodler
     */
    void bindImage(ImageView simpleDraweeView, IImageModel uriList, int placeHodler);

    /**
     * 加载照片
     * @param img
     * @param uriList
     * @param placeHodler
     */
    void loadImage(ImageView img, String uriList, int placeHodler);

    /**
     * 加载圆角图片
     * @param simpleDraweeView
     * @param imageModel
     */
    void loadRoundImage(ImageView simpleDraweeView, IImageModel imageModel);

    /**
     * 加载图片
     * @param simpleDraweeView
     * @param resId
     */
    void loadImageResource(SimpleDraweeView simpleDraweeView, int resId);

    /**
     * 加载图片
     * @param finalWidth
     * @param finalHeight
     * @param simpleDraweeView
     * @param imageUri
     */
    void loadImage(int finalWidth, int finalHeight, SimpleDraweeView simpleDraweeView, Uri imageUri);

    /**
     * 加载gif图
     * @param simpleDraweeView
     * @param imageUri
     */
    void loadGif(SimpleDraweeView simpleDraweeView, Uri imageUri);

    /**
     * 加载本地图片
     * @param view
     * @param sdcardImagePath
     * @param radius
     */
    void loadSdcardImage(ImageView view, String sdcardImagePath, float radius);

    /**
     * 获取图片信息
     * @param url
     * @param context
     * @param onImageReadyListener
     */
    void getImageBitmap(String url, Context context, OnImageReadyListener onImageReadyListener);

}
