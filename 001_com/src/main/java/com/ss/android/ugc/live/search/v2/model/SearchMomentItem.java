package com.ss.android.ugc.live.search.v2.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.moment.Moment;

import java.util.List;

/**
 * A moment (community) found by a search, with a line about it and a few of its videos.
 */
public class SearchMomentItem {
    @SerializedName("content")
    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        @SerializedName("moment")
        private Moment moment;

        @SerializedName("description")
        private String desc;

        @SerializedName("items")
        private List<Media> medias;

        public Moment getMoment() {
            return moment;
        }

        public String getDesc() {
            return desc;
        }

        public List<Media> getMedias() {
            return medias;
        }
    }
}
