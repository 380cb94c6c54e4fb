/*
 * Wraps a list of TabItem objects as a single feed Item. All Item accessors return null or 0
 * except the id, which is a fixed constant shared by every instance, and the mix id derived from
 * it. The tab list is stored by reference through setTabList and returned unchanged by getTabList,
 * and it is null before any set.
 */
package com.ss.android.ugc.live.feed.model;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.feed.DislikeReason;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.live.main.tab.model.TabItem;

import java.util.List;

public class TabListItem implements Item{
    private List<TabItem> tabList;

    @Override
    public long getId() {
        return R.id.fa0;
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
     * String form of the constant id, identical across instances.
     */
    @Override
    public String getMixId() {
        return String.valueOf(getId());
    }

    @Override
    public float getNormalCoverScale() {
        return 0;
    }

    @Override
    public void setNormalCoverScale(float normalCoverScale) {

    }

    public void setTabList(List<TabItem> tabList) {
        this.tabList = tabList;
    }

    public List<TabItem> getTabList() {
        return tabList;
    }
}
