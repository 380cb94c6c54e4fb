/*
 * Persists one link credential string per platform and per logged-in user in shared preferences,
 * keyed by buildTokenKey. Twitter's token and secret are packed into and unpacked from JSON
 * through the app's Gson instance. Each read or write looks up the current uid again, so switching
 * users switches the tokens seen.
 */
package com.ss.android.ugc.sync;

import android.content.Context;

import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.share.sync.Platform;

class PostSyncTokenStore {
    private final Context context;

    PostSyncTokenStore(Context context) {
        this.context = context;
    }

    public void setToken(Platform platform, String token) {
        String key = buildTokenKey(platform, getUid());
        SharedPrefHelper.from(context).putEnd(key, token);
    }

    public void deleteToken(Platform platform) {
        String key = buildTokenKey(platform, getUid());
        // Deleting writes the empty string instead of removing the key; getToken's default is also
        // empty, so a deleted token and a never-set token look the same.
        SharedPrefHelper.from(context).putEnd(key, "");
    }

    public String getToken(Platform platform) {
        String key = buildTokenKey(platform, getUid());
        return SharedPrefHelper.from(context).getString(key, "");
    }

    public static long getUid() {
        IUserCenter userCenter = GraphProvider.combinationGraph().provideIUserCenter();
        // With no current user the uid is 0, so tokens saved while logged out share one set of
        // keys.
        return userCenter.currentUser() == null ? 0 : userCenter.currentUser().getId();
    }

    private static String buildTokenKey(Platform platform, long uid) {
        StringBuilder sb = new StringBuilder();
        // For uid 42 and TWITTER the key is 42_link_token_twitter.
        sb.append(uid).append("_link_token_");
        switch (platform) {
            case FACEBOOK:
                sb.append("facebook");
                break;
            case TWITTER:
                sb.append("twitter");
                break;
            case YOUTUBE:
                sb.append("youtube");
                break;
        }
        return sb.toString();
    }

    public static TwitterAuth getTwitterAuth(String token) {
        TwitterAuth twitterAuth = null;
        try {
            // Any parse exception is swallowed and yields null, which syncPostToPlatform turns
            // into an error.
            twitterAuth = GraphProvider.combinationGraph().gson().fromJson(token,
                    TwitterAuth.class);
        } catch (Exception e) {

        }
        return twitterAuth;
    }

    public static String combineTwitterTokenAndSecret(String token, String secret) {
        TwitterAuth twitterAuth = new TwitterAuth();
        twitterAuth.token = token;
        twitterAuth.secret = secret;
        return GraphProvider.combinationGraph().gson().toJson(twitterAuth);
    }

}
