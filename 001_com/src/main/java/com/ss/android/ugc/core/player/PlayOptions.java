/*
 * Holds immutable playback options for a player: hardware, looping, mute, volume and auto start.
 * Values are set on a PlayOptionsBuilder, which is reachable only through newBuilder, and frozen
 * by build; rebuild copies an existing instance back into a builder for changes.
 */
package com.ss.android.ugc.core.player;

public class PlayOptions {
    private final boolean isHardware;
    private final boolean isLooping;
    private final boolean isMute;
    private final float volume;
    private final boolean autoStart;
    /**
     * Built from the builder defaults: no hardware, looping on, not muted, volume 1 and auto start
     * on.
     */
    public static final PlayOptions DEFAULT = newBuilder().build();

    public static PlayOptionsBuilder newBuilder() {
        return new PlayOptionsBuilder();
    }

    public float getVolume() {
        return volume;
    }

    public boolean isAutoStart() {
        return autoStart;
    }

    public boolean isHardware() {
        return isHardware;
    }

    public boolean isLooping() {
        return isLooping;
    }

    public boolean isMute() {
        return isMute;
    }

    public static final class PlayOptionsBuilder {
        public boolean isHardware;
        public boolean isLooping = true;
        public boolean isMute;
        public float volume = 1f;
        /**
         * This field, set by the authStart method, becomes the autoStart value that isAutoStart
         * returns.
         */
        public boolean authStart = true;

        public PlayOptions build() {
            return new PlayOptions(this);
        }

        /**
         * Private, so builders come only from the two newBuilder methods.
         */
        private PlayOptionsBuilder() {

        }

        public PlayOptionsBuilder authStart(boolean _autoStart) {
            this.authStart = _autoStart;
            return this;
        }

        public PlayOptionsBuilder hardware(boolean _isHardware) {
            this.isHardware = _isHardware;
            return this;
        }

        public PlayOptionsBuilder looping(boolean _isLooping) {
            this.isLooping = _isLooping;
            return this;
        }

        public PlayOptionsBuilder mute(boolean _isMute) {
            this.isMute = _isMute;
            return this;
        }

        public PlayOptionsBuilder volume(float _volume) {
            this.volume = _volume;
            return this;
        }

    }

    public PlayOptionsBuilder rebuild() {
        return newBuilder(this);
    }

    private PlayOptions(PlayOptionsBuilder builder) {
        this.isHardware = builder.isHardware;
        this.isLooping = builder.isLooping;
        this.isMute = builder.isMute;
        this.volume = builder.volume;
        this.autoStart = builder.authStart;
    }

    /**
     * Copies every field, so newBuilder(x).build() equals x.
     */
    public static PlayOptionsBuilder newBuilder(PlayOptions copy) {
        PlayOptionsBuilder builder = new PlayOptionsBuilder();
        builder.isHardware = copy.isHardware;
        builder.isLooping = copy.isLooping;
        builder.isMute = copy.isMute;
        builder.volume = copy.volume;
        builder.authStart = copy.autoStart;
        return builder;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            PlayOptions playOptions = (PlayOptions) o;
            // Compares all five fields; volume goes through Float.compare, so NaN equals NaN while
            // 0.0f and -0.0f count as different.
            return this.isHardware != playOptions.isHardware ? false : (this.isLooping != playOptions.isLooping ? false : (this.isMute != playOptions.isMute ? false : (Float.compare(playOptions.volume, this.volume) != 0 ? false : this.autoStart == playOptions.autoStart)));
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Each boolean adds 1 or 0 to the 31-multiplier chain.
        int result = this.isHardware ? 1 : 0;
        result = 31 * result + (this.isLooping ? 1 : 0);
        result = 31 * result + (this.isMute ? 1 : 0);
        // A volume that compares equal to 0.0F adds 0, which covers -0.0f too; any other volume
        // adds its raw bits.
        result = 31 * result + (this.volume != 0.0F ? Float.floatToIntBits(this.volume) : 0);
        result = 31 * result + (this.autoStart ? 1 : 0);
        return result;
    }
}
