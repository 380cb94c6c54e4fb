/*
 * Gson-mapped list of Ranking items with a flip interval. The fields are public and also have
 * getters and setters, so both ways read the same value.
 */
package com.ss.android.ugc.core.model.banner;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.rank.Ranking;

import java.util.List;

public class RankRoundBanner {
    @SerializedName("rank_list")
    public List<Ranking> rankList;

    /**
     * A long with no unit fixed here; a missing key gives 0.
     */
    @SerializedName("flip_interval")
    public long flipInterval;

    public List<Ranking> getRankList() {
        return rankList;
    }

    public void setRankList(List<Ranking> rankList) {
        this.rankList = rankList;
    }

    public long getFlipInterval() {
        return flipInterval;
    }

    public void setFlipInterval(long flipInterval) {
        this.flipInterval = flipInterval;
    }

}
