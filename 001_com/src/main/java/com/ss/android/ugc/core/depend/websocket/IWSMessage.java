/*
 * Websocket messages implement this to report their MessageType value.
 */
package com.ss.android.ugc.core.depend.websocket;

import com.ss.android.ugc.core.model.websocket.MessageType;

public interface IWSMessage {
    MessageType getMessageType();
}
