/*
 * Contract that receives QR code content or URLs with a Context; the two boolean methods report
 * whether the URL was taken.
 */
package com.ss.android.ugc.core.group;

import android.content.Context;

public interface QrCodeHandler {
    void autoCheckQrCode(String content, Context context);

    boolean handleUrl(String url, Context context);

    boolean interceptGroupCodeUrl(String url, Context context);
}
