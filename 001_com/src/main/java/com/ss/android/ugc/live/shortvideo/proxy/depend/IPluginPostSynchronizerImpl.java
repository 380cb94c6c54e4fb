/*
 * Connects the plugin-facing post-sync interface to the app's PostSynchronizer and converts models
 * in both directions. Outgoing calls map PluginPlatform to Platform through covertPlatformModel.
 * Incoming listener events and lists map back through covertPlatformModel1, and covertListener and
 * covertStatusListener wrap the listeners that do this. syncPostToPlatform reshapes the Rx result
 * so only the status code reaches the plugin side. The single PostSynchronizer given at
 * construction handles every call.
 */
package com.ss.android.ugc.live.shortvideo.proxy.depend;

import android.app.Activity;

import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.share.sync.Platform;
import com.ss.android.ugc.core.share.sync.PostSynchronizer;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IPluginPostSynchronizer;
import com.ss.android.ugc.live.shortvideo.bridge.depend.model.PluginPlatform;
import com.ss.android.ugc.live.shortvideo.bridge.depend.model.PluginResponse;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class IPluginPostSynchronizerImpl implements IPluginPostSynchronizer {
    /**
     * Injected once and used by every method; the class keeps no other state.
     */
    private PostSynchronizer postSynchronizer;

    @Inject
    public IPluginPostSynchronizerImpl(PostSynchronizer postSynchronizer) {
        this.postSynchronizer = postSynchronizer;
    }

    /**
     * A null listener gives null, so PostSynchronizer receives null rather than a wrapper that
     * would dereference a null target on the first event.
     */
    private PostSynchronizer.LinkListener covertListener(final PluginLinkListener linkListener) {
        if (linkListener == null) {
            return null;
        }
        PostSynchronizer.LinkListener listener = new PostSynchronizer.LinkListener() {
            @Override
            public void onLinkCancel(Platform platform) {
                linkListener.onLinkCancel(covertPlatformModel1(platform));
            }

            @Override
            public void onLinkFailed(Platform platform) {
                linkListener.onLinkFailed(covertPlatformModel1(platform));
            }

            @Override
            public void onLinkSuccess(Platform platform) {
                linkListener.onLinkSuccess(covertPlatformModel1(platform));
            }
        };
        return listener;
    }

    private PostSynchronizer.PlatformStatusListener covertStatusListener(final PluginPlatformStatusListener statusListener) {
        if (statusListener == null) {
            return null;
        }
        PostSynchronizer.PlatformStatusListener listener = new PostSynchronizer.PlatformStatusListener() {
            @Override
            public void onQueryPlatformStatusFailed() {
                statusListener.onQueryPlatformStatusFailed();
            }

            @Override
            public void validPlatforms(List<Platform> list) {
                // A null list is passed on as null, not as an empty list. Otherwise each platform
                // is converted, in order, into a new list.
                if (list == null) {
                    statusListener.validPlatforms(null);
                } else {
                    List<PluginPlatform> platforms = new ArrayList<>();
                    for (Platform platform : list) {
                        platforms.add(covertPlatformModel1(platform));
                    }
                    statusListener.validPlatforms(platforms);
                }
            }
        };
        return listener;
    }


    @Override
    public boolean isLinked(PluginPlatform platform) {
        // The plugin platform is converted first, so the answer is PostSynchronizer's for the
        // mapped Platform.
        return postSynchronizer.isLinked(covertPlatformModel(platform));
    }

    @Override
    public void queryPlatformStatus(PluginPlatformStatusListener listener) {
        postSynchronizer.queryPlatformStatus(covertStatusListener(listener));
    }

    @Override
    public void unlink(PluginPlatform platform) {
        postSynchronizer.unlink(covertPlatformModel(platform));
    }

    /**
     * Switching on a null enum throws NullPointerException, so platform must be non-null. Only
     * TWITTER, YOUTUBE and FACEBOOK have their own cases; any other constant maps to
     * Platform.TWITTER.
     */
    private Platform covertPlatformModel(PluginPlatform platform) {
        final Platform covertPlatform;
        switch (platform) {
            case TWITTER:
                covertPlatform = Platform.TWITTER;
                break;
            case YOUTUBE:
                covertPlatform = Platform.YOUTUBE;
                break;
            case FACEBOOK:
                covertPlatform = Platform.FACEBOOK;
                break;
            default:
                covertPlatform = Platform.TWITTER;
                break;
        }
        return covertPlatform;
    }

    /**
     * The reverse of covertPlatformModel, with the same rules: the input must be non-null, and
     * unmatched constants fall back to TWITTER. The listener wrappers call it each time an event
     * or list arrives.
     */
    public PluginPlatform covertPlatformModel1(Platform platform) {
        final PluginPlatform covertPlatform;
        switch (platform) {
            case TWITTER:
                covertPlatform = PluginPlatform.TWITTER;
                break;
            case YOUTUBE:
                covertPlatform = PluginPlatform.YOUTUBE;
                break;
            case FACEBOOK:
                covertPlatform = PluginPlatform.FACEBOOK;
                break;
            default:
                covertPlatform = PluginPlatform.TWITTER;
                break;
        }
        return covertPlatform;
    }

    @Override
    public void link(PluginPlatform platform, Activity activity, PluginLinkListener listener) {
        // The listener is wrapped before the call, and a null listener is passed on as null.
        postSynchronizer.link(covertPlatformModel(platform), activity, covertListener(listener));
    }

    @Override
    public void onLinkResult(PluginPlatform platform, String requestCode, int code) {
        // requestCode and code pass through unchanged; only the platform is converted.
        postSynchronizer.onLinkResult(covertPlatformModel(platform), requestCode, code);
    }


    @Override
    public Single<PluginResponse> syncPostToPlatform(PluginPlatform platform, String text, String channelname, String uri, long postTime) {
        // map runs once on the emitted Response and copies only statusCode into a new
        // PluginResponse. Errors from the source Single pass through untouched.
        return postSynchronizer.syncPostToPlatform(covertPlatformModel(platform), text, channelname, uri, postTime).map(new Function<Response, PluginResponse>() {
            @Override
            public PluginResponse apply(Response response) throws Exception {
                final PluginResponse pluginResponse = new PluginResponse();
                pluginResponse.setStatusCode(response.statusCode);
                return pluginResponse;
            }
        });
    }
}
