/*
 * Lets a page push follow-state or hot-comment changes into the user center. call dispatches on
 * type to updateFollow or updateHotComment and writes their 0 or 1 result as code; unknown types
 * reply with 0.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.app;

import com.bytedance.ies.web.jsbridge.IJavaMethod;
import com.bytedance.ies.web.jsbridge.JsMsg;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.follow.FollowPair;
import com.ss.android.ugc.core.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateFollowStatusMethod implements IJavaMethod {
    private IUserCenter userCenter;

    public UpdateFollowStatusMethod(IUserCenter userCenter) {
        this.userCenter = userCenter;
    }

    /**
     * The args JSON is serialised again and parsed into a FollowPair, which is tagged FromWeb
     * before the user center applies it. The result is 1 even when parsing returns null, and 0
     * only when an exception is thrown.
     */
    private int updateFollow(JSONObject args) {
        int success = 0;
        if (args == null) {
            return success;
        }
        try {
            FollowPair followPair = (FollowPair) JsonUtils.parse(args.toString(), FollowPair.class);
            if (followPair!=null) {
                followPair.setType(FollowPair.Type.FromWeb);
                userCenter.updateUserFollowStatus(followPair);
            }
            success =1;
        } catch (Exception ignored) {
        }
        return success;
    }

    /**
     * Succeeds only for the current user with comment_status 1. For example, user_id 42 with
     * current user 42 and status 1 updates and returns 1; status 0, a different user or a missing
     * field returns 0 with no update.
     */
    private int updateHotComment(JSONObject args) {
        int success = 0;
        if (args == null) {
            return success;
        }
        try {
            long user_id = args.getLong("user_id");
            if (user_id == userCenter.currentUserId()) {
                int comment_status = args.getInt("comment_status");
                if (comment_status == 1) {
                    userCenter.updateUserCommentFlameCommander(user_id);
                    success = 1;
                }
            }
        } catch (JSONException ignored) {
        }
        return success;
    }


    @Override
    public void call(JsMsg jsMsg, JSONObject jsonObject) throws Exception {
        JSONObject params = jsMsg.params;
        String type = params.getString("type");
        int success = 0;
        if ("follow".equals(type)) {
            // For either type, a missing args makes getJSONObject throw, so call exits without
            // writing a code.
            success = updateFollow(params.getJSONObject("args"));
        } else if ("hot_comment".equals(type)) {
            success = updateHotComment(params.getJSONObject("args"));
        }

        try {
            jsonObject.put("code", success);
        } catch (JSONException ignored) {

        }

    }
}
