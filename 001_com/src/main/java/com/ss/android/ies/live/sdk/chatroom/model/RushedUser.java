/*
 * Pairs a User with the diamond_rushed count as an int, decoded by fastjson into public fields.
 */
package com.ss.android.ies.live.sdk.chatroom.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.ss.android.ugc.core.model.user.User;

public class RushedUser {
    @JSONField(name = "user")
    public User user;

    @JSONField(name = "diamond_rushed")
    public int diamondRushed;
}
