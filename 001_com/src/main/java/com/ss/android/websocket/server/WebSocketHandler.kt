/*
 * Joins OkHttp WebSocket callbacks and WsEventListener into one handler type.
 */
package com.ss.android.websocket.server

import com.squareup.okhttp.ws.WebSocketListener

interface WebSocketHandler : WebSocketListener, WsEventListener
