/*
 * Returns the single QrcodeFactory that is created with the service, on every call.
 */
package com.ss.android.ugc.live.qrcode

class QrcodeService : IQrcodeService {
    private val qrcodeFactory: IQrcodeFactory = QrcodeFactory()

    override fun getQrcodeFactory(): IQrcodeFactory {
        return qrcodeFactory
    }
}
