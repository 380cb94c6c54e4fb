/*
 * Carries a fastjson-decoded apply response: the linkmic_id number and the prompts text.
 */
package com.ss.android.ies.live.sdk.chatroom.model;

import com.alibaba.fastjson.annotation.JSONField;

public class ApplyResult {
    @JSONField(name = "linkmic_id")
    public int interactUid;

    @JSONField(name = "prompts")
    public String prompts;
}
