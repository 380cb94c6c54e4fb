/*
 * Fastjson bean for the reply to sending a red packet: whether it succeeded, the diamonds left,
 * the packet id and common message data.
 */
package com.ss.android.ies.live.sdk.gift.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.ss.android.ugc.live.core.model.live.message.CommonMessageData;

public class SendRedPacketResult {

    private boolean mSuccess;
    private int mLeftDiamonds;
    private long mRedPacketId;

    @JSONField(name = "common")
    private CommonMessageData common;

    /**
     * result, left_diamond and luckymoney_id are bound through these annotated accessors because
     * the private m-prefixed fields carry no annotation; common is bound on its field instead, and
     * its accessors are unannotated.
     */
    @JSONField(name = "result")
    public boolean isSuccess() {
        return mSuccess;
    }

    @JSONField(name = "result")
    public void setSuccess(boolean success) {
        mSuccess = success;
    }

    @JSONField(name = "left_diamond")
    public int getLeftDiamonds() {
        return mLeftDiamonds;
    }

    @JSONField(name = "left_diamond")
    public void setLeftDiamonds(int leftDiamonds) {
        mLeftDiamonds = leftDiamonds;
    }

    @JSONField(name = "luckymoney_id")
    public long getRedPacketId() {
        return mRedPacketId;
    }

    @JSONField(name = "luckymoney_id")
    public void setRedPacketId(long redPacketId) {
        mRedPacketId = redPacketId;
    }

    public CommonMessageData getCommon() {
        return common;
    }

    public void setCommon(CommonMessageData common) {
        this.common = common;
    }
}
