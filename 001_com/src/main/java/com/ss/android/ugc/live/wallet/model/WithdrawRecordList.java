/*
 * Holds one list of withdraw records from fastjson, under data, together with the has_more flag.
 */
package com.ss.android.ugc.live.wallet.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class WithdrawRecordList {

    private boolean hasMore;
    /**
     * Starts as an empty list, but setWithdrawRecords stores whatever it is given, including null.
     */
    private List<WithdrawRecord> withdrawRecords = new ArrayList<WithdrawRecord>();

    @JSONField(name = "data") public List<WithdrawRecord> getWithdrawRecords() {
        return withdrawRecords;
    }

    @JSONField(name = "has_more") public boolean hasMore() {
        return hasMore;
    }

    /**
     * The setter's name differs in case from the field and getter, so the has_more mapping depends
     * on the JSONField name.
     */
    @JSONField(name = "has_more") public void setHasmore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @JSONField(name = "data") public void setWithdrawRecords(List<WithdrawRecord> withdrawRecords) {
        this.withdrawRecords = withdrawRecords;
    }
}
