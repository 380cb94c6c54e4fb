/*
 * One page of hashtag search hits, which fastjson parses into a list of HashtagSearchModel plus an
 * extra block. The extra block holds paging state, the query sent, the server's real_query and a
 * contain_illegal flag. merge appends a later page and adopts its extra block, so query and paging
 * info always reflect the most recently merged page.
 */
package com.ss.android.ugc.live.tools.hashtag.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class HashtagSearchResponse {
    @JSONField(name = "data")
    private List<HashtagSearchModel> data;
    @JSONField(name = "extra")
    private HashtagSearchExtra extra;

    public List<HashtagSearchModel> getData() {
        return data;
    }

    public HashtagSearchExtra getExtra() {
        return extra;
    }

    public void setData(List<HashtagSearchModel> data) {
        this.data = data;
    }

    public void setExtra(HashtagSearchExtra extra) {
        this.extra = extra;
    }

    /**
     * A null res is a no-op. data must already be a non-null list that accepts addAll before any
     * res that carries data is merged.
     */
    public void merge(HashtagSearchResponse res) {
        if (res != null) {
            if (res.getData() != null) {
                data.addAll(res.getData());
            }
            // The whole extra block is replaced, so query, realQuery and containIllegal from
            // earlier pages are lost. A newer page without extra sets it to null.
            setExtra(res.getExtra());
        }
    }

    /**
     * Paging and query metadata for a search page. Nothing in this class checks or relates its
     * fields.
     */
    public static class HashtagSearchExtra {
        @JSONField(name = "has_more")
        private boolean hasMore;
        @JSONField(name = "total")
        private long total;
        @JSONField(name = "query")
        private String query;
        /**
         * Read from "real_query" separately from "query". Nothing in this class compares the two.
         */
        @JSONField(name = "real_query")
        private String realQuery;
        @JSONField(name = "contain_illegal")
        private boolean containIllegal;

        public String getQuery() {
            return query;
        }

        public String getRealQuery() {
            return realQuery;
        }

        public long getTotal() {
            return total;
        }

        public boolean isContainIllegal() {
            return containIllegal;
        }

        public boolean isHasMore() {
            return hasMore;
        }

        public void setContainIllegal(boolean containIllegal) {
            this.containIllegal = containIllegal;
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }

        public void setQuery(String query) {
            this.query = query;
        }

        public void setRealQuery(String realQuery) {
            this.realQuery = realQuery;
        }

        public void setTotal(long total) {
            this.total = total;
        }

    }
}
