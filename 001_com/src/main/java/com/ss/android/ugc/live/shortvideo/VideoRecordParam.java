/*
 * Holds four video encoding settings read from JSON through fastjson, and offers a preset built
 * from the DEFAULT constants plus a comparison of all four fields.
 */
package com.ss.android.ugc.live.shortvideo;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VideoRecordParam {
    /**
     * The JSONField names give the JSON keys; a key absent from the input leaves its int field at
     * 0.
     */
    @JSONField(name = "record_soft_crf")
    private int recordSoftCrf;

    @JSONField(name = "compose_soft_crf")
    private int composeSoftCrf;

    @JSONField(name = "record_hard_bitrate")
    private int recordHardBitrate;

    @JSONField(name = "compose_hard_bitrate")
    private int composeHardBitrate;

    /**
     * The constructor does not apply these values; only getDefaultVideoParams sets them.
     */
    public static final int DEFAULT_RECORD_SOFT_CRF = 21;
    public static final int DEFAULT_RECORD_HARD_BITRATE = 2500;
    public static final int DEFAULT_COMPOSED_SOFT_CRF = 21;
    public static final int DEFAULT_COMPOSED_HARD_BITRATE = 2500;
    public static ChangeQuickRedirect changeQuickRedirect;

    public int getRecordSoftCrf() {
        return recordSoftCrf;
    }

    public void setRecordSoftCrf(int recordSoftCrf) {
        this.recordSoftCrf = recordSoftCrf;
    }

    public int getRecordHardBitrate() {
        return recordHardBitrate;
    }

    public void setRecordHardBitrate(int recordHardBitrate) {
        this.recordHardBitrate = recordHardBitrate;
    }

    public int getComposeSoftCrf() {
        return composeSoftCrf;
    }

    public void setComposeSoftCrf(int composeSoftCrf) {
        this.composeSoftCrf = composeSoftCrf;
    }

    public int getComposeHardBitrate() {
        return composeHardBitrate;
    }

    public void setComposeHardBitrate(int composeHardBitrate) {
        this.composeHardBitrate = composeHardBitrate;
    }

    /**
     * Compares the four int fields one by one and returns false for null; for example, the
     * defaults set against a copy whose recordHardBitrate is 3000 give false. Because it takes
     * VideoRecordParam rather than Object, it overloads equals: it is chosen only when the
     * argument's static type is VideoRecordParam, and calls made through Object compare identity.
     */
    public boolean equals(VideoRecordParam param) {
        if (PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, false, 16606, new Class[]{VideoRecordParam.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{param}, this, changeQuickRedirect, false, 16606, new Class[]{VideoRecordParam.class}, Boolean.TYPE)).booleanValue();
        } else if (param != null && this.recordSoftCrf == param.getRecordSoftCrf()
                && this.recordHardBitrate == param.getRecordHardBitrate()
                && this.composeSoftCrf == param.getComposeSoftCrf()
                && this.composeHardBitrate == param.getComposeHardBitrate()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds a new instance on each call, so a caller can change the result without touching
     * another caller's copy: both CRF fields are set to 21 and both bitrate fields to 2500.
     */
    public static VideoRecordParam getDefaultVideoParams() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16607, new Class[0], VideoRecordParam.class)) {
            return (VideoRecordParam) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16607, new Class[0], VideoRecordParam.class);
        }
        VideoRecordParam videoParam = new VideoRecordParam();
        videoParam.setRecordSoftCrf(DEFAULT_RECORD_SOFT_CRF);
        videoParam.setRecordHardBitrate(DEFAULT_RECORD_HARD_BITRATE);
        videoParam.setComposeSoftCrf(DEFAULT_COMPOSED_SOFT_CRF);
        videoParam.setComposeHardBitrate(DEFAULT_COMPOSED_HARD_BITRATE);
        return videoParam;
    }
}
