/*
 * Holds the single boolean outcome of an identity verification, mapped to the JSON key "result".
 */
package com.ss.android.ies.userverify.model;

import com.alibaba.fastjson.annotation.JSONField;

public class VerifyResult {

    @JSONField(
            name = "result"
    )
    boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
