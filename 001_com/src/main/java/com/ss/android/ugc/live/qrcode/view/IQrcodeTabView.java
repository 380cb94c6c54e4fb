/*
 * Callbacks by which a QR code tab view hears the outcome of reading a code.
 */
package com.ss.android.ugc.live.qrcode.view;

public interface IQrcodeTabView {
    void qrcodeNotFound();

    void jumpByUrlOrScheme(String url);

    void notValidQrcode(boolean fromCamera);
}
