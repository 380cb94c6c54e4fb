/*
 * Moves every WebSocket lifecycle and message event onto one dedicated handler thread and forwards
 * it to a WsMessageManagerInternal. Each override posts its work through runAsync, so listener
 * methods run one at a time, in posting order, on that thread. The internal listener also receives
 * runAsync, which lets it schedule delayed work on the same thread. Shutdown quits the looper and
 * drops the handler, after which runAsync posts nothing.
 */
package com.ss.android.websocket.server

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import com.ss.android.ugc.core.model.Response
import com.squareup.okhttp.a.a_2
import com.squareup.okhttp.w
import com.ss.android.websocket.event.input.SendMsgEvent
import com.ss.android.websocket.server.policy.FailRetryPolicy
import com.ss.android.websocket.server.policy.HeartBeatPolicy
import okio.Buffer
import java.io.IOException

class WsMessageManager(
    val context: Context,
    val wsService: WsService,
    val url: String,
    val params: String,
    val failRetryPolicy: FailRetryPolicy,
    val heartBeatPolicy: HeartBeatPolicy
) : WebSocketHandler {
    /**
     * Built with this::runAsync so the internal logic can post work, optionally delayed, onto this
     * manager's thread.
     */
    @JvmField
    val listener =
        WsMessageManagerInternal(context, wsService, url, params, failRetryPolicy, heartBeatPolicy, this::runAsync)
    @JvmField
    var serviceHandler: Handler? = null

    init {
        // The thread name includes the url, and the thread is registered before its looper is
        // taken for the handler.
        HandlerThread("WSMessageManager-$url").let {
            WsThreadRegistry.register(it)
            serviceHandler = Handler(it.looper)
        }
    }

    override fun close() = this.runAsync {
        listener.close()
    }

    override fun open() = this.runAsync {
        listener.open()
    }

    override fun shutdown() = this.runAsync {
        // The listener shuts down first on the service thread. Pending callbacks are then removed
        // and the looper quits, so nothing queued behind this block runs.
        listener.shutdown()
        try {
            serviceHandler?.run {
                removeCallbacksAndMessages(null)
                looper?.run {
                    quit()
                }
            }
        } catch (e: Exception) {
        } finally {
            serviceHandler = null
        }
    }

    override fun onMessage(message: w?) = this.runAsync {
        listener.onMessage(message)
    }

    override fun onPong(payload: Buffer?) = this.runAsync {
        listener.onPong(payload)
    }

    override fun sendMsg(msg: SendMsgEvent) = this.runAsync {
        listener.sendMsg(msg)
    }

    override fun onClose(code: Int, reason: String?) = this.runAsync {
        listener.onClose(code, reason)
    }

    override fun onFailure(e: IOException?, response: Response?) = this.runAsync {
        listener.onFailure(e, response)
    }

    override fun onOpen(webSocket: a_2?, response: Response?) = this.runAsync {
        listener.onOpen(webSocket, response)
    }

    // Posts the block to the service thread; nothing runs once the handler is gone
    fun runAsync(delay: Long = 0L, block: () -> Unit) {
        // delay is in milliseconds, as for postDelayed, and defaults to 0 so the block runs as
        // soon as the queue reaches it.
        serviceHandler?.postDelayed(BlockRunnable(block), delay)
    }
}
