/*
 * Gson model of a recommendation section: a layout type, a title, a sub-title and the recommended
 * users. The accessors use other names: getTips reads title and getBtnText reads sub_title, and
 * the repository copies both into RecommendTips.
 */
package com.ss.android.ugc.live.follow.recommend.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendSection {
    /**
     * type 表示区分新老版本
     */
    @SerializedName("type")
    private int type;

    @SerializedName("title")
    private String title;

    @SerializedName("sub_title")
    private String subTitle;

    @SerializedName("recommend_users")
    private List<RecommendUser2> recommendUsers;


    /**
     * @return 推荐用户列表
     */
    public List<RecommendUser2> getRecommendDataList() {
        return recommendUsers;
    }

    /**
     * @return 按钮
     */
    public String getBtnText() {
        return subTitle;
    }

    /**
     * @return 提示
     */
    public String getTips() {
        return title;
    }


    /**
     * @param t 推荐用户列表
     */
    public void setRecommendDataList(final List<RecommendUser2> t) {
        this.recommendUsers = t;
    }

    /**
     * @param t 按钮
     */
    public void setBtnText(final String t) {
        this.subTitle = t;
    }

    /**
     * @param t 提示
     */
    public void setTips(final String t) {
        this.title = t;
    }

    /**
     * The repository builds the new layout when this is 1 and the old layout otherwise.
     */
    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
