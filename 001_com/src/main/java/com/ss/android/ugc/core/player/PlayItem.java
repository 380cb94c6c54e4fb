/*
 * Describes one playable video source: url, uri, source type and useSr are final, while bitrate,
 * gear name and video size are mutable and set through chaining setters. Instances come from the
 * four-value constructor or from Builder, and rebuild or newBuilder copies an existing item into a
 * Builder so a changed one can be derived. Equality and hashing look only at url, type and uri.
 */
package com.ss.android.ugc.core.player;

public class PlayItem {

    public final String url;
    public final Type type;
    public final String uri;
    public final int useSr;
    public long bitrate;
    public String gearName;
    public int videoWidth;
    public int videoHeight;

    public PlayItem(String url, String uri, Type type, int useSr) {
        this.url = url;
        this.uri = uri;
        this.type = type;
        this.useSr = useSr;
    }


    /**
     * isCache and isH265 classify by this value: for example CACHE_H265 is both, WEB_H264 is
     * neither, and LOCAL_SOURCE_265 is H265 but not cache.
     */
    public enum Type {
        LOCAL_SOURCE, LOCAL_SOURCE_265, CACHE_H265, CACHE_H264, WEB_H265, WEB_H264,
    }

    public long getBitrate() {
        return bitrate;
    }

    public String getGearName() {
        return gearName;
    }

    public Type getType() {
        return type;
    }

    public String getUri() {
        return uri;
    }

    public String getUrl() {
        return url;
    }

    public int getUseSr() {
        return useSr;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    /**
     * Copies all eight fields into a fresh Builder, so changing the builder leaves this item
     * unchanged.
     */
    public Builder rebuild() {
        return newBuilder(this);
    }

    public boolean isCache() {
        return type == Type.CACHE_H264 || type == Type.CACHE_H265;
    }

    public boolean isH265() {
        return type == Type.CACHE_H265 || type == Type.WEB_H265 || type == Type.LOCAL_SOURCE_265;
    }

    public static final class Builder {
        public String url;
        public Type type;
        public String uri;
        public int useSr;
        public int videoWidth;
        public int videoHeight;
        public String gearName;
        public long bitrate;

        public Builder() {
        }

        /**
         * Fields left unset keep Java defaults: null url, type and uri, and zero for the numbers.
         */
        public PlayItem build() {
            return new PlayItem(this);
        }

        public Builder bitrate(long _bitrate) {
            this.bitrate = _bitrate;
            return this;
        }

        public Builder gearName(String _gearName) {
            this.gearName = _gearName;
            return this;
        }

        public Builder type(Type _type) {
            this.type = _type;
            return this;
        }

        public Builder uri(String _uri) {
            this.uri = _uri;
            return this;
        }

        public Builder url(String _url) {
            this.url = _url;
            return this;
        }

        public Builder useSr(int _useSr) {
            this.useSr = _useSr;
            return this;
        }

        public Builder videoHeight(int _videoHeight) {
            this.videoHeight = _videoHeight;
            return this;
        }

        public Builder videoWidth(int _videoWidth) {
            this.videoWidth = _videoWidth;
            return this;
        }

        /**
         * Copies the same eight fields as newBuilder, so either route gives an identical builder.
         */
        public Builder(PlayItem copy) {
            this.url = copy.url;
            this.type = copy.type;
            this.uri = copy.uri;
            this.useSr = copy.useSr;
            this.videoWidth = copy.videoWidth;
            this.videoHeight = copy.videoHeight;
            this.gearName = copy.gearName;
            this.bitrate = copy.bitrate;
        }
    }

    /**
     * Final fields are assigned directly, and the rest go through the public setters, whose return
     * value is ignored here.
     */
    private PlayItem(Builder builder) {
        this.url = builder.url;
        this.type = builder.type;
        this.uri = builder.uri;
        this.useSr = builder.useSr;
        setVideoWidth(builder.videoWidth);
        setVideoHeight(builder.videoHeight);
        setGearName(builder.gearName);
        setBitrate(builder.bitrate);
    }

    public static Builder newBuilder(PlayItem copy) {
        Builder builder = new Builder();
        builder.url = copy.url;
        builder.type = copy.type;
        builder.uri = copy.uri;
        builder.useSr = copy.useSr;
        builder.bitrate = copy.bitrate;
        builder.gearName = copy.gearName;
        builder.videoWidth = copy.videoWidth;
        builder.videoHeight = copy.videoHeight;
        return builder;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (this == o) {
            result = true;
        } else if (o != null && this.getClass() == o.getClass()) {
            PlayItem playItem = (PlayItem) o;
            // The labeled block exits early when both urls are equal or both are null; any other
            // url pairing returns false at once.
            urlCheck:
            {
                if (this.url != null) {
                    if (this.url.equals(playItem.url)) {
                        break urlCheck;
                    }
                } else if (playItem.url == null) {
                    break urlCheck;
                }

                return false;
            }

            // With matching urls, a different type falls through to return false, and the same
            // type compares uri with null matching null. For example, two WEB_H264 items with the
            // same url and uri are equal even if their bitrate or gearName differ.
            if (this.type == playItem.type) {
                if (this.uri != null) {
                    result = this.uri.equals(playItem.uri);
                } else if (playItem.uri == null) {
                    result = true;
                }

                return result;
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals, with null counting as 0, as (h(url) * 31 +
        // h(type)) * 31 + h(uri), so mutable fields such as bitrate can change without altering
        // the hash.
        int result = this.url != null ? this.url.hashCode() : 0;
        result = result * 31 + (this.type != null ? this.type.hashCode() : 0);
        result = result * 31 + (this.uri != null ? this.uri.hashCode() : 0);
        return result;
    }


    public PlayItem setBitrate(long bitrate) {
        this.bitrate = bitrate;
        return this;
    }

    public PlayItem setGearName(String gearName) {
        this.gearName = gearName;
        return this;
    }

    public PlayItem setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
        return this;
    }

    public PlayItem setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
        return this;
    }
}
