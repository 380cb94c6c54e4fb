/*
 * Offers a cloud message to the observers listed by the CloudMessageManager singleton, in
 * enumeration order, and the first observer that claims it gets a response uploaded for its
 * command id.
 */
package com.monitor.cloudmessage.handler;

import java.util.Enumeration;

import com.monitor.cloudmessage.CloudMessageManager;
import com.monitor.cloudmessage.entity.CloudMessage;
import com.monitor.cloudmessage.handler.CloudMessageHandler;
import com.monitor.cloudmessage.observer.CloudMessageObserver;
import com.monitor.cloudmessage.upload.CloudMessageUploader;
import com.monitor.cloudmessage.upload.entity.CommandResponse;

/**
 * 对云控消息进行简单分发
 */
public class CloudMessageDispatcher implements CloudMessageHandler {

    @Override
    public boolean handleCloudMessage(CloudMessage cloudMessage) {
        return dispatchCloudMessage(cloudMessage);
    }

    public boolean dispatchCloudMessage(CloudMessage cloudMessage) {
        boolean isHandled = false;
        Enumeration<CloudMessageObserver> observers = CloudMessageManager.getInstance().getObverserList();
        // A null enumeration counts as no observers, so the message stays unhandled.
        if (observers != null) {
            while (observers.hasMoreElements()) {
                CloudMessageObserver observer = observers.nextElement();
                if (observer != null) {
                    // The break after the first true result keeps later observers from seeing the
                    // message, so list order sets priority.
                    if (observer.obverseCloudMessage(cloudMessage)) {
                        CloudMessageUploader.upload(new CommandResponse(0L, false, cloudMessage.getCommandId(), null));
                        isHandled = true;
                        break;
                    }
                }
            }
        }
        return isHandled;
    }
}
