/*
 * Declares linking to a PluginPlatform and posting to it. isLinked and queryPlatformStatus read
 * link state, and link reports through PluginLinkListener's cancel, failure or success.
 * onLinkResult takes a request code and an int code. syncPostToPlatform returns a Single of
 * PluginResponse for the text, channel name, uri and post time.
 */
package com.ss.android.ugc.live.shortvideo.bridge.depend;

import android.app.Activity;
import com.ss.android.ugc.live.shortvideo.bridge.depend.model.PluginPlatform;
import com.ss.android.ugc.live.shortvideo.bridge.depend.model.PluginResponse;
import io.reactivex.Single;
import java.util.List;

public interface IPluginPostSynchronizer {
    boolean isLinked(PluginPlatform platform);

    void queryPlatformStatus(PluginPlatformStatusListener listener);

    void unlink(PluginPlatform platform);

    void link(PluginPlatform platform, Activity activity, PluginLinkListener listener);

    void onLinkResult(PluginPlatform platform, String requestCode, int code);

    Single<PluginResponse> syncPostToPlatform(PluginPlatform platform, String text, String channelname, String uri, long postTime);

    interface PluginLinkListener {
        void onLinkCancel(PluginPlatform platform);

        void onLinkFailed(PluginPlatform platform);

        void onLinkSuccess(PluginPlatform platform);
    }

    interface PluginPlatformStatusListener {
        void onQueryPlatformStatusFailed();

        void validPlatforms(List<PluginPlatform> platforms);
    }
}
