/*
 * Fetches and updates the user over HTTP as the remote UserDataSource. Synchronous loads build a
 * profile URL and parse it through UserRequests.queryUser. The URL puts a numeric id in the path,
 * or sends a secure id as the to_user_id query parameter. Loads with a room go through
 * UserQuery.queryUserWithRoom instead. Each async method wraps its work in a Callable and commits
 * a UserManagerTaskHandler, which reports the outcome to the callback. Save, clear and synchronous
 * update throw a RuntimeException.
 */
package com.ss.android.ugc.user.datasource;

import android.text.TextUtils;

import com.ss.android.common.util.UrlBuilder;
import com.ss.android.http.legacy.message.BasicNameValuePair;
import com.ss.android.ugc.core.config.ApiConstants;
import com.ss.android.ugc.core.depend.user.UserDataSource;
import com.ss.android.ugc.core.depend.user.UserManagerTaskCallback;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.user.query.UserQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

public class UserApiDataSource implements UserDataSource {
   /**
    * GET_USER_WITH_ID adds the numeric id and a slash to this path; for example, id 42 adds 42/.
    */
   private static final String USER_URL = ApiConstants.API_URL_PREFIX_I + "/hotsoon/user/";
    public static final String GET_USER_WITH_ID = USER_URL + "%d/";
    public static final String GET_USER_WITH_ID_NEW = ApiConstants.API_URL_PREFIX_I + "/hotsoon/user/profile/_get_profile/";

    public User loadUser() throws Exception {
        return UserRequests.queryUser(USER_URL);

    }

    public void clearUser() {
        throw new RuntimeException("Can't save user with api data source impl.");
    }

    @Override
    public void saveUser(User user) {
        throw new RuntimeException("Can't save user with api data source impl.");
    }

    @Override
    public void updateUser(Map<String, Object> properties) {
        throw new RuntimeException("Can't update user sync with api data source impl.");
    }

    @Override
    public void loadUserAsync(UserManagerTaskCallback callback) {
        new UserManagerTaskHandler(callback, new Callable<User>() {
            @Override
            public User call() throws Exception {
                return loadUser();
            }
        }).commit();
    }

    @Override
    public User loadUserWithId(final long id) throws Exception {
        // Zero and negative ids are rejected before any URL is built.
        if (id <= 0) {
            throw new IllegalArgumentException("user id must be greater than 0");
        }
        // Locale.US keeps the id in ASCII digits whatever the device's locale.
        return UserRequests.queryUser(String.format(Locale.US, GET_USER_WITH_ID, id));
    }

    @Override
    public User loadUserWithId(String secId) throws Exception {
        // Null and empty secure ids are both rejected here, on the calling thread.
        if (TextUtils.isEmpty(secId)) {
            throw new IllegalArgumentException("user id must be greater than 0");
        }
        UrlBuilder builder = new UrlBuilder(GET_USER_WITH_ID_NEW);
        builder.addParam("to_user_id", secId);
        return UserRequests.queryUser(builder.build());
    }

    @Override
    public void loadUserWithIdAsync(final long id, UserManagerTaskCallback callback) {

        // An invalid id throws from the Callable when the handler runs it, not from this method.
        new UserManagerTaskHandler(callback, new Callable<User>() {
            @Override
            public User call() throws Exception {
                return loadUserWithId(id);
            }
        }).commit();
    }

    @Override
    public void loadUserWithIdAsync(final String userSecId, UserManagerTaskCallback callback) {

        new UserManagerTaskHandler(callback, new Callable<User>() {
            @Override
            public User call() throws Exception {
                return loadUserWithId(userSecId);
            }
        }).commit();
    }

    @Override
    public void updateUserAsync(Map<String, Object> properties, UserManagerTaskCallback callback) {
        // Each value becomes text through String.valueOf, so a null value is sent as the text
        // null.
        final List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>(properties.size());
        for (String key : properties.keySet()) {
            params.add(new BasicNameValuePair(key, String.valueOf(properties.get(key))));
        }

        // The parameter list is built on the calling thread and captured by the Callable; the POST
        // runs only when the handler executes it.
        new UserManagerTaskHandler(callback, new Callable<User>() {
            @Override
            public User call() throws Exception {
                return UserRequests.updateAllUserInfo(params);
            }
        }).commit();
    }

    @Override public void loadUserWithIdAndRoomIdAsync(String secId, long roomId, UserManagerTaskCallback callback) {

        new UserManagerTaskHandler(callback, new Callable<User>() {
            @Override public User call() throws Exception {
                // Unlike loadUserWithId(String), this check sits inside call(), so an empty id
                // fails only when the task runs.
                if (TextUtils.isEmpty(secId)) {
                    throw new IllegalArgumentException("user encryptedId can not empty");
                }
                UrlBuilder builder = new UrlBuilder(GET_USER_WITH_ID_NEW);
                builder.addParam("to_user_id", secId);
                // room_id is always added, even when roomId is 0.
                builder.addParam("room_id",roomId);
                return UserQuery.queryUserWithRoom(builder.build());
            }
        }).commit();

    }

    @Override public void loadUserWithIdAndRoomIdAsync(long userId, long roomId, UserManagerTaskCallback callback) {
        new UserManagerTaskHandler(callback, new Callable<User>() {
            @Override
            public User call() throws Exception {
                if (userId <= 0) {
                    throw new IllegalArgumentException("user id must be greater than 0");
                }
                // The id goes in the path and room_id in the query; for example, user 7 in room 9
                // requests the id-7 profile path with room_id=9.
                String url = String.format(Locale.US, GET_USER_WITH_ID, userId);
                UrlBuilder builder = new UrlBuilder(url);
                builder.addParam("room_id",roomId);
                return UserQuery.queryUserWithRoom(builder.build());
            }
        }).commit();
    }


}
