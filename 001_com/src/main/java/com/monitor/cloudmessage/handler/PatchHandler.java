/*
 * Runs the "patch" cloud-control command: the url and md5 in the message parameters go to an
 * injected PatchConsumer, whose result is then sent back as success or error feedback. Without a
 * consumer set, handleMessage returns false and sends nothing.
 */
package com.monitor.cloudmessage.handler;

import org.json.JSONObject;

import com.monitor.cloudmessage.consumer.PatchConsumer;
import com.monitor.cloudmessage.entity.CloudMessage;
import com.monitor.cloudmessage.entity.ConsumerResult;
import com.monitor.cloudmessage.handler.BaseCloudHandler;

/**
 * 补丁云控任务
 */
public class PatchHandler extends BaseCloudHandler {

    private PatchConsumer patchConsumer;

    @Override
    public String getCloudControlType() {
        return "patch";
    }

    public void setPatchConsumer(PatchConsumer patchConsumer) {
        this.patchConsumer = patchConsumer;
    }

    @Override
    public boolean handleMessage(CloudMessage cloudMessage) throws Exception {
        boolean isHandled = true;
        JSONObject paramObject = new JSONObject(cloudMessage.getParams());
        if (paramObject == null || patchConsumer == null) {
            isHandled = false;
        } else {
            if (!handleCommonMessage(paramObject, cloudMessage)) {
                //下发补丁
                String patchUrl = paramObject.optString("url");
                String patchFileMd5 = paramObject.optString("md5");
                patchConsumer.handlePatchMessage(patchUrl, patchFileMd5);
                //云控反馈
                ConsumerResult consumerResult = patchConsumer.getConsumerResult();
                if (consumerResult.isSuccess()) {
                    sendSuccess(cloudMessage);
                } else {
                    sendError(consumerResult.getErrMsg(), consumerResult.getSpecificParams(), cloudMessage);
                }
            }
        }
        // Stays true after a consumer failure, since the error was already sent.
        return isHandled;
    }
}
