/*
 * Takes decoded QR text on the main thread and asks the group QR presenter to check it for the
 * captured activity.
 */
package com.ss.android.ugc.live.flame.group

import android.app.Activity
import android.text.TextUtils
import com.ss.android.ugc.core.di.GraphProvider
import io.reactivex.functions.Consumer

class QrAutoCheckConsumer(private val activity: Activity): Consumer<String> {
    override fun accept(t: String?) {
        // A null or empty result, which QrDecodeFunction returns for an already flagged image,
        // triggers no check.
        if (!TextUtils.isEmpty(t)) {
            GraphProvider.combinationGraph().provideIGroupQrPresenter().autoCheckQrCode(t, activity)
        }
    }
}
