/*
 * Saves, updates and loads User records by numeric id or sec id, either at once or through a
 * UserManagerTaskCallback. Default methods let an implementation leave out loadUser, clearUser and
 * the loads that take a room id.
 */
package com.ss.android.ugc.core.depend.user;

import com.ss.android.ugc.core.model.user.User;

import java.util.Map;

public interface UserDataSource {
    void saveUser(User user);

    void updateUser(Map<String, Object> properties);

    void loadUserAsync(UserManagerTaskCallback callback);

    User loadUserWithId(long id) throws Exception;

    User loadUserWithId(String secId) throws Exception;

    void loadUserWithIdAsync(long id, UserManagerTaskCallback callback);

    void loadUserWithIdAsync(String encryptedId, UserManagerTaskCallback callback);

    void updateUserAsync(Map<String, Object> properties, UserManagerTaskCallback callback);

    /**
     * The default returns null, so callers must handle a missing user when an implementation
     * doesn't override it.
     */
    default User loadUser() throws Exception {
        return null;
    }

    default void clearUser() {
    }

    /**
     * The default drops roomId and loads by id alone; the String overload below does the same with
     * the sec id.
     */
    default void loadUserWithIdAndRoomIdAsync(long id, long roomId, UserManagerTaskCallback callback) {
        loadUserWithIdAsync(id, callback);
    }

    default void loadUserWithIdAndRoomIdAsync(String secId, long roomId, UserManagerTaskCallback callback) {
        loadUserWithIdAsync(secId, callback);
    }
}
