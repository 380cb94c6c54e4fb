/*
 * Persists a single User as Gson JSON under the key user, in a private SharedPreferences file
 * named by the caller. It uses an enum singleton that shares one Gson instance. loadUser and
 * saveUser must be given the same spName to see each other's data; passing a null user to saveUser
 * removes the entry.
 */
package com.ss.android.ugc.core.model.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

public enum UserStore {
    INSTANCE;

    private static final String KEY_USER = "user";

    private final Gson gson = new Gson();

    public User loadUser(Context context, String spName) {
        if (context == null) {
            return null;
        }
        String json = context.getSharedPreferences(spName, Context.MODE_PRIVATE).getString(KEY_USER, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, User.class);
        } catch (Exception e) {
            // Any parse error yields null, the same result as a missing entry, so callers cannot
            // tell a corrupt entry from none.
            return null;
        }
    }

    public void saveUser(Context context, String spName, User user) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit();
        if (user == null) {
            editor.remove(KEY_USER);
        } else {
            editor.putString(KEY_USER, gson.toJson(user));
        }
        editor.apply();
    }
}
