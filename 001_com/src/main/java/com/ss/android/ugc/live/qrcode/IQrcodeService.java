/*
 * Gives access to the factory that builds QR code tab presenters.
 */
package com.ss.android.ugc.live.qrcode;

public interface IQrcodeService {
    IQrcodeFactory getQrcodeFactory();
}
