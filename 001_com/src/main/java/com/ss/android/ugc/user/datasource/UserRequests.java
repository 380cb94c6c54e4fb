/*
 * Static helpers that make blocking requests through the graph's network service. They POST field
 * changes to the user update endpoint, GET a UserModel and return its user, and POST a follow
 * action. Each call blocks the calling thread, and exceptions from the network service reach the
 * caller.
 */
package com.ss.android.ugc.user.datasource;

import android.os.SystemClock;

import com.ss.android.http.legacy.message.BasicNameValuePair;
import com.ss.android.ugc.core.config.ApiConstants;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.follow.FollowPair;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.UserModel;
import com.ss.android.ugc.core.network.provider.NetworkComponent;

import java.util.ArrayList;
import java.util.List;

public class UserRequests {
    private static final String USER_UPDATE_URL = ApiConstants.API_URL_PREFIX_I + "/hotsoon/user/_update/";

    public static User updateAllUserInfo(List<BasicNameValuePair> params) throws Exception {
        return GraphProvider.binding(NetworkComponent.class).netWorkService().executePost(USER_UPDATE_URL, params, User.class);
    }
    public static User queryUser(String url) throws Exception {
        // Taken before the request in elapsed realtime, which changes to the wall clock do not
        // affect, so the user's start time marks when the query began.
        long startTime = SystemClock.elapsedRealtime();
        UserModel model = GraphProvider.binding(NetworkComponent.class).netWorkService()
                .executeGetResponse(url, UserModel.class);
        model.getUser().setStartTime(startTime);
        // The server's current time from the response extra is stored on the user next to the
        // local start time.
        model.getUser().setNowTime(model.getExtra().getNowTime());
        if (model != null && model.getUser() != null && model.getExtra() != null) {
            // The refresh count is copied only when both the user and the extra are present.
            model.getUser().setSyncToOtherPlatformRefreshCount(model.getExtra().getSyncToOtherPlatformRefreshCount());
        }
        return model == null ? null : model.getUser();
    }
    public static User updateUserInfo(String key, String value) throws Exception {
        // Builds a single-field update, where updateAllUserInfo sends many fields in one POST.
        List<BasicNameValuePair> params = new ArrayList();
        BasicNameValuePair valuePair = new BasicNameValuePair(key, value);
        params.add(valuePair);
        return GraphProvider.binding(NetworkComponent.class).netWorkService().executePost(USER_UPDATE_URL, params, User.class);
    }

    /**
     * action is the full URL to post to, from is sent as from_label, and room_id is added only
     * when roomId is non-zero.
     */
    public static FollowPair dealWithFollow(long userId, String action,String from,long roomId) throws Exception {
        List<BasicNameValuePair> params = new ArrayList();
        BasicNameValuePair valuePair = new BasicNameValuePair("from_label", from);
        params.add(valuePair);
        if(roomId != 0){
          BasicNameValuePair roomIdPair = new BasicNameValuePair("room_id", String.valueOf(roomId));
          params.add(roomIdPair);
        }
        FollowPair followPair = GraphProvider.binding(NetworkComponent.class).netWorkService().executePost(action, params, FollowPair.class);
        // The user id is set on the parsed pair afterwards, because none of the request parameters
        // carry it.
        followPair.setUserId(userId);
        return followPair;
    }
}
