/*
 * Bundles the parameters of a music request, such as user, id, paging offset and count, type,
 * favorite flag and search key, into one plain object filled through the nested builder or its
 * public fields. The builder wraps a single instance and every setter writes straight into it.
 */
package com.ss.android.ugc.live.tools.music.model;

public class MusicQuery {
    public long userId;
    public String id;
    /**
     * Count is kept as a String while offset is an int; unset values stay null, 0 or false.
     */
    public String count;
    public String type;
    public String musicId;
    public int offset;
    public boolean isSetFavorite;
    public String searchKey;

    public String getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public String getMusicId() {
        return musicId;
    }

    public int getOffset() {
        return offset;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public String getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isSetFavorite() {
        return isSetFavorite;
    }

    /**
     * build returns the same wrapped instance every time rather than a copy, so setter calls after
     * build still change a query already handed out, and one builder yields only one query.
     */
    public static class MusicQueryBuilder {
        private MusicQuery query;

        public MusicQueryBuilder() {
            query = new MusicQuery();
        }

        public MusicQueryBuilder setCount(String count) {
            query.count = count;
            return this;
        }

        public MusicQueryBuilder setId(String id) {
            query.id = id;
            return this;
        }

        public MusicQueryBuilder setMusicId(String musicId) {
            query.musicId = musicId;
            return this;
        }

        public MusicQueryBuilder setOffset(int offset) {
            query.offset = offset;
            return this;
        }

        public MusicQueryBuilder setType(String type) {
            query.type = type;
            return this;
        }

        public MusicQueryBuilder setSearchKey(String searchKey) {
            query.searchKey = searchKey;
            return this;
        }

        public MusicQueryBuilder setUserId(long userId) {
            query.userId = userId;
            return this;
        }

        public MusicQueryBuilder setFavorite(boolean setFavorite) {
            query.isSetFavorite = setFavorite;
            return this;
        }

        public MusicQuery build() {
            return query;
        }
    }
}
