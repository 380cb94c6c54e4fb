// Stand-in for the live-stream SDK's live player controller.
package com.bytedance.android.livesdkapi.depend.live;

import android.content.Context;
import android.view.TextureView;

public interface ILivePlayController {
    String getUrl();

    int getVideoSize();

    boolean isFirstFrameDecoded();

    boolean isPlaying();

    void destroy(Context context);

    void setPreviewFlag(boolean previewFlag);

    void stop(Context context);

    void stopWhenPlayingOther(Context context);

    void setMute(boolean mute, Context context);

    void start(String url, TextureView textureView, int scene, SrOptions srOptions, PlayerMessageListener listener, Object extra) throws Exception;

    enum PlayerMessage {
        MEDIA_ERROR, PLAYER_PREPARED, COMPLETE_PLAY, DISPLAYED_PLAY, VIDEO_SIZE_CHANGED, STOP_WHEN_PLAYING_OTHER, INTERACT_SEI, PLAYER_STALL, PLAYER_STALL_END
    }

    interface PlayerMessageListener {
        void onPlayerMessage(PlayerMessage message, Object extra);
    }

    final class SrOptions {
        public final boolean antiAlias;
        public final boolean enabled;
        public final int strength;

        SrOptions(boolean antiAlias, boolean enabled, int strength) {
            this.antiAlias = antiAlias;
            this.enabled = enabled;
            this.strength = strength;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            private boolean antiAlias;
            private boolean enabled;
            private int strength;

            public Builder antiAlias(boolean antiAlias) {
                this.antiAlias = antiAlias;
                return this;
            }

            public Builder enable(boolean enabled) {
                this.enabled = enabled;
                return this;
            }

            public Builder strength(int strength) {
                this.strength = strength;
                return this;
            }

            public SrOptions build() {
                return new SrOptions(antiAlias, enabled, strength);
            }
        }
    }
}
