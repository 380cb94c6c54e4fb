/*
 * One withdrawal entry that fastjson maps through annotated accessors: a money amount, a numeric
 * status and a time.
 */
package com.ss.android.ugc.live.wallet.model;

import com.alibaba.fastjson.annotation.JSONField;

public class WithdrawRecord {
    private int money;

    private int status;

    private long time;

    @JSONField(name = "money") public int getMoney() {
        return money;
    }

    @JSONField(name = "status") public int getStatus() {
        return status;
    }

    @JSONField(name = "time") public long getTime() {
        return time;
    }

    /**
     * Only status 1 counts as success; every other value, including the default 0, reads as not
     * successful.
     */
    public boolean isSuccess() {
        return getStatus() == 1;
    }

    @JSONField(name = "money") public void setMoney(int money) {
        this.money = money;
    }

    @JSONField(name = "status") public void setStatus(int status) {
        this.status = status;
    }

    @JSONField(name = "time") public void setTime(long time) {
        this.time = time;
    }
}
