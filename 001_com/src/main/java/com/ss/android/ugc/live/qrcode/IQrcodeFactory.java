/*
 * Creates the presenter of the QR code tab, bound to the view it drives.
 */
package com.ss.android.ugc.live.qrcode;

import com.ss.android.ugc.live.qrcode.view.IQrcodeTabPresenter;
import com.ss.android.ugc.live.qrcode.view.IQrcodeTabView;

public interface IQrcodeFactory {
    IQrcodeTabPresenter createQrcodeTabPresenter(IQrcodeTabView view);
}
