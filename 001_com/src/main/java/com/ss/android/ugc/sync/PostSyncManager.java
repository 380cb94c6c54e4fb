/*
 * Implements PlatformSync by linking an account through PostSyncProxyActivity, storing the
 * returned credential per user and platform, and posting share requests with that credential. link
 * records one callback and starts the proxy screen. That screen later calls onLinkResult, which
 * saves the token on success, fires the callback and then clears it. syncPostToPlatform and
 * queryPlatformStatus read the stored token through PostSyncTokenStore. The in-memory
 * linkedPlatforms set lets server status 2 count only for links made in this process, and network
 * work runs on the io scheduler with results delivered on the main thread.
 */
package com.ss.android.ugc.sync;

import android.app.Activity;
import android.content.Context;
import android.support.v4.util.ArraySet;
import android.text.TextUtils;

import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.share.sync.Platform;
import com.ss.android.ugc.core.share.sync.PlatformSync;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class PostSyncManager implements PlatformSync {

    /**
     * Keys of platforms linked successfully since this process started, built by buildPlatformKey;
     * the set lives only in memory, so it is empty after a restart even when tokens are still
     * stored.
     */
    private final Set<String> linkedPlatforms = new ArraySet<>();
    private final Context context;
    private final PostSyncApi api;
    private final PostSyncTokenStore tokenStore;
    /**
     * Only one link can be pending: each link call replaces this, and onLinkResult clears it after
     * the first result.
     */
    private PlatformLinkCallback listener;

    public PostSyncManager(Context context, PostSyncApi api) {
        this.context = context;
        this.api = api;
        this.tokenStore = new PostSyncTokenStore(context);
    }

    @Override
    public void link(Platform platform, Activity activity, PlatformLinkCallback listener) {
        this.listener = listener;
        PostSyncProxyActivity.start(activity, platform);
    }

    @Override
    public void onLinkResult(Platform platform, String token, int status) {
        // With no pending callback the result is dropped entirely, so a success arriving then does
        // not store its token.
        if (this.listener != null) {
            switch (status) {
                case 0:
                    this.listener.onLinkCancel(platform);
                    break;
                case -1:
                    this.listener.onLinkFailed(platform);
                    break;
                case 1:
                    // Status 1 is success: the key and token are saved under the current user
                    // before the callback runs, so isLinked already returns true inside
                    // onLinkSuccess.
                    linkedPlatforms.add(buildPlatformKey(platform));
                    tokenStore.setToken(platform, token);
                    this.listener.onLinkSuccess(platform);
                    break;
            }
            // Cleared even for an unknown status, so a second result for the same link is ignored.
            this.listener = null;
        }
    }

    /**
     * 服务器返回状态 2 时，只有当前进程缓存了该平台的登录状态才认为已登录，否则认为没有登录
     */
    private boolean isPlatformReady(Platform platform, int status) {
        // A stored token is required whatever the server reports.
        if (!isLinked(platform)) {
            return false;
        }
        switch (status) {
            case 2:
                return linkedPlatforms.contains(buildPlatformKey(platform));
            case 1:
            case 0:
                return true;
        }
        return false;
    }

    @Override
    public boolean isLinked(Platform platform) {
        String token = tokenStore.getToken(platform);
        // Both an unset key and a deleted token read as the empty string, so both count as not
        // linked.
        return !TextUtils.isEmpty(token);
    }

    @Override
    public void unlink(Platform platform) {
        tokenStore.deleteToken(platform);
    }

    private static String buildPlatformKey(Platform platform) {
        // The key is the current uid followed by the platform's string form, with uid 0 when
        // nobody is logged in.
        return PostSyncTokenStore.getUid() + platform.toString();
    }


    @Override
    public Single<Response> syncPostToPlatform(Platform platform, String title, String des, String url, long item_id) {
        Single<Response> result = null;
        String token = tokenStore.getToken(platform);
        if (TextUtils.isEmpty(token)) {
            // Failures are returned as an error Single rather than thrown, so they reach the
            // subscriber's error handler.
            return Single.error(new IllegalAccessException("not linked"));
        }
        switch (platform) {
            case FACEBOOK:
                result = api.syncToFacebook(token,
                        title,
                        des,
                        url,
                        item_id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                break;
            case TWITTER:
                // The stored Twitter token is JSON holding both token and secret; if it does not
                // parse, the call returns an error Single.
                TwitterAuth twitterAuth = PostSyncTokenStore.getTwitterAuth(token);
                if (twitterAuth != null) {
                    result = api.syncToTwitter(twitterAuth.token,
                            twitterAuth.secret,
                            title,
                            des,
                            url,
                            item_id)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                } else {
                    return Single.error(new IllegalAccessException("twitter token error"));
                }
                break;
            case YOUTUBE:
                result = api.syncToYoutube(token,
                        title,
                        des,
                        url,
                        item_id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                break;
        }
        return result;
    }

    @Override
    public void queryPlatformStatus(PlatformSyncQueryCallback callback) {
        this.api.tokenStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // A missing body is reported through the same failure callback as a network
                    // error.
                    if (res == null || res.data == null) {
                        callback.onQueryPlatformStatusFailed();
                    } else {
                        List<Platform> result = new ArrayList<>();

                        // The list is built in the order Facebook, YouTube, Twitter, and may be
                        // empty.
                        if (isPlatformReady(Platform.FACEBOOK, res.data.facebookWToken)) {
                            result.add(Platform.FACEBOOK);
                        }
                        if ((isPlatformReady(Platform.YOUTUBE, res.data.youtubeToken))) {
                            result.add(Platform.YOUTUBE);
                        }

                        if (isPlatformReady(Platform.TWITTER, res.data.twitterToken)) {
                            result.add(Platform.TWITTER);
                        }

                        callback.validPlatforms(result);
                    }
                }, error -> {
                    callback.onQueryPlatformStatusFailed();
                });
    }


}
