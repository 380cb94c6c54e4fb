/*
 * Links, unlinks and checks accounts on external platforms and posts content to them. link reports
 * through PlatformLinkCallback, queryPlatformStatus through PlatformSyncQueryCallback, and
 * syncPostToPlatform returns a Single instead. onLinkResult takes a result string and code for a
 * platform.
 */
package com.ss.android.ugc.core.share.sync;

import android.app.Activity;

import com.ss.android.ugc.core.model.Response;

import io.reactivex.Single;

import java.util.List;

public interface PlatformSync {

    public interface PlatformLinkCallback {
        void onLinkCancel(Platform platform);

        void onLinkFailed(Platform platform);

        void onLinkSuccess(Platform platform);
    }

    public interface PlatformSyncQueryCallback {
        void onQueryPlatformStatusFailed();

        /**
         * Receives the list of valid platforms.
         */
        void validPlatforms(List<Platform> list);
    }

    boolean isLinked(Platform platform);

    void link(Platform platform, Activity activity, PlatformLinkCallback platformLinkCallback);

    void onLinkResult(Platform platform, String result, int code);

    void queryPlatformStatus(PlatformSyncQueryCallback platformSyncQueryCallback);

    /**
     * Unlike the other operations, this one reports through the returned Single rather than a
     * callback.
     */
    Single<Response> syncPostToPlatform(Platform platform, String content, String descSuffix, String url, long id);

    void unlink(Platform platform);
}
