/*
 * Empty abstract base that makes common popups websocket messages through IWSMessage.
 */
package com.ss.android.ugc.core.model.popup;

import com.ss.android.ugc.core.depend.websocket.IWSMessage;

public abstract class AbsCommonPopup implements IWSMessage {
}
