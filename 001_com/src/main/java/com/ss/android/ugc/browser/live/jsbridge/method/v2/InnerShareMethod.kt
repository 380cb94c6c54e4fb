/*
 * Implements the "innerShare" bridge call, which opens a share dialog limited to in-app messaging
 * so a web page can send a card (title, schema, image) to a chosen user. callASync checks the
 * params and builds the dialog, then showIm puts an adapter and view model into the dialog's list
 * and subscribes to three streams: picking a user, opening the friend picker, and the picker's
 * result. Every path reports to the same IBridgeCallback, and the dialog's dismiss and cancel
 * listeners both dispose all three subscriptions. The view model is started only after the
 * subscriptions and listeners are attached.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.v2

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.bridge.BridgeContext
import com.ss.android.ugc.core.bridge.BridgeMethodAdapter
import com.ss.android.ugc.core.bridge.IBridgeCallback
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.im.IM
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.share.ShareDialog2
import com.ss.android.ugc.core.share.ShareDialogBuilder
import com.ss.android.ugc.core.share.ShareResultSource
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.at.adapter.AtFriendPagingAdapter
import com.ss.android.ugc.live.at.adapter.ImShareViewModelBase
import com.ss.android.ugc.live.at.model.AtUserModel
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import org.json.JSONObject
import java.lang.ref.WeakReference

class InnerShareMethod(val imLazy: dagger.Lazy<IM>, val shareDialogHelperLazy: dagger.Lazy<ShareDialogBuilder>) : BridgeMethodAdapter() {
    override fun getName(): String {
        return "innerShare"
    }

    /**
     * A missing or empty schema_url or title fails at once with an empty message; img_url may be
     * empty and is passed on as it is.
     */
    override fun callASync(bridgeContext: BridgeContext,
                           param: JSONObject,
                           callback: IBridgeCallback) {
        val schema = param.optString("schema_url", "")
        val title = param.optString("title", "")
        val imgUrl = param.optString("img_url", "")
        if (TextUtils.isEmpty(schema) || TextUtils.isEmpty(title)) {
            callback.onFailed("")
        } else {
            val shareDialog: ShareDialog2 = shareDialogHelperLazy.get().build(bridgeContext.activityWef.get(), null)
            // The title comes from a string resource, and showOnlyIM limits the dialog to
            // messaging targets before showIm fills in the list.
            shareDialog.setTitle(ResourceUtils.getString(R.string.d4n)).showOnlyIM()
            showIm(bridgeContext, shareDialog, title, schema, imgUrl, callback)
        }
    }

    /**
     * The activity is read from the weak reference at each event, so if the page's activity has
     * been collected, a later selection ends in onFailed.
     */
    fun showIm(bridgeContext: BridgeContext, dialog: ShareDialog2, title: String, schema: String, imgUrl: String, callback: IBridgeCallback) {
        val activityWef: WeakReference<Activity> = bridgeContext.activityWef
        val recyclerView: RecyclerView = dialog.enableImShare()
        val adapter: AtFriendPagingAdapter = imLazy.get().provideIMShareAdapter()
        // This needs the weakly held activity to be a live FragmentActivity; the cast throws if it
        // is null or a plain Activity.
        val viewmodel: ImShareViewModelBase = imLazy.get().createIMShareViewModel(activityWef.get() as FragmentActivity)
        adapter.viewModel = viewmodel
        adapter.payload = ""
        recyclerView.adapter = adapter
        // For each user picked, the call fails if the activity is gone; a logged-out user is sent
        // to login and the call fails; a logged-in user receives a text-and-image message built
        // from title, schema and imgUrl, then the dialog closes and success is reported.
        val userSubscription: Disposable = adapter.shareMediaToUser().subscribe(Consumer {
            if (activityWef.get() == null) {
                callback.onFailed("")
            } else {
                val userModel = it as AtUserModel
                val userCenter: IUserCenter = GraphProvider.combinationGraph().provideIUserCenter()
                if (!userCenter.isLogin) {
                    val info: ILogin.LoginInfo? = ILogin.LoginInfo.builder(16).promptMsg(ResourceUtils.getString(R.string.js6)).build()
                    val ilogin: ILogin = GraphProvider.combinationGraph().provideILogin()
                    ilogin.login(activityWef.get() as FragmentActivity, null, info)
                    callback.onFailed("")
                } else {
                    imLazy.get().sendTextAndImageMessage(userModel.userId, title, schema, imgUrl, 1)
                    // Dismissing runs DisposeOnDismissListener, which releases all three
                    // subscriptions.
                    dialog.dismiss()
                    callback.onSuccess(JSONObject())
                }
            }
        })

        // The adapter's at-friend entry opens the friend picker through AtFriendConsumer, which
        // carries the card fields along.
        val atFriendSubscription: Disposable = adapter.goAtFriend().subscribe(AtFriendConsumer(activityWef, callback, title, imgUrl, schema))
        val shareResultSource: ShareResultSource = GraphProvider.combinationGraph().provideIAtFriendResult()
        // The picker's outcome comes back on the shared ShareResultSource stream and
        // AtResultConsumer decides it.
        val resultSubscription: Disposable = shareResultSource.result.subscribe(AtResultConsumer(callback))
        // Dismiss and cancel each release all three subscriptions, so no stream stays subscribed
        // after the dialog is gone.
        dialog.setDisMissListener(DisposeOnDismissListener(userSubscription, atFriendSubscription, resultSubscription, callback))
        dialog.setCancelListener(DisposeOnCancelListener(userSubscription, atFriendSubscription, resultSubscription, callback))
        viewmodel.start(0)
    }

    /**
     * Ignores the emitted value and does the same activity and login checks as the user-selection
     * handler. When the user is logged in, it routes to "//at_friend" with at type 6 and the
     * card's title, image URL and schema. On that path it does not call the callback, because the
     * outcome arrives later through AtResultConsumer.
     */
    private class AtFriendConsumer(val activityWef: WeakReference<Activity>, val callback: IBridgeCallback, val title: String, val imgUrl: String, val schema: String) : Consumer<Any?> {
        override fun accept(t: Any?) {
            if (activityWef.get() == null) {
                callback.onFailed("")
            } else {
                val userCore: IUserCenter = GraphProvider.combinationGraph().provideIUserCenter()
                if (!userCore.isLogin()) {
                    val info: ILogin.LoginInfo? = ILogin.LoginInfo.builder(16).promptMsg(ResourceUtils.getString(R.string.js6)).build()
                    val ilogin: ILogin = GraphProvider.combinationGraph().provideILogin()
                    ilogin.login(activityWef.get() as FragmentActivity, null, info)
                    callback.onFailed("")
                } else {
                    SmartRouter.buildRoute(activityWef.get(), "//at_friend")
                            .withParam("key_at_type", 6)
                            .withParam("extra_at_card_title", title)
                            .withParam("extra_at_card_img_url", imgUrl)
                            .withParam("extra_at_card_schema", schema)
                            .open()
                }
            }
        }
    }

    /**
     * Succeeds only when the result is an Intent whose "key_at_type" extra equals 6, the value
     * AtFriendConsumer sends. A missing extra reads as -1 and fails, and so does any value that is
     * not an Intent.
     */
    private class AtResultConsumer(val callback: IBridgeCallback) : Consumer<Any?> {
        override fun accept(t: Any?) {
            if (t is Intent && t.getIntExtra("key_at_type", -1) == 6) {
                callback.onSuccess(JSONObject())
            } else {
                callback.onFailed("")
            }
        }
    }

    /**
     * Disposes all three streams, then reports failure with an empty message.
     */
    private class DisposeOnCancelListener(val userSubscription: Disposable, val atFriendSubscription: Disposable, val resultSubscription: Disposable, val callback: IBridgeCallback) : DialogInterface.OnCancelListener {
        override fun onCancel(dialogInterface: DialogInterface?) {
            userSubscription.dispose()
            atFriendSubscription.dispose()
            resultSubscription.dispose()
            callback.onFailed("")
        }
    }

    /**
     * Works like DisposeOnCancelListener, but for dismissal, which also happens after
     * dialog.dismiss() in the success path.
     */
    private class DisposeOnDismissListener(val userSubscription: Disposable, val atFriendSubscription: Disposable, val resultSubscription: Disposable, val callback: IBridgeCallback) : DialogInterface.OnDismissListener {
        override fun onDismiss(dialogInterface: DialogInterface?) {
            userSubscription.dispose()
            atFriendSubscription.dispose()
            resultSubscription.dispose()
            callback.onFailed("")
        }
    }
}
