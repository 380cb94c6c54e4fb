/*
 * Parses a user response: the first argument must be a JSONObject and is deserialized into User,
 * and when the second argument is a JSONObject its room_auto_gift_thanks flag is copied onto the
 * user.
 */
package com.ss.android.ugc.user.query;

import com.bytedance.ies.api.ApiExecutor;
import com.bytedance.ies.api.exceptions.local.ResponseWrongFormatException;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.utils.JsonUtils;

import org.json.JSONObject;

public class RoomUserParser implements ApiExecutor.Parser<User>{

    @Override
    public User parse(Object jo, Object growthDeepLink) throws Exception {
        if(jo instanceof JSONObject) {
            User user = JsonUtils.parse(jo.toString(), User.class);
            if(user!=null){
                if(growthDeepLink instanceof JSONObject) {
                    // optBoolean yields false when the key is absent.
                    user.setRoomAutoGiftThanks(((JSONObject)growthDeepLink).optBoolean("room_auto_gift_thanks"));
                }
            }
            return user;
        } else {
            // Any first argument that is not a JSONObject ends here.
            throw new ResponseWrongFormatException();
        }
    }
}
