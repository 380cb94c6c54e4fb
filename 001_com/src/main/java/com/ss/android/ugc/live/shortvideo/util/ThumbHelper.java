/*
 * Computes thumbnail sizes, per-thumbnail time spans and cache lookups for a video timeline strip.
 * Width and sample time both divide by 7.5, so a clip of the capped cut length fills 7.5 thumbnail
 * widths. getLeftWidth uses the same width to size the partly filled last thumbnail, and filterPts
 * builds its cache keys through obtainKey.
 */
package com.ss.android.ugc.live.shortvideo.util;

import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.model.MultiCutVideoModel;

import java.util.ArrayList;
import java.util.List;

public class ThumbHelper {

    public static long sSAMPLETIME = 2 * 1000;

    private ThumbHelper(){}

    /**
     * 返回单个视频缩览图的宽度
     * @return
     */
    public static int[] thumbSizeInfo() {
        int[] values = new int[2];
        // Example: 1080 px screen width with 64 dp = 192 px gives 888 / 7.5 = 118.4, which
        // truncates to 118.
        int widthWeight = (int) (((EnvUtils.screenWidth() - EnvUtils.dp2px(64)) * 1.0f) / 7.5f);
        int heightWeight = (int)EnvUtils.dp2px(58);
        // Both sizes are rounded up to an even number, e.g. 117 becomes 118; even values are kept.
        widthWeight = widthWeight%2 ==1 ?widthWeight+1:widthWeight;
        heightWeight = heightWeight%2 == 1 ? heightWeight +1:heightWeight;
        values[0] = widthWeight;
        values[1] = heightWeight;
        return values;
    }

    //单个缩览图在时间轴的时间跨度
    public static long calculateSampleTime(int duration) {
        long maxCutTime = ShortVideoConfig.getMaxCutTime();
        // The duration is capped at ShortVideoConfig.getMaxCutTime(). For example, a duration of
        // 30000 with a cap of 15000 gives 15000 / 7.5 = 2000, and the long result truncates.
        long cutDuration = duration < maxCutTime ? duration : maxCutTime;
        return (long) (cutDuration / 7.5);
    }


    public static long getOriginSingleDuration(MultiCutVideoModel model) {
        // Uses the normal trim points, while getSingleDuration uses the current ones; getLeftWidth
        // picks between them with isClip.
        return model.getNormalTrimOut() - model.getNormalTrimIn();
    }
    public static long getSingleDuration(MultiCutVideoModel model) {
        return model.getTrimOut() - model.getTrimIn();
    }

    /**
     * 获取最后一个图片没有铺满的宽度
     *
     * @return
     * @param model
     * @param isClip
     */
    public static int getLeftWidth(MultiCutVideoModel model, boolean isClip) {
        long singleDura = isClip ? getSingleDuration(model):getOriginSingleDuration(model);
        long sampleTime = model.getSampleTime();
        // A sample time of 0 makes the modulo throw ArithmeticException. Example: a span of 5000
        // with a sample time of 2000 leaves 1000, i.e. half a thumbnail, which is 59 px for 118 px
        // thumbnails. An exact multiple returns 0.
        if (singleDura % sampleTime != 0) {
            int widthWeight = (int) (singleDura % sampleTime);
            widthWeight = (int) (widthWeight * 1.0 / sampleTime * thumbSizeInfo()[0]);
            return widthWeight;
        }
        return 0;
    }


    /**
     * 返回缓存中没有的缩览图时间戳
     * @return
     */
    public static int[] filterPts(int[] pts,MultiCutVideoModel model) {

        List<Integer> filterPts = new ArrayList<>();
        for(int i=0;i<pts.length;i++) {
            // Keys combine path, speed and timestamp, so the same frame at another speed is a
            // separate entry. The order of pts is kept.
            if(MediaSelectManager.getThumbCache(obtainKey(model.getPath(), model.getSpeed(),pts[i])) == null) {
                filterPts.add(pts[i]);
            }
        }
        int[] result = new int[filterPts.size()];
        for (int i =  0; i < filterPts.size();i++) {
            result[i] = filterPts.get(i);
        }
        return result;
    }

    /**
     * For example, biz "a.mp4", second 1.0f and i 2000 give "a.mp4_1.0_2000".
     */
    public static String obtainKey(String biz, float second,int i) {
        return biz + "_" + second + "_" + i;
    }
}
