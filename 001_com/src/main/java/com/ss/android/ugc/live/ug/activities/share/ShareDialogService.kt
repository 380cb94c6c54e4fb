/*
 * Implements ShareDialogProvider. The command dialog is handed to ActivitiesShareDialog along with
 * the injected services. The share popup is built by fetching a share command for a type derived
 * from the event page. The request runs on the io scheduler. The result is unwrapped by
 * ShareCommandMapper and delivered on the main thread to ShowDialogConsumer, and errors go to
 * ErrorHandlerConsumer.
 */
package com.ss.android.ugc.live.ug.activities.share

import android.support.v4.app.FragmentActivity

import com.ss.android.ugc.core.ag.a.a.ShareDialogProvider
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.model.share.ClipBoardData
import com.ss.android.ugc.core.retrofit.ServiceFactory
import com.ss.android.ugc.core.utils.UrlSchemeHandler
import com.ss.android.ugc.live.ug.api.ActivityShareApi

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ShareDialogService(
        val retrofit: ServiceFactory,
        val userCenter: IUserCenter,
        val login: ILogin,
        val schemaHelper: UrlSchemeHandler) : ShareDialogProvider {

    override fun showCommandDialog(activity: FragmentActivity, clipData: ClipBoardData) {
        ActivitiesShareDialog.show(activity, clipData, retrofit, userCenter, login, schemaHelper)
    }

    /**
     * The returned Disposable is the only handle on the request. Disposing it before the response
     * arrives means the popup is never shown.
     */
    override fun showShareDialog(activity: FragmentActivity, eventPage: String, eventModule: String): Disposable {
        val type = resolveShareType(eventPage)
        return retrofit
                .create(ActivityShareApi::class.java)
                .getShareCommand(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(ShareCommandMapper)
                .subscribe(ShowDialogConsumer(activity, eventPage, eventModule), ErrorHandlerConsumer(activity))
    }

    /**
     * Several pages share one type. For example, "video" and "video_detail" both give 2, and any
     * unlisted page, including an empty string, gives 5.
     */
    private fun resolveShareType(eventPage: String): Int {
        return when (eventPage) {
            "raise_flame" -> 1
            "video_detail" -> 2
            "video" -> 2
            "flame_management" -> 3
            "flame_bill" -> 4
            else -> 5
        }
    }
}
