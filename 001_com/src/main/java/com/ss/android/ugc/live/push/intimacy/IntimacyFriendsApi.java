/*
 * Requests the current user's intimacy-friends list. A GET to a fixed URL under the API prefix is
 * wrapped in a Callable whose response is parsed as User. That Callable is committed to
 * TaskManager together with the caller's Handler and request type, which are the caller's route
 * back to the result.
 */
package com.ss.android.ugc.live.push.intimacy;

import android.os.Handler;

import com.bytedance.ies.api.ApiExecutor;
import com.bytedance.ies.util.thread.TaskManager;
import com.ss.android.ugc.core.config.ApiConstants;
import com.ss.android.ugc.core.model.user.User;

import java.util.concurrent.Callable;

public class IntimacyFriendsApi {
    public static final String GET_USER_INTIMACY_URL;

    static {
        // The URL is built once, when the class loads, from the shared API prefix and a fixed
        // path.
        GET_USER_INTIMACY_URL = ApiConstants.API_URL_PREFIX_I + "/hotsoon/user/intimacy_friends/";
    }

    public static void getUserIntimacyFriends(Handler handler, int requestType) {
        TaskManager.inst().commit(handler, new Callable() {
            @Override
            public Object call() throws Exception {
                // The response type is User, so the caller's Handler receives whatever ApiExecutor
                // produces for that type.
                return ApiExecutor.executeGet(IntimacyFriendsApi.GET_USER_INTIMACY_URL, new ApiExecutor.ResponseType(User.class));
            }
        }, requestType);
    }
}
