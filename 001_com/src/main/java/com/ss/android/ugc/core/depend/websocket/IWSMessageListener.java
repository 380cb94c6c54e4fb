/*
 * Callback interface whose onMessage receives one websocket message of type T.
 */
package com.ss.android.ugc.core.depend.websocket;

public interface IWSMessageListener<T> {
    void onMessage(T message);
}
