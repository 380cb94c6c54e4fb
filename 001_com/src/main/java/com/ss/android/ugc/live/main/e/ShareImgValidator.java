/*
 * Accepts a share-image message only when it is non-null, has a non-empty URL, and has a positive
 * width and height.
 */
package com.ss.android.ugc.live.main.e;

import android.text.TextUtils;

public class ShareImgValidator {
    public static boolean valid(ShareImgMessage shareImgMessage){
        return shareImgMessage != null && !(TextUtils.isEmpty(shareImgMessage.getUrl())) &&
                shareImgMessage.getWidth() > 0 && shareImgMessage.getHeight()>0;
    }
}
