/*
 * Drives one live stream player. start binds a URL to a TextureView together with a scene number,
 * super-resolution options and a message listener, and it may throw; the listener gets
 * HSPlayerMessage values plus an extra object. HSSrOptions is set through its builder and cannot
 * change once built.
 */
package com.ss.android.ugc.core.depend.live;

import android.content.Context;
import android.view.TextureView;

public interface IHSLivePlayController {
    String getUrl();

    int getVideoSize();

    boolean isFirstFrameDecoded();

    boolean isPlaying();

    void destroy(Context context);

    void setPreviewFlag(boolean previewFlag);

    void stop(Context context);

    void stopWhenPlayingOther(Context context);

    void setMute(boolean mute, Context context);

    void start(String url, TextureView textureView, int saasScene, HSSrOptions srOptions, HSPlayerMessageListener playerMessageListener) throws Exception;

    interface HSPlayerMessageListener {
        void onPlayerMessage(HSPlayerMessage message, Object extra);
    }

    /**
     * Player events, in the order of the live player's own message list.
     */
    enum HSPlayerMessage {
        /**
         * Order matters here: valueOf picks a constant by position, so inserting or reordering
         * constants changes which event an integer means.
         */
        PLAYER_PREPARED,
        DISPLAYED_PLAY,
        COMPLETE_PLAY,
        MEDIA_ERROR,
        BUFFERING_START,
        BUFFERING_END,
        VIDEO_SIZE_CHANGED,
        INTERACT_SEI,
        UNKNOWN;

        /**
         * Maps an integer to a constant by its position and falls back to UNKNOWN for anything out
         * of range, so a bad code never throws. For example, 2 gives COMPLETE_PLAY, 8 gives
         * UNKNOWN itself, and both 9 and -1 fall back to UNKNOWN.
         */
        public static HSPlayerMessage valueOf(int ordinal) {
            HSPlayerMessage[] values = values();
            return ordinal >= 0 && ordinal < values.length ? values[ordinal] : UNKNOWN;
        }
    }

    /**
     * Super-resolution settings for the live picture.
     */
    final class HSSrOptions {
        public final boolean enabled;
        public final boolean antiAlias;
        public final int strength;

        /**
         * Copies the builder's primitive values, so changing the builder later does not affect
         * options already built.
         */
        private HSSrOptions(Builder builder) {
            this.enabled = builder.enabled;
            this.antiAlias = builder.antiAlias;
            this.strength = builder.strength;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            /**
             * Fields left unset keep Java defaults: disabled, no anti-alias and strength 0.
             */
            private boolean enabled;
            private boolean antiAlias;
            private int strength;

            public Builder enable(boolean enabled) {
                this.enabled = enabled;
                return this;
            }

            public Builder antiAlias(boolean antiAlias) {
                this.antiAlias = antiAlias;
                return this;
            }

            public Builder strength(int strength) {
                this.strength = strength;
                return this;
            }

            public HSSrOptions build() {
                return new HSSrOptions(this);
            }
        }
    }
}
