/*
 * Static helpers that fetch a User with a GET through ApiExecutor, returning it directly and
 * throwing on failure; queryUserWithRoom also reads a room flag through RoomUserParser.
 */
package com.ss.android.ugc.user.query;

import com.bytedance.ies.api.ApiExecutor;
import com.ss.android.ugc.core.model.user.User;

public class UserQuery {
    public static User queryHomeUser(String url) throws Exception {
        return ApiExecutor.executeGetJSONObject(url, User.class);
    }

    public static User queryUser(String url) throws Exception {
        return ApiExecutor.executeGetJSONObject(url, User.class);
    }

    public static User queryUserWithRoom(String params) throws Exception {
        return ApiExecutor.executeGet(params, new RoomUserParser());
    }
}
