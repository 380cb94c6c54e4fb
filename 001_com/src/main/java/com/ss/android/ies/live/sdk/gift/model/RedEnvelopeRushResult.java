/*
 * Fastjson bean for a red envelope rush result (a success flag, diamonds rushed, an expiry flag
 * and the users who rushed), with each public field bound to its JSON key.
 */
package com.ss.android.ies.live.sdk.gift.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.ss.android.ies.live.sdk.chatroom.model.RushedUser;

import java.util.List;

public class RedEnvelopeRushResult {
    @JSONField(name = "result")
    public boolean result;
    @JSONField(name = "diamond_rushed")
    public int diamondRushed;
    @JSONField(name = "expired")
    public boolean expired;
    @JSONField(name = "rushed_users")
    public List<RushedUser> rushedList;
}
