/*
 * Disposes the share-to-user and at-friend subscriptions together when the share dialog is
 * dismissed, so their callbacks stop after it closes. Any throwable from dispose is swallowed.
 */
package com.ss.android.ugc.live.profile.newprofile

import android.content.DialogInterface

import io.reactivex.disposables.Disposable

internal class DisposeOnDismissListener(private val shareDisposable: Disposable,private val atFriendDisposable: Disposable) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        try {
            shareDisposable.dispose()
            atFriendDisposable.dispose()
        } catch (e: Throwable) {

        }
    }
}
