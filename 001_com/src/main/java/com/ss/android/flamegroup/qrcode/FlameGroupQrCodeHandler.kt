/*
 * Resolves group-invite links. Links carrying shorturl=1 are expanded through ShortUrlService, and
 * the qrscheme parameter of the expanded URL is handled as the real invite. An invite is
 * recognised by the joinflamegroup host. Depending on the feature switch, the uid parameter and
 * immediate_enter, the handler shows a notice, opens the chat, joins at once or asks through a
 * dialog. Joining needs a logged-in user, so a login flow may run first. A join result is logged
 * as a group_chat_enter event.
 */
package com.ss.android.flamegroup.qrcode

import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.ies.api.exceptions.server.ApiServerException
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.chat.message.ChatMessageActivity
import com.ss.android.chat.session.SessionService
import com.ss.android.flamegroup.NormalDialog
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.group.QrCodeHandler
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.shorturl.ShortUrlService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * userCenter supplies the login state and the joining user's id, while the uid comparisons below
 * read the current user from GraphProvider's user center.
 */
class FlameGroupQrCodeHandler(val iChatSessionRepository: SessionService, val shortUrlService: ShortUrlService, val userCenter: IUserCenter) : QrCodeHandler {
    companion object {
    }
    private fun isFlameGroupUri(scheme: Uri): Boolean {
        return "joinflamegroup" == scheme.host
    }

    /**
     * Only the exact value "1" counts: "?shorturl=1" is true, while "?shorturl=true" or a missing
     * parameter is false.
     */
    private fun isShortUrl(url: String): Boolean {
        val scheme = Uri.parse(url)
        val isShortUrl = scheme.getQueryParameter("shorturl")
        return "1" == isShortUrl
    }

    /**
     * True only for a joinflamegroup link whose non-empty uid differs from the current user's id,
     * so a user's own invite never triggers the prompt.
     */
    fun isJoinGroupUrlOtherInvited(scheme: String?): Boolean {
        val uri = Uri.parse(scheme)
        val uid = uri.getQueryParameter("uid")
        if ("joinflamegroup" == uri.host && !TextUtils.isEmpty(uid)) {
            val currentUid = GraphProvider.combinationGraph().provideIUserCenter().currentUserId()
            return currentUid != uid!!.toLong()
        }
        return false
    }

    /**
     * Silent check: only short links are expanded, expansion errors are swallowed, and a dialog
     * appears only when the expanded invite comes from someone else.
     */
    override fun autoCheckQrCode(scheme: String?, activity: Context?) {
        if (activity == null || TextUtils.isEmpty(scheme)) {
            return
        }
        if (!this.isShortUrl(scheme!!)) {
            return
        }
        shortUrlService.getOriginUrl(scheme).subscribe({ t ->
            val uri = Uri.parse(t)
            val qrScheme = uri.getQueryParameter("qrscheme")
            if (this@FlameGroupQrCodeHandler.isJoinGroupUrlOtherInvited(qrScheme)) {
                this@FlameGroupQrCodeHandler.showJoinGroupDialog(qrScheme, activity)
            }
        }, {})
    }

    /**
     * Returns true for a short link as soon as expansion starts, before the expanded link is
     * examined. Non-short links are decided synchronously by interceptGroupCodeUrl. When offline,
     * a toast is shown and false is returned.
     */
    override fun handleUrl(url: String, activity: Context?): Boolean {
        if (activity == null || TextUtils.isEmpty(url)) {
            return false
        }
        if (!this.isShortUrl(url)) {
            return this.interceptGroupCodeUrl(url, activity)
        }
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            IESUIUtils.displayToast(activity, R.string.k0t)
            return false
        }
        shortUrlService.getOriginUrl(url).subscribe({ t ->
            val scheme = Uri.parse(t)
            val qrScheme = scheme.getQueryParameter("qrscheme")
            // The result is dropped because handleUrl has already reported the link as handled.
            this@FlameGroupQrCodeHandler.interceptGroupCodeUrl(qrScheme, activity)
        }, {})
        return true
    }

    /**
     * The title is the string resource formatted with the inviter parameter.
     */
    fun showJoinGroupDialog(scheme: String?, activity: Context) {
        val uri = Uri.parse(scheme)
        val sessionOwner = uri.getQueryParameter("inviter")
        val sessionShortId = uri.getQueryParameter("session_short_id")
        val uid = uri.getQueryParameter("uid")
        val normalDialog = NormalDialog(activity, 0)
        normalDialog.setTitleText(String.format(ResourceUtils.getString(R.string.cie), sessionOwner))
        // The positive button joins with source "qr" only when both session_short_id and uid are
        // present; otherwise pressing it just closes the dialog.
        normalDialog.setPositiveButton("", DialogInterface.OnClickListener { _, _ ->
            if (!TextUtils.isEmpty(sessionShortId) && !TextUtils.isEmpty(uid)) {
                clickJoinGroup(activity, sessionShortId, uid, "qr")
            }
        })
        normalDialog.show()
    }

    /**
     * Returns false only for a null context, an empty string or a non-invite host. Every
     * joinflamegroup link returns true, even when only a notice or nothing is shown.
     */
    override fun interceptGroupCodeUrl(scheme: String, activity: Context?): Boolean {
        if (activity == null || TextUtils.isEmpty(scheme)) {
            return false
        }
        val uri = Uri.parse(scheme)
        if (!isFlameGroupUri(uri)) {
            return false
        }
        val flameGroupSwitch = GraphProvider.combinationGraph().provideIFlameGroup()
        // With the feature switched off, the link is still consumed but only a notice dialog
        // appears.
        if (!flameGroupSwitch.isFlameGroupOpen) {
            val dialog = NormalDialog(activity, 0)
            dialog.setTitleText(ResourceUtils.getString(R.string.ceb))
            dialog.show()
            return true
        }
        val uid = uri.getQueryParameter("uid")
        if (!TextUtils.isEmpty(uid)) {
            val currentUid = GraphProvider.combinationGraph().provideIUserCenter().currentUserId()
            // The current user's own invite opens that session's chat instead of joining.
            if (currentUid == uid!!.toLong()) {
                ChatMessageActivity.startActivity(activity, uri.getQueryParameter("session_short_id"), "")
                return true
            }
        }
        // immediate_enter=1 joins without asking and uses source "link". If either id is missing,
        // nothing happens, yet true is still returned.
        val fromAttr = "1" == uri.getQueryParameter("immediate_enter")
        if (fromAttr) {
            val sessionShortId = uri.getQueryParameter("session_short_id")
            if (!TextUtils.isEmpty(sessionShortId) && !TextUtils.isEmpty(uid)) {
                clickJoinGroup(activity, sessionShortId, uid!!, "link")
            }
        } else {
            showJoinGroupDialog(scheme, activity)
        }
        return true
    }

    fun clickJoinGroup(context: Context, sessionShortId: String, uid: String, enterSource: String) {
        // A logged-in user joins directly. A logged-out user gets the login flow, which needs a
        // FragmentActivity, so any other context ends silently.
        if (userCenter.isLogin) {
            this.joinGroup(context, sessionShortId, uid, enterSource)
        } else {
            if (context !is FragmentActivity) {
                return
            }
            val info = ILogin.LoginInfo.builder(22).promptMsg(ResourceUtils.getString(R.string.cj1)).build()
            GraphProvider.combinationGraph().provideILogin().login(context, object : ILogin.Callback {
                override fun onSuccess(user: IUser) {
                    // Waits one second after a successful login, then joins on the main thread.
                    // Errors from this timer are ignored, and a cancelled login does nothing.
                    Observable.just(1)
                            .delay(1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ joinGroup(context, sessionShortId, uid, enterSource) }, {})
                }

                override fun onCancel() {

                }
            }, info)
        }
    }

    fun joinGroup(context: Context, sessionShortId: String, uid: String, enterSource: String) {
        // The member list holds only the current user, and the session short id is passed as both
        // of the first two arguments.
        val uids = ArrayList<Long>()
        uids.add(userCenter.currentUserId())
        iChatSessionRepository.joinToGroupSession(sessionShortId, sessionShortId, uid, uids, "")
                .subscribe({
                    // On success the chat is opened and an event with is_success "1" and the enter
                    // source is submitted.
                    ChatMessageActivity.startActivity(context, sessionShortId, "")
                    V3Utils.newEvent()
                            .put("group_chat_id", sessionShortId)
                            .put("is_success", "1")
                            .put("enter_source", enterSource)
                            .submit("group_chat_enter")
                }, { t ->
                    if (t is ApiServerException) {
                        // Only an ApiServerException is shown to the user, as its server prompt,
                        // and logged with is_success "0" and the error code and message. Any other
                        // error is ignored.
                        val normalDialog = NormalDialog(context, 0)
                        normalDialog.setTitleText(t.prompt)
                        normalDialog.show()
                        V3Utils.newEvent()
                                .put("group_chat_id", sessionShortId)
                                .put("is_success", "0")
                                .put("error_code", (t as ApiServerException).errorCode)
                                .put("error_message", t.errorMsg)
                                .put("enter_source", enterSource)
                                .submit("group_chat_enter")
                    }
                })


    }

}
