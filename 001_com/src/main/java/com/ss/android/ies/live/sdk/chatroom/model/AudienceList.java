/*
 * Wraps a fastjson-decoded response whose data key holds the AudienceListItem entries and whose
 * extra key holds an Extra; both stay null when absent.
 */
package com.ss.android.ies.live.sdk.chatroom.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.ss.android.ugc.live.core.model.live.Extra;

import java.util.List;

public class AudienceList {
    @JSONField(name = "data")
    public List<AudienceListItem> data;

    @JSONField(name = "extra")
    public Extra extra;
}
