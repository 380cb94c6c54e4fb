/*
 * Holds room-entry extras from fastjson. payScores stays -1 when pay_scores is absent, which sets
 * it apart from a sent 0.
 */
package com.ss.android.ies.live.sdk.chatroom.model;

import com.alibaba.fastjson.annotation.JSONField;

public class EnterRoomExtra {
    @JSONField(name = "pay_scores")
    public long payScores = -1L;
    @JSONField(name = "digg_color")
    public int diggColor;
}
