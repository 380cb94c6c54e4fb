/*
 * Keeps the current user in local preferences under the name live_user and serves it back;
 * reading, saving and updating that one user are all it supports. Every lookup by numeric id,
 * secure id or room id throws a RuntimeException at once, so those must go to another data source.
 * Its async methods run on the caller's thread and report to the callback with a null second
 * argument.
 */
package com.ss.android.ugc.user.datasource;

import android.content.Context;

import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.ugc.core.depend.user.UserDataSource;
import com.ss.android.ugc.core.depend.user.UserManagerTaskCallback;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.UserStore;

import java.util.Map;

public class LocalUserDataSource implements UserDataSource {
    private android.content.Context context;

    public LocalUserDataSource(Context context) {
        this.context = context;
    }

    @Override
    public User loadUserWithId(long id) {
        // Numeric ids cannot be looked up here; the call always fails.
        throw new RuntimeException("Can't load user with id from local data source impl.");
    }

    @Override
    public void loadUserAsync(UserManagerTaskCallback callback) {
        // With a null callback nothing happens and the user is not even read.
        if (callback != null) {
            callback.onUserManagerTaskSuccess(loadUser(), null);
        }
    }

    @Override
    public User loadUserWithId(String secId) throws Exception {
        throw new RuntimeException("Can't load user with id from local data source impl.");
    }

    public User loadUser() {
        return UserStore.INSTANCE.loadUser(context, "live_user");
    }

    public void clearUser() {
        // Clears two preference files, while save and load touch only live_user.
        SharedPrefHelper.from(context, "live_user").clear();
        SharedPrefHelper.from(context, "tt_acount_user_infos").clear();
    }

    @Override
    public void saveUser(User user) {
        UserStore.INSTANCE.saveUser(context, "live_user", user);
    }

    @Override
    public void updateUser(Map<String, Object> properties) {
        SharedPrefHelper pref = SharedPrefHelper.from(context, "live_user");
        // Writes under the same live_user name that loadUser and saveUser pass to UserStore.
        for (String key : properties.keySet()) {
            pref.put(key, properties.get(key));
        }
        pref.end();
    }

    @Override
    public void loadUserWithIdAsync(long id, UserManagerTaskCallback callback) {
        throw new RuntimeException("Can't load user with id from local data source impl.");
    }

    @Override
    public void loadUserWithIdAsync(String encryptedId, UserManagerTaskCallback callback) {
        throw new RuntimeException("Can't load user with id from local data source impl.");
    }

    @Override
    public void updateUserAsync(Map<String, Object> properties, UserManagerTaskCallback callback) {
        SharedPrefHelper pref = SharedPrefHelper.from(context, "live_user");
        for (String key : properties.keySet()) {
            pref.put(key, properties.get(key));
        }
        pref.end();
        // The user is read back after the write, so the callback gets the stored state rather than
        // the map passed in.
        if (callback != null) {
            callback.onUserManagerTaskSuccess(loadUser(), null);
        }
    }

    @Override
    public void loadUserWithIdAndRoomIdAsync(long id, long roomId, UserManagerTaskCallback callback) {
        // The room id makes no difference; this overload fails like the other id lookups.
        throw new RuntimeException("Can't load user with id with room id from local data source impl.");
    }

	@Override
	public void loadUserWithIdAndRoomIdAsync(String encryptedId, long roomId,
			UserManagerTaskCallback callback) {
		throw new RuntimeException("Can't load user with id from local data source impl.");
	}
}
