/*
 * Keeps one client WebSocket to a fixed URL alive and reports what happens to it as events to a
 * service. open() queues an OkHttp WebSocket call with this object as the listener. onOpen stores
 * the socket, reads the server's ping interval and starts a ping loop that onPong keeps going.
 * Ping errors and onFailure go through tryReconnected, which asks the retry policy for a delay and
 * waits in RETRY_WAITING until that delay has passed and open() runs again. Outgoing messages are
 * encoded as Frames only while CONNECTED, and incoming frames are decoded and forwarded; each
 * state change and each send result is pushed to the service.
 */
package com.ss.android.websocket.server

import android.content.Context
import com.squareup.okhttp.OkHttpClient
import com.squareup.okhttp.Request
import com.squareup.okhttp.RequestBody
import com.squareup.okhttp.Response
import com.squareup.okhttp.ResponseBody
import com.squareup.okhttp.ws.WebSocket
import com.squareup.okhttp.ws.WebSocketCall
import com.squareup.okhttp.ws.WebSocketListener
import com.ss.android.ugc.core.depend.websocket.IWSMessageManager
import com.ss.android.websocket.config.SafeDispatcherFactory
import com.ss.android.websocket.event.input.SendMsgEvent
import com.ss.android.websocket.event.output.ReceivedMsgEvent
import com.ss.android.websocket.event.output.SendMsgStatusEvent
import com.ss.android.websocket.event.output.WSHandShakeState
import com.ss.android.websocket.event.output.WSStatusChangeEvent
import com.ss.android.websocket.internal.proto.Frame
import com.ss.android.websocket.server.policy.FailRetryPolicy
import com.ss.android.websocket.server.policy.HeartBeatPolicy
import com.ss.android.websocket.server.status.WebSocketStatus
import com.ss.android.websocket.server.status.WebSocketStatus.ConnectState.CLOSED
import com.ss.android.websocket.server.status.WebSocketStatus.ConnectState.CLOSING
import com.ss.android.websocket.server.status.WebSocketStatus.ConnectState.CONNECTED
import com.ss.android.websocket.server.status.WebSocketStatus.ConnectState.OPENING
import com.ss.android.websocket.server.status.WebSocketStatus.ConnectState.RETRY_WAITING
import okio.Buffer
import okio.ByteString
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * runAsync runs a task after the given delay in milliseconds, and both the ping loop and reconnect
 * retries are scheduled through it.
 */
class WebSocketConnection(
    val context: Context,
    val wsService: LancetWeaver,
    val url: String,
    val params: String,
    val failRetryPolicy: FailRetryPolicy,
    val heartBeatPolicy: HeartBeatPolicy,
    val runAsync: (delayInMillSec: Long, task: () -> Unit) -> Unit
) : WebSocketListener, WsEventListener {

    @JvmField
    var webSocket: WebSocket? = null
    /**
     * Highest frame seqid seen so far; starting at the minimum means the first frame can never be
     * flagged as out of order.
     */
    private var lastSeqId: Long = Long.MIN_VALUE

    /**
     * Current state plus the ping interval taken from the handshake, where -1 means no interval;
     * it is replaced only through updateStatus.
     */
    private var status: WebSocketStatus =
            WebSocketStatus(WebSocketStatus.ConnectState.CLOSED, -1L)

    /**
     * Returns whether the state is CONNECTED; otherwise it reports error code -1 for the event, so
     * the caller only has to return.
     */
    private fun checkConnected(event: SendMsgEvent): Boolean {
        return if (status.connectState == CONNECTED) {
            true
        } else {
            notifySendStatus(-1, event)
            false
        }
    }

    private fun notifySendStatus(errCode: Int, event: SendMsgEvent) {
        val statusEvent = SendMsgStatusEvent.gen(errCode, event)
        wsService.sendEventToClient(statusEvent)
    }

    /**
     * Sends at most one ping after the delay. The next ping is scheduled only from onPong, so the
     * loop continues only while pongs arrive. A failing send starts a reconnect with
     * INTERNAL_ERROR.
     */
    private fun schedulePing(delay: Long) {
        runAsync(delay) {
            if (isConnected) {
                try {
                    webSocket?.sendPing(okio.Buffer().writeUtf8("ping"))
                    logD("do Ping success")
                } catch (e: Exception) {
                    logW("do Ping Failed and tryReconnected")
                    tryReconnected(WSHandShakeState.INTERNAL_ERROR)
                }
            } else {
                logW("do Ping but not connected")
            }
        }
    }

    /**
     * Synchronized so concurrent failures run the state check and the scheduling one at a time. If
     * the policy returns 2000, open() is scheduled in 2000 ms, the state becomes RETRY_WAITING and
     * the result is true. If it returns -1, the state becomes CLOSED and the result is false. If
     * the state is already RETRY_WAITING, nothing happens and the result is false.
     */
    @Synchronized
    fun tryReconnected(handShakeState: WSHandShakeState): Boolean {
        when {
            isRetryWaiting -> {
                logD("tryReconnected but is RETRY_WAITING; so do nothing")
            }
            else -> {
                val retryInterval = failRetryPolicy.getNextTryInterval(handShakeState)
                if (retryInterval != -1L) {
                    logD("tryReconnected after $retryInterval")
                    // The delayed task checks RETRY_WAITING again, so if the state has moved on in
                    // the meantime (for example, open() was called), the retry is skipped.
                    runAsync(retryInterval) {
                        when {
                            isRetryWaiting -> {
                                logD("tryReconnected -> call open()")
                                open()
                            }
                            else -> {
                                logW("tryReconnected but State is not RETRY_WAITING")
                            }
                        }
                    }
                    setConnectState(WebSocketStatus.ConnectState.RETRY_WAITING, -1L)
                    return true
                } else {
                    logW("tryReconnected but cancel")
                    setConnectState(WebSocketStatus.ConnectState.CLOSED, -1L)
                }
            }
        }
        return false
    }

    override fun onPong(payload: okio.Buffer?) {
        // The delay comes from the heartbeat policy, given the server's interval (-1 when the
        // handshake header was missing or unreadable).
        val nextInterval = heartBeatPolicy.getNextHeartBeatInterval(status.pingIntervalFromServer)
        logD("onPong: ${payload?.readUtf8() ?: ""}, and will ping after $nextInterval")
        schedulePing(nextInterval)
    }

    /**
     * Reported codes: -1 when not connected, -2 when building, encoding or sending throws, and 0
     * after the send call returns.
     */
    override fun sendMsg(msg: SendMsgEvent) {
        if (!checkConnected(msg)) {
            logD("sendMsg but check Failed -> not connected")
            return
        }
        try {
            val wsMsg = msg.msg
            val frame = buildFrame(wsMsg)
            webSocket?.sendMessage(RequestBody.create(WebSocket.BINARY, Frame.ADAPTER.encode(frame)))
            notifySendStatus(0, msg)
            logD("sendMsg success")
        } catch (t: Throwable) {
            logD("sendMsg failed")
            notifySendStatus(-2, msg)
        }
    }

    /**
     * Copies every WSMsg field into a Frame; extraInfo map entries become header entries and are
     * left out entirely when extraInfo is null.
     */
    private fun buildFrame(msg: IWSMessageManager.WSMsg) = Frame.Builder()
        .service(msg.service)
        .method(msg.method)
        .payload(ByteString.of(*msg.payload))
        .payloadEncoding(msg.payloadEncoding)
        .payloadType(msg.payloadType)
        .logid(msg.logId)
        .seqid(msg.seqId)
        .apply {
            msg.extraInfo?.let { info ->
                headers(info.map { Frame.ExtendedEntry(it.key, it.value) })
            }
        }
        .build()

    override fun onMessage(message: ResponseBody?) {
        val bytes = message?.bytes() ?: return
        val frame = Frame.ADAPTER.decode(bytes)
        logD("onMessage: $frame")
        // A repeated or lower seqid is only logged: the frame is still delivered, and lastSeqId
        // follows it even if that lowers the value.
        if (frame.seqid <= lastSeqId) {
            logW("This Frame is invalid!!!\n $frame")
        }
        lastSeqId = frame.seqid
        // The payload goes out both as UTF-8 text and as raw bytes.
        wsService.sendEventToClient(
            ReceivedMsgEvent(
                url,
                frame.service,
                frame.method,
                frame.payloadType,
                frame.payloadEncoding,
                frame.payload.utf8(),
                frame.payload.toByteArray(),
                frame.seqid,
                frame.logid
            )
        )
    }

    override fun onClose(code: Int, reason: String?) {
        logD("onClose: $code, $reason")
        setConnectState(WebSocketStatus.ConnectState.CLOSED, -1L)
    }

    override fun onOpen(webSocket: WebSocket?, response: Response?) {
        logD("onOpen $url")
        this.webSocket = webSocket
        val pingInterval = parsePingInterval(response)
        // The retry policy is reset on success, and the first ping is sent right away with delay
        // 0.
        failRetryPolicy.reset()
        setConnectState(WebSocketStatus.ConnectState.CONNECTED, pingInterval)
        schedulePing(0)
    }

    /**
     * Reads the server's ping interval in milliseconds. With "Handshake-Options: a=1;
     * ping-interval=30", the segment " ping-interval=30" matches, becomes "30" after the replace
     * and trim, and returns 30000. A missing header, no matching segment or a non-numeric value
     * gives -1.
     */
    private fun parsePingInterval(response: Response?): Long {
        val msg = response?.headers()?.toString() ?: "null"
        logD("websocket headers: $msg")
        val interval = response?.header("Handshake-Options")
                ?.split(";")
                ?.firstOrNull { it.contains("ping-interval=") }
                ?.replace("ping-interval=", "")
                ?.trim()
                ?.let { value ->
                    runCatching { value.toLong() * 1000 }.getOrNull()
                } ?: -1L
        logD("getPingIntervalFromHeader -> $interval")
        return interval
    }

    /**
     * When already CLOSING or CLOSED, the failure is treated as part of shutting down and only
     * marks CLOSED. Otherwise the state is set to CLOSED before tryReconnected, so a RETRY_WAITING
     * state cannot make the retry request a no-op.
     */
    override fun onFailure(e: IOException?, response: Response?) {
        logW("onFailure ${url}")
        logHandshakeFailure(e, response)
        if (isClosingOrClosed) {
            logD("websocket close error, error = $e")
            setConnectState(WebSocketStatus.ConnectState.CLOSED, -1L)
        } else {
            logD("onFailure -> tryReconnected")
            val state = parseHandshakeState(response)
            setConnectState(WebSocketStatus.ConnectState.CLOSED, -1L)
            tryReconnected(state)
        }
    }

    private fun logHandshakeFailure(error: Exception?, response: Response?) {
        logW("onFail get exception = $error")

        // Log the handshake headers that are present
        response?.headers()?.let { headers ->
            headers.get("Handshake-Msg")?.let { handshakeMsg ->
                logW("Handshake-Msg = $handshakeMsg")
            }
            headers.get("Handshake-Status")?.let { handshakeStatus ->
                logW("Handshake-Status = $handshakeStatus")
            }
        }
    }

    /**
     * Maps the Handshake-Msg header to a handshake state, passing INTERNAL_ERROR as the fallback
     * when the header is absent.
     */
    private fun parseHandshakeState(response: Response?): WSHandShakeState {
        return WSHandShakeState.fromStr(
            response?.headers()?.get("Handshake-Msg").also {
                logW("Handshake-Msg: $it")
            }, WSHandShakeState.INTERNAL_ERROR
        )
    }

    /**
     * Does nothing while OPENING or CONNECTED; from CLOSED or RETRY_WAITING it marks OPENING and
     * starts a new call. The params string is appended to url with no separator.
     */
    override fun open() {
        if (isConnectingOrConnected) {
            logD("is connecting, do nothing")
            return
        }
        setConnectState(WebSocketStatus.ConnectState.OPENING, -1L)
        val real = "$url$params"
        logD("open Websocket real url = $real")
        WebSocketCall.create(client, genRequest(real)).enqueue(this)
    }

    /**
     * Acts only in OPENING or CONNECTED. The finally block clears the socket and marks CLOSED even
     * when close throws; in OPENING the socket may still be null, so only the state changes.
     */
    override fun close() {
        if (!isConnectingOrConnected) {
            logD(" is not connected or opening, so do nothing")
            return
        }
        try {
            webSocket?.close(1000, "Bye!")
            logD("close success")
        } catch (e: Throwable) {
            logW("close but exception $e")
        } finally {
            webSocket = null
            setConnectState(WebSocketStatus.ConnectState.CLOSED, -1L)
        }
    }

    override fun shutdown() {
        logD("shutdown()")
        close()
    }

    private fun setConnectState(connectState: WebSocketStatus.ConnectState, pingInterval: Long) {
        updateStatus(
                WebSocketStatus(connectState, pingInterval)
        )
    }

    /**
     * Dropping equal statuses stops clients from getting duplicate change events.
     */
    private fun updateStatus(newStatus: WebSocketStatus) {
        if (status == newStatus) return
        status = newStatus
        wsService.sendEventToClient(
                WSStatusChangeEvent(url, status.connectState)
        )
    }

    // Logging is a no-op in this build.
    internal fun logD(msg: String) {
    }

    internal fun logW(msg: String) {
        logD(msg)
    }

    private val isConnectingOrConnected: Boolean get() = status.connectState == CONNECTED || status.connectState == OPENING
    val isConnected: Boolean get() = status.connectState == CONNECTED
    val isRetryWaiting: Boolean get() = status.connectState == RETRY_WAITING
    private val isClosingOrClosed: Boolean get() = status.connectState == CLOSING || status.connectState == CLOSED

    companion object {
        /**
         * One client is shared by all connections, with 60-second connect and read timeouts.
         */
        private val client = OkHttpClient().apply {
            setConnectTimeout(60, TimeUnit.SECONDS)
            setReadTimeout(60, TimeUnit.SECONDS)
            setDispatcher(SafeDispatcherFactory.getSafeDispatcher())
        }

        /**
         * Each handshake request asks for the "pbbp2" subprotocol.
         */
        fun genRequest(url: String): Request =
            Request.Builder().addHeader("Sec-Websocket-Protocol", "pbbp2")
                .url(url)
                .build()
    }
}
