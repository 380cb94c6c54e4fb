/*
 * Contract for turning a JSON object into a UserInfo subtype; implementations may throw any
 * exception.
 */
package com.bytedance.sdk.account.parser;

import org.json.JSONObject;

public interface UserInfoParser<T extends UserInfo> {
    T parseUserInfo(JSONObject jsonObject) throws Exception;
}
