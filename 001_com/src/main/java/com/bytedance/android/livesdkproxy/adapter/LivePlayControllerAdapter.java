/*
 * Bridges the host app's live play controller interface onto the live SDK's player. Each call
 * fetches the SDK's play controller again through TTLiveSDK.getLiveService() instead of caching
 * it, so the adapter holds no state and uses whatever controller the SDK returns at that moment.
 * Most methods forward their arguments unchanged. start converts the host's super-resolution
 * options and message listener into the SDK's own types before forwarding them.
 */
package com.bytedance.android.livesdkproxy.adapter;

import android.content.Context;
import android.view.TextureView;

import com.bytedance.android.livesdkapi.TTLiveSDK;
import com.bytedance.android.livesdkapi.depend.live.ILivePlayController;
import com.ss.android.ugc.core.depend.live.IHSLivePlayController;

public class LivePlayControllerAdapter implements IHSLivePlayController {
    @Override
    public String getUrl() {
        return TTLiveSDK.getLiveService().getLivePlayController().getUrl();
    }

    @Override
    public int getVideoSize() {
        return TTLiveSDK.getLiveService().getLivePlayController().getVideoSize();
    }

    @Override
    public boolean isFirstFrameDecoded() {
        return TTLiveSDK.getLiveService().getLivePlayController().isFirstFrameDecoded();
    }

    @Override
    public boolean isPlaying() {
        return TTLiveSDK.getLiveService().getLivePlayController().isPlaying();
    }

    @Override
    public void destroy(Context context) {
        TTLiveSDK.getLiveService().getLivePlayController().destroy(context);
    }

    @Override
    public void setPreviewFlag(boolean previewFlag) {
        TTLiveSDK.getLiveService().getLivePlayController().setPreviewFlag(previewFlag);
    }

    @Override
    public void stop(Context context) {
        TTLiveSDK.getLiveService().getLivePlayController().stop(context);
    }

    @Override
    public void stopWhenPlayingOther(Context context) {
        TTLiveSDK.getLiveService().getLivePlayController().stopWhenPlayingOther(context);
    }

    @Override
    public void setMute(boolean mute, Context context) {
        TTLiveSDK.getLiveService().getLivePlayController().setMute(mute, context);
    }

    /**
     * Nothing is started if either srOptions or playerMessageListener is null: the method returns
     * quietly without throwing and without telling the caller.
     */
    @Override
    public void start(String url, TextureView textureView, int saasScene, HSSrOptions srOptions, HSPlayerMessageListener playerMessageListener) throws Exception {
        if (srOptions == null) {
            return;
        }
        if (playerMessageListener == null) {
            return;
        }
        // The three host option fields, antiAlias, enabled and strength, are copied one to one
        // into options made with the SDK's builder.
        ILivePlayController.SrOptions options = ILivePlayController.SrOptions.builder().antiAlias(srOptions.antiAlias).enable(srOptions.enabled)
                .strength(srOptions.strength).build();
        // The lambda maps each SDK player message to the host type by its ordinal. For example,
        // the SDK's third constant is looked up with HSPlayerMessage.valueOf(2), so both sides
        // must keep their constants in the same order. The last argument given to the SDK is null.
        TTLiveSDK.getLiveService().getLivePlayController().start(url, textureView, saasScene, options, (playerMessage, extra) -> {
            playerMessageListener.onPlayerMessage(HSPlayerMessage.valueOf(playerMessage.ordinal()), extra);
        }, null);
    }
}
