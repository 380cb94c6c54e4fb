package com.ss.android.ugc.share.sharelet;

import android.app.Activity;

import com.ss.android.ugc.share.model.ShareData;

/**
 * 图片分享
 */
public interface ImageSharelet extends Sharelet{

    /**
     * 分享一张图片
     * @param activity 上下文
     */
    boolean share(Activity activity, ShareData shareData);
}
