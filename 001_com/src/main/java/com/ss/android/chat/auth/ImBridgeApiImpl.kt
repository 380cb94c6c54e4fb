/*
 * Answers the chat core's host callbacks with this app's data: app id, user ids, device id, common
 * request headers and the access token. It forwards HTTP requests to IMHttpClient and sends
 * outgoing frames over the shared websocket manager. The token lives in tokenSubject, which
 * refreshToken fills from IMTokenProvider; logout and clearToken empty it, and getToken only reads
 * its current value. The init block ties user-state changes to that token and, when
 * AppConfig2.IS_I18N is false, ties one account id clear event to a new fetch and login. Most
 * other callbacks only write debug logs.
 */
package com.ss.android.chat.auth

import android.text.TextUtils
import com.bytedance.im.core.model.Conversation
import com.bytedance.im.core.model.Message
import com.ss.android.chat.utils.HsImLog
import com.ss.android.chat.utils.exec
import com.ss.android.common.applog.AppLog
import com.ss.android.common.applog.NetUtil
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.depend.user.ITTAccountUserCenter
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.depend.websocket.IWSMessageManager
import com.ss.android.ugc.core.model.websocket.MessageType
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import okhttp3.internal.Version

class ImBridgeApiImpl @Inject constructor(val userCenter: IUserCenter,
                                          val httpManager: IMHttpClient,
                                          val wsMessage: IWSMessageManager,
                                          val iFtsProxy: com.bytedance.im.core.a.c,
                                          val iExtendMsgHandler: com.bytedance.im.core.a.b,
                                          val imTokenRepository: IMTokenProvider,
                                          val ttAccountUserCenter: ITTAccountUserCenter)
    : IMTokenBridge, IWSMessageManager.SendMsgCallback {
    /**
     * Starts empty and is reset to empty on logout and by clearToken, so getToken returns an empty
     * string until a fetch delivers a token.
     */
    val tokenSubject: BehaviorSubject<String> = BehaviorSubject.createDefault("")

    init {
        refreshToken()
        userCenter.currentUserStateChange().exec {
            // Logout clears the held token so the previous user's value is not handed out.
            if (it.isLogOut) {
                tokenSubject.onNext("")
            } else if (it.isLogin) {
                refreshToken()
            }
        }
        // firstElement limits this to the first clear event; later clears do not trigger another
        // fetch and login.
        if (!AppConfig2.IS_I18N) {
            // once the account's user id is cleared, fetch a new token and log in to IM again
            ttAccountUserCenter.clearUserIDEvent.firstElement()
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // login() runs only after the Single succeeds, and refreshToken has
                        // already pushed the token into tokenSubject by then, so getToken returns
                        // it.
                        refreshToken().exec {
                            com.bytedance.im.core.a.d.inst().login()
                        }
                    }
        }
    }

    override fun getAppId(): Int {
        return AppConfig2.AID
    }

    override fun getFtsProxy(): com.bytedance.im.core.a.c = iFtsProxy
    override fun getExtendMsgHandler(): com.bytedance.im.core.a.b = iExtendMsgHandler

    override fun doDBProxy() {}
    override fun clearToken() {
        tokenSubject.onNext("")
    }

    override fun getUid(): Long = userCenter.currentUserId()
    override fun getSecUid(): String = userCenter.currentEncryptedId()
    override fun getDeviceId(): String {
        val ret = AppLog.getServerDeviceId()
        log("getDeviceId -> $ret")
        return ret
    }

    override fun getToken(): String {
        val ret = tokenSubject.value ?: ""
        log("getToken, empty: ${ret.isEmpty()}")
        return ret
    }

    override fun isWsConnected(): Boolean {
        val ret = wsMessage.isConnected
        log("isWsConnected -> $ret")
        return ret
    }

    /**
     * Single.create defers the work until subscription. Each token the repository emits goes into
     * tokenSubject, and the first one completes the Single; RxJava ignores later onSuccess calls.
     * If both a remote and a cached token arrive, the subject ends on whichever came last.
     */
    override fun refreshToken(): Single<String> {
        log("refreshToken")
        return Single.create {
            imTokenRepository.getToken().exec { token ->
                tokenSubject.onNext(token)
                it.onSuccess(token)
            }
        }
    }

    override fun getRequestCommonHeader(): Map<String, String> {
        log("getRequestCommonHeader")
        val header = linkedMapOf<String, String>()
        // putCommonParams fills the map first, and the two aliases below copy from it: iid=123
        // also yields install_id=123, and a missing key gives an empty string.
        NetUtil.putCommonParams(header, true)

        header["user-agent"] = Version.userAgent()
        header["install_id"] = header["iid"] ?: ""
        header["did"] = header["device_id"] ?: ""
        return header
    }

    override fun needRetryManually(item: com.bytedance.im.core.internal.queue.f?): com.bytedance.im.core.a.g? = null
    override fun onLocalPush(msgList: MutableList<Message>?) {
        log("onLocalPush")
    }

    private fun log(msg: String) {
        HsImLog.d("IMBridge: $msg")
    }

    override fun onTokenInvalid(code: Int) {
        log("onTokenInvalid($code)")
        // Skipped when logged out, because the repository filters out every token while no user is
        // logged in.
        if (userCenter.isLogin) {
            refreshToken().exec {}
        }
    }

    override fun canShowConversation(conversation: Conversation): Boolean {
        var canShow: Boolean
        // Single chats are always shown. Other chats need a non-empty core name and must not be
        // waiting for info, so a group whose name is still empty stays hidden.
        if (conversation.isSingleChat) canShow = true
        else {
            canShow = !TextUtils.isEmpty(conversation.coreInfo?.name)
            if (canShow) {
                canShow = !conversation.isWaitingInfo
            }
        }
        log("canShowConversation ${conversation.conversationId} -> $canShow")
        return canShow
    }

    override fun sendHttp(request: com.bytedance.im.core.internal.queue.a.b?,
                          callback: com.bytedance.im.core.internal.queue.a.a_2?) {
        log("sendHttp")
        httpManager.sendHttp(request, callback)
    }

    // subscribes with the given block and ignores errors
    fun <T> Flowable<T>.exec(block: (T) -> Unit) {
        // The empty error handler drops errors instead of letting RxJava report them as unhandled.
        subscribe(block) {}
    }

    /**
     * refreshToken uses this on the repository stream, so a failed fetch leaves tokenSubject
     * unchanged.
     */
    fun <T> Observable<T>.exec(block: (T) -> Unit) {
        subscribe(block) {}
    }

    override fun onSendMsg(errorCode: Int, msg: IWSMessageManager.WSMsg?) {
        log("onSendWSMsgCallback: $errorCode")
    }

    override fun onGlobalPulling(inboxType: Int, reason: Int) {
        log("onGlobalPulling $inboxType --> $reason")
    }

    override fun onIMInitResult(inboxType: Int, reason: Int) {
        log("onIMInitResult($inboxType, $reason)")
    }

    override fun onPullMsg(inboxType: Int, reason: Int) {
        log("onPullMsg $inboxType --> $reason")
    }

    override fun onIMInitPageResult(inboxType: Int, fromTimeInMills: Long, toTimeInMills: Long) {
        log("onIMInitPageResult($inboxType, $fromTimeInMills, $toTimeInMills)")
    }


    /**
     * Wraps the encoded frame as an IM_MSG websocket message with cmd and seq_id as extra info;
     * the send result comes back through onSendMsg, which only logs it.
     */
    override fun send(cmd: Int, seqId: Long, encodeType: String?, payload: ByteArray?) {
        log("sendByWX: $cmd, $seqId, $encodeType")
        val msg = IWSMessageManager.WSMsg.Builder()
                .payloadEncoding(encodeType)
                .payload(payload)
                .service(MessageType.IM_MSG.service)
                .method(MessageType.IM_MSG.method)
                .extraInfo("cmd", cmd.toString())
                .extraInfo("seq_id", seqId.toString())
                .build()

        wsMessage.sendMsgWithWeakCallback(msg, this)
    }
}
