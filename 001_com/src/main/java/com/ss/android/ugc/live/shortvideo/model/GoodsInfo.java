/*
 * Serializable pair of a product id and its title with plain accessors; until they are set, the id
 * is 0 and the title is null.
 */
package com.ss.android.ugc.live.shortvideo.model;

import java.io.Serializable;

/**
 * <p> 商品信息
 */
public class GoodsInfo implements Serializable {

    private static final long serialVersionUID = 1058232274343603824L;
    private long goodsId;
    private String goodsTitle;

    public long getGoodsId() {
        return goodsId;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }
}
