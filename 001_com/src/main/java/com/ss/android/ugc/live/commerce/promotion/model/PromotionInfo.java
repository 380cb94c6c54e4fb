/*
 * Holds one promotion's status, timing, goal and growth counts, read by fastjson from the JSON
 * keys in the annotations. PromotionOrderViewHolder uses the status codes and the pay time.
 * getCurrent reports progress as the exposure growth count.
 */
package com.ss.android.ugc.live.commerce.promotion.model;

import android.support.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class PromotionInfo {
    /**
     * Status codes read from the status key. getStatusTextRes in PromotionOrderViewHolder handles
     * exactly these four values and throws on any other, so a new code needs a case there too.
     */
    public static final int PROMOTION_STATUS_VERIFY_FAILED = 0;
    public static final int PROMOTION_STATUS_VERIFYING = 1;
    public static final int PROMOTION_STATUS_PROMOTING = 2;
    public static final int PROMOTION_STATUS_COMPLETE = 3;
    public static ChangeQuickRedirect changeQuickRedirect;
    @JSONField(name = "status")
    private int status;
    @JSONField(name = "duration")
    private int duration;
    /**
     * Filled from the popularize_frequency key, the same key PromotionPurchaseOpt reads into
     * effectUser.
     */
    @JSONField(name = "popularize_frequency")
    private long target;
    @JSONField(name = "start_time")
    private long start;
    @JSONField(name = "end_time")
    private long end;
    @JSONField(name = "text")
    private String text;

    /**
     * Multiplied by 1000 before formatting in PromotionOrderViewHolder.bind.
     */
    @JSONField(name = "pay_time")
    private long payTime;

    /**
     * The growth counts are ints, while the matching text fields below carry separately supplied
     * display strings; nothing here derives one from the other.
     */
    @JSONField(name = "increased_exposure_number")
    private int exposureGrowth;
    @JSONField(name = "increased_play_number")
    private int playGrowth;
    @JSONField(name = "increased_fan_number")
    private int fansGrowth;

    @JSONField(name = "exposure_number_text")
    private String exposureText;
    @JSONField(name = "play_number_text")
    private String playText;
    @JSONField(name = "fan_number_text")
    private String fanText;

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getTarget() {
        return this.target;
    }

    public void setTarget(long target) {
        this.target = target;
    }

    /**
     * Widens exposureGrowth to long so it has the same type as getTarget; for example an exposure
     * growth of 1200 returns 1200L. Play and fan growth play no part in it.
     */
    public long getCurrent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10061, new Class[0], Long.TYPE)) {
          return ((Long)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10061, new Class[0], Long.TYPE)).longValue();
        }
        return (long) getExposureGrowth();
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getPayTime() {
        return this.payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public int getExposureGrowth() {
        return this.exposureGrowth;
    }

    public void setExposureGrowth(int exposureGrowth) {
        this.exposureGrowth = exposureGrowth;
    }

    public int getPlayGrowth() {
        return this.playGrowth;
    }

    public void setPlayGrowth(int playGrowth) {
        this.playGrowth = playGrowth;
    }

    public int getFansGrowth() {
        return this.fansGrowth;
    }

    public void setFansGrowth(int fansGrowth) {
        this.fansGrowth = fansGrowth;
    }

    public long getStart() {
        return this.start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return this.end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public String getExposureText() {
        return this.exposureText;
    }

    public void setExposureText(String exposureText) {
        this.exposureText = exposureText;
    }

    public String getPlayText() {
        return this.playText;
    }

    public void setPlayText(String playText) {
        this.playText = playText;
    }

    public String getFanText() {
        return this.fanText;
    }

    public void setFanText(String fanText) {
        this.fanText = fanText;
    }
}
