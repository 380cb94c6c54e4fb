/*
 * Commands for opening, closing, shutting down and sending WebSocket messages.
 */
package com.ss.android.websocket.server

import com.ss.android.websocket.event.input.SendMsgEvent

interface WsEventListener {
    fun open()
    fun shutdown()
    fun close()
    fun sendMsg(msg: SendMsgEvent)
}
