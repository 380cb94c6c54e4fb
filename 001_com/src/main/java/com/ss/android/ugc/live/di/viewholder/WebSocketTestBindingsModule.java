/*
 * Empty class listed among the web socket test activity's modules; it declares no bindings.
 */
package com.ss.android.ugc.live.di.viewholder;

public abstract class WebSocketTestBindingsModule {

}
