/*
 * Contract for presenters that act on a raw scan result or a QR code URL; the activity may be
 * null.
 */
package com.ss.android.ugc.live.qrcode.view

import android.app.Activity
import android.content.Intent

interface IQrcodeTabPresenter {
    fun handleScanResult(result: String?, intent: Intent?, activity: Activity?)
    fun handleQrcodeUrl(url: String, from: String, activity: Activity?)
}
