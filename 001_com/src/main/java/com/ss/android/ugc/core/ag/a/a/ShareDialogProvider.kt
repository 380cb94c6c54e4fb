/*
 * Declares how to show a command dialog for clipboard data, and a share dialog tagged with an
 * event page and module that returns a nullable Disposable.
 */
package com.ss.android.ugc.core.ag.a.a

import android.support.v4.app.FragmentActivity

import com.ss.android.ugc.core.model.share.ClipBoardData

import io.reactivex.disposables.Disposable

interface ShareDialogProvider {
    fun showCommandDialog(activity: FragmentActivity, data: ClipBoardData)
    fun showShareDialog(activity: FragmentActivity, eventPage: String, eventModule: String): Disposable?

    companion object
}
