/*
 * Holds one page of a hashtag list, which fastjson parses from the "data" and "extra" keys, and
 * lets later pages be appended to it. merge adds the next page's tags to this list and replaces
 * the paging info with the newer page's, so after a merge has_more and total describe the newest
 * page.
 */
package com.ss.android.ugc.live.tools.hashtag.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.ss.android.ugc.live.shortvideo.model.HashTag;

import java.util.List;

public class HashtagCollectionResponse {
    @JSONField(name = "data")
    private List<HashTag> data;
    @JSONField(name = "extra")
    private HashtagCollectionExtra extra;

    public List<HashTag> getData() {
        return data;
    }

    public HashtagCollectionExtra getExtra() {
        return extra;
    }

    public void setData(List<HashTag> data) {
        this.data = data;
    }

    public void setExtra(HashtagCollectionExtra extra) {
        this.extra = extra;
    }

    /**
     * A null res is ignored. This object's data list must already be non-null and accept addAll
     * whenever res carries data, or the call throws.
     */
    public void merge(HashtagCollectionResponse res) {
        if (res != null) {
            if (res.getData() != null) {
                data.addAll(res.getData());
            }
            // extra is replaced even when res has no data or a null extra, so the paging state
            // always follows the last merged page.
            setExtra(res.getExtra());
        }
    }

    public static class HashtagCollectionExtra {
        @JSONField(name = "has_more")
        private boolean hasMore;
        @JSONField(name = "total")
        private long total;

        public long getTotal() {
            return total;
        }

        public boolean isHasMore() {
            return hasMore;
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }

        public void setTotal(long total) {
            this.total = total;
        }
    }
}
