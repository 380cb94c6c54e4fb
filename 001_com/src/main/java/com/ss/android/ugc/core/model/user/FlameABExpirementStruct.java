/*
 * Carries two switches, one for receiving flames and one for sending them, each mapped by Gson and
 * fastjson. Both are negative flags: true disables the action. A missing key leaves false, so the
 * action stays enabled by default.
 */
package com.ss.android.ugc.core.model.user;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class FlameABExpirementStruct {
    @SerializedName("receive_flame_disable")
    @JSONField(name = "receive_flame_disable")
    private boolean receiveFlameDisable;

    @SerializedName("send_flame_disable")
    @JSONField(name = "send_flame_disable")
    private boolean sendFlameDisable;

    public boolean isReceiveFlameDisable() {
        return receiveFlameDisable;
    }

    public void setReceiveFlameDisable(boolean receiveFlameDisable) {
        this.receiveFlameDisable = receiveFlameDisable;
    }

    public boolean isSendFlameDisable() {
        return sendFlameDisable;
    }

    public void setSendFlameDisable(boolean sendFlameDisable) {
        this.sendFlameDisable = sendFlameDisable;
    }

}
