/*
 * Adapts a RankRoundBanner into the feed's Item interface so it can sit in a list of items. Every
 * content accessor returns null or 0. The id is a fixed constant, so all instances share one id
 * and one mix id. The banner is set after construction and read back through getRankBaner.
 */
package com.ss.android.ugc.live.feed.model;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.banner.RankRoundBanner;
import com.ss.android.ugc.core.model.feed.DislikeReason;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.user.api.IUser;

import java.util.List;

public class RankBannerItem implements Item {
    private RankRoundBanner rankBanner;

    @Override
    public long getId() {
        return R.id.f_z;
    }

    @Override
    public ImageModel cover() {
        return null;
    }

    @Override
    public String title() {
        return null;
    }

    @Override
    public String subtitle() {
        return null;
    }

    @Override
    public List<DislikeReason> getDislikeReason() {
        return null;
    }

    @Override
    public IUser author() {
        return null;
    }

    @Override
    public String getVideoUrl() {
        return null;
    }

    /**
     * Derived from the fixed id, so it is the same decimal string for every instance.
     */
    @Override
    public String getMixId() {
        return String.valueOf(getId());
    }

    @Override
    public float getNormalCoverScale() {
        return 0;
    }

    public void setRankBanner(RankRoundBanner rankBanner) {
        this.rankBanner = rankBanner;
    }

    @Override
    public void setNormalCoverScale(float normalCoverScale) {

    }

    /**
     * Null until setRankBanner has been called.
     */
    public RankRoundBanner getRankBaner() {
        return rankBanner;
    }
}
