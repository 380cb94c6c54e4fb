/*
 * Receives popup messages from the websocket layer and passes each one to the PopupCenter
 * singleton. init must be called once after construction: it registers a parser that turns POPUP
 * messages into PopupModel objects and subscribes this listener to that message type.
 */
package com.ss.android.ugc.live.popup;

import android.text.TextUtils;

import com.ss.android.ugc.core.depend.websocket.IWSMessageListener;
import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;
import com.ss.android.ugc.core.depend.websocket.SingleMessageParser;
import com.ss.android.ugc.core.model.popup.PopupModel;
import com.ss.android.ugc.core.model.websocket.MessageType;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.popup.model.PopupCenter;

public class PopupMessageListener implements IWSMessageListener<PopupModel> {
    private final IWSMessageManager messageManager;

    public void init() {
        messageManager.addParser(new SingleMessageParser<>(MessageType.POPUP, PopupModel.class));
        messageManager.registerMessageListener(MessageType.POPUP, this);
    }

    public PopupMessageListener(IWSMessageManager messageManager) {
        this.messageManager = messageManager;
    }

    @Override
    public void onMessage(PopupModel msg) {
        // This event is sent for every delivery, including a null one, before any check is made.
        V3Utils.newEvent(V3Utils.TYPE.OTHER, "")
                .put("stage","after deserialize")
                .submit("rd_receive_popup_response");
        if(null != msg){
            // PopupCenter later compares this receive time against the hold-time setting to expire
            // queued popups.
            msg.setReceiveTime(System.currentTimeMillis());
            if(!TextUtils.isEmpty(msg.getPopupName())&& !TextUtils.isEmpty(msg.getUrl())){
                V3Utils.newEvent(V3Utils.TYPE.OTHER, "")
                        .put("popup_name",msg.getPopupName())
                        .submit("rd_receive_popup_response");
            }

        }
        // The message is forwarded whether or not msg is null.
        PopupCenter.inst().onReceivePopupModel(msg);
    }
}
