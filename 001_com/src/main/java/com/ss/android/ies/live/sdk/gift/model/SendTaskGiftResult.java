/*
 * Fastjson bean for the reply to sending a task gift: message id, task gift wallet, repeat count,
 * description and gift id.
 */
package com.ss.android.ies.live.sdk.gift.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.ss.android.ugc.live.core.model.wallet.TaskGiftWallet;

public class SendTaskGiftResult {

    /**
     * Each key is named both on the private field and on its setter, while the getters carry no
     * annotation; when renaming a key, keep both names identical.
     */
    @JSONField(name = "msg_id")
    private long mMessageId;

    @JSONField(name = "task_gift")
    private TaskGiftWallet mTaskGiftWallet;

    @JSONField(name = "repeat_count")
    private int mRepeatCount;

    @JSONField(name = "describe")
    private String mDescription;

    @JSONField(name = "gift_id")
    private long mGiftId;

    public long getMessageId() {
        return mMessageId;
    }

    @JSONField(name = "msg_id")
    public void setMessageId(long messageId) {
        mMessageId = messageId;
    }

    public TaskGiftWallet getTaskGiftWallet() {
        return mTaskGiftWallet;
    }

    @JSONField(name = "task_gift")
    public void setTaskGiftWallet(TaskGiftWallet taskGiftWallet) {
        mTaskGiftWallet = taskGiftWallet;
    }

    public int getRepeatCount() {
        return mRepeatCount;
    }

    @JSONField(name = "repeat_count")
    public void setRepeatCount(int repeatCount) {
        mRepeatCount = repeatCount;
    }

    public String getDescription() {
        return mDescription;
    }

    @JSONField(name = "describe")
    public void setDescription(String description) {
        mDescription = description;
    }

    public long getGiftId() {
        return mGiftId;
    }

    @JSONField(name = "gift_id")
    public void setGiftId(long giftId) {
        mGiftId = giftId;
    }
}
