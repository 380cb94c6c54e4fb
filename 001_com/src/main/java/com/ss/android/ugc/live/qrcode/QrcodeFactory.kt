/*
 * Builds a new QrCodeTabPresenter bound to the given view on every call, so each caller owns its
 * own presenter.
 */
package com.ss.android.ugc.live.qrcode

import com.ss.android.ugc.live.qrcode.decode.QrCodeTabPresenter
import com.ss.android.ugc.live.qrcode.view.IQrcodeTabPresenter
import com.ss.android.ugc.live.qrcode.view.IQrcodeTabView

class QrcodeFactory : IQrcodeFactory {
    override fun createQrcodeTabPresenter(view: IQrcodeTabView): IQrcodeTabPresenter {
        return QrCodeTabPresenter(view)
    }
}
